package com.brirevia.teacher.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Leave times: parsing the picked times and the length of a leave.
 */
public class TimeUtil {

    /**
     * A length in seconds as days, hours and minutes, e.g. 93600 gives "1天2小时"; under a
     * minute gives "0分钟".
     */
    public static String getSpace(long seconds) {
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        return sb.length() == 0 ? "0分钟" : sb.toString();
    }

    /**
     * The text's time in milliseconds (the callers compare it with Date.getTime()); 0 when the
     * text is null or does not match the pattern.
     */
    public static long timeStrToSecond(String time, String format) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The text's time as a Unix timestamp in seconds, e.g. "1600000000"; "0" when it does not
     * match the pattern.
     */
    public static String date2TimeStamp(String date, String format) {
        return String.valueOf(timeStrToSecond(date, format) / 1000);
    }
}
