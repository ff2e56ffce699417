/*
 * Shows one tab page per class the teacher has. initView creates the view model, the pager adapter
 * and the top bar, and requestData asks for the class list. The observer set in initListener turns
 * each class into a RecordDetailsFragment, rebuilds the pager and builds the tab strip. A page's
 * records load only when that page is selected, and the top-bar menu acts on the fragment of the
 * current page. initListener reads model, so it relies on initView having run first.
 */
package com.brirevia.teacher.app.ui.grade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.databinding.ActivityGradeBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.ui.attendance.adapter.AttendanceListPagerAdapter;
import com.brirevia.teacher.app.utils.DensityUtil;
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

import org.jsoup.helper.StringUtil;

public class GradeActivity extends BaseActivity<ActivityGradeBinding> {

    GradeViewMode model;
    AttendanceListPagerAdapter viewPagerAdapter;
    /**
     * Replaced by each non-empty class list. The tab titles read it by index, so it must stay in
     * step with fragmentList.
     */
    List<AttendanceClassListBean> classList = new ArrayList<>();
    /**
     * Reused across responses: it is cleared and refilled, then handed to the pager adapter.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initListener() {
        super.initListener();
        model.classListData.observe(this, bean -> {
            // A null response or an empty class list keeps the pages already shown.
            if (bean == null || bean.getData().size() <= 0) {
                return;
            }
            classList = bean.getData();
            fragmentList.clear();
            for (AttendanceClassListBean attendanceClassListBean : classList) {
                // Each fragment gets the class id and a name made by joining the grade and class
                // names with no space, so "A" and "1" give "A1".
                fragmentList.add(new RecordDetailsFragment(attendanceClassListBean.getId(),String.format("%s%s",attendanceClassListBean.getGrade_name(),attendanceClassListBean.getClass_name())));
            }
            viewPagerAdapter.setData(fragmentList);
            // The adapter is set again after its data changes, so the pager rebuilds its pages for
            // the new list.
            binding.viewPager.setAdapter(viewPagerAdapter);

            initMagicIndicator();
            // With a single class the tab strip is hidden, while the pager still shows that class.
            if (classList.size() ==1){
                binding.magicIndicator.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        model = ViewModelFactory.provide(this, GradeViewMode.class);
        viewPagerAdapter =new AttendanceListPagerAdapter(getSupportFragmentManager());
        initTopBar();
    }

    @Override
    protected void requestData() {
        super.requestData();
        model.getClassList();

    }

    private void initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows classList, so there is one tab for each fragment built from
                // the same list.
                return classList == null ? 0 : classList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed size, here 14dp wide and 5dp tall with 2.5dp
                // rounded ends, instead of one sized to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context,2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                String shortName = classList.get(index).shortName;
                // The short name is used when it has text. A null, empty or blank short name falls
                // back to the grade and class names joined, as for the fragments.
                String title = StringUtil.isBlank(shortName) ? String.format("%s%s",classList.get(index).getGrade_name(),classList.get(index).getClass_name()): shortName;

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(title);
                // Unselected titles shrink to 90% of full size and grow back when their page is
                // selected.
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the page this way fires onPageSelected, which loads that page's
                        // data.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Scroll events are forwarded so the tab strip follows the pager as it moves.
                binding.magicIndicator.onPageScrolled(i, v, i2);
            }

            @Override
            public void onPageSelected(int i) {
                binding.magicIndicator.onPageSelected(i);
                // Each selection loads the page's data again, including when the user returns to a
                // page already seen.
                loadCurrentPagerData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                binding.magicIndicator.onPageScrollStateChanged(i);
            }
        });
        // Selecting the first page does not fire onPageSelected, so it is loaded here, once the
        // pager's first layout has created it.
        binding.viewPager.post(this::loadCurrentPagerData);
    }

    private void loadCurrentPagerData() {
        // The cast holds because the observer fills the pages only with RecordDetailsFragment
        // instances.
        RecordDetailsFragment fragment = (RecordDetailsFragment) viewPagerAdapter.getItem(binding.viewPager.getCurrentItem());
        fragment.loadData();
    }


    /**
     * The right-hand top-bar button opens a small menu. Its two entries call toStatisticalScores
     * or toGradeTable on the current page's fragment, then close the menu.
     */
    private void initTopBar() {
        binding.topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_windows, null);
                // The window is focusable and wraps its content. Because outside touches are
                // enabled and a background drawable is set, a tap outside the menu closes it.
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The menu is shifted 70dp left and 20dp up from the right-hand text, converted to
                // pixels for the screen's density.
                int x = DensityUtil.dip2px(getActivity(), 70);
                int y = DensityUtil.dip2px(getActivity(), 20);
                popupWindow.showAsDropDown(binding.topBar.getTvRight(), -x, -y);

                popupWindow.setTouchable(true);
                View.OnClickListener menuOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment is looked up at tap time, so the menu acts on whichever
                        // page is shown at that moment.
                        Fragment fragment = viewPagerAdapter.getItem(binding.viewPager.getCurrentItem());
                        if (v.getId() == R.id.tv_chengji_tongji) {
                            ((RecordDetailsFragment)fragment).toStatisticalScores();
                        } else if (v.getId() == R.id.tv_chengji_xiugai) {
                            ((RecordDetailsFragment)fragment).toGradeTable();
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                };
                contentView.findViewById(R.id.tv_chengji_tongji).setOnClickListener(menuOnClickListener);
                contentView.findViewById(R.id.tv_chengji_xiugai).setOnClickListener(menuOnClickListener);
            }
        });
        // The centre title comes from MainFragment.moduleName().
        binding.topBar.setCenterText(MainFragment.moduleName());
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

}
