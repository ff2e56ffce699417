package com.brirevia.teacher.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.constants.ClassListType;
import com.brirevia.teacher.app.constants.RxbusTag;
import com.brirevia.teacher.app.ui.attendance.adapter.AttendanceListPagerAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.sprite.app.common.ui.third.magicindicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The class tab: one ClassPagerFragment per class the teacher may message, under a tab strip that
 * shows each class's unread count, with a name search and a students/parents switch for the
 * member lists. TAG_GET_CLASS_UNREAD (a push, a pull to refresh) reloads the counts and the shown
 * page.
 * <p>
 * The tab has no layout of its own, so its views are built in code.
 */
public class ClassFragment extends Fragment {

    private static ClassFragment instance;

    private final DataReduceLiveData<BaseBean<List<AttendanceClassListBean>>> classListData = new DataReduceLiveData<>();
    private List<AttendanceClassListBean> classList = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private AttendanceListPagerAdapter pagerAdapter;
    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private ViewPager viewPager;
    private EditText searchEdit;
    private TextView switchText;
    private TextView emptyText;
    /**
     * The name searched for, and 1 for students or 2 for parents; every page loads with these.
     */
    private String keycode = "";
    private int type = 1;

    /**
     * One shared tab for every caller, like the home tab.
     */
    public static ClassFragment newInstance() {
        if (instance == null) {
            instance = new ClassFragment();
            instance.setArguments(new Bundle());
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tab the system re-creates becomes the shared one, so the main screen's calls reach it.
        instance = this;
        // A page's member list can only load once its view exists.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                if (f instanceof ClassPagerFragment) {
                    ((ClassPagerFragment) f).loadData(keycode, type);
                }
            }
        }, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("班级");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.color_333333));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        magicIndicator = new MagicIndicator(context, null);
        root.addView(magicIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout searchLayout = new LinearLayout(context);
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setGravity(Gravity.CENTER_VERTICAL);
        searchLayout.setPadding(dp(12), dp(6), dp(12), dp(6));
        searchEdit = new EditText(context);
        searchEdit.setHint("搜索姓名");
        searchEdit.setSingleLine(true);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setPadding(dp(12), 0, dp(12), 0);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setColor(0xFFF2F2F2);
        searchBg.setCornerRadius(dp(16));
        searchEdit.setBackground(searchBg);
        searchLayout.addView(searchEdit, new LinearLayout.LayoutParams(0, dp(32), 1));
        switchText = new TextView(context);
        switchText.setTextColor(getResources().getColor(R.color.color_F5821F));
        switchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchText.setPadding(dp(12), dp(6), 0, dp(6));
        searchLayout.addView(switchText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(searchLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout pagerLayout = new FrameLayout(context);
        viewPager = new ViewPager(context);
        // A pager that hosts fragments needs an id of its own.
        viewPager.setId(View.generateViewId());
        pagerLayout.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(context);
        emptyText.setText("暂无班级");
        emptyText.setTextColor(getResources().getColor(R.color.color_999999));
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setVisibility(View.GONE);
        pagerLayout.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(pagerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pages.clear();
        pagerAdapter = new AttendanceListPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        initNavigator();
        showSwitch();

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keycode = searchEdit.getText().toString().trim();
                InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                loadCurrentPage();
                return true;
            }
            return false;
        });
        switchText.setOnClickListener(v -> {
            type = type == 1 ? 2 : 1;
            showSwitch();
            loadCurrentPage();
        });

        classListData.removeObservers(this);
        classListData.observe(this, bean -> {
            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                showClasses(bean.getData());
            } else {
                // Still ends the shown page's pull to refresh.
                loadCurrentPage();
            }
        });
        RxBus.get().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Loads the classes. MainActivity also calls this on every tab tap, whether or not the tab is
     * shown yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            loadClasses();
        }
    }

    @Subscribe(tags = {@Tag(RxbusTag.TAG_GET_CLASS_UNREAD)}, thread = EventThread.MAIN_THREAD)
    public void getClassUnread(String msg) {
        loadClasses();
    }

    /**
     * A double tap on the tab jumps to the shown class's next unread contact.
     */
    public void tabIconDoubleClick() {
        ClassPagerFragment page = currentPage();
        if (page != null) {
            page.tabIconDoubleClick();
        }
    }

    private void loadClasses() {
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("type", ClassListType.message.getType())
                .params();
        Api.getDataService().getClassList(params).subscribe(classListData);
    }

    /**
     * The pages are made once, from the first list that has classes; later lists only refresh the
     * unread counts and the shown page.
     */
    private void showClasses(List<AttendanceClassListBean> data) {
        if (pages.isEmpty()) {
            classList = data;
            for (AttendanceClassListBean bean : data) {
                pages.add(new ClassPagerFragment(String.valueOf(bean.getId())));
            }
            pagerAdapter.setData(pages);
            navigator.build();
        } else {
            if (data.size() == classList.size()) {
                classList = data;
                navigator.build();
            }
            loadCurrentPage();
        }
        emptyText.setVisibility(classList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadCurrentPage() {
        ClassPagerFragment page = currentPage();
        if (page != null) {
            page.loadData(keycode, type);
        }
    }

    /**
     * The shown page, or null while it has no view.
     */
    private ClassPagerFragment currentPage() {
        if (viewPager == null || pages.isEmpty()) {
            return null;
        }
        Fragment page = pages.get(viewPager.getCurrentItem());
        return page.getView() != null ? (ClassPagerFragment) page : null;
    }

    private void showSwitch() {
        switchText.setText(type == 1 ? "切换家长" : "切换学生");
    }

    private void initNavigator() {
        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return classList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                AttendanceClassListBean bean = classList.get(index);
                String name = TextUtils.isEmpty(bean.shortName) ? bean.getGrade_name() + bean.getClass_name() : bean.shortName;
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(bean.getRed_point() > 0 ? String.format("%s(%d)", name, bean.getRed_point()) : name);
                titleView.setMinScale(0.9f);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                loadCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
