/*
 * Shows attendance counts for a class, a teacher or a student. Each of the three static launchers
 * passes "type" and "id" extras, and initView copies them into the view model, labels the default
 * period and starts observing statisticsLiveData. requestData calls load, which shows the loading
 * indicator and asks the model; the observer dismisses it and fills the counts. A period chosen in
 * the picker comes back through onActivityResult, which updates the model, relabels and reloads.
 * Tapping a count opens a full-screen dialog built from the statistics field, which stays null
 * until the first response with data, so count taps before then do nothing.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import com.brirevia.teacher.app.bean.LeaveTotalDetailsBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceStatisticsDetailLayoutBinding;
import com.brirevia.teacher.app.ui.attendance.adapter.AttendanceStatisticsDetailListAdapter;
import java.util.ArrayList;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AttendanceStatisticsBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceStatisticsLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.Common;

import java.util.List;

/**
 * 考勤统计: the attendance counts of a class, a teacher or a student over a chosen period (last
 * week by default; the option row opens the period picker). Tapping a count lists its records.
 */
public class AttendanceStatisticsActivity extends BaseActivity<ActivityAttendanceStatisticsLayoutBinding> implements View.OnClickListener {

    /**
     * The default when the intent carries no "type"; in the view model it makes the request send
     * class_id instead of s_num.
     */
    public static final int TYPE_CLASS = 0;
    /**
     * Teacher is 1, as in AttendanceStudentDetailNewActivity's "type".
     */
    public static final int TYPE_TEACHER = 1;
    public static final int TYPE_STUDENT = 2;

    /**
     * onActivityResult acts only when this request code and RESULT_INTERVAL both match.
     */
    private static final int REQUEST_INTERVAL = 1;
    /**
     * The picker answers with this result code.
     */
    private static final int RESULT_INTERVAL = 2;

    private AttendanceStatisticsViewModel model;
    /**
     * The last response data with content; onClick reads its record lists, and a failed load
     * leaves the previous one in place.
     */
    private AttendanceStatisticsBean statistics;

    public static void actionByClass(Context context, String classId) {
        action(context, TYPE_CLASS, classId);
    }

    public static void actionByTeacher(Context context, String sNum) {
        action(context, TYPE_TEACHER, sNum);
    }

    public static void actionByStudent(Context context, String sNum) {
        action(context, TYPE_STUDENT, sNum);
    }

