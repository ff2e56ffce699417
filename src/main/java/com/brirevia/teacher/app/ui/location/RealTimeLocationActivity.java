/*
 * Shows the teacher's own position and the tracked devices of one class's students on a map, and
 * refreshes both: the location client reports the teacher's position every 3 s, and a timer polls
 * device locations every 10 s while the screen is resumed. Choosing a class loads its students,
 * and getStudentListSuccess turns them into IMEI-keyed maps plus a comma-joined IMEI string.
 * getChildAddress fetches positions for that string, rebuilds the location maps on the UI thread
 * and redraws every marker. Tapping a child marker or picking a child in the dialog writes the
 * selection into static DevicesConfig fields, which onClick checks. showChoiceMarker then opens
 * the info window and bottom panel, and initData loads the battery. The fields showInfoWindow,
 * childZoomLevelStuName and the two zoom indexes track the last window shown, so a repeated tap
 * steps through zoom levels.
 */
package com.brirevia.teacher.app.ui.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ChooseClassAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.bean.HomeWorkClassSecitonBean;
import com.brirevia.teacher.app.constants.DevicesConfig;
import com.brirevia.teacher.app.databinding.ActivityRealTimeLocationActivityBinding;
import com.brirevia.teacher.app.ui.location.bean.DevicesLocationBean;
import com.brirevia.teacher.app.ui.location.bean.DevicesStatusBean;
import com.brirevia.teacher.app.ui.location.bean.StudentListBean;
import com.brirevia.teacher.app.ui.location.bean.TerIdBean;
import com.brirevia.teacher.app.ui.location.dialog.RootPowerDialog;
import com.brirevia.teacher.app.ui.location.dialog.SelectChildDialog;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.bdmap.BDMapUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 定位功能
 * 这个地图首页 地图
 */
public class RealTimeLocationActivity extends BaseActivity<ActivityRealTimeLocationActivityBinding> implements View.OnClickListener {


    /**
     * Last battery percentage from initData, truncated to int; it stays 0 until a status response
     * arrives and is handed to RootPowerDialog.
     */
    private int Battery = 0;    //当前设备剩余电量
    /**
     * The teacher's own marker. Each new fix removes it before adding a fresh one;
     * mBaiduMap.clear() in addDeviceLocationMarker also drops it, so that method re-adds it
     * straight away.
     */
    private Overlay mLocationOverlay;
    /**
     * Replaced wholesale by each student-list response; its size is what clearSelectedChild shows
     * as the count.
     */
    private List<StudentListBean> mStudentListBeans = new ArrayList<>();
    /**
     * Built from the latest device poll and cleared before each rebuild; its keys decide which
     * child markers addDeviceLocationMarker draws.
     */
    private Map<String, LatLng> latLngMap = new HashMap<>();//定位列表数据
    /**
     * IMEI to detail-address text, taken from the same poll as latLngMap and rebuilt with it.
     */
    private Map<String, String> addressMap = new HashMap<>();
    /**
     * IMEI to nickname, filled only for students whose position number is non-empty; rebuilt on
     * every student-list response.
     */
    private Map<String, String> nameMap = new HashMap<>();
    /**
     * IMEI to student, rebuilt with nameMap; a lookup misses for a device that is in the poll
     * results but not in the current class.
     */
    private Map<String, StudentListBean> childMap = new HashMap<>();
    /**
     * Read by showChoiceMarker for the status panel; because it is rebuilt on every poll, a device
     * missing from the last response has no entry.
     */
    private Map<String, DevicesLocationBean> devicesLocationMap = new HashMap<>();//定位设备详情列表数据
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private InfoWindow mMInfoWindow;
    private DevicesViewModel mViewModel;
    /**
     * The four zoom levels that repeated taps cycle through; myZoomLevel and childZoomLevel index
     * this array and are kept in 0..3 with % 4.
     */
    private int[] zoomLevel = new int[]{18, 19, 20, 21};
    /**
     * Zoom index for centring on the teacher's own position; showChoiceMarker resets it to 0
     * before using it unless the own window is already open.
     */
    private int myZoomLevel = 0;
    private int childZoomLevel = 0;
    /**
     * Which info window was opened last: 0 none, 1 own, 2 child. A map touch sets it back to 0, so
     * the next marker tap starts again at zoomLevel[0].
     */
    private int showInfoWindow = 0;
    /**
     * True while the open info window is the teacher's own, so MyLocationListener knows to redraw
     * it at each new fix.
     */
    private boolean infoShowIsMe = false;

    /**
     * Latest own fix; null until the first one arrives. It is used for the distance text, as the
     * navigation start point and to re-add the own marker after the map is cleared.
     */
    private LatLng mLatLng;
    private String addressInfo;
    private SelectChildDialog mSelectChildDialog;

    /**
     * Position of the selected IMEI as of the latest poll; null when that device had no entry in
     * it.
     */
    private LatLng childLatlng;
    /**
     * The selected student; null means nothing is selected and the header shows the student count
     * instead.
     */
    StudentListBean studentBean;
    /**
     * Starts as the intent extra and is replaced whenever a class is picked in the class dialog.
     */
    String selectedClassId;
    String selectedClassName;

