/*
 * Shows one article fetched by id. action starts the screen with the id as an extra, and initExtra
 * reads it back. initView creates the view model, shows loading and requests the details. The
 * observer in initListener then fills the title, keyword and time and renders the HTML body in a
 * WebView. The "id" extra key must stay the same in action and initExtra.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.article.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.ArticleBean;
import com.brirevia.teacher.app.databinding.ActivityArticleDetailBinding;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.article.viewmodel.ArticleDetailViewModel;
import com.sprite.app.common.ui.webview.BigImgJavascriptInterface;
import com.sprite.app.common.ui.webview.BigImgWebViewClient;
import com.sprite.app.common.ui.webview.HtmlParseUtils;

public class ArticleDetailActivity extends BaseActivity<ActivityArticleDetailBinding> {

    private ArticleDetailViewModel articleDetailViewModel;

    String id;

    public static void action(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private void initWebView() {
        binding.webView.getSettings().setSupportZoom(false);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // id must be set here before initView passes it to getDetails.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Relies on articleDetailViewModel having been assigned in initView. Loading is dismissed
        // before the null check, so the spinner also closes when the response or its data is null,
        // and the views then stay empty.
        articleDetailViewModel.detailsLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean != null && baseBean.getData() != null) {
                ArticleBean bean = baseBean.getData();
                String content = bean.essay_content;
                binding.titleText.setText(bean.essay_title);
                binding.keywordText.setText(bean.essay_keyword);
                binding.timeText.setText(bean.create_time);
                BigImgWebViewClient client = new BigImgWebViewClient();
                binding.webView.getSettings().setJavaScriptEnabled(true);
                // The interface gets the image URLs parsed from the same HTML that is loaded
                // below, and is registered under the client's own JS object name so both sides use
                // one name. JavaScript and the interface are set up before loadDataWithBaseURL
                // renders the content.
                binding.webView.addJavascriptInterface(new BigImgJavascriptInterface(this, HtmlParseUtils.returnImageUrlsFromHtml(content)), client.getJsObjectName());
                binding.webView.setWebViewClient(client);
                binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        articleDetailViewModel = ViewModelProviders.of(this).get(ArticleDetailViewModel.class);

        initWebView();
        showLoading();
        articleDetailViewModel.getDetails(id);
    }


    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_article_detail;
    }


}
