package com.brirevia.teacher.app.fragment;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import server.SchoolServer;

/** The class tab of the main screen: members, the announcement, the group avatar, the double tap. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {
    private SchoolServer server;
    private MainActivity main;
    private View screen;

    /** Logs the teacher in with a token from the server (as the login screen would). */
    public static void loginAs(SchoolServer server, String teacherId) {
        // An earlier test's request still under way gets "token expired" from the reset server and
        // would log the new account out: let such answers land first.
        long drained = System.currentTimeMillis() + 500;
        waitFor("earlier answers", () -> System.currentTimeMillis() > drained);
        JsonObject t = server.store().teacher(teacherId);
        AccountHelper.logout();
        AccountHelper.login(server.store().issueToken(t), t.get("mobile").getAsString(), "", teacherId,
                t.get("school_id").getAsString(), t.get("nickname").getAsString());
        // A logged-in teacher's app starts its SDKs (MyApp.onCreate does so when logged in).
        MyApp.getInstance().initThirdSdk();
    }

    /** The main screen's tabs are shared single fragments: a new main screen needs new ones. */
    public static void resetMainTabs() throws Exception {
        for (Class<?> c : new Class<?>[]{MainFragment.class, ClassFragment.class, MineFragment.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Before
    public void resetTabs() throws Exception {
        server = AppTestSupport.server();
        resetMainTabs();
    }

    /** The teacher's class tab, showing the first class's students. */
    private void openClassTab(String teacherId) {
        loginAs(server, teacherId);
        main = launch(MainActivity.class, new Intent());
        screen = screen(main);
        tap(main.findViewById(R.id.bottom_tab), "班级");
        waitFor("the class's students", () -> shows("张小明"));
        // The tab loads its classes on both its resume and the tab tap: let the second answer land.
        AppTestSupport.settle();
    }

    private boolean shows(String text) {
        return AppTestSupport.shows(screen, text);
    }

    private JsonObject class101() {
        return server.store().byId("classes", 101);
    }

    @Test
    public void membersSwitchToParentsWithUnreadCountsAndSearch() {
        openClassTab("1001");
        assertTrue(shows("我的名片(王老师)"));
        assertTrue(shows("李老师"));
        assertTrue(shows("一(1)班(3)"));
        tap(screen, "切换家长");
        // The remark stands for the name; the parent's unread message is counted.
        waitFor("the parents", () -> shows("小明爸爸"));
        assertTrue(shows("李小红妈妈"));
        assertTrue(shows("家长"));

        EditText search = (EditText) byText(screen, "搜索姓名");
        search.setText("小红");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> !shows("小明爸爸") && shows("李小红妈妈"));
        assertTrue(shows("李小红妈妈"));
    }

    @Test
    public void doubleTapOnTheTabScrollsToTheNextUnreadContact() {
        openClassTab("1001");
        doubleTapScrollsToTheUnreadParent();
    }

    @Test
    public void doubleTapStillScrollsAfterARotation() {
        openClassTab("1001");
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        main = (MainActivity) MyApp.getTopActivity();
        screen = screen(main);
        doubleTapScrollsToTheUnreadParent();
    }

    /** Shows the parents, then double-taps the class tab until the list scrolls to the unread parent. */
    private void doubleTapScrollsToTheUnreadParent() {
        tap(screen, "切换家长");
        waitFor("the parents", () -> shows("小明爸爸"));
        View scroll = main.findViewById(R.id.scrollView);
        assertEquals(0, scroll.getScrollY());
        View tabs = main.findViewById(R.id.bottom_tab);
        // A double tap that lands while the list reloads may be lost, as on a phone: tap twice again.
        waitFor("the scroll to the unread parent", () -> {
            if (scroll.getScrollY() == 0) {
                tap(tabs, "班级");
                tap(tabs, "班级");
            }
            return scroll.getScrollY() > 0;
        });
        // The taps' class reloads may still be under way: their answers land within this test, not the next.
        AppTestSupport.settle();
    }

    @Test
    public void headTeacherEditsTheAnnouncement() {
        openClassTab("1001");
        tap(screen, "群公告");
        tap(screen, "修改");
        EditText edit = main.findViewById(R.id.noticeContentEdit);
        assertTrue(edit.isEnabled());
        edit.setText("明天春游，请带好水杯。");
        tap(screen, "保存");
        waitFor("the saved announcement", () -> "明天春游，请带好水杯。".equals(class101().get("message_anno").getAsString()));
        waitFor("the edit to close", () -> !edit.isEnabled());
        assertTrue(shows("修改"));
    }

    @Test
    public void headTeacherChangesTheGroupAvatarFromTheAlbum() throws Exception {
        openClassTab("1001");
        String before = class101().get("class_pic").getAsString();
        main.findViewById(R.id.iv_group_head).performClick();
        tap(AppTestSupport.dialog(), "从相册选择");
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("the uploaded avatar", () -> !before.equals(class101().get("class_pic").getAsString()));
        assertTrue(class101().get("class_pic").getAsString().startsWith(server.baseUrl()));
    }

    @Test
    public void aTeacherWhoIsNotHeadMayNotEditTheAnnouncement() {
        openClassTab("1002");
        tap(screen, "群公告");
        assertTrue(shows("本周五下午三点召开家长会，请各位家长准时参加。"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_modify_notice).getVisibility());
    }
}
