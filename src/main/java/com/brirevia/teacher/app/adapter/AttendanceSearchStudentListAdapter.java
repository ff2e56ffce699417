/*
 * List adapter for student search results, built on BaseQuickAdapter; the caller supplies the row
 * layout, and each bind reads the item's a_status.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.bean.AttendanceSearchStudentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AttendanceSearchStudentListAdapter extends BaseQuickAdapter<AttendanceSearchStudentListBean, BaseViewHolder> {

    public AttendanceSearchStudentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceSearchStudentListBean item) {
        int a_status = item.getA_status();
    }
}
