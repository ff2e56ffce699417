/*
 * Shows a screen of tabbed guidance lists for one selected grade. requestData shows a spinner and
 * asks the view model for grades. The grade observer picks a default grade, updates the top-right
 * button and requests the nav entries for that grade. The nav observer builds one page per
 * supported entry, installs a new pager adapter and rebuilds the tab indicator. Page changes then
 * drive loadCurrentPagerData, which updates the static navTitle and triggers loading of the
 * current page. Choosing a grade in the top-right dialog repeats the nav request and rebuild.
 */
package com.brirevia.teacher.app.ui.guidance.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.CoachNavBean;
import com.brirevia.teacher.app.bean.SLGradeBean;
import com.brirevia.teacher.app.databinding.ActivityCourseGuidanceMainBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.ui.grade.SelectGradeDialog;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view.ArticleAndVideoListPageFragment;
import com.brirevia.teacher.app.ui.guidance.book.view.BookListPageFragment;
import com.brirevia.teacher.app.ui.guidance.guidance.view.GuidanceListPageFragment;
import com.brirevia.teacher.app.ui.guidance.main.viewmodel.CourseGuidanceMainViewModel;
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

public class CourseGuidanceMainActivity extends BaseActivity<ActivityCourseGuidanceMainBinding> {

    /**
     * Assigned in initView, while the observers and click handler in initListener use it, so
     * initView must run before initListener.
     */
    CourseGuidanceMainViewModel viewModel;

    /**
     * Holds the nav entries from the latest response and supplies the tab count and titles; each
     * response replaces the list rather than clearing it.
     */
    List<CoachNavBean> dataList = new ArrayList<>();
    /**
     * Holds the pages built from dataList; it is cleared and refilled on each nav response before
     * a new adapter wraps it.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    CommonViewPagerAdapter viewPagerAdapter;

    /**
     * Kept so the previous listener can be removed each time the indicator is rebuilt.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Static so other code can read it through getNavTitle without a reference to this activity;
     * it is null until loadCurrentPagerData first sets it.
     */
    private static String navTitle;

    public static void action(Context context) {
        Intent intent = new Intent(context, CourseGuidanceMainActivity.class);
        context.startActivity(intent);
    }

