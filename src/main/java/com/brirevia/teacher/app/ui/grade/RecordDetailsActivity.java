/*
 * Shows one class's exam results: a summary header, a list of average scores and a list of
 * per-student details, each in a collapsible list. Data arrives through RecordDetailsViewModel
 * LiveData observed in initView, and onResume requests the details each time the screen comes
 * back, using the date confirmed in the picker if there is one, otherwise only the class id.
 * Tapping the time selector loads exam dates into cardItem and opens a wheel picker. Moving the
 * wheel fetches that date's exam name for the picker title, and confirming fetches details for
 * that date. A top-bar popup and taps on student rows open other screens with ids taken from the
 * latest result.
 */
package com.brirevia.teacher.app.ui.grade;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.GradeAdapter;
import com.brirevia.teacher.app.adapter.GradeMoreAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.CardBean;
import com.brirevia.teacher.app.bean.ExamNameBean;
import com.brirevia.teacher.app.bean.RecordDetailsBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityDetailsRecordBinding;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nevermore.oceans.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

//年级 成绩 详细 明细
public class RecordDetailsActivity extends BaseActivity<ActivityDetailsRecordBinding> implements View.OnClickListener {
    private RecordDetailsViewModel recordDetailsViewModel;
    private GradeAdapter gradeAdapter;
    private GradeMoreAdapter gradeMoreAdapter;
    /**
     * Read from the "c_id" intent extra, which falls back to 0 when absent, and sent with every
     * view model request and every launched screen.
     */
    private int classId;
    /**
     * Exam time from the latest details result, passed to StudentGradeActivity; it stays null
     * until a result with data arrives.
     */
    private String time;
    /**
     * Count of student detail rows in the latest details result.
     */
    private int number;
    private OptionsPickerView pvCustomOptions;
    /**
     * Shared by the picker and the examNames observer: the observer appends to it and the picker
     * displays it. Entries are only added, never removed.
     */
    private  ArrayList<CardBean> cardItem = new ArrayList<>();//CardBean自己本地有定义过的bean
    /**
     * Hyphenated date currently chosen on the wheel, written by both picker listeners and read by
     * the confirm button.
     */
    private String time1;
    /**
     * Set only when the picker is confirmed, so a null value tells onResume to request details by
     * class id alone.
     */
    private String selectedTime;
    /**
     * Exam id from the latest details result, forwarded to GradeTableActivity; it is null before
     * the first result.
     */
    private String ei_id;
    /**
     * Assigned inside the picker's customLayout callback; the examNamesll observer writes the exam
     * title through it.
     */
    TextView titelName;

    /**
     * Creates both adapters, so it must run before anything in initView that calls gradeAdapter or
     * gradeMoreAdapter, such as the item click listener set right after it.
     */
    private void initRecyclerView() {
        //班级平均分
        gradeAdapter = new GradeAdapter();
        binding.rcChengjiClass.setLayoutManager(new LinearLayoutManager(this));
        binding.rcChengjiClass.setAdapter(gradeAdapter);

        //班级详情
        gradeMoreAdapter = new GradeMoreAdapter();
        binding.rcMoreClass.setLayoutManager(new LinearLayoutManager(this));
        binding.rcMoreClass.setAdapter(gradeMoreAdapter);
    }

