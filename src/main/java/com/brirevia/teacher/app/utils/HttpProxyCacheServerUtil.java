package com.brirevia.teacher.app.utils;

import android.content.Context;

/**
 * Video URLs for the players. No caching proxy is available to the app, so videos stream
 * straight from their URLs and nothing is cached: the cache is always empty.
 */
public class HttpProxyCacheServerUtil {
    private static final HttpProxyCacheServerUtil INSTANCE = new HttpProxyCacheServerUtil();

    private HttpProxyCacheServerUtil() {
    }

    /**
     * Nothing to start: there is no proxy server.
     */
    public static void init(Context context) {
    }

    public static HttpProxyCacheServerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The URL the player should open: the video's own URL.
     */
    public static String getVideoHttpProxyUrl(String url) {
        return url;
    }

    /**
     * Bytes of cached video: none are cached.
     */
    public long getCacheSize() {
        return 0;
    }

    /**
     * Nothing is cached, so there is nothing to clear.
     */
    public void clearCache() {
    }
}
