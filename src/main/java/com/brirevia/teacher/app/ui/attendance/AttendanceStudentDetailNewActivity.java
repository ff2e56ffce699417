/*
 * Shows one person's attendance: a header with name, number and class (or, for type 1, the
 * logged-in account's nickname, avatar and mobile), a week/month calendar that folds, and a paged
 * list of attendance records for the chosen day. The calendar can be moved by the year-month
 * picker, the "today" labels or direct paging. Its change listener then asks the view model for
 * that day's time sheet, reloads page 1 of the list and requests the month's sheet. The view
 * model's data LiveData fills the list, and monthTimeSheetResponse marks signed-in days as
 * calendar points. initView creates mModel before initRecyclerView and initCalendar, because their
 * listeners and observers read it.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.AttendanceStudentDetailInfoListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AttendanceStudentInfoBean;
import com.brirevia.teacher.app.bean.MonthTimeSheetBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceStudentDetailNewLayoutBinding;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.Utils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.CustomTopBar;
import com.brirevia.teacher.app.widget.calendarview.listener.OnPagerChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.nevermore.oceans.uits.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.calendar.SPCalendarAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * @Description 班级考勤--学生考勤--学生考勤列表
 */
public class AttendanceStudentDetailNewActivity extends BaseActivity<ActivityAttendanceStudentDetailNewLayoutBinding> implements View.OnClickListener, OnPagerChangeListener, TimePicker.OnTimeSelectListener {
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private AttendanceStudentDetailModel mModel;
    AttendanceStudentDetailInfoListAdapter studentInfoListAdapter;
    private TimePicker mTimePicker;
    /**
     * Replaced in initView by the "s_num" extra, which is null if the intent lacks it; every
     * time-sheet request and the statistics screen use this value.
     */
    private String currStuNum = "";
    private String sName = "";
    private  String sClassName = "";
    private String avatarUrl;
    SPCalendarAdapter mSPCalendarAdapter;
    /**
     * Shared by the two "today" labels. It updates the month header and date line at once, but it
     * does not request records itself; day data is loaded only by the calendar change listener set
     * in initCalendar.
     */
    View.OnClickListener mToTodayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DateTime time = new DateTime();
            binding.attenCurrYearMonth.setText(time.getYear() + "年" + time.getMonthOfYear() + "月");
            binding.showDateText.setText(getDate(time.getMillis()));
            binding.calendar.jumpDate(DateUtils.longTime2StringTime(time.getMillis(),"yyyy-MM-dd"));
            // Same styling rule as in onCalendarChange: orange circle with white text for the
            // current day, grey on white otherwise.
            if (DateUtils.isCurrentDay(time.getMillis())) {
                binding.todayLabel.setTextColor(getResources().getColor(R.color.white));
                binding.todayLabel.setBackgroundResource(R.drawable.bg_circle_orange);
            } else {
                binding.todayLabel.setTextColor(getResources().getColor(R.color.color_999999));
                binding.todayLabel.setBackgroundResource(R.drawable.bg_circle_white_c2);
            }
        }
    };
    /**
     * Builds the date line as the yyyy-MM-dd text, a space, then whatever DateUtils.getDayOfWeek
     * returns for the same millis.
     */
    private String getDate(long dateMillis){
        return String.format("%s %s", DateUtils.longTime2StringTime(dateMillis, "yyyy-MM-dd"), DateUtils.getDayOfWeek(dateMillis));
    }

    private void initCalendar() {
        binding.calendar.setWeekHoldEnable(true);
        // The adapter is kept in a field so the month time-sheet observer in initView can hand it
        // the dates to mark.
        binding.calendar.setCalendarAdapter(mSPCalendarAdapter = new SPCalendarAdapter());
        binding.calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState state) {
                // Reads the state from the calendar rather than the callback argument. Week view
                // gets rotation 0 and month view 180, the same values the arrow click handler
                // sets.
                if (binding.calendar.getCalendarState() == CalendarState.WEEK) {
                    binding.calendarArrowImage.setRotation(0.0f);
                } else {
                    binding.calendarArrowImage.setRotation(180.0f);
                }
            }
        });
        binding.calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // This listener is the one place that loads a day's data. LocalDate.toString gives
                // the yyyy-MM-dd form sent with the student number.
                mModel.checkTimeSheet(currStuNum,localDate.toString());
                binding.showDateText.setText(getDate(localDate.toDate().getTime()));
                // The tag keeps the yyyy-MM-dd string so show() can parse it back and open the
                // picker on the selected day.
                binding.showDateText.setTag(DateUtils.longTime2StringTime(localDate.toDate().getTime(),"yyyy-MM-dd"));
                if (DateUtils.isCurrentDay(localDate.toDate().getTime())) {
                    binding.todayLabel.setTextColor(getResources().getColor(R.color.white));
                    binding.todayLabel.setBackgroundResource(R.drawable.bg_circle_orange);
                } else {
                    binding.todayLabel.setTextColor(getResources().getColor(R.color.color_999999));
                    binding.todayLabel.setBackgroundResource(R.drawable.bg_circle_white_c2);
                }
