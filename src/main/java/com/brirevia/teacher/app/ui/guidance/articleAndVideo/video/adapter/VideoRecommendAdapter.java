/*
 * Binds each recommended item to a row showing a title, an episode count and a cover image. All
 * three come from the item's current video bean, except the count, which comes from the item
 * itself.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.VideoBean;
import com.brirevia.teacher.app.bean.VideoListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoRecommendAdapter extends AppQuickAdapter<VideoListBean> {

    public VideoRecommendAdapter() {
        super(R.layout.item_video_recommend);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean item) {
        VideoBean videoBean = item.currentVideoBean();

        // When video_type is 1, essay_title is shown and the count is hidden; otherwise video_name
        // is shown. For example, 12 entries in video_list with the_end 1 render "12集全", and with
        // the_end 0 they render "12集".
        holder.setText(R.id.nameText, item.video_type == 1 ? videoBean.essay_title : videoBean.video_name)  //名称
                .setText(R.id.episodeCountText, String.format("%d集%s", item.video_list.size(), item.the_end == 1 ? "全" : "")) //集数
                .setGone(R.id.episodeCountText, item.video_type == 1);

        // Shows image_default while the cover loads.
        Glide.with(mContext)
                .load(videoBean.pic)
                .apply(RequestOptions.placeholderOf(R.drawable.image_default))
                .into((ImageView) holder.getView(R.id.coverImageView));
    }
}
