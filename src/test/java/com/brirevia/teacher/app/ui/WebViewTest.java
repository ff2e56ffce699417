/*
 * Launches WebViewActivity with a title and a URL on the stub server. It checks that the title is
 * on screen and that the WebView loaded exactly that URL. It then seeds two history entries
 * through the Robolectric shadow and presses the top bar's back button twice. The first press must
 * leave the activity open and the second must finish it.
 */
package com.brirevia.teacher.app.ui;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Any web page with its title, where back steps through the page history before closing. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void showsTheTitleAndPageAndBackStepsThroughHistory() {
        String url = AppTestSupport.server().baseUrl() + "files/help.html";
        WebViewActivity web = launch(WebViewActivity.class, new Intent().putExtra("TITLE", "帮助中心").putExtra("URL", url));
        byText(screen(web), "帮助中心");
        WebView view = web.findViewById(R.id.webView);
        // Robolectric records the URL rather than fetching it, so this proves the activity passed
        // the URL extra through unchanged.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // With two entries in the history, the first back press can go back within the page. After
        // that there is nowhere to go back to, so the second press closes the activity.
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).pushEntryToHistory(url + "#2");
        back(web).performClick();
        assertFalse(web.isFinishing());
        back(web).performClick();
        assertTrue(web.isFinishing());
    }

    /** The top bar's back button. */
    private static View back(WebViewActivity web) {
        // Reaches the button by position, as the first child of the top bar's first child. Any
        // reordering of the bar's layout breaks this lookup.
        ViewGroup bar = (ViewGroup) ((ViewGroup) web.findViewById(R.id.top_bar)).getChildAt(0);
        return bar.getChildAt(0);
    }
}
