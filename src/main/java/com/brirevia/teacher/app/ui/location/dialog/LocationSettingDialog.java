/*
 * Title-less dialog that collects one phone number and hands it to a listener after two checks.
 * The constructor inflates and binds the layout, sets the title and routes the cancel and confirm
 * clicks to onClick. On confirm, empty input or fewer than three characters shows a toast;
 * otherwise result gets the raw text. The dialog does not dismiss itself after a valid result, so
 * the listener or caller must close it. show() widens the window, clears its background and turns
 * off back-key cancel each time it is shown.
 */
package com.brirevia.teacher.app.ui.location.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.databinding.DialogLocationSettingBinding;
import com.blankj.utilcode.util.StringUtils;
import com.sprite.app.common.ui.Common;

public class LocationSettingDialog extends Dialog implements View.OnClickListener {

    private DialogLocationSettingBinding mBinding;

    private onResultListener mOnResultListener;

    public LocationSettingDialog(@NonNull Context context, String title) {
        super(context);
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_location_setting, null);
        setContentView(view);
        mBinding = DataBindingUtil.bind(view);
        mBinding.setListener(this::onClick);
        mBinding.tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                String content = mBinding.etContent.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    Common.showToast("请输入手机号！");
                    return;
                } else if (content.length() < 3) {
                    Common.showToast("请输入正确格式的电话！");
                    return;
                }
                if (mOnResultListener != null) {
                    mOnResultListener.result(content);
                }
                // No dismiss here, so after a valid number the dialog stays on screen until
                // someone closes it.
                break;
        }
    }

    public void setOnResultListener(onResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(20, 0, 20, 0);
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.getWindow().setWindowAnimations(R.style.AnimBottom);
        this.getWindow().setGravity(Gravity.CENTER);
        // Applied on every show, so the back key never closes this dialog; only the cancel button
        // or the caller can.
        setCancelable(false);
    }

    public interface onResultListener {
        void result(String content);
    }
}
