/*
 * Settings screen that binds AboutViewModel into its layout and turns two rows into links, each
 * opening a fixed web page in WebViewActivity.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityAboutUsBinding;
import com.brirevia.teacher.app.ui.WebViewActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    private AboutViewModel model;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The model comes from ViewModelFactory and is set on the binding so layout expressions
        // can read it.
        model= ViewModelFactory.provide(this, AboutViewModel.class);
        binding.setModel(model);
        binding.rlXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pages use the same endpoint and client parameter and differ only in the
                // type value.
                WebViewActivity.action(getActivity(), "http://portal.example/getshowhtml?type=8&user_client=2");
            }
        });
        binding.rlYinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.action(getActivity(), "http://portal.example/getshowhtml?type=6&user_client=2");

            }
        });
    }
}
