/* Stand-in for the maker's com.sprite.app.common.ui.dialog.BaseDialog: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog fragment whose content is the layout named by {@link #setUpLayoutId()}; once it is
 * inflated, {@link #convertView} binds it. The dialog is centred, or sits at the bottom at full
 * width when {@link #setShowBottom} is set. The layout's own size, margins and gravity are kept.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Receives taps on a dialog's button together with the dialog.
     */
    public interface OnClickListener {
        void onClick(BaseDialog dialog);
    }

    private boolean showBottom;
    private boolean outCancel = true;
    private boolean backPressEnable = true;
    private DialogInterface.OnDismissListener onDismissListener;

    public BaseDialog() {
    }

    /**
     * The layout resource of the dialog's content.
     */
    public abstract int setUpLayoutId();

    /**
     * Binds the inflated content.
     */
    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    /**
     * Builds the content; by default inflates {@link #setUpLayoutId()} into the given parent.
     */
    View createContent(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(setUpLayoutId(), parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = createContent(inflater, frame);
        FrameLayout.LayoutParams lp = content.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) content.getLayoutParams()
                : new FrameLayout.LayoutParams(content.getLayoutParams() != null ? content.getLayoutParams()
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (lp.gravity == -1) {
            lp.gravity = showBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        }
        // Taps on the content stay there; taps on the space beside it count as outside.
        content.setClickable(true);
        frame.addView(content, lp);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outCancel && isCancelable()) {
                    dismiss();
                }
            }
        });
        convertView(new ViewHolder(content), this);
        return frame;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(outCancel);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && !backPressEnable;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.5f;
            params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
            if (showBottom) {
                params.windowAnimations = android.R.style.Animation_InputMethod;
            }
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Whether the dialog sits at the bottom at full width (true) or in the centre.
     */
    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Whether a tap outside the content closes the dialog.
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * Whether the back key closes the dialog.
     */
    public BaseDialog setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    /**
     * Told when the dialog goes away, however it was closed.
     */
    public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Shows the dialog with a fresh tag.
     */
    public BaseDialog show(FragmentManager manager) {
        String tag = getClass().getName() + System.currentTimeMillis();
        if (manager.isStateSaved()) {
            // After the screen saved its state a plain show would throw; the dialog is added anyway.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
        return this;
    }
}
