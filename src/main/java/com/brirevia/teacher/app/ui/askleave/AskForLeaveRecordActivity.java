/*
 * Shows leave records on a two-page ViewPager, pending and handled, and lets the user switch the
 * visible page into a multi-select delete mode. Tab clicks in onClick and swipes both change the
 * page, and the page listener copies the position into selectPos, which the layout is bound to.
 * The top bar's right text also serves as the mode flag. "•••" opens a popup whose select item
 * puts the current page into delete mode and changes the text to the cancel label. Pressing that
 * label, or any view routed to onClick while in delete mode, turns delete mode off on both pages.
 */
package com.brirevia.teacher.app.ui.askleave;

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
import com.brirevia.teacher.app.databinding.ActivityAskForLeaveRecordBinding;

@Deprecated
public class AskForLeaveRecordActivity extends BaseActivity<ActivityAskForLeaveRecordBinding> implements View.OnClickListener {
    /**
     * Bound into the layout via setPos and updated only from onPageSelected, so the highlighted
     * tab follows swipes as well as tab clicks.
     */
    private final ObservableInt selectPos = new ObservableInt();
    private String classId;
    private int Is_h;
    ApplicationFragmentAdapter applicationFragmentAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_ask_for_leave_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListener(this);
        binding.setPos(selectPos);

        // When the intent lacks these extras, classId is null and Is_h is -1; LeaveHomeActivity
        // starts this screen with no extras, so that is what it gets.
        classId = getIntent().getStringExtra("classId");
        Is_h = getIntent().getIntExtra(Sys.IS_TEACHER, -1);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPos.set(position);
            }
        });
         // Created after the extras are read because the adapter builds both page fragments at
         // once, passing them classId and Is_h.
         applicationFragmentAdapter = new ApplicationFragmentAdapter(getSupportFragmentManager(), classId, Is_h);
        binding.viewPager.setAdapter(applicationFragmentAdapter);


        binding.topBar.setOnRightClickListener(view -> {
            // The label text is the only record of whether delete mode is on, so comparing it
            // decides between leaving the mode and opening the menu.
            if (binding.topBar.getTvRight().getText().toString().equals("取消删除")) {

                // Each page is reset in its own try, so an exception from one page (for example
                // one whose view isn't built yet) is swallowed and the other page and the label
                // still reset.
                try {
                    AskPendingHandleFragment askPendingHandleFragment = (AskPendingHandleFragment) pageFragment(0);
                    askPendingHandleFragment.RefreshDelete(false);
                } catch (Exception e) {
                }
                try {
                    AskAlreadHandleFragment askAlreadHandleFragment = (AskAlreadHandleFragment) pageFragment(1);
                    askAlreadHandleFragment.RefreshDelete(false);
                } catch (Exception e) {
                }

                binding.topBar.setRightText("•••");
            } else {
                View contentView = LayoutInflater.from(this).inflate(R.layout.item_popup_windows_select, null);

                final PopupWindow popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // On older platform versions a PopupWindow only dismisses on an outside touch when
                // it has a background, hence the empty BitmapDrawable.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The offsets are pixels that shift the popup 200 left and 10 up from the
                // bottom-left of the right text view.
                popupWindow.showAsDropDown(binding.topBar.getTvRight(), -200, -10);
                popupWindow.setTouchable(true);
                View.OnClickListener OnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only ll_select gets this listener, and after entering delete mode it
                        // still falls through to the dismiss below.
                        if (view.getId() == R.id.ll_select) {
                            binding.topBar.setRightText("取消删除");
                            // Only the visible page enters delete mode, but cancelling resets both
                            // pages.
                            if (binding.viewPager.getCurrentItem() == 0) {
                                AskPendingHandleFragment askPendingHandleFragment = (AskPendingHandleFragment) pageFragment(0);
                                askPendingHandleFragment.RefreshDelete(true);
                            } else {
                                AskAlreadHandleFragment askAlreadHandleFragment = (AskAlreadHandleFragment) pageFragment(1);
                                askAlreadHandleFragment.RefreshDelete(true);
                            }

                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                };
                contentView.findViewById(R.id.ll_select).setOnClickListener(OnClickListener);
            }
        });
    }

    @Override
    public void onClick(View view) {

        // A click on a tab while in delete mode cancels the mode before switching, so neither page
        // is left showing select buttons.
        if (binding.topBar.getTvRight().getText().toString().equals("取消删除")) {

            try {
                AskPendingHandleFragment askPendingHandleFragment = (AskPendingHandleFragment) pageFragment(0);
                askPendingHandleFragment.RefreshDelete(false);
            } catch (Exception e){

            }
            try {
                AskAlreadHandleFragment askAlreadHandleFragment = (AskAlreadHandleFragment) pageFragment(1);
                askAlreadHandleFragment.RefreshDelete(false);
            } catch (Exception e){

            }


            binding. topBar.setRightText("•••");
        }
        switch (view.getId()) {
            case R.id.tv_pending_approval: {
                // Scrolls smoothly; onPageSelected then updates selectPos.
                binding.viewPager.setCurrentItem(0, true);
                break;
            }
            case R.id.tv_alread_agree: {
                binding.viewPager.setCurrentItem(1, true);
                break;
            }
        }
    }

    // Returns the page fragment actually held by the FragmentManager (restored after re-creation),
    // falling back to the adapter's own instance when none is attached yet.
    private Fragment pageFragment(int position) {
        // The tag follows FragmentPagerAdapter's naming, which uses the item id (by default the
        // position), so page 1 is found under a tag ending in ":1". After re-creation this finds
        // the restored fragment rather than the adapter's unattached new instance, and the
        // fallback applies only before the pager has added the page.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + binding.viewPager.getId() + ":" + position);
        return fragment != null ? fragment : applicationFragmentAdapter.getItem(position);
    }

    /**
     * Static, so it holds no reference to the activity. Both fragments are built in the
     * constructor, and getItem hands back these same instances whenever FragmentPagerAdapter finds
     * no fragment under the page's tag.
     */
    private static class ApplicationFragmentAdapter extends FragmentPagerAdapter {
        private final AskPendingHandleFragment pendingHandleFragment;
        private final AskAlreadHandleFragment alreadHandleFragment;
        private String classId;
        private int is_h;

        public ApplicationFragmentAdapter(FragmentManager fm, String classId, int is_h) {
            super(fm);
            this.classId = classId;
            this.is_h = is_h;
            pendingHandleFragment = AskPendingHandleFragment.newInstance(classId, is_h);
            alreadHandleFragment = AskAlreadHandleFragment.newInstance(classId);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 gets the handled page.
            if (position == 0) {
                return pendingHandleFragment;
            } else {
                return alreadHandleFragment;
            }
        }
    }
}
