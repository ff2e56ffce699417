package com.brirevia.teacher.app.ui.chat.runtimepermissions;

/**
 * Hears how a permission request ended: onGranted when every permission asked for is granted,
 * else onDenied with the first one refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
