/*
 * Shows a teacher's homework as a sectioned, paged list that refreshes on pull and loads more on
 * scroll, backed by HomeWorkViewModel. initView creates the view model and adapter that every
 * listener in initListener relies on, and requestData resets both filters and asks for page 1.
 * Results arrive through homeworkListLiveData: page 1 replaces the list, later pages append, and a
 * failed later page steps the page counter back. A top-bar popup toggles the distinct and today
 * filters or enters select mode, where the right button becomes a cancel and a delete bar sends
 * the chosen ids for batch deletion.
 */
package com.brirevia.teacher.app.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.HomeWorkListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.HomeWorkBean;
import com.brirevia.teacher.app.bean.HomeWorkSectionBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityHomeWorkBinding;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.DensityUtil;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkListActivity extends BaseActivity<ActivityHomeWorkBinding> {
    HomeWorkViewModel model;

    private HomeWorkListAdapter homeWorkListAdapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the caller is not an Activity, because Android
     * needs a new task to start an activity from any other context.
     */
    public static void action(Context context) {
        context.startActivity(new Intent(context, HomeWorkListActivity.class).addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_home_work;
    }

    @Override
    protected void initListener() {
        super.initListener();

        //刷新加载
        binding.srlFresh.setOnRefreshListener(refreshLayout -> model.firstPage());
        // nextPage raises the page counter before fetching, and the observer below appends that
        // page; the second call stops load-more from firing when the first page does not fill the
        // screen.
        homeWorkListAdapter.setOnLoadMoreListener(() -> model.nextPage(), binding.recyclerView);
        homeWorkListAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);
        homeWorkListAdapter.setOnItemChildClickListener(
                (baseQuickAdapter, view, i) -> {
                // Header rows built by convertData carry only a homeWorkId and no HomeWorkBean
                // data; the row views below read getHomeWorkBeanData().
                HomeWorkSectionBean dataBean = homeWorkListAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.delete:
                        model.delBatchHomework(homeWorkListAdapter.getData().get(i).getHomeWorkBeanData().getId() + "");
                        break;
                    case R.id.rb_select:
                        homeWorkListAdapter.setSelectPosition(i);
                        break;
                    case R.id.tv1_count:
                        // Both count taps open UnreadMemberListActivity for the same homework id
                        // and differ only in the int passed, 3 here and 1 below.
                        UnreadMemberListActivity.action(HomeWorkListActivity.this, String.valueOf(dataBean.getHomeWorkBeanData().getId()), 3);
                        break;
                    case R.id.tv2_count:
                        UnreadMemberListActivity.action(HomeWorkListActivity.this, String.valueOf(dataBean.getHomeWorkBeanData().getId()), 1);
                        break;
                }
            });
        homeWorkListAdapter.setOnClickMyView(new HomeWorkListAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(HomeWorkSectionBean s) {
                HomeWorkDetailActivity.action(getActivity(), String.valueOf(s.getHomeWorkBeanData().getId()));
            }
        });
        model.homeworkListLiveData.observe(this, result -> {
            if (result != null && result.isSuccess()) {
                // page is set before each request, so a value of 1 means a first-page load whose
                // rows replace the list. Any later page is appended instead.
                if (model.page.get() == 1) {
                    homeWorkListAdapter.setNewData(convertData(result.getData()));
                } else {
                    homeWorkListAdapter.addData(convertData(result.getData()));
                }
                // An empty page turns load-more off, so scrolling to the end stops asking for
                // pages past the last one.
                homeWorkListAdapter.setEnableLoadMore((result.getData().size() != 0));
            } else if (model.page.get() > 1) {
                // Undoes the increment from nextPage. For example, if the fetch for page 3 fails,
                // page goes back to 2, so the next scroll asks for page 3 again.
                model.page.set(model.page.get() - 1);
            }
            // Both indicators are stopped on every outcome, so neither spinner stays up after a
            // failure.
            binding.srlFresh.finishRefresh();
            homeWorkListAdapter.loadMoreComplete();
        });

        binding.topBar.getTvRight2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 利用layoutInflater获得View
                LayoutInflater layoutInflater = LayoutInflater.from(HomeWorkListActivity.this);
                // Inflated with no parent because the PopupWindow supplies its own container.
                View view = layoutInflater.inflate(R.layout.item_popup_windows_homework, null);

                final PopupWindow popupWindow = new PopupWindow(view,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);

                // "1" means on. The checkbox icon shows the current distinct filter, and the today
                // label below names what a tap will switch to.
                if ("1".equals(model.isDistinct.get())) {
                    ((ImageView) view.findViewById(R.id.checkbox)).setImageResource(R.drawable.icon_menu_checkbox_s);
                } else {
                    ((ImageView) view.findViewById(R.id.checkbox)).setImageResource(R.drawable.icon_menu_checkbox_u);
                }
                if ("1".equals(model.isToday.get())) {
                    ((TextView) view.findViewById(R.id.tv_homework_today)).setText("显示全部");
                } else {
                    ((TextView) view.findViewById(R.id.tv_homework_today)).setText("显示今天");
                }

                // 点击弹窗外部时关闭
                popupWindow.setOutsideTouchable(true);
                // A non-null background lets touches outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                int width = DensityUtil.dip2px(getActivity(), 110);
                int height = DensityUtil.dip2px(getActivity(), 20);
                // The negative offsets move the popup 110dp left and 20dp up from the anchor's
                // bottom-left corner, converted to pixels for the screen density.
                popupWindow.showAsDropDown(binding.topBar.getTvRight2(), -width, -height);
                popupWindow.setTouchable(true);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ll_homework_all:
                                // Only "1" flips to "0"; any other value, including null, becomes
                                // "1".
                                if ("1".equals(model.isDistinct.get())) {
                                    model.isDistinct.set("0");
                                } else {
                                    model.isDistinct.set("1");
                                }
                                // A filter change alters the whole result set, so the list reloads
                                // from page 1 rather than appending.
                                model.firstPage();
                                break;
                            case R.id.ll_homework_today:
                                if ("1".equals(model.isToday.get())) {
                                    model.isToday.set("0");
                                } else {
                                    model.isToday.set("1");
                                }
                                model.firstPage();
                                break;
                            case R.id.ll_homework_select:
                                //进入选择模式，显示删除按钮
                                homeWorkListAdapter.setShowSelectBtn(true);
                                binding.tvDelete.setVisibility(View.VISIBLE);
                                // The right button now reads as cancel; its click handler checks
                                // the adapter's select flag, not this text, to decide what to do.
                                binding.topBar.setRightText("取消");
                                break;
                        }
                        // Closes the popup after any of the three choices.
                        if (popupWindow != null) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                };
                view.findViewById(R.id.ll_homework_all).setOnClickListener(onClickListener);
                view.findViewById(R.id.ll_homework_today).setOnClickListener(onClickListener);
                view.findViewById(R.id.ll_homework_select).setOnClickListener(onClickListener);
            }
        });

        binding.topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode the button cancels and restores the publish label and the hidden
                // delete bar. Otherwise it opens the publish screen.
                if (homeWorkListAdapter.isShowSelectBtn()) {
                    //点击取消后恢复正常模式
                    homeWorkListAdapter.setShowSelectBtn(false);
                    binding.topBar.getTvRight().setText("发布");
                    binding.tvDelete.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(HomeWorkListActivity.this, PublishHomeWorkActivity.class));
                }
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's selection string goes to the server unchanged as h_ids.
                String allSelectIds = homeWorkListAdapter.getAllSelectIds();
                //批量删除
                model.delBatchHomework(allSelectIds);
            }
        });
        // Serves both the single-row delete and the batch delete. On success it leaves select mode
        // and reloads page 1, so deleted rows disappear; on failure the list and mode stay as they
        // are.
        model.responseBean.observe(this, result -> {
            dismissLoading();
            if (result != null && result.isSuccess()) {
                Common.showToast("删除完成");
                homeWorkListAdapter.setShowSelectBtn(false);
                binding.topBar.getTvRight().setText("发布");
                binding.tvDelete.setVisibility(View.GONE);
                model.firstPage();
            } else {
                Common.showToast("删除作业失败，请稍后再试！");
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle state) {
        model = ViewModelFactory.provide(this, HomeWorkViewModel.class);
        // Defaults to 0 when the launching intent has no class id extra.
        model.class_id.set(getIntent().getIntExtra(Sys.CLASS_ID, 0));
        model.type.set(0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(homeWorkListAdapter = new HomeWorkListAdapter(R.layout.item_home_work, R.layout.item_homework_head, null));
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Both filters are reset to "0" before loading, so the first request sends defined values
        // instead of nulls.
        model.isDistinct.set("0");
        model.isToday.set("0");
        model.firstPage();
    }

    /**
     * Flattens server groups into pairs of a header row and an item row, one pair per homework
     * rather than per group. For example, groups holding 2 and 1 homework give 6 rows: header,
     * item, header, item, header, item.
     */
    private List<HomeWorkSectionBean> convertData(List<HomeWorkBean> bean) {
        List<HomeWorkSectionBean> beans = new ArrayList<>();
        for (HomeWorkBean b : bean) {
            for (HomeWorkBean.DataBean dataBean : b.getData()) {
                // create_time is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic before formatting as yyyy-MM-dd HH:mm.
                HomeWorkSectionBean beanTitle = new HomeWorkSectionBean(true, DateUtils.longTime2StringTime(dataBean.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
                beanTitle.homeWorkId = dataBean.getId();
                //设置标题
                beans.add(beanTitle);
                HomeWorkSectionBean beanHomeWork = new HomeWorkSectionBean(false, "");
                beanHomeWork.setHomeWorkBeanData(dataBean);
                beans.add(beanHomeWork);
            }
        }
        return beans;
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

}
