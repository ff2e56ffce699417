/*
 * Null-tolerant helpers for comparing text, checking emptiness and updating views. Each view
 * helper returns quietly on a null view, and when the view call throws, the exception is printed
 * instead of passed on. Text made only of whitespace counts as empty throughout.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.utility;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;
import java.util.Map;

public class UtilitySecurity {

    /**
     * Null-safe: two nulls are equal, while one null and one string are not.
     */
    public static boolean equals(String content1, String content2) {
        return TextUtils.equals(content1, content2);
    }

    /**
     * Returns trimmed text, so "  ab " gives "ab"; a null view or a failure gives "".
     */
    public static String getText(TextView view) {
        if (view == null) return "";
        try {
            return view.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isEmpty(EditText view) {
        return isEmpty(getText(view));
    }

    public static boolean isEmpty(TextView view) {
        return isEmpty(getText(view));
    }

    /**
     * Whitespace counts as empty: "  " gives true, while " a " gives false.
     */
    public static boolean isEmpty(CharSequence onj) {
        return TextUtils.isEmpty(onj) || TextUtils.isEmpty(onj.toString().trim());
    }

    /**
     * Same rule for String; a call with a String argument resolves here instead of to the
     * CharSequence overload.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
    }

    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty() || map.size() <= 0;
    }

    public static boolean isEmpty(Object[] onj) {
        if (onj == null || onj.length == 0) return true;
        return false;
    }

    /**
     * Visibility is set only when it differs from the current value.
     */
    public static void resetVisibility(View view, int visibility) {
        if (view == null) return;
        try {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * false maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
     */
    public static void resetVisibility(View view, boolean hasView) {
        if (view == null) return;
        int visibility = hasView ? View.VISIBLE : View.GONE;
        try {
            resetVisibility(view, visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBackgroundResource(View imageView, int resId) {
        if (imageView == null) return;
        try {
            imageView.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView == null) return;
        try {
            imageView.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resId is a colour resource id, looked up through the view's resources. A value of 0 is
     * skipped and the current colour stays.
     */
    public static void setTextColor(TextView view, int resId) {
        if (view == null || resId == 0) return;
        try {
            view.setTextColor(view.getContext().getResources().getColor(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
