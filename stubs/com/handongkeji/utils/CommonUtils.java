/* Stand-in for handongkeji's CommonUtils: a small working replacement written from the app's calls. */
package com.handongkeji.utils;

import android.os.SystemClock;

/** Small common checks. */
public class CommonUtils {

    /** Two clicks closer than this (in milliseconds) count as a double click. */
    private static final long DOUBLE_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /** Returns true if the text is null, empty or only blanks. */
    public static boolean isStringNull(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Returns true if this call comes less than half a second after the previous call, so a quick
     * second tap can be ignored. Every call records its time.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
