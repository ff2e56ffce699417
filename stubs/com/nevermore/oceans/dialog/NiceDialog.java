/* Stand-in for nevermore oceans' NiceDialog: a small working replacement written from the app's calls. */
package com.nevermore.oceans.dialog;

/**
 * A {@link BaseNiceDialog} that can be used as is: its views are filled in by a
 * {@link ViewConvertListener}, or by a subclass overriding {@link #convertView}.
 */
public class NiceDialog extends BaseNiceDialog {

    private ViewConvertListener convertListener;

    /** Makes a new, empty dialog. */
    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public NiceDialog setLayoutId(int layoutId) {
        super.setLayoutId(layoutId);
        return this;
    }

    /** Sets who fills in the dialog's views. */
    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    /** Hands the views to the convert listener. */
    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
