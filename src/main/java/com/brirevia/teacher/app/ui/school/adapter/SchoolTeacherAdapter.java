/*
 * Binds each teacher in the grid: its t_desc and name go into two text views, and Glide loads its
 * pic into the avatar. SchoolPageContentAdapter sets the click handling and creates a new instance
 * of this adapter on every bind.
 */
package com.brirevia.teacher.app.ui.school.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.CampusContentChildBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SchoolTeacherAdapter extends BaseQuickAdapter<CampusContentChildBean, BaseViewHolder> {


    public SchoolTeacherAdapter() {
        super(R.layout.item_school_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusContentChildBean item) {

        helper.setText(R.id.titleText, item.t_desc)
                .setText(R.id.nameText, item.name);

        Glide.with(mContext).load(item.pic).into((ImageView) helper.getView(R.id.avatarImageView));
    }
}
