/*
 * Shows a class's score statistics: per-subject average scores as colored progress bars and a list
 * of exams with their dates. On each resume it shows a loading indicator and asks the view model
 * for the class passed in the "c_id" extra. The observer registered in initView then fills both
 * lists, the date label and the exam count. The top bar's right button opens a date-range dialog
 * that requests the same data for the chosen range. Tapping a section's text or arrow collapses or
 * expands that section's list.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.StatisticalScoresBean;
import com.brirevia.teacher.app.databinding.ActivityScoresStatisticalBinding;
import com.brirevia.teacher.app.dialog.timeselectdialog.DoubleTimeSelectDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.moos.library.HorizontalProgressView;

import java.util.List;

public class StatisticalScoresActivity extends BaseActivity<ActivityScoresStatisticalBinding> implements View.OnClickListener {


    /**
     * Obtained through ViewModelProviders in initView, so the same instance and its live data are
     * kept across configuration changes.
     */
    private StatistiaclScoresViewModel statistiaclScoresViewModel;
    private GradelAdapter gradelAdapter;
    private ExanInfoAdapter exanInfoAdapter;
    /**
     * Class id sent with every statistics request; it is 0 when the "c_id" extra is absent.
     */
    private int classId;
    /**
     * Initial range handed to the date dialog only when it is first built; later changes to these
     * fields do not reach an already created dialog.
     */
    public String defaultWeekBegin;
    public String defaultWeekEnd;
    /**
     * Built lazily on the first picker open and then reused, so its listeners are attached only
     * once.
     */
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_scores_statistical;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        statistiaclScoresViewModel = ViewModelProviders.of(this).get(StatistiaclScoresViewModel.class);
         classId = getIntent().getIntExtra("c_id",0);

        //头部点击事件
        binding.topBarlll.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
        //成绩adapter
        gradelAdapter = new GradelAdapter();
        binding.rcChengjiXiangqin.setLayoutManager(new LinearLayoutManager(this));
        binding.rcChengjiXiangqin.setAdapter(gradelAdapter);
        //考试信息adapter
        exanInfoAdapter = new ExanInfoAdapter();
        binding.rcTeacherEvaluate.setLayoutManager(new LinearLayoutManager(this));
        binding.rcTeacherEvaluate.setAdapter(exanInfoAdapter);


        // The loading indicator is dismissed before the null checks, so it clears even when the
        // response or its data is null; in that case the views keep their previous content.
        statistiaclScoresViewModel.statistiaclScores.observe(this, stringBaseBean -> {
            dismissLoading();
            if (stringBaseBean != null && stringBaseBean.getData() != null) {
                StatisticalScoresBean statisticalScoresBean = stringBaseBean.getData();

                final List<StatisticalScoresBean.AvgScoreBean> avgScoreBean = statisticalScoresBean.getAvg_score();
                final List<StatisticalScoresBean.ExamBean> examBean = statisticalScoresBean.getExam();

                //时间赋值

                for (int i = 0; i < examBean.size(); i++) {
                    String begin = examBean.get(0).getExam_time();
                    String end = examBean.get(examBean.size() - 1).getExam_time();
                    binding.tvScpresTime.setText(end.replace("-", ".") + " - " + begin.replace("-", "."));
                }
                gradelAdapter.setNewData(avgScoreBean);
                exanInfoAdapter.setNewData(examBean);

                // The header counts the exams received; for example, three exams give the header
                // text with 3 in it.
                int scroes = examBean.size();

                binding.tvScoresNumber.setText("考试信息（" + scroes + ")");


            }
        });

        // The text and arrow of each section share one handler in onClick, so either one toggles
        // that section.
        binding.tvZhankai1.setOnClickListener(this);
        binding.tvZhankai2.setOnClickListener(this);
        binding.imvGradeMore.setOnClickListener(this);
        binding.imvGradeMore1.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each toggle flips between VISIBLE and GONE and sets the matching label and arrow
        // rotation (0 when collapsed, 180 when open); a list in any other visibility state is left
        // as it is.
        switch (v.getId()) {
            case R.id.tv_zhankai1:
            case R.id.imv_grade_more:
                if (binding.rcChengjiXiangqin.getVisibility() == View.VISIBLE) {
                    binding.tvZhankai1.setText("展开");
                    binding.imvGradeMore.setRotation(0);
                    binding.rcChengjiXiangqin.setVisibility(View.GONE);
                } else if (binding.rcChengjiXiangqin.getVisibility() == View.GONE) {
                    binding.tvZhankai1.setText("折叠");
                    binding.imvGradeMore.setRotation(180);
                    binding.rcChengjiXiangqin.setVisibility(View.VISIBLE);
                }
                break;
            // This empty case falls through, so tv_zhankai2 shares the handling of
            // imv_grade_more_1.
            case R.id.tv_zhankai2:

            case R.id.imv_grade_more_1:
                if (binding.rcTeacherEvaluate.getVisibility() == View.VISIBLE) {
                    binding.tvZhankai2.setText("展开");
                    binding.imvGradeMore1.setRotation(0);
                    binding.rcTeacherEvaluate.setVisibility(View.GONE);
                } else if (binding.rcTeacherEvaluate.getVisibility() == View.GONE) {
                    binding.tvZhankai2.setText("折叠");
                    binding.imvGradeMore1.setRotation(180);
                    binding.rcTeacherEvaluate.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, and requests only by class
        // id, so a range picked in the dialog is replaced by this default request.
        showLoading("加载中");
        statistiaclScoresViewModel.statistiaclScores(classId);
    }


    /**
     * Row binder for per-subject averages: subject name, score and a progress bar whose color
     * depends on the rate band.
     */
    public class GradelAdapter extends BaseQuickAdapter<StatisticalScoresBean.AvgScoreBean, BaseViewHolder> {
        public GradelAdapter() {
            super(R.layout.item_grade_chengji);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StatisticalScoresBean.AvgScoreBean item) {
            //课程名
            helper.setText(R.id.tv_course_title, item.getSb_name());
            //课程分数
            helper.setText(R.id.tv_course_number, item.getScore() + "");
            //课程百分比
            double a = item.getRate() * 100;
            // The rate is scaled to a percentage and truncated toward zero, for example 0.856
            // gives 85.6 and then 85, which falls in the top band.
            int b = new Double(a).intValue();
           HorizontalProgressView progressHorizontale= (HorizontalProgressView)helper.getView(R.id.progressView_horizontal);


            // Three bands: below 60, from 60 to 84, and 85 or above. Each band sets the progress
            // to b and uses one color for both ends, so the bar is a single solid color.
            if (b<60){
                progressHorizontale.setProgress(b);
                progressHorizontale.setStartColor(Color.parseColor("#F5821F"));
                progressHorizontale.setEndColor(Color.parseColor("#F5821F"));
            }else if (b>=60&&b<85){
                progressHorizontale.setProgress(b);
                progressHorizontale.setStartColor(Color.parseColor("#1FD1F5"));
                progressHorizontale.setEndColor(Color.parseColor("#1FD1F5"));
            }else if (b>=85){
                progressHorizontale.setProgress(b);
                progressHorizontale.setStartColor(Color.parseColor("#05C279"));
                progressHorizontale.setEndColor(Color.parseColor("#05C279"));
            }
        }
    }

    /**
     * Row binder for the exam list, showing each exam's title and its exam_time string as
     * received.
     */
    public class ExanInfoAdapter extends BaseQuickAdapter<StatisticalScoresBean.ExamBean, BaseViewHolder> {
        public ExanInfoAdapter() {
            super(R.layout.item_grade_exaninfo);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StatisticalScoresBean.ExamBean item) {
            //考试名字
            helper.setText(R.id.tv_grade_eftitel, item.getTitle());
            //考试时间
            helper.setText(R.id.tv_grade_eftime, item.getExam_time());

        }
    }


    //双选时间
    public void showCustomTimePicker() {
        // The dialog is built once with the default range fields and the listeners below, then
        // reused on later opens.
        if (null == mDoubleTimeSelectDialog) {
            mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(this, "2017-01-01", defaultWeekBegin, defaultWeekEnd);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    showLoading("加载中");
                    statistiaclScoresViewModel.statistiaclScores(startTime,endTime,classId);
                    binding.tvScpresTime.setText(startTime.replace("-", ".") + "-" + endTime.replace("-", "."));

                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
        }
        // The dialog is only reset and shown when it is not already showing, which avoids a second
        // show call on an open dialog.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }

}
