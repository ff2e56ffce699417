/*
 * Splash screen that fades its layout in over 1.2 seconds and then decides where to go. Without a
 * network, or before the privacy agreement is accepted, it goes straight to main or login.
 * Otherwise it asks SplashViewModel for guide images, and its observer either opens GuideActivity
 * with them or falls back to main or login. Back presses and swipe-back are disabled, so the
 * screen is left only through one of these paths.
 */
package com.brirevia.teacher.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.AdImgBean;
import com.brirevia.teacher.app.databinding.ActivitySplashBinding;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.brirevia.teacher.app.utils.NetworkDetector;
import com.brirevia.teacher.app.utils.Preferences;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.handongkeji.autoupdata.CheckVersion;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {


    SplashViewModel viewModel;

    private void switchPage() {
        if (!NetworkDetector.isNetworkAvailable(this)||!MyApp.getInstance().isCheckedAgreementAndPolicy()) {
            enterMain();
            return;
        }

        // ctype is 0 when the saved GUIDE_VERSION differs from the installed version code and 1
        // when they match; for example, saved 5 with installed 6 sends 0, and saved 6 sends 1.
        int ctype = Preferences.getInt("GUIDE_VERSION") != CheckVersion.getVersionCode(getActivity()) ? 0 : 1;
        viewModel.getAdImg(ctype, CheckVersion.getVersionCode(getActivity()));
    }

    /**
     * 进入引导页
     */
    private void enterGuide(ArrayList<AdImgBean> bean, int coverTimeout) {
        GuideActivity.action(this, bean, coverTimeout);
        finish();
    }

    /**
     * Logged-in users go to MainActivity and all others to LoginActivity; the splash finishes
     * either way, so back cannot return to it.
     */
    private void enterMain() {
        Intent intent;
        if (AccountHelper.isLogin()) intent = new Intent(this, MainActivity.class);
        else intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .init();

        viewModel = ViewModelFactory.provide(this, SplashViewModel.class);
        binding.setViewModel(viewModel);

        // Fades the root from 10% to full opacity over 1200 ms; switchPage runs only in
        // onAnimationEnd, so the network check and request start after the fade.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.getRoot(), View.ALPHA, 0.1f, 1f).setDuration(1200);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                switchPage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        alpha.start();

        viewModel.responseBean.observe(this, bean -> {
            // The guide opens only for a successful response with at least one image, using
            // cover_timeout from extend. Saving the version code afterwards makes the next start
            // on this version send ctype 1. A null, failed or empty response goes to enterMain
            // instead.
            if (bean != null && bean.isSuccess() && bean.getData().size() > 0) {
                enterGuide(bean.getData(), bean.extend.cover_timeout);
                // 保存绑定版本号
                Preferences.saveInt("GUIDE_VERSION", CheckVersion.getVersionCode(getActivity()));
            } else {
                enterMain();
            }
        });
    }

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    /**
     * Empty on purpose, so back does nothing while the splash decides where to go.
     */
    @Override
    public void onBackPressed() {
    }
}
