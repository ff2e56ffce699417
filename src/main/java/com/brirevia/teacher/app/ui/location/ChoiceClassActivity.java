/*
 * Shows the teacher's classes in a divided vertical list and, when one is tapped, opens
 * RealTimeLocationActivity for that class and closes itself. The list comes from
 * AttendanceClassListModel: the observer is registered first, then the request starts and a
 * loading indicator shows until the observer receives a result.
 */
package com.brirevia.teacher.app.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AttendanceClassListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceClassListLayoutBinding;
import com.brirevia.teacher.app.ui.attendance.AttendanceClassListModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.orhanobut.logger.Logger;

public class ChoiceClassActivity  extends
        BaseActivity<ActivityAttendanceClassListLayoutBinding> {
    private AttendanceClassListModel mModel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_class_list_layout;
    }

    @Override public void initView(@Nullable Bundle savedInstanceState) {
        binding.topBar.setCenterText("定位-班级列表");
        mModel = ViewModelFactory.provide(this, AttendanceClassListModel.class);

        binding.recyclerViewClassList
                .setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerViewClassList.addItemDecoration(
                new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL));
        AttendanceClassListAdapter classAdapter =
                new AttendanceClassListAdapter(
                        R.layout.item_attendance_class_list);

        binding.recyclerViewClassList.setAdapter(classAdapter);

        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a tap arriving while the adapter has no data.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                AttendanceClassListBean item =
                        (AttendanceClassListBean) adapter.getData().get(
                                position);

                Intent intent = new Intent(ChoiceClassActivity.this,
                        RealTimeLocationActivity.class);
                // The id is passed as a String extra, so an id of 7 is sent as "7".
                intent.putExtra("classId", "" + item.getId());
                startActivity(intent);
                // Finishing here means going back from the location screen skips this list.
                finish();

            }
        });

        mModel.classListData.observe(this, bean -> {
            // Loading is dismissed on any result, whether it succeeds or not.
            dismissLoading();
            // Only status 200 replaces the list; a null bean or any other status just logs and
            // leaves the shown rows as they were.
            if (bean != null && bean.getStatus() == 200) {

                classAdapter.setNewData(bean.getData());
            } else {

                Logger.d("null");

            }
        });
        // The request starts after the observer is attached, so its result is delivered to it.
        mModel.getClassList();
        showLoading(getString(R.string.loading));
    }

}
