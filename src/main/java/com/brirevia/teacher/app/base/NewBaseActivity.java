/*
 * Gives data-bound activities one shared lifecycle. onCreate adjusts the window, inflates
 * getLayoutRes() into binding, calls initView, optionally registers on RxBus, emits CREATE and
 * ends with resultData. Each lifecycle callback pushes an event into subject, and bindToLifecycle
 * turns that stream into a stop signal for Rx chains. One QMUI loading dialog is kept in tipDialog
 * and dismissed on destroy.
 */
package com.brirevia.teacher.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brirevia.teacher.app.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

public abstract class NewBaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements DataBindingProvider {

    protected T binding;
    private QMUITipDialog tipDialog;
    /**
     * A BehaviorSubject replays its last event to each new subscriber, so a chain bound after
     * onDestroy sees DESTROY at once and ends immediately.
     */
    public BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();
    private static float sNocompatDensity;
    private static float sNocompatScaledDesity;
    /**
     * The method's own T is unrelated to the class's binding type. skipWhile drops CREATE, RESUME,
     * PAUSE and STOP, and the first DESTROY or DETACH that gets through makes takeUntil complete
     * the chain.
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return observable -> observable.takeUntil(subject.skipWhile(ev -> !(ev == LifecycleEvent.DESTROY || ev == LifecycleEvent.DETACH)));
    }

    public void dismissLoading() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimension, so the method then
        // reports 0 instead of throwing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public void hideSoftKeyBoard() {

        InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists, so call this only
        // after the layout is set, or getWindowToken throws.
        manager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
    }




    protected void initBefore() {

    }

    public void initListener() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ScreenUtils.cancelAdaptScreen(this);
        // Below API 26 every subclass is locked to portrait; from API 26 on, the orientation is
        // left as declared elsewhere.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // Subclass hook that runs before setContentView, while binding is still null.
        initBefore();
        // Sets binding here, so initView and every later step can use it.
        binding = DataBindingUtil.setContentView(this, getLayoutRes());

        initView(savedInstanceState);
        // registerBus() is asked again in onDestroy, so it must return the same value both times
        // for register and unregister to pair up.
        if (registerBus()) {
            RxBus.get().register(this);
        }
        subject.onNext(LifecycleEvent.CREATE);
        resultData();

    }


    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
        if (registerBus()) {
            RxBus.get().unregister(this);
        }
        // DESTROY is sent last, after unregistering; it is the event bindToLifecycle waits for, so
        // bound chains end here.
        subject.onNext(LifecycleEvent.DESTROY);
    }


    @Override
    public void onPause() {
        super.onPause();

        subject.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenUtils.cancelAdaptScreen(this);
        subject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    protected void onStop() {
        super.onStop();

        subject.onNext(LifecycleEvent.STOP);
    }

    protected boolean registerBus() {
        return false;
    }

    @Override
    public void resultData() {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * Each call builds a new dialog and replaces the field. Any earlier dialog is dismissed first,
     * so only the latest one is showing.
     */
    public void showLoading(CharSequence loadingText) {
        dismissLoading();
        tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord(loadingText)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(true);
        tipDialog.show();
    }

    /**
     * 请求EditText显示的时候要获取焦点
     */
    public void showSoftInput(EditText view) {
        // requestFocus only takes effect in touch mode if the view is focusable in touch mode, so
        // both flags are set first; showSoftInput then opens the keyboard for that view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    /**
     * 让EditText获取焦点，并设置窗口软键盘始终可见后弹出软键盘
     *
     * @param context    设置软键盘模式的Activity
     * @param editText   要获取焦点的EditText
     */
    public void showSoftInputFromWindow(Activity context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }


}
