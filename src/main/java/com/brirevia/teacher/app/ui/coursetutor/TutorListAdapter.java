package com.brirevia.teacher.app.ui.coursetutor;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.TutorTeacherListBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

/**
 * Binds one question row in the tutor list.
 */
public class TutorListAdapter extends AppQuickAdapter<TutorTeacherListBean> {


    public TutorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TutorTeacherListBean item) {
        ImageView ivIsRead = helper.getView(R.id.iv_is_read);
        // The read marker shows only when is_read is exactly 1. Any other value hides it.
        ivIsRead.setVisibility(item.getIs_read()==1?View.VISIBLE : View.GONE);

        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setText(item.getTimes());

        TextView tvTeacherName = helper.getView(R.id.tv_teacher_name);
        tvTeacherName.setText(item.getSubjects());
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Status 0 is shown as unanswered in gray. Every other value is shown as answered in
        // green.
        if (item.getStatus() == 0) {
            tvStatus.setTextColor(Color.parseColor("#ffa3a3a3"));
            tvStatus.setText("尚未解答");
        } else {
            tvStatus.setTextColor(Color.parseColor("#05C279"));
            tvStatus.setText("已解答");
        }

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Only the first picture is loaded, and nothing is loaded when the list is empty.
        if (item.getA_pic().size() > 0)
            ImageLoader.loadImage(ivPic, item.getA_pic().get(0));
        else
            ivPic.setImageDrawable(null);

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getA_content());

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(item.getTimes());

    }
}
