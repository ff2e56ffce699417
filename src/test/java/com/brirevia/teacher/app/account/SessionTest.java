/*
 * Checks how the app reacts when the server ends a session. With an expired token, the server's
 * refusal brings up a dialog and clears the account. With a login from another device, the stub
 * server replaces this device's push_node, and the next push makes the app show a dialog and clear
 * the account. In both cases, confirming the dialog leads to the login screen. The other device's
 * login is sent as a raw form POST to apiLogin.
 */
package com.brirevia.teacher.app.account;

import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.MainTest.shownDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainTest;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.brirevia.teacher.app.utils.PasswordUtils;
import com.hwangjr.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.J;
import server.SchoolServer;

/** The server ends a session: an expired token (403) or a login on another device (602). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        // The stub server is fetched fresh for each test.
        server = AppTestSupport.server();
    }

    @Test
    public void expiredSessionShowsItsDialogAndLeadsToLogin() {
        AccountHelper.logout();
        // The token "expired-token" is refused by the server, which is what starts the 403 path.
        AccountHelper.login("expired-token", "13800000001", "", "1001", "1", "王老师");
        // A logged-in app starts its SDKs, so the expired account behaves like a real one.
        MyApp.getInstance().initThirdSdk();
        MainTest.openMain();
        waitFor("the session dialog", () -> shownDialog("登录已过时，请重新登录") != null);
        // The account is already cleared by the time the dialog shows.
        assertFalse(AccountHelper.isLogin());
        Dialog d = shownDialog("登录已过时，请重新登录");
        tap(d.getWindow().getDecorView(), "确定");
        follow(LoginActivity.class);
    }

    @Test
    public void loginOnAnotherDeviceShowsItsDialogAndClearsTheAccount() throws Exception {
        MainTest.loginAs(server, "13800000001");
        MainTest.openMain();
        // This waits until the server has stored this device's push token. Only then can the other
        // login overwrite it with "other-device" and be noticed. The store is read under its lock
        // because the server thread writes to it.
        waitFor("this device's push token", () -> {
            synchronized (server.store()) {
                return !J.str(server.store().find("teachers", "mobile", "13800000001"), "push_node").isEmpty();
            }
        });
        loginOnOtherDevice("13800000001", "123456");
        // The second login alone changes nothing locally; the app notices only after the push
        // below.
        assertTrue(AccountHelper.isLogin());

        RxBus.get().post("TAG_GET_MAIN_TAB_CHAT_UNREAD", "TAG_GET_MAIN_TAB_CHAT_UNREAD"); // a push arrives
        String text = "账号异地登录，如非本人操作密码可能已泄露。";
        waitFor("the dialog", () -> shownDialog(text) != null);
        assertFalse(AccountHelper.isLogin());
        tap(shownDialog(text).getWindow().getDecorView(), "确定");
        follow(LoginActivity.class);
    }

    /** Another phone logs in as the teacher, as LoginViewModel sends it. */
    private void loginOnOtherDevice(String mobile, String password) throws Exception {
        // The password is encrypted as the login screen sends it, then URL-encoded so its
        // characters survive the form body.
        String form = "mobile=" + mobile + "&pwd=" + URLEncoder.encode(PasswordUtils.encryptPwd(password), "UTF-8")
                + "&push_node=other-device";
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "apiLogin").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The answer body is passed as the assertion message, so a failed login shows the server's
        // reply.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"code\":200"));
    }
}
