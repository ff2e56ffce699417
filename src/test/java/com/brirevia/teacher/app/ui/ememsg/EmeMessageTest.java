/*
 * Tests the emergency notices list and detail screens against the test server. The first test
 * reads a notice and checks that it is marked as read. The second makes the first request for page
 * two fail, to show the app asks for that page again. The third opens the list from a push with
 * type "6". Setup logs in by phone number. Server routes are swapped per test, and the original
 * handler is kept so it can be restored.
 */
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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.ui.laf.LostAndFoundTest;
import com.umeng.message.PushAgent;

import server.ApiError;
import server.Handler;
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
        // Reading the notice adds user id 1001 to notice 1's read_by array.
        assertTrue(J.has(J.arr(server.store().byId("eme_notices", 1), "read_by"), 1001));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() {
        // twelve older notices more, so the list has a second page, whose first request fails
        for (int i = 0; i < 12; i++) {
            server.store().insert("eme_notices", com.google.gson.JsonParser.parseString("{\"school_id\": 1, \"title\": \"旧通知" + i
                    + "\", \"desc\": \"\", \"keyword\": \"安全\", \"create_time\": \"2024-12-01 08:" + (10 + i) + ":00\", \"read_by\": []}").getAsJsonObject());
        }
        // The original handler is kept so the replacement route can hand on every request it does
        // not fail.
        Handler notices = server.handler("emeNoticeList");
        // A one-element array lets the lambda change the flag, since a local captured by a lambda
        // must be effectively final.
        boolean[] failed = {false};
        server.route("emeNoticeList", req -> {
            // Only the first request for page 2 throws; every later request, and any other page,
            // goes to the original handler.
            if (req.optInt("page", 1) == 2 && !failed[0]) {
                failed[0] = true;
                throw ApiError.refuse("服务器繁忙");
            }
            return notices.handle(req);
        });
        EmeMessageListActivity list = launch(EmeMessageListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until more than ten items are in the adapter.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() > 10);
        rows.scrollToPosition(10);
        // Fourteen items means the second page arrived, even though its first request failed.
        waitFor("both pages", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 14);
        // Puts the original route back.
        server.route("emeNoticeList", notices);
    }

    @Test
    public void pushType6OpensTheList() {
        // Sends the push built with type "6" through the app's push agent.
        PushAgent.getInstance(MyApp.getInstance()).click(LostAndFoundTest.push("6"));
        EmeMessageListActivity list = follow(EmeMessageListActivity.class);
        waitFor("the notices", () -> shows(screen(list), "消防演练安排"));
    }
}
