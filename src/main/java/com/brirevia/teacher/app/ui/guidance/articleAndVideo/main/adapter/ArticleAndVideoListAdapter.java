/*
 * Binds one mixed RecyclerView list of articles and videos. The constructor's delegate picks the
 * row type from content_type and maps each type to its own layout. convert then dispatches on the
 * holder's view type to the article or video binder. Article rows choose an image arrangement from
 * the picture count, and video rows switch between a single-video look and an album look driven by
 * is_group.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.ArticleAndVideoListBean;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

public class ArticleAndVideoListAdapter extends AppQuickAdapter<ArticleAndVideoListBean> {

    /**
     * View type ids returned by the delegate and compared in convert; each must match a
     * registerItemType call below.
     */
    final int TYPE_ARTICLE = 0;
    final int TYPE_VIDEO = 1;

    public ArticleAndVideoListAdapter() {
        // Starts with no data; rows arrive later through setNewData and addData from the list
        // page.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<ArticleAndVideoListBean>() {
            @Override
            protected int getItemType(ArticleAndVideoListBean articleAndVideoListBean) {
                // Only content_type 4 is a video; every other value uses the article layout.
                if (articleAndVideoListBean.content_type == 4) {
                    return TYPE_VIDEO;
                } else {
                    return TYPE_ARTICLE;
                }
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_ARTICLE, R.layout.item_article_and_video_list_article)
                .registerItemType(TYPE_VIDEO, R.layout.item_article_and_video_list_video);

    }

    private void articleItemConfig(BaseViewHolder helper, ArticleAndVideoListBean item) {
        // In this holder setGone(id, true) shows a view and false hides it, so contentLayout is
        // always shown for articles.
        helper.setText(R.id.titleText, item.essay_title)
                .setText(R.id.contentText, item.essay_content)
                .setText(R.id.keywordText, item.essay_keyword)
                .setGone(R.id.contentLayout, true);
        // The picture count picks the layout. None hides both image areas, and one uses the single
        // large image. Two fill slots 1 and 2 and leave slot 3 invisible but still taking space.
        // Three or more show only the first three, so five pictures load pic 0, 1 and 2.
        if (item.pic == null || item.pic.size() == 0) {
            helper.setGone(R.id.pictureImageView, false)
                    .setGone(R.id.pictureImageViewLayout, false);
        } else {
            if (item.pic != null && item.pic.size() == 1) {
                helper.setGone(R.id.pictureImageView, true)
                        .setGone(R.id.pictureImageViewLayout, false);
                Glide.with(mContext).load(item.pic.get(0)).into((ImageView) helper.getView(R.id.pictureImageView));
            } else if (item.pic != null && item.pic.size() == 2) {
                helper.setGone(R.id.pictureImageView, false)
                        .setGone(R.id.pictureImageViewLayout, true)
                        .setVisible(R.id.pictureImageView1, true)
                        .setVisible(R.id.pictureImageView2, true)
                        .setVisible(R.id.pictureImageView3, false);
                Glide.with(mContext).load(item.pic.get(0)).into((ImageView) helper.getView(R.id.pictureImageView1));
                Glide.with(mContext).load(item.pic.get(1)).into((ImageView) helper.getView(R.id.pictureImageView2));
            } else if (item.pic != null && item.pic.size() >= 3) {
                helper.setGone(R.id.pictureImageView, false)
                        .setGone(R.id.pictureImageViewLayout, true)
                        .setVisible(R.id.pictureImageView1, true)
                        .setVisible(R.id.pictureImageView2, true)
                        .setVisible(R.id.pictureImageView3, true);

                Glide.with(mContext).load(item.pic.get(0)).into((ImageView) helper.getView(R.id.pictureImageView1));
                Glide.with(mContext).load(item.pic.get(1)).into((ImageView) helper.getView(R.id.pictureImageView2));
                Glide.with(mContext).load(item.pic.get(2)).into((ImageView) helper.getView(R.id.pictureImageView3));
            }
        }
    }

    private void videoItemConfig(BaseViewHolder helper, ArticleAndVideoListBean item) {
        // Title and author show only for a non-album video (is_group not 1), and groupLayout only
        // for an album, so exactly one of the two areas is visible.
        helper.setText(R.id.videoTimeText, item.video_time)
                .setText(R.id.titleText, item.video_name)
                .setText(R.id.authorText, item.video_author)
                .setGone(R.id.titleText, item.is_group != 1)
                .setGone(R.id.authorText, item.is_group != 1)
                .setGone(R.id.groupLayout, item.is_group == 1);
        // A null or empty picture list passes null instead of reading index 0 of an empty list.
        Glide.with(mContext).load(item.pic == null || item.pic.isEmpty() ? null : item.pic.get(0)).into((ImageView) helper.getView(R.id.coverImageView));
        //专辑视频
        if (item.is_group == 1) {
            // For albums the duration text is overwritten with the episode count. It uses the
            // complete-series format when the_end is 1 and the updated-to format otherwise;
            // video_num 12 with the_end 0 gives the updated-to text for 12.
            helper.setText(R.id.videoTimeText, item.the_end == 1 ? String.format("%d集全", item.video_num) : String.format("更新至%d集", item.video_num));
            helper.setText(R.id.groupTitleText, item.group_title)
                    .setText(R.id.historyText, String.format("观看至%s集 %s", item.history_video_short, item.history_video_name))
                    .setGone(R.id.historyText, !StringUtils.isEmpty(item.history_video_short));
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleAndVideoListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_ARTICLE:
                articleItemConfig(helper, item);
                break;
            case TYPE_VIDEO:
                videoItemConfig(helper, item);
                break;
        }
    }


}
