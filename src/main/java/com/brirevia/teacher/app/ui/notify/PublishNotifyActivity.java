/*
 * Screen for composing and publishing a notice: the class comes from ChooseClassDialog, an
 * optional body template and an optional receipt template come from NoticeTemplateListActivity,
 * and photos come from the picture selector, all stored in the bound PublishNotifyViewModel's
 * observable fields. initView wires the bindings, text watchers and both preview WebViews.
 * onActivityResult copies picker results back into the form. onClick validates the fields in a
 * fixed order and then calls publish, and the observer on publishNotifyLiveData closes the screen
 * on status 200. tmpId and receipt_tmp_id start as "0" (no template), take a template's id when
 * one is picked, and drop back to "0" once the matching text is edited.
 */
package com.brirevia.teacher.app.ui.notify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.HomeWorkClassBean;
import com.brirevia.teacher.app.databinding.ActivityPublishNotifyBinding;
import com.brirevia.teacher.app.dialog.ChooseClassDialog;
import com.brirevia.teacher.app.utils.PictrueUtils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.SPActionSheet;
import com.sprite.app.common.ui.dialog.AlertDialog;
import com.sprite.app.common.ui.photopreview.PhotoAdapter;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.List;

public class PublishNotifyActivity extends BaseActivity<ActivityPublishNotifyBinding> implements View.OnClickListener {


    /**
     * Built in initView by initChooseClassDialog; showChooseClassDialog rebuilds it if it is null,
     * so it is always set before show is called.
     */
    ChooseClassDialog dialog;
    /**
     * 选中的班级集合
     */
    List<HomeWorkClassBean.DataBean> selectList;
    /**
     * Obtained once from ViewModelFactory in initView and also set on the binding, so the layout
     * and this code read and write the same fields.
     */
    protected PublishNotifyViewModel mPublishNotifyViewModel;
    /**
     * Four-column photo grid; its getUploadPhotoData list is what the album picker receives, what
     * preview shows and what publish uploads.
     */
    private Picture9Adapter mAdapter;

    /**
     * Each selection keeps the chosen list so the next show() gets it back, and copies the grade
     * id and name into the view model; gradeId is the first field publish validation checks.
     */
    private void initChooseClassDialog() {
        dialog = new ChooseClassDialog(false, getSupportFragmentManager());
        dialog.setChooseClassCallback(new ChooseClassDialog.ChooseClassCallback() {
            @Override
            public void onSelected(List<HomeWorkClassBean.DataBean> selectList, String gradeName, String gradeId) {
                PublishNotifyActivity.this.selectList = selectList;
                mPublishNotifyViewModel.gradeId.set(gradeId);
                mPublishNotifyViewModel.grade.set(gradeName);
                binding.actPublishTvGrade.setText(gradeName);
            }
        });
    }

