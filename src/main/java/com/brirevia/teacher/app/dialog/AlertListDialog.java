package com.brirevia.teacher.app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

/**
 * List alert dialogs whose item dividers can be styled.
 */
public class AlertListDialog {

    /**
     * An AlertDialog builder that also sets the colour and height of the lines between the items.
     */
    public static class ListBuilder extends AlertDialog.Builder {

        private ColorDrawable divider;
        private int dividerHeight = -1;

        public ListBuilder(Context context) {
            super(context);
        }

        public ListBuilder setDividerColorRes(@ColorRes int colorRes) {
            divider = new ColorDrawable(ContextCompat.getColor(getContext(), colorRes));
            return this;
        }

        public ListBuilder setDividerHeightRes(@DimenRes int heightRes) {
            dividerHeight = getContext().getResources().getDimensionPixelSize(heightRes);
            return this;
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            // The item list exists once create() has run.
            ListView listView = dialog.getListView();
            if (listView != null) {
                if (divider != null) {
                    listView.setDivider(divider);
                }
                if (dividerHeight >= 0) {
                    listView.setDividerHeight(dividerHeight);
                }
            }
            return dialog;
        }
    }
}
