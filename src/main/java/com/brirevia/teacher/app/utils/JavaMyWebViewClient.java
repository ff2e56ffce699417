package com.brirevia.teacher.app.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the same WebView instead of the browser.
 */
public class JavaMyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
