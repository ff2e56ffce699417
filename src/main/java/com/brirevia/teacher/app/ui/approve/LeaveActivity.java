/*
 * Serves as the leave home screen for one selected class. Startup requests the class list, and the
 * first successful response selects the first class. After that, each tap on the class menu
 * fetches the list again and shows it as a grid dialog grouped by grade. Selecting a class stores
 * its id in the view model and remembers whether the user is its teacher. It then requests the
 * leave and approval status, whose read flags show or hide two red dots. The two entries open
 * AbnormalActivity or ApplicationRecordActivity, passing the class id and the teacher flag.
 */
package com.brirevia.teacher.app.ui.approve;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ChooseClassAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.bean.HomeWorkClassSecitonBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityLeaveBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假首页
 */
public class LeaveActivity extends BaseActivity<ActivityLeaveBinding> implements View.OnClickListener {

    LeaveViewModel viewModel;

    boolean isTeacher;
    /**
     * Stays true until the first non-empty successful class list response arrives; it decides
     * between auto-selecting a class and opening the dialog.
     */
    boolean isFirst = true;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_leave;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, LeaveViewModel.class);

        binding.setListener(this);
        initChangeClass();

        viewModel.liveData.observe(this, value -> {
            // The class list and the status request each show the loader, and each response hides
            // it.
            dismissLoading();

            // A null response or a response without data leaves both dots as they were.
            if(value != null && value.getData() != null){
                if(value.getData().getLeave().getRead() == 1){ //1是未读 0则已读
                    binding.viewRedDot.setVisibility(View.VISIBLE);
                }else {
                    binding.viewRedDot.setVisibility(View.INVISIBLE);
                }

                if(value.getData().getApprove().getRead() == 1){ //1是未读 0则已读
                    binding.viewRedDot2.setVisibility(View.VISIBLE);
                }else {
                    binding.viewRedDot2.setVisibility(View.INVISIBLE);
                }
            }
        });

        showLoading("");
        viewModel.getClassList();
    }


    private void initChangeClass() {
        // The adapter starts empty and is filled when the list arrives. Each dialog reuses this
        // same adapter instance.
        adapter = new ChooseClassAdapter(R.layout.item_choose_class_content, R.layout.item_choose_class_head, null);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomeWorkClassSecitonBean sectionBean = this.adapter.getItem(position);
            // Header rows are grade labels rather than classes, so taps on them are ignored.
            if (sectionBean != null && sectionBean.isHeader) {
                return;
            }
            HomeWorkClassBean.DataBean dataBean = this.adapter.getData().get(position).getHomeWorkBeanData();
            // selectClass treats only an Is_h of 1 as the teacher.
            selectClass(String.valueOf(dataBean.getId()), dataBean.shortName, dataBean.getIs_h());
            if (dialog != null){
                dialog.dismiss();
            }
        });

        binding.classMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                // Because isFirst is cleared only by a usable response, a tap made before one
                // arrives selects the first class instead of opening the dialog.
                viewModel.getClassList();
            }
        });

        viewModel.classListData.observe(this, bean -> {
            dismissLoading();

            // A failed or empty response only hides the loader; the list and the current selection
            // stay unchanged.
            if (bean == null || !bean.isSuccess() || bean.getData() == null || bean.getData().size() <= 0) {

            } else {
                List<HomeWorkClassSecitonBean> list = new ArrayList<>();
                // A header is added whenever the grade name differs from the previous row's. For
                // example, grades A, A, B give header A, class, class, header B, class. If the
                // order were A, B, A, grade A would get two headers.
                String searchGrade = "";

                for (AttendanceClassListBean data : bean.getData()) {

                    if (!searchGrade.equals(data.getGrade_name())) {
                        list.add(new HomeWorkClassSecitonBean(true, data.getGrade_name()));
                        searchGrade = data.getGrade_name();
                    }

                    HomeWorkClassBean.DataBean dataBean = new HomeWorkClassBean.DataBean();
                    dataBean.setId(data.getId());
                    dataBean.setGrade_name(data.getGrade_name());
                    dataBean.setClass_name(data.getClass_name());
                    dataBean.shortName = data.shortName;
                    // The red point count becomes a flag: any count above zero means true.
                    dataBean.redPoint = data.getRed_point() > 0;

                    HomeWorkClassSecitonBean sectionBean = new HomeWorkClassSecitonBean(false, "");
                    sectionBean.setHomeWorkBeanData(dataBean);

                    list.add(sectionBean);
                }
                adapter.setNewData(list);

                if(isFirst){
                    isFirst = false;
                    // This picks the first class in server order, not the first list row, which is
                    // always a header.
                    AttendanceClassListBean data = bean.getData().get(0);
                    selectClass(String.valueOf(data.getId()), data.shortName, data.getIs_h());
                }else {
                    showSelectClassDialog();
                }
            }
        });
    }

    private void selectClass(String classId, String shortName, int isTeacher) {
        // The id must be set before getLeaveStatus runs, because that request reads classId when
        // it builds its parameters.
        viewModel.classId.set(classId);
        this.isTeacher = isTeacher == 1;

        binding.classNameText.setText(shortName);

        showLoading("");
        viewModel.getLeaveStatus();
    }

    ChooseClassAdapter adapter;
    BaseDialog dialog;
    private void setDefaultSelect() {
        // The current selection is marked in the rows so that the dialog highlights the chosen
        // class; every other class row is cleared.
        String defaultClassId = viewModel.classId.get();
        for (HomeWorkClassSecitonBean sectionBean : this.adapter.getData()) {
            if (!sectionBean.isHeader) {
                HomeWorkClassBean.DataBean dataBean = sectionBean.getHomeWorkBeanData();
                dataBean.setSelected(defaultClassId.equals(String.valueOf(dataBean.getId())));
            }
        }
    }

    private void showSelectClassDialog() {
        setDefaultSelect();
        // The rows are redrawn because only the selection flags changed and the data list is still
        // the same.
        adapter.notifyDataSetChanged();

        // The dialog is kept in a field so that the item click listener can dismiss it once a
        // class is chosen.
        dialog = CustomDialog.newInstance(R.layout.dialog_class_list)
                .setConvertListener(new CustomDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        RecyclerView rvClassList = holder.getView(R.id.recyclerViewClassList);
                        rvClassList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        rvClassList.setAdapter(adapter);

                        holder.getView(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_ask_for_leave://请假
                intent =new Intent(this, AbnormalActivity.class);
                intent.putExtra("classId", viewModel.classId.get());
                // AbnormalActivity receives the teacher flag as a boolean.
                intent.putExtra(Sys.IS_TEACHER, isTeacher);
                startActivity(intent);
                break;
            case R.id.ll_ask_record://申请记录
                intent =new Intent(this, ApplicationRecordActivity.class);
                intent.putExtra("classId", viewModel.classId.get());
                // ApplicationRecordActivity reads this extra as an int (1 = teacher)
                intent.putExtra(Sys.IS_TEACHER, isTeacher ? 1 : 0);
                startActivity(intent);
                break;
        }
    }
}
