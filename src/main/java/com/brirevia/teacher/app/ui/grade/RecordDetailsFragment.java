/*
 * Shows one class's exam record and lets the teacher pick which exam date to view. initView builds
 * the date picker, registers observers on three LiveData fields of RecordDetailsViewModel and
 * wires the clicks, and loadData requests details with no date. Tapping the time-select area
 * fetches exam dates, and their observer merges them into cardItem and opens the picker. Moving
 * the wheel fetches that date's exam title into the picker header, and confirming reloads the
 * details for the chosen date. The details observer fills the header texts and both lists and
 * stores time and ei_id, which student taps and toGradeTable later send on.
 */
package com.brirevia.teacher.app.ui.grade;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.GradeAdapter;
import com.brirevia.teacher.app.adapter.GradeMoreAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.CardBean;
import com.brirevia.teacher.app.bean.ExamNameBean;
import com.brirevia.teacher.app.bean.RecordDetailsBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityDetailsRecordBinding;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * classId and className arrive through this constructor, which also puts them in the arguments
 * Bundle for a fragment the system re-creates, so the lint check that wants fragments built with
 * an empty constructor is turned off.
 */
@SuppressLint("ValidFragment")
public class RecordDetailsFragment extends BaseFragment<ActivityDetailsRecordBinding>
        implements View.OnClickListener {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this) in initView, so it is null until
     * initView has run.
     */
    private RecordDetailsViewModel recordDetailsViewModel;
    /**
     * Selected date with every '.' turned into '-', written by both picker listeners and read by
     * the title and detail requests.
     */
    private String time1;
    /**
     * Exam time from the latest details result, sent as the "time" extra when a student row is
     * tapped; null until a result arrives.
     */
    private String time;
    /**
     * Exam id from the latest details result, read by toGradeTable; null until a result arrives.
     */
    private String ei_id;
    private GradeAdapter gradeAdapter;
    private GradeMoreAdapter gradeMoreAdapter;
    /**
     * Header view inside the picker's own layout, bound in the layout callback of
     * showTimeSelectDialog and written by the examNamesll observer.
     */
    TextView titelName;
    /**
     * Picker options; entries are only ever added here, so dates from earlier loads stay listed.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    /**
     * Row count of the latest details list.
     */
    private int number;
    private int classId;
    private String className;

    public RecordDetailsFragment() {
    }

    public RecordDetailsFragment(int classId, String className) {
        this.classId = classId;
        this.className = className;
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        args.putString("className", className);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading back from the arguments restores classId and className when the system
        // re-creates the fragment through the no-arg constructor, which leaves both fields at
        // their defaults.
        classId = getArguments().getInt("classId");
        className = getArguments().getString("className");
    }

    /**
     * Creates both adapters; initView calls this before setting the item click listener on
     * gradeMoreAdapter, which would be null otherwise.
     */
    private void initRecyclerView() {
        //成绩
        gradeAdapter = new GradeAdapter();
        binding.rcChengjiClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcChengjiClass.setAdapter(gradeAdapter);
        gradeMoreAdapter = new GradeMoreAdapter();
        binding.rcMoreClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcMoreClass.setAdapter(gradeMoreAdapter);

    }

    /**
     * Built once, with options taken from cardItem; the examNames observer calls setPicker again
     * with the merged list before each show.
     */
    private void showTimeSelectDialog() {
        pvCustomOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker has a single wheel, so options1 is the index into cardItem and the
                // other two indexes go unused.
                String tx = cardItem.get(options1).getPickerViewText();
                time1 = tx.replace(".", "-");
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Runs on every wheel movement, not only on confirm. Each '.' in the shown
                        // text becomes '-', and time1 keeps that form for the title request; the
                        // examNamesll observer registered in initView shows the title.
                        String time = cardItem.get(options1).getPickerViewText();
                        time1 = time.replace(".", "-");
                        String date = time1;
                        showLoading("刷新中");
                        recordDetailsViewModel.getExamNamesll(classId, time1);
                    }
                }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            // The custom layout supplies its own confirm, cancel and header views, so the picker's
            // buttons and title are wired here.
            final TextView tv_tclOk = v.findViewById(R.id.tv_tclOk);
            final LinearLayout tv_toto = v.findViewById(R.id.tv_toto);
            titelName = v.findViewById(R.id.tv_tilte_name);
            final TextView tvCancel = v.findViewById(R.id.tv_tclCancel);
            tv_tclOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordDetailsFragment.this.showLoading("加载中");
                    // returnData makes the library call the select listener passed to the builder,
                    // which sets time1 to the date shown on the wheel even if it has not moved.
                    pvCustomOptions.returnData();
                    // Uses the dashed date set by returnData just above; the recordDetails
                    // observer dismisses the loading shown on the line before.
                    recordDetailsViewModel.recordDetails(time1, classId);
                    pvCustomOptions.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvCustomOptions.dismiss();
                }
            });

            tv_toto.setOnClickListener(v1 -> {

            });

        })
                .setDividerColor(0X00000000) // 设置分割线的颜色，0X00000000 为透明色
                .setLineSpacingMultiplier(1.5f)  //设置两横线之间的间隔倍数
                .setContentTextSize(25)
                .isDialog(false)//是否是对话框模式，传入false方为正常模式
                .setOutSideCancelable(true) // 点击外部dismiss
                .build();
        // When called from initView cardItem is still empty; the list is filled later by the
        // examNames observer.
        pvCustomOptions.setPicker(cardItem);  //设置选项
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_details_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recordDetailsViewModel = ViewModelProviders.of(this).get(RecordDetailsViewModel.class);
        binding.tvClassName.setText(className);
        // Runs before the observers are registered, since they use pvCustomOptions and titelName.
        showTimeSelectDialog();
        // Registered once; it updates the picker title for each exam name result.
        recordDetailsViewModel.examNamesll.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                ExamNameBean data = bean.getData();
                titelName.setText(data.getTitle());
            }
        });
        //成绩详情
        recordDetailsViewModel.recordDetails.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                RecordDetailsBean data = bean.getData();
                // Kept for the student row taps below.
                time = data.getExam_time();
                ei_id = data.getEi_id();
                List<RecordDetailsBean.AvgScoreBean> listGrade = data.getAvg_score();
                List<RecordDetailsBean.DetailsBean> data1 = data.getDetails();
                number = data1.size();
                // Replaces the rows of both lists with the new result instead of appending.
                gradeAdapter.setNewData(listGrade);
                gradeMoreAdapter.setNewData(data1);
                binding.tvGradeTitle.setText(data.getTitle());
                binding.tvGradeTime.setText(data.getExam_time());
                binding.tvGradeNamber1.setText(data.getG_ranking());
                binding.tvGradeNamber2.setText(data.getAvg_total_score());
                binding.tvGradeNamber3.setText(data.getMax_total_score());

            }
        });
        initRecyclerView();
        // position indexes the adapter's current rows, so the student id comes from the latest
        // details result and goes out under the "c_id" key together with classId and the stored
        // exam time.
        gradeMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            String c_id = gradeMoreAdapter.getData().get(position).getSt_id();
            Intent intent = new Intent(getActivity(), StudentGradeActivity.class);
            intent.putExtra("c_id", c_id);
            intent.putExtra("classId", classId);
            intent.putExtra("time",time);
            startActivity(intent);
        });
        recordDetailsViewModel.examNames.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getData() != null) {
                List<String> data = bean.getData();

                // A date counts as already present when cardItem.contains matches it through
                // CardBean's equals; if it is not found it is appended.
                for (String exam_date : data) {
                    CardBean cardBean = new CardBean(exam_date);
                    if (!cardItem.contains(cardBean)) {
                        cardItem.add(cardBean);
                    }
                }
                // After merging, an empty list means no date has ever been loaded, so a toast is
                // shown and the picker stays closed.
                if (cardItem.size() == 0) {
                    Common.showToast("暂无数据");
                    return;
                }
                pvCustomOptions.setPicker(cardItem);
                pvCustomOptions.show();

            }
        });
        binding.tvGradeMore.setOnClickListener(this);
        binding.imvGradeMore.setOnClickListener(this);
        binding.tvMoreClass.setOnClickListener(this);
        binding.imvMoreClass.setOnClickListener(this);
        binding.clGradeTimeselect.setOnClickListener(this);
    }


    /**
     * Requests details with no date; the overload used does not send the "date" key.
     */
    public void loadData() {
        recordDetailsViewModel.recordDetails(classId);
    }

    @Override
    public void onClick(View v) {
        // The time-select area loads dates, and each pair of text and arrow toggles one list.
        switch (v.getId()) {
            case R.id.cl_grade_timeselect:
                showLoading("加载中");
                recordDetailsViewModel.getExamNames(classId);
                break;
            case R.id.tv_grade_more:
            case R.id.imv_grade_more:
                // Collapses when visible and expands when gone; an INVISIBLE list matches neither
                // branch and is left as it is. The arrow turns 180 degrees when expanded.
                if (binding.rcChengjiClass.getVisibility() == View.VISIBLE) {
                    binding.tvGradeMore.setText("展开");
                    binding.imvGradeMore.setRotation(0);
                    binding.rcChengjiClass.setVisibility(View.GONE);
                } else if (binding.rcChengjiClass.getVisibility() == View.GONE) {
                    binding.tvGradeMore.setText("折叠");
                    binding.imvGradeMore.setRotation(180);
                    binding.rcChengjiClass.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_more_class:
            case R.id.imv_more_class:
                if (binding.rcMoreClass.getVisibility() == View.VISIBLE) {
                    binding.tvMoreClass.setText("展开");
                    binding.imvMoreClass.setRotation(0);
                    binding.rcMoreClass.setVisibility(View.GONE);
                    // The llXiangqin block is shown and hidden together with the detail list.
                    binding.llXiangqin.setVisibility(View.GONE);
                } else if (binding.rcMoreClass.getVisibility() == View.GONE) {
                    binding.tvMoreClass.setText("折叠");
                    binding.imvMoreClass.setRotation(180);
                    binding.rcMoreClass.setVisibility(View.VISIBLE);
                    binding.llXiangqin.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the ei_id of the last details result, which is null if none has arrived yet.
     */
    public void toGradeTable() {
        Intent intent = new Intent(getActivity(), GradeTableActivity.class);
        intent.putExtra(Sys.CLASS_ID, classId);
        intent.putExtra(Sys.EI_ID, ei_id);
        startActivity(intent);

    }

    public void toStatisticalScores() {
        Intent intent = new Intent(getActivity(), StatisticalScoresActivity.class);
        // classId goes out under the "c_id" key.
        intent.putExtra("c_id", classId);
        startActivity(intent);
    }
}
