/*
 * Robolectric tests of push handling. Before each test the seeded teacher is logged in with a
 * server-issued token and initThirdSdk runs, so the app's handlers are registered on PushAgent.
 * Each test then hands PushAgent a message built by message, either as delivered or as clicked. It
 * checks what follows: the class tab's badge and the posted notification, or the activity intents
 * the app starts, read back newest first.
 */
package com.brirevia.teacher.app;

import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.nextStarted;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.approve.ApplicationRecordActivity;
import com.brirevia.teacher.app.ui.approve.LeaveActivity;
import com.brirevia.teacher.app.ui.attendance.AttendanceStudentDetailNewActivity;
import com.brirevia.teacher.app.ui.chat.ContactsDetailActivity;
import com.brirevia.teacher.app.ui.childcircle.ChildrenCircleActivity;
import com.brirevia.teacher.app.ui.coursetutor.CourseTutorActivity;
import com.brirevia.teacher.app.ui.ememsg.EmeMessageListActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkCompletionActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkDetailActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkListActivity;
import com.brirevia.teacher.app.ui.homework.UnreadMemberListActivity;
import com.brirevia.teacher.app.ui.laf.LostAndFoundActivity;
import com.brirevia.teacher.app.ui.notify.NotifyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.SchoolServer;

/** Push messages through the handlers MyApp registers with the Umeng push stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private SchoolServer server;
    private Application app;

    @Before
    public void logIn() {
        // Returns the shared server with its seed reloaded, so a message inserted by one test does
        // not reach the next.
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        JsonObject teacher = server.store().find("teachers", "mobile", "13800000001");
        // Logging out first drops any account left by an earlier test; the id, school and name
        // passed here are those of the seeded teacher found above.
        AccountHelper.logout();
        AccountHelper.login(server.store().issueToken(teacher), "13800000001", "", "1001", "1", "王老师");
        MyApp.getInstance().initThirdSdk();
    }

    /**
     * Extras come as alternating keys and values, all strings: message("7", "class_id", "101")
     * gives the extra {send_type: "7", class_id: "101"}; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key. Title and text are the same in every
     * message.
     */
    static UMessage message(String sendType, String... extras) throws Exception {
        JSONObject extra = new JSONObject().put("send_type", sendType);
        for (int i = 0; i < extras.length; i += 2) {
            extra.put(extras[i], extras[i + 1]);
        }
        return new UMessage(new JSONObject().put("title", "家长留言").put("text", "王老师您好").put("extra", extra));
    }

    @Test
    public void deliveredMessageRefreshesTheClassBadgeAndIsNotified() throws Exception {
        com.brirevia.teacher.app.fragment.ProfileTest.freshTabs();
        MainActivity main = launch(MainActivity.class, null);
        View classTab = main.findViewById(R.id.bottom_tab_view_class);
        // Three unread messages come from the seed, before any push.
        waitFor("the unread count", () -> shows(classTab, "3"));

        // Inserted under the store's lock; addressed to teacher 1001 with an empty read_by list,
        // it is what raises the expected count from 3 to 4.
        synchronized (server.store()) {
            JsonObject m = new JsonObject();
            m.addProperty("class_id", 101);
            m.addProperty("from_id", 3001);
            m.addProperty("to_id", 1001);
            m.addProperty("content", "明天还要带作业本吗？");
            m.addProperty("create_time", "2025-01-07 08:00:00");
            m.add("read_by", new JsonArray());
            server.store().insert("messages", m);
        }
        PushAgent.getInstance(app).deliver(message("7", "class_id", "101", "send_id", "3001"));
        waitFor("the new unread count", () -> shows(classTab, "4"));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The notification is matched by the message's title, taken from the last one posted.
        assertEquals("家长留言", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void tappedNotificationOpensTheScreenOfItsSendType() throws Exception {
        // Each row pairs a send_type with the activity its click must open; 55, unlike the other
        // types, expects MainActivity.
        Object[][] cases = {
                {"1", NotifyActivity.class}, {"2", LeaveActivity.class}, {"3", ApplicationRecordActivity.class},
                {"4", AttendanceStudentDetailNewActivity.class}, {"5", HomeWorkListActivity.class},
                {"6", EmeMessageListActivity.class}, {"7", ContactsDetailActivity.class}, {"8", CourseTutorActivity.class},
                {"9", LostAndFoundActivity.class}, {"10", ChildrenCircleActivity.class}, {"101", HomeWorkDetailActivity.class},
                {"102", HomeWorkListActivity.class}, {"103", UnreadMemberListActivity.class},
                {"104", HomeWorkCompletionActivity.class}, {"55", MainActivity.class}};
        for (Object[] c : cases) {
            PushAgent.getInstance(app).click(message((String) c[0], "class_id", "101", "send_id", "3001",
                    "homework_id", "9", "stu_id", "2001"));
            // The launcher (the stand-in's launchApp) and the screen of the send_type.
            Intent screen = null;
            // Drains every intent the click started. The splash one is skipped, and a second
            // non-splash intent fails the assertNull. No intent at all leaves screen null, which
            // throws at the class check.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (!SplashActivity.class.getName().equals(i.getComponent().getClassName())) {
                    assertNull("one screen for send_type " + c[0], screen);
                    screen = i;
                }
            }
            assertEquals("send_type " + c[0], ((Class<?>) c[1]).getName(), screen.getComponent().getClassName());
            // Only three types have an extra checked: the class id for 1, the sender id for 7 and
            // the homework id for 101.
            if ("1".equals(c[0])) {
                assertEquals("101", screen.getStringExtra("classId"));
            } else if ("7".equals(c[0])) {
                assertEquals("3001", screen.getStringExtra("chat_id"));
            } else if ("101".equals(c[0])) {
                assertEquals("9", screen.getStringExtra("homework_id"));
            }
        }
        // type 3 opens the leave records of the message's class
        for (String[] c : new String[][]{{"101", "参加亲戚婚礼"}, {"102", "回老家"}}) {
            // Unlike the loop above, follow actually starts the activity, so its list loads: class
            // 101 must show its pending leave 参加亲戚婚礼, class 102 must show 回老家.
            PushAgent.getInstance(app).click(message("3", "class_id", c[0]));
            View records = AppTestSupport.screen(AppTestSupport.follow(ApplicationRecordActivity.class));
            waitFor("the class's pending leave", () -> shows(records, c[1]));
        }
    }

    @Test
    public void tappedNotificationWithoutSendTypeOpensTheMainScreen() throws Exception {
        // The extra has a class id but no send_type, yet MainActivity is still expected over the
        // splash screen.
        JSONObject extra = new JSONObject().put("class_id", "101");
        PushAgent.getInstance(app).click(new UMessage(new JSONObject().put("title", "家长留言").put("text", "王老师您好").put("extra", extra)));
        // The launcher (the stand-in's launchApp), then the main screen on top; newest first.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

}
