/*
 * Shows one message's details. initView reads the message id from the intent, stores it in the
 * view model, observes the result and then starts the request. When data arrives, initUI fills the
 * title, time and keyword. It then loads the message HTML into the WebView, together with a
 * JavaScript interface that is given the page's image URLs.
 */
package com.brirevia.teacher.app.ui.ememsg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.EmeDetailBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityEmeMessageDetailsBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.sprite.app.common.ui.webview.BigImgJavascriptInterface;
import com.sprite.app.common.ui.webview.BigImgWebViewClient;
import com.sprite.app.common.ui.webview.HtmlParseUtils;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class EmeMessageDetailsActivity extends BaseActivity<ActivityEmeMessageDetailsBinding> {

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_eme_message_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        EmeMessageDetailsViewModel viewModel = ViewModelFactory.provide(this, EmeMessageDetailsViewModel.class);
        String msgId = getIntent().getStringExtra(Sys.EME_HTML_TEXT_DATA);
        viewModel.msg_id.set(msgId);
        viewModel.dataReduceLiveData.observe(this, bean -> {
            // A response without data is ignored, so the views stay as they were.
            if (bean == null || bean.getData() == null) {
                return;
            }
            initUI(bean.getData());
        });
        viewModel.getEmeMessageDetails();
    }

    private void initUI(EmeDetailBean bean) {
        binding.tvTitle.setText(bean.getTitle());
        binding.tvTime.setText(bean.getCreate_time());
        binding.tvSource.setText(bean.getKeyword());
        // Missing content becomes an empty page. Otherwise Jsoup keeps only the tags and
        // attributes on its relaxed list, so scripts and other markup outside that list are
        // dropped before display.
        final String content = bean.getContent() == null ? "" : Jsoup.clean(bean.getContent(), Whitelist.relaxed());
        BigImgWebViewClient webViewClient = new BigImgWebViewClient();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Image URLs are taken from the same cleaned HTML that is loaded, so the list matches the
        // images on the page.
        binding.webView.addJavascriptInterface(new BigImgJavascriptInterface(this, HtmlParseUtils.returnImageUrlsFromHtml(content)), webViewClient.getJsObjectName());
        binding.webView.setWebViewClient(webViewClient);
        // The HTML is given as it is, with UTF-8 named, so that non-ASCII text, "%" and "#" render
        // correctly.
        binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