    /**
     * Builds the picker once and attaches cardItem to it. Nothing here shows it; only the
     * examNames observer calls show, after it has filled cardItem.
     */
    private void showTimeSelectDialog() {
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                // Turns the dotted wheel text into the hyphen form that recordDetails expects.
                time1 = tx.replace(".", "-");

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String s = cardItem.get(options1).getPickerViewText();
                        time1 = s.replace(".", "-");//得到选中的时间 将2018.01.08 变为2018-01-08
                        String start = time1;
                        // The matching dismissLoading is in the examNamesll observer registered in
                        // initView, so the spinner stays up until the exam name comes back.
                        showLoading("刷新中");
                        // Fires on every wheel movement, so scrolling through several dates sends
                        // one exam name request per stop.
                        recordDetailsViewModel.getExamNamesll(classId, time1);

                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_tclOk);
                        final LinearLayout tv_toto = (LinearLayout) v.findViewById(R.id.tv_toto);
                        titelName = (TextView) v.findViewById(R.id.tv_tilte_name);//标题
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_tclCancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showLoading("加载中");
                                // returnData reports the date currently shown on the wheel, which
                                // sets time1 even if the wheel has not moved.
                                pvCustomOptions.returnData();
                                // Stored separately from time1 so that later wheel movements that
                                // are not confirmed do not change what onResume reloads.
                                selectedTime = time1;
                                // The details observer dismisses the loading shown above and
                                // refills both lists and the header.
                                recordDetailsViewModel.recordDetails(time1, classId);
                                pvCustomOptions.dismiss();

                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel leaves selectedTime and the shown data unchanged.
                                pvCustomOptions.dismiss();
                            }
                        });
                        tv_toto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });
                    }
                })
                .setDividerColor(Color.TRANSPARENT)
                .setLineSpacingMultiplier(1.5f)
                .setContentTextSize(25)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        // cardItem is usually still empty here; the examNames observer calls setPicker again once
        // it has added dates.
        pvCustomOptions.setPicker(cardItem);//添加数据源
    }


    @Override
    public
    @NonNull
    int getLayoutRes() {
        return R.layout.activity_details_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Obtained first because the picker listeners and every observer below call into this view
        // model.
        recordDetailsViewModel = ViewModelProviders.of(this).get(RecordDetailsViewModel.class);
        // Built before the observers are registered so that pvCustomOptions and titelName exist
        // when the first exam name or date results come in.
        showTimeSelectDialog();
        // Registered once; it updates the picker title for each exam name result.
        recordDetailsViewModel.examNamesll.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                ExamNameBean data = bean.getData();
                titelName.setText(data.getTitle());

            }
        });
        //上一界面传过来的值
        Intent intent = getIntent();
        // The class id travels under the key "c_id" here, while GradeTableActivity receives it
        // under Sys.CLASS_ID.
        classId = intent.getIntExtra("c_id", 0);
        String classname = intent.getStringExtra("classname");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("1:+")
                .append(classId);

        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setCenterText(classname);

        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View contentView = LayoutInflater.from(RecordDetailsActivity.this).inflate(R.layout.item_popup_windows, null);
                // The final true makes the popup focusable, so it takes touches and back presses
                // while it is shown.
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // Giving the popup a background lets outside touches dismiss it together with
                // setOutsideTouchable.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Anchored below the top bar's right text and shifted 175 pixels left and 25 down.
                popupWindow.showAsDropDown(topBar.getTvRight(), -175, 25);
                popupWindow.setTouchable(true);
                contentView.findViewById(R.id.tv_chengji_tongji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_chengji_tongji) {
                            Intent intent = new Intent(RecordDetailsActivity.this, StatisticalScoresActivity.class);
                            intent.putExtra("c_id", classId);
                            startActivity(intent);
                        }
                    }
                });
                contentView.findViewById(R.id.tv_chengji_xiugai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (v.getId() == R.id.tv_chengji_xiugai) {
                            Intent intent = new Intent(RecordDetailsActivity.this, GradeTableActivity.class);
                            intent.putExtra(Sys.CLASS_ID, classId);
                            // If no details have arrived yet, ei_id is null and the edit screen
                            // gets no exam id.
                            intent.putExtra(Sys.EI_ID, ei_id);
                            startActivity(intent);
                        }

                    }
                });
            }
        });
        // Each result replaces both adapter lists and all header texts, so a date change or a
        // reload after onResume fully refreshes the screen.
        recordDetailsViewModel.recordDetails.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                RecordDetailsBean data = bean.getData();
                time = data.getExam_time();
                ei_id = data.getEi_id();
                //平均分
                List<RecordDetailsBean.AvgScoreBean> avg_score = data.getAvg_score();
                //班级详情
                List<RecordDetailsBean.DetailsBean> details = data.getDetails();
                // details is dereferenced here without a null check, unlike avg_score.
                number = details.size();

                gradeAdapter.setNewData(avg_score);
                gradeMoreAdapter.setNewData(details);
                //标题全部数据
                binding.tvGradeTitle.setText(data.getTitle());
                binding.tvGradeTime.setText(data.getExam_time());
                binding.tvGradeNamber1.setText(data.getG_ranking());//积分排名
                binding.tvGradeNamber2.setText(data.getAvg_total_score());//平均分
                binding.tvGradeNamber3.setText(data.getMax_total_score());//最高分

            }
        });


        initRecyclerView();
        gradeMoreAdapter.setOnItemClickListener((adapter, view, position) -> {


            // The student id goes under "c_id" and the class id under "classId", the opposite of
            // how "c_id" is used when this screen is opened.
            String stId = gradeMoreAdapter.getData().get(position).getSt_id();
            //学生成绩页面
            Intent intent1 = new Intent(this, StudentGradeActivity.class);
            intent1.putExtra("c_id", stId);
            intent1.putExtra("classId", classId);
            // time is the exam time of the details currently on screen, so the student screen
            // opens on the same exam.
            intent1.putExtra("time", time);
            startActivity(intent1);
        });
        // Merges the returned dates into cardItem and skips any that contains reports as already
        // present, so repeated taps do not duplicate rows. For example, a first result of [A, B]
        // followed by [B, C] leaves [A, B, C]. An empty merged list shows a centred toast instead
        // of the picker.
        recordDetailsViewModel.examNames.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                List<String> examNameData = bean.getData();
                for (String item : examNameData) {
                    CardBean cardBean = new CardBean(item);
                    if (!cardItem.contains(cardBean)) {
                        cardItem.add(cardBean);
                    }
                }
                if (cardItem.size() == 0) {
                    Toast toast = Toast.makeText(RecordDetailsActivity.this, "暂无数据", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Setting the list again makes the picker show the entries added above.
                    pvCustomOptions.setPicker(cardItem);
                    pvCustomOptions.show();
                }

            }
        });
        //绑定点击事件
        binding.tvGradeMore.setOnClickListener(this);
        binding.imvGradeMore.setOnClickListener(this);
        binding.tvMoreClass.setOnClickListener(this);
        binding.imvMoreClass.setOnClickListener(this);
        binding.clGradeTimeselect.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Handles three groups: the time selector, the average-score toggle pair and the details
        // toggle pair. Each pair shares one branch so that its text and its arrow act the same.
        switch (v.getId()) {
            case R.id.cl_grade_timeselect://时间选择按钮
                // The examNames observer dismisses this loading before it shows either the picker
                // or the toast.
                showLoading("加载中");
                recordDetailsViewModel.getExamNames(classId);

                break;
            case R.id.tv_grade_more:
            case R.id.imv_grade_more://展开班级成绩
                // The state is read from the list's visibility; a view that is INVISIBLE matches
                // neither branch and is left as it is.
                if (binding.rcChengjiClass.getVisibility() == View.VISIBLE) {
                    binding.tvGradeMore.setText("展开");
                    binding.imvGradeMore.setRotation(0);
                    binding.rcChengjiClass.setVisibility(View.GONE);

                } else if (binding.rcChengjiClass.getVisibility() == View.GONE) {
                    binding.tvGradeMore.setText("折叠");
                    // A rotation of 180 points the arrow the other way while the list is open, and
                    // 0 turns it back.
                    binding.imvGradeMore.setRotation(180);
                    binding.rcChengjiClass.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_more_class:
            case R.id.imv_more_class://展开班级详情
                if (binding.rcMoreClass.getVisibility() == View.VISIBLE) {
                    binding.tvMoreClass.setText("展开");
                    binding.imvMoreClass.setRotation(0);
                    binding.rcMoreClass.setVisibility(View.GONE);
                    // The llXiangqin block is hidden and shown together with the details list, so
                    // the two always stay in step.
                    binding.llXiangqin.setVisibility(View.GONE);
                } else if (binding.rcMoreClass.getVisibility() == View.GONE) {
                    binding.tvMoreClass.setText("折叠");
                    binding.imvMoreClass.setRotation(180);
                    binding.rcMoreClass.setVisibility(View.VISIBLE);
                    binding.llXiangqin.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return, including after the grade edit screen. A date confirmed in the
        // dialog is reapplied; otherwise only the class id is passed.
        if (selectedTime != null) {
            // Reloading after confirmation keeps the chosen exam on screen when the user returns
            // from the edit or statistics screens.
            recordDetailsViewModel.recordDetails(selectedTime, classId);
        } else {
            recordDetailsViewModel.recordDetails(classId);
        }

    }
}
