/*
 * Shows a book one page at a time with a loader attached to the page view, plus a top bar and
 * operation toolbar that slide in and out over it. action() checks that the book has chapters and
 * passes the BookModel through the Intent, and initBefore reads it back. initView then styles the
 * screen, builds the PageLoader and registers a receiver that feeds battery level and minute ticks
 * to the loader. Taps either toggle the bars or, while the bars are showing, only hide them. The
 * operation view reports setting changes and chapter picks back through the Listener methods,
 * which forward them to the loader.
 */
package com.brirevia.teacher.app.ui.guidance.book.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.brirevia.teacher.app.ui.guidance.book.model.BookModel;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageLoader;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.PageView;
import com.brirevia.teacher.app.ui.guidance.readcommon.page.SystemBarUtils;
import com.brirevia.teacher.app.ui.guidance.readcommon.set.ReadSettingInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityBrightness;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.brirevia.teacher.app.ui.guidance.readcommon.view.ReadOperationView;
import com.handongkeji.utils.CommonUtils;
import com.sprite.app.common.ui.Common;

public class BookReadActivity extends BaseActivity<ActivityBookReadBinding> implements ReadOperationView.Listener {
    BookModel bookModel;
    /**
     * Entry point for opening a book; when the chapter list is null or empty it shows a toast and
     * returns, so the reader is only started with at least one chapter.
     */
    public static void action(Context context, BookModel bookModel){
        if(bookModel.getCharpterList()==null || bookModel.getCharpterList().size()<=0){
            Common.showToast("该书还没有更新");
            return;
        }
        Intent intent=new Intent(context,BookReadActivity.class);
        // The model travels as a Serializable extra under the key "bookModel", and initBefore
        // reads it back under that same key.
        intent.putExtra("bookModel",bookModel);
        context.startActivity(intent);
    }

