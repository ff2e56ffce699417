/*
 * Opens a Baidu street view at the position passed in the "lat" and "lng" double extras; missing
 * extras default to 0. initView sets the title and the panorama position, and the lifecycle
 * methods pass resume, pause and destroy on to the panorama view.
 */
package com.brirevia.teacher.app.ui.location;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityPanoramaDemoMainBinding;

/**
 * 街景
 * The Baidu street view at the child's position, given by the "lat" and "lng" extras.
 */
public class PanoramaDemoActivityMain extends BaseActivity<ActivityPanoramaDemoMainBinding> {

    private double lat;
    private double lng;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_panorama_demo_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        binding.topBar.setCenterText("街景");
        // setPanorama takes the longitude first, so the arguments are in the reverse order of the
        // fields.
        binding.panorama.setPanorama(lng, lat);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.panorama.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.panorama.onPause();
    }

    @Override
    public void onDestroy() {
        // The panorama is destroyed before the activity's own teardown.
        binding.panorama.destroy();
        super.onDestroy();
    }
}
