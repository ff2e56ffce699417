/*
 * Checks the canteen module against the stub school server, with a fresh server and a phone-number
 * login before each test. One test reads the first week's menu, turns the week wheel in the picker
 * dialog and checks that the second week's menu replaces it. The other empties recipe_weeks before
 * opening the screen and checks the toast left by the week control.
 */
package com.brirevia.teacher.app.ui.canteen;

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

import android.widget.NumberPicker;

import com.brirevia.teacher.app.R;

/** The canteen: the first week's menu, and choosing another week. */
@RunWith(RobolectricTestRunner.class)
public class CanteenTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
    }

    @Test
    public void firstWeekShowsThenAnotherWeekIsChosen() {
        CanteenActivity canteen = openModule("食堂", CanteenActivity.class);
        View v = screen(canteen);
        // The menu shows up only after the screen is built, so the test waits on a first-week dish
        // before reading the week label and the other dishes.
        waitFor("the first week's menu", () -> shows(v, "豆浆油条"));
        byText(v, "2025年     第1周（01.06-01.12）");
        byText(v, "红烧肉");
        byText(v, "周五");
        // Tapping the week label opens the dialog. Setting wheel_week to 1 then gives the second
        // week, 第2周, as the label checked below shows.
        tap(v, "2025年     第1周（01.06-01.12）");
        ((NumberPicker) dialog().findViewById(R.id.wheel_week)).setValue(1);
        tap(dialog(), "确定");
        waitFor("the second week's menu", () -> shows(v, "糖醋排骨"));
        byText(v, "2025年     第2周（01.13-01.19）");
        // The first week's dish must be gone, so choosing a week replaces the list rather than
        // adding to it.
        assertFalse(shows(v, "红烧肉"));
    }

    @Test
    public void aSchoolWithoutMenusShowsNoWeek() {
        // The removal holds the store's monitor, so other code that synchronizes on the same store
        // never sees the table half emptied.
        synchronized (server.store()) {
            // The higher index goes first, so removing it does not shift the row still to be
            // removed at index 0.
            server.store().table("recipe_weeks").remove(1);
            server.store().table("recipe_weeks").remove(0);
        }
        CanteenActivity canteen = openModule("食堂", CanteenActivity.class);
        View v = screen(canteen);
        canteen.findViewById(R.id.ll_time).performClick();
        assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());
    }
}
