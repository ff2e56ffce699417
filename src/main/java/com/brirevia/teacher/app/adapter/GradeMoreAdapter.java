/*
 * Lists students' total scores as a ranking, showing each nickname, total score and a rank number
 * taken from the row's place in the list.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.RecordDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GradeMoreAdapter extends BaseQuickAdapter<RecordDetailsBean.DetailsBean, BaseViewHolder> {

    public GradeMoreAdapter() {
        super(R.layout.item_grade_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordDetailsBean.DetailsBean item) {
        helper.setText(R.id.tv_grade_name, item.getNickname());
        helper.setText(R.id.tv_grade_number, item.getTotal_score());
        // The rank is the layout position plus one, so the order of the data itself defines the
        // ranking, e.g. the third row shows 3.
        helper.setText(R.id.tv_grade_numberl, (helper.getLayoutPosition() + 1) + "");

    }
}
