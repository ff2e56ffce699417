/* Stand-in for youth banner 1.4's BannerConfig: a small working replacement written from the app's calls. */
package com.youth.banner;

/** Banner styles for {@link Banner#setBannerStyle(int)}. */
public final class BannerConfig {
    /** A row of dots under the images, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;

    private BannerConfig() {
    }
}
