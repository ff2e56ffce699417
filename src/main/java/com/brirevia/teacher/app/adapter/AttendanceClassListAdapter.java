/*
 * Shows each class as its grade and class name, its picture and a red dot, with no click handling
 * of its own.
 */
package com.brirevia.teacher.app.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class AttendanceClassListAdapter extends BaseQuickAdapter<AttendanceClassListBean, BaseViewHolder> {

    public AttendanceClassListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceClassListBean item) {
        helper.setText(R.id.itemClassName, item.getGrade_name()+"  "+item.getClass_name());
        // BaseQuickAdapter's setGone shows the view when the flag is true and hides it otherwise,
        // so the dot appears for any nonzero red_point.
        helper.setGone(R.id.view_red_dot,item.getRed_point() != 0);
        ImageView imageView = (ImageView) helper.getView(R.id.item_attendance_head);
        ImageLoader.loadImage(imageView, item.getClass_pic());
    }
}
