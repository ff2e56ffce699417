/*
 * Each test starts logged out on LoginActivity with the opening agreement accepted, then types
 * credentials into the captured login screen. A seeded teacher logging in must reach MainActivity
 * with the mobile and a non-empty token stored. A wrong password must show the server's message
 * and start no activity. An empty mobile must be refused before any request.
 */
package com.brirevia.teacher.app.ui.account;

import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.account.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** Logging in from LoginActivity against the stub school server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private SchoolServer server;
    private View screen;

    /**
     * Runs before each test, so every test starts from a fresh login screen with no account.
     */
    @Before
    public void openLogin() {
        server = AppTestSupport.server();
        AccountHelper.logout();
        LoginActivity login = launch(LoginActivity.class, null);
        tap(dialog(), "同意");
        screen = screen(login);
    }

    @Test
    public void seededTeacherLogsInAndReachesMain() {
        type(screen, "手机号", "13800000001");
        type(screen, "密码", "123456");
        tap(screen, "登录");
        // Login only proceeds after a second agreement dialog is accepted.
        tap(dialog(), "同意");
        follow(MainActivity.class);
        assertTrue(AccountHelper.isLogin());
        assertEquals("13800000001", AccountHelper.getMobile());
        // The store's dump is the failure message, so a missing token shows the server's state.
        assertTrue(server.store().toString(), AccountHelper.getToken().length() > 0);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        type(screen, "手机号", "13800000001");
        type(screen, "密码", "654321");
        tap(screen, "登录");
        tap(dialog(), "同意");
        // Waits for the toast because the refusal text arrives from the server asynchronously.
        waitFor("the server's answer", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountHelper.isLogin());
        // A null next intent shows that no screen was started after the refused login.
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void emptyMobileIsRefusedBeforeAnyRequest() {
        type(screen, "密码", "123456");
        tap(screen, "登录");
        // Checked with no wait: the empty-mobile message must appear synchronously on the tap.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountHelper.isLogin());
    }
}
