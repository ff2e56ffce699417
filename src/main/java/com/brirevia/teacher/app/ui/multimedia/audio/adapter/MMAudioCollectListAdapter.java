/*
 * Binds rows of a multi-select audio list: number, title, a combined artist and content line, and
 * a checkbox that is visible only while editing. The row whose music id matches the non-idle
 * player's current track is highlighted. getSelectedIds joins the audio_id of each selected model
 * into one comma-separated string.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppMultipleSelectQuickAdapter;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMAudioCollectListAdapter extends AppMultipleSelectQuickAdapter<MMAudioModel> {

    public MMAudioCollectListAdapter() {
        super(R.layout.item_mm_audio_collect_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MMAudioModel model) {
        // Rows are numbered from 1 by adapter position. The " · " separator is added only when
        // both artist and content are non-empty, so "A" and "B" give "A · B", and an empty artist
        // with "B" gives just "B".
        holder.setText(R.id.numberText, String.valueOf(holder.getAdapterPosition() + 1))
                .setText(R.id.nameText, model.getTitle())
                .setText(R.id.authorText, String.format("%s%s%s", model.getArtist(), !StringUtils.isEmpty(model.getArtist()) && !StringUtils.isEmpty(model.audio_content) ? " · " : "", model.audio_content))
                .setImageResource(R.id.checkImage, isSelected(model) ? R.drawable.check : R.drawable.uncheck)
                .setGone(R.id.checkImage, isEditing())
                .addOnClickListener(R.id.checkImage)
                .addOnClickListener(R.id.deleteLayout);
        // The highlighted row gets a grey background and orange text, and its cover replaces the
        // number. Any other row resets to white with the number shown, because holders are reused.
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

    /**
     * Example: selected ids 3 and 7 build "3,7," and the trailing comma is cut, giving "3,7". An
     * empty selection returns "".
     */
    public String getSelectedIds() {
        String ids = "";
        for (MMAudioModel selected : getSelectedList()) {
            ids += selected.audio_id + ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
}
