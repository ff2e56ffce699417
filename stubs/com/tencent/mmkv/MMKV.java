/* Stand-in for MMKV (com.tencent.mmkv): a small working replacement on SharedPreferences, written from the app's calls. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A key-value store kept in the app's SharedPreferences: one preferences file per store id.
 * {@link #initialize(Context)} must run before any store is opened.
 */
public class MMKV {
    /** Store shared between processes. */
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application context the stores live in. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static MMKV defaultMMKV() {
        return open(DEFAULT_ID, Context.MODE_PRIVATE);
    }

    /** The store with this id; {@link #MULTI_PROCESS_MODE} opens it for several processes. */
    public static MMKV mmkvWithID(String id, int mode) {
        return open(id, mode == MULTI_PROCESS_MODE ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static MMKV open(String id, int prefsMode) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize(Context) has not been called");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + id.replaceAll("[^A-Za-z0-9._-]", "_"), prefsMode));
    }

    /** Stores the value under the key (synchronously); returns true when written. */
    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** The value under the key, or null. */
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
