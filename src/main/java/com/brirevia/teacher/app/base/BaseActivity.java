/*
 * Base for the app's data-binding activities. onCreate fixes the orientation, applies screen
 * density adaptation, inflates the layout into binding, then calls subclass hooks in a fixed
 * order: initBefore, initExtra, initView, initListener, requestData, resultData. Lifecycle
 * callbacks push events into a BehaviorSubject, and bindToLifecycle uses it to end RxJava streams
 * on destroy. Touch dispatch drops rapid repeat taps and clears keyboard focus when the user taps
 * outside the kept views. Overridable flags switch each feature per screen, and a single loading
 * dialog is kept in one field and dismissed on destroy.
 */
package com.brirevia.teacher.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerFloatView;
import com.brirevia.teacher.app.ui.chat.runtimepermissions.PermissionsManager;
import com.brirevia.teacher.app.ui.chat.runtimepermissions.PermissionsResultAction;
import com.blankj.utilcode.util.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.ImmersionBarUtils;
import com.sprite.app.common.ui.swipebackfinish.SwipeBackFinish;
import com.umeng.message.PushAgent;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public abstract class BaseActivity<T extends ViewDataBinding> extends FragmentActivity implements DataBindingProvider {

    /**
     * Time in epoch milliseconds of the last ACTION_DOWN that isDoubleClick let through. A value
     * of 0 means no recent tap, so the next down is not treated as a repeat.
     */
    long lastClickTime;
    /**
     * Position of that accepted ACTION_DOWN, truncated to whole pixels; isDoubleClick compares
     * each new down against it.
     */
    int lastX;
    int lastY;
    /**
     * Holds the latest lifecycle event and replays it to each new subscriber; this class emits
     * CREATE, RESUME, PAUSE, STOP and DESTROY into it.
     */
    public BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();
    /**
     * Only the most recent loading dialog is referenced here, and the field stays set after the
     * dialog is dismissed.
     */
    private QMUITipDialog tipDialog;
    private ArrayList<View> keepKeyboardViews = new ArrayList<>();
    /**
     * Assigned in onCreate from the inflated layout just before initView runs; it is null until
     * then.
     */
    protected T binding;

    private static float sNocompatDensity;
    private static float sNocompatScaledDesity;

    public BaseActivity getActivity() {
        return this;
    }

    protected void initExtra() {
    }


    /**
     * On Android 8.0 the platform throws when a translucent or floating activity asks for a fixed
     * orientation, so the request is dropped in that case; every other case goes to the framework.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reflectively resets the orientation stored in the activity's private ActivityInfo to
     * unspecified; onCreate uses it instead of setRequestedOrientation in that Android 8.0 case.
     * Returns false and prints the stack trace if the field cannot be read or written.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the hidden platform check whether the current theme's window attributes make this
     * activity translucent or floating, reading the internal Window styleable array by reflection.
     * Any reflection failure yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = null;
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            styleableRes = (int[]) windowField.get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycled in finally so the typed array is released even when the reflective call
                // throws.
                ta.recycle();
            }
            return isTranslucentOrFloating;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy tears the window down.
        dismissLoading();
        super.onDestroy();
        if (registerBus()) {
            RxBus.get().unregister(this);
        }
        // Emitted last, after unregistering, so streams bound with bindToLifecycle complete only
        // once the activity is torn down.
        subject.onNext(LifecycleEvent.DESTROY);
    }

    /**
     * Passes items until the subject emits DESTROY or DETACH; skipWhile drops the earlier events
     * so they do not end the stream. Because the subject replays its latest value, binding after
     * DESTROY was emitted ends the stream at once.
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return observable -> observable.takeUntil(subject
                .skipWhile(lifecycleEvent -> lifecycleEvent != LifecycleEvent.DESTROY
                        && lifecycleEvent != LifecycleEvent.DETACH));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the density choice from onCreate on each resume; false from is500 cancels any
        // adaptation.
        if (is500()) {
            // 使用 Density 值在屏幕垂直方向适配
            ScreenUtils.adaptScreen4VerticalSlide(this, 500);
        } else {
            ScreenUtils.cancelAdaptScreen(this);
        }
        subject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        subject.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        subject.onNext(LifecycleEvent.STOP);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackEnable()) {
            SwipeBackFinish.setUp(this);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The orientation is settled before super.onCreate: on Android 8.0, translucent or
        // floating activities have it cleared by reflection, and all others are locked to
        // portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            fixOrientation();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // initBefore and initExtra run after super.onCreate but before inflation, so binding is
        // still null inside them.
        initBefore();
        initExtra();
        // Density is adapted before the layout is inflated below, so the views are built with the
        // adapted values.
        if (is500()) {
            // 使用 Density 值在屏幕垂直方向适配
            ScreenUtils.adaptScreen4VerticalSlide(this, 500);
        } else {
            ScreenUtils.cancelAdaptScreen(this);
        }
        // Inflating through DataBindingUtil both sets the content view and yields the binding that
        // subclasses use from initView onward.
        binding = DataBindingUtil.setContentView(this, getLayoutRes());
        initView(savedInstanceState);
        setStatusBar();
        // Registration comes after initView, so the subscriber methods are registered only once
        // the views exist.
        if (registerBus()) {
            RxBus.get().register(this);
        }
        subject.onNext(LifecycleEvent.CREATE);
        initListener();
        requestData();
        resultData();
        // Hands the keep-keyboard list to the subclass hook; by default this is the activity's own
        // list, which starts empty.
        addKeepKeyboardViews(getKeepKeyboardViews());

        // Both permission callbacks are empty, so the outcome of the request does not change this
        // screen.
        if (requestPermissions()) {
            PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(BaseActivity.this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(String permission) {
                }
            });
        }

        // The push service is told about the start only after the user has accepted the agreement
        // and policy.
        if (MyApp.getInstance().isCheckedAgreementAndPolicy()) {
            // 通知推送服务应用已启动
            PushAgent.getInstance(this).onAppStart();
        }
    }


    protected void setStatusBar() {
        ImmersionBarUtils.titleWhite(getActivity());
    }

    /**
     * Read in onPostCreate to decide whether SwipeBackFinish is set up for this screen.
     */
    public boolean swipeBackEnable() {
        return true;
    }

    /**
     * True applies the density adaptation in onCreate and onResume; false cancels it in both.
     */
    protected boolean is500() {
        return true;
    }

    protected void addKeepKeyboardViews(List<View> keepKeyboardViews) {
    }

    protected void requestData() {

    }

    @Override
    public void resultData() {

    }

    protected void initListener() {
    }

    protected void initBefore() {
    }

    public void onFinish() {
    }

    public boolean requestPermissions(){
        return false;
    }
    /**
     * When true, onCreate registers this activity with RxBus and onDestroy unregisters it.
     */
    protected boolean registerBus() {
        return false;
    }

    /**
     * Uses binding, so it must only be called after onCreate has inflated the layout.
     */
    public void hideRootView() {
        binding.getRoot().setVisibility(View.GONE);
    }

    public void showRootView() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void showToast(CharSequence msg) {
        Common.showToast(msg);
    }

    /**
     * Each call builds a new dialog and replaces the stored one. Any earlier dialog is dismissed
     * first, so only the latest one is showing.
     */
    public void showLoading(CharSequence message) {
        dismissLoading();
        tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord(message)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(true);
        tipDialog.show();
    }

    public void showLoading() {
        showLoading("");
    }

    /**
     * Does nothing when no dialog was ever shown. The field is not cleared, so a later call
     * dismisses the same dialog again.
     */
    public void dismissLoading() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void finish() {
        // The onFinish hook runs before the framework finishes the activity.
        onFinish();
        super.finish();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(EditText et) {
        //设置可获得焦点
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求获得焦点
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);

    }

    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Unlike showSoftInput, this also sets the given activity's window to keep the keyboard
        // visible, while the input manager comes from this activity.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);

    }

    protected List<View> getKeepKeyboardViews() {
        return keepKeyboardViews;
    }


    /**
     * When true, a down touch for which Common.hideInputWhenTouchOtherView returns true moves
     * focus off the edited field.
     */
    protected boolean hideInputWhenTouchOtherView() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A repeat tap is consumed here and reaches no view.
        if (isDoubleClick(event)) {
            return true;
        }
        boolean ret = super.dispatchTouchEvent(event);
        // The audio and focus handling runs after normal dispatch, so child views see the down
        // event first.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AudioPlayerFloatView.get().toSmallMode();
            if (hideInputWhenTouchOtherView() && Common.hideInputWhenTouchOtherView(BaseActivity.this, event, getKeepKeyboardViews())) {
                // Making the content root focusable and focusing it pulls focus away from the text
                // field that held it.
                getContentView().setFocusable(true);
                getContentView().setFocusableInTouchMode(true);
                getContentView().requestFocus();
            }
        }
        return ret;
    }

    /**
     * First child of the decor view, the root that holds the window's content.
     */
    private View getContentView() {
        return ((ViewGroup) getWindow().getDecorView()).getChildAt(0);
    }

    /**
     * With the default consecutiveClickEnable of false, the allowed distance is 20000 dp, which
     * covers every position. So a down 300 ms after the last accepted one is swallowed wherever it
     * lands, while one 600 ms later is accepted and becomes the new reference. A swallowed down
     * leaves the reference unchanged, so the 500 ms window counts from the last accepted tap.
     */
    public boolean isDoubleClick(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (Math.abs(event.getX() - lastX) < getResponseDistance() && Math.abs(event.getY() - lastY) < getResponseDistance() && System.currentTimeMillis() - lastClickTime <= 500) {
                return true;
            } else {
                lastClickTime = System.currentTimeMillis();
                lastX = (int) event.getX();
                lastY = (int) event.getY();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastX) > UIUtil.dip2px(this, 20)) {
            lastClickTime = 0;
        }
        return false;
    }

    private int getResponseDistance() {
        // True narrows the repeat zone to 20 dp so taps on different spots pass; false uses 20000
        // dp, which spans the whole screen.
        return UIUtil.dip2px(this, consecutiveClickEnable() ? 20 : 20000);
    }

    public boolean consecutiveClickEnable() {
        return false;
    }

    /**
     * Looks up the platform status_bar_height dimension and returns 0 if that resource is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static void setCustomDensity(Activity activity, final Application application) {


        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (sNocompatDensity == 0) {
            sNocompatDensity = appDisplayMetrics.density;
            sNocompatScaledDesity = appDisplayMetrics.scaledDensity;


            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null &&
                            configuration.fontScale > 0) {
                        sNocompatScaledDesity = application
                                .getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
            final float targetDensity = appDisplayMetrics.widthPixels / 500;
            final float targetScaledDensity = targetDensity *
                    (sNocompatScaledDesity / sNocompatDensity);
            final int targetDensityDpi = (int) (160 * targetDensity);

            appDisplayMetrics.density
                    = targetDensity;
            appDisplayMetrics.densityDpi = targetDensityDpi;
            appDisplayMetrics.scaledDensity
                    = targetScaledDensity;

            final DisplayMetrics activityDisplayMetrics = activity
                    .getResources().getDisplayMetrics();
            activityDisplayMetrics.density
                    = targetDensity;
            activityDisplayMetrics.scaledDensity
                    = targetScaledDensity;
            activityDisplayMetrics.densityDpi
                    = targetDensityDpi;
        }
    }


}
