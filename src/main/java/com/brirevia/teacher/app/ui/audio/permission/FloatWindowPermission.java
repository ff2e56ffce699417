package com.brirevia.teacher.app.ui.audio.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 * Checks whether the app may draw over other apps; if not, asks the user through the prompter
 * and opens the system page where the permission is turned on.
 */
public class FloatWindowPermission {

    private static FloatWindowPermission instance;
    private IPermissionApplyPrompter mPrompter;

    /**
     * The user's answer to the permission prompt.
     */
    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    public static FloatWindowPermission getInstance() {
        if (instance == null) {
            instance = new FloatWindowPermission();
        }
        return instance;
    }

    public FloatWindowPermission setIPermissionApplyPrompter(IPermissionApplyPrompter prompter) {
        this.mPrompter = prompter;
        return this;
    }

    /**
     * Returns true when the permission is already granted. Otherwise the prompt is shown and
     * false is returned; a confirm opens the overlay permission settings of this app.
     */
    public boolean applyFloatWindowPermission(final Activity activity) {
        if (hasPermission(activity)) {
            return true;
        }
        if (mPrompter != null) {
            mPrompter.showPermissionApplyDialog(activity, "您的手机没有授予悬浮窗权限，请开启后再试", confirm -> {
                if (confirm) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
            });
        }
        return false;
    }

    /**
     * Below Android 6.0 the permission is granted at install time.
     */
    private boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
