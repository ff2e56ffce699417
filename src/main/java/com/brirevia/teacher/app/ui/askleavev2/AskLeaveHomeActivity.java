/*
 * Hosts the leave flow as two ViewPager pages, the request form and the record list, under a tab
 * strip that follows the pager's scroll callbacks. Page changes, plus one delayed call after
 * setup, ask the current page to load; only the record page loads anything. The form fragment
 * calls changeToLeaveRecordPage after a successful submit. Results delivered to this activity are
 * passed to the form fragment while it is the current page.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityAskleaveHomeBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.magicIndicator.CommonPagerIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.sprite.app.common.ui.third.magicindicator.BadgePagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class AskLeaveHomeActivity
    extends BaseActivity<ActivityAskleaveHomeBinding> {
  askLeaveHomeViewModel viewModel;
  CommonViewPagerAdapter viewPagerAdapter;
  AskForLeavePageFragment askForLeavePageFragment;
  LeaveRecordPageFragment leaveRecordPageFragment;
  View leaveRecordRedDotView;

  public static void action(Context context) {
    context.startActivity(new Intent(context, AskLeaveHomeActivity.class));
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_askleave_home;
  }

  @Override protected void initListener() {
    super.initListener();
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    viewModel = ViewModelFactory.provide(this, askLeaveHomeViewModel.class);

    initMagicIndicator();
  }

  private void initMagicIndicator() {
    // Tab order matches the page order added below: index 0 is the form and index 1 the records.
    // Tapping a title selects the pager item with the same index.
    final String[] items = {"我要请假", "申请记录"};
    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
    commonNavigator.setBackgroundResource(R.drawable.bg_navigator);
    commonNavigator.setAdjustMode(true);
    final CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
      @Override public int getCount() {
        return items.length;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        CommonPagerIndicator indicator = new CommonPagerIndicator(context);
        indicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.bg_navigator_indicator_white));
        return indicator;
      }

      @Override public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
        simplePagerTitleView.setText(items[index]);
        simplePagerTitleView.setTextColor(Color.parseColor("#333333"));
        simplePagerTitleView.setClipColor(Color.parseColor("#333333"));
        simplePagerTitleView.setTextSize(getResources().getDimension(R.dimen.ts_x_14sp));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            binding.viewPager.setCurrentItem(index);
          }
        });
        // A badge view is inflated for every tab, but only index 1's is kept in a field. Every
        // badge starts invisible, and setAutoCancelBadge(false) keeps a badge when its tab is
        // selected. It sits 18 dp left of the title content's left edge, level with its top.
        View redPoint = LayoutInflater.from(context).inflate(R.layout.red_dot_badge_layout, null);
        if (index == 1) {
          leaveRecordRedDotView = redPoint;
        }
        redPoint.setVisibility(View.INVISIBLE);

        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        badgePagerTitleView.setBadgeView(redPoint);
        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, UIUtil.dip2px(getActivity(), -18)));
        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
        badgePagerTitleView.setAutoCancelBadge(false);
        return badgePagerTitleView;
      }

      @Override
      public float getTitleWeight(Context context, int index) {
        return 1f;
      }
    };
    commonNavigator.setAdapter(adapter);
    binding.magicIndicator.setNavigator(commonNavigator);
    // Forwards every pager event to the indicator so it tracks swipes; a page selection also
    // triggers loading for the new page.
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override public void onPageScrollStateChanged(int state) {
        binding.magicIndicator.onPageScrollStateChanged(state);
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override public void onPageSelected(int position) {
        binding.magicIndicator.onPageSelected(position);
        loadCurrentPagerData();
      }
    });
    ArrayList<Fragment> pages = new ArrayList<>();
    // After recreation the fragment manager can already hold both fragments. Reusing the instances
    // found there keeps these fields on the restored fragments rather than fresh copies; a new one
    // is created only when none is found.
    askForLeavePageFragment = null;
    leaveRecordPageFragment = null;
    if (getSupportFragmentManager().getFragments() != null) {
      for (Fragment restored : getSupportFragmentManager().getFragments()) {
        if (restored instanceof AskForLeavePageFragment) {
          askForLeavePageFragment = (AskForLeavePageFragment) restored;
        } else if (restored instanceof LeaveRecordPageFragment) {
          leaveRecordPageFragment = (LeaveRecordPageFragment) restored;
        }
      }
    }
    if (askForLeavePageFragment == null) {
      askForLeavePageFragment = new AskForLeavePageFragment();
    }
    if (leaveRecordPageFragment == null) {
      leaveRecordPageFragment = new LeaveRecordPageFragment();
    }
    pages.add(askForLeavePageFragment);
    pages.add(leaveRecordPageFragment);
    binding.viewPager.setAdapter(viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), pages));
    // Loads the current page once, 100 ms after setup, independent of any page change.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        loadCurrentPagerData();
      }
    }, 100);
  }

  /**
   * Page 0 loads nothing; page 1 asks the record fragment to load.
   */
  private void loadCurrentPagerData() {
    if (binding.viewPager.getCurrentItem() == 0) {
    } else if (binding.viewPager.getCurrentItem() == 1) {
      leaveRecordPageFragment.loadData();
    }
  }

  /**
   * If the pager is not already on page 1, moving it fires onPageSelected, which calls loadData()
   * as well as the loadData(0) below.
   */
  public void changeToLeaveRecordPage() {
    binding.viewPager.setCurrentItem(1);
    leaveRecordPageFragment.loadData(0);
  }

  @Override public void requestData() {
  }

  @Override public boolean requestPermissions() {
    return true;
  }

  /**
   * A result whose request code and result code are both 10061 reloads the current page. Every
   * result, whatever its code, goes to the form fragment while page 0 is current, and that
   * fragment matches it against its own codes. On page 1 nothing is forwarded.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10061 && resultCode == 10061) {
      loadCurrentPagerData();
    }
    if (binding.viewPager.getCurrentItem() == 0) {
      askForLeavePageFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Pads the title layout below the status bar, uses dark status-bar icons, and adjusts the window
   * when the keyboard opens.
   */
  @Override protected void setStatusBar() {
    ImmersionBar.with(this).titleBar(R.id.titleLayout).statusBarDarkFont(true, 0.2f).keyboardEnable(true)
                .navigationBarColor(R.color.black).init();
  }

}
