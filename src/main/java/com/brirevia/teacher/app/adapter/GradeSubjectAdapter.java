/*
 * Fills a list of grade-table subjects, putting each subject's name into the row's single text
 * label.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.GradeTableBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class GradeSubjectAdapter extends AppQuickAdapter<GradeTableBean.SubjectBean> {

    public GradeSubjectAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, GradeTableBean.SubjectBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
