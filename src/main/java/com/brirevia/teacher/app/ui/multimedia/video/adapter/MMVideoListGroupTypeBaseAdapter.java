/*
 * Binds one video group card for the nested lists: title, keyword, cover image and a label. The
 * label shows the duration for single videos (video_type 0) and an episode status for series.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMVideoListGroupTypeBaseAdapter extends AppQuickAdapter<MMVideoGroupModel> {
    public MMVideoListGroupTypeBaseAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMVideoGroupModel item) {
        // Series label: the_end 1 with chapter 30 gives "30集全"; otherwise video_count 12 gives
        // "更新至12集".
        String videoTimeText = item.video_type == 0 ? item.video_time : (item.the_end == 1 ? String.format("%d集全", item.chapter) : String.format("更新至%d集", item.video_count));
        helper.setText(R.id.videoTimeText, videoTimeText);
        helper.setText(R.id.nameText, item.title)
                .setText(R.id.keywordText, item.keyword);

        loadImageUrl(helper, R.id.coverImageView, item.cover_image, R.drawable.image_default);
    }

}
