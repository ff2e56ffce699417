package com.brirevia.teacher.app.ui.approvev2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.constants.ClassListType;
import com.brirevia.teacher.app.databinding.ActivityApproveHomeBinding;
import com.brirevia.teacher.app.dialog.ChooseClassDialog;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.magicIndicator.CommonPagerIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.handongkeji.ui.DensityUtil;
import com.sprite.app.common.ui.third.magicindicator.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * Screen with two approval tabs (leave and clock-in) for one class. The class can be switched, and
 * each tab's red dot shows the unread state from the server.
 */
public class ApproveHomeActivity extends BaseActivity<ActivityApproveHomeBinding> {

    ApproveHomeViewModel viewModel;

    View leaveRedDotView;
    View approveRedDotView;

    /**
     * Starts the screen. The extras are read back in initView under the same keys, and
     * isHeadmaster defaults to false when absent.
     */
    public static void action(Context context,String classId,String className,boolean isHeadmaster){
        Intent intent = new Intent(context,ApproveHomeActivity.class);
        intent.putExtra("classId",classId);
        intent.putExtra("className",className);
        intent.putExtra("isHeadmaster",isHeadmaster);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        viewModel = ViewModelFactory.provide(this,ApproveHomeViewModel.class);
        // classId and isHeadmaster go into the view model first because loadCurrentPagerData and
        // requestData read them from there, not from the intent.
        viewModel.classId.set(getIntent().getStringExtra("classId"));
        viewModel.isHeadmaster.set(getIntent().getBooleanExtra("isHeadmaster",false));
        binding.classNameText.setText(getIntent().getStringExtra("className"));
        initMagicIndicator();
        initChooseClassDialog();

    }

    ChooseClassDialog dialog;
    List<HomeWorkClassBean.DataBean> selectList;
    private void initChooseClassDialog() {
        dialog = new ChooseClassDialog(true,getSupportFragmentManager());
        dialog.setClassListType(ClassListType.approve);
        dialog.setChooseClassCallback(new ChooseClassDialog.ChooseClassCallback() {
            @Override
            public void onSelected(List<HomeWorkClassBean.DataBean> dataBeans, String classId, String className) {
                // The full selection is kept so the dialog can reopen with it, even when it is
                // empty.
                selectList = dataBeans;
                // Only the first selected class drives the screen. An empty selection changes
                // nothing else.
                if(dataBeans.size() > 0){
                    HomeWorkClassBean.DataBean bean = dataBeans.get(0);
                    // Both fields must be updated before the reload below, because the reload
                    // reads them.
                    viewModel.classId.set(String.valueOf(bean.getId()));
                    // The headmaster flag holds only when getIs_h() equals 1.
                    viewModel.isHeadmaster.set(bean.getIs_h() == 1);

                    binding.classNameText.setText(bean.shortName);
                    loadCurrentPagerData();
                    requestData();
                }
            }
        });
    }

    CommonViewPagerAdapter viewPagerAdapter;

