/*
 * Binds play-list rows for any Music subtype with a number, title, artist, duration and collected
 * state, and forwards collect and delete taps as child clicks. The row playing in AudioPlayer is
 * highlighted, and there the collect icon takes the place of the duration.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import android.graphics.Color;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMAudioPlayListAdapter<T extends Music> extends AppQuickAdapter<T> {

    public MMAudioPlayListAdapter() {
        super(R.layout.item_mm_audio_play_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The number is the adapter position plus one, so the third row shows 3. The artist gets a
        // dash prefix only when it is not empty.
        helper
                .setText(R.id.numberText, String.valueOf(helper.getAdapterPosition()+1))
                .setText(R.id.nameText, item.getTitle())
                .setText(R.id.authorText,String.format(" %s %s", StringUtils.isEmpty(item.getArtist())?"":"-",item.getArtist()))
                .setText(R.id.timeText, item.getDurationFormat())
                .setImageResource(R.id.collectImage, item.isCollected()?R.drawable.icon_mm_audio_item_collected:R.drawable.icon_mm_audio_item_not_collect)
                .addOnClickListener(R.id.collectLayout)
                .addOnClickListener(R.id.deleteLayout);

        // In the playing row setGone hides the duration and shows the collect icon, and other rows
        // get the reverse. Because both branches set every view, recycled rows never keep the
        // other state.
        if(!AudioPlayer.get().isIdle()
                &&AudioPlayer.get().getPlayMusic()!=null
                &&AudioPlayer.get().getPlayMusic().getMusicId().equals(item.getMusicId())){
            helper.itemView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            helper.setTextColor(R.id.nameText, Color.parseColor("#F5821f"));
            helper.setTextColor(R.id.authorText, Color.parseColor("#F5821f"));
            helper.setGone(R.id.timeText,false);
            helper.setGone(R.id.collectImage,true);
        }else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.nameText, Color.parseColor("#333333"));
            helper.setTextColor(R.id.authorText, Color.parseColor("#999999"));
            helper.setGone(R.id.timeText,true);
            helper.setGone(R.id.collectImage,false);
        }
    }
}
