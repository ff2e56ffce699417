/*
 * Binds each album group to a waterfall cell: a count label, the title, and one of two cover views
 * picked by style_type.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMVideoListWaterfallFlowAdapter extends AppQuickAdapter<MMVideoGroupModel> {

    public MMVideoListWaterfallFlowAdapter() {
        super(R.layout.item_mm_video_list_waterfall_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMVideoGroupModel item) {
        // Any video_type other than 0 takes the episode branch: a finished album with chapter 12
        // reads "12集全", and an ongoing one with video_count 5 reads "更新至5集".
        String videoCount;
        if (item.video_type == 0) { // 单集
            videoCount = item.video_time;
        } else { // 多集
            if (item.the_end == 1) { // 视频结束
                videoCount = String.format("%d集全", item.chapter);
            } else { // 视频还在更新
                videoCount = String.format("更新至%d集", item.video_count);
            }
        }

        // Only the cover matching style_type stays visible and gets the image. Both covers
        // register child clicks, and a style_type other than 1 or 2 hides both.
        helper.setText(R.id.videoTimeText, videoCount)
                .setText(R.id.nameText, item.title)
                .setGone(R.id.type1CoverImageView, item.style_type == 1)
                .setGone(R.id.type2CoverImageView, item.style_type == 2)
                .addOnClickListener(R.id.type1CoverImageView)
                .addOnClickListener(R.id.type2CoverImageView);
        switch (item.style_type) {
            case 1:
                loadImageUrl(helper, R.id.type1CoverImageView, item.cover_image, R.drawable.image_default);
                break;
            case 2:
                loadImageUrl(helper, R.id.type2CoverImageView, item.cover_image, R.drawable.image_default);
                break;
        }
    }
}
