package com.brirevia.teacher.app.ui.guidance.readcommon.utility;

import java.util.Locale;

/**
 * Number helpers for reading progress.
 */
public class UtilityData {

    /**
     * current out of total as a percentage with one decimal and no sign, e.g. 1 of 8 gives "12.5".
     * A total of 0 or less gives "0.0".
     */
    public static String getPercent(int current, int total) {
        float percent = total > 0 ? current * 100f / total : 0f;
        return String.format(Locale.CHINA, "%.1f", Math.min(percent, 100f));
    }
}
