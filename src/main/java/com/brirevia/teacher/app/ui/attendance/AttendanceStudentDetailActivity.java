/*
 * Shows one student's attendance records for a chosen day, with a month calendar as the list
 * header above them. The launching intent supplies the student number, name, class name, avatar
 * URL and a type flag, and the header card is filled from these values. When a day is chosen, the
 * calendar turns it into a zero-padded date string. That string goes to
 * AttendanceStudentDetailModel before the paging helper starts; the helper holds the model as its
 * request source. Loaded records come back through the model's data LiveData and are passed to the
 * helper, with a placeholder row when the day has none. Tapping a record's image button opens a
 * zoomable overlay, which the close button removes.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceStudentDetailInfoListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceStudentInfoBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceStudentDetailLayoutBinding;
import com.brirevia.teacher.app.databinding.ItemAttendanceCalendarRecyclerHeadLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.ZoomImageView;
import com.brirevia.teacher.app.widget.calendarview.bean.DateBean;
import com.brirevia.teacher.app.widget.calendarview.listener.OnPagerChangeListener;
import com.brirevia.teacher.app.widget.calendarview.listener.OnSingleChooseListener;
import com.brirevia.teacher.app.widget.calendarview.utils.CalendarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.nevermore.oceans.uits.ImageLoader;
import com.nevermore.oceans.widget.TopBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AttendanceStudentDetailActivity extends BaseActivity<ActivityAttendanceStudentDetailLayoutBinding>
        implements View.OnClickListener, OnPagerChangeListener {

    ItemAttendanceCalendarRecyclerHeadLayoutBinding headBinding;
    /**
     * Today's date as year, month and day in indexes 0, 1 and 2; it sets the calendar's range, its
     * first month and selected day, and the first query.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    private String currStuNum = "";
    private AttendanceStudentDetailModel mModel;
    private String sName = "";
    private String sClassName = "";
    private String avatarUrl;
    private PagingLoadHelper helper;
    /**
     * Overlay image view for the record image now on screen; a new one is created on each image
     * tap and removed by the close button.
     */
    private ZoomImageView zoomImageView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_student_detail_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        currStuNum = intent.getStringExtra("s_num");
        sName = intent.getStringExtra("s_name");
        sClassName = intent.getStringExtra("s_className");
        avatarUrl = intent.getStringExtra("avatarUrl");
        // Type 1 hides the message row, retitles the top bar and sends the statistics button to
        // the teacher entry; any other value, including the default 0, keeps the student layout.
        int type =intent.getIntExtra("type",0);

        if (type == 1){

            binding.rlMessage.setVisibility(View.GONE);
            binding.topBar.setCenterText("我的考勤");
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadImage(binding.attenDetailHeadAvatarImg, avatarUrl);
        }
        // Inflated against the RecyclerView for its layout params but not attached; it joins the
        // list as the adapter header below, so the calendar scrolls with the records.
        headBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_attendance_calendar_recycler_head_layout,
                binding.attendStuDetailSwipeRefreshView.getRecyclerView(), false);

        mModel = ViewModelFactory.provide(this, AttendanceStudentDetailModel.class);
        binding.setViewModel(mModel);
        binding.setListener(this);

        helper = new PagingLoadHelper(binding.attendStuDetailSwipeRefreshView, mModel);

        AttendanceStudentDetailInfoListAdapter infoListAdapter =
                new AttendanceStudentDetailInfoListAdapter(R.layout.item_attendance_student_detail_info_layout);

        binding.attendStuDetailSwipeRefreshView.setAdapter(infoListAdapter);

        if (!TextUtils.isEmpty(sName)) {
            binding.attenDetailName.setText(sName);

        }
        if (!TextUtils.isEmpty(currStuNum)) {
            binding.attenDetailNumber.setText(currStuNum);

        }
        if (!TextUtils.isEmpty(sClassName)) {
            binding.attenDetailClsName.setText(sClassName);

        }

        infoListAdapter.addHeaderView(headBinding.getRoot());

        // The selectable range runs from the first month of 2010 to December of the current year,
        // but never ends before December 2025; the calendar opens on the current month with today
        // selected.
        headBinding.calendar.setStartEndDate("2010.1", Math.max(2025, cDate[0]) + ".12")
                .setDisableStartEndDate("2016.10.10", "2028.10.10")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();

        String datestr = cDate[0] + "年" + cDate[1] + "月";

        headBinding.attenCurrYearMonth.setText(datestr);

        headBinding.showDateText.setText(cDate[0] + "-" + cDate[1] + "-" + cDate[2]);

        headBinding.calendar.setOnPagerChangeListener(this);

        headBinding.lastMonthImg.setOnClickListener(this);
        headBinding.nextMonthImg.setOnClickListener(this);

        getLayoutInflater().inflate(R.layout.item_dialog_show_img_layout, null);

        // Only the row's image button reacts here. It stores the row id in the model as a_id, asks
        // for that record's time image and restarts paging. Only after that does it check whether
        // there is a URL to show.
        infoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.atten_click_img_view) {

                    AttendanceStudentInfoBean bean = (AttendanceStudentInfoBean) adapter.getData().get(position);
                    String imgUrl = bean.getImgUrl();
                    binding.getViewModel().a_id.set(bean.getId() + "");
                    binding.getViewModel().checkTimeImg();
                    helper.start();


                    // With no image URL a short toast is shown and no overlay opens.
                    if( TextUtils.isEmpty(imgUrl))
                    {
                        Toast.makeText(AttendanceStudentDetailActivity.this,"无图片",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    binding.imgLayout.setVisibility(View.VISIBLE);
                    // A new zoom view is made on each tap and sized from the container's layout
                    // params, so each open adds one view, which the close case in onClick removes.
                    zoomImageView = new ZoomImageView(AttendanceStudentDetailActivity.this);
                    zoomImageView.setLayoutParams(binding.rlImgContainer.getLayoutParams());
                    binding.rlImgContainer.addView(zoomImageView);

                    ImageLoader.loadImage(zoomImageView, imgUrl);
                }
            }
        });
        headBinding.calendar.setOnSingleChooseListener(new OnSingleChooseListener() {

            @Override
            public void onSingleChoose(View view, DateBean date) {

                // Builds the query date with month and day padded to two digits, so month 3 and
                // day 5 give "03-05" after the unpadded year, while the label set below keeps the
                // unpadded numbers.
                String year = date.getSolar()[0] + "-";
                String month = date.getSolar()[1] + "-";

                if (date.getSolar()[1] < 10) {
                    month = "0" + date.getSolar()[1] + "-";
                }

                String day =date.getSolar()[2] +"";

                if (date.getSolar()[2]<10)
                {
                    day="0"+date.getSolar()[2];
                }

                String currDateStr = year + month + day;

                // checkTimeSheet only stores the student number and date, so it has to run before
                // helper.start() for the reload to query the chosen day.
                mModel.checkTimeSheet(currStuNum,currDateStr);
                helper.start();

                headBinding.showDateText.setText(date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2]);
            }
        });

        TopBar topBar=findViewById(R.id.top_bar);

        // The right top-bar button opens statistics for the same student number, through the
        // teacher or student entry chosen by type.
        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( type == 1)
                {
                    AttendanceStatisticsActivity.actionByTeacher(getActivity(),currStuNum);
                }

                else
                {
                    AttendanceStatisticsActivity.actionByStudent(getActivity(),currStuNum);
                }

            }
        });

        mModel.data.observe(this, new Observer<BaseBean<List<AttendanceStudentInfoBean>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<AttendanceStudentInfoBean>> listBaseBean) {
                // Responses that are null or have a status other than 200 are ignored, and the
                // list stays as it was.
                if (listBaseBean != null && listBaseBean.getStatus() == 200) {
                    Logger.d(listBaseBean.getMessage() + (listBaseBean.getData() == null || listBaseBean.getData().isEmpty()));
                    List<AttendanceStudentInfoBean> list = listBaseBean.getData();
                    if( list!= null && !list.isEmpty())
                    {
                        helper.onComplete(list);
                        return;
                    }

                    // No records: show a single placeholder item marked as empty
                    List<AttendanceStudentInfoBean> lists = new ArrayList<>();

                    AttendanceStudentInfoBean infoBean = new AttendanceStudentInfoBean();

                    infoBean.setEmpty(true);

                    lists.add(infoBean);

                    helper.onComplete(lists);
                }
            }
        });

        // Same padding as the day-choice listener, applied to today's date for the first load when
        // the screen opens.
        String initDate = cDate[0] + "-";

        String month="";

        if (cDate[1] < 10) {

            month=("0"+cDate[1]+"-");
        } else
        {
            month=(cDate[1]+"-");
        }

        String day="";

        day=cDate[2]+"";

        if (cDate[2]<10)
        {
            day="0"+cDate[2];
        }
        String currDateStr=initDate+month+day;

        // The first load needs the same order: store the student number and date, then start the
        // helper.
        mModel.checkTimeSheet(currStuNum,currDateStr);

        helper.start();


    }


    /**
     * The month arrows page the calendar, and its pager listener then rewrites the year-month
     * label; the close button removes the current zoom view, if any, and hides the overlay.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lastMonthImg:
                headBinding.calendar.lastMonth();

                break;

            case R.id.nextMonthImg:
                headBinding.calendar.nextMonth();

                break;

            case R.id.iv_close_image:
                if (zoomImageView != null)
                    binding.rlImgContainer.removeView(zoomImageView);
                binding.imgLayout.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onPagerChanged(int[] date) {
        // date[0] is the year and date[1] the month of the page now shown.
        String datestr = date[0] + "年" + date[1]++ + "月";
        headBinding.attenCurrYearMonth.setText(datestr);
    }


}
