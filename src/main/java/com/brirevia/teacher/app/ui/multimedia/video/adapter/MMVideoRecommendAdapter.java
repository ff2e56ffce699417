/*
 * Binds each recommended video detail to a cell, taking name and cover from the episode at its
 * select_index and the count from its full episode list.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoDetailModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMVideoRecommendAdapter extends AppQuickAdapter<MMVideoDetailModel> {

    public MMVideoRecommendAdapter() {
        super(R.layout.item_video_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMVideoDetailModel item) {
        MMVideoModel videoModel = item.currentVideoModel();
        // Multi-episode items (video_type 1) show the album title and a count, such as "8集全" for 8
        // finished episodes or "8集" while still updating. Other items show the episode name and
        // hide the count.
        helper.setText(R.id.nameText, item.video_type == 1 ? videoModel.title : videoModel.video_name)
                .setText(R.id.episodeCountText, String.format("%d集%s", item.video_list.size(), item.the_end == 1 ? "全" : ""))
                .setGone(R.id.episodeCountText, item.video_type == 1);

        // Glide shows image_default until the cover has loaded.
        Glide.with(mContext)
                .load(videoModel.image_url)
                .apply(RequestOptions.placeholderOf(R.drawable.image_default))
                .into((ImageView) helper.getView(R.id.coverImageView));
    }
}
