/*
 * Binds each student of an attendance detail list to a name, an avatar and a row whose taps reach
 * the host.
 */
package com.brirevia.teacher.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.AttendanceDetailListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class AttendanceDetailListAdapter extends BaseQuickAdapter<AttendanceDetailListBean.StudentBean, BaseViewHolder> {

    public AttendanceDetailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceDetailListBean.StudentBean item) {
        String a_status = item.getA_status();
        helper.setText(R.id.attendanceDetailName,item.getNickname());

        ImageView imageView = (ImageView) helper.getView(R.id.avatarImg);
        if(!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.loadImage(imageView,item.getAvatar()) ;
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous student's
            // avatar when this one has none.
            imageView.setImageDrawable(null);
        }

        // Row taps go to the host's item-child click listener.
        helper.addOnClickListener(R.id.item_layout) ;
    }
}
