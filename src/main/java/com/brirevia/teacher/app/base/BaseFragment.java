/*
 * Base for data-binding fragments. onCreateView applies density adaptation and inflates the layout
 * into binding, and onViewCreated runs the subclass hooks initView, initListener, requestData and
 * resultData in that order. Like BaseActivity, it offers a single loading dialog and keyboard
 * helpers. When registerBus is true it registers with RxBus for each created view and unregisters
 * in onDestroyView.
 */
package com.brirevia.teacher.app.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sprite.app.common.ui.Common;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements DataBindingProvider {

    /**
     * Set in onViewCreated; the keyboard helpers depend on it, so they must only run after that.
     */
    protected InputMethodManager im;
    private QMUITipDialog tipDialog;
    protected T binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Adaptation targets the host activity and runs before inflation so the layout uses the
        // adapted density. Unlike BaseActivity, there is no cancel branch when is500 is false.
        if (is500()) {
            // 使用 Density 值在屏幕垂直方向适配
            ScreenUtils.adaptScreen4VerticalSlide(getActivity(), 500);
        }
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Obtained before initView so subclasses may use the keyboard helpers from their hooks.
        im = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(savedInstanceState);
        initListener();
        requestData();
        resultData();
        // Registered after all hooks have run. onDestroyView unregisters, so each created view
        // pairs with one registration.
        if (registerBus()) {
            RxBus.get().register(this);
        }
    }

    protected void requestData() {
    }

    @Override
    public void resultData() {
    }

    protected void initListener() {
    }

    /**
     * 显示软键盘
     */
    public void showSoftKeyBoard(EditText edt) {
        // SHOW_FORCED asks the input manager to show the keyboard even without an explicit user
        // request.
        im.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
    }


    public void showToast(String msg) {
        Common.showToast(msg);
    }

    public void showLoading(CharSequence message) {
        dismissLoading();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setTipWord(message)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(true);
        tipDialog.show();
    }

    public void showLoading() {
        showLoading("");
    }

    public void dismissLoading() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    protected boolean is500() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        if (registerBus()) {
            RxBus.get().unregister(this);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {

        im.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);
    }

    protected boolean registerBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips adaptation when the fragment has no host activity.
        if (getActivity() != null && is500()) {
            // 使用 Density 值在屏幕垂直方向适配
            ScreenUtils.adaptScreen4VerticalSlide(getActivity(), 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
