/*
 * Shows one pushed content item and lets the user collect or share it. initView reads the item id
 * from the launching intent, asks the view model for the content, and renders what arrives through
 * two LiveData observers, one for the content and one for collect changes. is_collect is shared
 * state: the content observer and each checkbox click write it, and the response observer reads it
 * to choose the toast text.
 */
package com.brirevia.teacher.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMainPushContentDetailLayoutBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.webview.BigImgJavascriptInterface;
import com.sprite.app.common.ui.webview.BigImgWebViewClient;
import com.sprite.app.common.ui.webview.HtmlParseUtils;

public class MainPushContentDetailActivity extends BaseActivity<ActivityMainPushContentDetailLayoutBinding> {
    MainPushContentDetailViewModel mModel;
    /**
     * Collect flag, 0 for not collected and 1 for collected; set from the loaded content and from
     * each checkbox click.
     */
    int is_collect = 0;
    /**
     * Share text from the loaded content; it stays empty until content arrives, so sharing earlier
     * sends an empty text.
     */
    private String share = "";

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_main_push_content_detail_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String itemId = getIntent().getStringExtra("itemId");
        mModel = ViewModelFactory.provide(this, MainPushContentDetailViewModel.class);
        // The spinner is dismissed by whichever of the two observers below receives a value first.
        showLoading("请稍后");
        mModel.contentInfo(itemId);
        binding.webViewContent.getSettings().setSupportZoom(false);
        // Nothing is rendered when the bean or its data is null, but the loading dialog is still
        // dismissed.
        mModel.contentInfoData.observe(this, contentDetailBean -> {
            dismissLoading();
            if (contentDetailBean != null && contentDetailBean.getData() != null) {
                binding.tvTitle.setText(contentDetailBean.getData().getTitle());
                binding.tvDate.setText(contentDetailBean.getData().getCreate_time());
                share=contentDetailBean.getData().getShare();
                String data = contentDetailBean.getData().getContent();
                BigImgWebViewClient client = new BigImgWebViewClient();
                binding.webViewContent.getSettings().setJavaScriptEnabled(true);
                // The bridge receives every image URL found in the HTML and is registered under
                // the name the client reports, so both use the same JavaScript object name;
                // JavaScript is enabled first so the page can reach it.
                binding.webViewContent.addJavascriptInterface(new BigImgJavascriptInterface(this, HtmlParseUtils.returnImageUrlsFromHtml(data)), client.getJsObjectName());
                binding.webViewContent.setWebViewClient(client);
                binding.webViewContent.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);//这种写法可以正确解码
                // Any nonzero server value counts as collected; for example, 2 sets is_collect to
                // 1 and checks the box.
                if (contentDetailBean.getData().getIs_collect() == 0) {
                    is_collect = 0;
                    binding.checkboxCollect.setChecked(false);
                } else {
                    is_collect = 1;
                    binding.checkboxCollect.setChecked(true);
                }
            }
        });
        // Only status 200 produces a toast; other statuses and null beans only close the loading
        // dialog.
        mModel.responseBean.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean != null) {
                if (baseBean.getStatus() == 200) {
                    // The message follows the value this activity last sent, not anything in the
                    // response: 0 reports collection cancelled and 1 reports it set.
                    if(is_collect == 0){
                        Common.showToast("取消收藏成功");
                    }else{
                        Common.showToast("设置收藏成功");
                    }
                }
            }
        });

        binding.checkboxCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked is the state
                // the user just chose.
                if (binding.checkboxCollect.isChecked()) {
                    is_collect = 1;
                } else {
                    is_collect = 0;
                }
                // No loading dialog is shown for this request, though the response observer still
                // calls dismissLoading.
                mModel.setCollectPush(itemId, is_collect);
            }
        });
        binding.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain-text send intent is wrapped in a chooser so the user picks the target
                // app.
                Intent shareIntent=new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,share);
                startActivity(Intent.createChooser(shareIntent,"分享"));
            }
        });
    }
}
