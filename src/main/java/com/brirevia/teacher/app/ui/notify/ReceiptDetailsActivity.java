package com.brirevia.teacher.app.ui.notify;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityReceiptDetailsBinding;

/**
 * 描述: 回执详情
 */
public class ReceiptDetailsActivity extends BaseActivity<ActivityReceiptDetailsBinding>
        implements View.OnClickListener {

    private String notifyId;
    private final ObservableInt selectPos = new ObservableInt();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_receipt_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        binding.setPos(selectPos);
        notifyId = getIntent().getStringExtra("notifyId");

        // Registered before the first setCurrentItem, so swipes and tab clicks both update
        // selectPos.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPos.set(position);
            }
        });
        binding.viewPager.setAdapter(new ReceiptDetailsFragmentAdapter(getSupportFragmentManager(), notifyId));
        // Opens on the not-read page (1). This goes through onClick so the tab state is set the
        // same way as a tap.
        onClick(binding.tvNotRead);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_already_read:
                binding.viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_not_read:
                binding.viewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    private static class ReceiptDetailsFragmentAdapter extends FragmentPagerAdapter {
        private String notifyId;

        public ReceiptDetailsFragmentAdapter(FragmentManager fm, String notifyId) {
            super(fm);
            this.notifyId = notifyId;
        }

        @Override
        public int getCount() {
            // Must stay in step with the two positions handled in onClick and getItem.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle bundle;
            if (position == 0) {
                fragment = AlreadyReadFragment.newInstance();
                bundle = new Bundle();

            } else {
                fragment = NotReadFragment.newInstance();
                bundle = new Bundle();

            }

            // Both pages get the same id under "notifyId". It is null if the launching intent had
            // no such extra.
            bundle.putString("notifyId", notifyId);
            fragment.setArguments(bundle);
            return fragment;

        }
    }
}
