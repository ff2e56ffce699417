/*
 * Hosts two leave tabs, pending and done, in a ViewPager and passes the chosen class and
 * headmaster flag to whichever tab is showing. initView builds the pager and must run before
 * loadData, onClick or refreshDelete, because all three read the binding and the tab fields. The
 * class id and flag are kept in LeavePageViewModel so that a later tab click can reload with the
 * same values. Page swipes and tab clicks both settle on the pager's current item, and selectPos
 * mirrors that item for the layout.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentLeavePageBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;

import java.util.ArrayList;

public class LeavePageFragment extends BaseFragment<FragmentLeavePageBinding> implements View.OnClickListener {
    LeavePageViewModel viewModel;
    CommonViewPagerAdapter commonViewPagerAdapter;
    LeavePendingFragment leavePendingFragment;
    LeaveDoneFragment leaveDoneFragment;

    /**
     * Bound into the layout as the selected tab index and kept in step with the pager by the
     * page-change listener.
     */
    private final ObservableInt selectPos = new ObservableInt();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_leave_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(getActivity(), LeavePageViewModel.class);
        binding.setListener(this);
        binding.setPos(selectPos);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPos.set(position);
            }
        });
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(leavePendingFragment = new LeavePendingFragment());
        list.add(leaveDoneFragment = new LeaveDoneFragment());
        // A re-created page shows the tabs the system restored, so the fields take those.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof LeavePendingFragment) {
                leavePendingFragment = (LeavePendingFragment) restored;
            } else if (restored instanceof LeaveDoneFragment) {
                leaveDoneFragment = (LeaveDoneFragment) restored;
            }
        }
        binding.viewPager.setAdapter(commonViewPagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), list));
    }

    /**
     * Stores the values first, because loadCurrentPage reads them back from the view model instead
     * of taking arguments.
     */
    public void loadData(String classId, boolean isHeadmaster) {
        viewModel.classId.set(classId);
        viewModel.isHeadmaster.set(isHeadmaster);
        loadCurrentPage();
    }

    /**
     * Index 0 is the pending tab and 1 the done tab, the order they were added to the adapter
     * list; any other index loads nothing.
     */
    private void loadCurrentPage() {
        if (binding.viewPager.getCurrentItem() == 0)
            leavePendingFragment.loadData(viewModel.classId.get(), viewModel.isHeadmaster.get());
        else if (binding.viewPager.getCurrentItem() == 1)
            leaveDoneFragment.loadData(viewModel.classId.get(), viewModel.isHeadmaster.get());
    }

    /**
     * Only tv_pending and tv_done move the pager, but every click reloads whatever tab is current
     * afterwards.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pending:
                binding.viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_done:
                binding.viewPager.setCurrentItem(1, true);
                break;
        }
        loadCurrentPage();
    }

    /**
     * Forwarded only while the done tab is showing; on the pending tab nothing happens.
     */
    public void refreshDelete(boolean isHeadmaster) {
        if (binding.viewPager.getCurrentItem() == 1) leaveDoneFragment.refreshDelete(isHeadmaster);
    }
}
