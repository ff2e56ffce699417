/*
 * Shows a swipeable set of images from a URL list passed in the intent, opening at a given index,
 * with a dot indicator. A PhotoView is created and loaded for every URL up front. Those same views
 * are handed to a pager adapter that adds and removes them as pages.
 */
package com.brirevia.teacher.app.ui.laf;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityShowImageBinding;
import com.brirevia.teacher.app.widget.PageIndicator;
import com.handongkeji.widget.PhotoView;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看界面
 */

public class ShowImageActivity extends BaseActivity<ActivityShowImageBinding> {
    private int pageIndex = 0;
    private ArrayList<PhotoView> imageViews;
    private ArrayList<String> imgUrls;
    
    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_show_image;
    }
    
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //获取图片地址
        imgUrls = (ArrayList<String>) getIntent().getSerializableExtra("IMAGES");
        // The start index defaults to 0 when "pageindex" is absent.
        pageIndex = getIntent().getIntExtra("pageindex", 0);
        // A null or empty list creates no views; imageViews stays null and the adapter reports
        // zero pages.
        if (imgUrls != null && imgUrls.size() > 0) {
            imageViews = new ArrayList<>();
            for (String url : imgUrls) {
                final PhotoView photoView = new PhotoView(this);
                ImageLoader.loadImage(photoView,url);
                imageViews.add(photoView);
            }
        }
        binding.viewpager.setAdapter(new MyPagerAdapter(imageViews));
        // The indicator gets one dot per URL, or none when the list is null.
        binding.viewpager.addOnPageChangeListener(new PageIndicator(this, binding.dotHorizontal, imgUrls == null ? 0 : imgUrls.size()));//设置viewpager的进度指示器
        binding.viewpager.setCurrentItem(pageIndex);//设置当前显示的图片位置
    }
    
    /**
     * viewPager适配器
     */
    public class MyPagerAdapter extends PagerAdapter {
        
        private List<PhotoView> imageList;
        
        public MyPagerAdapter(List<PhotoView> imageList) {
            this.imageList = imageList;
        }
        
        @Override
        public int getCount() {
            // A null view list counts as zero pages, so the pager shows nothing.
            return imageList == null ? 0 : imageList.size();
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so identity comparison is enough.
            return view == object;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because the count equals the list size, position % size equals position; with 3
            // images, position 2 maps to index 2.
            container.removeView(imageList.get(position % imageList.size()));
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is attached and returned as the page key, matching
            // isViewFromObject.
            ImageView imageView = imageList.get(position % imageList.size());
            container.addView(imageView);
            return imageView;
        }
    }
}
