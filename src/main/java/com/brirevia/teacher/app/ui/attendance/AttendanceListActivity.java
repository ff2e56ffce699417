/*
 * Shows attendance for each class the teacher can see, as two pagers with one page per class: one
 * holds record-list fragments and the other holds per-student fragments, under one shared tab
 * strip. requestData asks the view model for the class list. When the list arrives, its observer
 * builds one fragment of each kind per class, installs both adapters and calls initMagicIndicator,
 * which keeps the tabs and both pagers on the same index. loadCurrentPagerData then loads the
 * visible page of the pager that listType selects and refreshes the statistics for that class. The
 * search box and the popup menu change keycode, type, isDistinct and listType on the model before
 * they reload.
 */
package com.brirevia.teacher.app.ui.attendance;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.AttendanceClassListBean;
import com.brirevia.teacher.app.bean.AttendanceDetailListBaseBean;
import com.brirevia.teacher.app.bean.AttendanceDetailListBean;
import com.brirevia.teacher.app.bean.AttendanceStatisticsBean;
import com.brirevia.teacher.app.bean.ClassAtteListBaseBean;
import com.brirevia.teacher.app.bean.ClassAtteListBean;
import com.brirevia.teacher.app.databinding.ActivityAttendanceListLayoutBinding;
import com.brirevia.teacher.app.ui.attendance.adapter.AttendanceListPagerAdapter;
import com.handongkeji.ui.DensityUtil;
import com.nevermore.oceans.widget.TopBar;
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

public class AttendanceListActivity extends BaseActivity<ActivityAttendanceListLayoutBinding> {

    /**
     * 列表显示类型
     * 从1到3为考勤列表0，为全部显示1
     */
    int listType = 0;

    /**
     * The activity's own view model. It holds the keycode, type and isDistinct filters that are
     * passed into a fragment on each load, and the classId used for statistics.
     */
    AttendanceListViewModel model;

    /**
     * Adapter for viewPager, filled with one AttendanceListFragment per class.
     */
    AttendanceListPagerAdapter viewPagerAdapter;

    /**
     * Adapter for stuViewPager, filled with one AttendanceListStudentFragment per class, in the
     * same order as classList so that page indexes match across both pagers.
     */
    AttendanceListPagerAdapter stuViewPagerAdapter;

    /**
     * 班级列表
     */
    List<AttendanceClassListBean> classList = new ArrayList<>();

    /**
     * Rebuilt each time a class list arrives; index i belongs to classList.get(i).
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<Fragment> stuFragmentList = new ArrayList<>();

    /**
     * Starts the screen with no extras; everything it shows is requested from the view model.
     */
    public static void action(Context context) {
        context.startActivity(new Intent(context, AttendanceListActivity.class));
    }

