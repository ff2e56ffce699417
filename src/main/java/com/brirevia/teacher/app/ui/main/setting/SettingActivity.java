/*
 * Runs the settings screen, which offers a push-notification toggle, links to account and web
 * pages, an update check, cache size display and clearing, and logout. A tap on the push row sends
 * the inverse of the stored notify flag through the SettingViewModel. The pushLiveData observer
 * then flips the stored flag, the push SDK state and the switch together once the reply succeeds.
 * The cache size is the proxy cache size plus the CacheManager total. It is shown in tvCache when
 * the screen starts and again after a clear.
 */
package com.brirevia.teacher.app.ui.main.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivitySettingBinding;
import com.brirevia.teacher.app.ui.WebViewActivity;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.utils.CacheManager;
import com.brirevia.teacher.app.utils.HttpProxyCacheServerUtil;
import com.brirevia.teacher.app.utils.Preferences;
import com.brirevia.teacher.app.utils.UMengUtils;
import com.brirevia.teacher.app.utils.Utils;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.handongkeji.autoupdata.CheckVersion;
import com.hwangjr.rxbus.RxBus;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.SPActionSheet;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {

    /**
     * Created in initView before anything reads it; the push toggle and logout go through it.
     */
    private SettingViewModel model;//ViewModel

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //初始化ViewModel
        model = ViewModelFactory.provide(this, SettingViewModel.class);
        //绑定Presenter
        binding.setListener(this);
        // The layout's model variable gets the activity itself, not the SettingViewModel.
        binding.setModel(this);
        //添加事件监听
        initListener();
        //设置缓存
        setHuanCun();
        //设置版本号
        binding.tvCode.setText(String.format("版本%s", CheckVersion.getVersionName(getActivity())));
        // The switch starts from the stored flag. Tapping tv_click does not move it; it only
        // changes after a successful reply in the observer below.
        if (AccountHelper.getNotifySetting()) {
            binding.switchView.setChecked(true);
        } else {
            binding.switchView.setChecked(false);
        }
        //消息推送数据监听
        model.pushLiveData.observe(this, bean -> {
            // The loading indicator is dismissed for every reply. A null or failed reply leaves the
            // stored flag and the switch as they were. The new value is the
            // inverse of the flag read at reply time, so the flag must not change between request
            // and reply.
            dismissLoading();
            if (bean == null || !bean.isSuccess()) {
                Common.showToast("设置失败");
            } else {
                // Example: the flag is false when a success arrives, so true is saved, push is
                // enabled, the switch is checked and "已开启" is shown.
                boolean notifySetting = AccountHelper.getNotifySetting();
                AccountHelper.saveNotifySetting(!notifySetting);
                if (!notifySetting) {
                    UMengUtils.enablePush();
                    binding.switchView.setChecked(true);
                    Common.showToast("已开启");
                } else {
                    UMengUtils.disablePush();
                    binding.switchView.setChecked(false);
                    Common.showToast("已关闭");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case is picked by the clicked view's id; an id not listed does nothing.
        switch (view.getId()) {
            case R.id.tv_click:
                // The sent value is the opposite of the current flag, so a stored true sends 0 and
                // a stored false sends 1. The flag itself is changed only in the observer once the
                // reply succeeds.
                if (AccountHelper.getNotifySetting()) {
                    showLoading("关闭中…");
                    //修改后为不接收
                    model.updatePush(0);
                } else {
                    showLoading("开启中…");
                    //修改后为接收
                    model.updatePush(1);
                }
                break;
            case R.id.rl_modify_phone_num:
                startActivity(new Intent(this, ModifyPhoneNumActivity.class));
                break;
            case R.id.rl_modify_password:
                ModifyPassWordActivity.action(getActivity(), 0);
                break;
            case R.id.rl_clear_cache:
                showDialog();
                break;
            case R.id.rl_update:
                // The update check gets a query string built from the current token, user id and a
                // fixed type of 2.
                CheckVersion.update(SettingActivity.this, true, "token=" + AccountHelper.getToken() + "&mid=" + AccountHelper.getUserId() + "&type=2");
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_function:
                WebViewActivity.action(getActivity(), "http://service.example/getHelpList?type=4&user_client=2");//功能介绍
                break;
            case R.id.rl_notices:
                WebViewActivity.action(getActivity(), "https://service.example/noticelist?user_type=2&user_client=2&token=" + AccountHelper.getToken());//通知
                break;
            case R.id.rl_help:
                WebViewActivity.action(getActivity(), "http://service.example/getHelpList?type=2&user_client=2");//使用帮助
                break;
            case R.id.btn_exit:
                // The sheet has two items. The first is a grey hint whose click does nothing, and
                // the second, in red, performs the logout; a touch outside the menu cancels it.
                SPActionSheet.create(getActivity())
                        .addItem("退出后不会删除任何历史数据", Color.parseColor("#999999"), true, new SPActionSheet.MenuItemClickListener() {
                            @Override
                            public void onItemClick() {

                            }
                        })
                        .addItem("退出登录", Color.parseColor("#fd493a"), false, new SPActionSheet.MenuItemClickListener() {
                            @Override
                            public void onItemClick() {
                                //退出登录
                                model.removePushToken();//解除消息推送设备绑定
                                AccountHelper.logout();
                                AudioPlayerService.stop(SettingActivity.this.getActivity());
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                finish();
                                RxBus.get().post("tag_logout", "");
                            }
                        })
                        .setCancelableOnTouchMenuOutside(true).show();
                break;
        }
    }

    //设置缓存
    private void setHuanCun() {
        //获取当前缓存
        String huanCun = "";
        try {
            // If the size lookup or formatting throws, the stack trace is printed and the label is
            // set to an empty string.
            huanCun = CacheManager.getFormatSize(HttpProxyCacheServerUtil.getInstance().getCacheSize() + CacheManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示缓存
        binding.tvCache.setText(huanCun);
    }

    //清理弹窗
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The view is inflated without a parent and is installed as the dialog's content further
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_cache_item, null);
        TextView tv_sure = view.findViewById(R.id.tv_ok);
        TextView tv_no_sure = view.findViewById(R.id.tv_cancel);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        String huanCun = "";
        //在这里赋值给缓存
        try {
            huanCun = CacheManager.getFormatSize(HttpProxyCacheServerUtil.getInstance().getCacheSize() + CacheManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message repeats the same size sum as setHuanCun, so it matches the size shown on the
        // screen.
        tvMessage.setText("目前缓存" + huanCun);
        Dialog dialog = builder.create();
        dialog.show();
        // This is done after show(), once the dialog has built its window, so the custom view
        // replaces the default content. The window is then made transparent and sized to 350 by
        // 250 dp, converted to pixels.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = Utils.dip2px(this, 250);
        layoutParams.width = Utils.dip2px(this, 350);
        window.setAttributes(layoutParams);
        tv_sure.setOnClickListener(v -> {
            dialog.dismiss();
            //清除缓存版本号
            Preferences.clearByKey("VERSION_CODE");
            HttpProxyCacheServerUtil.getInstance().clearCache();
            CacheManager.clearAllCache(this);
            String huanCun1 = "";
            //在这里赋值给缓存
            try {
                huanCun1 = CacheManager.getFormatSize(HttpProxyCacheServerUtil.getInstance().getCacheSize() + CacheManager.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvCache.setText(huanCun1);
            Common.showToast("清除成功");
        });
        tv_no_sure.setOnClickListener(v -> dialog.dismiss());
    }

}
