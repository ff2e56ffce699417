/*
 * Runs MyNotificationService and NotificationBroadcast under Robolectric. push starts the service
 * with a message JSON and returns the single notification it posted. badge reads the count from
 * the newest BADGE_COUNT_UPDATE broadcast. fire hands a pending intent's saved intent straight to
 * NotificationBroadcast.onReceive. setUp zeroes the stored notify_count and the service's static
 * oldMessage, so every test starts with no count and no remembered message.
 */
package com.brirevia.teacher.app.umpush;

import static com.brirevia.teacher.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.ui.chat.GroupsActivity;
import com.handongkeji.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's own notification for a pushed message (MyNotificationService, started with the message
 * JSON in "UmengMsg" as its code expects), the launcher badge, and a tap or dismiss on it
 * (NotificationBroadcast, the receiver of its pending intents).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // Only called for the test setup it does; the returned server is not needed here.
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SPUtils.getDefaultSP(app).edit().putInt("notify_count", 0).apply();
        MyNotificationService.oldMessage = null;
    }

    private Notification push(String title, String sendType) throws Exception {
        String json = new JSONObject().put("title", title).put("text", "请查看").put("ticker", title)
                .put("extra", new JSONObject().put("send_type", sendType).put("class_id", "101")).toString();
        Intent start = new Intent(app, MyNotificationService.class).putExtra("UmengMsg", json);
        // create followed by startCommand(flags 0, startId 1) runs the service's start path once
        // for this message.
        Robolectric.buildService(MyNotificationService.class, start).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Still exactly one after a second push, which is how the tests see that each message
        // replaces the last.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private int badge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans from the newest broadcast so the latest count wins; -1 means no badge update was
        // sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    /** What the system does with a notification's pending intent: the broadcast reaches the receiver. */
    private void fire(android.app.PendingIntent pending) {
        // Calls the receiver directly and synchronously with the intent the pending intent wraps,
        // instead of sending it through the system.
        new NotificationBroadcast().onReceive(app, shadowOf(pending).getSavedIntent());
    }

    @Test
    public void eachMessageReplacesTheLastAndRaisesTheBadgeATapOpensItsScreen() throws Exception {
        push("班级通知", "1");
        Notification second = push("家长留言", "7");
        assertEquals("家长留言", second.extras.getString(Notification.EXTRA_TITLE));
        // Two pushes give a badge of 2, and the same count is stored under notify_count.
        assertEquals(2, badge());
        assertEquals(2, SPUtils.getDefaultSP(app).getInt("notify_count", 0));

        fire(second.contentIntent);
        Intent opened = nextStarted();
        assertEquals(GroupsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("class_id"));
        // Handling the tap leaves the service's remembered message cleared.
        assertNull(MyNotificationService.oldMessage);
    }

    @Test
    public void dismissingTheNotificationClearsTheBadge() throws Exception {
        Notification n = push("紧急通知", "6");
        assertEquals(1, badge());
        fire(n.deleteIntent);
        assertEquals(0, badge());
        assertEquals(0, SPUtils.getDefaultSP(app).getInt("notify_count", 0));
        // A dismiss only resets the count; no activity is started.
        assertNull(nextStarted());
    }
}
