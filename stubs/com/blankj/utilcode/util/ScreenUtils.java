/* Stand-in for utilcode (com.blankj.utilcode.util): a small working replacement written from the app's calls. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and density adaptation. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * For pages that scroll vertically: sets the activity's density so the screen width is
     * {@code designWidthInDp} dp (e.g. 500 means 1 dp = width / 500 px). Undo with
     * {@link #cancelAdaptScreen(Activity)}.
     */
    public static void adaptScreen4VerticalSlide(Activity activity, int designWidthInDp) {
        if (activity == null || designWidthInDp <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = (float) system.widthPixels / designWidthInDp;
        float scaledDensity = density * (system.scaledDensity / system.density);
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity);
    }

    /** Restores the activity's density to the system's. */
    public static void cancelAdaptScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        apply(activity.getResources().getDisplayMetrics(), system.density, system.scaledDensity);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
