package com.brirevia.teacher.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in and out, in the device's time zone.
 */
public class DateUtils {
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Milliseconds as text in the pattern, e.g. "yyyy-MM-dd".
     */
    public static String longTime2StringTime(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String longTime2StringTime(long time) {
        return longTime2StringTime(time, DEFAULT_FORMAT);
    }

    /**
     * The text's time in milliseconds; 0 when it does not match the pattern.
     */
    public static long stringTime2LongTime(String time, String format) {
        Date date = parse(time, format);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Rewrites the text from one pattern to another, e.g. "2020-05-01 09:30:00" from
     * "yyyy-MM-dd HH:mm:ss" to "HH:mm:ss" gives "09:30:00"; "" when it does not match.
     */
    public static String stringTimeFormat(String time, String fromFormat, String toFormat) {
        Date date = parse(time, fromFormat);
        return date == null ? "" : new SimpleDateFormat(toFormat, Locale.getDefault()).format(date);
    }

    /**
     * Now in the pattern.
     */
    public static String getCurrentStringTime(String format) {
        return longTime2StringTime(System.currentTimeMillis(), format);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentStringTime() {
        return getCurrentStringTime(DEFAULT_FORMAT);
    }

    /**
     * True when the time falls on today's date.
     */
    public static boolean isCurrentDay(long time) {
        String format = "yyyy-MM-dd";
        return longTime2StringTime(time, format).equals(getCurrentStringTime(format));
    }

    /**
     * The weekday of the time, "周一" ... "周日".
     */
    public static String getDayOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The weekday of the text's date, "周一" ... "周日"; "" when it does not match the pattern.
     */
    public static String getDayOfWeek(String time, String format) {
        Date date = parse(time, format);
        return date == null ? "" : getDayOfWeek(date.getTime());
    }

    /**
     * Today as a weekday number, Monday 1 ... Sunday 7, as the timetable's columns count.
     */
    public static int getForMartWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * The weekday of the year's first day, "周一" ... "周日".
     */
    public static String getYarFirstWeek(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return getDayOfWeek(calendar.getTimeInMillis());
    }

    private static Date parse(String time, String format) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
