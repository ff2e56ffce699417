/*
 * Hosts the pending and done abnormal-record tabs in a ViewPager and forwards the class id,
 * headmaster flag and batch mode to whichever tab is current. The class id and flag are stored in
 * AbnormalPageViewModel, so a later tab click loads the newly shown tab with the same values. The
 * selected tab index is mirrored into selectPos for the layout binding.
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
import com.brirevia.teacher.app.databinding.FragmentAbnormalPageBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;

import java.util.ArrayList;

public class AbnormalPageFragment extends BaseFragment<FragmentAbnormalPageBinding> implements View.OnClickListener {
    AbnormalPageViewModel viewModel;

    AbnormalPendingFragment abnormalPendingFragment;
    AbnormalDoneFragment abnormalDoneFragment;
    CommonViewPagerAdapter commonViewPagerAdapter;

    /**
     * Index of the shown tab, bound into the layout and updated on every page change.
     */
    private final ObservableInt selectPos = new ObservableInt();

    /**
     * Only the current tab is loaded. Swiping to a tab updates selectPos without loading it, while
     * loadData and tab clicks do load it.
     */
    private void loadCurrentPage() {
        if (binding.viewPager.getCurrentItem() == 0) {
            abnormalPendingFragment.loadData(viewModel.classId.get(), viewModel.isHeadmaster.get());
        } else if (binding.viewPager.getCurrentItem() == 1) {
            abnormalDoneFragment.loadData(viewModel.classId.get(), viewModel.isHeadmaster.get());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_abnormal_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The view model is requested with the host activity, and it keeps the values that
        // loadCurrentPage passes on.
        viewModel = ViewModelFactory.provide(getActivity(), AbnormalPageViewModel.class);
        binding.setListener(this);
        binding.setPos(selectPos);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPos.set(position);
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(abnormalPendingFragment = new AbnormalPendingFragment());
        fragments.add(abnormalDoneFragment = new AbnormalDoneFragment());
        // A re-created page shows the tabs the system restored, so the fields take those.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof AbnormalPendingFragment) {
                abnormalPendingFragment = (AbnormalPendingFragment) restored;
            } else if (restored instanceof AbnormalDoneFragment) {
                abnormalDoneFragment = (AbnormalDoneFragment) restored;
            }
        }
        binding.viewPager.setAdapter(commonViewPagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), fragments));
    }

    public void loadData(String classId, boolean isHeadmaster) {
        viewModel.classId.set(classId);
        viewModel.isHeadmaster.set(isHeadmaster);
        loadCurrentPage();
    }

    @Override
    public void onClick(View view) {
        // setCurrentItem runs before loadCurrentPage, so the tab just chosen is the one that
        // loads; a click on any other view reloads the current tab.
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

    public void refreshDelete(boolean isChecked) {
        // Batch mode goes to the current tab only, through refreshBatchHandleMode on pending and
        // refreshDelete on done.
        if (binding.viewPager.getCurrentItem() == 0) {
            abnormalPendingFragment.refreshBatchHandleMode(isChecked);
        } else if (binding.viewPager.getCurrentItem() == 1) {
            abnormalDoneFragment.refreshDelete(isChecked);
        }
    }
}
