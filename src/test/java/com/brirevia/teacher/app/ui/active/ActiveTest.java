/*
 * Logs in as the seeded teacher 13800000001 through SchoolTest's helpers, then opens the 最新活动
 * module from the home screen. It checks that the list shows the seeded activities and that
 * tapping one opens its detail with the publisher and time. Opening the detail must record teacher
 * 1001 in that activity's read_by array in the server store.
 */
package com.brirevia.teacher.app.ui.active;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.ui.school.SchoolTest.logInAs;
import static com.brirevia.teacher.app.ui.school.SchoolTest.openModule;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.SchoolServer;

/** The latest activities: the list with its unread mark, and one activity's detail. */
@RunWith(RobolectricTestRunner.class)
public class ActiveTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        // Each test starts logged in through the same helper that SchoolTest uses.
        logInAs(server, "13800000001");
    }

    @Test
    public void listThenDetailMarksTheActivityRead() {
        LastActiveActivity list = openModule("最新活动", LastActiveActivity.class);
        View v = screen(list);
        // Waits only for the first title. The second title comes from the same list load, so it is
        // checked at once.
        waitFor("the activities", () -> shows(v, "亲子阅读节开幕"));
        byText(v, "科技创新大赛报名");
        byText(v, "最新活动");
        tap(v, "亲子阅读节开幕");
        LastActiveInfoActivity info = follow(LastActiveInfoActivity.class);
        // The publisher and time are joined into one line with " · ", and the test matches that
        // exact text.
        waitFor("the detail", () -> shows(screen(info), "教务处 · 2025-01-05 10:00:00"));
        byText(screen(info), "亲子阅读节开幕");
        // Teacher 1001 is the account behind 13800000001. Opening the detail must add that id to
        // read_by of activity 1.
        assertTrue(J.has(J.arr(server.store().byId("activities", 1), "read_by"), 1001));
    }
}
