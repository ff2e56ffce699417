/* Stand-in for the maker's com.sprite.app.common.ui.dialog.AlertDialog: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.dialog;

/**
 * A centred card with a title, a message and a single button that closes it.
 */
public class AlertDialog extends ConfirmDialog {

    public AlertDialog() {
        showCancel = false;
    }

    public static AlertDialog newInstance(CharSequence title, CharSequence message) {
        AlertDialog dialog = new AlertDialog();
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }
}
