/*
 * Shows the watch's battery level in a small centred dialog built in code: a title, a BatteryView
 * filled to the level, the percentage text and a confirm label that closes it. The constructor
 * builds the content. show then sets the window to 280 dp wide, makes its background transparent
 * so only the rounded white panel is visible, and centres it. Tapping outside the dialog also
 * closes it.
 */
package com.brirevia.teacher.app.ui.location.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.widget.BatteryView;
import com.sprite.app.common.ui.Common;

/**
 * 设备电量
 * Shows the watch's remaining battery as a battery and a percentage. Built in code.
 */
public class RootPowerDialog extends Dialog {

    /**
     * @param battery 剩余电量，0-100
     */
    public RootPowerDialog(@NonNull Context context, int battery) {
        super(context);
        // The no-title feature has to be requested before setContentView, which the constructor
        // calls last; asking for it later throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int pad = Common.dip2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // There is no bottom padding, so the confirm label sits on the panel's bottom edge.
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Common.dip2px(context, 8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("设备电量");
        title.setTextColor(context.getResources().getColor(R.color.color_333333));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        BatteryView batteryView = new BatteryView(context);
        // The same value goes unchanged to the drawing and to the text; 45 shows as 剩余电量45%.
        batteryView.setPower(battery);
        LinearLayout.LayoutParams batteryParams = new LinearLayout.LayoutParams(
                Common.dip2px(context, 96), Common.dip2px(context, 40));
        batteryParams.topMargin = pad;
        root.addView(batteryView, batteryParams);

        TextView value = new TextView(context);
        value.setText("剩余电量" + battery + "%");
        value.setTextColor(context.getResources().getColor(R.color.color_666666));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.topMargin = Common.dip2px(context, 10);
        root.addView(value, valueParams);

        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setTextColor(context.getResources().getColor(R.color.color_F5821F));
        sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sure.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams sureParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Common.dip2px(context, 48));
        // The top margin equals the 20 dp padding and sets the label apart from the text.
        sureParams.topMargin = pad;
        root.addView(sure, sureParams);

        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // The window's size and background are set after super.show.
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = Common.dip2px(getContext(), 280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        // The fully transparent window background leaves only the GradientDrawable visible, so its
        // 8 dp rounded corners show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.getWindow().setGravity(Gravity.CENTER);
    }
}
