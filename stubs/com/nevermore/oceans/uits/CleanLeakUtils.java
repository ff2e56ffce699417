/* Stand-in for nevermore oceans' CleanLeakUtils: a small working replacement written from the app's calls. */
package com.nevermore.oceans.uits;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/** Works around memory leaks in framework classes. */
public class CleanLeakUtils {

    private static final String TAG = "CleanLeakUtils";

    /**
     * Clears the views of a finishing screen that the input method manager still points to
     * (mCurRootView, mServedView, mNextServedView), so the screen can be freed. Call it when the
     * screen is destroyed. Fields the platform hides or lacks are skipped.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] names = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : names) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // Hidden or missing on this platform version: nothing to clear.
                Log.d(TAG, "skip " + name + ": " + t);
            }
        }
    }
}
