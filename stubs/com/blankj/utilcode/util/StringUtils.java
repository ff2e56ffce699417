/* Stand-in for utilcode (com.blankj.utilcode.util): a small working replacement written from the app's calls. */
package com.blankj.utilcode.util;

/** String helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
