/* Stand-in for utilcode (com.blankj.utilcode.util): a small working replacement written from the app's calls. */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/** Input pattern checks. */
public final class RegexUtils {
    /** A mainland China mobile number: 11 digits starting 13x to 19x. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /** True when the whole input is a mobile number. */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }
}
