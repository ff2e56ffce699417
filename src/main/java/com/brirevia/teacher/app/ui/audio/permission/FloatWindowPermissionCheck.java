/*
 * Asks for the floating-window permission from a FragmentActivity. It installs a prompter on the
 * shared FloatWindowPermission instance that shows a ConfirmDialog with enable and not-now
 * buttons, then starts the request and returns its boolean result.
 */
package com.brirevia.teacher.app.ui.audio.permission;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.sprite.app.common.ui.dialog.ConfirmDialog;

public class FloatWindowPermissionCheck {

    public static boolean checkPermission(final FragmentActivity activity) {
        // The prompter is set before applyFloatWindowPermission is called so the request can use
        // it. The captured activity supplies the fragment manager; the context passed in is not
        // used.
        return FloatWindowPermission.getInstance()
                .setIPermissionApplyPrompter(new IPermissionApplyPrompter() {
                    @Override
                    public Dialog showPermissionApplyDialog(final Context context, String data,
                                                            final FloatWindowPermission.OnConfirmResult result) {
                        ConfirmDialog.newInstance("", data)
                                .setOkText("去开启")
                                .setOkOnClickListener(dialog -> {
                                    // Enable reports true to the permission flow before the dialog
                                    // closes, and not-now reports false.
                                    result.confirmResult(true);
                                    dialog.dismiss();
                                })
                                .setCancelText("暂不开启")
                                .setCancelOnClickListener(dialog -> {
                                    result.confirmResult(false);
                                    dialog.dismiss();
                                })
                                .show(activity.getSupportFragmentManager());
                        // No Dialog handle is returned; the ConfirmDialog is shown through the
                        // fragment manager instead.
                        return null;
                    }
                })
                .applyFloatWindowPermission(activity);
    }
}
