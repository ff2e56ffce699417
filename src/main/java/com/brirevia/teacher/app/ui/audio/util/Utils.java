package com.brirevia.teacher.app.ui.audio.util;

import android.content.Context;

import java.util.Locale;

/**
 * Small helpers of the audio player.
 */
public class Utils {

    /**
     * Seconds as "mm:ss"; minutes are not wrapped at 60: 125 gives "02:05", 3725 gives "62:05".
     */
    public static String getDurationFormat(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Height of the screen in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
