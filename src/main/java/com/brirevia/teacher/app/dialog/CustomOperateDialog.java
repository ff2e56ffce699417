/*
 * Shows a bubble-style dialog with a text field and a confirm button and returns the typed text to
 * an OnClickCustomButtonListener. Content given to the constructor is prefilled. setClickListener
 * and setConfirmListener write the same field, so whichever is called last wins.
 */
package com.brirevia.teacher.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.blankj.utilcode.util.StringUtils;
import com.sprite.app.common.ui.Common;
import com.xujiaji.happybubble.BubbleDialog;

public class CustomOperateDialog extends BubbleDialog implements View.OnClickListener {
    private Context context;
    private ViewHolder mViewHolder;
    private OnClickCustomButtonListener onClickCustomButtonListener;

    /**
     * A null or empty content leaves the field blank, since StringUtils.isEmpty treats both as
     * empty.
     */
    public CustomOperateDialog(Context context, String content) {
        super(context);
        this.context = context;
        calBar(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_view, null);
        mViewHolder = new ViewHolder(view);

        addContentView(view);
        mViewHolder.tv_queren.setOnClickListener(this);
        getWindow();
        if (!StringUtils.isEmpty(content))
            mViewHolder.et_input.setText(content);

    }


    @Override
    public void onClick(View v) {
        // Nothing happens without a listener; empty input shows a toast and keeps the dialog open;
        // otherwise the dialog is dismissed and then the text is delivered.
        if (onClickCustomButtonListener != null) {
            if (!TextUtils.isEmpty(mViewHolder.et_input.getText().toString())) {
                dismiss();
                onClickCustomButtonListener.onClick(mViewHolder.et_input.getText().toString());
            } else {
                Common.showToast("请输入内容");
            }
        }
    }

    /**
     * 确认按钮的点击事件
     */
    public void setClickListener(OnClickCustomButtonListener onClickCustomButtonListener) {
        this.onClickCustomButtonListener = onClickCustomButtonListener;
    }

    public void setConfirmListener(OnClickCustomButtonListener onClickCustomButtonListener) {
        this.onClickCustomButtonListener = onClickCustomButtonListener;
    }

    public interface OnClickCustomButtonListener {
        public void onClick(String content);
    }

    /**
     * Holds the two views found in the inflated layout, so the click handler reads the field
     * without looking it up again.
     */
    private static class ViewHolder {

        public final EditText et_input;
        private final TextView tv_queren;

        public ViewHolder(View mMenuView) {
            tv_queren = (TextView) mMenuView.findViewById(R.id.tv_queren);
            et_input = (EditText) mMenuView.findViewById(R.id.et_input);
        }
    }
}
