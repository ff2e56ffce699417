/* Stand-in for ImmersionBar 3.0.x: a small working replacement written from the app's calls. */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Status and navigation bar styling for one activity's window, applied by {@link #init()}.
 * The content is always laid out behind the status bar; {@link #titleBar(int)} pads a view down
 * by the status bar height so it sits below the bar.
 */
public class ImmersionBar {
    /** Views already padded by {@link #titleBar(int)}, so a repeated init pads them once. */
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity activity;
    private boolean transparentStatusBar;
    private Integer statusBarColorRes;
    private Integer navigationBarColorRes;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean keyboardEnable;
    private int titleBarId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Height of the system status bar in pixels, 0 when unknown. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A fully transparent status bar. */
    public ImmersionBar transparentStatusBar() {
        transparentStatusBar = true;
        statusBarColorRes = null;
        return this;
    }

    /** Status bar colour, as a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        transparentStatusBar = false;
        return this;
    }

    /** Navigation bar colour, as a colour resource id. */
    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    /**
     * Dark status bar icons. Where the system can't draw dark icons (before Android 6), the bar is
     * darkened instead by {@code alpha} (0..1) so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    /** Resizes the window for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** The view with this id (the page's title bar) is padded down below the status bar. */
    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            boolean canDarkFont = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (canDarkFont) {
                flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);

            int color;
            if (statusBarColorRes != null) {
                color = ContextCompat.getColor(activity, statusBarColorRes);
            } else if (transparentStatusBar) {
                color = Color.TRANSPARENT;
            } else {
                color = window.getStatusBarColor();
            }
            if (darkFont && !canDarkFont && darkFontAlpha > 0) {
                color = blendWithBlack(color, darkFontAlpha);
            }
            window.setStatusBarColor(color);
            if (navigationBarColorRes != null) {
                window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (titleBarId != 0) {
            padBelowStatusBar(activity.findViewById(titleBarId));
        }
    }

    private void padBelowStatusBar(View view) {
        if (view == null || PADDED.contains(view)) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        PADDED.add(view);
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1 - Math.min(1f, alpha);
        int a = Math.max(Color.alpha(color), (int) (alpha * 255));
        return Color.argb(a, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
    }
}
