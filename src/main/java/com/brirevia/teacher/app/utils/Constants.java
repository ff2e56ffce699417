package com.brirevia.teacher.app.utils;

import android.content.Context;

import java.io.File;

/**
 * App-wide constants: the login's fixed parameters and the cache directories.
 */
public class Constants {
    // 用户类型：教师
    public static final String API_PARAMS_TYPE = "user_type";
    public static final String API_PARAMS_TYPE_VALUE = "2";
    // 客户端：教师端
    public static final String API_PARAMS_USER_CLIENT = "user_client";
    public static final String API_PARAMS_USER_CLIENT_VALUE = "2";

    /**
     * Where images are compressed before upload; set by {@link #init(Context)}.
     */
    public static String CACHE_DIR_IMAGE;

    /**
     * Sets the cache directories under the app's cache dir (the external one when there is one).
     */
    public static void init(Context context) {
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File imageDir = new File(cacheDir, "image");
        imageDir.mkdirs();
        CACHE_DIR_IMAGE = imageDir.getAbsolutePath();
    }
}