    /**
     * The id is a class id for TYPE_CLASS and a person's number otherwise, which matches how the
     * view model names the parameter.
     */
    private static void action(Context context, int type, String id) {
        Intent intent = new Intent(context, AttendanceStatisticsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_statistics_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        model = ViewModelFactory.provide(this, AttendanceStatisticsViewModel.class);
        binding.setModel(model);
        binding.setListener(this);
        model.type.set(getIntent().getIntExtra("type", TYPE_CLASS));
        model.id.set(getIntent().getStringExtra("id"));
        binding.topBar.setCenterText("考勤统计");
        // Hidden until a response that carries class_info arrives.
        binding.infoLayout.setVisibility(View.GONE);
        // Uses the model's starting period: ptime "w" with section "0" gives "最近一周".
        showOption();
        model.statisticsLiveData.observe(this, bean -> {
            // Dismissed even when the response is empty, so the indicator never stays up; the
            // counts change only when data is present.
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                showStatistics(bean.getData());
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        load();
    }

    private void load() {
        showLoading("");
        model.getStatistics();
    }

    private void showStatistics(AttendanceStatisticsBean data) {
        statistics = data;
        AttendanceStatisticsBean.ClassInfo info = data.class_info;
        // With no class_info the header is hidden rather than left showing an earlier class.
        if (info != null) {
            binding.infoLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(binding.avatarImg, info.avatar, R.drawable.image_head);
            binding.titleText.setText(info.class_name);
            // With no teacher name the subtitle is blank instead of a bare "班主任：" label.
            binding.subTitleText.setText(TextUtils.isEmpty(info.teacher_name) ? "" : "班主任：" + info.teacher_name);
            binding.countText.setText(String.format("%d人", info.student_count));
        } else {
            binding.infoLayout.setVisibility(View.GONE);
        }
        // Each label puts its name over its number; count() turns a missing value into "0", so a
        // null l_num shows "请假\n0".
        binding.yNumberText.setText("应出勤\n" + count(data.getA_day()));
        binding.shijiNumberText.setText("实际出勤\n" + count(data.getS_day()));
        binding.yiChangNumberText.setText("异常\n" + count(data.getAbnormal_num()));
        binding.kuangkeNumberText.setText("旷课\n" + count(data.getCut_num()));
        binding.chiDaoNumberText.setText("迟到\n" + count(data.getLate_num()));
        binding.zaoTuiNumberText.setText("早退\n" + count(data.getEl_num()));
        binding.qingJiaNumberText.setText("请假\n" + count(data.getL_num()));
    }

    private static String count(String num) {
        return TextUtils.isEmpty(num) ? "0" : num;
    }

    /**
     * Describes the chosen period: for "w" section 0 is the last week and 1 the last two weeks;
     * for "m" it is the month; for "s" 0 is the first half of the year's semesters, 1 the second.
     */
    private void showOption() {
        String section = model.section.get();
        String text;
        switch (model.ptime.get()) {
            case "m":
                text = String.format("%s年%s月", model.year.get(), section);
                break;
            case "s":
                text = String.format("%s年%s", model.year.get(), "0".equals(section) ? "上半学期" : "下半学期");
                break;
            default:
                // Any ptime other than "m" and "s", including "w", lands here.
                text = "0".equals(section) ? "最近一周" : "最近两周";
                break;
        }
        binding.statisticsOptionText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Checked before the statistics check, so the picker opens even before any data has
        // loaded.
        if (v == binding.optionLayout) {
            Intent intent = new Intent(this, AttendanceStatisticsIntervalActivity.class);
            // Type 1 leaves out the picker's student banner, which has nothing to show here.
            intent.putExtra("type", 1);
            startActivityForResult(intent, REQUEST_INTERVAL);
            return;
        }
        if (statistics == null) {
            return;
        }
        // Only these five counts have record lists; any other view that reaches here does nothing.
        if (v == binding.yiChangLayout) {
            showRecords("异常", statistics.getAbnormal_info());
        } else if (v == binding.kuangKeLayout) {
            showRecords("旷课", statistics.getCut_info());
        } else if (v == binding.chiDaoLayout) {
            showRecords("迟到", statistics.getLate_info());
        } else if (v == binding.zaoTuiLayout) {
            showRecords("早退", statistics.getEl_info());
        } else if (v == binding.qingJiaLayout) {
            showRecords("请假", statistics.getL_info());
        }
    }

    /**
     * The records of one count in the detail layout: the class header, the count, and a row a
     * record. The server lists each record as "name date [time]".
     */
    private void showRecords(String title, List<String> records) {
        // An empty or missing list shows a toast such as "暂无迟到记录" and opens no dialog.
        if (records == null || records.isEmpty()) {
            Common.showToast("暂无" + title + "记录");
            return;
        }
        // A fresh binding on each tap, kept apart from the activity's own layout.
        ActivityAttendanceStatisticsDetailLayoutBinding detail = ActivityAttendanceStatisticsDetailLayoutBinding.inflate(getLayoutInflater());
        detail.topBar.setCenterText(title);
        // The header is copied from the views as last shown, so it matches the summary screen.
        detail.infoLayout.setVisibility(binding.infoLayout.getVisibility());
        detail.titleText.setText(binding.titleText.getText());
        detail.subTitleText.setText(binding.subTitleText.getText());
        detail.countText.setText(binding.countText.getText());
        detail.typeText.setText(title);
        detail.typeCountText.setText(String.format("%d次", records.size()));
        List<LeaveTotalDetailsBean> rows = new ArrayList<>();
        for (String record : records) {
            // A limit of 2 splits only at the first space: "A x y" gives nickname "A" and
            // clockDate "x y", and a record with no space becomes a nickname with an empty date.
            String[] parts = record.split(" ", 2);
            LeaveTotalDetailsBean row = new LeaveTotalDetailsBean();
            row.nickname = parts[0];
            row.clockDate = parts.length > 1 ? parts[1] : "";
            row.atte_type = title;
            rows.add(row);
        }
        // Type 0 (a class) shows whose record each row is.
        AttendanceStatisticsDetailListAdapter adapter = new AttendanceStatisticsDetailListAdapter(model.type.get());
        detail.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detail.recyclerView.setAdapter(adapter);
        adapter.setNewData(rows);
        // Each tap creates a new dialog that fills the screen and acts as the detail page.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(detail.getRoot());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as the cancel result a back press returns, and a null intent
        // leave the period unchanged.
        if (requestCode == REQUEST_INTERVAL && resultCode == RESULT_INTERVAL && data != null) {
            // The model is updated first because showOption and load both read it.
            model.ptime.set(data.getStringExtra("ptime"));
            model.section.set(data.getStringExtra("section"));
            model.year.set(data.getStringExtra("year"));
            showOption();
            load();
        }
    }
}
