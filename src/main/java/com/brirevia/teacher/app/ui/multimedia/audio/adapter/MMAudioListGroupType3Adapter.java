/*
 * Binds one audio row of a type 3 list with its name, author, content and cover. It highlights the
 * row whose musicId matches the track AudioPlayer is playing, as long as the player is not idle.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import android.graphics.Color;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMAudioListGroupType3Adapter extends AppQuickAdapter<MMAudioModel> {

    public MMAudioListGroupType3Adapter() {
        super(R.layout.item_mm_audio_list_type3_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMAudioModel item) {
        helper
                .setText(R.id.nameText,item.audio_name)
                .setText(R.id.authorText,String.format(" %s %s", StringUtils.isEmpty(item.audio_author)?"":"-",item.audio_author))
                .setText(R.id.keywordText,item.audio_content);
        loadImageUrl(helper, R.id.coverImageView,item.img_url,R.drawable.image_default);
        // Both branches set the background and all three text colors, because a recycled row would
        // otherwise keep the highlight from the audio it showed before.
        if(!AudioPlayer.get().isIdle()
        &&AudioPlayer.get().getPlayMusic()!=null
        &&AudioPlayer.get().getPlayMusic().getMusicId().equals(item.getMusicId())){
            helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
            helper.setTextColor(R.id.nameText, mContext.getResources().getColor(R.color.color_F5821F));
            helper.setTextColor(R.id.authorText, mContext.getResources().getColor(R.color.color_F5821F));
            helper.setTextColor(R.id.keywordText, mContext.getResources().getColor(R.color.color_F5821F));
        }else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.nameText, mContext.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.authorText, mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.keywordText, mContext.getResources().getColor(R.color.color_999999));

        }
    }
}
