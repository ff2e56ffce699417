/*
 * Shows where a watch was on one calendar day, on a Baidu map. initView builds the top bar, the
 * day bar, the map and an info line in code, wires the previous-day and next-day taps to move mDay
 * and call getTrack, and then loads the current day. getTrack clears the map and asks
 * DevicesViewModel for the points between 00:00:00 and 23:59:59 of mDay. The JSON array is parsed
 * on the OkHttp callback thread, and views are changed only inside runOnUiThread. showTrack places
 * the markers, swaps in the loaded head image and writes a summary, while the map view follows the
 * activity's resume, pause and destroy.
 */
package com.brirevia.teacher.app.ui.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.FragmentEmptyBinding;
import com.brirevia.teacher.app.ui.location.bean.TrackBean;
import com.brirevia.teacher.app.ui.location.viewmodel.DevicesViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.utils.bdmap.BDMapUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nevermore.oceans.uits.ImageLoader;
import com.nevermore.oceans.widget.TopBar;
import com.sprite.app.common.ui.Common;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 轨迹查询
 * The track of the child's watch on one day: the points of the day on the map, from a start mark
 * to the child's head at the last point. The day moves with 前一天 / 后一天. The views are built
 * in code on an empty root.
 */
public class LocationTrackActivity extends BaseActivity<FragmentEmptyBinding> {

    /**
     * Intent extra keys; action writes them and initView reads them back, so both must use these
     * same constants.
     */
    private static final String IMEI = "imei";
    private static final String NAME = "name";
    private static final String AVATAR = "avatar";

    /**
     * Turns mDay into the date string used for the label, the today check and both query bounds.
     */
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private DevicesViewModel mViewModel;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView mDayText;
    private TextView mNextText;
    private TextView mInfoText;
    /**
     * The day being shown. It starts as now and only moves by whole days; its time of day never
     * matters because only the formatted date is used.
     */
    private Calendar mDay = Calendar.getInstance();
    private String mImei;
    private String mAvatar;

