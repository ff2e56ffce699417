/*
 * Shows attendance records grouped by day. Each header section carries a date, a weekday and a
 * record count, and each item section wraps one ClassAtteListBean.DataInfo. Both kinds come from
 * the two AttendanceListSection constructors, and the base class picks the header or item layout
 * from each section's header flag. Item rows show the name, clock point and time, temperature and
 * status, each colored by the record's flags.
 */
package com.brirevia.teacher.app.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.ClassAtteListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;

public class AttendanceListAdapter
        extends BaseSectionQuickAdapter<AttendanceListAdapter.AttendanceListSection, BaseViewHolder> {


    public AttendanceListAdapter() {
        // Starts with an empty list, with separate item and header layouts.
        super(R.layout.item_attendance_list_item, R.layout.item_attendance_list_header, new ArrayList<>());
    }


    @Override
    protected void convertHead(BaseViewHolder helper, AttendanceListSection item) {
        helper.setText(R.id.tv_date, String.format("%s %s", item.date, item.dateweek))
                .setText(R.id.tv_count, String.format("%s人", item.count));
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceListSection item) {
        // The clock name and time are joined by a hyphen. A temperature is colored normal when
        // unAnimal is 0 and abnormal otherwise, and its dot shows whenever the string is non-null
        // and non-empty.
        helper.setText(R.id.tv_name, item.t.nickname)
                .setText(R.id.tv_time, String.format("%s-%s", item.t.clockName, item.t.clockTime))
                .setText(R.id.tv_temper, item.t.temper)
                .setText(R.id.tv_status, item.t.a_status);
        //头像
        Glide.with(mContext).load(item.t.avatar).into((ImageView) helper.getView(R.id.iv_head));
        //温度正常颜色修改
        helper.setTextColor(R.id.tv_temper, item.t.unAnimal == 0 ? mContext.getResources().getColor(R.color.attendance_zhengchang) : mContext.getResources().getColor(R.color.attendance_yichang));
        //按温度有无显示红点
        helper.setVisible(R.id.iv_dot, item.t.temper != null && !"".equals(item.t.temper));
        //考勤状态 0-正常 1-迟到 2-早退 3-异常
        int color;
        // Any attend_status other than 0, 1 or 2 falls to the abnormal color.
        if (item.t.attend_status == 0) {
            color = mContext.getResources().getColor(R.color.attendance_zhengchang);
        } else if (item.t.attend_status == 1) {
            color = mContext.getResources().getColor(R.color.attendance_chidao);
        } else if (item.t.attend_status == 2) {
            color = mContext.getResources().getColor(R.color.attendance_zaotui);
        } else {
            color = mContext.getResources().getColor(R.color.attendance_yichang);
        }
        helper.setTextColor(R.id.tv_status, color);

        // Row taps go to the host's item-child click listener.
        helper.addOnClickListener(R.id.rl_item);
    }

    public static class AttendanceListSection extends SectionEntity<ClassAtteListBean.DataInfo> {
        /**
         * These fields are only for header sections and stay unset on item sections.
         */
        public String date, dateweek;
        public int count;

        public AttendanceListSection(ClassAtteListBean.DataInfo dataInfo) {
            super(dataInfo);
        }

        public AttendanceListSection(ClassAtteListBean header) {
            // The header text is empty because convertHead renders the date, weekday and count
            // from the fields below.
            super(true, "");
            date = header.date;
            dateweek = header.dateweek;
            // The count is the number of records under that date, shown as "N人".
            count = header.data.size();
        }
    }
}
