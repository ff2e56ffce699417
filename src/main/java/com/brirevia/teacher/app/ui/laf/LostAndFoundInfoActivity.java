/*
 * Shows one lost-and-found post: an image banner, title, time and description. The post id arrives
 * in the intent and is stored in LostAndFoundInfoViewModel. Each onResume shows a loading dialog
 * and fetches the post. The observer hides the dialog and fills the views once data arrives.
 * Tapping a banner image opens a full preview of all images.
 */
package com.brirevia.teacher.app.ui.laf;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.LostAndFoundBean;
import com.brirevia.teacher.app.databinding.ActivityLostFoundInfoBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.handongkeji.utils.DateUtil;
import com.jaeger.library.StatusBarUtil;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.ImmersionBarUtils;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;
import com.youth.banner.Transformer;

public class LostAndFoundInfoActivity extends BaseActivity<ActivityLostFoundInfoBinding> {
    private LostAndFoundInfoViewModel mViewModel;
    private String lostFoundId;
    
    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_lost_found_info;
    }
    
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Makes the status bar translucent so the banner can sit under it. The top bar is then
        // padded down by the status bar height.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        mViewModel = ViewModelFactory.provide(this, LostAndFoundInfoViewModel.class);
        binding.topBar.setPadding(0, getStatusBarHeight(), 0, 0);//防止遮盖状态栏
        initBanner();
        lostFoundId = getIntent().getStringExtra("LOSTFOUN_ID");
        // Sets the id before onResume runs getLostInfo, which reads it.
        mViewModel.lostFoundId.set(lostFoundId);
        mViewModel.lostFoundLiveData.observe(this, listBaseBean -> {
            // Hides the dialog whether or not data came back, matching the showLoading call in
            // onResume.
            dismissLoading();
            if (listBaseBean != null && listBaseBean.getData() != null) {
                showUI(listBaseBean.getData());
            }
        });
    }
    
    private void initBanner() {
        // This early style is replaced by setBannerStyle(1) once images arrive in showUI.
        binding.banner.setBannerStyle(6);
        binding.banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner entry is cast to String, so the image list must hold URL strings.
                ImageLoader.loadImage(imageView, (String) path);
            }
        });
    }
    
    private void showUI(final LostAndFoundBean bean) {
        /*
        设置图片轮播
         */
        binding.banner.setImages(bean.getImages())
                .setBannerAnimation(Transformer.DepthPage)
                .setBannerStyle(1)
                .isAutoPlay(true)
                .start();
        // The preview starts at the tapped position and includes every image in the list.
        binding.banner.setOnBannerListener(position -> PhotoPreviewUtils.show(getActivity(), position, bean.getImages()));
        binding.tvZhuti.setText(bean.getTitle());//主题
        // create_time holds seconds and DateUtil takes milliseconds, so "60" becomes 60000. An
        // empty value shows a blank time.
        binding.tvTime.setText(StringUtils.isEmpty(bean.getCreate_time()) ? "" : DateUtil.getTimeStr(Long.parseLong(bean.getCreate_time()) * 1000));//创建时间
        binding.tvDesc.setText(bean.getContent());//描述
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches, so coming back to this screen shows fresh data.
        showLoading("加载中");
        mViewModel.getLostInfo();
    }
    
    @Override
    protected void setStatusBar() {
        ImmersionBarUtils.titleBlack(getActivity());
    }
}
