/* Stand-in for the maker's com.sprite.app.common.ui.dialog.CustomDialog: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.dialog;

import android.os.Bundle;

/**
 * A dialog for any layout: the layout id is given to {@link #newInstance(int)} (or by a subclass's
 * {@link #setUpLayoutId()}), and the {@link ViewConvertListener} binds its views.
 */
public class CustomDialog extends BaseDialog {

    private static final String LAYOUT_ID = "custom_dialog_layout_id";

    /**
     * Binds the views of the dialog's content once it is inflated.
     */
    public interface ViewConvertListener {
        void convertView(ViewHolder holder, BaseDialog dialog);
    }

    private ViewConvertListener convertListener;

    public CustomDialog() {
    }

    public static CustomDialog newInstance(int layoutId) {
        CustomDialog dialog = new CustomDialog();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        dialog.setArguments(args);
        return dialog;
    }

    public CustomDialog setConvertListener(ViewConvertListener listener) {
        this.convertListener = listener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(LAYOUT_ID);
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
