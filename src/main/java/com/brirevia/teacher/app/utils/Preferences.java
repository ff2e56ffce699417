/*
 * Stores strings, ints and booleans by key in one private SharedPreferences file, fetched from the
 * application instance on each call.
 */
package com.brirevia.teacher.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirevia.teacher.app.MyApp;

/**
 * Small settings kept in the app's shared preferences (push token, guide version, flags).
 */
public class Preferences {
    private static final String NAME = "preferences";

    private static SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveValue(String key, String value) {
        // apply writes to disk in the background, but the next get sees the new value at once.
        sp().edit().putString(key, value).apply();
    }

    /**
     * Null when nothing was saved.
     */
    public static String getValue(String key) {
        return sp().getString(key, null);
    }

    public static void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 0 when nothing was saved.
     */
    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * The caller picks the default here, unlike getValue and getInt.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void clearByKey(String key) {
        // After removal the getters return their defaults again: null, 0 or defValue.
        sp().edit().remove(key).apply();
    }
}
