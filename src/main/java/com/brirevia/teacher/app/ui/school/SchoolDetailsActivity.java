/*
 * Shows one detail record with its HTML body in a WebView: a teacher header when type is 1,
 * otherwise a title and time header. action starts the screen with id and type extras, and
 * initExtra reads them back. initView shows a loading message, requests the details and attaches
 * the observer. The observer dismisses the loading message, fills the header that matches type,
 * and loads the HTML with a JavaScript bridge that receives the body's image URLs.
 */
package com.brirevia.teacher.app.ui.school;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.SchoolDetailsBean;
import com.brirevia.teacher.app.databinding.ActivitySchoolDetailsBinding;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.sprite.app.common.ui.webview.BigImgJavascriptInterface;
import com.sprite.app.common.ui.webview.BigImgWebViewClient;
import com.sprite.app.common.ui.webview.HtmlParseUtils;

public class SchoolDetailsActivity extends BaseActivity<ActivitySchoolDetailsBinding> {
    private SchoolDetailsViewModel schoolDetailsViewModel;
    String id;
    int type;

    /**
     * Both extras are required by the request: id is sent as d_id and type selects both the server
     * record and the header layout.
     */
    public static void action(Context context, String id, int type) {
        Intent intent = new Intent(context, SchoolDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_school_details;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // A missing type defaults to 0, which selects the title/time header rather than the
        // teacher header.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        schoolDetailsViewModel = ViewModelProviders.of(this).get(SchoolDetailsViewModel.class);
        // Dismissed in the observer on every delivery, including a null or empty one, so the
        // spinner never stays up after a response.
        showLoading("加载中...");
        schoolDetailsViewModel.getSchoolDetails(id, type);
        initSchool();
    }

    @Subscribe(tags = @Tag("TAG_SCHOOL_DATA"), thread = EventThread.MAIN_THREAD)
    public void onGetData() {
    }

    private void initSchool() {
        binding.webView.getSettings().setSupportZoom(false);
        schoolDetailsViewModel.schoolDetailsData.observe(this, bean -> {
            SchoolDetailsBean data;
            String content;
            dismissLoading();
            // With no bean or no data the page stays blank apart from the dismissed spinner.
            if (bean == null || bean.getData() == null) {
                return;
            }
            data = bean.getData();
            content = bean.getData().getContent();
            // Type 1 fills the teacher header (name, description, avatar); any other value shows
            // the title line with the creation time in tvType.
            if (type == 1) {
                binding.teacherLayout.setVisibility(View.VISIBLE);
                binding.teacherNameText.setText(data.getName());
                binding.teacherTitleText.setText(data.getT_desc());
                Glide.with(getActivity()).load(data.getPic()).into(binding.teacherAvatarImageView);
            } else {
                binding.tvName.setText(data.getTitle());
                binding.tvType.setText(data.getCreate_time());
                binding.titleLayout.setVisibility(View.VISIBLE);
                binding.titleLine.setVisibility(View.VISIBLE);
            }
            BigImgWebViewClient bigImgWebViewClient = new BigImgWebViewClient();
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // Image URLs are pulled from the same HTML that is loaded below and handed to the
            // bridge under the object name the client reports, so the client and the bridge use
            // the same name.
            binding.webView.addJavascriptInterface(new BigImgJavascriptInterface(SchoolDetailsActivity.this, HtmlParseUtils.returnImageUrlsFromHtml(content)), bigImgWebViewClient.getJsObjectName());
            binding.webView.setWebViewClient(bigImgWebViewClient);
            // With a null base URL the content is loaded as an in-memory UTF-8 HTML string.
            binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        });
    }

}
