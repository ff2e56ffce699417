/*
 * Detail screen for one child in a receipt list. initView reads every value from Intent extras and
 * fills the avatar, the child and class names, an optional parent row and an HTML body. Tapping
 * the parent row opens MemberDetailsActivity with the child id and parent id, and onDestroy passes
 * the WebView to ScrollWebView for cleanup.
 */
package com.brirevia.teacher.app.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityReceiptChildBinding;
import com.brirevia.teacher.app.ui.chat.MemberDetailsActivity;
import com.brirevia.teacher.app.utils.Utils;
import com.sprite.app.common.ui.webview.ScrollWebView;

/**
 * 回执孩子列表里的详情页
 */
public class ReceiptChildActivity extends BaseActivity<ActivityReceiptChildBinding> {


    @Override
    public int getLayoutRes() {
        return R.layout.activity_receipt_child;
    }

    /**
     * Filled from extras of the same names in initView; id and parentId are kept for the
     * parent-row click.
     */
    String id;
    String avatar;
    String childName;
    String className;
    String content;
    int sex;
    String parentId;
    String parentName;

    String phone;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        avatar = getIntent().getStringExtra("avatar");
        childName = getIntent().getStringExtra("childName");
        className = getIntent().getStringExtra("className");
        parentId = getIntent().getStringExtra("parentId");
        parentName = getIntent().getStringExtra("parentName");
        phone = getIntent().getStringExtra("phone");
        sex = getIntent().getIntExtra("sex", 0);
        content = getIntent().getStringExtra("content");
        // The remote avatar loads only while a network is connected; otherwise a bundled drawable
        // is shown.
        if (Utils.isNetworkConnected(this)) {
            binding.imageHead.setImageURL(avatar);
        } else {
            binding.imageHead.setImageResource(R.drawable.pinglun);
        }
        binding.childName.setText(childName);
        binding.className.setText(className);
        // The parentName extra must be present because its length is read; an empty name hides the
        // whole parent block, so the phone is shown only with a parent.
        if (parentName.length() == 0) {
            binding.llLy.setVisibility(View.GONE);
        } else {
            binding.parentName.setText(parentName);
            binding.tvPhone.setText(phone);
        }

        // Null content leaves the WebView blank.
        if (content != null)
            binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // sex 0, which is also the default when the extra is missing, picks cn_nv; any other value
        // picks c_nan.
        binding.parentSex.setImageResource(sex == 0 ? R.drawable.cn_nv : R.drawable.c_nan);

        binding.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ReceiptChildActivity.this, MemberDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("par_id", parentId);

                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the WebView is passed to ScrollWebView.destroyWebView as
        // the screen ends.
        ScrollWebView.destroyWebView(binding.webView);
    }
}
