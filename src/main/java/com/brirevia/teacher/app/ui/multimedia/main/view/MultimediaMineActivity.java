/*
 * Builds the mine screen's column tabs from the multimedia head answer and sends the top bar's
 * edit button to the column page shown. requestData shows loading and asks the view model; the
 * observer dismisses loading, keeps the navs of type 1 to 3 with one MultimediaMinePageFragment
 * each, sets up the pager and indicator, and moves to the column whose id matches muId. A page
 * reports each mode change back through showEditMode, so the button text follows the page, and a
 * page the pager leaves is taken out of editing. The audio player util is registered for the
 * activity's whole life.
 */
package com.brirevia.teacher.app.ui.multimedia.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMultimediaMainBinding;
import com.brirevia.teacher.app.ui.multimedia.audio.api.MMAudioPlayerUtil;
import com.brirevia.teacher.app.ui.multimedia.main.model.MMNavModel;
import com.brirevia.teacher.app.ui.multimedia.main.viewmodel.MultimediaViewModel;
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

/**
 * 我的多媒体: a page per audio and video column of the multimedia home (from the server's nav
 * list), opened at the column whose id was given. The top bar's button switches the page shown
 * between reading and editing. It shares the multimedia home's layout.
 */
public class MultimediaMineActivity extends BaseActivity<ActivityMultimediaMainBinding> {

    /**
     * Created in initView; its head answer drives the tabs and pages of the whole screen.
     */
    MultimediaViewModel viewModel;
    /**
     * Column id from the intent, compared with each nav id; when none matches, the first page
     * opens.
     */
    String muId;
    /**
     * navList and fragments are parallel: tab i shows navList[i].title over the page fragments[i].
     * Both are emptied and refilled on each head answer.
     */
    final List<MMNavModel> navList = new ArrayList<>();
    final List<Fragment> fragments = new ArrayList<>();

    /**
     * muId is the id of the column to open first; "" opens the first one.
     */
    public static void action(Context context, String muId) {
        Intent intent = new Intent(context, MultimediaMineActivity.class);
        intent.putExtra("muId", muId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_multimedia_main;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        muId = getIntent().getStringExtra("muId");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the two calls must stay together.
        MMAudioPlayerUtil.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MMAudioPlayerUtil.get().unregister(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MultimediaViewModel.class);
        binding.topBar.setCenterText("我的");
        // Starts on 编辑, since no page is editing yet.
        showEditMode(false);
        binding.topBar.setOnRightClickListener(v -> {
            // Null before any head answer, when there are no pages; the tap then does nothing.
            MultimediaMinePageFragment page = currentPage();
            if (page != null) {
                // Flips the page shown; the page calls showEditMode back, so the button text
                // changes through that path, not here.
                page.changeMode(!page.isEditing());
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewModel.getMultimediaHeadLiveData.observe(this, response -> {
            dismissLoading();
            // A missing answer or data leaves the tabs already shown; loading is dismissed either
            // way.
            if (response == null || response.getData() == null) {
                return;
            }
            navList.clear();
            fragments.clear();
            // Index into navList, not into the answer: with navs of types 0, 1 and 2 and muId
            // matching the type-2 nav, the type-0 nav is skipped and selected is 1. If several
            // navs match, the last one wins.
            int selected = 0;
            for (MMNavModel nav : response.getData()) {
                // Audio, video and books have pages of their own here.
                if (nav.type >= 1 && nav.type <= 3) {
                    if (nav.id != null && nav.id.equals(muId)) {
                        selected = navList.size();
                    }
                    navList.add(nav);
                    // Only the type is passed; the page builds its own tabs from it.
                    fragments.add(MultimediaMinePageFragment.newInstance(nav.type));
                }
            }
            CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setData(fragments);
            initMagicIndicator();
            // setCurrentItem fires no onPageSelected when selected is already the current item,
            // for instance 0, so the indicator is also told directly.
            binding.viewPager.setCurrentItem(selected);
            binding.magicIndicator.onPageSelected(selected);
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        showLoading();
        viewModel.getMultimediaHead();
    }

    /**
     * Shows what the top bar's button does next.
     */
    void showEditMode(boolean editing) {
        // Called by the page fragment whenever its mode changes: 完成 while editing, 编辑 otherwise.
        binding.topBar.setRightText(editing ? "完成" : "编辑");
    }

    private MultimediaMinePageFragment currentPage() {
        int index = binding.viewPager.getCurrentItem();
        // Guards the empty list: before any answer getCurrentItem is 0 while fragments is empty.
        return index < fragments.size() ? (MultimediaMinePageFragment) fragments.get(index) : null;
    }

    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(navList.get(index).title);
                titleView.setMinScale(0.8f);
                // The size comes from a dimension resource already in pixels, hence the pixel
                // unit.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_19sp));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                // A title tap selects its page; the pager listener then moves the indicator.
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }
        });
        // Opaque white behind the titles.
        binding.magicIndicator.setBackgroundColor(0xFFFFFFFF);
        binding.magicIndicator.setNavigator(navigator);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The page that the next selection leaves; starts at the item current when the
            // listener is added.
            private int lastPosition = binding.viewPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);
                // The page left stops editing.
                if (lastPosition < fragments.size()) {
                    ((MultimediaMinePageFragment) fragments.get(lastPosition)).changeMode(false);
                }
                // Recorded only after the old page is reset, so the next switch resets this one.
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
