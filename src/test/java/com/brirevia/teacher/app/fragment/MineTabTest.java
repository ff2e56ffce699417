/*
 * Checks the profile tab of the main screen after logging in as teacher 13800000001. One test
 * checks the summary the server sends: the name, the school and campus, and the mobile number. The
 * other logs out through settings and its confirm dialog. It checks that the account is cleared
 * and that the server's push_node for the teacher becomes empty again. Both tests read the tab's
 * view from MineFragment's shared instance after tapping 我的.
 */
package com.brirevia.teacher.app.fragment;

import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.MainTest;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.brirevia.teacher.app.ui.main.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.J;
import server.SchoolServer;

/** The profile tab: the teacher's summary, and logging out from its settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private SchoolServer server;
    private View tab;

    @Before
    public void openMineTab() {
        server = AppTestSupport.server();
        MainTest.loginAs(server, "13800000001");
        MainActivity main = MainTest.openMain();
        tap(main.findViewById(R.id.bottom_tab), "我的");
        // After the 我的 tap, newInstance returns the fragment shown there, so its view is the live
        // tab.
        tab = MineFragment.newInstance().getView();
    }

    @Test
    public void summaryComesFromGetMine() {
        waitFor("the summary", () -> shows(tab, "王老师") && shows(tab, "学府实验学校 东校区")
                && shows(tab, "手机号：13800000001"));
    }

    @Test
    public void logoutClearsTheAccountAndReturnsToLogin() {
        // The logout check is only meaningful once the push token has been bound first.
        waitFor("this device's push token", () -> !pushNode().isEmpty());
        tap(tab, "设置");
        SettingActivity setting = follow(SettingActivity.class);
        tap(screen(setting), "退出登录");
        // The first 退出登录 is the settings entry; this second one confirms it in the dialog.
        tap(dialog(), "退出登录");
        follow(LoginActivity.class);
        assertFalse(AccountHelper.isLogin());
        // Logging out unbinds the token on the server, which can land after the screen change,
        // hence the wait.
        waitFor("the push token unbound", () -> pushNode().isEmpty());
    }

    private String pushNode() {
        // The store is read under its lock because the server thread writes push_node.
        synchronized (server.store()) {
            return J.str(server.store().find("teachers", "mobile", "13800000001"), "push_node");
        }
    }
}
