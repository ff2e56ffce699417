/*
 * Checks the profile tab against the stub server. Setup logs teacher 13800000001 in with a
 * server-issued token, starts the SDKs and clears the tab fragments' static instances, so the new
 * main screen builds fresh tabs. The test then renames the teacher on the server, opens the main
 * screen and checks that the tab shows the new name and the school and mobile lines. From the tab
 * it opens settings and then the collection list.
 */
package com.brirevia.teacher.app.fragment;

import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;

import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.collection.view.CollectionListActivity;
import com.brirevia.teacher.app.ui.main.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SchoolServer;

/** The profile tab (MineFragment) of the main screen, against the stub school server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        // The token comes from the server's own store, so the server accepts the requests that
        // follow.
        JsonObject teacher = server.store().find("teachers", "mobile", "13800000001");
        AccountHelper.logout();
        AccountHelper.login(server.store().issueToken(teacher), "13800000001", "", "1001", "1", "王老师");
        // A logged-in app starts its SDKs, and this repeats that for the manual login.
        MyApp.getInstance().initThirdSdk();
        // This must run before MainActivity is launched, or the screen would reuse tabs built for
        // an earlier app.
        freshTabs();
    }

    /**
     * MainActivity's tabs are shared instances (newInstance) that outlive an app in this JVM, while
     * the main screens of earlier tests are never destroyed: a new app starts them again.
     */
    public static void freshTabs() {
        try {
            for (Class<?> tab : new Class<?>[]{MainFragment.class, ClassFragment.class, MineFragment.class}) {
                // Each tab class keeps its shared fragment in a static field named instance;
                // setting it to null makes newInstance build a new one.
                java.lang.reflect.Field instance = tab.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A class without that field fails setup at once rather than leaving an old tab in
            // place.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void profileTabShowsTheServersSummaryAndOpensSettingsAndCollections() {
        synchronized (server.store()) {
            // The name is changed on the server after login, which stored 王老师, so seeing 王晓红
            // proves the tab read the server's summary.
            server.store().find("teachers", "mobile", "13800000001").addProperty("nickname", "王晓红");
        }
        View main = screen(launch(MainActivity.class, null));
        tap(main, "我的");
        waitFor("the summary", () -> shows(main, "王晓红"));
        // byText is called for its lookup only; its result is not used.
        AppTestSupport.byText(main, "学府实验学校 东校区");
        AppTestSupport.byText(main, "手机号：13800000001");

        tap(main, "设置");
        follow(SettingActivity.class);
        tap(main, "我的收藏");
        follow(CollectionListActivity.class);
    }
}
