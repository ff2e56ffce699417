/*
 * Offers edit and delete in a bubble-style dialog, using the same layout as DelAndEditPopWindow.
 * Each tap closes the dialog and then calls the matching DelAndEditSelectListener method. If no
 * listener is set, a tap only closes it.
 */
package com.brirevia.teacher.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.nevermore.oceans.dialog.ViewHolder;
import com.xujiaji.happybubble.BubbleDialog;

public class DelAndEditSelectDialog extends BubbleDialog implements View.OnClickListener {

    private View tvEdit;
    private View tvDelete;

    /**
     * The layout is inflated and added as the dialog content before its two option views are
     * looked up and given this as click listener.
     */
    public DelAndEditSelectDialog(Context context) {
        super(context);
        calBar(true);
        View view = LayoutInflater.from(context).inflate(R.layout.class_table_del_edit_popwindow, null);
        addContentView(view);
        tvEdit = view.findViewById(R.id.tv_edit);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before dispatch, so it closes even when no listener is set.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_edit:
                if (delAndEditSelectListener != null) {
                    delAndEditSelectListener.edit();
                }
                break;
            case R.id.tv_delete:
                if (delAndEditSelectListener != null) {
                    delAndEditSelectListener.delete();
                }
                break;
        }
    }

    private ViewHolder viewHolder;
    private DelAndEditSelectListener delAndEditSelectListener;

    public void setDelAndEditSelectListener(DelAndEditSelectListener delAndEditSelectListener) {
        this.delAndEditSelectListener = delAndEditSelectListener;
    }

    public interface DelAndEditSelectListener {
        public void edit();

        public void delete();
    }

}
