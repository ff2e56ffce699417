/*
 * Shows a teacher's leave application records on two swipeable pages: page 0 holds
 * PendingHandleFragment and page 1 holds AlreadHandleFragment, both built for the class id and
 * Is_h taken from the intent. The top bar's right-hand text also serves as the delete-mode flag.
 * While it reads "•••", a tap opens a popup whose select item puts only the visible page into
 * delete mode and changes the text to "取消删除". While it reads "取消删除", a tap on the bar or on either
 * tab turns delete mode off on both pages and restores "•••". selectPos mirrors the pager position
 * into the layout binding.
 */
package com.brirevia.teacher.app.ui.approve;

import android.databinding.ObservableInt;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityApplicationRecordBinding;

/**
 * @ Describe 请假审批（申请记录）
 */
public class ApplicationRecordActivity extends BaseActivity<ActivityApplicationRecordBinding> implements View.OnClickListener {


    private String classId;

    private int Is_h;//是否是班主任
    private ApplicationFragmentAdapter applicationFragmentAdapter;

    /**
     * Holds the current page index for the binding, kept in step by the page change listener.
     */
    private final ObservableInt selectPos = new ObservableInt();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_application_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        binding.setPos(selectPos);

        classId = getIntent().getStringExtra("classId");

        // The default is -1 when the extra is absent; LeaveActivity sends 1 or 0 here.
        Is_h = getIntent().getIntExtra(Sys.IS_TEACHER, -1);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes also update selectPos, not only the tab clicks in onClick.
                selectPos.set(position);
            }
        });

        // instantiateItem returns the pages the pager shows (restored ones after re-creation), so
        // the casts below reach those fragments.
        applicationFragmentAdapter = new ApplicationFragmentAdapter(getSupportFragmentManager(), classId, Is_h);
        binding.viewPager.setAdapter(applicationFragmentAdapter);

        binding.topBar.setOnRightClickListener(v -> {
            // Reading the right text decides what this tap does: leave delete mode, or open the
            // menu to enter it.
            if(binding.topBar.getTvRight().getText().toString().equals("取消删除")){
                // Both pages are switched off, because either one could be the page that was put
                // into delete mode.
                try {
                    ((PendingHandleFragment)applicationFragmentAdapter.instantiateItem(binding.viewPager, 0)).RefreshDelete(false);
                }catch (Exception e){}
                try {
                    ((AlreadHandleFragment)applicationFragmentAdapter.instantiateItem(binding.viewPager, 1)).RefreshDelete(false);
                }catch (Exception e){}
                // With "•••" restored, the next tap opens the popup again.
                binding.topBar.setRightText("•••");

            }else {
                View contentView = LayoutInflater.from(this).inflate(R.layout.item_popup_windows_select, null);
                // 创建PopupWindow对象，指定宽度和高度
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // On older Android versions a PopupWindow needs a background before outside
                // touches dismiss it, so one is set together with setOutsideTouchable.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The offsets shift the popup 200 px left and 10 px up from the bottom-left corner
                // of the right text.
                popupWindow.showAsDropDown(binding.topBar.getTvRight(),-200,-10);

                // 设置可以点击
                popupWindow.setTouchable(true);
                // 进行控件的点击事件处理
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.ll_select) {
                            binding.topBar.setRightText("取消删除");
                            // Only the page on screen enters delete mode; the other page keeps its
                            // state.
                            if(binding.viewPager.getCurrentItem()==0){
                                ((PendingHandleFragment)applicationFragmentAdapter.instantiateItem(binding.viewPager, 0)).RefreshDelete(true);
                            }else {
                                ((AlreadHandleFragment)applicationFragmentAdapter.instantiateItem(binding.viewPager, 1)).RefreshDelete(true);
                            }
                        }
                        // Every click routed through this listener closes the popup afterwards,
                        // whatever it selected.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                };
                contentView.findViewById(R.id.ll_select).setOnClickListener(listener);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any tab tap leaves delete mode first, even a tap on the tab already shown, so a page
        // never stays in delete mode after the tabs are used.
        if(binding.topBar.getTvRight().getText().toString().equals("取消删除")){
            try {
                ((PendingHandleFragment)applicationFragmentAdapter.instantiateItem(binding.viewPager, 0)).RefreshDelete(false);
            }catch (Exception e){}
            try {
                ((AlreadHandleFragment)applicationFragmentAdapter.instantiateItem(binding.viewPager, 1)).RefreshDelete(false);
            }catch (Exception e){}
            binding.topBar.setRightText("•••");
        }
        // setCurrentItem fires onPageSelected, which then updates selectPos.
        switch (v.getId()) {
            case R.id.tv_pending_approval:
                binding.viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_alread_agree:
                binding.viewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    /**
     * Both fragments are created once in the constructor, and getItem hands back those same
     * instances. FragmentPagerAdapter only calls getItem when the fragment manager has no fragment
     * for that position yet.
     */
    private static class ApplicationFragmentAdapter extends FragmentPagerAdapter {
        private final PendingHandleFragment pendingHandleFragment;
        private final AlreadHandleFragment alreadHandleFragment;
        private int is_h;

        private String classId;

        public ApplicationFragmentAdapter(FragmentManager fm, String classId, int is_h) {
            super(fm);
            this.classId = classId;
            this.is_h = is_h;
            // Only the pending page receives is_h; the handled page gets just the class id.
            pendingHandleFragment = PendingHandleFragment.newInstance(classId, is_h);
            alreadHandleFragment = AlreadHandleFragment.newInstance(classId);
        }

        @Override
        public int getCount() {
            // This count must stay at two to match the page indexes 0 and 1 that the tab and
            // delete handlers use.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return pendingHandleFragment;
            }
            return alreadHandleFragment;
        }
    }
}
