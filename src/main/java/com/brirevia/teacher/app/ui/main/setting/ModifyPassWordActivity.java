/*
 * Screen for recovering a password (type 1, phone editable) or changing it (any other type, with
 * the phone locked to the signed-in account's mobile). The layout is bound to the view model, and
 * its phone, code and password fields are read here for validation. The code button checks the
 * phone, requests a verification code and starts a countdown when the server reports success. The
 * confirm button validates all three fields before submitting. Observers on the view model's
 * LiveData are attached on first click and guarded by hasObservers, so repeated clicks do not
 * stack them.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityModifyPassWordBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.RegexUtils;
import com.nevermore.oceans.widget.CountDownButton;
import com.sprite.app.common.ui.Common;

public class ModifyPassWordActivity extends BaseActivity<ActivityModifyPassWordBinding> implements View.OnClickListener {


    private ModifyPassWordViewModel mModifyPassWordViewModel;
    int type;

    /**
     * Entry point; the mode travels as the "type" extra, which initExtra reads back.
     */
    public static void action(Context context, int type) {
        Intent intent = new Intent(context, ModifyPassWordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_pass_word;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // A missing extra defaults to 0, which selects change-password mode.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        mModifyPassWordViewModel = ViewModelFactory.provide(this, ModifyPassWordViewModel.class);
        binding.setViewModel(mModifyPassWordViewModel);
        binding.setListener(this);
        if (type == 1) {
            binding.topBar.setCenterText("找回密码");
            binding.etPhoneNumber.setEnabled(true);
        } else {
            binding.topBar.setCenterText("修改密码");
            binding.etPhoneNumber.setEnabled(false);
            // In change mode the phone comes from the stored account, so the disabled field can
            // still pass the phone check in ifing.
            mModifyPassWordViewModel.mPhone.set(AccountHelper.getMobile());
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_getcode2:
                if (TextUtils.isEmpty(mModifyPassWordViewModel.mPhone.get()) || !RegexUtils.isMobileExact(mModifyPassWordViewModel.mPhone.get())) {
                    Common.showToast("手机号码格式不正确");
                    return;
                }

                // Each click reaches this point, so the guard keeps a single success observer for
                // the screen's lifetime.
                if (!mModifyPassWordViewModel.codeLivedata.hasObservers()) {
                    mModifyPassWordViewModel.codeLivedata.observe(this, bean -> {
                        if (bean != null && bean.isSuccess()) {
                            Common.showToast("已发送验证码");
                            binding.tvGetcode2.startCountDown();
                        }
                    });
                }

                // Set again on each click: while the countdown ticks the button is unclickable and
                // shows the remaining time, and on finish its label and clickability come back.
                binding.tvGetcode2.setOnCountListener(new CountDownButton.OnCountListener() {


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
                // The request goes out after the observer is in place.
                mModifyPassWordViewModel.getcode2();
                break;
            case R.id.btn_confirm:
                ifing();
                break;
        }

    }

    /**
     * Checks run in the order phone, code, password and stop at the first failure with a single
     * toast; for example, a five-character password such as "abcde" fails the length check.
     */
    private void ifing() {
        if (TextUtils.isEmpty(mModifyPassWordViewModel.mPhone.get()) || !RegexUtils.isMobileExact(mModifyPassWordViewModel.mPhone.get())) {
            Common.showToast("手机号码格式不正确");
            return;
        }

        if (TextUtils.isEmpty(mModifyPassWordViewModel.mCode.get())) {
            Common.showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mModifyPassWordViewModel.mPassword.get()) || mModifyPassWordViewModel.mPassword.get().length() < 6) {
            Common.showToast("密码不能为空且至少为6位");
            return;
        }
        mModifyPassWordViewModel.modifyPassWord();
        if (!mModifyPassWordViewModel.mModifyPassWordLiveData.hasObservers()) {
            mModifyPassWordViewModel.mModifyPassWordLiveData.observe(this, bean -> {
                // Only a successful response shows the server message and closes the screen; any
                // other response leaves the user on the form.
                if (bean != null && bean.isSuccess()) {
                    Common.showToast(bean.getMessage());

                    finish();
                }
            });
        }
    }
}
