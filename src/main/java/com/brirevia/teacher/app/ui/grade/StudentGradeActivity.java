/*
 * Shows one student's results: name, grade and class, two rankings, average total score,
 * per-subject scores with progress bars, and the teacher comments for each subject. The intent
 * supplies the student id, class id and a dot-separated date. On each resume the date is converted
 * to dashes and the details are requested; the observer fills the views and keeps ei_id. The top
 * bar's right button opens a popup listing the subjects returned by getReviewSb. Choosing one
 * starts EvaluateActivity with the student id, ei_id and the chosen subject id.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.TeacherEvaluationAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ClassName;
import com.brirevia.teacher.app.bean.StudentDetailsBean;
import com.brirevia.teacher.app.bean.TeacherEvaluationOne;
import com.brirevia.teacher.app.bean.TeacherEvaluationTwo;
import com.brirevia.teacher.app.databinding.ActivityStudentGradeBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.moos.library.HorizontalProgressView;

import java.util.ArrayList;
import java.util.List;

public class StudentGradeActivity extends BaseActivity<ActivityStudentGradeBinding> implements View.OnClickListener {


    private StudentDetailsAdapter studentDetailsAdapter;
    private StudentGradeViewMode studentGradeViewMode;
    private TeacherEvaluationAdapter teAdapter;
    private ClassNameAdapter classNameAdapter;
    /**
     * Student id, read from the "c_id" extra.
     */
    private String studentId;
    /**
     * Class id from the "classId" extra (0 when absent), sent as a string when the popup requests
     * its subject list.
     */
    private int classId;
    /**
     * Set from each details response; it stays null until the first response arrives and is passed
     * to EvaluateActivity as it is.
     */
    private String ei_id;
    private String sb_id;
    private String time;


    /**
     * Must run before the observers in initView can deliver data. The subject adapter is created
     * here but only attached to a list when the popup opens.
     */
    private void initRecyclerView() {
        //课程成绩
        studentDetailsAdapter = new StudentDetailsAdapter();
        binding.rcChengjiXiangqin.setLayoutManager(new LinearLayoutManager(this));
        binding.rcChengjiXiangqin.setAdapter(studentDetailsAdapter);
        //弹窗科目列表adapter
        classNameAdapter = new ClassNameAdapter();
        //老师评价adapter
        teAdapter = new TeacherEvaluationAdapter(null);
        binding.rcTeacherEvaluate.setLayoutManager(new LinearLayoutManager(this));
        binding.rcTeacherEvaluate.setAdapter(teAdapter);

    }

    /**
     * 老师评价
     */

    private List<MultiItemEntity> initTeacherEvalyateData(StudentDetailsBean studentDetailsBean) {
        // Builds a two-level list in achieve_json order. Each subject with a non-null, non-empty
        // comment becomes a header holding subject and teacher name, with one child holding the
        // comment. Subjects whose comment is null or an empty string are left out.
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < studentDetailsBean.getAchieve_json().size(); i++) {
            StudentDetailsBean.AchieveJsonBean bean = studentDetailsBean.getAchieve_json().get(i);
            if (studentDetailsBean.getAchieve_json().get(i).getTcomment() != null) {
                String courseName = bean.getSb_name();
                String courseTeacherName = bean.getTname();
                String courseTeacherComment = bean.getTcomment();
                TeacherEvaluationOne one = new TeacherEvaluationOne(courseName, courseTeacherName);

                TeacherEvaluationTwo two = new TeacherEvaluationTwo(courseTeacherComment);
                one.addSubItem(two);
                // Only empty strings are still possible here, because null comments were filtered
                // by the outer check.
                if (!TextUtils.isEmpty(courseTeacherComment)) {
                    res.add(one);
                }
            }
        }
        return res;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_student_grade;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        studentGradeViewMode = ViewModelProviders.of(this).get(StudentGradeViewMode.class);

        // Runs before the observers are registered, so the adapters exist when the first data
        // arrives.
        initRecyclerView();

        Intent intent = getIntent();
        // Here the "c_id" key carries the student id; the class id has its own key.
        studentId = intent.getStringExtra("c_id");
        classId = intent.getIntExtra("classId", 0);
        // Dot-separated date, converted to dashes in onResume before each request.
        time = intent.getStringExtra("time");


        binding.topBarPingjia.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is shown first and the request is sent afterwards; the list fills when
                // getReviewSbl emits, through the adapter the popup has attached. Until then the
                // popup shows whatever subject list the adapter already holds.
                PopupWindows();
                studentGradeViewMode.getReviewSb(classId + "");


            }
        });

        // No loading indicator is used here; when the response or its data is null, the views keep
        // their previous content.
        studentGradeViewMode.studentDetails.observe(this, stringBaseBean -> {
            if (stringBaseBean != null && stringBaseBean.getData() != null) {
                StudentDetailsBean studentDetailsBean = stringBaseBean.getData();


                List<StudentDetailsBean.AchieveJsonBean> achieveJsonBean = studentDetailsBean.getAchieve_json();
                List<MultiItemEntity> teacherData = initTeacherEvalyateData(studentDetailsBean);

                teAdapter.setNewData(teacherData);
                studentDetailsAdapter.setNewData(achieveJsonBean);
                // Kept so that a later popup selection can pass it to EvaluateActivity.
                ei_id = stringBaseBean.getData().getEi_id();

                binding.tvGradeName.setText(studentDetailsBean.getNickname());
                // Grade name and class name are joined without a separator.
                binding.tvGradeBanji.setText(studentDetailsBean.getG_name() + studentDetailsBean.getC_name());

                binding.tvGradeNamber1.setText(studentDetailsBean.getG_ranking());
                binding.tvGradeNamber2.setText(studentDetailsBean.getC_ranking());
                // Concatenating with an empty string turns the average into text, so setText takes
                // it as a string and not as a resource id.
                binding.tvGradeNamber3.setText(studentDetailsBean.getAvg_tscore() + "");
            }
        });


        // Replaces the popup's subject list with each non-null response.
        studentGradeViewMode.getReviewSbl.observe(this, classNameBaseBean -> {
            if (classNameBaseBean != null && classNameBaseBean.getData() != null) {
                List<ClassName> classNames = classNameBaseBean.getData();
                classNameAdapter.setNewData(classNames);
            }
        });



        // Only the score list gets a collapse toggle; the teacher evaluation list is always shown.
        binding.tvGradeMore.setOnClickListener(this);
        binding.imvGradeTeacher.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_grade_more:
            case R.id.imv_grade_teacher:
                // Same toggle as on the statistics screen: VISIBLE and GONE swap, with the label
                // and an arrow rotation of 0 or 180.
                if (binding.rcChengjiXiangqin.getVisibility() == View.VISIBLE) {
                    binding.tvGradeMore.setText("展开");
                    binding.imvGradeTeacher.setRotation(0);
                    binding.rcChengjiXiangqin.setVisibility(View.GONE);
                } else if (binding.rcChengjiXiangqin.getVisibility() == View.GONE) {
                    binding.tvGradeMore.setText("折叠");
                    binding.imvGradeTeacher.setRotation(180);
                    binding.rcChengjiXiangqin.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns yyyy.mm.dd into yyyy-mm-dd for the request's "date" field. The request runs on
        // every resume, so returning from EvaluateActivity reloads the comments.
        String newTime=time.replace(".", "-");
        studentGradeViewMode.studentDetails(newTime, studentId);
    }


    public void PopupWindows() {
        // A new popup view and window are created on each click; only the subject adapter is
        // shared between them.
        View popupView = LayoutInflater.from(this).inflate(R.layout.item_popup_student, null);
        // Focusable, and with a background drawable set, so touching outside the popup or pressing
        // back dismisses it.
        PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored below the top bar's right text and shifted 175 pixels to the left.
        mPopupWindow.showAsDropDown(binding.topBarPingjia.getTvRight(), -175, 0);
        mPopupWindow.setTouchable(true);

        RecyclerView rc_popup_list = popupView.findViewById(R.id.rv_popup_list);

        rc_popup_list.setLayoutManager(new LinearLayoutManager(this));
        rc_popup_list.setAdapter(classNameAdapter);

        // The listener is set again on each open. It looks up the subject at the clicked position
        // in the adapter's current data.
        classNameAdapter.setOnItemClickListener((adapter, view, position) -> {
            String reviewClassId = classNameAdapter.getData().get(position).getSb_id();

            if (classNameAdapter.getData() != null) {
                final Intent intent = new Intent(this, EvaluateActivity.class);
                intent.putExtra("studentId", studentId);
                intent.putExtra("ei_id", ei_id);
                intent.putExtra("sb_id", reviewClassId);
                startActivity(intent);
            }

        });


    }


    /**
     * Row binder for the student's per-subject scores. It uses the same row layout, percentage
     * truncation and color bands as the class statistics screen.
     */
    public class StudentDetailsAdapter extends BaseQuickAdapter<StudentDetailsBean.AchieveJsonBean, BaseViewHolder> {
        public StudentDetailsAdapter() {
            super(R.layout.item_grade_chengji);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StudentDetailsBean.AchieveJsonBean item) {

            //课程
            helper.setText(R.id.tv_course_title, item.getSb_name());
            //课程分数
            helper.setText(R.id.tv_course_number, item.getScore());
            //课程百分比
            double a = item.getRate() * 100;
            // The rate is scaled and truncated toward zero, for example 0.599 gives 59.9 and then
            // 59, which falls in the lowest band.
            int b = new Double(a).intValue();

            HorizontalProgressView progressHorizontale = (HorizontalProgressView) helper.getView(R.id.progressView_horizontal);

            // Bands are below 60, from 60 to 84, and 85 or above, with one solid color per band.
            if (b < 60) {
                progressHorizontale.setProgress(b);
                progressHorizontale.setStartColor(Color.parseColor("#F5821F"));
                progressHorizontale.setEndColor(Color.parseColor("#F5821F"));
            } else if (b >= 60 && b < 85) {
                progressHorizontale.setProgress(b);
                progressHorizontale.setStartColor(Color.parseColor("#1FD1F5"));
                progressHorizontale.setEndColor(Color.parseColor("#1FD1F5"));
            } else if (b >= 85) {
                progressHorizontale.setProgress(b);
                progressHorizontale.setStartColor(Color.parseColor("#05C279"));
                progressHorizontale.setEndColor(Color.parseColor("#05C279"));
            }

        }
    }


    /**
     * Popup row binder that shows each subject's name; the item's sb_id is read by the click
     * listener.
     */
    public class ClassNameAdapter extends BaseQuickAdapter<ClassName, BaseViewHolder> {
        public ClassNameAdapter() {
            super(R.layout.item_class_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ClassName item) {

            helper.setText(R.id.tv_class_name, item.getName());
        }
    }


}
