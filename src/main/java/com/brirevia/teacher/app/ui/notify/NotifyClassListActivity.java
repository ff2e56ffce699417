/*
 * Lists the teacher's classes and opens NotifyActivity for the tapped class. The list comes from
 * NotifyClassListModel: each onResume requests it again, and the observer on classListData fills
 * the adapter when the response status is 200. A loading dialog is shown once in initView and is
 * dismissed by the observer on every emission, whatever its result.
 */
package com.brirevia.teacher.app.ui.notify;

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
import com.brirevia.teacher.app.databinding.ActivityNotifyClassListLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.orhanobut.logger.Logger;

import java.util.List;

public class NotifyClassListActivity extends BaseActivity<ActivityNotifyClassListLayoutBinding>
{
    private NotifyClassListModel mModel;
    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_notify_class_list_layout;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState)
    {
        // classListData is observed below with this activity as lifecycle owner, so a result that
        // arrives while the activity is stopped is delivered once it starts again.
        mModel = ViewModelFactory.provide(this,NotifyClassListModel.class);

        binding.recyclerViewClassList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewClassList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        AttendanceClassListAdapter classListAdapter = new AttendanceClassListAdapter(R.layout.item_attendance_class_list);
        binding.recyclerViewClassList.setAdapter(classListAdapter);

        classListAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // Clears the row's red point locally and rebinds that row before opening the class, so
            // the badge disappears at once rather than waiting for onResume's reload.
            if (adapter.getData() != null && adapter.getData().size() > 0){
                AttendanceClassListBean classBean = (AttendanceClassListBean) adapter.getData().get(position);
                Intent intent = new Intent(this, NotifyActivity.class);
                // Concatenating with "" sends the id as a String whatever getId returns.
                intent.putExtra("classId", classBean.getId()+"");
                classBean.setRed_point(0);
                adapter.setData(position, classBean);
                startActivity(intent);
            }
        });

        mModel.classListData.observe(this, new Observer<BaseBean<List<AttendanceClassListBean>>>()
        {
            @Override
            public void onChanged(@Nullable BaseBean<List<AttendanceClassListBean>> baseBean)
            {
                dismissLoading();
                // A null bean or any status other than 200 leaves the current list as it is and
                // only logs.
                if (baseBean != null && baseBean.getStatus() == 200)
                {
                    classListAdapter.setNewData(baseBean.getData());
                } else
                {
                    Logger.d("null");
                }
            }
        });

        showLoading(getString(R.string.loading));

        binding.topBar.setOnRightClickListener(view -> {
            Intent intent = new Intent(NotifyClassListActivity.this, PublishNotifyActivity.class);
            startActivity(intent);
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Also runs on first display, because onResume follows onCreate, which is why initView
        // makes no request; coming back from NotifyActivity or PublishNotifyActivity reloads the
        // list.
        mModel.getClassList();
    }
}
