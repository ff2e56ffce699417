/*
 * Covers two account flows against the shared stub SchoolServer. A forgotten password is reset
 * with the SMS code the server records, and the new password must then work on the login screen.
 * An empty SMS code must be refused locally. Registration must open the agreement text held in the
 * server's settings and create a teacher row in the store. Each test starts logged out with the
 * main tabs reset, because the server and the account state outlive a single test.
 */
package com.brirevia.teacher.app.ui.account;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.MainTest;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.main.setting.ModifyPassWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.SchoolServer;

/** A forgotten password reset with an SMS code, and registering a new teacher. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        // Logs out and resets the tabs so that one test's login cannot leak into the next.
        server = AppTestSupport.server();
        AccountHelper.logout();
        MainTest.resetTabs();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeThenLoginWorks() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The login screen opens with an agreement dialog that must be accepted before anything
        // else on it responds.
        tap(dialog(), "同意");
        View loginScreen = screen(login);
        tap(loginScreen, "忘记密码");
        ModifyPassWordActivity reset = follow(ModifyPassWordActivity.class);
        View screen = screen(reset);
        byText(screen, "找回密码");
        type(screen, "手机号", "13800000001");
        tap(screen, "获取验证码");
        // The code is sent asynchronously, so the test polls the server's record of the last code
        // for that number and then types that exact value.
        waitFor("the SMS code", () -> server.lastSmsCode("13800000001") != null);
        type(screen, "验证码", server.lastSmsCode("13800000001"));
        type(screen, "密码", "654321");
        tap(screen, "确定");
        waitFor("the reset", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reset screen closes itself on success. The login screen underneath is still alive,
        // so the test keeps typing into the view captured before the reset opened.
        assertTrue(reset.isFinishing());

        type(loginScreen, "手机号", "13800000001");
        type(loginScreen, "密码", "654321");
        tap(loginScreen, "登录");
        // Tapping 登录 raises a second agreement dialog, and the login only proceeds once it is
        // accepted.
        tap(dialog(), "同意");
        follow(MainActivity.class);
        assertTrue(AccountHelper.isLogin());
    }

    @Test
    public void emptySmsCodeIsRefusedBeforeAnyRequest() {
        // Opened directly with the extra type set to 1 instead of going through the login screen.
        ModifyPassWordActivity reset = launch(ModifyPassWordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPassWordActivity.class).putExtra("type", 1));
        View screen = screen(reset);
        type(screen, "手机号", "13800000001");
        type(screen, "密码", "654321");
        tap(screen, "确定");
        // The toast is read with no wait, so the empty-code check must run synchronously on the
        // tap, before any request is made.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void registerWithSmsCodeAfterReadingTheAgreement() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        View screen = screen(register);
        register.findViewById(R.id.tv_agreement).performClick();
        UserAgreementActivity agreement = follow(UserAgreementActivity.class);
        String text;
        // Reads the seeded agreement text while holding the store's monitor, the same lock taken
        // below when looking up the new teacher.
        synchronized (server.store()) {
            text = J.str(server.store().settings(), "user_agreement");
        }
        waitFor("the agreement text", () -> shows(screen(agreement), text));

        type(screen, "手机号", "13800000009");
        tap(screen, "获取验证码");
        waitFor("the SMS code", () -> server.lastSmsCode("13800000009") != null);
        type(screen, "验证码", server.lastSmsCode("13800000009"));
        type(screen, "密码", "abc123");
        register.findViewById(R.id.tv_register).performClick();
        waitFor("the registration", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful registration leads to the login screen. The store must then hold a teacher
        // whose mobile matches the registered number.
        assertNotNull(follow(LoginActivity.class));
        synchronized (server.store()) {
            assertNotNull(server.store().find("teachers", "mobile", "13800000009"));
        }
    }
}
