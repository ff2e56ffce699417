/*
 * Two-page screen that hosts CardInfoFragment and CardBusinessFragment in a ViewPager under two
 * tab labels. The page index is mirrored into selectPos, which is bound to the layout as pos, so
 * the tab labels can follow both swipes and taps. A tap only moves the pager; the page listener
 * then updates selectPos, so swipes and taps share one update point.
 */
package com.brirevia.teacher.app.ui.card;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityCardBinding;

/**
 * 校园卡页面
 */
public class CardActivity extends BaseActivity<ActivityCardBinding> implements View.OnClickListener {

    /**
     * Starts at 0, matching the pager's first page.
     */
    private final ObservableInt selectPos = new ObservableInt();

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_card;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        binding.setPos(selectPos);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPos.set(position);
            }
        });

        binding.viewPager.setAdapter(new CardFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card_info:
                // Smooth scroll; the page change then reaches onPageSelected, which sets
                // selectPos.
                binding.viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_card_busniess:
                binding.viewPager.setCurrentItem(1, true);
                break;
        }
    }

    private static class CardFragmentAdapter extends FragmentPagerAdapter {

        public CardFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the info page; every other position, which given getCount can only be
            // 1, is the business page. FragmentPagerAdapter calls this only when it holds no
            // fragment for that position yet.
            if (position == 0) {
                return CardInfoFragment.newInstance();
            }
            return CardBusinessFragment.newInstance();
        }
    }
}
