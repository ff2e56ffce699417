/*
 * Shows one activity item in detail. initView reads the id from the intent into the view model and
 * observes the detail response. onResume shows a loading dialog and requests the detail every time
 * the screen comes to the front. A response with data fills the title and author line and renders
 * the HTML content in the web view.
 */
package com.brirevia.teacher.app.ui.active;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.ActiveInfoBean;
import com.brirevia.teacher.app.databinding.ActivityLastActiveInfoBinding;
import com.brirevia.teacher.app.utils.DateUtils;
import com.brirevia.teacher.app.utils.JavaMyWebViewClient;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.utils.html.HtmlUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.handongkeji.utils.FileUtil;

import java.io.File;

public class LastActiveInfoActivity extends BaseActivity<ActivityLastActiveInfoBinding> {


    private LastActiveInfoViewModel mViewModel;
    private String activeId;

    /**
     * 当天的时间显示为“今天HH:mm:ss”，否则原样返回
     */
    private String getTime(String time) {
        // Both sides are compared as yyyy-MM-dd strings; a time of 09:05:30 on today's date
        // becomes 今天09:05:30, while any other day keeps the full input string.
        if (TextUtils.equals(DateUtils.getCurrentStringTime("yyyy-MM-dd"), DateUtils.stringTimeFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            return "今天" + DateUtils.stringTimeFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        } else {
            return time;
        }
    }

    private void showUI(ActiveInfoBean data) {
        binding.tvTitle.setText(data.getTitle());
        binding.tvAuthor.setText(data.getAuthor() + " · " + getTime(data.getCreate_time()));

        //把内容写入外部缓存目录下的html文件
        String newContent = HtmlUtils.getNewContent(data.getContent(), SizeUtils.sp2px(16), this);
        // The file copy is only written here; the web view below renders newContent directly from
        // memory.
        FileUtil.writeFile(new File(getExternalCacheDir(), "text_sos.html"), newContent);
        binding.webView.setVisibility(View.VISIBLE);
        // 使得webview在当前webview显示，而不使用默认浏览器显示
        binding.webView.setWebViewClient(new JavaMyWebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);//支持js
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 显示数据
        binding.webView.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);

    }


    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_last_active_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelFactory.provide(this, LastActiveInfoViewModel.class);
        // The id must be set on the view model before onResume calls getActiveInfo, which reads
        // it.
        activeId = getIntent().getStringExtra("ACTIVITE_ID");

        mViewModel.activeId.set(activeId);
        mViewModel.activeInfoLiveData.observe(this, new Observer<BaseBean<ActiveInfoBean>>() {
            @Override
            public void onChanged(@Nullable BaseBean<ActiveInfoBean> bean) {
                // Dismissed for every result, including null, so the loading dialog opened in
                // onResume always closes.
                dismissLoading();
                if (bean != null && bean.getData() != null) {
                    showUI(bean.getData());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from another screen reloads the detail.
        showLoading("加载中");
        mViewModel.getActiveInfo();
    }
}
