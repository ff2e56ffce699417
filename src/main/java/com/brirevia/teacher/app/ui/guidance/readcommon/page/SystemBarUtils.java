package com.brirevia.teacher.app.ui.guidance.readcommon.page;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the status bar over the reader. The layout stays full screen either way, so
 * the page does not move when the bar comes and goes.
 */
public class SystemBarUtils {

    private static final int STABLE_FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * Hides the status bar.
     */
    public static void hideStableStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(STABLE_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Shows the status bar again, drawn over the page.
     */
    public static void showUnStableStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(STABLE_FULLSCREEN);
    }
}
