/*
 * Bottom dialog for picking playback speed: five labels are listed, the row matching a preselected
 * speed is highlighted, and tapping a row passes the matching multiplier to a callback and closes
 * the dialog. The list is filled when the dialog's layout is converted, using an adapter created
 * in the constructor.
 */
package com.brirevia.teacher.app.ui.audio.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import java.util.Arrays;

/**
 * 倍速
 */
public class AudioSpeedDialog extends CustomDialog {
    /**
     * Parallel arrays: the label at each index pairs with the multiplier at the same index in
     * value, so both must keep the same order and length.
     */
    private static final String[] title = new String[]{"0.5倍速", "0.75倍速", "正常", "1.25倍速", "1.5倍速"};
    private static final float[] value = new float[]{0.5f, 0.75f, 1f, 1.25f, 1.5f};
    AudioSpeedAdapter audioAdapter;
    ChangeSpeedListener listener;
    RecyclerView recyclerView;
    ViewConvertListener mViewConvertListener = new ViewConvertListener() {
        @Override
        public void convertView(ViewHolder holder, final BaseDialog dialog) {
            holder.setText(R.id.titleText, "倍速播放");
            recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(audioAdapter);
            audioAdapter.setNewData(Arrays.asList(title));

            holder.setOnClickListener(R.id.closeLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            audioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        // The row position indexes value directly; e.g. tapping the third row "正常"
                        // sends value[2] = 1f. A null listener means a tap only closes the dialog.
                        listener.onChanged(value[position]);
                    }
                    dismiss();
                }
            });

        }
    };

    public AudioSpeedDialog() {
        super();
        setConvertListener(mViewConvertListener);
        setShowBottom(true).setOutCancel(true).setCancelable(true);
        // convertView reads this field when the dialog's view is built, which happens after
        // construction, so the adapter is already there.
        audioAdapter = new AudioSpeedAdapter();
    }

    public static AudioSpeedDialog newInstance(ChangeSpeedListener listener) {

        Bundle args = new Bundle();
        AudioSpeedDialog dialog = new AudioSpeedDialog();
        // The listener is kept in a field, not in the otherwise empty arguments bundle.
        dialog.listener = listener;
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this for chaining; call it before show so the first bind of the rows sees the speed.
     */
    public AudioSpeedDialog setSelSpeed(float speed) {
        audioAdapter.setSelSpeed(speed);
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_audio_player_common_list;
    }

    @Override
    public BaseDialog show(FragmentManager fragmentManager) {
        return super.show(fragmentManager);
    }

    public interface ChangeSpeedListener {
        void onChanged(float speed);
    }

    private static class AudioSpeedAdapter extends AppQuickAdapter<String> {
        float selSpeed;

        public AudioSpeedAdapter() {
            super(R.layout.item_audio_dialog_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.titleText, item);

            String colorStr;
            // Exact float comparison against value by row position; the five multipliers are
            // exactly representable, so setSelSpeed(1.25f) highlights the fourth row, while the
            // default 0 highlights none.
            if (selSpeed == value[helper.getAdapterPosition()]) {
                helper.itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
                colorStr = "#f5821f";
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                colorStr = "#5c5c5c";
            }

            helper.setTextColor(R.id.titleText, Color.parseColor(colorStr));
        }

        public void setSelSpeed(float selSpeed) {
            this.selSpeed = selSpeed;
        }
    }
}
