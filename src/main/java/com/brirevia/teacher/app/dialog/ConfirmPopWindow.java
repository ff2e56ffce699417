/*
 * Shows a full-width popup holding a text field and a confirm button, and passes the typed text to
 * a ConfirmListener. The constructor inflates the layout and then sets up the window. That setup
 * dims the host activity to alpha 0.8 straight away, and the dismiss listener restores full
 * opacity. setContent can prefill the field, and the popup is placed under an anchor view with
 * showAtBottom.
 */
package com.brirevia.teacher.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brirevia.teacher.app.R;
import com.sprite.app.common.ui.Common;

public class ConfirmPopWindow extends PopupWindow implements View.OnClickListener {
    private Context context;

    /**
     * The context must be an Activity, because initWindow casts it to change the activity window's
     * alpha.
     */
    public ConfirmPopWindow(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    private void initWindow() {
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // The dimming happens when the popup is constructed, not when it is shown; the dismiss
        // listener sets it back to 1.
        backgroundAlpha((Activity) context, 0.8f);  //0.0-1.0
        setOnDismissListener(() -> backgroundAlpha((Activity) context, 1f));
    }

    private View tvDelete;

    private EditText tvEdit;

    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.class_table_popwindow, null);
        tvEdit = view.findViewById(R.id.et_input);
        tvDelete = view.findViewById(R.id.tv_queren);
        tvDelete.setOnClickListener(this);
        setContentView(view);
        initWindow();
    }


    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND each time it is
     * called.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_queren:
                if (confirmListener != null) {
                    // With no listener set the button does nothing; empty input keeps the popup
                    // open with a toast; otherwise the popup is dismissed before the listener
                    // receives the text.
                    if (!TextUtils.isEmpty(tvEdit.getText().toString())) {
                        dismiss();
                        confirmListener.confirm(tvEdit.getText().toString());
                    } else {
                        Common.showToast("请输入内容");
                    }
                }
                break;
        }
    }

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setContent(String content) {
        tvEdit.setText(content);
    }

    public void showAtBottom(View anchor) {
        showAsDropDown(anchor, Math.abs((anchor.getWidth() - getWidth()) / 2), 10);

        showAsDropDown(anchor, 0, 10);
    }


    public interface ConfirmListener {
        public void confirm(String content);
    }
}
