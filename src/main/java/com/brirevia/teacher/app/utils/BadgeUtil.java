package com.brirevia.teacher.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 桌面图标角标: shows the count on the launcher icon through the launcher's own API (Huawei and
 * Honor's badge provider, Xiaomi's message broadcast, the BADGE_COUNT_UPDATE broadcast of
 * Samsung, LG, HTC and others). 0 clears it. Launchers without such an API show nothing.
 */
public class BadgeUtil {

    /**
     * iconResId is the app icon, which these launchers take from the app itself.
     */
    public static void setBadgeCount(Context context, int count, int iconResId) {
        String launcher = launcherClassName(context);
        if (launcher == null) {
            return;
        }
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcher);
            extra.putInt("badgenumber", count);
            try {
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } catch (Exception e) {
                // Not a Huawei launcher after all.
            }
        } else if (manufacturer.contains("xiaomi")) {
            Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            intent.putExtra("android.intent.extra.update_application_component_name",
                    context.getPackageName() + "/" + launcher);
            intent.putExtra("android.intent.extra.update_application_message_text", count == 0 ? "" : String.valueOf(count));
            context.sendBroadcast(intent);
        } else {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcher);
            context.sendBroadcast(intent);
        }
    }

    private static String launcherClassName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
