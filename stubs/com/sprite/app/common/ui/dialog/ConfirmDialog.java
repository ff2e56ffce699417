/* Stand-in for the maker's com.sprite.app.common.ui.dialog.ConfirmDialog: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred card with a title, a message (text or a view) and two buttons, "取消" and "确定".
 * Its views are built in code. A button without a listener just closes the dialog.
 */
public class ConfirmDialog extends BaseDialog {

    CharSequence title;
    CharSequence message;
    private View messageView;
    private String okText = "确定";
    private String cancelText = "取消";
    private int okTextColor = Color.parseColor("#F5821F");
    private int cancelTextColor = Color.parseColor("#666666");
    private OnClickListener okListener;
    private OnClickListener cancelListener;
    /** False for the one-button variant. */
    boolean showCancel = true;

    public ConfirmDialog() {
    }

    public static ConfirmDialog newInstance(CharSequence title, CharSequence message) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    /**
     * A dialog whose message is the given view.
     */
    public static ConfirmDialog newInstance(CharSequence title, View messageView) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.messageView = messageView;
        return dialog;
    }

    public ConfirmDialog setOkText(String text) {
        this.okText = text;
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public ConfirmDialog setOkTextColor(int color) {
        this.okTextColor = color;
        return this;
    }

    public ConfirmDialog setCancelTextColor(int color) {
        this.cancelTextColor = color;
        return this;
    }

    public ConfirmDialog setOkOnClickListener(OnClickListener listener) {
        this.okListener = listener;
        return this;
    }

    public ConfirmDialog setCancelOnClickListener(OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return 0;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
    }

    @Override
    View createContent(LayoutInflater inflater, ViewGroup parent) {
        Context context = inflater.getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        card.setBackground(background);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.leftMargin = dp(context, 40);
        cardParams.rightMargin = dp(context, 40);
        card.setLayoutParams(cardParams);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(context, 20), dp(context, 22), dp(context, 20), dp(context, 22));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            body.addView(titleView);
        }
        View content = messageView;
        if (content == null && !TextUtils.isEmpty(message)) {
            TextView messageText = new TextView(context);
            messageText.setText(message);
            messageText.setTextSize(15);
            messageText.setTextColor(Color.parseColor("#666666"));
            messageText.setGravity(Gravity.CENTER);
            messageText.setLineSpacing(dp(context, 3), 1f);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            content = messageText;
        }
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (body.getChildCount() > 0) {
                params.topMargin = dp(context, 12);
            }
            body.addView(content, params);
        }
        card.addView(body);

        card.addView(line(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (showCancel) {
            buttons.addView(button(context, cancelText, cancelTextColor, cancelListener),
                    new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
            buttons.addView(line(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        buttons.addView(button(context, okText, okTextColor, okListener),
                new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        card.addView(buttons);
        return card;
    }

    private TextView button(Context context, String text, int color, final OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    private static View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
