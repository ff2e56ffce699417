/*
 * Registration screen that checks the phone number, password and verification code and sends them
 * through RegisterViewModel. Requesting a code checks only the phone number, and a successful
 * response starts the countdown on tv_getcode, which keeps the button disabled until it ends.
 * Tapping register checks all three fields, shows a loading indicator and calls register(). The
 * registerLivedata observer hides the indicator and, if the response carries data, shows a success
 * toast and opens LoginActivity. Other buttons go to the login screen or the user agreement
 * screen.
 */
package com.brirevia.teacher.app.ui.account;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityRegisterBinding;
import com.nevermore.oceans.uits.content_check.ContentBody;
import com.nevermore.oceans.uits.content_check.ContentChecker;
import com.nevermore.oceans.uits.content_check.LengthCondition;
import com.nevermore.oceans.uits.content_check.NotEmptyCondition;
import com.nevermore.oceans.uits.content_check.PhoneNumCondition;
import com.nevermore.oceans.widget.CountDownButton;
import com.sprite.app.common.ui.Common;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> implements View.OnClickListener {
    private RegisterViewModel viewModel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListner(this);
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        binding.setViewModel(viewModel);

        // The span runs from index 9 to the length of the same literal, so the end stays right if
        // the text changes. The start offset must still be moved by hand.
        SpannableString spannableString = new SpannableString("继续操作即表示同意《示例科技信安校园使用协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, 9, "继续操作即表示同意《示例科技信安校园使用协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(android.graphics.Color.TRANSPARENT);
        binding.tvAgreement.setText(spannableString);

        bindObservers();
    }

    private void bindObservers(){
        viewModel.codeLivedata.observe(this, data -> {
            if (data != null && data.isSuccess()) {
                Common.showToast("已发送验证码");
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request leaves the button usable for another try.
                binding.tvGetcode.startCountDown();
            }
        });
        // onTick keeps the button unclickable for the whole countdown, and onFinish puts back its
        // label and clickability. This prevents repeat code requests while the countdown runs.
        binding.tvGetcode.setOnCountListener(new CountDownButton.OnCountListener() {
            @Override
            public void onTick(CountDownButton btn, String text) {
                btn.setText(text);
                btn.setClickable(false);
            }

            @Override
            public void onFinish(CountDownButton btn) {
                btn.setText("获取验证码");
                btn.setClickable(true);
            }
        });
        viewModel.checkCodeData.observe(this, data -> {
            if (data != null && data.isSuccess()) {
                viewModel.register();
            } else {
                dismissLoading();
            }
        });
        // Any response hides the loading indicator, and only a response carrying data counts as a
        // success here.
        viewModel.registerLivedata.observe(this, data -> {
            dismissLoading();
            if (data != null && data.getData() != null) {
                dismissLoading();
                Common.showToast("注册成功");
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_login:
            case R.id.tv_login:
                // If LoginActivity is already in the task, CLEAR_TOP closes the activities above
                // it, this one included, instead of stacking another copy on top.
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.register_help:
                break;
            case R.id.tv_getcode:
                ContentBody phoneBody = new ContentBody(getString(R.string.mobile), viewModel.mobile.get());
                // getCheckResult runs only the phone checks, so a code can be requested before the
                // password is filled in.
                boolean res = ContentChecker.getChecker(phoneBody).addCondition(new NotEmptyCondition(this)).addCondition(new PhoneNumCondition()).getCheckResult();
                if (res) {
                    viewModel.getCode();
                }
                break;
            case R.id.tv_register:
                ContentBody mobileBody = new ContentBody(getString(R.string.mobile), viewModel.mobile.get());
                ContentBody pwdBody = new ContentBody(getString(R.string.password), viewModel.password.get());
                ContentBody codeBody = new ContentBody(getString(R.string.verify_code), viewModel.code.get());
                // The code only has to be non-empty here, and whether it is correct is left to the
                // server. The phone and password rules match LoginActivity.
                boolean isPass = ContentChecker.getCheckMachine()
                        .putChecker(ContentChecker.getChecker(mobileBody).addCondition(new NotEmptyCondition(this)).addCondition(new PhoneNumCondition()))
                        .putChecker(ContentChecker.getChecker(pwdBody).addCondition(new NotEmptyCondition(this)).addCondition(new LengthCondition(6)))
                        .putChecker(ContentChecker.getChecker(codeBody).addCondition(new NotEmptyCondition(this)))
                        .checkAll();
                if (isPass) {
                    showLoading(getString(R.string.registering));
                    viewModel.register();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for focus on the title each time the screen resumes, so that an input field does
        // not hold it.
        binding.tvTitle.requestFocus();
    }
}
