/*
 * Binds rows of an audio group list with number, title, a combined artist and content line,
 * duration, and a collect icon whose tap is reported through collectLayout. The row for the track
 * currently loaded in the non-idle player is highlighted and shows its cover instead of its
 * number. All other rows are reset to the plain style.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMAudioGroupDetailAdapter extends AppQuickAdapter<MMAudioModel> {

    public MMAudioGroupDetailAdapter() {
        super(R.layout.item_mm_audio_group_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, MMAudioModel model) {
        // Rows are numbered from 1. The " · " separator appears only when both artist and content
        // are non-empty.
        holder.setText(R.id.numberText, String.valueOf(holder.getAdapterPosition() + 1))
                .setText(R.id.nameText, model.getTitle())
                .setText(R.id.authorText, String.format("%s%s%s", model.getArtist(), !StringUtils.isEmpty(model.getArtist()) && !StringUtils.isEmpty(model.audio_content) ? " · " : "", model.audio_content))
                .setText(R.id.timeText, model.getDurationFormat())
                .setImageResource(R.id.collectImage, model.isCollected() ? R.drawable.icon_mm_audio_item_collected : R.drawable.icon_mm_audio_item_not_collect)
                .addOnClickListener(R.id.collectLayout);
        // getPlayMusic is null-checked before its id is compared. The else branch restores the
        // colours and visibility, because reused holders may carry the highlight from another
        // track.
        if (!AudioPlayer.get().isIdle() && AudioPlayer.get().getPlayMusic() != null && AudioPlayer.get().getPlayMusic().getMusicId().equals(model.getMusicId())) {
            holder.itemView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            holder.setTextColor(R.id.nameText, Color.parseColor("#F5821f"))
                    .setTextColor(R.id.authorText, Color.parseColor("#F5821f"))
                    .setGone(R.id.numberText, false)
                    .setGone(R.id.coverImageView, true);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.setTextColor(R.id.nameText, Color.parseColor("#333333"))
                    .setTextColor(R.id.authorText, Color.parseColor("#999999"))
                    .setGone(R.id.numberText, true)
                    .setGone(R.id.coverImageView, false);
        }
        //加载封面图
        Glide.with(mContext).load(model.getCoverPath()).apply(RequestOptions.placeholderOf(R.drawable.image_default)).into((ImageView) holder.getView(R.id.coverImageView));
    }
}
