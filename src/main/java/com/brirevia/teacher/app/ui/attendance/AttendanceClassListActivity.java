/*
 * Lists the logged-in account's classes for attendance and moves on to other screens from them.
 * initView builds the list, wires two kinds of tap and registers the observer, then requests the
 * class list while a loading dialog shows. Tapping a child view of a row opens the class detail
 * screen for that row's class id. Tapping the row itself opens AttendanceListActivity. action is
 * the static method other screens use to start this one.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceClassListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceClassListLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

@Deprecated
public class AttendanceClassListActivity extends BaseActivity<ActivityAttendanceClassListLayoutBinding> {
    private AttendanceClassListModel mModel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_class_list_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mModel = ViewModelFactory.provide(this, AttendanceClassListModel.class);
        binding.recyclerViewClassList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewClassList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        AttendanceClassListAdapter classListAdapter = new AttendanceClassListAdapter(R.layout.item_attendance_class_list);
        binding.recyclerViewClassList.setAdapter(classListAdapter);
        classListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks that the list is not empty before reading the row. The id is sent as a
                // string extra named classId, which the detail screen reads.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    AttendanceClassListBean attendanceClassListBean = (AttendanceClassListBean) adapter.getData().get(position);
                    Intent intent = new Intent(AttendanceClassListActivity.this, AttendanceClassDetailActivity.class);
                    intent.putExtra("classId",""+attendanceClassListBean.getId());
                    startActivity(intent);
                }

            }
        });
        classListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    // A row tap opens the attendance list without passing anything about the
                    // chosen row.
                    adapter.getData().get(position);
                    AttendanceListActivity.action(AttendanceClassListActivity.this.getActivity());
                }

            }
        });
        mModel.classListData.observe(this, new Observer<BaseBean<List<AttendanceClassListBean>>>() {
                    @Override
                    public void onChanged(@Nullable BaseBean<List<AttendanceClassListBean>> classListBean) {
                        // The loading dialog is dismissed on every reply, whether it succeeded or
                        // not.
                        dismissLoading();
                        // Only a non-null reply with status 200 replaces the rows; anything else
                        // leaves the list as it was and only logs.
                        if (classListBean != null && classListBean.getStatus() == 200) {
                            classListAdapter.setNewData(classListBean.getData());
                        } else {
                            Logger.d("null");
                        }

                    }
                }
        );
        // The request is sent before the loading dialog is shown; the observer above dismisses the
        // dialog when the reply arrives.
        mModel.getClassList();
        showLoading(getString(R.string.loading));
    }

    public static void action(Activity activity) {
        activity.startActivity(new Intent(activity, AttendanceClassListActivity.class));
    }
}
