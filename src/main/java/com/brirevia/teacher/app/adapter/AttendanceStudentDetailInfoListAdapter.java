/*
 * Renders one student's attendance punches as a colored title line, a temperature and an unread
 * dot. Items flagged as empty keep their position but hide the item view. The title joins a
 * bracketed status, the clock name and the time part of the clock timestamp. Spans color the
 * status and gray out the two bullet separators.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.AttendanceStudentInfoBean;
import com.brirevia.teacher.app.widget.calendarview.utils.CalendarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AttendanceStudentDetailInfoListAdapter extends BaseQuickAdapter<AttendanceStudentInfoBean, BaseViewHolder> {
    private int[] cDate = CalendarUtil.getCurrentDate();

    public AttendanceStudentDetailInfoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceStudentInfoBean item) {

        // Empty items are hidden rather than removed, and the red dot at the end is still set for
        // them.
        if (!item.isEmpty()) {
            helper.itemView.setVisibility(View.VISIBLE);

            //考勤卡状态：0-正常 1-迟到 2-早退 3-异常
            int color = 0;
            String statusStr = "";
            // A status outside 0 to 3 leaves an empty label and color 0, so the status span covers
            // nothing.
            switch (item.getAttend_status()) {
                case 0:
                    statusStr = "[正常]";
                    color = mContext.getResources().getColor(R.color.attendance_zhengchang);
                    break;
                case 1:
                    statusStr = "[迟到]";
                    color = mContext.getResources().getColor(R.color.attendance_chidao);
                    break;
                case 2:
                    statusStr = "[早退]";
                    color = mContext.getResources().getColor(R.color.attendance_zaotui);
                    break;
                case 3:
                    statusStr = "[异常]";
                    color = mContext.getResources().getColor(R.color.attendance_yichang);
                    break;
            }

            String[] strs = null;
            String clockTime = item.getClockTime();
            // Keeps only the part after the first space, so "A B" becomes "B"; clockTime must not
            // be null.
            if (clockTime.contains(" ")) {
                strs = clockTime.split(" ");
                clockTime = strs[1];
            }
            String centent = String.format("%s \u2022 %s \u2022 %s", statusStr, item.clockName, clockTime);
            SpannableString spannableString = new SpannableString(centent);
            // The text runs status, space, bullet, space, name, space, bullet, space, time. With a
            // four-character status, the first bullet is at index 5, and the second bullet sits
            // two characters before the time.
            spannableString.setSpan(new ForegroundColorSpan(color), 0, statusStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), statusStr.length() + 1, statusStr.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), centent.length() - clockTime.length() - 2, centent.length() - clockTime.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.atten_detail_title, spannableString);

            String temperend = "";
            // The temperature shows only when it is non-empty and not "0", and getTemper must not
            // be null. An Is_unusual value of 0 picks the normal color; any other value picks the
            // abnormal one.
            if (!item.getTemper().equals("") && !item.getTemper().equals("0")) {
                helper.setTextColor(R.id.atten_detail_temper, item.getIs_unusual() == 0 ? mContext.getResources().getColor(R.color.attendance_zhengchang) : mContext.getResources().getColor(R.color.attendance_yichang));
                // Adds the unit only when it is missing, so "36.5" becomes "36.5°C".
                temperend = String.format("%s%s", item.getTemper(), item.getTemper().endsWith("°C") ? "" : "°C");
            }
            // Set even when blank, so a recycled row never keeps an old temperature.
            helper.setText(R.id.atten_detail_temper, temperend);


        } else {
            helper.itemView.setVisibility(View.GONE);

        }
        // The dot shows while getRead() is 0, and this applies to hidden rows too.
        helper.setVisible(R.id.red_dot_view, item.getRead() == 0);
    }
}
