/*
 * Exercises the legacy approval screens against the stub server while logged in as the default
 * teacher. It covers the leave home with its red dots, the class picker, which lists only the
 * classes this teacher may approve, and the record list where a handled leave is deleted. It also
 * covers the anomaly list, where two rows are handled as a batch from the dialogs. Started screens
 * are mostly read back as intents through nextStarted instead of being launched. The tall
 * w400dp-h1600dp screen lets every row of the lists lay out at once.
 */
package com.brirevia.teacher.app.ui.approve;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.nextStarted;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Handler;
import server.SchoolServer;

/** The legacy approvals' leave lists (ApplicationRecordActivity, opened by push type 3 and LeaveActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ApproveTest {
    private SchoolServer server;

    @Before
    public void login() {
        server = AppTestSupport.server();
        // Every test here runs logged in.
        AppTestSupport.logIn(server);
    }

    @Test
    public void legacyHomeOpensOnTheFirstClassWithRedDotsAndLeadsToTheRecords() {
        LeaveActivity home = launch(LeaveActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeaveActivity.class));
        View screen = screen(home);
        // The class name and both red dots come from separate requests, so all three are polled
        // together.
        waitFor("the first class and its red dots", () -> shows(screen, "一(1)班")
                && home.findViewById(R.id.view_red_dot).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.view_red_dot2).getVisibility() == View.VISIBLE);
        tap(screen, "申请记录");
        // The tap's intent is captured, not run: the test checks that the record list would open
        // on class 101 with the teacher flag set to 1.
        Intent started = nextStarted();
        assertEquals(ApplicationRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("classId"));
        assertEquals(1, started.getIntExtra(Sys.IS_TEACHER, -1));
    }

    @Test
    public void classPickerListsTheClassesToApproveAndOpensTheirHome() {
        LeaveClassListActivity picker = launch(LeaveClassListActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeaveClassListActivity.class));
        View screen = screen(picker);
        // The label is grade and class joined by two spaces, and it must match exactly.
        waitFor("the classes", () -> shows(screen, "一年级  一年级(1)班"));
        // 一年级(2)班 is taught without the right to approve
        assertTrue(!shows(screen, "一年级  一年级(2)班"));
        tap(screen, "一年级  一年级(1)班");
        Intent started = nextStarted();
        assertEquals(LeaveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("classId"));
        assertEquals(1, started.getIntExtra(Sys.IS_TEACHER, -1));
    }

    @Test
    public void handledLeaveIsListedAndDeleted() {
        // Opens the records straight on class 101 as a teacher, with the same extras the leave
        // home sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationRecordActivity.class)
                .putExtra("classId", "101").putExtra(Sys.IS_TEACHER, 1);
        ApplicationRecordActivity records = launch(ApplicationRecordActivity.class, intent);
        View screen = screen(records);
        waitFor("the pending leave", () -> shows(screen, "参加亲戚婚礼"));
        tap(screen, "已处理");
        waitFor("the handled leave", () -> shows(screen, "牙疼，去看牙医"));
        // The 删除 button lives in the swiped row, so the search starts from the row's SwipeLayout
        // and not from the whole screen.
        tap(row(byText(screen, "牙疼，去看牙医")), "删除");
        // Checks the store's JSON text of leave 3. A delete only adds 1001 to hidden_for and
        // leaves the row in the store.
        waitFor("the delete", () -> server.store().byId("leaves", 3).toString().contains("\"hidden_for\":[\"1001\"]"));
        waitFor("the list without it", () -> !shows(screen, "牙疼，去看牙医"));
    }

    @Test
    public void anomalyIsHandledFromItsDialogs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbnormalActivity.class)
                .putExtra("classId", "101").putExtra(Sys.IS_TEACHER, true);
        AbnormalActivity abnormal = launch(AbnormalActivity.class, intent);
        View screen = screen(abnormal);
        waitFor("the anomalies", () -> shows(screen, "张小明") && shows(screen, "李小红"));
        // a batch: both rows chosen in the select mode of the ••• menu
        ((TopBar) abnormal.findViewById(R.id.top_bar)).getTvRight().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_select).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rowOf(byText(screen, "张小明")).findViewById(R.id.rb_select).performClick();
        rowOf(byText(screen, "李小红")).findViewById(R.id.rb_select).performClick();
        // the handling answers late (waiting on the store lets other requests through meanwhile):
        // the list may reload only on its reply
        Handler handle = AppTestSupport.answerLate(server, "abnormalHandle");
        // With both rows selected, tapping 处理 on one row opens the choice for the batch.
        tap(rowOf(byText(screen, "张小明")), "处理");
        tap(dialog(), "早退");
        byText(dialog(), "您确定批量处理为早退？");
        dialog().findViewById(R.id.tv_sure).performClick();
        // Anomalies 1 and 2 must each end up with audit 1 and attend_status 2, the status behind
        // 早退.
        for (int id = 1; id <= 2; id++) {
            JsonObject row = server.store().byId("abnormals", id);
            waitFor("the handling", () -> row.get("audit").getAsInt() == 1);
            assertEquals(2, row.get("attend_status").getAsInt());
        }
        waitFor("the list without them", () -> !shows(screen, "张小明") && !shows(screen, "李小红"));
        // Restores the handler that answerLate returned, so abnormalHandle answers at once again.
        server.route("abnormalHandle", handle);
    }

    /** The list item (the child of the list) that holds the view. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Climbs to the nearest SwipeLayout, starting with the view itself. A view outside any swipe
     * row ends in a NullPointerException at the root.
     */
    static View row(View v) {
        while (!(v instanceof SwipeLayout)) {
            v = (View) v.getParent();
        }
        return v;
    }

}
