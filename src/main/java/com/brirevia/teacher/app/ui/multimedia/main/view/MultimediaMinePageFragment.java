/*
 * Hosts one media kind's two list tabs on the mine screen in a child view pager with a title
 * indicator. initView takes the type back from the arguments, builds the tab titles and list
 * fragments for it, and wires the pager and indicator together. The list pages call
 * updateRecordNumber to put their counts in the titles. changeMode, called by the activity's
 * button, by a book list page after a delete, or by a tab switch, sets the editing flag, puts at
 * most the tab shown into editing and updates the activity's button.
 */
package com.brirevia.teacher.app.ui.multimedia.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.ActivityCollectionListBinding;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioCollectListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioPlayRecordListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.book.view.MMMineBookListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.book.view.MMMineBookRecordListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.book.view.MMMineBookShelfListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.video.view.MMMineVideoListPageFragment;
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
 * One kind of the user's media (1 audio, 2 video) on the mine screen, with two tabs: 收藏 and the
 * play history. The tabs report their counts here and the page switches them between reading and
 * editing (select and delete).
 */
@SuppressLint("ValidFragment")
public class MultimediaMinePageFragment extends BaseFragment<ActivityCollectionListBinding> {

    /**
     * 1 audio, 2 video, 3 book, as MMNavModel.type.
     */
    int type;
    /**
     * titles and fragments are parallel and indexed by tab: 0 is the collection or shelf, 1 the
     * history.
     */
    final List<String> titles = new ArrayList<>();
    final List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled as the navigator asks for title views; updateRecordNumber takes tab i's view from
     * index i, which matches while views are requested in index order.
     */
    final List<ScaleTransitionPagerTitleView> titleViews = new ArrayList<>();
    /**
     * Mode last set through changeMode; the activity reads it to ask for the opposite on its
     * button tap.
     */
    boolean editing;

    public static MultimediaMinePageFragment newInstance(int type) {
        MultimediaMinePageFragment fragment = new MultimediaMinePageFragment();
        fragment.type = type;
        // Also kept in the arguments, so a fragment recreated through the empty constructor gets
        // its type back in initView.
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public and empty so the system can recreate the fragment; its state then comes only from the
     * arguments.
     */
    public MultimediaMinePageFragment() {
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_collection_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        // Emptied first so a second initView on the same instance does not double the tabs.
        titles.clear();
        fragments.clear();
        titleViews.clear();
        // Type 1 is audio and 3 books; any other value, 2 included, gets the video tabs. Each list
        // page receives this fragment and its tab index so it can report its count to the right
        // title.
        if (type == 1) {
            titles.add("收藏");
            fragments.add(MMAudioCollectListPageFragment.newInstance(this, 0));
            titles.add("播放记录");
            fragments.add(MMAudioPlayRecordListPageFragment.newInstance(this, 1));
        } else if (type == 3) {
            titles.add("书架");
            fragments.add(MMMineBookShelfListPageFragment.newInstance(this, 0));
            titles.add("阅读记录");
            fragments.add(MMMineBookRecordListPageFragment.newInstance(this, 1));
        } else {
            titles.add("收藏");
            // Both video tabs use one class; the index 0 or 1 passed in is what tells them apart.
            fragments.add(MMMineVideoListPageFragment.newInstance(this, 0));
            titles.add("观看记录");
            fragments.add(MMMineVideoListPageFragment.newInstance(this, 1));
        }
        // Child fragment manager, since the list pages live inside this fragment.
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(fragments);

        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setMinScale(0.9f);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                // A title tap selects its page, which in turn fires onPageSelected below and so
                // leaves editing.
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                titleViews.add(titleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }
        });
        binding.magicIndicator.setBackgroundColor(0xFFFFFFFF);
        binding.magicIndicator.setNavigator(navigator);
        // Forwards each pager callback to the indicator so its line follows swipes.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);
                // A tab switch leaves editing.
                changeMode(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Shows the count of tab tabIndex in its title, e.g. "收藏(3)".
     */
    public void updateRecordNumber(int tabIndex, int count) {
        // Counts arriving before the title views exist are dropped. For example tab 1 of the audio
        // page with 12 records reads 播放记录(12).
        if (tabIndex < titleViews.size()) {
            titleViews.get(tabIndex).setText(String.format("%s(%d)", titles.get(tabIndex), count));
        }
    }

    /**
     * Switches the tab shown between reading and editing; the other tab always reads. The mine
     * screen's edit button follows.
     */
    public void changeMode(boolean editing) {
        this.editing = editing;
        // Before the view exists there is no pager, and tab 0 counts as shown.
        int current = binding == null ? 0 : binding.viewPager.getCurrentItem();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Tabs whose view the pager has not created, or has destroyed, are skipped.
            if (fragment.getView() == null) {
                continue;
            }
            // Example: editing true with tab 1 shown gives tab 0 false and tab 1 true; editing
            // false gives false to both.
            boolean edit = editing && i == current;
            // Each list page class has its own changeMode, so the call is cast per type; a page of
            // any other class is left as it is.
            if (fragment instanceof MMAudioCollectListPageFragment) {
                ((MMAudioCollectListPageFragment) fragment).changeMode(edit);
            } else if (fragment instanceof MMAudioPlayRecordListPageFragment) {
                ((MMAudioPlayRecordListPageFragment) fragment).changeMode(edit);
            } else if (fragment instanceof MMMineVideoListPageFragment) {
                ((MMMineVideoListPageFragment) fragment).changeMode(edit);
            } else if (fragment instanceof MMMineBookListPageFragment) {
                ((MMMineBookListPageFragment<?, ?>) fragment).changeMode(edit);
            }
        }
        // Only the mine activity has the edit button; under another activity just the flag and the
        // tabs change.
        if (getActivity() instanceof MultimediaMineActivity) {
            ((MultimediaMineActivity) getActivity()).showEditMode(editing);
        }
    }

    public boolean isEditing() {
        return editing;
    }
}
