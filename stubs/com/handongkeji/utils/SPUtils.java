/* Stand-in for handongkeji's SPUtils: a small working replacement written from the app's calls. */
package com.handongkeji.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** A thin wrapper over the app's default SharedPreferences. */
public class SPUtils {

    private final SharedPreferences preferences;

    private SPUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Returns a wrapper over the default shared preferences of the application. */
    public static SPUtils getDefaultSP(Context context) {
        return new SPUtils(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    /** Returns an editor of the preferences; call apply() or commit() to save. */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /** Returns the stored text, or the default value if none is stored. */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** Returns the stored flag, or the default value if none is stored. */
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** Returns the stored number, or the default value if none is stored. */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
