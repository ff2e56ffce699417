/*
 * Builds its view in code each time the view is created: an optional package name, the amount, a
 * radio group of payment methods and a confirm button. The setters only store values, so they take
 * effect only if called before the view is created. Each radio button's id is its index in
 * PAY_NAMES plus one. On confirm the checked id minus one is what onPay() receives.
 */
package com.brirevia.teacher.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Bottom sheet that shows the amount (and the package name, when set) and lets the user pick how
 * to pay: 0 微信支付, 1 支付宝支付, 2 银联支付. "确认支付" closes it and hands the choice to the
 * callback; the paying itself is the host's work.
 */
public class PayDialog extends BottomSheetDialogFragment {

    /** Told the chosen pay type: 0 WeChat, 1 Alipay, 2 UnionPay. */
    public interface Callback {
        void onPay(int payType);
    }

    /**
     * The index in this array is the pay type passed to onPay().
     */
    private static final String[] PAY_NAMES = {"微信支付", "支付宝支付", "银联支付"};

    private Callback callback;
    private String money;
    private String taocanName;
    /**
     * All three methods are offered unless this is turned off.
     */
    private boolean showYinling = true;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shown as given after the ¥ sign, with no formatting.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    /** Name of the package being bought, shown above the amount. */
    public void setTaocanName(String taocanName) {
        this.taocanName = taocanName;
    }

    /** Whether 银联支付 is offered. */
    public void setShowYinling(boolean showYinling) {
        this.showYinling = showYinling;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));

        // A null or empty name leaves out the name line entirely.
        if (!TextUtils.isEmpty(taocanName)) {
            TextView nameText = new TextView(context);
            nameText.setText(taocanName);
            nameText.setTextSize(15);
            nameText.setTextColor(Color.parseColor("#666666"));
            nameText.setGravity(Gravity.CENTER);
            root.addView(nameText);
        }
        TextView moneyText = new TextView(context);
        // A null amount shows only the currency sign.
        moneyText.setText("¥" + (money == null ? "" : money));
        moneyText.setTextSize(28);
        moneyText.setTextColor(Color.parseColor("#333333"));
        moneyText.setGravity(Gravity.CENTER);
        moneyText.setPadding(0, dp(8), 0, dp(16));
        root.addView(moneyText);

        RadioGroup payGroup = new RadioGroup(context);
        for (int i = 0; i < PAY_NAMES.length; i++) {
            // Only the last entry can be skipped, so the ids of the remaining buttons, 1 and 2,
            // still map to types 0 and 1.
            if (i == 2 && !showYinling) {
                continue;
            }
            RadioButton button = new RadioButton(context);
            // The id is the index plus one, so no button has id 0: 支付宝支付 at index 1 gets id 2,
            // which becomes type 1 on confirm.
            button.setId(i + 1);
            button.setText(PAY_NAMES[i]);
            button.setTextSize(16);
            payGroup.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        // Starts with 微信支付 (id 1) checked, so onPay() receives 0 unless the user picks another
        // method.
        payGroup.check(1);
        root.addView(payGroup);

        TextView payButton = new TextView(context);
        payButton.setText("确认支付");
        payButton.setTextSize(16);
        payButton.setTextColor(Color.WHITE);
        payButton.setBackgroundColor(Color.parseColor("#F5821F"));
        payButton.setGravity(Gravity.CENTER);
        payButton.setOnClickListener(v -> {
            // The sheet closes before the callback runs.
            dismiss();
            if (callback != null) {
                // Button ids are the pay type plus one.
                callback.onPay(payGroup.getCheckedRadioButtonId() - 1);
            }
        });
        // 44 dp tall, with a 16 dp gap above it.
        LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        payParams.topMargin = dp(16);
        root.addView(payButton, payParams);
        return root;
    }

    /**
     * Density conversion rounded to the nearest pixel: at density 2, 16 dp gives 32.5, truncated
     * to 32.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
