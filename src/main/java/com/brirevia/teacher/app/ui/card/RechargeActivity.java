/*
 * Recharge screen where the amount is built in tvRechargeMoney, either from the preset keys or
 * from a digit keypad, all routed through onClick. initView must run first, since it creates
 * mViewModel, hands it to the layout and registers this activity as the click listener. Tapping
 * the top bar's right button reads rechangrMoney from the view model. If it is non-empty, it opens
 * PayDialog with that amount, and the dialog's status callback picks one of three payment
 * handlers.
 */
package com.brirevia.teacher.app.ui.card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityRechargeBinding;
import com.brirevia.teacher.app.dialog.PayDialog;
import com.brirevia.teacher.app.ui.card.viewmodel.RechargeViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.sprite.app.common.ui.Common;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> implements View.OnClickListener {

    private RechargeViewModel mViewModel;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The view model is created before binding.setViewModel and before the top bar callback is
        // set, so neither can see a null mViewModel.
        mViewModel = ViewModelFactory.provide(this, RechargeViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setListener(this);

        // The amount is read when the button is tapped, not when the screen opens, so PayDialog
        // shows whatever rechangrMoney holds at that moment; TextUtils.isEmpty treats both null
        // and "" as no amount.
        binding.topBar.setOnRightClickListener(v -> {
            if (!TextUtils.isEmpty(mViewModel.rechangrMoney.get())) {
                Common.showToast("充值金额 "+ mViewModel.rechangrMoney.get());
                PayDialog dialog = new PayDialog();
                dialog.setMoney(mViewModel.rechangrMoney.get());
                // Status 0 goes to weixinPay, 1 to aliPay and 2 to unionPay; any other value falls
                // through the switch and does nothing.
                dialog.setCallback(status -> {
                    switch (status) {
                        case 0:
                            weixinPay();
                            break;
                        case 1:
                            aliPay();
                            break;
                        case 2:
                            unionPay();
                            break;
                    }
                });
                dialog.show(getSupportFragmentManager());
            } else {
                Common.showToast("请选择或者输入充值金额");
            }
        });
    }

    private void aliPay() {
        Common.showToast("支付宝支付");
    }

    private void weixinPay() {
        Common.showToast("微信支付");
    }

    private void unionPay() {
        Common.showToast("银联支付");
        // The inflated view has no parent because it becomes the content of a standalone Toast.
        // This custom toast is shown in addition to the text toast from Common.showToast above.
        View toastView = getLayoutInflater().inflate(R.layout.custom_pay_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Shared handler for every keypad button, dispatched on view id. Preset keys overwrite the
     * whole field. Digit keys replace the current selection, or insert at the caret when nothing
     * is selected: with "12" and the caret between 1 and 2, key 5 gives "152", while with all of
     * "12" selected, key 3 gives "3".
     */
    @Override
    public void onClick(View v) {
        // The caret and selection are captured once before the switch, so every branch edits
        // relative to where they stood at the tap.
        Editable text = binding.tvRechargeMoney.getText();
        int start = binding.tvRechargeMoney.getSelectionStart();
        int end = binding.tvRechargeMoney.getSelectionEnd();
        switch (v.getId()) {
            case R.id.tv_key_select_1:
                text.replace(0,text.length(),"10");
                break;
            case R.id.tv_key_select_2:
                text.replace(0,text.length(),"20");
                break;
            case R.id.tv_key_select_3:
                text.replace(0,text.length(),"50");
                break;
            case R.id.tv_key_1:
                text.replace(start, end,"1");
                break;
            case R.id.tv_key_2:
                text.replace(start, end,"2");
                break;
            case R.id.tv_key_3:
                text.replace(start, end,"3");
                break;
            case R.id.tv_key_4:
                text.replace(start, end,"4");
                break;
            case R.id.tv_key_5:
                text.replace(start, end,"5");
                break;
            case R.id.tv_key_6:
                text.replace(start, end,"6");
                break;
            case R.id.tv_key_7:
                text.replace(start, end,"7");
                break;
            case R.id.tv_key_8:
                text.replace(start, end,"8");
                break;
            case R.id.tv_key_9:
                text.replace(start, end,"9");
                break;
            // The blank key has an id only so it is handled here; it changes nothing.
            case R.id.tv_key_empty:
                break;
            case R.id.tv_key_0:
                // A zero is refused only while the field is empty, so the amount cannot start as
                // "0" from a blank field.
                if (text == null || text.length() <= 0)
                    return;
                text.replace(start, end,"0");
                break;
            case R.id.tv_key_del:
                if (text == null || text.length() <= 0)
                    return;
                // With a collapsed caret, one character before it is removed, e.g. "123" with the
                // caret at 3 becomes "12". With a selection, the whole range is removed instead.
                if (start == end) {
                    // nothing to delete before the cursor at position 0
                    if (start > 0) {
                        text.delete(start - 1, start);
                    }
                } else {
                    text.delete(start, end);
                }
                break;
        }
    }
}
