/*
 * Login screen that checks the phone number and password, makes login wait until the agreement is
 * accepted, and passes a successful result to the account layer. initView binds LoginViewModel and
 * observes its loginLiveData. It also restores saved credentials from the default shared
 * preferences, builds the clickable agreement links and may show a first-run agreement dialog.
 * Tapping login runs the field checks, then either shows the agreement dialog or calls
 * viewModel.login(). On success the observer stores the account, opens MainActivity, posts
 * "tag_login" on RxBus and finishes. Three ConfirmDialogs lead into each other, and declining the
 * first-run dialog leads to a second confirm that either finishes the activity or shows the first
 * dialog again.
 */
package com.brirevia.teacher.app.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.LoginBean;
import com.brirevia.teacher.app.databinding.ActivityLoginBinding;
import com.brirevia.teacher.app.ui.WebViewActivity;
import com.brirevia.teacher.app.ui.main.setting.ModifyPassWordActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.handongkeji.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.nevermore.oceans.uits.content_check.ContentBody;
import com.nevermore.oceans.uits.content_check.ContentChecker;
import com.nevermore.oceans.uits.content_check.LengthCondition;
import com.nevermore.oceans.uits.content_check.NotEmptyCondition;
import com.nevermore.oceans.uits.content_check.PhoneNumCondition;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.dialog.ConfirmDialog;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {
    private LoginViewModel viewModel;
    /**
     * Read from preferences in initView. When it is true, initView prefills the saved password and
     * every login attempt in onClick saves the password and the flag again.
     */
    private boolean isRememberPassword;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.setListner(this);
        viewModel = ViewModelFactory.provide(this, LoginViewModel.class);
        binding.setViewModel(viewModel);

        // Any value hides the loading indicator first. A response that is not null and not
        // successful shows its message as a toast, and a null value does nothing more.
        viewModel.loginLiveData.observe(this, data -> {
            dismissLoading();
            if (data != null && data.isSuccess()) {
                LoginBean login = data.getData();
                String token =  login.getToken();
                int userId  = login.getId();
                String schoolId = login.getSchool_id();
                String username = login.getUsername();
                hideSoftKeyBoard();
                // The phone number comes from the view model field the user typed, not from the
                // response, and the third argument is passed as an empty string.
                AccountHelper.login(token, viewModel.mobile.get(),"",
                        String.valueOf(userId),schoolId,username);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Every tag_login subscriber, this activity's onLoginSuccess included, receives
                // this post, and the next line also calls finish() directly.
                RxBus.get().post("tag_login", "");
                finish();
            } else if (data != null){
                Common.showToast(data.getMessage());
            }
        });

        // The first tick records acceptance on MyApp and starts the third-party SDK
        // initialisation. Later ticks do nothing here because the MyApp flag is already set, and
        // unticking (b false) never enters the branch.
        binding.cbSelect.setOnCheckedChangeListener((compoundButton, b) -> {
            if(!MyApp.getInstance().isCheckedAgreementAndPolicy() && b){
                MyApp.getInstance().checkedAgreementAndPolicy();
                MyApp.getInstance().initThirdSdk();
            }
        });

        // Prefills the phone number that the last login attempt saved, or an empty string if none
        // was saved.
        String phone = SPUtils.getDefaultSP(this).getString("LOGIN_PHONE","");
        viewModel.mobile.set(phone);
        isRememberPassword = SPUtils.getDefaultSP(this).getBoolean("REMEMBER_PASSWORD",false);
        // Only when the remember flag was stored is the saved password decoded back from the
        // Base64 form written in onClick and prefilled.
        if(isRememberPassword){
            String password = SPUtils.getDefaultSP(this).getString("LOGIN_PASSWORD","");
            password = new String(Base64.decode(password.getBytes(),Base64.DEFAULT));
            viewModel.password.set(password);
        }

        // The span offsets are fixed character positions in the tv_agreement text from the layout.
        // If that text or a translation of it changes, the offsets must move too, or the wrong
        // words become links. setSpan throws if the text gets shorter than an end offset. Each
        // link opens its page in WebViewActivity.
        SpannableString agreementSpannable = new SpannableString(binding.tvAgreement.getText());
        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showMobileService();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colours the link and turns off the underline that ClickableSpan draws by
                // default. The other spans in this class repeat this.
                ds.setColor(getResources().getColor(R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },7,17,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },20,24,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },27,31,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvAgreement.setText(agreementSpannable);
        // LinkMovementMethod sends taps on the TextView to the ClickableSpans. Without it the
        // spans are drawn but never receive clicks.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Called last so the dialog opens over a fully built screen. It returns at once once the
        // user has agreed.
        showFirstLoginAgreementAndPolicyDialog();
    }

    /**
     * The empty override makes the back key do nothing. Since swipeBackEnable also returns false,
     * the user cannot leave this screen by going back.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_login:
                ContentBody mobileBody = new ContentBody(getString(R.string.mobile), viewModel.mobile.get());
                ContentBody pwdBody = new ContentBody(getString(R.string.password), viewModel.password.get());
                // checkAll runs every checker that was added. The phone must be non-empty and pass
                // PhoneNumCondition, and the password must be non-empty and pass
                // LengthCondition(6). The exact rules and any error message come from those
                // library classes.
                boolean isPass = ContentChecker.getCheckMachine()
                        .putChecker(ContentChecker.getChecker(mobileBody).addCondition(new NotEmptyCondition(this)).addCondition(new PhoneNumCondition()))
                        .putChecker(ContentChecker.getChecker(pwdBody).addCondition(new NotEmptyCondition(this)).addCondition(new LengthCondition(6)))
                        .checkAll();

                if (isPass){
                    // Login stops here until the agreement box is ticked. The dialog's agree
                    // button ticks the box and clicks tv_login again, so this branch runs a second
                    // time and goes on.
                    if(!binding.cbSelect.isChecked()){
                        showAgreementAndPolicyDialog();
                        return;
                    }
                    showLoading(getString(R.string.logining));
                    // login() only starts the request. The phone number is saved right after,
                    // before the result arrives, so a failed attempt still replaces the stored
                    // number.
                    viewModel.login();
                    SPUtils.getDefaultSP(this).edit().putString("LOGIN_PHONE",viewModel.mobile.get()).apply();
                    if(isRememberPassword) {
                        SPUtils.getDefaultSP(this).edit().putString("LOGIN_PASSWORD", Base64.encodeToString(viewModel.password.get().getBytes(), Base64.DEFAULT)).apply();
                        SPUtils.getDefaultSP(this).edit().putBoolean("REMEMBER_PASSWORD", true).apply();
                    }
                }

                break;
            case R.id.tv_forget_pwd:
                ModifyPassWordActivity.action(getActivity(),1);
                break;
        }
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @Subscribe(tags = @Tag("tag_login"))
    public void onLoginSuccess(String s) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shown after the first-run dialog is declined. Cancel finishes the activity, and OK opens the
     * first-run dialog again. Back presses and taps outside are switched off, so one of the two
     * buttons must be chosen.
     */
    private void showConfirmAgreementAndPolicyDialog(){
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement_policy_confirm,null);
        SpannableString title = new SpannableString("您需要同意提供的内容才能继续使用安信校园");
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")),0,"您需要同意提供的内容才能继续使用安信校园".length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ConfirmDialog.newInstance(title,view).setCancelOnClickListener(dialog -> {
            dialog.dismiss();
            finish();
        }).setCancelText("仍不同意")
                .setCancelTextColor(getResources().getColor(R.color.color_999999))
                .setOkOnClickListener(dialog -> {
            dialog.dismiss();
            showFirstLoginAgreementAndPolicyDialog();
        }).setOkText("返回查看")
                .setOkTextColor(getResources().getColor(R.color.color_F5821F))
                .setBackPressEnable(false)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    //第一次登陆显示隐私协议
    @SuppressLint("NewApi")
    private void showFirstLoginAgreementAndPolicyDialog(){
        // The flag defaults to true, so the dialog appears each time this screen opens until the
        // user taps agree, which writes false. Declining never writes the flag.
        boolean firstLogin = SPUtils.getDefaultSP(this).getBoolean("firstLoginAgreementAndPolicy",true);
        if(!firstLogin){
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement_policy_first,null);
        TextView tvText = view.findViewById(R.id.text);
        SpannableString agreementSpannable = new SpannableString(tvText.getText());
        // These offsets index the text view in dialog_agreement_policy_first, and they must be
        // kept in step with that text just like the main screen's spans.
        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },26,32,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        agreementSpannable.setSpan(new ClickableSpan() {
            @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onClick(View view) {
                showPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },33,39,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the TextView from painting a coloured block over a link
        // while it is pressed.
        tvText.setHighlightColor(Color.TRANSPARENT);
        tvText.setText(agreementSpannable);

        SpannableString title = new SpannableString("温馨提示");
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")),0,"温馨提示".length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ConfirmDialog.newInstance(title,view)
                .setCancelOnClickListener(dialog -> {
                    dialog.dismiss();
                    showConfirmAgreementAndPolicyDialog();
                })
                .setCancelText("不同意")
                .setCancelTextColor(getResources().getColor(R.color.color_999999))
                .setOkOnClickListener(dialog -> {
                    dialog.dismiss();
                    SPUtils.getDefaultSP(getActivity()).edit().putBoolean("firstLoginAgreementAndPolicy",false).apply();
               }).setOkText("同意")
                .setOkTextColor(getResources().getColor(R.color.color_F5821F))
                .setBackPressEnable(false)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Shown when login is tapped with the box unticked. Cancel only closes the dialog. OK ticks
     * the box, which fires the cbSelect listener and may start SDK setup, then clicks tv_login so
     * onClick validates and logs in again.
     */
    private void showAgreementAndPolicyDialog(){
        View view = getLayoutInflater().inflate(R.layout.dialog_agreement_policy,null);
        TextView tvText = view.findViewById(R.id.text);
        SpannableString agreementSpannable = new SpannableString(tvText.getText());
        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showMobileService();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },26,36,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },39,43,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_F5821F));
                ds.setUnderlineText(false);
            }
        },46,50,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        tvText.setHighlightColor(Color.TRANSPARENT);
        tvText.setText(agreementSpannable);

        SpannableString title = new SpannableString("服务协议及隐私保护");
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")),0,"服务协议及隐私保护".length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ConfirmDialog.newInstance(title,view).setCancelOnClickListener(dialog -> dialog.dismiss())
                .setCancelText("不同意")
                .setCancelTextColor(getResources().getColor(R.color.color_999999))
                .setOkOnClickListener(dialog -> {
                    dialog.dismiss();
                    binding.cbSelect.setChecked(true);
                    binding.tvLogin.performClick();
                }).setOkText("同意")
                .setOkTextColor(getResources().getColor(R.color.color_F5821F))
                .setBackPressEnable(false)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * showMobileService, showAgreement and showPolicy each open a fixed page in WebViewActivity,
     * and they differ only in the type value of the query.
     */
    private void showMobileService(){
        WebViewActivity.action(getActivity(), "http://portal.example/getshowhtml?type=14&user_client=2");
    }

    private void showAgreement(){
        WebViewActivity.action(getActivity(), "http://portal.example/getshowhtml?type=8&user_client=2");
    }

    private void showPolicy(){
        WebViewActivity.action(getActivity(), "http://portal.example/getshowhtml?type=6&user_client=2");
    }
}
