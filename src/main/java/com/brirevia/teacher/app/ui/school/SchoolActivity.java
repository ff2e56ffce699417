/*
 * Shows one page per campus in a ViewPager with a tab strip above it. requestData asks the view
 * model for the campus list. The observer set up in initListener rebuilds one SchoolPageFragment
 * per campus, installs the adapter and rebuilds the tab strip. Pager events are forwarded to the
 * strip, and each selected page is told to load its own data. initListener uses model, which is
 * only assigned in initView, so initView has to run first.
 */
package com.brirevia.teacher.app.ui.school;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.CampusListBean;
import com.brirevia.teacher.app.databinding.ActivitySchoolBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.sprite.app.common.ui.third.magicindicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SchoolActivity extends BaseActivity<ActivitySchoolBinding> {

    /**
     * Replaced wholesale by each server response. The title adapter and fragmentList both index
     * into it, so tab i always matches page i.
     */
    List<CampusListBean> dataList = new ArrayList<>();
    CommonViewPagerAdapter viewPagerAdapter;
    SchoolActivityViewModel model;
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_school;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A null, data-less or empty response returns early, so the pages already shown stay in
        // place.
        model.liveData.observe(this, dataBean -> {
            if (dataBean == null || dataBean.getData() == null || dataBean.getData().size() <= 0) return;
            dataList = dataBean.getData();
            // Cleared first so that a second delivery replaces the pages instead of appending
            // duplicates after the old ones.
            fragmentList.clear();
            for (CampusListBean data : dataList) {
                fragmentList.add(SchoolPageFragment.newInstance(data.id, data.pic, data.school_show, data.school_title, data.school_info));
            }
            viewPagerAdapter.setData(fragmentList);
            // The adapter is set only after setData, so the pager builds its pages from the new
            // fragment list.
            binding.viewPager.setAdapter(viewPagerAdapter);
            initMagicIndicator();
            // The tab strip is hidden when there is only one campus: size 1 gives GONE, size 2 or
            // more gives VISIBLE.
            binding.magicIndicator.setVisibility(dataList.size() == 1 ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Created here because initListener observes model.liveData and requestData calls
        // model.getCampusList.
        model = ViewModelFactory.provide(this, SchoolActivityViewModel.class);
        viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager());
        binding.topBar.setCenterText(MainFragment.moduleName());
    }

    @Override
    protected void requestData() {
        super.requestData();
        model.getCampusList();
    }

    private void initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from dataList, so the tab count follows whatever list the last
                // response installed.
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title is the campus name at the same index as its fragment in fragmentList.
                String name = dataList.get(index).name;
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(name);
                simplePagerTitleView.setMinScale(1.0f);
                // getDimensionPixelSize already returns pixels, so the size is passed with
                // COMPLEX_UNIT_PX to avoid converting it from sp a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                // Tapping a title moves the pager to that index, which in turn fires
                // onPageSelected and loads that page.
                simplePagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with setLineWidth gives a fixed 14dp line under the selected title,
                // with a 5dp height and 2.5dp corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Keeps the strip in step with swipes, and loads the data of each page as it becomes
        // selected.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);
                loadCurrentPagerData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });

        // The current page is loaded once the pager's first layout has created it.
        binding.viewPager.post(this::loadCurrentPagerData);
    }

    /**
     * Casts the adapter's item at the current index; the cast holds because every fragment placed
     * in fragmentList is a SchoolPageFragment.
     */
    private void loadCurrentPagerData() {
        ((SchoolPageFragment) viewPagerAdapter.getItem(binding.viewPager.getCurrentItem())).loadData();
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }
}
