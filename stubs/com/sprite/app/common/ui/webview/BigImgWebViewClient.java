/* Stand-in for the maker's com.sprite.app.common.ui.webview.BigImgWebViewClient: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When a page has loaded, makes its pictures fit the screen width and makes a tap on a picture
 * call openImage(src) on the JavaScript object registered under {@link #getJsObjectName()}
 * (a {@link BigImgJavascriptInterface}).
 */
public class BigImgWebViewClient extends WebViewClient {

    private static final String JS_OBJECT_NAME = "bigImgListener";

    public BigImgWebViewClient() {
    }

    /**
     * The name to register the BigImgJavascriptInterface under.
     */
    public String getJsObjectName() {
        return JS_OBJECT_NAME;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String script = "javascript:(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){"
                + "var img=imgs[i];"
                + "img.style.maxWidth='100%';img.style.height='auto';"
                + "img.onclick=function(){"
                + "if(window." + JS_OBJECT_NAME + "){window." + JS_OBJECT_NAME
                + ".openImage(this.getAttribute('src')||this.src);}"
                + "};}})()";
        view.loadUrl(script);
    }
}
