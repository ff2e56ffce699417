/*
 * Binds each LeaveTotalDetailsBean to an item_attendance_statistics_detail_list row, filling the
 * name, clock date and attendance type. The type given at construction decides whether the name is
 * shown.
 */
package com.brirevia.teacher.app.ui.attendance.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.LeaveTotalDetailsBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class AttendanceStatisticsDetailListAdapter extends AppQuickAdapter<LeaveTotalDetailsBean> {

    private int type;

    public AttendanceStatisticsDetailListAdapter(int type) {
        super(R.layout.item_attendance_statistics_detail_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTotalDetailsBean item) {
        // The name view is hidden when type is 0, so such a list shows only the time and the kind
        // of each record.
        helper.setText(R.id.nickNameText, item.nickname)
                .setText(R.id.timeText, item.clockDate)
                .setText(R.id.typeText, item.atte_type)
                .setGone(R.id.nickNameText, type == 0);
    }

}
