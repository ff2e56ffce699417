/*
 * Screen for changing the account's phone number: it shows the current mobile, lets the user
 * request a verification code for the entered number, and submits that number together with the
 * code. The code observer and countdown listener are set once in initView, and the button stays
 * disabled while the countdown runs. Confirm validates the phone and the code, submits, and closes
 * the screen only on a successful response.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityModifyPhoneNumBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.RegexUtils;
import com.nevermore.oceans.widget.CountDownButton;
import com.sprite.app.common.ui.Common;

public class ModifyPhoneNumActivity extends BaseActivity<ActivityModifyPhoneNumBinding> implements View.OnClickListener {



    private ModifyPhoneNumViewModel mModifyPhoneNumViewModel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_phone_num;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        binding.setListener(this);
        mModifyPhoneNumViewModel = ViewModelFactory.provide(this, ModifyPhoneNumViewModel.class);
        binding.setViewModel(mModifyPhoneNumViewModel);
        binding.tvPhoneNumber.setText(AccountHelper.getMobile());
        // Observed once here, so each successful code request starts the countdown again.
        mModifyPhoneNumViewModel.codeLivedata.observe(this, bean -> {
            if (bean != null && bean.isSuccess()) {
                Common.showToast("已发送验证码");
                binding.tvGetcode1.startCountDown();
            }
        });
        binding.tvGetcode1.setOnCountListener(new CountDownButton.OnCountListener() {


            @Override
            public void onFinish(CountDownButton view) {
                view.setText("获取验证码");
                view.setClickable(true);
            }

            @Override
            public void onTick(CountDownButton view, String time) {
                view.setText(time);
                view.setClickable(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_getcode1:
                // An empty or malformed number stops here with a toast, and no code request is
                // sent.
                if (TextUtils.isEmpty(mModifyPhoneNumViewModel.mPhone.get())|| !RegexUtils.isMobileExact(mModifyPhoneNumViewModel.mPhone.get()))
                {
                    Common.showToast("手机号码格式不正确");
                    return;
                }
                mModifyPhoneNumViewModel.getcode1();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:

                ifing();
                break;
        }
    }

    /**
     * The phone is checked before the code; only when both pass is the change submitted.
     */
    private void ifing() {
        if (TextUtils.isEmpty(mModifyPhoneNumViewModel.mPhone.get())|| !RegexUtils.isMobileExact(mModifyPhoneNumViewModel.mPhone.get()))
        {
            Common.showToast("手机号码格式不正确");
            return;
        }
        if(TextUtils.isEmpty(mModifyPhoneNumViewModel.mVcode.get())){
            Common.showToast("验证码不能为空");
            return;
        }
        mModifyPhoneNumViewModel.modifyPhone();
        // Removing earlier observers before adding a new one leaves exactly one observer, so
        // repeated confirms show one toast and call finish once.
        mModifyPhoneNumViewModel.mModifyPhoneNumLiveData.removeObservers(this);
        mModifyPhoneNumViewModel.mModifyPhoneNumLiveData.observe(this, bean -> {
            if (bean != null && bean.isSuccess()) {
                Common.showToast(bean.getMessage());

                finish();
            }
        });

    }
}
