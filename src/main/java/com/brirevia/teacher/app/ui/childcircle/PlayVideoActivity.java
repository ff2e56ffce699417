/*
 * Plays a single video in a Jzvd player, taking its URL from the VIDEO_URL extra and an optional
 * poster image from PIC_URL, and releases all players when the activity is destroyed.
 */
package com.brirevia.teacher.app.ui.childcircle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityPlayVideoBinding;
import com.blankj.utilcode.util.StringUtils;
import com.nevermore.oceans.uits.ImageLoader;

public class PlayVideoActivity extends BaseActivity<ActivityPlayVideoBinding> {
    /**
     * Intent extra keys that callers use to pass the video and poster URLs.
     */
    public static final String VIDEO_URL = "video_url";
    public static final String PIC_URL = "pic_url";
    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.jzvdStd.backButton.setVisibility(View.GONE);
        // The poster is loaded only when the extra is non-empty, and it is center-cropped.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(PIC_URL))) {
            ImageView poster = binding.jzvdStd.posterImageView;
            poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(poster, getIntent().getStringExtra(PIC_URL));
        }
        binding.jzvdStd.setUp(getIntent().getStringExtra(VIDEO_URL),
                "", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player so none keeps running after this screen closes.
        Jzvd.releaseAllVideos();
    }
}
