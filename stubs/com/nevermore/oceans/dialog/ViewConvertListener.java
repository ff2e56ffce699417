/* Stand-in for nevermore oceans' ViewConvertListener: a small working replacement written from the app's calls. */
package com.nevermore.oceans.dialog;

/** Fills in the content views of a {@link NiceDialog} after they are made. */
public interface ViewConvertListener {

    /** Called once the dialog's layout is inflated. */
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
