/*
 * Shows a remote help or feature-introduction page in a WebView, picking the title and the page's
 * type query value from the "type" intent extra (4 means feature introduction, anything else means
 * help). loadPage starts a load only when the network is connected; otherwise it hides the WebView
 * and shows the swipe-refresh layout, which serves as the retry view. The WebViewClient shares the
 * isErr flag across callbacks: onPageStarted clears it, onReceivedError sets it, and
 * doUpdateVisitedHistory reads it to decide which of the two views stays visible. Pulling the
 * refresh layout waits one second and then calls loadPage again.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityHelpBinding;
import com.brirevia.teacher.app.utils.Utils;

/**
 * 过时
 */
@Deprecated
public class HelpActivity extends BaseActivity<ActivityHelpBinding> {


    /**
     * Set by onReceivedError and cleared by onPageStarted, so it reflects only the most recent
     * load; doUpdateVisitedHistory reads it to choose between the page and the retry view.
     */
    private boolean isErr = false;
    /**
     * Also appended as the page's type query value, so the intent extra decides the server content
     * as well as the title.
     */
    private int type = 0;//0-帮助，4-功能介绍
    private HelpViewModel model;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_help;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);

        if (type == 4)
            binding.topBar.setCenterText("功能介绍");
        else {
            binding.topBar.setCenterText("帮助");
        }


        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The one-second delay lets the spinner show before loadPage runs;
                // setRefreshing(false) then runs whether or not a load was started.
                binding.swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.webView != null) {

                            loadPage();

                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Both shouldOverrideUrlLoading overloads return false, so the WebView loads followed
        // links itself instead of handing them to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // 更新历史记录的时候 加载成功
                if (!isErr) {
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    binding.webView.setVisibility(View.INVISIBLE);
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at each start, so an error from an earlier load does not hide a later
                // successful one.
                isErr = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 页面加载失败
                isErr = true;
                binding.webView.setVisibility(View.INVISIBLE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        });

        // Fixing text zoom at 100 percent keeps the system font-size setting from rescaling the
        // page.
        settings.setTextZoom(100);

        loadPage();

    }


    private void loadPage() {
        // When offline no load is attempted; the refresh layout is shown so the user can pull to
        // retry.
        if (Utils.isNetworkConnected(this)) {
            binding.webView.loadUrl("http://help-portal.example/getHelpList?type=" + type);
            binding.webView.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            binding.webView.setVisibility(View.INVISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Passing false to clearCache clears only the in-memory cache and keeps disk files.
        binding.webView.clearCache(false);
        binding.webView.destroy();
    }
}
