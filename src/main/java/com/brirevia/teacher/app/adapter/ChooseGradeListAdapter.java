/*
 * Shows each grade entry as a row with a checkbox that mirrors the bean's selected flag, plus one
 * label that joins the grade and class names.
 */
package com.brirevia.teacher.app.adapter;

import android.widget.CheckBox;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.ChooseGradeBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Class: ChooseGradeListAdapter
 */

public class ChooseGradeListAdapter extends AppQuickAdapter<ChooseGradeBean> {

    public ChooseGradeListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGradeBean item) {
        ((CheckBox) helper.getView(R.id.iv_select)).setChecked(item.isSelected());
        // Two spaces separate the names, e.g. "Grade 3" and "Class 2" give "Grade 3  Class 2".
        helper.setText(R.id.tv_name, item.getGrade_name() + "  " + item.getClass_name());
    }
}
