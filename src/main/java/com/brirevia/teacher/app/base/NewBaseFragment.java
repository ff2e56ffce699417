/*
 * Gives data-bound fragments a shared setup. onCreateView inflates getLayoutRes() into binding
 * without attaching it, and onViewCreated then calls initView, initListener and resultData in that
 * order, optionally registers on RxBus and only then fetches the input method manager.
 * onDestroyView undoes the bus registration, and one QMUI loading dialog is kept in tipDialog.
 */
package com.brirevia.teacher.app.base;

import android.app.Activity;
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

import com.blankj.utilcode.util.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class NewBaseFragment<T extends ViewDataBinding> extends Fragment implements DataBindingProvider {

    protected T binding;
    private QMUITipDialog tipDialog;

    public void dismissLoading() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    public void hideSoftKeyBoard() {

        im.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);

    }

    public void initListener() {

    }
    /**
     * Assigned at the end of onViewCreated, so it is still null during initView, initListener and
     * resultData on the first view creation; hideSoftKeyBoard depends on it.
     */
    protected InputMethodManager im;

    private boolean is500;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScreenUtils.cancelAdaptScreen(getActivity());
         // attachToRoot is false because the fragment manager adds the returned root to the
         // container itself.
         binding= DataBindingUtil.inflate(inflater,getLayoutRes(),container,false);
         return  binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in onViewCreated, so the pair follows the view, not the fragment;
        // registerBus() must give the same answer at both points.
        if(registerBus()){
            RxBus.get().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        resultData();
        if(registerBus()){
            RxBus.get().register(this);
        }
        im = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    protected boolean registerBus(){
        return  false;
    }
    @Override
    public void resultData(){

    }

    public boolean isIs500() {
        return is500;
    }

    public void setIs500(boolean is500) {
        this.is500 = is500;
    }

    public void showLoading(CharSequence loadingText) {
        dismissLoading();
        // getActivity() is null while the fragment is detached, so call this only when attached.
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setTipWord(loadingText)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(true);
        tipDialog.show();
    }


}
