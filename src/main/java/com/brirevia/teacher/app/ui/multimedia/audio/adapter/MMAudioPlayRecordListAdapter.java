/*
 * Binds play-record rows with a number, title, an artist and content line, cover, collected state
 * and a check box. Collect, check and delete taps are forwarded as child clicks. Selection and
 * edit mode come from the multiple-select base adapter, and getSelectedIds turns the selection
 * into one id string.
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

public class MMAudioPlayRecordListAdapter extends AppMultipleSelectQuickAdapter<MMAudioModel> {

    public MMAudioPlayRecordListAdapter() {
        super(R.layout.item_mm_audio_play_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMAudioModel item) {

        helper
                .setText(R.id.numberText, String.valueOf(helper.getAdapterPosition()+1))
                .setText(R.id.nameText, item.getTitle())
                .setText(R.id.authorText,String.format("%s%s%s"
                        ,item.getArtist()
                        ,!StringUtils.isEmpty(item.getArtist())&&!StringUtils.isEmpty(item.audio_content)?" · ":""
                        ,item.audio_content))
                .setImageResource(R.id.checkImage, isSelected(item)?R.drawable.check:R.drawable.uncheck)
                .setImageResource(R.id.collectImage, item.isCollected()?R.drawable.icon_mm_audio_item_collected:R.drawable.icon_mm_audio_item_not_collect)
                .setGone(R.id.checkImage,isEditing())
                .addOnClickListener(R.id.collectLayout)
                .addOnClickListener(R.id.checkImage)
                .addOnClickListener(R.id.deleteLayout);

        // The playing row hides its number and shows the cover, and other rows do the reverse.
        // Both branches set every color and visibility so recycled rows stay correct.
        if (!AudioPlayer.get().isIdle()
                && AudioPlayer.get().getPlayMusic() != null
                && AudioPlayer.get().getPlayMusic().getMusicId().equals(item.getMusicId())) {
            helper.itemView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            helper.setTextColor(R.id.nameText, Color.parseColor("#F5821f"));
            helper.setTextColor(R.id.authorText, Color.parseColor("#F5821f"));
            helper.setGone(R.id.numberText, false);
            helper.setGone(R.id.coverImageView, true);
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.nameText, Color.parseColor("#333333"));
            helper.setTextColor(R.id.authorText, Color.parseColor("#999999"));
            helper.setGone(R.id.numberText, true);
            helper.setGone(R.id.coverImageView, false);
        }
        ImageView coverImageView=helper.getView(R.id.coverImageView);
        // The cover is loaded on every bind whatever its visibility, with image_default as the
        // placeholder while it loads.
        Glide.with(mContext).load(item.getCoverPath()).apply(RequestOptions.placeholderOf(R.drawable.image_default)).into(coverImageView);
    }

    /**
     * Joins the audio_id of each selected item with commas in getSelectedList order and trims the
     * final comma: ids 5 and 9 give "5,9", and no selection gives an empty string.
     */
    public String getSelectedIds(){
        String ids="";
        for(MMAudioModel item:getSelectedList()){
            ids+=item.audio_id+",";
        }
        return ids.endsWith(",")?ids.substring(0,ids.length()-1):ids;
    }
}
