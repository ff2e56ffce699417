/*
 * Shows the pending and done leave lists as two ViewPager pages, index 0 and index 1. selectPos is
 * bound to the layout and follows the selected page. The two tab views switch pages through
 * onClick. Each way of changing or reloading the page ends in loadCurrentPage, which tells the
 * fragment on the current page to load from its first page. refreshDelete is only forwarded while
 * the done page is showing.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentLeaveRecordPageBinding;

import java.util.ArrayList;

public class LeaveRecordPageFragment extends BaseFragment<FragmentLeaveRecordPageBinding> implements View.OnClickListener {
    /**
     * Updated from onPageSelected, including when setCurrentItem switches pages, so the bound tab
     * highlight follows swipes as well as clicks.
     */
    private final ObservableInt selectPos = new ObservableInt();
    CommonViewPagerAdapter commonViewPagerAdapter;
    LeaveRecordFragment leaveRecordPendingFragment;//未审核
    LeaveRecordFragment leaveRecordDoneFragment;//已审核

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_leave_record_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        binding.setPos(selectPos);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPos.set(position);
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order sets the page indexes: pending is index 0 and done is index 1. loadCurrentPage
        // and onClick depend on this order.
        fragments.add(leaveRecordPendingFragment = new LeaveRecordFragment(false));
        fragments.add(leaveRecordDoneFragment = new LeaveRecordFragment(true));
        // A re-created page shows the tabs the system restored, so the fields take those.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof LeaveRecordFragment) {
                if (((LeaveRecordFragment) restored).isAudit) {
                    leaveRecordDoneFragment = (LeaveRecordFragment) restored;
                } else {
                    leaveRecordPendingFragment = (LeaveRecordFragment) restored;
                }
            }
        }

        binding.viewPager.setAdapter(commonViewPagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), fragments));
    }

    public void loadData() {
        loadData(binding.viewPager.getCurrentItem());
    }

    /**
     * The page is set before loading because loadCurrentPage reads getCurrentItem. Any index other
     * than 0 or 1 loads nothing.
     */
    public void loadData(int page) {
        binding.viewPager.setCurrentItem(page);
        loadCurrentPage();
    }

    /**
     * 加载当前页的数据
     */
    private void loadCurrentPage() {
        if (binding.viewPager.getCurrentItem() == 0) {
            leaveRecordPendingFragment.loadData();
        } else if (binding.viewPager.getCurrentItem() == 1) {
            leaveRecordDoneFragment.loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pending:
                binding.viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_done:
                binding.viewPager.setCurrentItem(1, true);
                break;
        }
        // Runs after any click on this listener, so clicking the tab that is already selected
        // reloads that list from page 1.
        loadCurrentPage();
    }

    public void refreshDelete(boolean refreshAll) {
        // Only forwarded when the done tab (index 1) is showing. On the pending tab the call does
        // nothing.
        if (binding.viewPager.getCurrentItem() == 1) {
            leaveRecordDoneFragment.refreshDelete(refreshAll);
        }
    }
}