    /**
     * Starts this screen; the two extras are read back in initView under the same keys.
     */
    public static void action(Context context, String selectedClassId, String selectedClassName) {
        Intent intent = new Intent(context, RealTimeLocationActivity.class);
        intent.putExtra("classId", selectedClassId);
        intent.putExtra("className", selectedClassName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_real_time_location_activity;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        selectedClassId = getIntent().getStringExtra("classId");
        selectedClassName = getIntent().getStringExtra("className");

        mViewModel = new DevicesViewModel();
        binding.setListener(this::onClick);
        //标题栏修改透明
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // The status bar is made translucent on the line above, so the top bar is padded down by
        // its height to stay below it.
        binding.rvTop.setPadding(0, getStatusBarHeight(), 0, 0);

        // The map and listeners are set up first, and each init method registers its LiveData
        // observers, before selectClass sends the first student request.
        initMap();
        initSelectedChildDialog();
        initChildListAndGetChildAddress();
        initChangeClass();

        selectClass();

    }


    /**
     * 初始化百度地图
     */
    private void initMap() {

        // These values are not used as indexes: the first own tap sees showInfoWindow 0 and the
        // first child tap sees no previous name, and both branches reset their index to 0.
        myZoomLevel = 18;
        childZoomLevel = 18;
        //获取地图控件引用
        mBaiduMap = binding.bmapView.getMap();
        //指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        //隐藏比例尺
        binding.bmapView.showScaleControl(false);

        //地图能居中显示
        mBaiduMap.setPadding(-200, 0, 0, 0);
        //隐藏缩放控件
        binding.bmapView.showZoomControls(false);

        //定位客户端的设定
        mLocationClient = new LocationClient(this);

        //定位参数设置类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式 高精度模式，Battery_Saving低功耗模式，Device_Sensors仅使用设备模式
        option.setOpenGps(true);          // 打开GPS
        option.setCoorType("bd09ll");     // 设置坐标类型   百度坐标类型
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        // Every 3000 ms the listener gets a new fix, and each fix replaces the own marker.
        option.setScanSpan(3000);         // 设置发起定位请求的间隔时间为3000ms

        //使用配置
        mLocationClient.setLocOption(option);

        //注册定位监听
        MyLocationListener myLocationListener = new MyLocationListener();
        // Registered before mLocationClient.start() at the end of this method, so the first fix is
        // already handled.
        mLocationClient.registerLocationListener(myLocationListener);

        //覆盖物点击监听
        mBaiduMap.setOnMarkerClickListener(marker -> {
            runOnUiThread(() -> {
                //拿到marker当中的Bundle信息
                if (marker.getExtraInfo() != null) {
                    if (marker.getExtraInfo().getString("TAG").equals("me")) {
                        //如果点击的是自己
                        showChoiceMarker(marker.getExtraInfo().getString("TAG"), marker.getExtraInfo().getString("address"), marker.getPosition(), marker.getExtraInfo().getString("name"));
                    } else {
                        //如果点击的不是自己
                        //设备号
                        DevicesConfig.StudentDevicesImei = marker.getExtraInfo().getString("imei");
                        DevicesConfig.StudentName = marker.getExtraInfo().getString("name");
                        StudentListBean studentBean = childMap.get(DevicesConfig.StudentDevicesImei);
                        // selectedChild ignores null, so a device without a student entry only
                        // changes the static IMEI and name, not the header.
                        selectedChild(studentBean);

                        // OkHttp invokes these callbacks on a background thread, which is why the
                        // UI work below goes through runOnUiThread.
                        mViewModel.getDeviceTerId(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                dismissLoading();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                dismissLoading();
                                // The body can be read only once, so it is read into a string
                                // before the success check.
                                String res = response.body().string();
                                if (response.isSuccessful()) {
                                    TerIdBean terIdBean = new Gson().fromJson(res, TerIdBean.class);
                                    DevicesConfig.StudentDevicesTerId = terIdBean.getTerId();

                                    // May be null if the selected device was absent from the
                                    // latest poll.
                                    childLatlng = latLngMap.get(DevicesConfig.StudentDevicesImei);
                                    runOnUiThread(() -> {
                                        showChoiceMarker("no", addressMap.get(DevicesConfig.StudentDevicesImei), childLatlng, nameMap.get(DevicesConfig.StudentDevicesImei));
                                        initData();
                                        binding.rvBottom.setVisibility(View.VISIBLE);
                                    });
                                }
                            }
                        });
                    }
                }
            });
            return false;
        });
        //地图触碰监听
        mBaiduMap.setOnMapTouchListener(event -> {
            // Touching the map resets the zoom cycle and forgets the last child, so the next
            // marker tap starts at zoomLevel[0]; the bottom panel is hidden.
            showInfoWindow = 0;
            childZoomLevelStuName = null;
            binding.rvBottom.setVisibility(View.GONE);
        });
        // 开始定位
        mLocationClient.start();
    }


    /**
     * 添加自己位置图标
     */
    private void addMyLocationMarker(LatLng latLng, String addressInfo) {
        // Before the first fix mLatLng is null, and addDeviceLocationMarker can run before then.
        if (latLng == null) {
            return;
        }
        //设定图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BDMapUtils.createBitmap(getLayoutInflater().inflate(R.layout.layout_marker_me, null)));
        //Bundle 里放一些标记点的信息比如地址，以便点击覆盖物时能够从覆盖物中获取到
        Bundle bundle = new Bundle();
        // The marker click listener compares this tag with "me" to tell the own marker from child
        // markers.
        bundle.putString("TAG", "me");
        bundle.putString("address", addressInfo);
        //定义覆盖物样式
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).extraInfo(bundle);
        //加上覆盖物
        mLocationOverlay = mBaiduMap.addOverlay(option);
    }


    /**
     * 添加设备地址覆盖物
     */
    private void addDeviceLocationMarker() {
        // Removes every overlay on the map, including the own marker, which is therefore re-added
        // on the next line.
        mBaiduMap.clear();

        //添加自己位置覆盖物
        addMyLocationMarker(mLatLng, addressInfo);
        // One marker per IMEI in the latest poll. Each starts with the placeholder child layout,
        // and its icon is swapped for the avatar once that image loads.
        for (String imei : latLngMap.keySet()) {
            //设定图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BDMapUtils.createBitmap(getLayoutInflater().inflate(R.layout.layout_marker_child, null)));

            StudentListBean studentListBean = childMap.get(imei);
            //Bundle 里放一些标记点的信息比如地址，以便点击覆盖物时能够从覆盖物中获取到
            Bundle bundle = new Bundle();
            bundle.putString("address", addressMap.get(imei));
            bundle.putString("imei", imei);
            bundle.putString("name", nameMap.get(imei));
            bundle.putString("TAG", "no");
            //定义覆盖物样式
            MarkerOptions option = new MarkerOptions().position(latLngMap.get(imei)).icon(bitmap).extraInfo(bundle);
            //加上覆盖物
            Marker childOverlay = (Marker) mBaiduMap.addOverlay(option);

            // A device from an earlier class's poll has no student entry; it keeps the placeholder icon.
            if (studentListBean == null) {
                continue;
            }

            // Loads asynchronously; the callback inflates a fresh marker layout, puts the loaded
            // bitmap in its avatar view and replaces the icon of this marker.
            ImageLoader.loadImage(getActivity(), studentListBean.getAvatar(), new ImageLoader.ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, Bitmap loadedImage) {

                    View view = getLayoutInflater().inflate(R.layout.layout_marker_child, null);
                    ((ImageView) view.findViewById(R.id.avatarImageView)).setImageBitmap(loadedImage);

                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BDMapUtils.createBitmap(view));
                    childOverlay.setIcon(bitmap);

                }
            });
        }

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            //mapView 销毁后不在处理新接收的位置
            if (location == null || binding.bmapView == null) {
                return;
            }

            //如果有上一个的位置标记，先去掉
            if (mLocationOverlay != null) {
                mLocationOverlay.remove();
            }
            //更新自己的位置并添加标记
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Stored for distance, navigation and re-adding the own marker after
            // addDeviceLocationMarker clears the map.
            mLatLng = latLng;
            addressInfo = location.getAddrStr();
            addMyLocationMarker(mLatLng, addressInfo);

            // Refreshes only when the own window is the current one and the bottom panel is
            // showing, so the window and address follow the new fix.
            if (infoShowIsMe && binding.rvBottom.getVisibility() == View.VISIBLE) {
                mBaiduMap.hideInfoWindow();
                // Steps back one level so the redraw keeps the current zoom instead of advancing it.
                myZoomLevel = (myZoomLevel + 3) % 4;
                showChoiceMarker("me", location.getAddrStr(), mLatLng, "");
            }
        }
    }


    /**
     * The adapter holds a sectioned list of grade header rows and class rows. Tapping a class
     * replaces the selected id and name, reloads that class's students and closes the dialog.
     */
    private void initChangeClass() {
        adapter = new ChooseClassAdapter(R.layout.item_choose_class_content,
                R.layout.item_choose_class_head,
                null);

        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Header rows carry no class data and are ignored.
            HomeWorkClassSecitonBean headerItemBean = this.adapter.getItem(position);
            if (headerItemBean != null && headerItemBean.isHeader) {
                return;
            }

            // Only non-header rows have HomeWorkBeanData, which the check above guarantees.
            HomeWorkClassBean.DataBean dataBean = this.adapter.getData().get(position).getHomeWorkBeanData();

            this.selectedClassId = String.valueOf(dataBean.getId());
            this.selectedClassName = dataBean.shortName;

            selectClass();

            if (dialog != null)
                dialog.dismiss();
        });

        binding.selectClassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class list is fetched only on the first tap, or while the adapter is still
                // empty; later taps reuse the loaded list.
                if (adapter != null && adapter.getItemCount() > 0) {
                    showSelectClassDialog();
                } else {
                    showLoading("");
                    mViewModel.getClassList();

                }
            }
        });

        //监听班级返回
        mViewModel.classList.observe(this, response -> {
            dismissLoading();
            if (response != null && response.getData() != null) {
                List<HomeWorkClassSecitonBean> homeWorkClassSecitonBeans = new ArrayList<>();
                String lastGrade = "";
                for (AttendanceClassListBean clazz : response.getData()) {

                    if (!lastGrade.equals(clazz.getGrade_name())) {
                        homeWorkClassSecitonBeans.add(new HomeWorkClassSecitonBean(true, clazz.getGrade_name()));
                        lastGrade = clazz.getGrade_name();
                    }

                    HomeWorkClassBean.DataBean dataBean = new HomeWorkClassBean.DataBean();
                    dataBean.setId(clazz.getId());
                    dataBean.setGrade_name(clazz.getGrade_name());
                    dataBean.setClass_name(clazz.getClass_name());
                    dataBean.shortName = clazz.shortName;
                    HomeWorkClassSecitonBean sectionBean = new HomeWorkClassSecitonBean(false, "");
                    sectionBean.setHomeWorkBeanData(dataBean);
                    homeWorkClassSecitonBeans.add(sectionBean);
                }

                // The dialog opens as soon as the list arrives, so the first tap shows it without
                // a second tap.
                adapter.setNewData(homeWorkClassSecitonBeans);

                showSelectClassDialog();
            }
        });
    }

    private ChooseClassAdapter adapter;
    BaseDialog dialog;

    /**
     * Marks the current class before showing the dialog, which shows the shared adapter in a
     * three-column grid at the bottom of the screen.
     */
    private void showSelectClassDialog() {

        setDefaultSelectClass();
        adapter.notifyDataSetChanged();

        dialog = CustomDialog.newInstance(R.layout.dialog_class_list)
                .setConvertListener(new CustomDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        ((RecyclerView) holder.getView(R.id.recyclerViewClassList)).setLayoutManager(new GridLayoutManager(RealTimeLocationActivity.this, 3));
                        ((RecyclerView) holder.getView(R.id.recyclerViewClassList)).setAdapter(adapter);

                        holder.getView(R.id.closeLayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Only the class row whose id matches selectedClassId is flagged; when selectedClassId is null
     * no row is flagged.
     */
    private void setDefaultSelectClass() {
        for (HomeWorkClassSecitonBean homeWorkClassSecitonBean : adapter.getData()) {
            if (!homeWorkClassSecitonBean.isHeader) {
                HomeWorkClassBean.DataBean dataBean = homeWorkClassSecitonBean.getHomeWorkBeanData();
                dataBean.setSelected(selectedClassId != null && selectedClassId.equals(String.valueOf(dataBean.getId())));
            }
        }
    }


    Disposable disposable;

    /**
     * Cancels any earlier timer first so only one poll runs. The first tick comes after 1 s and
     * later ticks every 10 s, each on the main thread, and each calls getChildAddress.
     */
    private void refreshLocation() {

        stopRefresh();

        disposable = Observable
                .interval(1, 10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    getChildAddress();
                });
    }

    /**
     * Both student responses go to the same handler. The full list, requested from the avatar or
     * count tap, opens the child picker. The count request made by selectClass clears the
     * selection instead.
     */
    private void initChildListAndGetChildAddress() {
        mViewModel.studentListBean.observe(this, bean -> {
            getStudentListSuccess(bean, true);
        });

        mViewModel.studentListCountBean.observe(this, bean -> {
            getStudentListSuccess(bean, false);
        });
    }

    /**
     * The result arrives through the studentListCountBean observer, which clears the selected
     * child for the new class.
     */
    private void selectClass() {
        binding.classNameText.setText(selectedClassName);
        showLoading("");
        mViewModel.getStudentListCount(selectedClassId);
    }

    /**
     * Name of the child whose info window is open. It is null after a map touch, after opening the
     * own window and after clearing the selection; showChoiceMarker uses it to spot a repeated tap
     * on the same child.
     */
    String childZoomLevelStuName;

    /**
     * Only students with a non-empty position number are tracked. Example: position numbers "a",
     * empty and "b" build "a,b," and the trailing comma is cut to give "a,b". An empty class gives
     * an empty string. A poll then runs at once instead of waiting for the timer.
     */
    private void getStudentListSuccess(BaseBean<List<StudentListBean>> bean, boolean showDialog) {
        dismissLoading();
        if (bean != null) {
            mStudentListBeans = bean.getData();
            // The name list and the two student maps are emptied before refilling so entries from
            // the previous class do not remain; the location maps are replaced by the next poll.
            DevicesConfig.StudentNameList.clear();

            nameMap.clear();
            childMap.clear();

            //查询设备
            String imeiList = "";
            for (StudentListBean stu : mStudentListBeans) {
                String imei = stu.getPosition_num();
                if (!StringUtils.isEmpty(imei)) {
                    imeiList += imei + ",";
                    DevicesConfig.StudentNameList.add(stu.getNickname());
                    nameMap.put(imei, stu.getNickname());
                    childMap.put(imei, stu);
                }
            }

            if (imeiList.length() > 0) {
                imeiList = imeiList.substring(0, imeiList.length() - 1);
            }

            // getChildAddress reads this field on every poll, so changing it switches which
            // devices are polled.
            mViewModel.imeis.set(imeiList);

            if (showDialog) {
                (mSelectChildDialog).setStudentListBeans(mStudentListBeans, studentBean != null ? studentBean.getId() : 0);
                (mSelectChildDialog).show();
            } else {
                clearSelectedChild(mStudentListBeans.size());
            }

            // Fetches positions for the new IMEI list immediately.
            getChildAddress();
        } else {
            // On a null response the maps, the IMEI string and the selection keep their previous
            // values.
            Common.showToast("获取孩子列表出现错误！");
        }
    }


    /**
     * 初始化 选择学生对话框
     */
    private void initSelectedChildDialog() {
        // The dialog is built once, with the class id known at start-up.
        mSelectChildDialog = new SelectChildDialog(this, selectedClassId);
        mSelectChildDialog.setOnSelectedChildListener((bean, position) -> {

            // Tapping the already-selected student deselects it; any other student is selected,
            // and the info window opens only after its terminal id is fetched.
            if (studentBean != null && bean.getId() == studentBean.getId()) {
                clearSelectedChild(mStudentListBeans.size());
            } else {
                selectedChild(bean);

                showLoading("");
                mViewModel.getDeviceTerId(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        dismissLoading();
                        // Read before the status check because the body can be consumed only once.
                        String res = response.body().string();

                        // Any parse error, including one from Gson, ends in a toast shown on the
                        // UI thread.
                        try {
                            if (response.isSuccessful()) {
                                TerIdBean terIdBean = new Gson().fromJson(res, TerIdBean.class);
                                DevicesConfig.StudentDevicesTerId = terIdBean.getTerId();

                                // Uses the IMEI that selectedChild just stored and the latest
                                // poll; the result is null if the device had no position in it.
                                childLatlng = latLngMap.get(DevicesConfig.StudentDevicesImei);
                                runOnUiThread(() -> {
                                    showChoiceMarker("no", addressMap.get(DevicesConfig.StudentDevicesImei), childLatlng, nameMap.get(DevicesConfig.StudentDevicesImei));
                                    initData();
                                });
                            }

                        } catch (Exception e) {
                            runOnUiThread(() -> {
                                Common.showToast("接口错误请稍后重试");
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns without change for null, which happens when a tapped device has no student in
     * childMap. Otherwise it stores the student, writes its IMEI and name into the static config,
     * and shows its avatar, with a default drawable, and its name in the header.
     */
    private void selectedChild(StudentListBean bean) {
        if (bean == null) {
            return;
        }
        this.studentBean = bean;
        DevicesConfig.StudentDevicesImei = this.studentBean.getPosition_num();
        DevicesConfig.StudentName = this.studentBean.getNickname();
        ImageLoader.loadImage(binding.childAvatarImage, this.studentBean.getAvatar(), R.drawable.morentouxiang);
        binding.childNameText.setText(this.studentBean.getNickname());
        binding.stuCountText.setText(String.format(" 》"));
        binding.childAvatarLayout.setVisibility(View.VISIBLE);
        binding.childNameText.setVisibility(View.VISIBLE);
    }

    /**
     * An empty static IMEI makes the onClick guards show their prompt. The header then shows the
     * count; for example, 25 shows as "    25 》".
     */
    private void clearSelectedChild(int StudentListBeansSize) {
        DevicesConfig.StudentDevicesImei = "";
        studentBean = null;
        childZoomLevelStuName = null;
        binding.childAvatarLayout.setVisibility(View.GONE);
        binding.childNameText.setVisibility(View.GONE);
        binding.stuCountText.setText(String.format("    %d 》", StudentListBeansSize));

    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    @Override
    public boolean swipeBackEnable() {
        return false;
    }


    /**
     * 获取子设备的位置信息
     */
    private void getChildAddress() {


        mViewModel.getLocation(mViewModel.imeis.get(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String res = response.body().string();

                try {
                    JSONArray jsonArray = new JSONArray(res);

                    // Parsed here; the maps are only changed on the UI thread, where they are read.
                    List<DevicesLocationBean> beans = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        beans.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), DevicesLocationBean.class));
                    }
                    runOnUiThread(() -> {
                        devicesLocationMap.clear();
                        addressMap.clear();
                        latLngMap.clear();
                        // The static IMEI list is rebuilt to match exactly the devices in this
                        // response.
                        DevicesConfig.StudentDevicesImeiList.clear();
                        if (beans.size() > 0) {
                            for (DevicesLocationBean bean : beans) {
                                devicesLocationMap.put(bean.getIMEI(), bean);
                                addressMap.put(bean.getIMEI(), bean.getAddr().getDetail());
                                LatLng latLng = new LatLng(bean.getBLat(), bean.getBLng());
                                latLngMap.put(bean.getIMEI(), latLng);

                                DevicesConfig.StudentDevicesImeiList.add(bean.getIMEI());
                                // Recomputed for every bean, but only the value after the loop
                                // counts: the selected device's position, or null when that device
                                // is not in the response.
                                childLatlng = latLngMap.get(DevicesConfig.StudentDevicesImei);
                            }
                        }
                        // Runs even for an empty response, so markers of devices no longer
                        // reported, such as those of the previous class, disappear.
                        addDeviceLocationMarker();
                    });

                } catch (JSONException e) {
                    Common.showToast("获取孩子列表出现错误！");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Most buttons need a selected child, which means a non-empty static IMEI; without one they
     * show a prompt and return.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            // Both targets request the full student list, whose observer then opens the child
            // picker.
            case R.id.stuCountText:
            case R.id.childAvatarLayout://切换孩子浮窗
                showLoading("");
                mViewModel.getStudentList(selectedClassId);
                break;
            case R.id.iv_setting://设置
                if (StringUtils.isEmpty(DevicesConfig.StudentDevicesImei)) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                startActivity(new Intent(this, LocationSettingActivity.class));
                break;
            case R.id.iv_track://轨迹查询
                if (StringUtils.isEmpty(DevicesConfig.StudentDevicesImei)) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                showTrackDialog();
                break;
            case R.id.iv_phone://显示自己位置
                // Same path as tapping the own marker, so repeated taps step through the zoom
                // levels.
                showChoiceMarker("me", addressInfo, mLatLng, null);

                break;
            case R.id.iv_rail://电子围栏
                if (StringUtils.isEmpty(DevicesConfig.StudentDevicesImei)) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                startActivity(new Intent(this, ElectronicRailActivity.class));
                break;
            case R.id.rv_message://信息
                if (StringUtils.isEmpty(DevicesConfig.StudentDevicesImei)) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                startActivity(new Intent(this, AlarmMessageListActivity.class));
                break;
            case R.id.rv_voice://远程对讲
                startActivity(new Intent(this, VoiceChatActivity.class));
                break;
            case R.id.ll_power://电量
                if (StringUtils.isEmpty(DevicesConfig.StudentDevicesImei)) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                new RootPowerDialog(this, Battery).show();
                break;
            case R.id.iv_qiehuan://切换
                // Flips the button state and switches the map between normal and satellite.
                binding.ivQiehuan.setSelected(!binding.ivQiehuan.isSelected());
                if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                } else {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.iv_traffic://实况
                binding.ivTraffic.setSelected(!binding.ivTraffic.isSelected());
                // Traffic display follows the button's new selected state.
                mBaiduMap.setTrafficEnabled(binding.ivTraffic.isSelected());
                break;
            case R.id.iv_daohang://导航
                if (StringUtils.isEmpty(DevicesConfig.StudentDevicesImei)) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                startDaoHang();
                break;
            case R.id.tv_see://街景
                // A zero latitude or longitude counts as no position, just as in startDaoHang.
                if (childLatlng == null || childLatlng.latitude == 0 || childLatlng.longitude == 0) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                startActivity(new Intent(RealTimeLocationActivity.this, PanoramaDemoActivityMain.class).putExtra("lat", childLatlng.latitude).putExtra("lng", childLatlng.longitude));
                break;
            case R.id.iv_location_child://获取孩子位置
                if (StringUtils.isEmpty(DevicesConfig.StudentDevicesImei)) {
                    Common.showToast("请选择孩子！");
                    return;
                }
                // Centres on the selected child with the position and address from the latest
                // poll; like a marker tap, a repeated tap steps the zoom.
                showChoiceMarker("no", addressMap.get(DevicesConfig.StudentDevicesImei), childLatlng, childMap.get(DevicesConfig.StudentDevicesImei).getNickname());
                break;
            default:
                break;
        }

    }

    /**
     * Opens the track screen for the selected IMEI, using the selected student's name and avatar.
     */
    private void showTrackDialog() {
        LocationTrackActivity.action(this, DevicesConfig.StudentDevicesImei, studentBean.getNickname(), studentBean.getAvatar());
    }

    /**
     * 显示点击位置之后显示的对话框
     */
    private void showChoiceMarker(String tag, String address, LatLng latLng, String name) {

        // The previous window is hidden first so only one window is ever shown.
        mBaiduMap.hideInfoWindow();
        //实例化覆盖窗口,作为点击覆盖物之后出现的PopWindow
        View layout = LayoutInflater.from(this).inflate(R.layout.map_info_window, null);

        //获取覆盖窗口中的相应控件
        TextView tvMyLocation = (TextView) layout.findViewById(R.id.tv_my_location);
        TextView nameText = (TextView) layout.findViewById(R.id.tv_student_name);
        TextView juliText = (TextView) layout.findViewById(R.id.tv_juli);

        //根据不同的情况进行显示不同的控件
        if (tag.equals("me")) {
            infoShowIsMe = true;
            //如果是点击自己 显示自己信息,其他控件消失
            tvMyLocation.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            juliText.setVisibility(View.GONE);
            // Hides the device-only fields in the bottom panel and switches its divider drawable.
            setMyLocationInfo();

            if (showInfoWindow == 1) {
                myZoomLevel++;
                myZoomLevel = myZoomLevel % 4;
            } else {
                myZoomLevel = 0;
            }

            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLngZoom(latLng, zoomLevel[myZoomLevel]);
            mBaiduMap.animateMapStatus(msu);

            showInfoWindow = 1;

            childZoomLevelStuName = null;

        } else {
            infoShowIsMe = false;
            tvMyLocation.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            juliText.setVisibility(View.VISIBLE);

            nameText.setText(name);
            // Uses the childLatlng field and the own fix mLatLng, not the latLng parameter;
            // callers pass childLatlng as latLng.
            juliText.setText(handleDistance(DistanceUtil.getDistance(childLatlng, mLatLng)));

            DevicesLocationBean locationBean = devicesLocationMap.get(DevicesConfig.StudentDevicesImei);
            // A device missing from the last poll (or picked before the first one) has no status yet.
            if (locationBean != null) {
                setDeviceLocationInfo(locationBean);
            }

            // Example: tapping child X opens at zoom 18; tapping X again while its window is open
            // gives 19. Tapping Y, or tapping X again after a map touch, goes back to 18.
            if (StringUtils.isEmpty(childZoomLevelStuName) || !childZoomLevelStuName.equals(name)) {//点击了不同孩子
                childZoomLevel = 0;
            } else {//点击了相同孩子
                if (showInfoWindow == 2) {
                    childZoomLevel++;
                    childZoomLevel = childZoomLevel % 4;
                } else {
                    childZoomLevel = 0;
                }
            }

            MapStatusUpdate msu = MapStatusUpdateFactory
                    .newLatLngZoom(latLng, zoomLevel[childZoomLevel]);
            mBaiduMap.animateMapStatus(msu);

            showInfoWindow = 2;
            childZoomLevelStuName = name;
        }

        //将View转换为Bitmap格式
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BDMapUtils.createBitmap(layout));

        //监听覆盖窗口并将覆盖窗口定位到PopWindow正上方
        InfoWindow.OnInfoWindowClickListener listener = () -> {
        };
        // A negative offset lifts the window above the marker point: 40 dp for the own marker and
        // 90 dp for a child marker.
        mMInfoWindow = new InfoWindow(bitmapDescriptor, latLng, ScreenUtils.dip2px(getActivity(), tag.equals("me") ? -40 : -90), listener);
        mBaiduMap.showInfoWindow(mMInfoWindow);

        binding.rvBottom.setVisibility(View.VISIBLE);
        binding.tvChildAddressInfo.setText(address);
    }

    /**
     * 设置当前设备定位信息
     */
    private void setDeviceLocationInfo(DevicesLocationBean locationBean) {

        if (locationBean.getRunStatus() == 1 || locationBean.getRunStatus() == 2) {
            binding.tvStatus.setText("在线");
            binding.tvStatus.setTextColor(getResources().getColor(R.color.color_05c279));
        } else if (locationBean.getRunStatus() == 3) {
            binding.tvStatus.setText("离线");
            binding.tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            binding.tvStatus.setText("未使用");
            binding.tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
        }

        // Locate type 0 or 2 counts as base station and every other value as satellite. For
        // example, type 1 shows the satellite icon band and the BDS and GPS counts.
        boolean isSatellite = locationBean.getLocateType() != 0 && locationBean.getLocateType() != 2;
        binding.signalImageView.setImageResource(getLocateTypeImg(isSatellite, locationBean.getBDS(), locationBean.getGPS(), locationBean.getGSM()));
        binding.tvLocateType.setText(isSatellite ? "卫星" : "基站");
        binding.tvLocateTypeGsm.setText("");
        binding.tvLocateTypeBds.setText(String.format("%d", locationBean.getBDS()));
        binding.tvLocateTypeGps.setText(String.format("%d", locationBean.getGPS()));
        // The update time is turned into a relative label by getTime.
        binding.tvUpdateTime.setText(String.format("更新于%s", getTime(locationBean.getComTime())));

        binding.tvStatus.setVisibility(View.VISIBLE);
        binding.signalImageView.setVisibility(View.VISIBLE);
        binding.tvLocateType.setVisibility(View.VISIBLE);
        binding.tvLocateTypeGsm.setVisibility(!isSatellite ? View.VISIBLE : View.INVISIBLE);
        binding.tvLocateTypeBds.setVisibility(isSatellite ? View.VISIBLE : View.INVISIBLE);
        binding.tvLocateTypeGps.setVisibility(isSatellite ? View.VISIBLE : View.INVISIBLE);
        binding.tvUpdateTime.setVisibility(View.VISIBLE);

        binding.lineView.setBackgroundResource(R.drawable.shape_line_cheng_radio);
    }

    /**
     * 设置自己位置信息
     */
    private void setMyLocationInfo() {
        binding.tvStatus.setVisibility(View.GONE);
        binding.signalImageView.setVisibility(View.GONE);
        binding.tvLocateType.setVisibility(View.GONE);
        binding.tvLocateTypeGsm.setVisibility(View.GONE);
        binding.tvLocateTypeBds.setVisibility(View.GONE);
        binding.tvLocateTypeGps.setVisibility(View.GONE);
        binding.tvUpdateTime.setVisibility(View.GONE);
        binding.lineView.setBackgroundResource(R.drawable.shape_line_blue_radio);
    }

    /**
     * 处理距离
     *
     * @param distance 原距离
     * @return 返回文字描述
     */
    private String handleDistance(double distance) {

        StringBuilder sb = new StringBuilder();
        sb.append("距离");

        if (distance >= 1000) {
            sb.append(String.format("%.2f", distance / 1000));

            sb.append("KM");
        } else {
            sb.append(String.format("%.2f", distance));

            sb.append("M");
        }
        return sb.toString();
    }

    /**
     * 获取多少分钟前
     *
     * @param time 原始时间
     * @return 返回文字描述
     */
    private String getTime(String time) {

        long chooseTime = DateUtils.stringTime2LongTime(time, "yyyy/MM/dd HH:mm:ss");
        long nowTime = System.currentTimeMillis();
        long time_char = (nowTime - chooseTime) / 1000;

        if (time_char < 50) {
            int s = (int) (time_char / 10 + 1);
            return s * 10 + "秒内";
        } else if (time_char >= 3600) {//大于一个小时就显示时间
            return time;
        } else {
            int m = (int) (time_char / 60 + 1);
            if (m < 60) {
                return m + "分钟内";
            } else {
                return "1小时内";
            }
        }
    }


    /**
     * 根据不同 定位方式信号级别获取图片
     *
     * @param isSatellite 定位类型 是否卫星
     */
    private int getLocateTypeImg(boolean isSatellite, int bds, int gps, int gsm) {

        int resId;
        if (isSatellite) {
            int value = bds + gps;
            if (value < 3) {
                resId = R.drawable.dingwei_icon_gsm_0;
            } else if (value < 6) {
                resId = R.drawable.dingwei_icon_gsm_1;
            } else if (value < 9) {
                resId = R.drawable.dingwei_icon_gsm_2;
            } else if (value < 12) {
                resId = R.drawable.dingwei_icon_gsm_3;
            } else {
                resId = R.drawable.dingwei_icon_gsm_4;
            }
        } else {
            if (gsm <= 0) {
                resId = R.drawable.dingwei_icon_gsm_0;
            } else if (gsm < 10) {
                resId = R.drawable.dingwei_icon_gsm_1;
            } else if (gsm < 15) {
                resId = R.drawable.dingwei_icon_gsm_2;
            } else if (gsm < 25) {
                resId = R.drawable.dingwei_icon_gsm_3;
            } else {
                resId = R.drawable.dingwei_icon_gsm_4;
            }
        }
        return resId;
    }


    /**
     * Fetches the status of the selected device and reads only the first array element. An empty
     * array returns early, so the battery display keeps its previous value. Parse errors are only
     * printed.
     */
    private void initData() {
        mViewModel.getDevicesStatus(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {

                    JSONArray jsonArray = new JSONArray(res);

                    if (jsonArray.length() == 0) {
                        return;
                    }

                    DevicesStatusBean worldTechStatusBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), DevicesStatusBean.class);
                    runOnUiThread(() -> {
                        Battery = (int) worldTechStatusBean.getBattery();
                        binding.horizontalBattery.setPower(Battery);
                        binding.tvBattery.setText(Battery + "%");
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs a non-zero child position. It opens a transit route from the own fix to the child, and
     * finish is called afterwards whether or not opening the route threw an exception.
     */
    private void startDaoHang() {
        if (childLatlng == null || childLatlng.latitude == 0 || childLatlng.longitude == 0) {
            Common.showToast("暂未获得孩子位置！");
            return;
        }

        //发起导航
        RouteParaOption option = new RouteParaOption()
                .startPoint(mLatLng)
                .endPoint(childLatlng)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(option, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaiduMapRoutePlan.finish(this);
    }

    /**
     * Does nothing when there is no subscription or it is already disposed, so onPause and
     * refreshLocation can both call it at any time.
     */
    private void stopRefresh() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Stops location updates before destroying the map view, as the map SDK lifecycle requires.
     */
    @Override
    protected void onDestroy() {

        mLocationClient.stop();             //关闭定位
        mBaiduMap.setMyLocationEnabled(false);    //关闭定位
        binding.bmapView.onDestroy();//地图
        super.onDestroy();
    }

    /**
     * Polling starts here and stops in onPause, so device positions are fetched only while the
     * screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView onResume()
        binding.bmapView.onResume();

        refreshLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause()
        binding.bmapView.onPause();

        stopRefresh();
    }

}
