/*
 * Lets callers supply the dialog that explains a permission request and reports the user's choice
 * through OnConfirmResult.
 */
package com.brirevia.teacher.app.ui.audio.permission;

import android.app.Dialog;
import android.content.Context;

/**
 * 权限申请提示dialog
 */
public interface IPermissionApplyPrompter {

    Dialog showPermissionApplyDialog(Context context, String data, FloatWindowPermission.OnConfirmResult result);

}
