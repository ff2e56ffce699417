/*
 * The record button toggles on whether a MediaRecorder exists. The first click checks the
 * microphone permission and starts recording into a new cache file. The second stops it and, if at
 * least a second was captured, builds a VoiceModel for the listener and closes. While recording, a
 * Handler runnable redraws the mm:ss counter once a second from startTime. discardRecord() is the
 * shared clean-up, stopping the counter, releasing the recorder and deleting the file; onDismiss()
 * runs it on every close, and the success path clears recordFile first so the finished clip is
 * kept.
 */
package com.brirevia.teacher.app.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.adapter.Voice9Adapter;
import com.sprite.app.common.ui.Common;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/**
 * Bottom sheet that records one voice clip with the microphone (MediaRecorder, AAC in an .m4a
 * file in the app's cache). "开始录音" starts, "完成" stops and hands the clip to the listener;
 * closing the sheet while recording throws the clip away.
 */
public class VoiceRecordDialog extends BottomSheetDialogFragment {

    /**
     * Matched in onRequestPermissionsResult() to resume starting.
     */
    private static final int REQUEST_RECORD_AUDIO = 1;

    /** Told the finished clip: its length in seconds, an id and the file path as file_url. */
    public interface RecordCallbackListener {
        void onRecordSuccess(Voice9Adapter.VoiceModel voiceModel);
    }

    private RecordCallbackListener recordCallbackListener;
    /**
     * Set in startRecord() and cleared on every stop or discard path, so it is non-null only while
     * recording; the button uses this to choose start or stop.
     */
    private MediaRecorder recorder;
    /**
     * Cleared on success so that discardRecord() does not delete a clip already handed to the
     * listener.
     */
    private File recordFile;
    /**
     * Taken from elapsedRealtime(), so changes to the wall clock do not affect the counter or the
     * measured length.
     */
    private long startTime;
    private final Handler handler = new Handler();
    private TextView timeText;
    private TextView recordButton;

    /**
     * Reposts itself every second until removeCallbacks() stops it; startRecord() posts the first
     * run at once.
     */
    private final Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            // Whole seconds, truncated: 65 400 ms gives 65, shown as 01:05.
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            timeText.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The listener is held only in this field, not in the fragment's arguments.
     */
    public static VoiceRecordDialog newInstance(RecordCallbackListener listener) {
        VoiceRecordDialog dialog = new VoiceRecordDialog();
        dialog.recordCallbackListener = listener;
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(16), dp(24), dp(16), dp(16));

        timeText = new TextView(context);
        timeText.setText("00:00");
        timeText.setTextSize(32);
        timeText.setTextColor(Color.parseColor("#333333"));
        root.addView(timeText);

        recordButton = new TextView(context);
        recordButton.setText("开始录音");
        recordButton.setTextSize(16);
        recordButton.setTextColor(Color.WHITE);
        recordButton.setBackgroundColor(Color.parseColor("#F5821F"));
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setOnClickListener(v -> {
            // A null recorder means idle, so this click starts a recording; otherwise it finishes
            // one.
            if (recorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        buttonParams.topMargin = dp(24);
        root.addView(recordButton, buttonParams);

        TextView cancelButton = new TextView(context);
        cancelButton.setText("取消");
        cancelButton.setTextSize(16);
        cancelButton.setTextColor(Color.parseColor("#666666"));
        cancelButton.setGravity(Gravity.CENTER);
        // Cancel only dismisses; onDismiss() does the clean-up.
        cancelButton.setOnClickListener(v -> dismiss());
        root.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        return root;
    }

    private void startRecord() {
        // Without permission this asks and returns; recording then starts from
        // onRequestPermissionsResult() once the user grants it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        // A random name for each attempt, so earlier clips in the cache are not overwritten.
        recordFile = new File(requireContext().getCacheDir(), UUID.randomUUID().toString() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs these calls in this order, source, format, encoder and file, before
        // prepare() and start().
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Any failure here releases the half-set recorder and deletes the file, and the button
            // stays on 开始录音.
            discardRecord();
            Common.showToast("录音失败");
            return;
        }
        // The counter starts only after start() has succeeded.
        startTime = SystemClock.elapsedRealtime();
        handler.post(updateTime);
        recordButton.setText("完成");
    }

    private void stopRecord() {
        // Measured before stop() runs, so the time stop() takes is not counted.
        long length = SystemClock.elapsedRealtime() - startTime;
        // Stops the counter first so it cannot redraw after recording ends.
        handler.removeCallbacks(updateTime);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded.
            discardRecord();
            Common.showToast("录音时间太短");
            resetView();
            return;
        }
        // Released only after a successful stop; the failure path releases through
        // discardRecord().
        recorder.release();
        recorder = null;
        // Clips under one second are dropped even when stop() succeeded.
        if (length < 1000) {
            discardRecord();
            Common.showToast("录音时间太短");
            resetView();
            return;
        }
        Voice9Adapter.VoiceModel voiceModel = new Voice9Adapter.VoiceModel();
        // Rounds to the nearest second: 2 600 ms gives (2 600 + 500) / 1000 = 3, and 2 400 ms
        // gives 2.
        voiceModel.time_length = (int) ((length + 500) / 1000);
        // The random file name serves as the clip id.
        voiceModel.file_id = recordFile.getName();
        voiceModel.file_url = recordFile.getAbsolutePath();
        // Clearing it hands the file over, so the discard in onDismiss() leaves it in place.
        recordFile = null;
        if (recordCallbackListener != null) {
            recordCallbackListener.onRecordSuccess(voiceModel);
        }
        // Closing here triggers onDismiss(), whose discard then has nothing left to release or
        // delete.
        dismiss();
    }

    /**
     * Called after a clip that was too short, so the same sheet can record again.
     */
    private void resetView() {
        timeText.setText("00:00");
        recordButton.setText("开始录音");
    }

    /** Releases the recorder, if any, and deletes the unfinished clip. */
    private void discardRecord() {
        // Each step checks for null, so this can run whether or not a recording was ever started.
        handler.removeCallbacks(updateTime);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (recordFile != null) {
            recordFile.delete();
            recordFile = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A refusal leaves the sheet idle, with no message.
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any close, whether by cancel, swipe or outside tap, throws away a recording still in
        // progress.
        discardRecord();
    }

    /**
     * Converts dp to pixels and rounds to the nearest one: at density 3, 24 dp gives 72.5,
     * truncated to 72.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