    public static String getNavTitle() {
        return navTitle;
    }

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_course_guidance_main;
    }

    @Override
    protected void initListener() {
        super.initListener();

        viewModel.getGradeListLiveData.observe(this, data -> {
            // When the grade response is null or empty, the spinner is cleared and no nav request
            // is made, so the pager stays empty.
            if (data == null || data.getData().size() <= 0) {
                dismissLoading();
                return;
            }
            List<SLGradeBean> list = data.getData();
            viewModel.gradeModelList.set(list);
            // Starts with the first grade, then every grade with is_default 1 overwrites it, so
            // the last flagged grade wins: [A(0), B(1), C(1)] selects C, and [A(0), B(0)] selects
            // A.
            viewModel.gradeModel.set(list.get(0));
            for (SLGradeBean gradeModel : list) {
                if (gradeModel.is_default == 1) {
                    viewModel.gradeModel.set(gradeModel);
                }
            }
            // Must follow the selection above, because the nav request sends the selected grade's
            // id.
            viewModel.getCoachNavList();
            resetTopRightBtn();
        });

        viewModel.getCoachNavListLiveData.observe(this, data -> {
            // Dismisses before the data check so the spinner from requestData or from a grade
            // switch clears even when no data arrives.
            dismissLoading();
            if (data == null || data.getData().size() < 0) {
                return;
            }
            dataList = data.getData();
            fragmentList.clear();
            // Maps type_id to a page: 1 gives a guidance list, 2 and 4 give an article and video
            // list, and 3 gives a book list. Other types get no page, and each page receives the
            // entry's id.
            for (CoachNavBean coachNavBean : dataList) {
                switch (coachNavBean.type_id) {
                    case 1:
                        fragmentList.add(GuidanceListPageFragment.newInstance(coachNavBean.id));
                        break;
                    case 2:
                    case 4:
                        fragmentList.add(ArticleAndVideoListPageFragment.newInstance(coachNavBean.id));
                        break;
                    case 3:
                        fragmentList.add(BookListPageFragment.newInstance(coachNavBean.id));
                        break;
                    default:
                        break;
                }
            }
            // A new adapter is built on each response so the pager shows the pages for the newly
            // selected grade.
            viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            binding.viewPager.setAdapter(viewPagerAdapter);
            // Runs after the adapter is set, since the navigator reads dataList for its count and
            // titles.
            initMagicIndicator();
        });

        binding.topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the full grade list and the current selection. A choice relabels
                // the button and re-requests the nav list behind a spinner, and the nav observer
                // then rebuilds the pages and tabs.
                SelectGradeDialog.show(getSupportFragmentManager(), viewModel.gradeModelList.get(), viewModel.gradeModel.get(), new SelectGradeDialog.SelectGradeDialogListener() {
                    @Override
                    public void onSelect(SLGradeBean gradeModel) {
                        viewModel.gradeModel.set(gradeModel);
                        resetTopRightBtn();
                        //切换年级后重新加载
                        showLoading();
                        viewModel.getCoachNavList();
                    }
                });
            }
        });

    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState) {
        viewModel = ViewModelFactory.provide(this, CourseGuidanceMainViewModel.class);
        binding.topBar.setCenterText(MainFragment.moduleName());

    }

    @Override
    protected void requestData() {
        super.requestData();
        showLoading();
        viewModel.getGradeList();
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    private void initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(0xffffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (dataList == null) {
                    return 0;
                }
                return dataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the line keeps a fixed size: 14dp wide and 5dp tall, with a 2.5dp
                // radius (half the height) so both ends are fully rounded.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                String title = dataList.get(index).title;
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(title);
                pagerTitleView.setMinScale(0.9f);
                // getDimensionPixelSize already returns pixels, so the size is applied in PX units
                // to avoid scaling it a second time.
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the item fires onPageSelected in the listener below, which
                        // loads that page.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // This method runs on every nav response. Removing the old listener first leaves a single
        // listener; otherwise each page change would call loadCurrentPagerData once per rebuild.
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Forwards the pager's scroll events so the indicator follows swipes as they
                // happen.
                binding.magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);
                loadCurrentPagerData();
            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // onPageSelected fires only when the page changes, so the page that shows right after the
        // adapter is set is loaded here directly.
        loadCurrentPagerData();
    }

    private void loadCurrentPagerData() {
        // Skips all work when the nav list is empty.
        if (dataList.size() > 0) {
            // Joins the current tab title and the grade name, so a tab "Books" with grade "Grade
            // 3" gives "Books · Grade 3". This requires gradeModel to be set.
            navTitle = (dataList.get(binding.viewPager.getCurrentItem()).title) + " · " + viewModel.gradeModel.get().name;
            Fragment fragment = viewPagerAdapter.getItem(binding.viewPager.getCurrentItem());
            // Calls each page type's loadDataIfNoData, so a page's load is triggered only when it
            // becomes the current page, not when it is created.
            if (fragment instanceof GuidanceListPageFragment) {
                ((GuidanceListPageFragment) fragment).loadDataIfNoData();
            } else if (fragment instanceof ArticleAndVideoListPageFragment) {
                ((ArticleAndVideoListPageFragment) fragment).loadDataIfNoData();
            } else if (fragment instanceof BookListPageFragment) {
                ((BookListPageFragment) fragment).loadDataIfNoData();
            }
        }
    }

    private void resetTopRightBtn() {
        TextView tvRight = binding.topBar.getTvRight();
        tvRight.setTextColor(Color.parseColor("#f5821f"));
        // Reads the 14sp dimension as pixels and applies it with PX units.
        float topDimSp16 = getResources().getDimensionPixelSize(R.dimen.ts_x_14sp);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDimSp16);
        SLGradeBean gradeBean = viewModel.gradeModel.get();
        // With no selected grade the label is blank.
        tvRight.setText(gradeBean != null ? gradeBean.name : "");
    }


}
