package com.brirevia.teacher.app.ui.audio.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.audio.enums.ClockType;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import java.util.Arrays;

/**
 * 定时关闭
 * The sleep timer choices of the audio player; the chosen type goes to the listener.
 */
public class AudioClockTimeDialog extends CustomDialog {
    /**
     * title and value are parallel arrays: a row's title and the type it picks share the position.
     */
    private static final String[] title = new String[]{"不开启", "10分钟", "20分钟", "60分钟", "播完当前音频"};
    private static final ClockType[] value = new ClockType[]{ClockType.NONE, ClockType.MINUTE_10,
            ClockType.MINUTE_20, ClockType.MINUTE_60, ClockType.CURRENT_AUDIO};
    AudioClockAdapter audioAdapter;
    ChangeClockListener listener;
    RecyclerView recyclerView;
    ViewConvertListener mViewConvertListener = new ViewConvertListener() {
        @Override
        public void convertView(ViewHolder holder, final BaseDialog dialog) {
            holder.setText(R.id.titleText, "定时关闭");
            recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(audioAdapter);
            audioAdapter.setNewData(Arrays.asList(title));

            holder.setOnClickListener(R.id.closeLayout, v -> dismiss());

            audioAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (listener != null) {
                    listener.onChanged(value[position]);
                }
                dismiss();
            });
        }
    };

    public AudioClockTimeDialog() {
        super();
        setConvertListener(mViewConvertListener);
        setShowBottom(true).setOutCancel(true).setCancelable(true);
        audioAdapter = new AudioClockAdapter();
    }

    public static AudioClockTimeDialog newInstance(ChangeClockListener listener) {
        Bundle args = new Bundle();
        AudioClockTimeDialog dialog = new AudioClockTimeDialog();
        dialog.listener = listener;
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Highlights the row of the timer that is running now.
     */
    public AudioClockTimeDialog setClockType(ClockType clockType) {
        audioAdapter.setSelType(clockType);
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_audio_player_common_list;
    }

    public interface ChangeClockListener {
        void onChanged(ClockType type);
    }

    private static class AudioClockAdapter extends AppQuickAdapter<String> {
        ClockType selType = ClockType.NONE;

        public AudioClockAdapter() {
            super(R.layout.item_audio_dialog_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.titleText, item);

            String colorStr;
            if (selType == value[helper.getAdapterPosition()]) {
                helper.itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
                colorStr = "#f5821f";
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                colorStr = "#5c5c5c";
            }

            helper.setTextColor(R.id.titleText, Color.parseColor(colorStr));
        }

        public void setSelType(ClockType selType) {
            this.selType = selType;
        }
    }
}
