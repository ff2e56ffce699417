package com.brirevia.teacher.app.ui.ememsg;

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

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.ui.laf.LostAndFoundTest;
import com.umeng.message.PushAgent;

import server.J;
import server.SchoolServer;

/** Emergency notices: the list and one notice, from the home SOS card or push type 6. */
@RunWith(RobolectricTestRunner.class)
public class EmeMessageTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
    }

    @Test
    public void listThenNoticeMarksItRead() {
        EmeMessageListActivity list = launch(EmeMessageListActivity.class, new Intent());
        View v = screen(list);
        waitFor("the notices", () -> shows(v, "暴雨预警：明日停课一天"));
        byText(v, "消防演练安排");
        tap(v, "暴雨预警：明日停课一天");
        EmeMessageDetailsActivity details = follow(EmeMessageDetailsActivity.class);
        waitFor("the notice", () -> shows(screen(details), "2025-01-06 07:30:00"));
        byText(screen(details), "安全");
        assertTrue(J.has(J.arr(server.store().byId("eme_notices", 1), "read_by"), 1001));
    }

    @Test
    public void pushType6OpensTheList() {
        PushAgent.getInstance(MyApp.getInstance()).click(LostAndFoundTest.push("6"));
        EmeMessageListActivity list = follow(EmeMessageListActivity.class);
        waitFor("the notices", () -> shows(screen(list), "消防演练安排"));
    }
}
