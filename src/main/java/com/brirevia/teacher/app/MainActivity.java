package com.brirevia.teacher.app;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.NoticesBean;
import com.brirevia.teacher.app.databinding.ActivityMainBinding;
import com.brirevia.teacher.app.fragment.ClassFragment;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.fragment.MineFragment;
import com.brirevia.teacher.app.ui.main.NoticesDialog;
import com.brirevia.teacher.app.utils.BadgeUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.handongkeji.autoupdata.CheckVersion;
import com.handongkeji.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.nevermore.oceans.uits.CleanLeakUtils;
import com.nevermore.oceans.widget.BottomTabLayout;
import com.sprite.app.common.ui.Common;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    MainViewModel viewModel;

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MainViewModel(new MainFragmentAdapter(getSupportFragmentManager()));
            }
        }).get(MainViewModel.class);
        // The view model outlives a re-created screen; its pager needs this screen's fragment manager.
        viewModel.adapter = new MainFragmentAdapter(getSupportFragmentManager());
        binding.container.setOffscreenPageLimit(3);
        binding.container.setAdapter(viewModel.adapter);
        binding.bottomTab.setUpWithViewPager(binding.container);
        binding.bottomTab.setOnItemTabClickListener(new BottomTabLayout.OnItemTabClickListener() {
            @Override
            public boolean onItemTabClick(int position, View view) {
                ClassFragment.newInstance().onResume();
                MineFragment.newInstance().onResume();
                if (position == 0) {
                    ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0).transparentStatusBar().navigationBarColor(R.color.black).init();
                } else {
                    ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0).statusBarColor(R.color.white).navigationBarColor(R.color.black).init();
                }
                return false;
            }

            @Override
            public void onItemTabDoubleClick(int position, View view) {
                if (position == 1) {
                    ClassFragment.newInstance().tabIconDoubleClick();
                }
            }
        });

        CheckVersion.checkUrl = BuildConfig.SERVER_URL + "getVersion";
        CheckVersion.update(this, false,
                new StringBuffer().append("token=").append(AccountHelper.getToken()).
                        append("&mid=").
                        append(AccountHelper.getUserId()).append("&type=2").toString());

        viewModel.uploadPushToken();

        viewModel.allLeaveMessageLiveData.observe(this, bean -> {
            if (bean != null && bean.isSuccess() &&
                    bean.getData() != null) {
                onChatUnRead(bean.getData().num);
            }
        });

        viewModel.getNewNotice();
        viewModel.getNewNoticeLiveData.observe(this
                , bean -> {
                    if (bean != null && bean.isSuccess()) {
                        NoticesBean noticesBean = bean.getData();
                        if (noticesBean != null && noticesBean.is_show == 1) {
                            NoticesDialog.newInstance(noticesBean).show(getSupportFragmentManager());
                            // Shown once: the dialog comes back by itself with a re-created screen, which
                            // would otherwise get this answer again from the kept view model.
                            viewModel.getNewNoticeLiveData.setValue(null);
                        }
                    }
                });
    }

    @Subscribe(tags = {@Tag("TAG_GET_MAIN_TAB_CHAT_UNREAD")}, thread = EventThread.MAIN_THREAD)
    public void getChatUnRead(String msg) {
        viewModel.getLeaveMessageCount();
    }

    @Override
    public boolean isDoubleClick(MotionEvent ev) {
        if (Common.isTouchView(binding.bottomTab, ev))
            return false;
        return super.isDoubleClick(ev);
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @Subscribe(tags = {@Tag("tag_login")}, thread = EventThread.MAIN_THREAD)
    public void loginSuccess(String msg) {
        binding.container.setCurrentItem(0);
        binding.bottomTab.selectItem(0);
    }

    @Subscribe(tags = {@Tag("tag_logout")}, thread = EventThread.MAIN_THREAD)
    public void logout(String msg) {
        finish();
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<Object, Object> map = new HashMap<>();
        map.put("requestCode", requestCode);
        map.put("resultCode", resultCode);
        map.put("data", data);
        RxBus.get().post("TAG_PHOTO_BACK", map);
    }

    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    public void onChatUnRead(int unReadCount) {
        binding.bottomTabViewClass.setCount(unReadCount);
    }

    public void changeLauncherBadge(int nums) {
        SPUtils sp = SPUtils.getDefaultSP(this);
        sp.edit().putInt("notify_count", nums).apply();
        BadgeUtil.setBadgeCount(this, nums, R.drawable.logo2);
    }

    @Override
    public void resultData() {
        super.resultData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CleanLeakUtils.fixInputMethodManagerLeak(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        RxBus.get().post("TAG_GET_MAIN_TAB_CHAT_UNREAD", "TAG_GET_MAIN_TAB_CHAT_UNREAD");
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (binding.container.getCurrentItem() == 0) {
                ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0).transparentStatusBar().navigationBarColor(R.color.black).init();
            } else {
                ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0).statusBarColor(R.color.white).navigationBarColor(R.color.black).init();
            }
        });
    }

    public static String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    public static Bitmap stringtoBitmap(String st) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class MainFragmentAdapter extends FragmentPagerAdapter {

        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MainFragment.newInstance();
                case 1:
                    return ClassFragment.newInstance();
                case 2:
                    return MineFragment.newInstance();
            }
            throw new RuntimeException();
        }

    }
}
