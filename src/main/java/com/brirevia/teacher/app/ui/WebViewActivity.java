/*
 * Shows a URL in an in-app WebView under a title bar. action() starts the screen with TITLE and
 * URL extras. initView reads them, enables JavaScript, keeps link navigation inside the WebView,
 * and swaps the bar text for the page's own title. The bar's left button steps back through
 * WebView history before closing the screen.
 */
package com.brirevia.teacher.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> {
    /**
     * Starts with an empty title, which the loaded page's title later fills.
     */
    public static void action(Context context, String url) {
        WebViewActivity.action(context, "", url);
    }

    public static void action(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("TITLE");
        String url = getIntent().getStringExtra("URL");

        binding.topBar.setCenterText(title);
        binding.topBar.setLefiLinearCliclListtener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one page while history exists and finishes only on the first page.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });

        binding.webView.getSettings().setJavaScriptEnabled(true);//可用JS
        binding.webView.getSettings().setBlockNetworkImage(false);//解决图片不显示

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.startsWith("http://") && !title.startsWith("https://")) {
                    binding.topBar.setCenterText(title);
                } else {
                    binding.topBar.setCenterText("");
                }
            }
        });
        binding.webView.loadUrl(url);
    }
}
