/*
 * Shows a weekly canteen menu. Each onResume asks the view model for the available weeks; the week
 * observer hands that map to the week dialog, picks the first week, stores its id in the view
 * model and requests that week's recipes. The recipes observer turns the returned table into seven
 * day rows for the linear list. Choosing a week in the dialog follows the same path: it stores the
 * week id and requests recipes again. Loading is shown before each request and dismissed by
 * whichever observer receives data.
 */
package com.brirevia.teacher.app.ui.canteen;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityCanteenBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.ui.canteen.adapter.NewCanteenAdapter;
import com.brirevia.teacher.app.ui.canteen.bean.CanteenBean;
import com.brirevia.teacher.app.ui.canteen.bean.CanteenWeekBean;
import com.brirevia.teacher.app.ui.canteen.bean.NewCanteenBean;
import com.brirevia.teacher.app.ui.canteen.dialog.CanteenWeekDialog;
import com.brirevia.teacher.app.ui.canteen.viewmodel.CanteenViewModel;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nevermore.oceans.decor.GridDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 膳食中心页面
 */
public class CanteenActivity extends BaseActivity<ActivityCanteenBinding> implements View.OnClickListener {
    private CanteenViewModel mViewModel;

    private CanteenWeekDialog mCanteenWeekDialog;//选择时间 周

    /**
     * Keys are shown as the period text and passed to the week dialog; each value lists WeekBean
     * entries with a week label and an id. The whole map is replaced by each week response.
     */
    private Map<String, List<CanteenWeekBean.WeekBean>> WeekMap = new HashMap<>();


    private CanteenMultipleItemAdapter mAdapter;//周数据
    private NewCanteenAdapter mNewCanteenAdapter;//每天的数据Adapter

