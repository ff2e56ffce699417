/*
 * Reuses the layout of the time-and-duration dialog but hides its record-time title and pickers.
 * Only the duration wheel is left, filled from SelectTimeAndDurationDialog.DURATIONS with the
 * first entry selected. Both buttons only close the dialog. show makes it full width, pins it to
 * the bottom and gives it a transparent background.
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
import com.brirevia.teacher.app.databinding.DialogSelectTimeAndDurationBinding;

/**
 * 录音：选择录音时长
 * The duration wheel of the timed-recording dialog, without its time pickers.
 */
public class SelectDurationDialog extends Dialog {

    private DialogSelectTimeAndDurationBinding mBinding;

    public SelectDurationDialog(@NonNull Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_and_duration, null);
        setContentView(view);
        // Binds to the view that is already inflated, so the content view and the binding use the
        // same views.
        mBinding = DataBindingUtil.bind(view);
        mBinding.tvRecordTime.setVisibility(View.GONE);
        mBinding.llRecordTime.setVisibility(View.GONE);
        // Index 0 selects the first entry, the shortest duration in the list.
        mBinding.wheelDuration.setItems(SelectTimeAndDurationDialog.DURATIONS, 0);
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        mBinding.tvSure.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.getWindow().setWindowAnimations(R.style.AnimBottom);
        // Bottom gravity together with the full width set above places the dialog as a sheet along
        // the bottom of the screen.
        this.getWindow().setGravity(Gravity.BOTTOM);
    }
}
