/*
 * Hosts a two-page notice screen for one class: page 0 holds a PublishMsgFragment and page 1 a
 * ReceivedMsgFragment, both supplied by the nested adapter with the classId taken from the
 * launching intent. A top-bar popup flips two filter flags kept in the activity (isDistinct,
 * isToday) or puts the shown page into delete mode, and each change calls refreshData or
 * RefreshDelete on whichever fragment the pager currently shows. The right top-bar button opens
 * PublishNotifyActivity, but while its text reads 取消 it leaves delete mode instead, routed through
 * onClick so that leaving delete mode and refreshing happen in one place.
 */
package com.brirevia.teacher.app.ui.notify;

import android.content.Intent;
import android.databinding.ObservableField;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityNotifyBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.utils.DensityUtil;

public class NotifyActivity extends BaseActivity<ActivityNotifyBinding> implements View.OnClickListener {
    /**
     * Mirrors the pager's current page (0 or 1); updated from onPageSelected and handed to the
     * layout through setPos.
     */
    private final ObservableInt selectPos = new ObservableInt();
    public final ObservableField<String> classId = new ObservableField<>();
    /**
     * Created once in initView; the click handlers call its getItem directly to reach the
     * fragments, so it must exist before any click arrives.
     */
    NotifyFragmentAdapter notifyFragmentAdapter;

    /**
     * Kept here rather than in the fragments, so any refresh passes the same pair of flags to
     * either page; each popup tap flips one flag and leaves the other as it was.
     */
    boolean isDistinct = false;
    boolean isToday = false;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify;
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        binding.setPos(selectPos);

