/*
 * Lists a device's rails in a paged RecyclerView, loaded through DevicesViewModel whenever
 * PagingLoadHelper asks for data. onResume shows the loading indicator and pulls down, the helper
 * calls onRequest, and initData parses the JSON array reply with Gson and hands the rows to
 * helper.onComplete on the UI thread. Tapping a row opens ShowRailActivity with that rail's fence
 * name and region. Tapping delete sends the fence id to delDeviceRail and pulls down again on
 * success. initListener uses mElectronicRailListAdapter, so it relies on initView having run
 * first.
 */
package com.brirevia.teacher.app.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityElectronicRailBinding;
import com.brirevia.teacher.app.ui.location.adapter.ElectronicRailListAdapter;
import com.brirevia.teacher.app.ui.location.bean.DevicesRailListBean;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.google.gson.Gson;
import com.nevermore.oceans.pagingload.IRequest;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ElectronicRailActivity extends BaseActivity<ActivityElectronicRailBinding> implements IRequest {

    /**
     * Built in initRecyclerAdapter: onPulldown starts a reload that arrives at onRequest, and
     * onComplete takes the parsed rows.
     */
    private PagingLoadHelper helper;
    private ElectronicRailListAdapter mElectronicRailListAdapter;
    private DevicesViewModel mViewModel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_electronic_rail;
    }

    @Override
    protected void initListener() {
        // No list refresh is needed after adding a rail, because onResume reloads when this screen
        // comes back.
        binding.topBar.getTvRight().setOnClickListener(v -> {
            startActivity(new Intent(this, AddRailActivity.class));
        });
        mElectronicRailListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item:
                    // position indexes the adapter's current data, and getFence() must be non-null
                    // for the extras below.
                    DevicesRailListBean devicesRailListBean = mElectronicRailListAdapter.getData().get(position);
                    Intent intent = new Intent(this, ShowRailActivity.class);
                    intent.putExtra("FenceName", devicesRailListBean.getFence().getName());
                    intent.putExtra("BRegion", devicesRailListBean.getFence().getBRegion());
                    startActivity(intent);
                    break;
                case R.id.tv_del:
                    showLoading("");
                    // The numeric fence id is turned into a string by concatenating it with "".
                    mViewModel.delDeviceRail(mElectronicRailListAdapter.getData().get(position).getFenceId() + "", new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    dismissLoading();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    dismissLoading();
                                    // The body content is not used; only the HTTP status decides
                                    // whether the list reloads.
                                    response.body().string();
                                    if (response.isSuccessful()) {
                                        runOnUiThread(() -> {
                                            Common.showToast("刪除成功！");
                                            // The pulldown reloads from the start, so the deleted
                                            // row disappears from the list.
                                            helper.onPulldown();
                                        });
                                    }
                                }
                            }
                    );
                    break;
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelFactory.provide(this, DevicesViewModel.class);
        initRecyclerAdapter();
    }

    private void initRecyclerAdapter() {
        mElectronicRailListAdapter = new ElectronicRailListAdapter(R.layout.item_electronicrail);
        // The helper is bound to this activity as its IRequest, so its page requests reach
        // onRequest.
        helper = new PagingLoadHelper(binding.recycler, this);
        binding.recycler.setAdapter(mElectronicRailListAdapter);
    }


    @Override
    public void onRequest(int page, int size) {
        // page and size are not passed on, so each request loads the full list.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading("");
        // Runs on first display and on every return, so rails added on another screen show up.
        helper.onPulldown();
    }

    private void initData() {
        mViewModel.getDeviceRailList(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls back on a background thread, so every view and helper update is
                // posted with runOnUiThread.
                runOnUiThread(() -> dismissLoading());
                String responseResult = response.body().string();
                try {
                    // The reply must be a top-level JSON array. Otherwise the JSONException is
                    // caught and printed, and onComplete is not called.
                    JSONArray jsonArray = new JSONArray(responseResult);
                    // When the array is empty, onComplete is called with an empty list so the
                    // adapter drops the rows it already had.
                    if (jsonArray.length() > 0) {
                        List<DevicesRailListBean> devicesRailListBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            DevicesRailListBean devicesRailListBean = new Gson()
                                    .fromJson(jsonArray.getJSONObject(i).toString(), DevicesRailListBean.class);
                            devicesRailListBeans.add(devicesRailListBean);
                        }
                        runOnUiThread(() -> helper.onComplete(devicesRailListBeans));
                    } else {
                        runOnUiThread(() -> helper.onComplete(new ArrayList<DevicesRailListBean>()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
