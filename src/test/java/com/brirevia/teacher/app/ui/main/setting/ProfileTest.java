/*
 * Exercises the settings screen and the screens reached from it under Robolectric against the stub
 * school server: the push switch, changing the phone number and password with SMS codes, clearing
 * the cache, update checks, web pages, logout and feedback. Each test logs in as the seeded
 * teacher and drives screens by their visible texts. It then checks both the UI (toasts, views,
 * started intents) and rows in the server store, and reads of the store are made under the store's
 * monitor. openSettings must run before any test uses settings or screen, because it is what fills
 * those fields.
 */
package com.brirevia.teacher.app.ui.main.setting;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import android.arch.lifecycle.ViewModelProviders;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.BuildConfig;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.WebViewActivity;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.brirevia.teacher.app.utils.PasswordUtils;
import com.brirevia.teacher.app.utils.Preferences;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;
import com.handongkeji.autoupdata.CheckVersion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.J;
import server.SchoolServer;

/** Settings (SettingActivity) and the screens it opens, and feedback, against the stub school server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private SchoolServer server;
    private JsonObject teacher;
    /**
     * Set only by openSettings; it stays null in tests that launch other screens directly.
     */
    private SettingActivity settings;
    private View screen;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        teacher = server.store().find("teachers", "mobile", "13800000001");
        AccountHelper.logout();
        AccountHelper.login(server.store().issueToken(teacher), "13800000001", "", "1001", "1", "王老师");
        MyApp.getInstance().initThirdSdk();
    }

    private void openSettings() {
        settings = launch(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        screen = screen(settings);
    }

    /**
     * Returns one teacher field as a string while holding the store's monitor, so repeated polling
     * from the test is serialized with any other code that locks the store.
     */
    private String field(String name) {
        synchronized (server.store()) {
            return J.str(teacher, name);
        }
    }

    @Test
    public void pushSwitchTurnsPushOffOnTheServerAndBackOn() {
        openSettings();
        // The same tv_click view toggles push both ways. Each change is confirmed first in the
        // server field and then in the local notify setting, and only then is the toast checked.
        settings.findViewById(R.id.tv_click).performClick();
        // is_push is compared as the string 0 or 1.
        waitFor("push off", () -> "0".equals(field("is_push")));
        waitFor("the switch", () -> !AccountHelper.getNotifySetting());
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.tv_click).performClick();
        waitFor("push on", () -> "1".equals(field("is_push")));
        waitFor("the switch", AccountHelper::getNotifySetting);
        assertEquals("已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneNumberChangesWithTheSmsCode() {
        openSettings();
        tap(screen, "修改手机号");
        View phone = screen(follow(ModifyPhoneNumActivity.class));
        type(phone, "手机号", "13900000009");
        tap(phone, "获取验证码");
        waitFor("the code", () -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from the stub server's record of the last SMS sent to that number,
        // so the test types exactly the code the server expects.
        type(phone, "验证码", server.lastSmsCode("13900000009"));
        tap(phone, "确定");
        waitFor("the change", () -> "手机号修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000009", field("mobile"));
    }

    @Test
    public void badOrTakenNumbersGetNoCode() {
        // Launched directly rather than through settings; the login from logIn still applies.
        ModifyPhoneNumActivity a = launch(ModifyPhoneNumActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneNumActivity.class));
        View phone = screen(a);
        // A seven-digit number fails the local format check, and the toast is asserted right after
        // the tap, with no wait for a server answer.
        type(phone, "手机号", "1390000");
        tap(phone, "获取验证码");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        // The field is now found by the text typed before. The new number is one the store already
        // holds for an account.
        type(phone, "1390000", "13800000002");
        tap(phone, "获取验证码");
        // The refusal is read from the view model's LiveData, not from a toast.
        // ViewModelProviders.of returns the activity's existing instance, which is the one the
        // screen posted to.
        ModifyPhoneNumViewModel model = ViewModelProviders.of(a).get(ModifyPhoneNumViewModel.class);
        waitFor("the server's answer", () -> model.codeLivedata.getValue() != null);
        assertEquals("该手机号已被使用", model.codeLivedata.getValue().getMessage());
        // No code may be recorded for the taken number, and the button must still show its
        // original label.
        assertNull(server.lastSmsCode("13800000002"));
        byText(phone, "获取验证码");
    }

    @Test
    public void passwordChangesWithTheSmsCode() {
        openSettings();
        tap(screen, "修改密码");
        ModifyPassWordActivity a = follow(ModifyPassWordActivity.class);
        View pwd = screen(a);
        // The screen shows the logged-in mobile number itself, so the code is requested for that
        // number without typing it.
        byText(pwd, "13800000001");
        tap(pwd, "获取验证码");
        waitFor("the code", () -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        type(pwd, "验证码", server.lastSmsCode("13800000001"));
        // Five characters fall short of the six-character minimum, and the toast is checked at
        // once with no wait.
        type(pwd, "密码", "12345");
        tap(pwd, "确定");
        assertEquals("密码不能为空且至少为6位", ShadowToast.getTextOfLatestToast());

        type(pwd, "12345", "abc654321");
        tap(pwd, "确定");
        waitFor("the new password", a::isFinishing);
        // The store keeps PasswordUtils' hash of the password. Both sides are lower-cased so that
        // only the hash's characters, not their case, must match.
        assertEquals(PasswordUtils.encryptPwd("abc654321").toLowerCase(), field("pwd").toLowerCase());
        // The stored hash must also differ from the hash of 123456.
        assertFalse(PasswordUtils.encryptPwd("123456").equalsIgnoreCase(field("pwd")));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // 300 KiB of zeros in the cache dir make the shown size nonzero, so a change after
        // clearing can be seen.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old-page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        Preferences.saveValue("VERSION_CODE", "54");
        openSettings();
        TextView size = settings.findViewById(R.id.tv_cache);
        String before = size.getText().toString();
        tap(screen, "清除缓存");
        // The confirm dialog quotes the size label as it reads at that moment.
        byText(dialog(), "目前缓存" + size.getText());
        tap(dialog(), "确定");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertFalse(before.equals(size.getText().toString()));
    }

    @Test
    public void manualUpdateCheckSaysLatestOrOffersTheNewerVersion() {
        // MainActivity, the way to the settings, sets the update address at its start.
        CheckVersion.checkUrl = BuildConfig.SERVER_URL + "getVersion";
        openSettings();
        tap(screen, "检查更新");
        waitFor("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the stored version to code 56, name 3.6.0, must turn the second check's answer
        // from the latest-version toast into an update dialog.
        synchronized (server.store()) {
            JsonObject version = server.store().settings().getAsJsonObject("version");
            version.addProperty("version_code", 56);
            version.addProperty("version_name", "3.6.0");
        }
        tap(screen, "检查更新");
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        byText(dialog(), "发现新版本");
    }

    @Test
    public void pagesOpenInTheWebView() {
        openSettings();
        tap(screen, "功能介绍");
        // Only the path and query of the URL extra are checked, so the host does not matter.
        assertTrue(follow(WebViewActivity.class).getIntent().getStringExtra("URL").contains("getHelpList?type=4"));
        tap(screen, "关于我们");
        AboutUsActivity about = follow(AboutUsActivity.class);
        about.findViewById(R.id.rl_yinsizhengce).performClick();
        assertTrue(follow(WebViewActivity.class).getIntent().getStringExtra("URL").contains("getshowhtml?type=6"));
    }

    @Test
    public void logoutUnbindsPushClearsTheAccountAndShowsLogin() {
        // The server row and the local preference are given the same push token, so that logout
        // has a binding to remove on both sides.
        synchronized (server.store()) {
            teacher.addProperty("push_node", "device-1");
        }
        Preferences.saveValue("PUSH_TOKEN", "device-1");
        openSettings();
        tap(screen, "退出登录");
        // The dialog's confirm button carries the same label as the settings item.
        tap(dialog(), "退出登录");
        follow(LoginActivity.class);
        assertFalse(AccountHelper.isLogin());
        // The token is checked only after the login screen is reached and is polled for, so it may
        // be cleared on the server later than the local logout.
        waitFor("the push token removed", () -> field("push_node").isEmpty());
    }

    @Test
    public void feedbackIsSentAndTheRepliesReadClearTheRedDot() {
        FeedBackActivity a = launch(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        View fb = screen(a);
        View dot = a.findViewById(R.id.view_red_dot);
        // The red dot must become visible on open, before any feedback has been sent.
        waitFor("the red dot", () -> dot.getVisibility() == View.VISIBLE);

        // Submitting with nothing typed is refused locally with a toast.
        tap(fb, "确定");
        assertEquals("请填写您的宝贵意见", ShadowToast.getTextOfLatestToast());
        type(fb, "请填写您的宝贵意见", "家长会通知能否置顶");
        tap(fb, "确定");
        waitFor("the stored feedback", () -> {
            synchronized (server.store()) {
                return server.store().find("feedbacks", "content", "家长会通知能否置顶") != null;
            }
        });

        // Opening the replies tab loads the reply text. A fresh instance of the screen must then
        // keep the dot INVISIBLE (not GONE), so reading the replies is what clears it.
        a.findViewById(R.id.look_tab).performClick();
        waitFor("the replies", () -> shows(fb, "已收到，下个版本加入作业提醒"));
        byText(fb, "家长会通知能否置顶");
        View again = screen(launch(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)));
        View dot2 = again.findViewById(R.id.view_red_dot);
        waitFor("the dot hidden", () -> dot2.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void helpPageLoadsItsTypeAndNoDisturbOpensTheEditor() {
        // type 4 is passed as an int extra, and the web view's last loaded URL must carry the same
        // type in its query.
        HelpActivity help = launch(HelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("type", 4));
        byText(screen(help), "功能介绍");
        WebView page = help.findViewById(R.id.webView);
        assertEquals("http://help-portal.example/getHelpList?type=4", shadowOf(page).getLastLoadedUrl());

        NoDisturbActivity plan = launch(NoDisturbActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoDisturbActivity.class));
        // The right-hand text of the no-disturb screen's first top bar opens the editor, which
        // must show the weekday label 六.
        firstTopBar(screen(plan)).getTvRight().performClick();
        View editor = screen(follow(EditorActivity.class));
        waitFor("the week days", () -> shows(editor, "六"));
    }


    /**
     * The same pre-order search as find in the profile test of the main package, narrowed to
     * TopBar. Returns the first TopBar in layout order, or null.
     */
    private static TopBar firstTopBar(View root) {
        if (root instanceof TopBar) {
            return (TopBar) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TopBar t = firstTopBar(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
