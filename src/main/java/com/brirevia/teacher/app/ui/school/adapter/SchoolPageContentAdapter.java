/*
 * Draws the school page's sectioned list in two shapes, chosen by the header's show_pic. Headers
 * show the group name and, for non-grid groups, a more link. A content row either shows the
 * group's children as a four-column teacher grid with its own SchoolTeacherAdapter, or shows one
 * article with title, description, time and up to three pictures. Header links and article rows
 * are registered as child clicks for an outside listener, while grid taps open details directly.
 */
package com.brirevia.teacher.app.ui.school.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.CampusContentChildBean;
import com.brirevia.teacher.app.bean.CampusContentParentBean;
import com.brirevia.teacher.app.ui.school.SchoolDetailsActivity;
import com.brirevia.teacher.app.widget.adapter.QuickSection;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

import java.util.ArrayList;

public class SchoolPageContentAdapter extends BaseSectionQuickAdapter<QuickSection<CampusContentParentBean, CampusContentChildBean>, BaseViewHolder> {

    public SchoolPageContentAdapter() {
        // The first layout is for content rows and the second for headers. Both content shapes
        // share one layout and toggle its parts.
        super(R.layout.item_section_content_school_page, R.layout.item_section_header_school_page, new ArrayList<>());
    }

    @Override

    protected void convert(BaseViewHolder helper, QuickSection<CampusContentParentBean, CampusContentChildBean> item) {
        // show_pic == 1: the section's children are shown as a teacher grid
        if (item.getHeader().show_pic == 1) {
            // setGone shows a view when true and removes it from the layout when false. Grid rows
            // keep only the grid visible.
            helper.setGone(R.id.teacherRecycleView, true)
                    .setGone(R.id.contentLayout, false)
                    .setGone(R.id.pictureImageViewLayout, false);
            // Content holders are reused across both row shapes. Clearing here removes a listener
            // left over from an article row, so a grid row cannot open details for its empty
            // placeholder child.
            helper.getView(R.id.itemLayout).setOnClickListener(null);

            RecyclerView teacherRecycleView = helper.getView(R.id.teacherRecycleView);
            // A new layout manager and adapter are set on every bind, so the grid always shows
            // this header's current children.
            teacherRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // The RecyclerView may be a reused one that already has the decoration. Adding it on
            // every bind would stack the spacing each time.
            if (teacherRecycleView.getItemDecorationCount() == 0) {
                teacherRecycleView.addItemDecoration(ItemDecor.Companion.gridDefault(mContext));
            }

            SchoolTeacherAdapter schoolTeacherAdapter = new SchoolTeacherAdapter();
            teacherRecycleView.setAdapter(schoolTeacherAdapter);
            schoolTeacherAdapter.setNewData(item.getHeader().content);

            schoolTeacherAdapter.setOnItemClickListener((adapter, view, position) -> {
                CampusContentChildBean bean = schoolTeacherAdapter.getItem(position);
                // 1 as the second argument marks a teacher-grid tap, while article rows pass 0
                // through the fragment.
                SchoolDetailsActivity.action(mContext, bean.id, 1);
            });

        } else {

            CampusContentChildBean contentChildBean = item.getContent();
            helper.setText(R.id.titleText, contentChildBean.title)
                    .setText(R.id.descText, contentChildBean.desc)
                    .setText(R.id.timeText, contentChildBean.create_time)
                    .setGone(R.id.contentLayout, true)
                    .setGone(R.id.teacherRecycleView, false)
                    .addOnClickListener(R.id.itemLayout);

            // The picture count picks the layout. None hides both image areas, and one uses the
            // single large image. Two fill the first two of three slots and keep the third
            // invisible so it still holds its space. Three or more fill all three slots, so five
            // pictures load only pics 0 to 2.
            if (contentChildBean.pics == null || contentChildBean.pics.size() == 0) {
                helper.setGone(R.id.pictureImageView, false)
                        .setGone(R.id.pictureImageViewLayout, false);
            } else {
                if (contentChildBean.pics != null && contentChildBean.pics.size() == 1) {
                    helper.setGone(R.id.pictureImageView, true)
                            .setGone(R.id.pictureImageViewLayout, false);

                    Glide.with(mContext).load(contentChildBean.pics.get(0)).into((ImageView) helper.getView(R.id.pictureImageView));

                } else if (contentChildBean.pics != null && contentChildBean.pics.size() == 2) {
                    helper.setGone(R.id.pictureImageView, false)
                            .setGone(R.id.pictureImageViewLayout, true)
                            .setVisible(R.id.pictureImageView1, true)
                            .setVisible(R.id.pictureImageView2, true)
                            .setVisible(R.id.pictureImageView3, false);

                    Glide.with(mContext).load(contentChildBean.pics.get(0)).into((ImageView) helper.getView(R.id.pictureImageView1));
                    Glide.with(mContext).load(contentChildBean.pics.get(1)).into((ImageView) helper.getView(R.id.pictureImageView2));

                } else if (contentChildBean.pics != null && contentChildBean.pics.size() >= 3) {
                    helper.setGone(R.id.pictureImageView, false)
                            .setGone(R.id.pictureImageViewLayout, true)
                            .setVisible(R.id.pictureImageView1, true)
                            .setVisible(R.id.pictureImageView2, true)
                            .setVisible(R.id.pictureImageView3, true);

                    Glide.with(mContext).load(contentChildBean.pics.get(0)).into((ImageView) helper.getView(R.id.pictureImageView1));
                    Glide.with(mContext).load(contentChildBean.pics.get(1)).into((ImageView) helper.getView(R.id.pictureImageView2));
                    Glide.with(mContext).load(contentChildBean.pics.get(2)).into((ImageView) helper.getView(R.id.pictureImageView3));
                }
            }

        }


    }

    @Override
    protected void convertHead(BaseViewHolder helper, QuickSection<CampusContentParentBean, CampusContentChildBean> item) {

        // The more link shows only for non-grid sections. Its click goes to the fragment's
        // child-click handler, which opens the full list for this section.
        helper.setText(R.id.titleText, item.getHeader().name_type)
                .setGone(R.id.moreText, item.getHeader().show_pic != 1)
                .addOnClickListener(R.id.moreText);
    }
}
