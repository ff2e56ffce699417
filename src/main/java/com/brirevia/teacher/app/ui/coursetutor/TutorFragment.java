package com.brirevia.teacher.app.ui.coursetutor;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentTutorBinding;

/**
 * Hosts two tabs: position 0 is the unanswered list (type "0") and position 1 is the answered list
 * (type "1").
 */
public class TutorFragment extends BaseFragment<FragmentTutorBinding> {
        /**
         * These flags are static so child list fragments can toggle the red dots without a
         * reference to this fragment. Their values outlive any single instance.
         */
        public static final ObservableField<Boolean> isShowNoAnswerRed = new ObservableField<>(false);
        public static final ObservableField<Boolean> isShowHaveAnswerRed = new ObservableField<>(false);

    private Observable.OnPropertyChangedCallback noAnswerCallback;
    private Observable.OnPropertyChangedCallback haveAnswerCallback;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The flags are reset here, because static values keep whatever a previous instance left
        // in them.
        isShowNoAnswerRed.set(false);
        isShowHaveAnswerRed.set(false);
        // Each flag change maps straight to its dot's visibility: true shows the dot, false
        // removes it from layout.
        removeRedCallbacks();
        noAnswerCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.ivNoAnswer.setVisibility(isShowNoAnswerRed.get() ? View.VISIBLE : View.GONE);
            }
        };
        isShowNoAnswerRed.addOnPropertyChangedCallback(noAnswerCallback);
        haveAnswerCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.ivHaveAnswer.setVisibility(isShowHaveAnswerRed.get() ? View.VISIBLE : View.GONE);
            }
        };
        isShowHaveAnswerRed.addOnPropertyChangedCallback(haveAnswerCallback);
        initViewPager();
    }

    private void removeRedCallbacks() {
        if (noAnswerCallback != null) {
            isShowNoAnswerRed.removeOnPropertyChangedCallback(noAnswerCallback);
            noAnswerCallback = null;
        }
        if (haveAnswerCallback != null) {
            isShowHaveAnswerRed.removeOnPropertyChangedCallback(haveAnswerCallback);
            haveAnswerCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        removeRedCallbacks();
        super.onDestroy();
    }

    /**
     * Starts on tab 0. Each click handler below must keep text selection, the underline view and
     * the pager page in step.
     */
    private void initViewPager() {
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        binding.viewpager.setAdapter(mAdapter);
        binding.tvNoAnswer.setSelected(true);
        binding.viewNo.setVisibility(View.VISIBLE);
        binding.tvHaveAnswer.setSelected(false);
        binding.viewHave.setVisibility(View.GONE);
        binding.viewpager.setCurrentItem(0);

        // The tab-0 click target is the rvNoAnswer container, while tab 1 listens on its text view
        // tvHaveAnswer.
        binding.rvNoAnswer.setOnClickListener(view -> {
            binding.tvNoAnswer.setSelected(true);
            binding.viewNo.setVisibility(View.VISIBLE);
            binding.tvHaveAnswer.setSelected(false);
            binding.viewHave.setVisibility(View.GONE);
            binding.viewpager.setCurrentItem(0);
        });

        binding.tvHaveAnswer.setOnClickListener(view -> {
            binding.tvNoAnswer.setSelected(false);
            binding.viewNo.setVisibility(View.GONE);
            binding.tvHaveAnswer.setSelected(true);
            binding.viewHave.setVisibility(View.VISIBLE);
            binding.viewpager.setCurrentItem(1);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_tutor;
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // This count must match the positions that getItem maps to tab types.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 yields type "1".
            return TutorAnswerListFragment.newInstance(position == 0 ? "0" : "1");
        }
    }


}
