/*
 * Abstract reading screen: it applies the saved brightness, builds a PageLoader for the book a
 * subclass supplies, and keeps the battery level and clock on the page current through a broadcast
 * receiver. A tap in the centre of the page toggles an operation panel made of the top bar and the
 * bottom toolbar, which slide in or out. While the top bar is visible, touches and page turns are
 * refused and close the panel instead. A settings change from the panel is compared with the
 * stored settings to pick one refresh of the page loader. On destroy the receiver is unregistered
 * and the book closed.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityBookReadBinding;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageLoader;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageView;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.SystemBarUtils;
import com.brirevia.teacher.app.ui.guidance.readcommon.set.ReadSettingInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityBrightness;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.handongkeji.utils.CommonUtils;

public abstract class BookReadBaseActivity extends BaseActivity<ActivityBookReadBinding> implements ReadOperationView.Listener {

    /**
     * Set in initPageLoader. The receiver and onDestroy check it for null, while the other
     * handlers use it directly and rely on initView having run.
     */
    protected PageLoader mPageLoader;

    /**
     * Each field holds the animation its helper started last. A second call overwrites the first,
     * so after the panel opens, showAnimation refers to the toolbar's animation.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Battery changes carry the level in the "level" extra, read as 0 if missing. Time ticks
     * arrive once a minute and only trigger a clock update.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                if (mPageLoader != null) {
                    mPageLoader.updateBattery(level);
                }
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (mPageLoader != null) {
                    mPageLoader.updateTime();
                }
                return;
            }
        }
    };

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_book_read;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: the receiver is registered last, so the sticky battery broadcast, which
        // is delivered at once on registration, finds mPageLoader already set.
        initDefaultStyle();
        initPageLoader();
        registerReceiver();
    }

    private void initDefaultStyle() {
        // A stored lightValue of 0 or below leaves the screen brightness untouched.
        if (UtilityReadInfo.getSingleReadSettingInfo().lightValue > 0) {
            UtilityBrightness.setAppScreenBrightness(this, UtilityReadInfo.getSingleReadSettingInfo().lightValue);
        }
        binding.topBar.findViewById(R.id.titleBarLayout).setBackgroundResource(R.color._f0f0);
        binding.topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
        binding.topBar.getTvRight().setVisibility(hasMenu() ? View.VISIBLE : View.GONE);

        binding.readOperationView.setActivity(this);
        binding.readOperationView.setListener(this);
        binding.readOperationView.setData(getBookModel());
        // The screen starts with the panel closed; the slide-out listener sets both bars to GONE
        // when it ends.
        hideOperation();
    }


    private void initPageLoader() {
        // Software layer rendering is used only on API levels 11 to 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            binding.pvDiContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mPageLoader = binding.pvDiContent.getPageLoader(getBookModel());
        mPageLoader.setActivity(this);
        mPageLoader.dataInitSuccess();
        binding.pvDiContent.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                // Fast repeated taps are ignored, so a double tap does not open and then close the
                // panel.
                if (!CommonUtils.isFastDoubleClick()) {
                    showOrHideOperation();
                }
            }

            @Override
            public boolean onTouch() {
                // While the panel is shown, a touch starts closing it and false is returned; true
                // comes back only once the slide-out has ended and the bar is GONE.
                if (binding.topBar.getVisibility() == View.VISIBLE) {
                    hideOperation();
                    return false;
                }
                return true;
            }

            @Override
            public boolean allowNextPage() {
                // Same rule for page turns: no page turns while the panel is open, and the swipe
                // closes the panel instead.
                if (binding.topBar.getVisibility() == View.VISIBLE) {
                    hideOperation();
                    return false;
                }
                return true;
            }

            @Override
            public boolean allowPrePage() {
                if (binding.topBar.getVisibility() == View.VISIBLE) {
                    hideOperation();
                    return false;
                }
                return true;
            }

            @Override
            public void cancel() {

            }

            @Override
            public void nextPage() {

            }

            @Override
            public void prePage() {

            }
        });
    }

    /**
     * Three outcomes: with a submenu open, only that submenu closes and the bars stay; with no
     * submenu, the bars slide out; with the bars hidden, the menu list is rebuilt and both bars
     * slide in.
     */
    private void showOrHideOperation() {
        if (binding.topBar.getVisibility() == View.VISIBLE) {
            if (binding.readOperationView.isShowMenuContent()) {
                binding.readOperationView.hideAllMenuContent();
            } else {
                hideOperation();
            }
        } else {
            binding.readOperationView.initMenuList();
            binding.readOperationView.setVisibility(View.VISIBLE);
            showAnimation(R.anim.slide_top_in, binding.topBar);
            showAnimation(R.anim.slide_bottom_in, binding.readOperationView.getToolBar());
        }
    }

    private void showAnimation(int res, View view) {
        // An earlier animation on the same view is cancelled before a new one starts.
        Animation previous = view.getAnimation();
        if (previous != null) {
            previous.cancel();
        }
        showAnimation = AnimationUtils.loadAnimation(this, res);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The status bar is shown only after the slide-in ends.
                SystemBarUtils.showUnStableStatusBar(getActivity());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The view is made visible before the animation starts, because a GONE view is not drawn
        // and the slide-in would not be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(showAnimation);
    }

    private void hideOperation() {
        try {
            binding.readOperationView.hideAllMenuContent();
            hideAnimation(R.anim.slide_top_out, binding.topBar);
            hideAnimation(R.anim.slide_bottom_out, binding.readOperationView.getToolBar());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAnimation(int res, View view) {
        // Cancelling the earlier animation stops a half-finished slide-in from running alongside
        // this slide-out.
        Animation previous = view.getAnimation();
        if (previous != null) {
            previous.cancel();
        }
        hideAnimation = AnimationUtils.loadAnimation(this, res);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The status bar hides as soon as the slide-out starts, but the view turns GONE
                // only at its end, so visibility checks still see the top bar as VISIBLE during
                // the animation.
                SystemBarUtils.hideStableStatusBar(getActivity());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(hideAnimation);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the panel is closed, the status bar is hidden again 500 ms after resuming; when the
        // panel is open, the status bar stays shown.
        if (binding.topBar.getVisibility() != View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SystemBarUtils.hideStableStatusBar(getActivity());
                }
            }, 500);
        }
    }

    @Override
    public void onDetailOperationViewChange(ReadSettingInfo newInfo) {
        if (newInfo == null) return;
        try {
            // Compares against a fresh read of the stored settings, not the cached copy, so
            // newInfo must not be saved yet for any change to be found.
            ReadSettingInfo oldInfo = UtilityReadInfo.getNewReadSettingInfo();

            // Only the first field that differs is applied, checked in this order. If both the
            // font size and the brightness differ, only resetFrontSize runs. A line spacing change
            // also goes through resetFrontSize.
            if (oldInfo.lightType != newInfo.lightType) {
                mPageLoader.resetBgColor(newInfo);
                return;
            }
            if (oldInfo.frontSize != newInfo.frontSize) {
                mPageLoader.resetFrontSize(newInfo);
                return;
            }
            if (oldInfo.lineSpaceScaleIndex != newInfo.lineSpaceScaleIndex) {
                mPageLoader.resetFrontSize(newInfo);
                return;
            }
            if (oldInfo.pageAnimType != newInfo.pageAnimType) {

                // A page mode change also closes the panel.
                mPageLoader.resetPageMode(newInfo);
                hideOperation();
                return;
            }
            if (oldInfo.lightValue != newInfo.lightValue) {
                UtilityBrightness.setAppScreenBrightness(this, newInfo.lightValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectChapter(IBookCharpter charpter, boolean needHideMenu) {
        // A null chapter is ignored. Otherwise the panel closes only on request, and the loader
        // opens the chapter by its id.
        if (charpter == null) return;
        if (needHideMenu) {
            hideOperation();
        }
        mPageLoader.openChapter(charpter.getCharpterId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initView is removed here, and the loader, if one was created,
        // closes the book.
        unregisterReceiver(mReceiver);
        if (mPageLoader != null) {
            mPageLoader.closeBook();
        }
    }

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    /**
     * ****************************约定相关************************************
     */
    protected abstract IBookInfo getBookModel();

    /**
     * Decides whether the top bar's right button is shown; showMenu runs when that button is
     * clicked.
     */
    protected abstract boolean hasMenu();

    protected abstract void showMenu();

}