    private void initMagicIndicator() {
        final String[] title = {"请假审批","打卡审批"};
        CommonNavigator commonNavigator = new CommonNavigator(this.getActivity());
        commonNavigator.setBackgroundResource(R.drawable.bg_navigator);
        // With adjust mode on and every title weighted 1, the two tabs split the width equally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator pagerIndicator = new CommonPagerIndicator(context);
                pagerIndicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.bg_navigator_indicator_white));
                return pagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(title[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
                clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                clipPagerTitleView.setTextSize(getResources().getDimension(R.dimen.ts_x_14sp));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                // The red dot for each tab is captured by index, 0 for leave and 1 for clock-in.
                // The liveData observer later assumes both fields have been set by this method.
                View redDotView = LayoutInflater.from(context).inflate(R.layout.red_dot_badge_layout,null);
                if(index == 0){
                    leaveRedDotView = redDotView;
                }else if(index == 1){
                    approveRedDotView = redDotView;
                }
                redDotView.setVisibility(View.INVISIBLE);
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                badgeTitleView.setInnerPagerTitleView(clipPagerTitleView);
                badgeTitleView.setBadgeView(redDotView);
                // The dot is anchored to the title text's top-left corner and shifted 18dp left.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_LEFT, UIUtil.dip2px(ApproveHomeActivity.this.getActivity(), -18)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Keeps the dot visible when its tab is selected. Only the server status hides it.
                badgeTitleView.setAutoCancelBadge(false);
                return badgeTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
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
                // Each tab switch reloads that tab's page with the current class.
                loadCurrentPagerData();
            }

        });

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The list order must match the tab indices: 0 is leave and 1 is clock-in.
        // loadCurrentPagerData and the popup handler rely on this order.
        fragments.add(leavePageFragment = new LeavePageFragment());
        fragments.add(abnormalPageFragment = new AbnormalPageFragment());
        // A re-created screen shows the tabs the system restored, so the fields take those.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof LeavePageFragment) {
                leavePageFragment = (LeavePageFragment) restored;
            } else if (restored instanceof AbnormalPageFragment) {
                abnormalPageFragment = (AbnormalPageFragment) restored;
            }
        }
        binding.viewPager.setAdapter(viewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(),fragments));

        // Deferred 100 ms so the first page is requested after the ViewPager has had a chance to
        // attach its fragments.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCurrentPagerData();
            }
        },100);

    }

    LeavePageFragment leavePageFragment;

    AbnormalPageFragment abnormalPageFragment;

    private void loadCurrentPagerData() {
        // Only indices 0 and 1 are handled. Any other index loads nothing.
        if(binding.viewPager.getCurrentItem() == 0){
            leavePageFragment.loadData(viewModel.classId.get(),viewModel.isHeadmaster.get());
        }else if(binding.viewPager.getCurrentItem() == 1){
            abnormalPageFragment.loadData(viewModel.classId.get(),viewModel.isHeadmaster.get());
        }
    }


    private void showChooseClassDialog() {
        // The dialog is rebuilt if the field was cleared, so show() never runs on null.
        if(dialog == null){
            initChooseClassDialog();
        }
        dialog.show(selectList);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_approve_home;
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.titleLayout)
                .statusBarDarkFont(true,0.2f)
                .keyboardEnable(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 10061.
        if(requestCode == 10061 && resultCode == 10061){
            loadCurrentPagerData();
        }
    }

    @Override
    public void requestData() {
        viewModel.getLeaveStatus();
    }

    @Override
    protected void initListener() {
        super.initListener();

        viewModel.liveData.observe(this, bean -> {
            if(bean != null && bean.getData() != null){
                // A dot shows only when read equals 1 and is hidden for any other value. Both
                // getLeave() and getApprove() are assumed non-null when data is present.
                leaveRedDotView.setVisibility(bean.getData().getLeave().getRead() == 1 ? View.VISIBLE : View.INVISIBLE);
                approveRedDotView.setVisibility(bean.getData().getApprove().getRead() == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View contentView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_popup_windows_select, null);
                final PopupWindow popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set together with setOutsideTouchable so a tap outside
                // the popup dismisses it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The popup opens 120dp to the left and 20dp above the normal drop-down position
                // under tvMore.
                int offsetX = DensityUtil.dip2px(getActivity(), 120);
                int offsetY = DensityUtil.dip2px(getActivity(), 20);
                popupWindow.showAsDropDown(binding.tvMore,
                        -offsetX,
                        -offsetY
                );
                popupWindow.setTouchable(true);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (id == R.id.ll_select) {
                            // The popup's select item turns on delete mode for the visible tab.
                            // Any index other than 0 goes to the clock-in page.
                            if(binding.viewPager.getCurrentItem() == 0){
                                leavePageFragment.refreshDelete(true);
                            }else {
                                abnormalPageFragment.refreshDelete(true);
                            }
                        }
                        // The popup closes after any click handled here.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                };
                contentView.findViewById(R.id.ll_select).setOnClickListener(clickListener);
            }
        });

        binding.selectClassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseClassDialog();
            }
        });


    }
}
