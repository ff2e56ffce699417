/* Stand-in for handongkeji's DateUtil: a small working replacement written from the app's calls. */
package com.handongkeji.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats dates for display. */
public class DateUtil {

    /** Formats a time in milliseconds as "yyyy-MM-dd HH:mm" in the device time zone. */
    public static String getTimeStr(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** Formats a date as "yyyy-MM-dd" in the device time zone. */
    public static String getYmd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