    private PageLoader mPageLoader;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_book_read;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Runs before initView, so bookModel is already set when initDefaultStyle and
        // initPageLoader hand it to the operation view and the page view.
        bookModel= (BookModel) getIntent().getSerializableExtra("bookModel");
    }

    @Override
    public boolean swipeBackEnable() {
        // Returning false turns off the base class's swipe-back for this screen.
        return false;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // initPageLoader runs before registerReceiver, so mPageLoader is normally set by the time
        // battery or time broadcasts arrive.
        initDefaultStyle();
        initPageLoader();
        registerReceiver();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered once in initView and removed here; closeBook is skipped when
        // the loader was never created.
        unregisterReceiver(mReceiver);
        if (mPageLoader != null){
            mPageLoader.closeBook();
        }
    }

    /**
     * Each of these two fields holds the last animation started by its method, so a new show or
     * hide can cancel the one it replaces.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Makes the view visible before starting the slide so that it animates in, and shows the
     * status bar only after the slide ends; any animation still held in the field is cancelled
     * first.
     */
    private void showAnimation(int animId, final View view){
        if(showAnimation!=null){
            showAnimation.cancel();
        }
        showAnimation = AnimationUtils.loadAnimation(this, animId);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SystemBarUtils.showUnStableStatusBar(getActivity());

            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(showAnimation);
    }

    /**
     * Hides the status bar as the slide starts and sets the view GONE only in onAnimationEnd, so
     * the bar stays on screen while it slides out.
     */
    private void hideAnimation(int animId, final View view){
        if(hideAnimation!=null){
            hideAnimation.cancel();
        }
        hideAnimation = AnimationUtils.loadAnimation(this, animId);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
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

    /**
     * The top bar's visibility is the only record of whether the operation UI is open. While it is
     * open, a first tap closes an open menu panel and a later tap hides both bars. While it is
     * closed, the menu list is rebuilt and both bars slide in.
     */
    private void showOrHideOperation(){
        if(binding.topBar.getVisibility()== View.VISIBLE){
            if(binding.readOperationView.isShowMenuContent()){
                binding.readOperationView.hideAllMenuContent();
            }else {
                hideOperation();
            }
        }else {
            binding.readOperationView.initMenuList();
            binding.readOperationView.setVisibility(View.VISIBLE);
            showAnimation(R.anim.slide_top_in, binding.topBar);
            showAnimation(R.anim.slide_bottom_in, binding.readOperationView.getToolBar());
        }
    }


    /**
     * Any exception thrown while closing the menus or starting the slide-out is caught and
     * printed, so a hide never crashes the reader.
     */
    private void hideOperation(){
        try{
            binding.readOperationView.hideAllMenuContent();
            hideAnimation(R.anim.slide_top_out, binding.topBar);
            hideAnimation(R.anim.slide_bottom_out, binding.readOperationView.getToolBar());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //初始化默认样式
    private void initDefaultStyle(){
        // A stored brightness of zero or less leaves the screen brightness untouched; only a
        // positive value is applied to the window.
        if (UtilityReadInfo.getSingleReadSettingInfo().lightValue > 0){
            UtilityBrightness.setAppScreenBrightness(this, UtilityReadInfo.getSingleReadSettingInfo().lightValue);
        }
        binding.topBar.findViewById(R.id.titleBarLayout).setBackgroundResource(R.color._f0f0);
        binding.readOperationView.setActivity(this);
        binding.readOperationView.setListener(this);
        binding.readOperationView.setData(bookModel);
        // Called during setup so the screen opens with both bars sliding out, leaving the page in
        // full view.
        hideOperation();
    }

    //初始化PageLoader
    private void initPageLoader(){
        // On API levels 11 through 17 the page view is drawn with a software layer; from 18 up the
        // default layer type is kept.
        if (android.os.Build.VERSION.SDK_INT >= 11 && android.os.Build.VERSION.SDK_INT < 18) {
            binding.pvDiContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The loader comes from the page view for this book; setActivity is called before
        // dataInitSuccess.
        mPageLoader = binding.pvDiContent.getPageLoader(bookModel);
        mPageLoader.setActivity(this);
        mPageLoader.dataInitSuccess();
        binding.pvDiContent.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // While the bars are showing, a touch only starts hiding them and the callback
                // answers false; otherwise it answers true.
                if(binding.topBar.getVisibility() == View.VISIBLE){
                    hideOperation();
                    return false;
                }
                return true;
            }

            @Override
            public void center() {
                // A second centre tap in quick succession is ignored, so a double tap does not
                // open the bars and close them again at once.
                if (!CommonUtils.isFastDoubleClick()){
                    showOrHideOperation();
                }
            }

            @Override
            public void prePage() {

            }

            @Override
            public void nextPage() {

            }

            @Override
            public boolean allowPrePage() {
                // Same rule as onTouch: while the bars are showing, turning back is refused and
                // the bars are hidden instead.
                if(binding.topBar.getVisibility() == View.VISIBLE){
                    hideOperation();
                    return false;
                }
                return true;
            }

            @Override
            public boolean allowNextPage() {
                // Turning forward follows the same rule: it is refused while the bars are showing,
                // and they are hidden.
                if(binding.topBar.getVisibility() == View.VISIBLE){
                    hideOperation();
                    return false;
                }
                return true;
            }

            @Override
            public void cancel() {

            }


        });
    }

    /**
     * A missing "level" extra gives 0. Each branch skips the update when no loader exists yet.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                if (mPageLoader != null) {
                    mPageLoader.updateBattery(level);
                }
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (mPageLoader != null) {
                    mPageLoader.updateTime();
                }
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery level at once; ACTION_TIME_TICK fires once a minute.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDetailOperationViewChange(ReadSettingInfo readSettingInfo) {
        // A null setting is ignored. The new setting is compared with the stored one in a fixed
        // order (light type, then font size, then page animation, then brightness), and only the
        // first field that differs is applied. For example, if both font size and brightness
        // changed, only the font is reset. A page-mode change also hides the bars. Exceptions are
        // caught and printed.
        if (readSettingInfo == null){
            return;
        }
        try {
            ReadSettingInfo oldInfo = UtilityReadInfo.getNewReadSettingInfo();
            if (oldInfo.lightType != readSettingInfo.lightType){
                mPageLoader.resetBgColor(readSettingInfo);
            }else if (oldInfo.frontSize != readSettingInfo.frontSize){
                mPageLoader.resetFrontSize(readSettingInfo);
            }else if (oldInfo.pageAnimType != readSettingInfo.pageAnimType){
                mPageLoader.resetPageMode(readSettingInfo);
                hideOperation();
            }else if (oldInfo.lightValue!=readSettingInfo.lightValue) {
                UtilityBrightness.setAppScreenBrightness(this, readSettingInfo.lightValue);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSelectChapter(IBookCharpter bookCharpter, boolean needClose) {
        // A null chapter is ignored. When needClose is true the bars are hidden before the loader
        // opens the chapter by its id.
        if (bookCharpter == null){
            return;
        }
        if (needClose) {
            hideOperation();
        }
        mPageLoader.openChapter(bookCharpter.getCharpterId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the bars are hidden, the status bar is hidden again 500 ms after resuming, using a
        // Handler on the main thread.
        if(binding.topBar.getVisibility()!=View.VISIBLE){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SystemBarUtils.hideStableStatusBar(getActivity());
                }
            },500);
        }
    }
}
