/*
 * Binds each string in the list as the text of one row's itemStaText view, using the row layout
 * the caller supplies.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AttendanceLinearTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AttendanceLinearTextAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.itemStaText,item);
    }
}
