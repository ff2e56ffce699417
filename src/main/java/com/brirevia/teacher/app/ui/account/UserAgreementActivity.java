/*
 * Shows the user agreement. It gets the view model, binds it to the layout and observes its live
 * data, copying each non-empty response's value into the bound content field before starting the
 * request.
 */
package com.brirevia.teacher.app.ui.account;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.bean.UserAgreementBean;
import com.brirevia.teacher.app.databinding.ActivityUserAgreementBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;

public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding> {
    @Override
    public
    @NonNull
    int getLayoutRes() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        UserAgreementViewModel mViewModel = ViewModelFactory.provide(this, UserAgreementViewModel.class);
        binding.setViewModel(mViewModel);

        mViewModel.liveData.observe(this, new Observer<BaseBean<UserAgreementBean>>() {
            @Override
            public void onChanged(@Nullable BaseBean<UserAgreementBean> bean) {
                if (bean != null && bean.getData() != null) {
                    // A null response or null data is ignored, so the content field keeps its
                    // earlier text (empty on first load).
                    mViewModel.content.set(bean.getData().getValue());
                }
            }
        });

        // Starts the request; the result comes back only through the observer registered above.
        mViewModel.getUserAgreement();
    }
}
