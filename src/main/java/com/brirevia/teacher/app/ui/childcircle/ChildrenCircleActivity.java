/*
 * Shows two pages in a ViewPager with a tab strip above them. initView builds the fragment list
 * and pager adapter, then initMagicIndicator builds the tabs from the title array. The tabs and
 * the pages are linked both ways. A tab click selects its page, and the pager's scroll and
 * selection events are forwarded to the indicator so its line and title scaling track swipes.
 * Title index i must match fragmentList entry i.
 */
package com.brirevia.teacher.app.ui.childcircle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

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

/**
 * 孩子圈
 * Two tabs: the class moments feed and the messages about the user's moments.
 */
public class ChildrenCircleActivity extends BaseActivity<ActivityCollectionListBinding> {

    /**
     * A title's index is also the page it selects, so the order follows the fragments below.
     */
    private static final String[] title = {"动态", "消息"};

    CommonViewPagerAdapter viewPagerAdapter;
    /**
     * Filled once in initView, in the same order as title.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_collection_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager());
        // Index 0 is the moments feed and index 1 is the messages, matching the two titles.
        fragmentList.add(DynamicFragment.newInstance());
        fragmentList.add(MessageFragment.newInstance());
        viewPagerAdapter.setData(fragmentList);
        binding.viewPager.setAdapter(viewPagerAdapter);

        // Runs after the pager has its adapter, since tab clicks and the forwarded page events act
        // on that pager.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from title, not fragmentList. The two must stay the same
                // length, or a tab would point at a page that does not exist.
                return title.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width. The line is 14dp wide and 5dp tall, and a 2.5dp radius, half the height,
                // rounds its ends fully.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(title[index]);
                // An unselected title is drawn at 90% scale and grows to full size as its page
                // becomes selected.
                titleView.setMinScale(0.9f);
                // The dimension is already converted to pixels, so COMPLEX_UNIT_PX keeps it from
                // being scaled a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                // The captured index is the tab's own position, so the click selects the page at
                // that same position.
                titleView.setOnClickListener(view -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // The indicator is bound to the pager only through these forwarded callbacks. Without them
        // it would not follow swipes.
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
            }
        });
    }
}
