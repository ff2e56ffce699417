/*
 * Hosts the collected-articles page and the collected-audio page in a ViewPager, with a tab strip
 * above it. The strip's titles come from the title array, and each title's index selects the
 * fragment at the same index in fragmentList. Pager scroll and selection events are forwarded to
 * the strip so the indicator follows the swipe. Each time a page is selected, and once after
 * setup, the current fragment is told to load its first page.
 */
package com.brirevia.teacher.app.ui.collection.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityCollectionListBinding;
import com.sprite.app.common.ui.third.magicindicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CollectionListActivity extends BaseActivity<ActivityCollectionListBinding> {

    /**
     * Position i here labels the fragment added at position i in initView, so the two must keep
     * the same order and length.
     */
    private static final String[] title = {"文章", "音频"};

    CommonViewPagerAdapter viewPagerAdapter;
    /**
     * loadCurrentPagerData relies on the adapter handing back these same instances, so that
     * loadData reaches the fragments actually shown.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_collection_list;
    }

    /**
     * Starts this screen from any context; no extras are needed.
     */
    public static void action(Context context) {
        context.startActivity(new Intent(context, CollectionListActivity.class));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager());
        // The order here, articles first and audio second, matches the order of the title array.
        fragmentList.add(new CollectionArticlePageFragment());
        fragmentList.add(new CollectionAudioPageFragment());
        viewPagerAdapter.setData(fragmentList);
        binding.viewPager.setAdapter(viewPagerAdapter);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title == null ? 0 : title.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is 5dp high and 14dp wide, with a 2.5dp corner radius. Because 2.5 is
                // half of 5, both ends are fully rounded.
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(title[index]);
                // Unselected titles shrink to 90 percent and grow back to full size as their page
                // becomes selected.
                colorTransitionPagerTitleView.setMinScale(0.9f);
                // The dimension is already converted to pixels, so the PX unit stops the size from
                // being scaled a second time.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap moves the pager to this index. When that changes the page,
                        // onPageSelected fires and loads that page's data.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // The listener forwards every ViewPager callback to the indicator, so the tab highlight
        // and the line track swipes as they happen.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);

                // Every selection reloads the newly shown page from its first page.
                loadCurrentPagerData();
            }
        });

        // Setting the adapter does not report the starting page as selected, so the first page's
        // data is loaded here explicitly.
        loadCurrentPagerData();
    }

    private void loadCurrentPagerData() {
        // The fragment at the current pager index is checked against the two known page types, and
        // only their loadData is called; any other fragment type is ignored.
        Fragment fragment = viewPagerAdapter.getItem(binding.viewPager.getCurrentItem());
        if (fragment instanceof CollectionArticlePageFragment) {
            ((CollectionArticlePageFragment) fragment).loadData();
        } else if (fragment instanceof CollectionAudioPageFragment) {
            ((CollectionAudioPageFragment) fragment).loadData();
        }
    }
}
