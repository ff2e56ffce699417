/*
 * Shows a saved geofence on a Baidu map. The fence centre and radius come from the "BRegion"
 * intent extra and are drawn as a circle with a marker. At the same time it fetches the student
 * device's latest position over the network and marks it, while a LocationClient adds a marker for
 * the phone's own position. The fields mLatLng, childLatLng and myLatLng hold these three points,
 * and the buttons close the screen, check the fence name or re-centre the map on one of them. The
 * map view's lifecycle is forwarded from the activity callbacks.
 */
package com.brirevia.teacher.app.ui.location;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.NewBaseActivity;
import com.brirevia.teacher.app.constants.DevicesConfig;
import com.brirevia.teacher.app.databinding.ActivityShowRailBinding;
import com.brirevia.teacher.app.ui.location.bean.DevicesLocationBean;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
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
 * 围栏详情；
 */
public class ShowRailActivity extends NewBaseActivity<ActivityShowRailBinding> implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult when an address picker returns a chosen point; that
     * point then becomes the fence centre.
     */
    public static final int SELECT_ADDRESS = 0X57;
    private MapView mMapView = null;
    private LocationClient mLocationClient;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    /**
     * Marker that drawCircle places at the fence centre, kept so the next drawCircle call can
     * remove it before adding a new one.
     */
    private Overlay mOverlay;
    /**
     * Circle overlay drawn by drawCircle and removed together with mOverlay on each redraw.
     */
    private Overlay mMCircle;
    /**
     * Student device position, set only after the network response has at least one entry and is
     * handled on the UI thread; the search button centres on it.
     */
    private LatLng childLatLng;
    /**
     * Phone's own position from the location fix; the phone button centres on it.
     */
    private LatLng myLatLng;
    private String FenceName;
    private String BRegion;
    private DevicesViewModel mViewModel;
    /**
     * Current fence centre. It is parsed from BRegion, then replaced by the phone's own fix or by
     * a point from the address picker, and it is read by drawCircle and selectedLatLng.
     */
    private LatLng mLatLng;

    /**
     * 根据半径绘制圆；
     */
    private void drawCircle(int radius) {
        // The old marker and circle are removed only when both exist, so the first call just adds
        // them; without this step, each redraw would stack another circle on the map.
        if (mOverlay != null && mMCircle != null) {
            mOverlay.remove();
            mMCircle.remove();
        }
        // The radius is multiplied by ten before it reaches the map, so a stored value of 50 draws
        // a circle of radius 500.
        OverlayOptions neededCircleOption = new CircleOptions().center(mLatLng)
                .radius(radius * 10)
                .fillColor(Color.parseColor("#2505C279")).
                        stroke(new Stroke(1, Color.parseColor("#2505C279")));
        mMCircle = mBaiduMap.addOverlay(neededCircleOption);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.dingwei_lvdingwei);
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(mLatLng);
        mOverlay = mBaiduMap.addOverlay(option);
        // Every re-centre in this class uses zoom level 15.
        MapStatusUpdate mapStatusUpdate =
                MapStatusUpdateFactory.newLatLngZoom(mLatLng,
                        15);
        //改变地图状态
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Unlike drawCircle, this clears every overlay on the map, including the device and
     * own-position markers, then puts back only a marker at mLatLng and re-centres.
     */
    private void selectedLatLng() {
        mBaiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.dingwei_lvdingwei);
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(mLatLng);
        mBaiduMap.addOverlay(option);
        MapStatusUpdate mapStatusUpdate =
                MapStatusUpdateFactory.newLatLngZoom(mLatLng,
                        15);
        //改变地图状态
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_show_rail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Binding the listener sends the layout's button clicks to onClick.
        binding.setListener(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        binding.rvTop.setPadding(0, getStatusBarHeight(), 0, 0);
        //获取地图控件引用
        mMapView = binding.mapview;
        mBaiduMap = binding.mapview.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mMapView.showScaleControl(false);
        //设置地图居中时左移
        mBaiduMap.setPadding(-200, 0, 0, 0);
        //设置隐藏缩放控件
        mMapView.showZoomControls(false);
        // The client is started here but reports later and asynchronously; MyLocationListener
        // handles the fix and then stops the client.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll makes the client report latitude and longitude in Baidu's coordinate system,
        // which matches the map's LatLng so the markers line up.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        //注册位置监听器
        MyLocationListener myBDAbstractLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myBDAbstractLocationListener);

        mLocationClient.start();
        mViewModel = ViewModelFactory.provide(ShowRailActivity.this, DevicesViewModel.class);
        BRegion = getIntent().getStringExtra("BRegion");
        FenceName = getIntent().getStringExtra("FenceName");
        binding.etContent.setText(FenceName);

        // BRegion is read as "lng,lat;radius", using only its first two segments. For
        // "116.4,39.9;50" the centre becomes LatLng(39.9, 116.4) and the radius 50, which
        // drawCircle scales to 500. Longitude comes first in this string.
        String[] split = BRegion.split(";");
        String[] split1 = split[0].split(",");
        mLatLng = new LatLng(Double.parseDouble(split1[1]),
                Double.parseDouble(split1[0]));

        // OkHttp calls back off the main thread, so map changes are posted with runOnUiThread.
        // Only the first element of the returned JSON array is used, and an empty array leaves
        // childLatLng unset.
        mViewModel.getLocation(DevicesConfig.StudentDevicesImei, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> Common.showToast("获取设备位置失败！"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    if (jsonArray.length() > 0) {
                        runOnUiThread(() -> {
                            try {
                                DevicesLocationBean mDevicesLocationBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(),
                                        DevicesLocationBean.class);
                                LatLng latLng = new LatLng(mDevicesLocationBean.getBLat(), mDevicesLocationBean.getBLng());
                                BitmapDescriptor bitmap = BitmapDescriptorFactory
                                        .fromResource(R.drawable.dingwei_cheng_icon);
                                Bundle bundle = new Bundle();
                                // The TAG extra marks this as the device marker ("no"), distinct
                                // from the phone's own marker ("me"), so code that reads a
                                // marker's extra info can tell them apart.
                                bundle.putString("TAG", "no");
                                OverlayOptions option = new MarkerOptions()
                                        .position(latLng)
                                        .icon(bitmap).extraInfo(bundle);
                                mBaiduMap.addOverlay(option);
                                childLatLng = latLng;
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
        // The radius segment may be fractional; it is cut to an int before scaling, so "50.7"
        // draws with radius 500.
        drawCircle(((int) Double.parseDouble(split[1])));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the current fence
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_ADDRESS:
                    if (data != null) {
                        data.getStringExtra("address");
                        // The picker's "latLng" extra is read as "lat,lng", the reverse of the
                        // BRegion order, so split[0] is the latitude.
                        String latLng = data.getStringExtra("latLng");
                        String[] split = latLng.split(",");
                        mLatLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                        // A picked point always gets the radius 50, not the one parsed from
                        // BRegion.
                        drawCircle(50);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // An empty fence name is rejected with a toast before the case ends.
                if (StringUtils.isEmpty(binding.etContent.getText().toString())) {
                    Common.showToast("请输入围栏名称！");
                    return;
                }
                break;
            case R.id.iv_search:
                //查看位置
                MapStatusUpdate mapStatusUpdate1 =
                        MapStatusUpdateFactory.newLatLngZoom(childLatLng,
                                15);
                //改变地图状态
                mBaiduMap.animateMapStatus(mapStatusUpdate1);
                break;
            case R.id.iv_phone:
                // 查看位置
                MapStatusUpdate mapStatusUpdate =
                        MapStatusUpdateFactory.newLatLngZoom(myLatLng,
                                15);
                //改变地图状态
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当不需要定位图层时关闭定位图层
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view lets MyLocationListener ignore any fix that arrives after the activity
        // is destroyed.
        mMapView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    /**
     * Handles fixes from mLocationClient and stops the client after handling a non-null fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location != null && mMapView != null) {
                // The phone's own position replaces the fence centre parsed from BRegion, so the
                // circle drawn below is centred on the phone, not on the saved fence.
                mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                mLatLng = point;
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.dingwei_lv_icon);
                Bundle bundle = new Bundle();
                bundle.putString("TAG", "me");
                // The address string is stored in the marker's extra info next to the TAG that
                // marks it as the phone.
                bundle.putString("address", location.getAddrStr());
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap).extraInfo(bundle);
                mBaiduMap.addOverlay(option);
                myLatLng = point;
                MapStatusUpdate mapStatusUpdate =
                        MapStatusUpdateFactory.newLatLngZoom(point,
                                15);
                //改变地图状态
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                // Redraws the circle around the phone with radius 50; drawCircle first removes the
                // earlier fence circle and marker.
                drawCircle(50);
                mLocationClient.stop();
            }
        }
    }
}
