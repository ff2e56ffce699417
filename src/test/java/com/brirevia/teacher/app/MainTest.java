package com.brirevia.teacher.app;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.nextStarted;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.fragment.ClassFragment;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.fragment.MineFragment;
import com.brirevia.teacher.app.ui.main.NoticesDialog;
import com.brirevia.teacher.app.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import server.J;
import server.SchoolServer;

/** The main screen on start: update check, push token, the server's announcement and the class tab's badge. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private SchoolServer server;
    /** Runs the announcement's countdown when the test says so. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        loginAs(server, "13800000001");
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void startChecksUpdateSendsPushTokenShowsNoticeAndBadge() {
        synchronized (server.store()) {
            J.obj(server.store().settings(), "version").addProperty("version_code", 56);
        }
        MainActivity main = openMain();

        waitFor("the announcement", () -> shownDialog("系统升级通知") != null);
        Button ok = shownDialog("系统升级通知").getWindow().getDecorView().findViewById(R.id.okBtn);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ok.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor("the end of the countdown", ok::isEnabled);

        waitFor("the update dialog", () -> shownDialog("发现新版本") != null);
        String token = Preferences.getValue("PUSH_TOKEN");
        waitFor("the push token on the server", () -> token.equals(teacherField("push_node")));
        waitFor("the class tab's badge", () -> shows(main.findViewById(R.id.bottom_tab_view_class), "3"));

        main.onBackPressed();
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theTabsAndTheNoticeComeBackOnceAfterARotation() {
        List<Throwable> lost = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(lost::add);
        MainActivity main = openMain();
        waitFor("the announcement", () -> shownDialog("系统升级通知") != null);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor("the countdown", () -> shownDialog("2s") != null);
        // The countdown's last ticks are queued behind the re-creation: they must not reach the old notice.
        main.recreate();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<Throwable>(), lost);
        MainActivity again = (MainActivity) MyApp.getTopActivity();
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NoticesDialog).count());
        tap(again.findViewById(R.id.bottom_tab), "班级");
        // A tab that the pager does not know is never laid out: it is there but takes no room.
        waitFor("the class tab again", () -> shows(screen(again), "张小明") && byText(screen(again), "张小明").getWidth() > 0);
    }

    private String teacherField(String field) {
        synchronized (server.store()) {
            return J.str(server.store().find("teachers", "mobile", "13800000001"), field);
        }
    }

    /** A dialog now showing that holds the text, or null. */
    public static Dialog shownDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }


    /**
     * Logs the teacher in with a token the server issues, stored as LoginActivity stores it, and starts the
     * SDKs as MyApp.onCreate does for a logged-in account.
     */
    public static void loginAs(SchoolServer server, String mobile) {
        JsonObject t;
        String token;
        synchronized (server.store()) {
            t = server.store().find("teachers", "mobile", mobile);
            token = server.store().issueToken(t);
        }
        AccountHelper.logout();
        AccountHelper.login(token, mobile, "", J.str(t, "id"), J.str(t, "school_id"), J.str(t, "nickname"));
        MyApp.getInstance().initThirdSdk();
    }

    /** Starts MainActivity as LoginActivity does, with fresh tabs (each tab is a static single instance). */
    public static MainActivity openMain() {
        resetTabs();
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Forgets the static tab instances of an earlier test's MainActivity. */
    public static void resetTabs() {
        for (Class<?> tab : new Class<?>[]{MainFragment.class, ClassFragment.class, MineFragment.class}) {
            try {
                Field f = tab.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