    /**
     * The add/preview choice depends only on the tapped item's path: an empty path opens the photo
     * menu, a non-empty one previews all upload photos starting at that position, and the delete
     * area removes that item.
     */
    private void initImageRecycler() {
        binding.recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewImg.setAdapter(mAdapter = new Picture9Adapter(true));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.fileImageView == view.getId()) {

                if (StringUtils.isEmpty(mAdapter.getItem(position).getPath())) {
                    showPhotoMenu();
                } else {
                    PhotoPreviewUtils.show(getActivity(), position, new PhotoAdapter<LocalMedia>(mAdapter.getUploadPhotoData()) {
                        @Override
                        protected String geImageUrl(LocalMedia data) {
                            return data.getPath();
                        }
                    });
                }

            } else if (R.id.deleteLayout == view.getId()) {
                mAdapter.removeUploadPhotoData(position);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish_notify;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Routes the layout's click handlers to onClick below.
        binding.setListner(this);
        mPublishNotifyViewModel = ViewModelFactory.provide(this, PublishNotifyViewModel.class);
        binding.setViewModel(mPublishNotifyViewModel);
        // Each publish result dismisses the loading shown in onClick; only a non-null bean with
        // status 200 counts as success and finishes the screen, while any other result, null
        // included, shows the failure toast and keeps the form for another try.
        mPublishNotifyViewModel.publishNotifyLiveData.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.getStatus() == 200) {
                Common.showToast("发布成功");
                finish();

            } else
                Common.showToast("发布失败");
        });

        initImageRecycler();
        // Defaults if the user changes nothing: teacher confirmation off, parent confirmation on,
        // and "0" for both template ids, which validation treats as no template; onClick
        // overwrites both receipt flags from the switches before publishing.
        binding.getViewModel().teacher_receipt.set("0");
        binding.getViewModel().parent_receipt.set("1");
        binding.getViewModel().receipt_tmp_id.set("0");
        binding.getViewModel().tmpId.set("0");

        binding.receiptTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.newInstance("", "输入回执内容必须加“英文括号”，括号内需填写提示文字，如：请家长签名：(家长签名)").setOkText("知道了").show(getSupportFragmentManager());
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // 在光标处插入一对括号，并把光标移到括号内
        View.OnClickListener listener = v -> {
            // Does nothing while a receipt template's HTML is shown, as etReceipt is then GONE.
            // Example: with the cursor at 5, "()" goes into positions 5 and 6 and the cursor moves
            // to 6, between the brackets.
            if (binding.etReceipt.getVisibility() == View.VISIBLE) {
                int index = binding.etReceipt.getSelectionStart();
                binding.etReceipt.getText().insert(index, "()");
                binding.etReceipt.setSelection(index + 1);
            }
        };

        binding.quickSymbolText1.setOnClickListener(listener);
        binding.quickSymbolTipsText.setOnClickListener(listener);

        binding.actPublishTvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the body text, including setText from a template result, drops the
                // body template id back to "0", so validation then requires typed text.
                binding.getViewModel().tmpId.set("0");
            }
        });

        binding.etReceipt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the receipt editor and receipt_tmp_id.
                binding.getViewModel().receipt_tmp_id.set("0");
            }
        });
        // Both previews get identical settings; they show template HTML loaded in
        // onActivityResult.
        initWebView(binding.actPublishWebView);
        initWebView(binding.actReceiptWebView);
        initChooseClassDialog();
    }

    /**
     * JavaScript and DOM storage on, zoom allowed without on-screen controls, no HTTP cache, and
     * an app cache in the app's cache directory capped at 1024 * 1024 * 8 = 8,388,608 bytes.
     */
    @SuppressLint("JavascriptInterface")
    protected void initWebView(WebView webView) {

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(false);
        setting.setDisplayZoomControls(false);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        setting.setAppCachePath(appCacheDir);
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three independent result paths: request 10051 with result 10052 carries class_id and
        // class_name for the grade fields; 10061 and 10062 are the body and receipt template
        // pickers started from onClick; the picture selector result is checked separately further
        // down.
        if (requestCode == 10051
                && resultCode == 10052) {
            if (data != null) {
                String class_id = data.getStringExtra("class_id");
                String className = data.getStringExtra("class_name");
                new StringBuilder("onActivityResult---------class_id")
                        .append(class_id)
                        .append("---------className")
                        .append(className);
                binding.getViewModel().grade.set(className);
                binding.getViewModel().gradeId.set(class_id);
            }
        } else if (requestCode == 10061 ||
                requestCode == 10062) {// 通知发布，选择模块

            if (data != null) {
                String type = data.getStringExtra("user_id");
                String tmp_id = data.getStringExtra("id");
                String content_s = data.getStringExtra("content");
                String content_with_params = data.getStringExtra("content_with_params");
                String content_bao_html = data.getStringExtra("content_html");

                // Body template: type "0" from the user_id extra loads content_html into the
                // WebView and clears and hides the text box; any other type puts the plain content
                // in the text box and hides the WebView.
                if (requestCode == 10061) {

                    boolean isNew = "0".equals(type);
                    if (isNew) {
                        binding.actPublishWebView.loadDataWithBaseURL(null, content_bao_html, "text/html", "UTF-8", null);
                        binding.actPublishTvContent.setText("");
                        binding.getViewModel().content.set("");

                    } else {
                        binding.actPublishTvContent.setText(content_s);
                        binding.getViewModel().content.set(content_s);
                    }
                    binding.actPublishWebView.setVisibility(isNew ? View.VISIBLE : View.GONE);
                    binding.actPublishTvContent.setVisibility(isNew ? View.GONE : View.VISIBLE);
                    // Must come after setText above, because setText fires the body watcher, which
                    // resets tmpId to "0" and would otherwise erase the template id.
                    binding.getViewModel().tmpId.set(tmp_id);

                }

                // Receipt template follows the same scheme but fills the editor with
                // content_with_params and sets msg_data; receipt_tmp_id is again set last so the
                // receipt watcher's reset does not override it.
                if (requestCode == 10062) {

                    boolean isNew = "0".equals(type);
                    if (isNew) {
                        binding.actReceiptWebView.loadDataWithBaseURL(null, content_bao_html, "text/html", "UTF-8", null);
                        binding.etReceipt.setText("");
                        binding.getViewModel().msg_data.set("");
                    } else {
                        binding.etReceipt.setText(content_with_params);
                        binding.getViewModel().msg_data.set(content_with_params);
                    }
                    binding.actReceiptWebView.setVisibility(isNew ? View.VISIBLE : View.GONE);
                    binding.etReceipt.setVisibility(isNew ? View.GONE : View.VISIBLE);
                    binding.getViewModel().receipt_tmp_id.set(tmp_id);
                }
            }
        }

        // 188：相册选择，909：拍照
        if (resultCode == RESULT_OK && (PictureConfig.CHOOSE_REQUEST == requestCode
                || PictureConfig.REQUEST_CAMERA == requestCode)) {

            // Checked on its own, after the branches above. The album result becomes the
            // adapter's whole new data list; a camera photo is added to the current photos.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (PictureConfig.REQUEST_CAMERA == requestCode) {
                mAdapter.addUploadPhotoData(images);
            } else {
                mAdapter.setNewData(images);
            }

        }

    }


    /**
     * Reopens the picker with the previous selection.
     */
    private void showChooseClassDialog() {
        if (dialog == null) {
            initChooseClassDialog();
        }
        dialog.show(selectList);
    }

    /**
     * The album choice passes the current upload list and its result replaces the adapter data in
     * onActivityResult; a camera result is appended instead.
     */
    private void showPhotoMenu() {
        SPActionSheet.create(this)
                .addItem("从相册选择", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.photo(getActivity(), mAdapter.getUploadPhotoData());
                    }
                })
                .addItem("拍照", new SPActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick() {
                        PictrueUtils.capture(getActivity());
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jiazhang_quren_click:
                // The text label toggles the switch itself, keeping parent_receipt and the receipt
                // label and area in step; when the switch is off, the receipt area is hidden and
                // publish skips the receipt check.
                binding.switchViewJiazhangQuren.setChecked(!binding.switchViewJiazhangQuren.isChecked());
                if (binding.switchViewJiazhangQuren.isChecked()) {
                    binding.getViewModel().parent_receipt.set("1");
                    binding.huizhiLabel.setVisibility(View.VISIBLE);
                    binding.huizhiLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.getViewModel().parent_receipt.set("0");
                    binding.huizhiLabel.setVisibility(View.GONE);
                    binding.huizhiLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_publish:
                // Copied first because the validation and publish both read these values from the
                // view model, not from the views.
                mPublishNotifyViewModel.content.set(binding.actPublishTvContent.getText().toString());
                mPublishNotifyViewModel.msg_data.set(binding.etReceipt.getText().toString());

                // Checks run in order and stop at the first failure: class, title, body, receipt.
                // The body passes with text or with a template id other than empty or "0"; for
                // example, empty text with tmpId "12" passes, but empty text with "0" fails. The
                // receipt check applies only while parent confirmation is on.
                if (StringUtils.isEmpty(mPublishNotifyViewModel.gradeId.get())) {
                    showToast("请选择班级");
                } else if (StringUtils.isEmpty(mPublishNotifyViewModel.title.get())) {
                    showToast("请填写标题");
                } else if (StringUtils.isEmpty(mPublishNotifyViewModel.content.get()) && (StringUtils.isEmpty(mPublishNotifyViewModel.tmpId.get()) || "0".equals(mPublishNotifyViewModel.tmpId.get()))) {
                    showToast("请填写正文内容");
                } else if (binding.switchViewJiazhangQuren.isChecked() && StringUtils.isEmpty(mPublishNotifyViewModel.msg_data.get()) && (StringUtils.isEmpty(mPublishNotifyViewModel.receipt_tmp_id.get()) || "0".equals(mPublishNotifyViewModel.receipt_tmp_id.get()))) {
                    showToast("请填写回执正文");
                } else {
                    // Flags are re-read from the switches so the request matches what is shown,
                    // whatever earlier toggles stored.
                    binding.getViewModel().parent_receipt.set(binding.switchViewJiazhangQuren.isChecked() ? "1" : "0");
                    binding.getViewModel().teacher_receipt.set(binding.switchViewJiaoshiQuren.isChecked() ? "1" : "0");
                    // Dismissed by the publishNotifyLiveData observer set up in initView.
                    showLoading("发布中");
                    mPublishNotifyViewModel.publish(mAdapter.getUploadPhotoData());

                }
                break;
            case R.id.act_publish_tv_grade:
                showChooseClassDialog();
                break;
            case R.id.template1:
                Intent intent = new Intent(this, NoticeTemplateListActivity.class);
                intent.putExtra("type", 0);//选择正文模版
                startActivityForResult(intent, 10061);
                break;
            case R.id.template2:
                Intent intent2 = new Intent(this, NoticeTemplateListActivity.class);
                // Type 1 picks a receipt template; its result comes back under request 10062.
                intent2.putExtra("type", 1);
                startActivityForResult(intent2, 10062);
                break;
            case R.id.tv_jiaoshi_quren_click:
                binding.switchViewJiaoshiQuren.setChecked(!binding.switchViewJiaoshiQuren.isChecked());
                // Keeps teacher_receipt as "1" or "0" to match the switch after the manual toggle.
                if (binding.switchViewJiaoshiQuren.isChecked())
                    binding.getViewModel().teacher_receipt.set("1");
                else
                    binding.getViewModel().teacher_receipt.set("0");
                break;
        }
    }
}
