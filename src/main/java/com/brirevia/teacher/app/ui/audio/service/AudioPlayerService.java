package com.brirevia.teacher.app.ui.audio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;

import com.brirevia.teacher.app.ui.audio.enums.ClockType;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.util.AudioPlayRecordUtil;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerFloatView;

import java.util.List;

/**
 * Keeps the app running while AudioPlayer plays (its notification holds the service in the
 * foreground). The static methods start playing a list, set up the last play list, or stop
 * everything.
 */
public class AudioPlayerService extends Service {

    /**
     * Plays list from the item at position.
     */
    public static void start(FragmentActivity activity, List<? extends Music> list, int position) {
        activity.startService(new Intent(activity, AudioPlayerService.class));
        AudioPlayer.get().updateMusicListAndPlay(list, position);
    }

    /**
     * Plays list from its first item.
     */
    public static void start(FragmentActivity activity, List<? extends Music> list) {
        start(activity, list, 0);
    }

    /**
     * Makes list the play list without playing it, with the audio played last as the current
     * item when the list holds it (else the first). An empty list changes nothing.
     */
    public static void setupLastPlayList(FragmentActivity activity, List<? extends Music> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String lastId = AudioPlayRecordUtil.getLastPlayAudioMusicId();
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (lastId != null && lastId.equals(list.get(i).getMusicId())) {
                position = i;
                break;
            }
        }
        activity.startService(new Intent(activity, AudioPlayerService.class));
        AudioPlayer.get().updateMusicList(list, position);
    }

    /**
     * Stops playing, turns the sleep timer off, removes the notification and the float view, and
     * ends the service.
     */
    public static void stop(Context context) {
        AudioPlayer.get().stopPlayer();
        QuitTimer.get().start(ClockType.NONE);
        AudioPlayerNotification.get().cancelAll();
        AudioPlayerFloatView.get().hide();
        context.stopService(new Intent(context, AudioPlayerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudioPlayerNotification.get().setService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AudioPlayerNotification.get().setService(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
