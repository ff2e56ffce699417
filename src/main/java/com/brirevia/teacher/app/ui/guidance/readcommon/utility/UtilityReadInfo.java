/*
 * Stores reader settings, per-book reading positions and loose config values in one private
 * SharedPreferences file named "app_read_info", turning objects into JSON with Gson. Reads go
 * through a preferences instance created on first use, and they fall back to defaults or null when
 * a value is absent or cannot be parsed. Writes use commit, so each one has reached disk before
 * the call returns. Saving a reading position also uploads it to the server. A settings object,
 * once read, is cached for the life of the process.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.guidance.readcommon.set.ReadSettingInfo;
import com.google.gson.Gson;

import java.util.HashMap;

public class UtilityReadInfo {

    public static final String STRING_READINGPREFERENCES = "ReadingPreferences";

    public static final String STRING_CATEGORYINFO = "STRING_CATEGORYINFO";
    public static final String STRING_REDSETTINGINFO = "STRING_REDSETTINGINFO";
    /**
     * Prefix for per-book keys: the record of book "42" is stored under "STRING_READRECORD_42".
     */
    public static final String STRING_READRECORD = "STRING_READRECORD";

    private static SharedPreferences mySharedPreferences;
    /**
     * Process-wide cache filled by getSingleReadSettingInfo; setReadSettingInfo writes only to
     * storage and leaves this value as it was.
     */
    private static ReadSettingInfo singleSettingInfo;


    /**
     * Reads settings from storage on each call. An absent key yields "", which Gson parses to
     * null, so a first launch and a parse failure both end in a default-constructed
     * ReadSettingInfo, never null.
     */
    public static ReadSettingInfo getNewReadSettingInfo() {
        String jsonStr = getSharedPreferencesInstance().getString(STRING_REDSETTINGINFO, "");
        ReadSettingInfo info = null;
        if (jsonStr != null) {
            try {
                info = new Gson().fromJson(jsonStr, ReadSettingInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info == null ? new ReadSettingInfo() : info;
    }

    /**
     * Returns null when the book has no stored record or its JSON cannot be parsed, so callers
     * must handle a missing position.
     */
    public static ReadRecord getReadRecord(String bookId) {
        String jsonStr = getSharedPreferencesInstance().getString(STRING_READRECORD + "_" + bookId, "");
        if (jsonStr != null) {
            try {
                return new Gson().fromJson(jsonStr, ReadRecord.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Created once on first use. It returns null while the application instance is not available;
     * the try blocks of the read and save helpers then catch and print the resulting exception.
     */
    public static SharedPreferences getSharedPreferencesInstance() {
        if (mySharedPreferences == null && MyApp.getInstance() != null) {
            mySharedPreferences = MyApp.getInstance().getSharedPreferences("app_read_info", Activity.MODE_PRIVATE);
        }
        return mySharedPreferences;
    }

    /**
     * Loads settings once and then returns the same object, so changes made to it are seen by
     * every caller until the process ends.
     */
    public static ReadSettingInfo getSingleReadSettingInfo() {
        if (singleSettingInfo == null) {
            singleSettingInfo = getNewReadSettingInfo();
        }
        return singleSettingInfo;
    }

    /**
     * If the read throws, the result is false, not defaultValue.
     */
    public static boolean readBooleanFromConfig(String key, boolean defaultValue) {
        boolean value = false;
        try {
            value = getSharedPreferencesInstance().getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int readIntFromConfig(String key) {
        return readIntFromConfig(key, 0);
    }

    /**
     * As with the boolean reader, a failure yields 0 rather than defValue.
     */
    public static int readIntFromConfig(String key, int defValue) {
        int tmp = 0;
        try {
            tmp = getSharedPreferencesInstance().getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public static long readLongFromConfig(String key) {
        long tmp = 0;
        try {
            tmp = getSharedPreferencesInstance().getLong(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public static String readStringFromConfig(String key) {
        String value = "";
        try {
            value = getSharedPreferencesInstance().getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * The record is saved locally before any upload, so the position is kept even when the request
     * fails.
     */
    @SuppressLint("CheckResult")
    public static void saveReadRecord(String bookId, String charpterId, int page, String progress, long lastReadTime) {
        ReadRecord info = new ReadRecord();
        info.bookId = bookId;
        info.charpterId = charpterId;
        info.page = page;
        info.progress = progress;
        info.lastReadTime = lastReadTime;
        try {
            SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
            editor.putString(STRING_READRECORD + "_" + bookId, new Gson().toJson(info));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The last character of progress is cut off before upload, so "12.5%" becomes "12.5". An
        // empty or null progress throws here, after the local save, and that exception reaches the
        // caller.
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("novel_id", bookId)
                .put("chapter_id", charpterId)
                .put("now_page", page)
                .put("novel_scale", progress.substring(0, progress.length() - 1)).params();
        // The server response is ignored, and so is a failed request.
        Api.getDataService().uploadBookProgressHistory(params).subscribe(bean -> {
        }, throwable -> {
        });
    }

    /**
     * Replaces the stored settings JSON. getNewReadSettingInfo sees the new value, while
     * getSingleReadSettingInfo keeps returning its cached object.
     */
    public static void setReadSettingInfo(ReadSettingInfo info) {
        try {
            SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
            editor.putString(STRING_REDSETTINGINFO, new Gson().toJson(info));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the readers, these writers have no try block and let exceptions reach the caller.
     */
    public static void writeBooleanToConfig(String key, boolean value) {
        getSharedPreferencesInstance().edit().putBoolean(key, value).commit();
    }

    public static void writeIntToConfig(String key, int value) {
        getSharedPreferencesInstance().edit().putInt(key, value).commit();
    }

    public static void writeLongToConfig(String key, long value) {
        getSharedPreferencesInstance().edit().putLong(key, value).commit();
    }

    public static void writeStringToConfig(String key, String value) {
        getSharedPreferencesInstance().edit().putString(key, value).commit();
    }


}