        // May be null if the launching intent carries no classId; the value goes to the adapter
        // and from there into each fragment's arguments.
        classId.set(getIntent().getStringExtra("classId"));

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPos.set(position);
            }
        });
        notifyFragmentAdapter = new NotifyFragmentAdapter(getSupportFragmentManager(), classId.get());
        binding.viewPager.setAdapter(notifyFragmentAdapter);

        binding.topBar.getTvRight2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inflated anew on every tap, so the checkbox image and the today label below are
                // set from the current flag values each time the popup opens.
                View popview = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_windows_homework, null);

                final PopupWindow window = new PopupWindow(popview,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);

                popview.findViewById(R.id.tv_homework_all);
                if (isDistinct)
                    ((ImageView)popview.findViewById(R.id.checkbox)).setImageResource(R.drawable.icon_menu_checkbox_s);
                else
                    ((ImageView)popview.findViewById(R.id.checkbox)).setImageResource(R.drawable.icon_menu_checkbox_u);

                // The label offers the opposite of the current state: while isToday is true it
                // reads 显示全部, otherwise 显示今天.
                if (isToday)
                    ((TextView)popview.findViewById(R.id.tv_homework_today)).setText("显示全部");
                else
                    ((TextView)popview.findViewById(R.id.tv_homework_today)).setText("显示今天");

                // Dismissing on an outside touch relies on the window being focusable (constructor
                // argument true) and on having a non-null background drawable.
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new BitmapDrawable());
                // Both offsets are passed negated, so the popup is shifted left by the 110 value
                // and up by the 20 value, as returned by DensityUtil.dip2px, from its default
                // place below the tv_right2 anchor.
                int width = DensityUtil.dip2px(NotifyActivity.this.getActivity(), 110);
                int high = DensityUtil.dip2px(NotifyActivity.this.getActivity(), 20);
                window.showAsDropDown(binding.topBar.getTvRight2(), -width, -high);
                window.setTouchable(true);

                // One listener serves all three rows and dispatches on view id; whichever row was
                // tapped, the popup is dismissed afterwards.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.ll_homework_all) {
                            isDistinct = !isDistinct;
                            // Any page other than 0 is treated as the received page, matching the
                            // adapter's count of two.
                            if (binding.viewPager.getCurrentItem() != 0) {
                                ((ReceivedMsgFragment)notifyFragmentAdapter.getItem(1)).refreshData(isDistinct, isToday);
                            }
                            else {
                                ((PublishMsgFragment)notifyFragmentAdapter.getItem(0)).refreshData(isDistinct, isToday);
                            }
                        }
                        else if (view.getId() == R.id.ll_homework_today) {
                            isToday = !isToday;
                            if (binding.viewPager.getCurrentItem() != 0)
                                ((ReceivedMsgFragment)notifyFragmentAdapter.getItem(1)).refreshData(isDistinct, isToday);
                            else
                                ((PublishMsgFragment)notifyFragmentAdapter.getItem(0)).refreshData(isDistinct, isToday);
                        }
                        else if (view.getId() == R.id.ll_homework_select){
                            // Setting the right button's text to 取消 is what lets tvRight's click
                            // handler and onClick later recognise delete mode.
                            binding.topBar.setRightText("取消");
                            if (binding.viewPager.getCurrentItem() == 0) {
                                ((PublishMsgFragment)notifyFragmentAdapter.getItem(0)).RefreshDelete(true);
                            }else{
                                ((ReceivedMsgFragment)notifyFragmentAdapter.getItem(1)).RefreshDelete(true);
                            }
                        }

                        if (window != null && window.isShowing())
                            window.dismiss();

                    }
                };

                popview.findViewById(R.id.ll_homework_all).setOnClickListener(onClickListener);
                popview.findViewById(R.id.ll_homework_today).setOnClickListener(onClickListener);
                popview.findViewById(R.id.ll_homework_select).setOnClickListener(onClickListener);

            }
        });


        // In delete mode the tap is forwarded to onClick with this button as the view; its id
        // matches no tab case there, so only the delete-mode exit and the refresh of the current
        // page run.
        binding.topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.topBar.getTvRight().getText().toString().equals("取消"))
                {
                    NotifyActivity.this.onClick(v);
                }
                else
                {
                    Intent intent = new Intent(NotifyActivity.this, PublishNotifyActivity.class);
                    startActivity(intent);
                }
            }
        });

        binding.topBar.setCenterText(MainFragment.moduleName());
    }

    public void hideRecMsgUnread() {
        binding.viewRedDot.setVisibility(View.GONE);
    }

    public void showRecMsgUnread() {
        binding.viewRedDot.setVisibility(View.VISIBLE);
    }

    /**
     * Simulates a tap on the right button: if its text is 取消 this leaves delete mode through
     * onClick, otherwise the same tap opens PublishNotifyActivity.
     */
    public void cancelDelete() {
        binding.topBar.getTvRight().callOnClick();
    }

    /**
     * Shared by the layout's tab views (through setListener) and by the right button in delete
     * mode. Delete mode is cleared on the page shown before the tab switch, then the tab changes,
     * then the page shown afterwards is refreshed. Example: in delete mode on page 0, tapping
     * tv_received_msg calls RefreshDelete(false) on page 0, resets the text to 发布, moves to page 1
     * and refreshes page 1.
     */
    @Override
    public void onClick(View v) {
        if (binding.topBar.getTvRight().getText().toString().equals("取消"))
        {
            if (binding.viewPager.getCurrentItem() == 0) {
                ((PublishMsgFragment)notifyFragmentAdapter.getItem(0)).RefreshDelete(false);
            }else{
                ((ReceivedMsgFragment)notifyFragmentAdapter.getItem(1)).RefreshDelete(false);
            }
            binding.topBar.getTvRight().setText("发布");
        }

        switch (v.getId()) {
            case R.id.tv_publish_msg:
                binding.viewPager.setCurrentItem(0, true);
                break;

            case R.id.tv_received_msg:
                binding.viewPager.setCurrentItem(1, true);
                break;
        }

        if (binding.viewPager.getCurrentItem() == 0)
            ((PublishMsgFragment)notifyFragmentAdapter.getItem(0)).refreshData(isDistinct, isToday);
        else
            ((ReceivedMsgFragment)notifyFragmentAdapter.getItem(1)).refreshData(isDistinct, isToday);
    }

    /**
     * Fixed two-page adapter. Its fragment fields start as new instances, but instantiateItem
     * replaces them with the fragment the FragmentManager actually attaches, which may be a
     * restored one; so getItem, as called by the activity, returns the attached fragment.
     */
    private static class NotifyFragmentAdapter extends FragmentPagerAdapter {
        private String classId = "";
        private PublishMsgFragment publishMsgFragment = PublishMsgFragment.newInstance();
        private ReceivedMsgFragment receivedMsgFragment = ReceivedMsgFragment.newInstance();

        public NotifyFragmentAdapter(FragmentManager fm, String classId) {
            super(fm);
            this.classId = classId;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass looks up an existing fragment for this position in the
            // FragmentManager and calls getItem only when none is found.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0)
                publishMsgFragment = (PublishMsgFragment) fragment;
            else
                receivedMsgFragment = (ReceivedMsgFragment) fragment;
            return fragment;
        }

        /**
         * Returns the cached fragment instead of creating one, and on every call gives it a fresh
         * Bundle holding classId, including the calls made straight from the activity's click
         * handlers. Any position other than 0 yields the received-message fragment.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle bundle;
            if (position == 0) {
                fragment = publishMsgFragment;
                bundle = new Bundle();

            } else { // position == 1
                fragment = receivedMsgFragment;
                bundle = new Bundle();
            }
            bundle.putString("classId", classId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
