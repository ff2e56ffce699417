/* Stand-in for nevermore oceans' BaseNiceDialog: a small working replacement written from the app's calls. */
package com.nevermore.oceans.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A DialogFragment whose content is a layout resource. Subclasses fill in the views in
 * {@link #convertView}. The dialog can sit at the bottom of the screen and take a given width.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private static final String KEY_LAYOUT = "nice_layout_id";
    private static final String KEY_BOTTOM = "nice_show_bottom";
    private static final String KEY_WIDTH = "nice_width";

    private int layoutId;
    private boolean showBottom;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** Fills in the dialog's views after the layout is inflated. */
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    /** Sets the layout resource of the dialog's content. */
    public BaseNiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** True puts the dialog at the bottom of the screen; false centres it. */
    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Sets the dialog's width in pixels, or {@link ViewGroup.LayoutParams#MATCH_PARENT} /
     * {@link ViewGroup.LayoutParams#WRAP_CONTENT}.
     */
    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Shows the dialog through the given fragment manager. */
    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, getClass().getName());
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(KEY_LAYOUT, layoutId);
            showBottom = savedInstanceState.getBoolean(KEY_BOTTOM, showBottom);
            width = savedInstanceState.getInt(KEY_WIDTH, width);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(params);
        if (showBottom && width == ViewGroup.LayoutParams.MATCH_PARENT) {
            // The default dialog window keeps a margin; drop it for an edge-to-edge sheet.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT, layoutId);
        outState.putBoolean(KEY_BOTTOM, showBottom);
        outState.putInt(KEY_WIDTH, width);
    }
}
