/*
 * Confirmation dialog whose prompt and action name are chosen by the constructor's type, 0, 1 or
 * 2, and written into two separate text views. Any other type leaves both views empty. Confirm
 * notifies the listener and then dismisses, while cancel only dismisses. show() applies the same
 * full-width, transparent, centred and non-cancelable window setup as LocationSettingDialog.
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
import com.brirevia.teacher.app.databinding.DialogLocationTipsBinding;

public class LocationTipsDialog extends Dialog implements View.OnClickListener {

    private DialogLocationTipsBinding mBinding;
    private int type;

    /**
     * Public, so it can be assigned directly as well as through setOnClickSureListener; when null,
     * confirm only closes the dialog.
     */
    public OnClickSureListener mOnClickSureListener;

    public LocationTipsDialog(@NonNull Context context, int type) {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_location_tips, null);
        setContentView(view);
        mBinding = DataBindingUtil.bind(view);
        mBinding.setListener(this::onClick);
        this.type = type;
        // Start empty so a type outside 0 to 2 shows blank text in place of the layout's default
        // text.
        String tips = "";
        String value = "";
        // 0: restart device, 1: report current location, 2: power off device
        switch (type) {
            case 0:
                tips = "是否要让设备";
                value = "重启";
                break;
            case 1:
                tips = "是否要让设备回复";
                value = "当前定位";
                break;
            case 2:
                tips = "是否要让设备";
                value = "关机";
                break;
        }
        // The prompt and the action name go to separate views, so type 2 sets "是否要让设备" in one and
        // "关机" in the other.
        mBinding.tvMakeTips.setText(tips);
        mBinding.tvMakeName.setText(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mOnClickSureListener != null) {
                    // The listener runs while the dialog is still showing; dismiss follows whether
                    // or not a listener is set.
                    mOnClickSureListener.onSure();
                }
                dismiss();
                break;
        }

    }

    public void setOnClickSureListener(OnClickSureListener onClickSureListener) {
        mOnClickSureListener = onClickSureListener;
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
        // The back key cannot close it, so only the two buttons end the dialog.
        setCancelable(false);
    }

    public interface OnClickSureListener {
        void onSure();
    }

}
