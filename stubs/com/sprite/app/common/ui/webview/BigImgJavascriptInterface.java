/* Stand-in for the maker's com.sprite.app.common.ui.webview.BigImgJavascriptInterface: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The JavaScript object behind {@link BigImgWebViewClient}: a tapped picture opens the photo
 * preview over all the page's pictures, starting at the tapped one.
 */
public class BigImgJavascriptInterface {

    private final Activity activity;
    private final List<String> imageUrls;

    public BigImgJavascriptInterface(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : new ArrayList<String>(imageUrls);
    }

    /**
     * Called from the page with the tapped picture's src. A picture not in the list is shown alone.
     */
    @JavascriptInterface
    public void openImage(final String src) {
        if (src == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = imageUrls.indexOf(src);
                if (index >= 0) {
                    PhotoPreviewUtils.show(activity, index, imageUrls);
                } else {
                    PhotoPreviewUtils.show(activity, src);
                }
            }
        });
    }
}
