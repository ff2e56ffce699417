/*
 * Lists device alarm messages with pull-to-refresh and lets the user hide single messages on this
 * device only. Deleting sends nothing to the server: it appends the alarm id to a comma-separated
 * string stored under DELIDS in the "DelAlarmIds" preferences. Each fetch then drops every alarm
 * whose id is in that string. PagingLoadHelper calls onRequest, which always fetches the whole
 * list again.
 */
package com.brirevia.teacher.app.ui.location;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityAlarmMessageListBinding;
import com.brirevia.teacher.app.ui.location.adapter.AlarmMessageListAdapter;
import com.brirevia.teacher.app.ui.location.bean.DevicesAlarmInfoBean;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.nevermore.oceans.pagingload.IRequest;
import com.nevermore.oceans.pagingload.PagingLoadHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 功能：报警消息列表
 */

public class AlarmMessageListActivity extends BaseActivity<ActivityAlarmMessageListBinding> implements IRequest {

    /**
     * Preference key whose value is the comma-separated list of hidden alarm ids, such as "5,12".
     */
    public static final String DELIDS = "delids";
    private PagingLoadHelper helper;
    private DevicesViewModel mViewModel;
    private AlarmMessageListAdapter mAlarmMessageListAdapter;
    private SharedPreferences mSharedPreferences;

    private void initData() {
        // The whole list is fetched each time, whatever page is asked for. When items is null or
        // empty, helper.onComplete gets an empty list.
        mViewModel.getDevicesAlarmInfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                runOnUiThread(() -> helper.onComplete(new ArrayList<DevicesAlarmInfoBean.ItemsBean>()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                String string = response.body().string();
                // The JSON reply is parsed into DevicesAlarmInfoBean.
                DevicesAlarmInfoBean devicesAlarmInfoBean = new Gson().fromJson(string, DevicesAlarmInfoBean.class);
                if (devicesAlarmInfoBean.getItems() != null && devicesAlarmInfoBean.getItems().size() > 0) {
                    runOnUiThread(() -> {
                        List<DevicesAlarmInfoBean.ItemsBean> items = new ArrayList<>();
                        for (DevicesAlarmInfoBean.ItemsBean itemsBean : devicesAlarmInfoBean.getItems()) {
                            // Alarms hidden earlier are left out; if all are hidden the helper
                            // receives an empty list.
                            if (!isSame(itemsBean.getAlarmId())) {
                                items.add(itemsBean);
                            }
                        }
                        helper.onComplete(items);
                    });
                } else {
                    runOnUiThread(() -> helper.onComplete(new ArrayList<DevicesAlarmInfoBean.ItemsBean>()));
                }
            }
        });
    }

    //判断是否已删除
    private boolean isSame(int alarmId) {
        // Matches whole ids only: with "5,12" stored, alarmId 12 is found, while 1 or 123 are not.
        // The preference is read again for each alarm checked.
        String string = mSharedPreferences.getString(DELIDS, "");
        if (!StringUtils.isEmpty(string)) {
            String[] strings = string.split(",");
            for (String s : strings) {
                if (s.equals(String.valueOf(alarmId))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_alarm_message_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Private preferences keep the hidden ids across launches, on this device only.
        mSharedPreferences = getSharedPreferences("DelAlarmIds", MODE_PRIVATE);
        mViewModel = ViewModelFactory.provide(this, DevicesViewModel.class);
        mAlarmMessageListAdapter = new AlarmMessageListAdapter(R.layout.item_alarm_message_list);

        helper = new PagingLoadHelper(binding.swipeRefreshView, this);
        binding.swipeRefreshView.setAdapter(mAlarmMessageListAdapter);

        showLoading("");
        // The first pull-down triggers onRequest and so initData, whose callbacks dismiss the
        // loading shown just before.
        helper.onPulldown();
        mAlarmMessageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete:
                    // Builds the new id string: with nothing stored, id 12 gives "12"; with "5"
                    // stored it gives "5,12". The id is appended even if it is already present.
                    String string = mSharedPreferences.getString(DELIDS, "");
                    String s = "";
                    if (StringUtils.isEmpty(string)) {
                        s = s + mAlarmMessageListAdapter.getData().get(position).getAlarmId();
                    } else {
                        s = string + "," + mAlarmMessageListAdapter.getData().get(position).getAlarmId();
                    }
                    mSharedPreferences.edit().putString(DELIDS, s).apply();
                    // Refetching applies the updated filter, which removes the deleted row.
                    helper.onPulldown();
                    break;
            }
        });
    }

    @Override
    public void onRequest(int page, int pageCount) {
        initData();
    }
}
