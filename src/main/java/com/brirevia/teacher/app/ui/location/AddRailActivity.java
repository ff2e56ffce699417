/*
 * Lets the user choose a fence centre and radius on a Baidu map and save them under a typed name
 * for a device. mLatLng is the shared centre. It is set by the first location fix, a marker tap, a
 * long press or an address result, and each of these calls drawCircle to redraw the fence there.
 * The seek bar sets the radius while dragging, and save sends the name plus "lat,lng;progress"
 * through DevicesViewModel. A separate request places the student device's last position as a
 * marker, kept in childLatLng for the search button.
 */
package com.brirevia.teacher.app.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.NewBaseActivity;
import com.brirevia.teacher.app.constants.DevicesConfig;
import com.brirevia.teacher.app.databinding.ActivityAddRailBinding;
import com.brirevia.teacher.app.ui.location.bean.DevicesLocationBean;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.seekbar.IndicatorSeekBar;
import com.brirevia.teacher.app.widget.seekbar.OnSeekChangeListener;
import com.brirevia.teacher.app.widget.seekbar.SeekParams;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.sprite.app.common.ui.Common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能：设备围栏
 */

public class AddRailActivity extends NewBaseActivity<ActivityAddRailBinding> implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to read a picked address back into the fence
     * centre.
     */
    public static final int SELECT_ADDRESS = 0x57;
    private TextureMapView mMapView = null;
    private LocationClient mLocationClient = null;
    private BaiduMap mBaiduMap;
    /**
     * Fence centre; null until one of the sources above sets it, and addRail refuses to save while
     * it is null.
     */
    private LatLng mLatLng;
    /**
     * Own position from the first fix only; the iv_phone button re-centres the map on it.
     */
    private LatLng myLatLng;
    /**
     * Student device position, set only once its marker has been added; the iv_search button
     * re-centres on it.
     */
    private LatLng childLatLng;
    private UiSettings mUiSettings;
    /**
     * mOverlay (fence marker) and mMCircle (fence circle) are the current pair; drawCircle removes
     * both before adding a new pair, so one fence stays on screen.
     */
    private Overlay mOverlay;
    private OverlayOptions mOption;
    private Overlay mMCircle;
    private DevicesViewModel mViewModel;

    /**
     * 添加围栏
     */
    private void addRail(String etKey) {
        // The fence value is "lat,lng;progress", e.g. "30.5,114.3;30". It holds the raw seek bar
        // progress, while the circle on the map uses progress * 10 as its radius. Until mLatLng is
        // set by a location fix, a tap, a long press or an address result, the save stops with a message.
        if (mLatLng == null) {
            Common.showToast("请先选择围栏位置！");
            return;
        }
        String etValue = mLatLng.latitude + "," + mLatLng.longitude + ";" + binding.indicatorSeekBar.getProgress();
        showLoading("");
        // Loading stays visible until one of the two callbacks dismisses it.
        mViewModel.addDeviceRail(etKey, etValue,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only hides the loading indicator; no message is shown
                        // and the screen stays open.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        dismissLoading();
                        // The body is read only to drain the response; its content is not used.
                        response.body().string();
                        // A non-2xx reply leaves the screen open with no message.
                        if (response.isSuccessful()) {
                            // OkHttp callbacks run off the main thread, so the toast and finish
                            // are posted to the UI thread.
                            runOnUiThread(() -> {
                                Common.showToast("添加成功！");
                                finish();
                            });
                        }
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_rail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // The status bar is made translucent just above, so the top bar is pushed down by its
        // height to avoid sitting under it.
        binding.rvTop.setPadding(0, getStatusBarHeight(), 0, 0);

        // 地图初始化
        mMapView = binding.mapview;
        mBaiduMap = binding.mapview.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mMapView.showScaleControl(false);
        mBaiduMap.setPadding(-200, 0, 0, 0);
        mMapView.showZoomControls(false);

        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll fixes are in the same coordinate system as the Baidu map, so the own-location
        // marker lands where the map draws it.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        // The listener stops the client after its first fix, so later movement does not shift the
        // fence centre.
        mLocationClient.start();

        //进度条
        initProgressBar();
        //点击地图事件
        mBaiduMap.setOnMarkerClickListener(marker -> {
            Common.showToast("点了");
            mLatLng = marker.getPosition();
            // The circle around the tapped marker takes the seek bar's radius, the one that is saved.
            drawCircle(binding.indicatorSeekBar.getProgress());
            // Returning false does not mark the marker click as consumed.
            return false;
        });
        // A long press anywhere on the map moves the fence centre there and redraws it at the
        // current seek bar radius.
        mBaiduMap.setOnMapLongClickListener(latLng -> {
            mLatLng = latLng;
            drawCircle(binding.indicatorSeekBar.getProgress());
        });

        //添加孩子
        mViewModel = ViewModelFactory.provide(this, DevicesViewModel.class);
        // A failed request is ignored, which leaves childLatLng null and the device marker absent.
        mViewModel.getLocation(DevicesConfig.StudentDevicesImei,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        JSONArray jsonArray;
                        try {
                            // The reply must be a JSON array; only its first element is used, an
                            // empty array adds nothing, and parse errors are just logged.
                            jsonArray = new JSONArray(string);
                            if (jsonArray.length() > 0) {
                                // The marker is added on the UI thread because this callback runs
                                // on a background thread.
                                runOnUiThread(() -> {
                                    try {
                                        DevicesLocationBean devicesLocationBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), DevicesLocationBean.class);
                                        LatLng latLng_cheng = new LatLng(devicesLocationBean.getBLat(), devicesLocationBean.getBLng());
                                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                                .fromResource(R.drawable.dingwei_cheng_icon);
                                        Bundle extraInfo1 = new Bundle();
                                        // The device marker is tagged "no", while the own-location
                                        // marker is tagged "me" with its address.
                                        extraInfo1.putString("TAG", "no");
                                        //地图标记覆盖物参数配置类。
                                        MarkerOptions option = new MarkerOptions()
                                                .position(latLng_cheng)
                                                .icon(bitmap)
                                                .extraInfo(extraInfo1);
                                        //在地图上添加Marker，并显示
                                        mBaiduMap.addOverlay(option);
                                        childLatLng = latLng_cheng;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void initProgressBar() {
        IndicatorSeekBar indicatorSeekBar_custom_ticks = binding.indicatorSeekBar;
        indicatorSeekBar_custom_ticks.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Redraws on every drag step, so the circle follows the bar: progress 30 gives a
                // radius of 300.
                drawCircle(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    //在地图上绘制一个圆形，半径为 radius * 10
    private void drawCircle(int radius) {
        // On the first call there is nothing to remove; after that the old marker and circle go
        // before new ones are added.
        if (mOverlay != null && mMCircle != null) {
            mOverlay.remove();
            mMCircle.remove();
        }
        // 添加圆
        CircleOptions ooCircle = new CircleOptions().center(mLatLng).radius(radius * 10)//圆半径
                .fillColor(Color.parseColor("#2505C279"))//圆填充颜色
                .stroke(new Stroke(1, Color.parseColor("#2505C279")));
        mMCircle = mBaiduMap.addOverlay(ooCircle);

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.dingwei_lvdingwei);
        mOption = new MarkerOptions()
                .icon(bitmap)
                .position(mLatLng);

        mOverlay = mBaiduMap.addOverlay(mOption);
        //改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mLatLng, 15.0f));
    }


    /***
     *
     * view监听
     */
    @Override
    public void onClick(View v) {
        // Save needs a non-empty name here, then addRail checks that a centre has been chosen.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                String etKey = binding.etContent.getText().toString();
                if (StringUtils.isEmpty(etKey)) {
                    Common.showToast("请输入围栏名称！");
                    return;
                }
                addRail(etKey);
                break;
            case R.id.iv_phone:
                MapStatusUpdate update2 = MapStatusUpdateFactory.newLatLngZoom(myLatLng, 15.0f);
                mBaiduMap.animateMapStatus(update2);
                break;
            case R.id.iv_search:
                MapStatusUpdate update3 = MapStatusUpdateFactory.newLatLngZoom(childLatLng, 15.0f);
                mBaiduMap.animateMapStatus(update3);
                break;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips empty fixes and any fix that arrives after onDestroy has set mMapView to null.
            if (location == null || mMapView == null) {
                return;
            }
            // The fix becomes both the fence centre and the stored own position.
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mLatLng = latLng;
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.dingwei_lv_icon);
            //构建MarkerOption，用于在地图上添加Marker
            Bundle extraInfo = new Bundle();
            extraInfo.putString("TAG", "me");
            extraInfo.putString("address", location.getAddrStr());
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap)
                    .extraInfo(extraInfo);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            myLatLng = latLng;
            // The first fence uses a fixed 50, radius 500, whatever the seek bar shows; the bar's
            // progress is what gets saved.
            drawCircle(50);
            mLocationClient.stop();
        }
    }

    /**
     * clear removes every overlay, including the device marker and the current fence pair, and
     * then puts a single marker at mLatLng.
     */
    private void selectedLatLng() {
        mBaiduMap.clear();
        //图标
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.dingwei_lvdingwei);
        //标记选项
        MarkerOptions options = new MarkerOptions().icon(descriptor).position(mLatLng);
        mBaiduMap.addOverlay(options);
        //改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mLatLng, 15.0f));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped again here in case no fix arrived before the screen closed.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes a late location callback return early instead of drawing on a
        // destroyed map.
        mMapView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is given the activity's pause and resume so it follows the screen's
        // lifecycle.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the fence stays where it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_ADDRESS:
                    if (data != null) {
                        data.getStringExtra("address");
                        String latLng = data.getStringExtra("latLng");
                        // The "latLng" extra is split on the comma, e.g. "30.5,114.3" gives
                        // LatLng(30.5, 114.3). The fence is then redrawn at the seek bar's radius.
                        mLatLng = new LatLng(Double.parseDouble(latLng.split(",")[0]), Double.parseDouble(latLng.split(",")[1]));
                        drawCircle(binding.indicatorSeekBar.getProgress());
                    }
                    break;
            }
        }
    }
}
