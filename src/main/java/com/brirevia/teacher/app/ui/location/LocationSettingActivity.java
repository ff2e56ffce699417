/*
 * Reads and changes a device's settings by exchanging coded orders through DevicesViewModel.
 * initView registers this activity as the click listener and calls initData. initData fetches the
 * current orders as a JSON array, stores them in orderListBeans, and then fills the switch icons
 * and number fields on the UI thread, looking each code up with getDeviceOrderBeanByOrder. A
 * switch tap sends an order chosen from the icon's current selected state and flips that state
 * only after a successful reply. The number rows use LocationSettingDialog and reload after
 * saving. Restart, locate and shutdown first ask for confirmation in LocationTipsDialog. Every
 * network callback dismisses the loading indicator in both its failure and response paths.
 */
package com.brirevia.teacher.app.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityLocationSettingBinding;
import com.brirevia.teacher.app.ui.location.bean.DeviceOrderListBean;
import com.brirevia.teacher.app.ui.location.dialog.LocationSettingDialog;
import com.brirevia.teacher.app.ui.location.dialog.LocationTipsDialog;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.google.gson.Gson;
import com.sprite.app.common.ui.Common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class LocationSettingActivity extends BaseActivity<ActivityLocationSettingBinding> implements View.OnClickListener {

    private DevicesViewModel mViewModel;
    /**
     * Holds the orders from the last successful load. It starts empty, so lookups before the first
     * reply return empty beans. It is rebuilt on the OkHttp thread and read on the UI thread in
     * initDataToView.
     */
    private List<DeviceOrderListBean> orderListBeans = new ArrayList<>();

    /**
     * Reassigned on every tap of a number row. The success callbacks read the field, so they
     * dismiss the most recently created dialog.
     */
    private LocationSettingDialog mLocationSettingDialog;
    private LocationTipsDialog mLocationTipsDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_location_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The layout's data binding sends its clicks to onClick below.
        binding.setListener(this);
        mViewModel = ViewModelFactory.provide(this, DevicesViewModel.class);
        initData();
    }

    private void initData() {
        showLoading("");
        mViewModel.getDeviceOrder(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                String responseResult = response.body().string();
                if (response.isSuccessful()) {
                    try {
                        JSONArray jsonArray = new JSONArray(responseResult);
                        // When the array is empty, nothing is posted to the UI, so the views keep
                        // what they last showed.
                        orderListBeans.clear();
                        if (jsonArray.length() > 0) {
                            // A fresh list is filled here and initDataToView is posted only after
                            // the loop, so the UI thread reads a list that is fully built.
                            orderListBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                DeviceOrderListBean d = new Gson()
                                        .fromJson(jsonArray.getJSONObject(i).toString(), DeviceOrderListBean.class);
                                orderListBeans.add(d);
                            }
                            runOnUiThread(() -> initDataToView());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A code that is not in the loaded list shows as unset (an empty bean).
     */
    private void initDataToView() {
        // Calling equals on the literal means a null order value reads as unselected rather than
        // throwing. For example, a VK1165 entry with value "1" selects the icon, while any other
        // value or a missing entry clears it.
        binding.ivSettingLocation.setSelected("1".equals(getDeviceOrderBeanByOrder("VK1165").getOrderValue()));
        // This switch counts as on only when the value is "5", unlike the others, which compare
        // with "1".
        binding.ivVoicePowerSavingModel.setSelected("5".equals(getDeviceOrderBeanByOrder("VK1127").getOrderValue()));
        binding.ivLowPowerAlarm.setSelected("1".equals(getDeviceOrderBeanByOrder("VK1125").getOrderValue()));
        // Shows the stored value as-is. A missing code gets whatever value an empty bean holds.
        binding.tvJianhurenNumber.setText(getDeviceOrderBeanByOrder("VK1001").getOrderValue());
        binding.tvZhidingNumber.setText(getDeviceOrderBeanByOrder("VK1051").getOrderValue());
    }

    /**
     * Linear search by order code in which the first match wins. Returns an empty bean when no
     * entry matches, and each entry's order code must be non-null.
     */
    public DeviceOrderListBean getDeviceOrderBeanByOrder(String orderCode) {
        for (DeviceOrderListBean d : orderListBeans) {
            if (d.getOrderCode().equals(orderCode)) {
                return d;
            }
        }
        return new DeviceOrderListBean();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_setting_location:
                showLoading("");
                // Sends the opposite of what the icon shows: selected sends "0", unselected sends
                // "1". The icon flips only after a successful reply, so it follows the server
                // rather than the tap.
                String orderValue = "1";
                if (binding.ivSettingLocation.isSelected()) {
                    orderValue = "0";
                }
                mViewModel.sendDeviceOrder("VK1165", orderValue, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        dismissLoading();
                        response.body().string();
                        if (response.isSuccessful()) {
                            runOnUiThread(() -> {
                                dismissLoading();
                                // The flip happens at reply time, so a second tap while the
                                // request is pending still sends a value based on the old state.
                                binding.ivSettingLocation.setSelected(!binding.ivSettingLocation.isSelected());
                            });
                        }
                    }
                });
                break;
            case R.id.ll_power_saving_model:
                showLoading("");
                // This switch picks the order code instead of a value: selected sends VK1179,
                // unselected sends VK1180. Both are sent with an empty value.
                String orderCode = "VK1180";
                if (binding.ivVoicePowerSavingModel.isSelected()) {
                    orderCode = "VK1179";
                }
                mViewModel.sendDeviceOrder(orderCode, "", new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        dismissLoading();
                        response.body().string();
                        if (response.isSuccessful()) {
                            runOnUiThread(() -> {
                                dismissLoading();
                                binding.ivVoicePowerSavingModel.setSelected(!binding.ivVoicePowerSavingModel.isSelected());
                            });
                        }
                    }
                });
                break;
            case R.id.ll_low_power_alarm:
                showLoading("");
                // Same pattern as the location switch: selected sends "0", unselected sends "1",
                // and the icon flips on success.
                String orderValue1 = "1";
                if (binding.ivLowPowerAlarm.isSelected()) {
                    orderValue1 = "0";
                }
                mViewModel.sendDeviceOrder("VK1125", orderValue1, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        dismissLoading();
                        response.body().string();
                        if (response.isSuccessful()) {
                            runOnUiThread(() -> {
                                        binding.ivLowPowerAlarm.setSelected(!binding.ivLowPowerAlarm.isSelected());
                                    }
                            );
                        }
                    }
                });
                break;
            case R.id.ll_jianhuren_number:
                // The title is shown by the dialog. The result listener receives the entered value
                // and sends it as the value of order VK1001.
                mLocationSettingDialog = new LocationSettingDialog(this, "监护人手机号码");
                mLocationSettingDialog.setOnResultListener(value -> {
                    mViewModel.sendDeviceOrder("VK1001", value, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            response.body().string();
                            if (response.isSuccessful()) {
                                runOnUiThread(() -> {
                                            // The dialog closes only on success, so after a
                                            // failure it stays open with the entered value.
                                            mLocationSettingDialog.dismiss();
                                            Common.showToast("设置成功！");
                                            // Reloading through initData fetches the orders again,
                                            // so tvJianhurenNumber shows the value the server now
                                            // holds.
                                            initData();
                                        }
                                );
                            }
                        }
                    });
                });
                mLocationSettingDialog.show();
                break;
            case R.id.ll_zhiding_number:
                // Same flow as the row above, but for order VK1051, which feeds tvZhidingNumber
                // after the reload.
                mLocationSettingDialog = new LocationSettingDialog(this, "指定电话");
                mLocationSettingDialog.setOnResultListener(value -> {
                    mViewModel.sendDeviceOrder("VK1051", value, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            response.body().string();
                            if (response.isSuccessful()) {
                                runOnUiThread(() -> {
                                            mLocationSettingDialog.dismiss();
                                            Common.showToast("设置成功！");
                                            initData();
                                        }
                                );
                            }
                        }
                    });
                });
                mLocationSettingDialog.show();
                break;
            case R.id.ll_set_family_number:
                mLocationSettingDialog = new LocationSettingDialog(this, "亲情号码");
                // No result listener is set here, so this screen sends nothing when the dialog
                // returns a value.
                mLocationSettingDialog.show();
                break;
            case R.id.ll_root_attr:
                startActivity(new Intent(this, RootAttrActivity.class));
                break;
            case R.id.tv_restart_up:
                // Each of the three command rows passes its own mode to LocationTipsDialog: 0
                // here, 1 and 2 below. The order is sent only from the sure callback.
                mLocationTipsDialog = new LocationTipsDialog(this, 0);
                mLocationTipsDialog.setOnClickSureListener(() -> {
                    showLoading("");
                    // Command orders carry an empty value. On success only a toast appears, and no
                    // view state changes.
                    mViewModel.sendDeviceOrder("VK1042", "", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            response.body().string();
                            if (response.isSuccessful()) {
                                runOnUiThread(() -> Common.showToast("重启成功！"));
                            }
                        }
                    });
                });
                mLocationTipsDialog.show();

                break;
            case R.id.tv_search_location_address:
                mLocationTipsDialog = new LocationTipsDialog(this, 1);

                mLocationTipsDialog.setOnClickSureListener(() -> {
                    showLoading("");
                    // Same confirmation-then-send flow as restart, using order VK1050 with an
                    // empty value.
                    mViewModel.sendDeviceOrder("VK1050", "", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            response.body().string();
                            if (response.isSuccessful()) {
                                runOnUiThread(() -> Common.showToast("定位成功！"));
                            }
                        }
                    });
                });
                mLocationTipsDialog.show();
                break;
            case R.id.tv_shutdown:
                mLocationTipsDialog = new LocationTipsDialog(this, 2);

                mLocationTipsDialog.setOnClickSureListener(() -> {
                    showLoading("");
                    // Same confirmation-then-send flow, using order VK1140. Only a successful
                    // reply shows the toast.
                    mViewModel.sendDeviceOrder("VK1140", "", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            response.body().string();
                            if (response.isSuccessful()) {
                                runOnUiThread(() -> Common.showToast("关机成功！"));
                            }
                        }
                    });
                });
                mLocationTipsDialog.show();
                break;
        }
    }
}
