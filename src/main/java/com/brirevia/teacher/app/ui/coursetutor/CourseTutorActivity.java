/*
 * Shows a six-page pager driven by a radio group. The first page is a TutorFragment and the other
 * five are EmptyFragment placeholders. initView builds the adapter, maps each radio button id to a
 * page index, and then checks the tutor button so that page 0 is selected at start.
 */
package com.brirevia.teacher.app.ui.coursetutor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityCourseTutorBinding;

public class CourseTutorActivity extends BaseActivity<ActivityCourseTutorBinding> {
    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_course_tutor;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initRadio();
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A fresh fragment is built for each position. Positions 1 to 5 all get an EmptyFragment,
         * and any index outside 0 to 5 would return null.
         */
        @Override
        public Fragment getItem(int arg0) {
            Fragment fragment = null;
            switch (arg0) {
                case 0:
                    fragment = new TutorFragment();
                    break;
                case 1:
                    fragment = new EmptyFragment();
                    break;
                case 2:
                    fragment = new EmptyFragment();
                    break;
                case 3:
                    fragment = new EmptyFragment();
                    break;
                case 4:
                    fragment = new EmptyFragment();
                    break;
                case 5:
                    fragment = new EmptyFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This count has to match the cases in getItem and the six radio buttons. Raising it
            // without adding cases makes getItem return null for the new positions.
            return 6;
        }

    }

    private void initRadio() {
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Each radio button id maps to a fixed pager index, and any other id leaves the current
        // page unchanged.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            switch (checkId) {
                case R.id.radio_tutor:
                    binding.viewPager.setCurrentItem(0);
                    break;
                case R.id.radio_textbook:
                    binding.viewPager.setCurrentItem(1);
                    break;
                case R.id.radio_online_course:
                    binding.viewPager.setCurrentItem(2);
                    break;
                case R.id.radio_video:
                    binding.viewPager.setCurrentItem(3);
                    break;
                case R.id.radio_one_to_one:
                    binding.viewPager.setCurrentItem(4);
                    break;
                case R.id.radio_culture:
                    binding.viewPager.setCurrentItem(5);
                    break;

            }
        });
        // This must run after the listener is set. Checking the button fires the listener, which
        // moves the pager to page 0.
        binding.radioTutor.setChecked(true);
    }

}
