/*
 * Lets the user pick a statistics interval (week, month or semester) and hands it back to the
 * calling screen. Three fields hold the choice: ptime is "w", "m" or "s"; section is the week tab,
 * month number or semester index; yr is the year. initView fills the student header from intent
 * extras and wires the wheel pickers so that scrolling them rewrites section and yr. The click
 * handlers switch mode and reset defaults, and onQueryListener returns the three values as result
 * extras and finishes.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityAttendanceStatisticsIntervalLayoutBinding;
import com.brirevia.teacher.app.widget.calendarview.utils.CalendarUtil;
import com.brirevia.teacher.app.widget.datepickwheelview.MonthPicker;
import com.brirevia.teacher.app.widget.datepickwheelview.SemesterView;
import com.brirevia.teacher.app.widget.datepickwheelview.YearPicker;
import com.nevermore.oceans.uits.ImageLoader;
import com.orhanobut.logger.Logger;

public class AttendanceStatisticsIntervalActivity extends BaseActivity<ActivityAttendanceStatisticsIntervalLayoutBinding> {
    /**
     * Starting values equal what onSelectWeekTabListener sets for the lastOneWeek tab, so querying
     * without touching anything sends week mode with section "0".
     */
    private String ptime = "w";
    private String section = "0";
    /**
     * Element 0 of CalendarUtil.getCurrentDate() is taken as the year; it is read once, when the
     * activity object is created.
     */
    private String yr = CalendarUtil.getCurrentDate()[0] + "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_statistics_interval_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String avatarUrl = intent.getStringExtra("avatarUrl");
        String stuName = intent.getStringExtra("s_name");
        String className = intent.getStringExtra("s_className");
        String stuNum = intent.getStringExtra("s_num");
        // Only type 1 hides the student block and retitles the top bar; a missing extra reads as 0
        // and keeps the default layout.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            binding.rlMessage.setVisibility(View.GONE);
            binding.topBar.setCenterText("统计选择");
        }

        // Each header field is overwritten only when its extra is non-null and non-empty,
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(stuName)) {
            binding.stuName.setText(stuName);
        }
        if (!TextUtils.isEmpty(stuNum)) {
            binding.stuNumber.setText(stuNum);
        }
        if (!TextUtils.isEmpty(className)) {
            binding.className.setText(className);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadImage(binding.avatarImg, avatarUrl);
        }


        binding.monthPickerYear.setShowCurtainBorder(false);
        binding.monthPickerMonth.setShowCurtainBorder(false);
        binding.semesterPickerYear.setShowCurtainBorder(false);
        binding.semesterPickerSemester.setShowCurtainBorder(false);

        binding.monthPickerYear.setRequestDisallowInterceptView(binding.scrollview);
        binding.monthPickerMonth.setRequestDisallowInterceptView(binding.scrollview);
        binding.semesterPickerYear.setRequestDisallowInterceptView(binding.scrollview);
        binding.semesterPickerSemester.setRequestDisallowInterceptView(binding.scrollview);

        // The month and semester year pickers both write the shared yr field, so whichever was
        // scrolled last wins; switching mode in onSelectItemListener resets yr to the current
        // year.
        binding.monthPickerYear.setOnYearSelectedListener(new YearPicker.OnYearSelectedListener() {
            @Override
            public void onYearSelected(int year) {
                binding.monthSelectedYearText.setText(String.valueOf(year));
                yr = String.valueOf(year);
            }
        });
        binding.monthPickerMonth.setOnMonthSelectedListener(new MonthPicker.OnMonthSelectedListener() {
            @Override
            public void onMonthSelected(int month) {
                binding.monthSelectedMonthText.setText(String.valueOf(month));
                section = String.valueOf(month);
            }
        });
        binding.semesterPickerYear.setOnYearSelectedListener(new YearPicker.OnYearSelectedListener() {
            @Override
            public void onYearSelected(int year) {
                binding.semesterSelectedYearText.setText(String.valueOf(year));
                yr = String.valueOf(year);
            }
        });
        // Only the two exact semester labels are mapped; any other string updates the label text
        // but leaves section unchanged.
        binding.semesterPickerSemester.setOnSemesterSelectedListener(new SemesterView.OnSemesterSelectedListener() {
            @Override
            public void onSemesterSelected(String semester) {
                binding.semesterSelectedSemesterText.setText(semester);
                if (TextUtils.equals(semester, "上半学期")) {
                    section = "0";
                }
                if (TextUtils.equals(semester, "下半学期")) {
                    section = "1";
                }
            }
        });
    }

    /**
     * Cancelling only hides the panel; ptime, section and yr keep their values, so a later query
     * still sends the month or semester picked so far.
     */
    public void onPickerCancle(View view) {
        switch (view.getId()) {
            case R.id.monthPickerCancle:
                binding.monthIntervalTabLayout.setVisibility(View.GONE);
                break;

            case R.id.statisticsPickerCancle:
                binding.semesterIntervalTabLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void onQueryListener(View view) {
        Logger.d(ptime + "   " + section + "  " + yr);
        Intent intent = new Intent();
        intent.putExtra("ptime", ptime);
        intent.putExtra("section", section);
        intent.putExtra("year", yr);
        // The result code is the literal 2, not RESULT_OK, so the caller has to compare against 2
        // to read these extras.
        setResult(2, intent);
        finish();
    }

    /**
     * All three icons and panels are reset first so only the tapped mode ends up highlighted; an
     * id matching no case leaves every panel hidden and ptime unchanged.
     */
    public void onSelectItemListener(View view) {
        binding.weekImg.setImageResource(R.drawable.moren);
        binding.monthImg.setImageResource(R.drawable.moren);
        binding.semesterImg.setImageResource(R.drawable.moren);
        binding.weekIntervalTabLayout.setVisibility(View.GONE);
        binding.monthIntervalTabLayout.setVisibility(View.GONE);
        binding.semesterIntervalTabLayout.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.weekSelectItemLayout:
                ptime = "w";
                binding.weekImg.setImageResource(R.drawable.select);
                binding.weekIntervalTabLayout.setVisibility(View.VISIBLE);
                binding.lastOneWeekLabel.setVisibility(View.VISIBLE);
                binding.lastTwoWeekLabel.setVisibility(View.INVISIBLE);
                section = "0";
                break;

            case R.id.monthSelectItemLayout:
                ptime = "m";
                binding.monthImg.setImageResource(R.drawable.select);
                binding.monthIntervalTabLayout.setVisibility(View.VISIBLE);
                // Month mode seeds labels, pickers and fields from the current date, so, for
                // example, a month element of 7 gives section "7" until the month picker is
                // scrolled.
                binding.monthSelectedYearText.setText(CalendarUtil.getCurrentDate()[0] + "");
                binding.monthSelectedMonthText.setText(CalendarUtil.getCurrentDate()[1] + "");
                binding.monthPickerYear.setSelectedYear(CalendarUtil.getCurrentDate()[0]);
                binding.monthPickerMonth.setSelectedMonth(CalendarUtil.getCurrentDate()[1]);
                yr = CalendarUtil.getCurrentDate()[0] + "";
                section = CalendarUtil.getCurrentDate()[1] + "";
                break;

            case R.id.semesterSelectItemLayout:
                ptime = "s";
                binding.semesterImg.setImageResource(R.drawable.select);
                binding.semesterIntervalTabLayout.setVisibility(View.VISIBLE);
                binding.semesterPickerYear.setSelectedYear(CalendarUtil.getCurrentDate()[0]);
                // The default semester shown is the first half, matching section "0" under the
                // mapping in onSemesterSelected.
                binding.semesterPickerSemester.setSelectedDefaultSemester();
                binding.semesterSelectedSemesterText.setText("上半学期");
                yr = CalendarUtil.getCurrentDate()[0] + "";
                section = "0";
                break;
        }
    }

    /**
     * Only section changes here; ptime is left as is, so these tabs give a week interval only
     * after week mode was chosen. INVISIBLE keeps the hidden label's space so the tab row does not
     * shift.
     */
    public void onSelectWeekTabListener(View view) {
        switch (view.getId()) {
            case R.id.lastOneWeek:
                binding.lastOneWeekLabel.setVisibility(View.VISIBLE);
                binding.lastTwoWeekLabel.setVisibility(View.INVISIBLE);
                section = "0";
                break;

            case R.id.lastTwoWeek:
                binding.lastTwoWeekLabel.setVisibility(View.VISIBLE);
                binding.lastOneWeekLabel.setVisibility(View.INVISIBLE);
                section = "1";
                break;
        }
    }
}