//                获取考勤图片集合
                mModel.firstPage();
                // Only the month number is sent, as a string, so month 3 becomes "3"; the year is
                // not passed.
                mModel.getMonthTimesheetList(String.valueOf(month));
            }
        });
        binding.calendarArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between week and month; the state listener in this method sets the same
                // arrow rotation again once the calendar reports its new state.
                if (binding.calendar.getCalendarState() == CalendarState.WEEK) {
                    binding.calendarArrowImage.setRotation(180.0f);
                    binding.calendar.toMonth();
                } else {
                    binding.calendarArrowImage.setRotation(0.0f);
                    binding.calendar.toWeek();
                }
            }
        });
    }

    private void initRecyclerView() {
        // The RecyclerView inside the srlFresh refresh layout; both are finished together in the
        // data observer below.
        binding.attendStuDetailSwipeRefreshView.setLayoutManager(new LinearLayoutManager(this));
        binding.attendStuDetailSwipeRefreshView.addItemDecoration(ItemDecor.Companion.horizontal1px(getActivity()));
        binding.attendStuDetailSwipeRefreshView.setAdapter(studentInfoListAdapter = new AttendanceStudentDetailInfoListAdapter(R.layout.item_attendance_student_detail_info_layout));
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mModel.firstPage();
            }
        });
        studentInfoListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the view model's page; if that page fails, the observer steps the page
                // back so the next scroll asks for it again.
                mModel.nextPage();
            }
        }, binding.attendStuDetailSwipeRefreshView);
        // Turns off load-more while the first page does not fill the list, so a short list does
        // not trigger an immediate nextPage.
        studentInfoListAdapter.disableLoadMoreIfNotFullPage(binding.attendStuDetailSwipeRefreshView);
        mModel.data.observe(this, currSelectClassBeanResponse -> {
            if (currSelectClassBeanResponse != null && currSelectClassBeanResponse.isSuccess()) {
                // Page 1 replaces the adapter data and higher pages append. For example, after
                // firstPage and two nextPage calls the page is 3, and the result is added below
                // the earlier rows.
                if (mModel.page.get() == 1) {
                    studentInfoListAdapter.setNewData(currSelectClassBeanResponse.getData());
                } else {
                    studentInfoListAdapter.addData(currSelectClassBeanResponse.getData());
                }
                // Only an empty page turns load-more off, so after the last full page one more
                // request is made and returns nothing.
                studentInfoListAdapter.setEnableLoadMore(currSelectClassBeanResponse.getData().size() == 0 ? false : true);
            } else if (mModel.page.get() > 1) {
                mModel.page.set(mModel.page.get() - 1);
            }
            // Both the pull-to-refresh and load-more spinners are stopped whatever the outcome, so
            // neither stays spinning after an error.
            binding.srlFresh.finishRefresh();
            studentInfoListAdapter.loadMoreComplete();
        });
    }

    private void initTimePicker() {
        Calendar cal = Calendar.getInstance();
        DefaultCenterDecoration decor = new DefaultCenterDecoration(this);
        decor.setLineColor(Color.parseColor("#999999")).setLineWidth(1).setMargin(Util.dip2px(this, 10), Util.dip2px(this, -3), Util.dip2px(this, 10), Util.dip2px(this, -3));

        Date startDate = new Date(System.currentTimeMillis());
        // The picker starts on the current time. This activity is its select listener, so the
        // chosen date arrives in onTimeSelect.
        mTimePicker = new TimePicker.Builder(this, 7, this).setSelectedDate(startDate.getTime()).setInterceptor((PickerView view) -> {
            view.setVisibleItemCount(3);
            view.setCenterDecoration(decor);
            view.setColor(Color.parseColor("#000000"), Color.parseColor("#999999"));
            // Each column's tag is cast to int; only columns tagged 1 or 2 wrap around when
            // scrolled past their ends.
            int id = (int) view.getTag();
            if (id == 1 || id == 2) {
                view.setIsCirculation(true);
            }
        }).create();
        // A CustomTopBar built on the picker's root layout replaces the default top bar, with a
        // 1px light divider.
        CustomTopBar customTopBar = new CustomTopBar(mTimePicker.getRootLayout());
        customTopBar.setDividerHeight(1).setDividerColor(Color.parseColor("#eeeeee"));
        mTimePicker.setTopBar(customTopBar);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_student_detail_new_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
//        接收传递过来的数据,并展示在用户名,学号,和所在班级信息中
        Intent intent = getIntent();
        // Any of these extras may be null; the header fields are set only for non-empty values,
        // and the layout's defaults stay otherwise.
        currStuNum = intent.getStringExtra("s_num");
        sName = intent.getStringExtra("s_name");
        sClassName = intent.getStringExtra("s_className");
        avatarUrl = intent.getStringExtra("avatarUrl");
        Boolean isGoneInfoLayout = intent.getBooleanExtra("isGoneInfoLayout",false);
        int type =  intent.getIntExtra("type",0);
        // Type 1 shows the logged-in account from AccountHelper; any other type, including the
        // default 0, shows the person passed in the extras.
        if (type == 1){
            binding.topBar.setCenterText("我的考勤");
            // The remote avatar is loaded only with a network connection; without one, a bundled
            // drawable is shown instead.
            if (Utils.isNetworkConnected(this)){
                binding.attenDetailHeadAvatarImg.setImageURL(AccountHelper.getHeadPicPath());
            }else {
                binding.attenDetailHeadAvatarImg.setImageResource(R.drawable.pinglun);
            }
            binding.attenDetailName.setText(AccountHelper.getUserNick());
            if (!TextUtils.isEmpty(currStuNum)){
                binding.attenDetailNumber.setText(currStuNum);
            }
            // The class label and value are reused to show the account's mobile number.
            binding.attenDetailCls.setText("手机号:");
            binding.attenDetailClsName.setText(AccountHelper.getMobile());
        }else {
            if (!TextUtils.isEmpty(sName)){
                binding.attenDetailName.setText(sName);
            }
            if (!TextUtils.isEmpty(currStuNum)){
                binding.attenDetailNumber.setText(currStuNum);
            }
            if (!TextUtils.isEmpty(sClassName)){
                binding.attenDetailClsName.setText(sClassName);
            }
            ImageLoader.loadImage(binding.attenDetailHeadAvatarImg, avatarUrl);
        }

        // Must run before the init calls below, because initRecyclerView observes mModel.data and
        // the calendar listener calls mModel.
        mModel = ViewModelFactory.provide(this, AttendanceStudentDetailModel.class);
        binding.setViewModel(mModel);
        binding.setListener(this);
        initTimePicker();
        initRecyclerView();
        initCalendar();

        studentInfoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The view model's a_id is set and the image and list requests are issued before
                // the URL check, so they run even when the record has no picture.
                AttendanceStudentInfoBean item = ((AttendanceStudentInfoBean) adapter.getData().get(position));
                String photoUrl = item.getImgUrl();
                binding.getViewModel().a_id.set(item.getId() + "");
                binding.getViewModel().checkTimeImg();
//                获取考勤图片集合
                mModel.firstPage();
                if (TextUtils.isEmpty(photoUrl)) {
                    Toast.makeText(AttendanceStudentDetailNewActivity.this, "无图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    PhotoPreviewUtils.show(AttendanceStudentDetailNewActivity.this.getActivity(), photoUrl);
                }
            }
        });

        binding.topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is captured from initView. Type 1 opens the teacher statistics and any
                // other type opens the student statistics, both for currStuNum.
                if (type == 1){
                    AttendanceStatisticsActivity.actionByTeacher(AttendanceStudentDetailNewActivity.this.getActivity(),currStuNum);
                }else {
                    AttendanceStatisticsActivity.actionByStudent(AttendanceStudentDetailNewActivity.this.getActivity(),currStuNum);
                }
            }
        });

        binding.showDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        binding.kqxiLabel.setOnClickListener(mToTodayListener);
        binding.todayLabel.setOnClickListener(mToTodayListener);

        // Collects the dates of entries with status 1 and sets them as calendar points. A null,
        // failed or empty response leaves the previous points in place.
        mModel.monthTimeSheetResponse.observe(this, listBaseBean -> {
            if (listBaseBean != null && listBaseBean.isSuccess()) {
                List<MonthTimeSheetBean> data = listBaseBean.getData();
                List<String> points = new ArrayList<>();
                if (data!= null && data.size()>0){
                    for (MonthTimeSheetBean sheetBean : data){
                        if (sheetBean.status == 1){ // 签到成功,显示日期图片
                            points.add(sheetBean.date);
                        }
                    }
                    mSPCalendarAdapter.setPoints(points);
                    // The Handler is created on the main thread in initView, so notifyCalendar
                    // runs there 300 ms after the points are set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.calendar.notifyCalendar();
                        }
                    },300);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached through binding.setListener(this); this id opens the same date picker as
            // tapping the date line.
            case R.id.ll_choose_year:
                //选择页面
                show();
                break;
            case R.id.lastMonthImg:
                //上一月
                break;
            case R.id.nextMonthImg:
                //下一月
                break;
        }
    }

    @Override
    public void onPagerChanged(int[] date) {
        String attenTextStr = date[0] + "年" + date[1]++ + "月";
        binding.attenCurrYearMonth.setText(attenTextStr);
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        // Updates the header and date line and jumps the calendar; the today-label style and the
        // day's records are left to the calendar change listener.
        DateTime time = new DateTime(date.getTime());
        binding.attenCurrYearMonth.setText(time.getYear() + "年" + time.getMonthOfYear() + "月");
        binding.showDateText.setText(getDate(time.getMillis()));
        binding.calendar.jumpDate(DateUtils.longTime2StringTime(time.getMillis(),"yyyy-MM-dd"));
    }

    /**
     * Returns without showing anything until initTimePicker has run.
     */
    void show() {
        if (mTimePicker == null) {
            return;
        }
        try{
            String tag = (String) binding.showDateText.getTag();
            // The tag is null until the calendar first reports a change, so the picker then opens
            // on the current time.
            if (tag == null || tag.equals("")) {
                mTimePicker.setSelectedDate(System.currentTimeMillis());
            } else {
                mTimePicker.setSelectedDate(DateUtils.stringTime2LongTime(tag,"yyyy-MM-dd"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        mTimePicker.show();
    }
}
