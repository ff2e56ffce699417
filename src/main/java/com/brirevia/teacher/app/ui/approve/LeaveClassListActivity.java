/*
 * Lists the classes available for approval and refreshes them every time the screen resumes.
 * Tapping a row opens LeaveActivity with that class's id as a string, whether it has a red point,
 * and its Is_h value. Each response replaces the rows completely. A null or non-200 response
 * leaves the previous rows in place.
 */
package com.brirevia.teacher.app.ui.approve;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceClassListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityAttendanceClassListLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.orhanobut.logger.Logger;

import java.util.List;

public class LeaveClassListActivity extends BaseActivity<ActivityAttendanceClassListLayoutBinding> {

    private LeaveClassListModel mModel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_class_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mModel = ViewModelFactory.provide(this, LeaveClassListModel.class);

        binding.topBar.setCenterText("审批");

        binding.recyclerViewClassList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewClassList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        AttendanceClassListAdapter classListAdapter = new AttendanceClassListAdapter(R.layout.item_attendance_class_list);
        binding.recyclerViewClassList.setAdapter(classListAdapter);
        classListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener gets an untyped adapter, so the row is cast back to its bean.
            AttendanceClassListBean attendanceClassListBean = (AttendanceClassListBean) adapter.getData().get(position);
            Intent intent = new Intent(this, LeaveActivity.class);
            intent.putExtra("classId", "" + attendanceClassListBean.getId());
            // Any non-zero red point count counts as having a red dot.
            intent.putExtra("has_red_dot", attendanceClassListBean.getRed_point() != 0);
            intent.putExtra(Sys.IS_TEACHER, attendanceClassListBean.getIs_h());
            startActivity(intent);
        });

        mModel.classListData.observe(this, new Observer<BaseBean<List<AttendanceClassListBean>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<AttendanceClassListBean>> bean) {
                dismissLoading();
                // Null or non-200 responses keep the rows already shown and only log.
                if (bean == null || bean.getStatus() != 200) {
                    Logger.d("null");
                    return;
                }
                classListAdapter.setNewData(bean.getData());
            }
        });

        // The loader is shown once, here. The fetch in onResume hides it, so later refreshes after
        // returning to the screen run without a loader.
        showLoading(getString(R.string.loading));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initView, so the first load also happens here. Every return to this
        // screen requests the list again.
        mModel.getClassList();
    }
}