    /**
     * Hands the top bar's search field to the base activity as the only view in this list.
     */
    @Override
    protected List<View> getKeepKeyboardViews() {
        List<View> views = new ArrayList<>();
        views.add(binding.topBar.getSearchText());
        return views;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attendance_list_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Stores the typed key on the model and reloads the visible page, so the key reaches the
        // fragment through loadData.
        binding.topBar.setSearchCallback(new TopBar.SearchCallback() {
            @Override
            public void loadData(String key) {
                model.keycode.set(key);
                loadCurrentPagerData();
            }
        });

        binding.topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class is picked by the student pager's index, which the page listeners keep
                // equal to the record pager's. If classList is empty, get throws and the catch
                // drops it, so nothing opens.
                try {
                    AttendanceClassListBean classBean = classList.get(binding.stuViewPager.getCurrentItem());
                    AttendanceStatisticsActivity.actionByClass(getActivity(), String.valueOf(classBean.getId()));
                } catch (Exception e) {

                }
            }
        });

        binding.topBar.getTvRight2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is inflated on every click, so no menu state survives between
                // openings; the last constructor argument makes it focusable.
                View layoutView = LayoutInflater.from(AttendanceListActivity.this.getActivity()).inflate(R.layout.item_popup_windows_attendance, null);
                final PopupWindow popupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupWindow.setOutsideTouchable(true);
                // An empty ColorDrawable background, set together with outside touch, lets a tap
                // outside the popup close it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());

                // The 115dp and 20dp offsets are converted to pixels and applied as negatives, so
                // the popup moves left and up from the anchor's lower-left corner; on a density-2
                // screen that is about 230 px and 40 px.
                int xOffset = DensityUtil.dip2px(AttendanceListActivity.this.getActivity(), 115);
                int yOffset = DensityUtil.dip2px(AttendanceListActivity.this.getActivity(), 20);
                popupWindow.showAsDropDown(binding.topBar.getTvRight2(), -xOffset, -yOffset);

                popupWindow.setTouchable(true);

                ImageView checkboxImageView = null;
                // The checkbox icon shows the current isDistinct value: 1 gives the selected icon
                // and anything else gives the unselected one.
                if (model.isDistinct.get() == 1) {
                    checkboxImageView = layoutView.findViewById(R.id.checkbox);
                    checkboxImageView.setImageResource(R.drawable.icon_menu_checkbox_s);
                } else {
                    checkboxImageView = layoutView.findViewById(R.id.checkbox);
                    checkboxImageView.setImageResource(R.drawable.icon_menu_checkbox_u);
                }

                // One listener is shared by all four menu rows. Distinct toggles isDistinct
                // between 1 and 0, and the day and 3-day rows set type to 1 or 3; all three return
                // to the record list with listType 0. Show-all switches to the student pager and
                // leaves type unchanged. Every row then reloads and closes the popup.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.ll_distinct) {
                            listType = 0;
                            model.isDistinct.set(model.isDistinct.get() == 1 ? 0 : 1);
                        } else if (view.getId() == R.id.ll_show_day) {
                            model.type.set(1);
                            listType = 0;
                        } else if (view.getId() == R.id.ll_show_3day) {
                            model.type.set(3);
                            listType = 0;
                        } else if (view.getId() == R.id.ll_show_all) {
                            listType = 1;
                        }

                        loadCurrentPagerData();

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                };

                layoutView.findViewById(R.id.ll_distinct).setOnClickListener(listener);
                layoutView.findViewById(R.id.ll_show_day).setOnClickListener(listener);
                layoutView.findViewById(R.id.ll_show_3day).setOnClickListener(listener);
                layoutView.findViewById(R.id.ll_show_all).setOnClickListener(listener);
            }
        });

        // Each class list response replaces both fragment sets and the tab strip wholesale.
        model.classListData.observe(this, new Observer<BaseBean<List<AttendanceClassListBean>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<AttendanceClassListBean>> response) {
                // A null response or an empty list hides the header and tabs but leaves the
                // pagers' previous adapters in place.
                if (response != null && response.getData().size() > 0) {
                    binding.infoLayout.setVisibility(View.VISIBLE);
                    binding.magicIndicator.setVisibility(View.VISIBLE);

                    // classList is the source for the tab titles, the statistics classId and the
                    // top bar's right-hand button.
                    classList = response.getData();
                    fragmentList.clear();
                    stuFragmentList.clear();
                    for (AttendanceClassListBean classBean : classList) {
                        // Each fragment receives the class id as a string; the record fragment
                        // also receives grade_id.
                        fragmentList.add(new AttendanceListFragment(classBean.grade_id, String.valueOf(classBean.getId())));
                        stuFragmentList.add(new AttendanceListStudentFragment(String.valueOf(classBean.getId())));
                    }
                    viewPagerAdapter.setData(fragmentList);
                    stuViewPagerAdapter.setData(stuFragmentList);
                    binding.viewPager.setAdapter(viewPagerAdapter);
                    binding.stuViewPager.setAdapter(stuViewPagerAdapter);

                    // Runs only after classList and both adapters are set, because it reads them
                    // and posts the first load.
                    initMagicIndicator();

                    // With a single class there is nothing to switch between, so the tab strip is
                    // hidden.
                    if (classList.size() == 1) {
                        binding.magicIndicator.setVisibility(View.GONE);
                    }
                } else {
                    binding.infoLayout.setVisibility(View.GONE);
                    binding.magicIndicator.setVisibility(View.GONE);
                }
            }
        });

        // Fills four counters, each a one-character label with its count on the next line. A null
        // response or null data leaves only the labels.
        model.statisticsLiveData.observe(this, new Observer<BaseBean<AttendanceStatisticsBean>>() {
            @Override
            public void onChanged(@Nullable BaseBean<AttendanceStatisticsBean> response) {
                if (response != null && response.getData() != null) {
                    AttendanceStatisticsBean data = response.getData();
                    binding.qingJiaNumberText.setText(String.format("假\n%s", data.getL_num()));
                    binding.kuangkeNumberText.setText(String.format("旷\n%s", data.getCut_num()));
                    binding.zaotuiNumberText.setText(String.format("退\n%s", data.getEl_num()));
                    binding.yichangNumberText.setText(String.format("异\n%s", data.getAbnormal_num()));
                } else {
                    binding.qingJiaNumberText.setText("假\n");
                    binding.kuangkeNumberText.setText("旷\n");
                    binding.zaotuiNumberText.setText("退\n");
                    binding.yichangNumberText.setText("异\n");
                }
            }
        });
    }

    /**
     * Builds one tab per class, links the tabs to both pagers so that a swipe or tab tap moves
     * both, and posts the first load after layout.
     */
    private void initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads classList on every call, so the count follows the list assigned by the
                // class list observer.
                return classList == null ? 0 : classList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-size 14dp by 5dp bar; the 2.5dp radius is half its height, so both ends
                // are fully rounded.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The tab title is shortName when it is not blank. Otherwise it is the grade name
                // and class name joined with no separator, so "Grade 3" and "Class 2" give "Grade
                // 3Class 2".
                AttendanceClassListBean classBean = classList.get(index);
                String className = "";
                if (StringUtil.isBlank(classBean.shortName)) {
                    className = String.format("%s%s", classList.get(index).getGrade_name(), classList.get(index).getClass_name());
                } else {
                    className = classBean.shortName;
                }
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(className);
                // Unselected titles shrink to 90% and grow back as their page is selected.
                commonPagerTitleView.setMinScale(0.9f);
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ts_x_16sp));
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F5821F));
                // A tab tap moves both pagers to the tapped index, which is captured as final for
                // the listener.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.viewPager.setCurrentItem(index);
                        binding.stuViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // Forwards scrolling to the tab strip and mirrors the selection onto stuViewPager. It
        // loads only in record mode; in student mode the other pager's listener does the load, so
        // syncing does not start a load from both listeners.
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
                binding.stuViewPager.setCurrentItem(position);
                if (listType != 1) {
                    loadCurrentPagerData();
                }
            }
        });

        // The mirror of the record pager's listener: it syncs viewPager to this page and loads
        // only when listType is 1.
        binding.stuViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                binding.viewPager.setCurrentItem(position);
                if (listType == 1) {
                    loadCurrentPagerData();
                }
            }
        });

        // First load once the tabs and listeners exist, which needs a non-empty classList, and
        // once the pager's first layout has created the current page.
        binding.viewPager.post(this::loadCurrentPagerData);
    }

    /**
     * 加载当前界面
     */
    private void loadCurrentPagerData() {
        // Nothing is loaded until classList and both adapters have been filled.
        if (classList == null || classList.isEmpty()) {
            return;
        }
        // position comes from the pager that is active in the current mode, and it also picks the
        // class whose statistics are fetched.
        int position = 0;
        if (listType == 1) {
            // Student mode hides the record pager and loads the student fragment with only the
            // search key; type and isDistinct do not apply there.
            binding.viewPager.setVisibility(View.GONE);
            position = binding.stuViewPager.getCurrentItem();
            // The cast depends on stuViewPagerAdapter holding only student fragments, as the class
            // list observer fills it.
            AttendanceListStudentFragment currentFragment = (AttendanceListStudentFragment) stuViewPagerAdapter.getItem(position);
            currentFragment.loadData(model.keycode.get());
        } else {
            binding.viewPager.setVisibility(View.VISIBLE);
            position = binding.viewPager.getCurrentItem();
            AttendanceListFragment currentFragment = (AttendanceListFragment) viewPagerAdapter.getItem(position);
            // Pushes the activity's current filters into that fragment's own model, which then
            // requests its first page.
            currentFragment.loadData(model.keycode.get(), model.type.get(), model.isDistinct.get());
        }

        // classId is set before getStatistics so that the counters describe the class now on
        // screen.
        model.classId.set(String.valueOf(classList.get(position).getId()));
        model.getStatistics();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The model and both adapters are used by the listeners and loaders, so they have to exist
        // before any of those run.
        model = new AttendanceListViewModel();
        binding.setViewModel(model);

        viewPagerAdapter = new AttendanceListPagerAdapter(getSupportFragmentManager());
        stuViewPagerAdapter = new AttendanceListPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void requestData() {
        super.requestData();
        model.getClassList();
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    /**
     * Fills the header from a record-list response. When is_teacher_list is 1, the main line shows
     * the nickname and the second line is hidden; otherwise the main line shows grade plus class
     * and the second line shows the nickname after a fixed head-teacher prefix.
     * AttendanceListFragment calls this on every successful response.
     */
    public void showClassInfoByClassAttendanceResponse(ClassAtteListBaseBean<List<ClassAtteListBean>> response) {
        if (response.extend.t_info.is_teacher_list == 1) {
            binding.classNameText.setText(response.extend.t_info.nickname);
            binding.nickNameText.setVisibility(View.GONE);
        } else {
            binding.classNameText.setText(String.format("%s%s", response.extend.t_info.grade_name, response.extend.t_info.class_name));
            binding.nickNameText.setText(String.format("%s%s", "班主任-", response.extend.t_info.nickname));
            binding.nickNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same header rules as the method above, reading t_info from a detail-list
     * response instead.
     */
    public void showClassInfoByTeacherBean(AttendanceDetailListBaseBean<AttendanceDetailListBean> responseList) {
        if (responseList.extend.t_info.is_teacher_list == 1) {
            binding.classNameText.setText(responseList.extend.t_info.nickname);
            binding.nickNameText.setVisibility(View.GONE);
        } else {
            binding.classNameText.setText(String.format("%s%s", responseList.extend.t_info.grade_name, responseList.extend.t_info.class_name));
            binding.nickNameText.setText(String.format("%s%s", "班主任-", responseList.extend.t_info.nickname));
            binding.nickNameText.setVisibility(View.VISIBLE);
        }
    }
}