    /**
     * The leading blank is the corner cell above the day labels in the grid's header row.
     */
    private String[] timeFrames = {" ", "早餐", "中餐", "晚餐"};//时间段
    private String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public int getLayoutRes() {
        return R.layout.activity_canteen;
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelFactory.provide(this, CanteenViewModel.class);

        mCanteenWeekDialog = new CanteenWeekDialog(this);
        // The dialog reports its text, label and week id, and the same steps as the automatic
        // first-week pick in initData follow: show the text, show loading, store the id, request
        // recipes.
        mCanteenWeekDialog.setOnSureClickListener((text, id, weekId) -> {
            binding.tvTime.setText(text + "     " + id);
            showLoading("");
            mViewModel.weekId.set(weekId);
            mViewModel.getRecipesList();
        });
        binding.setListener(this);
        mAdapter = new CanteenMultipleItemAdapter(null);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position % 7 == 0) {
                    return 1;
                }
                return 2;
            }
        });

        // Four columns: one for the day label plus one each for breakfast, lunch and dinner,
        // matching the cell order built in getCeentMultipleItems.
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recycleView.addItemDecoration(new GridDecoration(4, SizeUtils.dp2px(0.5f), Color.parseColor("#F1F1F1")));
        binding.recycleView.setAdapter(mAdapter);

        initNewRecycler();
        initData();
        new StringBuilder("------年 第一天是周几--").append(DateUtils.getYarFirstWeek(2019));
        binding.topBar.setCenterText(MainFragment.moduleName());
    }

    /**
     * 选择时间段
     */
    private void chooseTime() {
        mCanteenWeekDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time://选择时间 周
                chooseTime();
                break;
        }
    }

    /**
     * Flattens the menu into 32 cells filled row by row in a four-column grid: cells 0–3 are the
     * header row, then each of seven rows holds a day label and three meals. For i ≥ 4, i / 4
     * picks the day (1 = Monday) and i % 4 - 1 picks the meal row in content.
     */
    private List<CanteenMultipleItem> getCeentMultipleItems(CanteenBean bean) {
        List<CanteenMultipleItem> beans = new ArrayList<>();

        for (int i = 0; i < 32; i++) {
            if (i == 0 || i == 1 || i == 2 || i == 3) {
                beans.add(new CanteenMultipleItem(CanteenMultipleItem.TIME_FRAME, timeFrames[i]));
            } else if (i % 4 == 0) {
                // E.g. i = 8 gives weeks[1], the Tuesday label.
                beans.add(new CanteenMultipleItem(CanteenMultipleItem.TIME_WEEK, weeks[i / 4 - 1]));
            } else if (i % 4 != 0) {
                CanteenMultipleItem item = null;
                // E.g. i = 9: day 9 / 4 = 2 and meal 9 % 4 - 1 = 0, so content.get(0).get_$2(),
                // Tuesday breakfast. Since i < 32, i / 4 stays within 1–7, so item is never null
                // here.
                switch (i / 4) {
                    case 1:
                        item = new CanteenMultipleItem(CanteenMultipleItem.CONTENT, bean.getContent().get(i % 4 - 1).get_$1());
                        break;
                    case 2:
                        item = new CanteenMultipleItem(CanteenMultipleItem.CONTENT, bean.getContent().get(i % 4 - 1).get_$2());
                        break;
                    case 3:
                        item = new CanteenMultipleItem(CanteenMultipleItem.CONTENT, bean.getContent().get(i % 4 - 1).get_$3());
                        break;
                    case 4:
                        item = new CanteenMultipleItem(CanteenMultipleItem.CONTENT, bean.getContent().get(i % 4 - 1).get_$4());
                        break;
                    case 5:
                        item = new CanteenMultipleItem(CanteenMultipleItem.CONTENT, bean.getContent().get(i % 4 - 1).get_$5());
                        break;
                    case 6:
                        item = new CanteenMultipleItem(CanteenMultipleItem.CONTENT, bean.getContent().get(i % 4 - 1).get_$6());
                        break;
                    case 7:
                        item = new CanteenMultipleItem(CanteenMultipleItem.CONTENT, bean.getContent().get(i % 4 - 1).get_$7());
                        break;
                }
                if (item != null) {
                    beans.add(item);
                }
            }
        }

        return beans;
    }

    /**
     * 获取新的数据数据
     *
     * @param bean
     * @return
     */
    private List<NewCanteenBean> getNewCanteenData(CanteenBean bean) {
        // Turns the table around: content must hold at least three rows (breakfast, lunch,
        // dinner), each with one getter per weekday, and the result has one bean per day, Monday
        // first. E.g. i = 2 yields 周三 with breakfast from content.get(0).get_$3().
        List<NewCanteenBean> data = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            NewCanteenBean mNewCanteenBean = new NewCanteenBean();
            String week = "";
            String breakfast, lunch, dinner;//早餐，中餐，晚餐
            breakfast = lunch = dinner = "";
            switch (i) {
                case 0://周一
                    week = "周一";
                    breakfast = bean.getContent().get(0).get_$1();
                    lunch = bean.getContent().get(1).get_$1();
                    dinner = bean.getContent().get(2).get_$1();
                    break;
                case 1://周二
                    week = "周二";
                    breakfast = bean.getContent().get(0).get_$2();
                    lunch = bean.getContent().get(1).get_$2();
                    dinner = bean.getContent().get(2).get_$2();
                    break;
                case 2://周三
                    week = "周三";
                    breakfast = bean.getContent().get(0).get_$3();
                    lunch = bean.getContent().get(1).get_$3();
                    dinner = bean.getContent().get(2).get_$3();
                    break;
                case 3://周四
                    week = "周四";
                    breakfast = bean.getContent().get(0).get_$4();
                    lunch = bean.getContent().get(1).get_$4();
                    dinner = bean.getContent().get(2).get_$4();
                    break;
                case 4://周五
                    week = "周五";
                    breakfast = bean.getContent().get(0).get_$5();
                    lunch = bean.getContent().get(1).get_$5();
                    dinner = bean.getContent().get(2).get_$5();
                    break;
                case 5://周六
                    week = "周六";
                    breakfast = bean.getContent().get(0).get_$6();
                    lunch = bean.getContent().get(1).get_$6();
                    dinner = bean.getContent().get(2).get_$6();
                    break;
                case 6://周日
                    week = "周日";
                    breakfast = bean.getContent().get(0).get_$7();
                    lunch = bean.getContent().get(1).get_$7();
                    dinner = bean.getContent().get(2).get_$7();
                    break;

            }
            mNewCanteenBean.setZao(breakfast);
            mNewCanteenBean.setZhong(lunch);
            mNewCanteenBean.setWan(dinner);
            mNewCanteenBean.setWeek(week);
            data.add(mNewCanteenBean);
        }
        return data;
    }

    /**
     * 初始化请求数据监听
     */
    private void initData() {
        // The loading shown here is dismissed by the first observer to receive data; both
        // observers stay registered with the activity, so every later response runs them again.
        showLoading("");
        mViewModel.recipesListBean.observe(this, recipesListBean -> {
            dismissLoading();
            // A null response only dismisses loading and leaves the list as it was.
            if (recipesListBean != null) {
                mNewCanteenAdapter.setNewData(getNewCanteenData(recipesListBean.getData()));
            }
        });

        mViewModel.recipesWeekBean.observe(this, recipesTargetBeans -> {
            dismissLoading();
            if (recipesTargetBeans != null) {
                WeekMap = recipesTargetBeans.getData();
                mCanteenWeekDialog.setData(WeekMap);

                if (WeekMap != null && WeekMap.keySet().size() > 0) {
                    // Only the first key the map's iterator yields is used, and only the first
                    // week in its list; its id is stored even when that list is empty, in which
                    // case it is 0.
                    Iterator<String> iterator = WeekMap.keySet().iterator();
                    String time, week;
                    time = week = null;
                    if (iterator.hasNext()) {
                        time = iterator.next();
                        week = WeekMap.get(time).size() > 0 ? WeekMap.get(time).get(0).getWeek() : "";
                        mViewModel.weekId.set(WeekMap.get(time).size() > 0 ? WeekMap.get(time).get(0).getId() : 0);
                    }
                    // With an empty list the week label is "", so this returns before any recipes
                    // request and tvTime keeps its old text.
                    if (StringUtils.isEmpty(time) || StringUtils.isEmpty(week)) {
                        return;
                    }
                    binding.tvTime.setText(time + "     " + week);
                    showLoading("");
                    mViewModel.getRecipesList();
                }
            }
        });
    }

    /**
     * 初始新的并的数据list
     */
    private void initNewRecycler() {
        binding.newRecycler.setLayoutManager(new LinearLayoutManager(this));
        mNewCanteenAdapter = new NewCanteenAdapter(R.layout.item_new_canteen);
        binding.newRecycler.setAdapter(mNewCanteenAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the week list and then the first week's recipes
        // reload each time, which can replace a week picked earlier in the dialog.
        mViewModel.getRecipesWeek();
    }
}