    /**
     * Opens the screen for one watch. The imei picks the device, the name goes into the title, and
     * the avatar is the image address loaded onto the last marker.
     */
    public static void action(Context context, String imei, String name, String avatar) {
        Intent intent = new Intent(context, LocationTrackActivity.class);
        intent.putExtra(IMEI, imei);
        intent.putExtra(NAME, name);
        intent.putExtra(AVATAR, avatar);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mImei = getIntent().getStringExtra(IMEI);
        mAvatar = getIntent().getStringExtra(AVATAR);
        String name = getIntent().getStringExtra(NAME);
        mViewModel = ViewModelFactory.provide(this, DevicesViewModel.class);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        TopBar topBar = new TopBar(this, null);
        // A null name leaves only the suffix, so the title never reads "null的轨迹".
        topBar.setCenterText((name == null ? "" : name) + "的轨迹");
        content.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout dayBar = new LinearLayout(this);
        dayBar.setOrientation(LinearLayout.HORIZONTAL);
        dayBar.setGravity(Gravity.CENTER_VERTICAL);
        dayBar.setBackgroundColor(Color.WHITE);
        TextView prevText = newBarText("前一天");
        mDayText = newBarText("");
        mNextText = newBarText("后一天");
        mDayText.setTextColor(getResources().getColor(R.color.color_333333));
        // The two labels get weight 1 and the date gets weight 2, so the date takes half the bar's
        // width and each label a quarter.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, Common.dip2px(this, 44), 1);
        dayBar.addView(prevText, itemParams);
        dayBar.addView(mDayText, new LinearLayout.LayoutParams(0, Common.dip2px(this, 44), 2));
        dayBar.addView(mNextText, new LinearLayout.LayoutParams(0, Common.dip2px(this, 44), 1));
        content.addView(dayBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMapView = new MapView(this, null);
        // A height of 0 with weight 1 makes the map fill whatever height the bars and the info
        // line leave.
        content.addView(mMapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mInfoText = new TextView(this);
        mInfoText.setBackgroundColor(Color.WHITE);
        mInfoText.setTextColor(getResources().getColor(R.color.color_666666));
        mInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = Common.dip2px(this, 12);
        mInfoText.setPadding(pad, pad, pad, pad);
        content.addView(mInfoText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ((RelativeLayout) binding.getRoot()).addView(content, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The map object is taken only after the view exists; getTrack and showTrack draw on it.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);

        prevText.setOnClickListener(v -> {
            // Going back has no lower limit; each tap moves one day and reloads.
            mDay.add(Calendar.DAY_OF_MONTH, -1);
            getTrack();
        });
        mNextText.setOnClickListener(v -> {
            // Forward stops at today, so a future day is never requested.
            if (isToday()) {
                return;
            }
            mDay.add(Calendar.DAY_OF_MONTH, 1);
            getTrack();
        });

        getTrack();
    }

    private TextView newBarText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(getResources().getColor(R.color.color_F5821F));
        return textView;
    }

    private boolean isToday() {
        return mDayFormat.format(mDay.getTime()).equals(mDayFormat.format(Calendar.getInstance().getTime()));
    }

    /**
     * Asks the watch service for the points of the shown day.
     */
    private void getTrack() {
        // The same string serves the label and both bounds: day D asks for "D 00:00:00" to "D
        // 23:59:59".
        String day = mDayFormat.format(mDay.getTime());
        mDayText.setText(day);
        // Greys the next label on today as a hint; the click listener makes the same isToday
        // check.
        mNextText.setTextColor(getResources().getColor(isToday() ? R.color.color_999999 : R.color.color_F5821F));
        mInfoText.setText("");
        // The old markers and text go before the request, so a failed or empty day never keeps
        // showing the previous day's track.
        mBaiduMap.clear();
        showLoading("");
        // This callback runs on an OkHttp worker thread, so every view change below is posted with
        // runOnUiThread.
        mViewModel.getTrack(mImei, day + " 00:00:00", day + " 23:59:59", false, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    dismissLoading();
                    Common.showToast("获取轨迹失败！");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body here, off the main thread, because reading it is network
                // I/O.
                String res = response.body().string();
                List<TrackBean> track = null;
                // Parses only a successful response. A parse error leaves track null, which then
                // shows as a day with no points rather than as a failure.
                if (response.isSuccessful()) {
                    try {
                        TrackBean[] beans = new Gson().fromJson(res, TrackBean[].class);
                        track = beans == null ? null : Arrays.asList(beans);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                // A copy that is assigned once, so the lambda can capture it; track itself is
                // assigned more than once.
                List<TrackBean> result = track;
                runOnUiThread(() -> {
                    dismissLoading();
                    // An error status shows the toast. A successful body that is empty, null or
                    // unparsable shows the no-track text.
                    if (!response.isSuccessful()) {
                        Common.showToast("获取轨迹失败！");
                    } else if (result == null || result.isEmpty()) {
                        mInfoText.setText("当天暂无轨迹");
                    } else {
                        showTrack(result);
                    }
                });
            }
        });
    }

    /**
     * Marks every point of the track, the first with the start icon and the last with the
     * child's head, and centres the map on the last one.
     */
    private void showTrack(List<TrackBean> track) {
        // Clears again so that only this list's markers stay on the map.
        mBaiduMap.clear();
        for (int i = 0; i < track.size(); i++) {
            TrackBean point = track.get(i);
            LatLng latLng = new LatLng(point.BLat, point.BLng);
            // Index 0 gets the start icon and the middle points a grey dot; the last point is
            // skipped here and drawn below with the head. Three points give start, one dot, head;
            // a single point gets the start icon and the head at the same spot.
            if (i == 0) {
                mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_lv_icon)));
            } else if (i < track.size() - 1) {
                mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.gray_dot)));
            }
        }

        TrackBean last = track.get(track.size() - 1);
        LatLng lastLatLng = new LatLng(last.BLat, last.BLng);
        // The placeholder head layout is drawn to a bitmap so the marker shows at once; the
        // returned Marker is kept so its icon can be replaced later.
        Marker lastMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(lastLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BDMapUtils.createBitmap(getLayoutInflater().inflate(R.layout.layout_marker_child, null)))));
        // The head replaces the placeholder once it has loaded.
        ImageLoader.loadImage(getActivity(), mAvatar, new ImageLoader.ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                // A fresh layout is inflated to draw the loaded image, instead of reusing the
                // placeholder's view.
                View view = getLayoutInflater().inflate(R.layout.layout_marker_child, null);
                ((ImageView) view.findViewById(R.id.avatarImageView)).setImageBitmap(loadedImage);
                lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BDMapUtils.createBitmap(view)));
            }
        });
        // Centres on the last point at zoom level 16.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(lastLatLng, 16));

        // Writes the point count, the last report time and the address; a null address prints as
        // nothing.
        mInfoText.setText(String.format("共%d个定位点，最后定位：%s %s", track.size(), last.ComTime,
                last.address == null ? "" : last.address));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to be told about each lifecycle step of the activity.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
