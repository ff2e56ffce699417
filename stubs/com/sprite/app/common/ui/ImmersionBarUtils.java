/* Stand-in for the maker's com.sprite.app.common.ui.ImmersionBarUtils: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar presets, set directly on the window. Neither preset changes how the content is
 * laid out.
 */
public class ImmersionBarUtils {

    private ImmersionBarUtils() {
    }

    /**
     * For screens with a white title: a white status bar with dark icons.
     */
    public static void titleWhite(Activity activity) {
        apply(activity, Color.WHITE, true);
    }

    /**
     * For screens with a dark or picture title: a see-through status bar with light icons.
     */
    public static void titleBlack(Activity activity) {
        apply(activity, Color.TRANSPARENT, false);
    }

    private static void apply(Activity activity, int color, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
