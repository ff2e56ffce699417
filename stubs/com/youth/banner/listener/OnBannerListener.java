/* Stand-in for youth banner 1.4's OnBannerListener: a small working replacement written from the app's calls. */
package com.youth.banner.listener;

/** Told which item (0-based index into the images list) was tapped. */
public interface OnBannerListener {
    void onBannerClick(int position);
}
