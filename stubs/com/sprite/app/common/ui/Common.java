/* Stand-in for the maker's com.sprite.app.common.ui.Common: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

/**
 * App-wide helpers: toasts, unit conversion and soft keyboard handling.
 */
public class Common {

    private static Context appContext;
    private static Toast lastToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Common() {
    }

    /**
     * Keeps the application context that later toasts are shown with.
     */
    public static void toastInit(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Shows a short toast; an empty message shows nothing. The previous toast is replaced, and
     * calls from other threads are moved to the main thread.
     */
    public static void showToast(final CharSequence message) {
        if (appContext == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
            return;
        }
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
        lastToast.show();
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * True when the event's screen position lies inside the view's on-screen bounds.
     */
    public static boolean isTouchView(View view, MotionEvent event) {
        if (view == null || event == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /**
     * On a touch down outside the focused edit field (and outside every view in keepViews), hides
     * the soft keyboard. Returns true when the keyboard was hidden.
     */
    public static boolean hideInputWhenTouchOtherView(Activity activity, MotionEvent event, List<View> keepViews) {
        if (activity == null || event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText) || isTouchView(focus, event)) {
            return false;
        }
        if (keepViews != null) {
            for (View keep : keepViews) {
                if (isTouchView(keep, event)) {
                    return false;
                }
            }
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
