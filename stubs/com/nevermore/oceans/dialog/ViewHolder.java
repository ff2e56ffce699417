/* Stand-in for nevermore oceans' dialog ViewHolder: a small working replacement written from the app's calls. */
package com.nevermore.oceans.dialog;

import android.util.SparseArray;
import android.view.View;

/** Finds and remembers the views of a dialog's content. */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /** Returns the view with the given id in the dialog's content, or null. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** Sets the click listener of the view with the given id; returns this holder for chaining. */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
