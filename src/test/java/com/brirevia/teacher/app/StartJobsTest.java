/*
 * Checks that the map manager and the push token stay unset until the user agrees to the agreement
 * and policy, and that a login also counts as agreement. It also checks which guide the splash
 * opens: only the start-up cover when GUIDE_VERSION is already 55, or three guide pages when
 * nothing is saved. freshInstall clears the shared state before each test, so each one starts with
 * no stored consent and no map manager.
 */
package com.brirevia.teacher.app;

import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.brirevia.teacher.app.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SchoolServer;

/** The launch: the SDKs wait for the agreement; the splash opens the guide when the server has start-up images. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private SchoolServer server;
    private MyApp app;

    /** A fresh install: nobody logged in, no agreement given, no SDK started. */
    @Before
    public void freshInstall() {
        // The stub server is fetched before the app is touched, so any request the app sends goes
        // to it.
        server = AppTestSupport.server();
        AccountHelper.logout();
        app = MyApp.getInstance();
        // Clearing the default preferences removes the stored consent and GUIDE_VERSION; the
        // guide-page test depends on GUIDE_VERSION being absent.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        // The null assertions in the first test only hold because an earlier start is wiped here.
        app.mBMapManager = null;
    }

    @Test
    public void sdksStartOnlyOnceTheAgreementIsTicked() {
        // Calling initThirdSdk before any consent must start nothing: the next two assertions show
        // the start is gated on the agreement.
        app.initThirdSdk();
        assertNull(app.mBMapManager);
        assertNull(Preferences.getValue("PUSH_TOKEN"));

        // Opening login shows a dialog first; 同意 closes it, and only the cb_select checkbox
        // records the consent that starts the SDKs.
        LoginActivity login = launch(LoginActivity.class, null);
        tap(dialog(), "同意");
        login.findViewById(R.id.cb_select).performClick();
        assertTrue(app.isCheckedAgreementAndPolicy());
        assertNotNull(app.mBMapManager);
        assertNotNull(Preferences.getValue("PUSH_TOKEN"));
    }

    @Test
    public void aLoggedInAccountCountsAsAgreed() {
        // No checkbox is ticked here: logging in alone is enough for isCheckedAgreementAndPolicy
        // and for both SDK results.
        MainTest.loginAs(server, "13800000001");
        assertTrue(app.isCheckedAgreementAndPolicy());
        assertNotNull(app.mBMapManager);
        assertNotNull(Preferences.getValue("PUSH_TOKEN"));
    }

    @Test
    public void splashOpensTheStartUpCoverWhoseSkipEntersLogin() {
        // Consent is stored up front, so the splash goes on to the guide.
        app.checkedAgreementAndPolicy();
        Preferences.saveInt("GUIDE_VERSION", 55); // this version's guide pages were seen: the cover comes
        launch(SplashActivity.class, null);
        GuideActivity guide = follow(GuideActivity.class);
        // A count of one means only the cover is shown, not the guide pages.
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.viewPage)).getAdapter().getCount());
        TextView skip = guide.findViewById(R.id.skipTimeText);
        // The skip label counts down as 跳过 followed by one digit and s, for example 跳过 3s.
        waitFor("the countdown", () -> skip.getText().toString().matches("跳过 \\ds"));
        skip.performClick();
        assertNotNull(follow(LoginActivity.class));
    }

    @Test
    public void firstStartOfAVersionShowsTheGuidePagesOnce() {
        app.checkedAgreementAndPolicy();
        // With the cleared preferences no GUIDE_VERSION is saved, so the three guide pages come,
        // and the launch itself stores 55.
        launch(SplashActivity.class, null);
        GuideActivity guide = follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(55, Preferences.getInt("GUIDE_VERSION"));
        // The pages have no countdown; the skip label stays hidden.
        assertFalse(guide.findViewById(R.id.skipTimeText).isShown());
        // Page 2 is the last of three, and only there does the enter button show.
        pager.setCurrentItem(2);
        View enter = guide.findViewById(R.id.bt_enter);
        assertTrue(enter.isShown());
        enter.performClick();
        assertNotNull(follow(LoginActivity.class));
    }
}
