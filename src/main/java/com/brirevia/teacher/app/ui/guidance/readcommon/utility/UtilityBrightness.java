package com.brirevia.teacher.app.ui.guidance.readcommon.utility;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Brightness of the reader's own window; the system setting is left alone.
 */
public class UtilityBrightness {

    /**
     * value runs from 1 to 255. 0 or less gives the window back to the system brightness.
     */
    public static void setAppScreenBrightness(Activity activity, int value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (value <= 0) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = Math.min(value, 255) / 255f;
        }
        activity.getWindow().setAttributes(lp);
    }
}
