/*
 * Drives ApproveHomeActivity, the approvals home, with a per-test login. open issues a real token
 * for the chosen teacher from the store and launches the home with a class and the headmaster
 * flag. The tests cover leave requests and clock-in anomalies: red dots, class switching, agreeing
 * and refusing in the list and in the detail, deleting handled rows, batch handling, a retried
 * failing page, rotation and refusals by the server. After each action they read the affected rows
 * back from the store by id. Where a route is replaced, the original handler is kept and routed
 * back at the end.
 */
package com.brirevia.teacher.app.ui.approvev2;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.nextStarted;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsActivity;
import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ApiError;
import server.Handler;
import server.SchoolServer;

/** The approvals home (ApproveHomeActivity): leave requests and clock-in anomalies of a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ApproveTest {
    private SchoolServer server;
    /**
     * Set by open and read by most tests. After a recreate they still point at the old instance.
     */
    private ApproveHomeActivity home;
    private View screen;

    @Before
    public void start() {
        // Only fetches the server, so each test can log in as a different teacher.
        server = AppTestSupport.server();
    }

    /** Logs the teacher in and opens the approvals as the home tab's module 1 does. */
    private void open(int teacherId, String mobile, String classId, String className) {
        // Logs out first, so a login left by an earlier test cannot mix with this one.
        AccountHelper.logout();
        // The token is issued by the store for that teacher, so the server accepts the requests as
        // coming from the given id.
        AccountHelper.login(server.store().issueToken(server.store().teacher(teacherId)), mobile, "", String.valueOf(teacherId), "1", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveHomeActivity.class)
                .putExtra("classId", classId).putExtra("className", className).putExtra("isHeadmaster", true);
        home = launch(ApproveHomeActivity.class, intent);
        screen = screen(home);
    }

    @Test
    public void homeShowsRedDotsAndSwitchesClass() {
        open(1003, "13800000003", "102", "一(2)班");
        waitFor("the red dots", () -> home.leaveRedDotView.getVisibility() == View.VISIBLE
                && home.approveRedDotView.getVisibility() == View.VISIBLE);
        waitFor("the pending leave", () -> shows(screen, "原因:回老家"));
        home.findViewById(R.id.selectClassLayout).performClick();
        // The class list loads after the tap, so the wait covers both the dialog appearing and the
        // class being listed in it.
        waitFor("the classes", () -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "三年级(1)班"));
        // 一年级(1)班 must not be offered to teacher 1003.
        assertFalse(shows(dialog(), "一年级(1)班"));
        tap(dialog(), "三年级(1)班");
        // class 301 has no anomaly and no student's leave; 王老师's own leave, sent to 张老师, is shown in each class
        waitFor("the other class", () -> home.approveRedDotView.getVisibility() == View.INVISIBLE
                && !shows(screen, "原因:回老家") && shows(screen, "原因:孩子开家长会"));
        byText(screen, "三(1)班");
    }

    @Test
    public void pendingLeaveIsAgreedOrRefusedInTheList() {
        open(1001, "13800000001", "101", "一(1)班");
        waitFor("the pending leave", () -> shows(screen, "原因:发烧，去医院看病") && shows(screen, "原因:参加亲戚婚礼"));
        byText(screen, "原因:下午去银行办事");
        // Agrees to leave 1 from its own row. The wait also requires leave 4 to remain, so only
        // the agreed row has left the pending list.
        tap(row(byText(screen, "原因:发烧，去医院看病")), "同意");
        waitFor("the approval", () -> !shows(screen, "原因:发烧，去医院看病") && shows(screen, "原因:下午去银行办事"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        tap(row(byText(screen, "原因:下午去银行办事")), "拒绝");
        waitFor("the refusal", () -> !shows(screen, "原因:下午去银行办事"));
        // Worked outcome: leave 1 is agreed with audit 1 by auditor 1001, leave 4 is refused with
        // audit 2, and leave 2 is untouched with audit 0.
        assertEquals(1, leave(1).get("audit").getAsInt());
        assertEquals("1001", leave(1).get("auditor_id").getAsString());
        assertEquals(2, leave(4).get("audit").getAsInt());
        assertEquals(0, leave(2).get("audit").getAsInt());
    }

    @Test
    public void leaveIsRefusedFromTheDetailWithAComment() {
        open(1001, "13800000001", "101", "一(1)班");
        waitFor("the pending leave", () -> shows(screen, "原因:参加亲戚婚礼"));
        tap(screen, "原因:参加亲戚婚礼");
        // The tap's intent is captured and launched by hand, after checking that it lets the
        // detail operate.
        Intent started = nextStarted();
        assertTrue(started.getBooleanExtra("can_operate", false));
        LeaveDetailsActivity detail = launch(LeaveDetailsActivity.class, started);
        View d = screen(detail);
        waitFor("the detail", () -> shows(d, "参加亲戚婚礼"));
        byText(d, "李小红");
        byText(d, "一年级(1)班");
        tap(d, "拒绝");
        ((EditText) dialog().findViewById(R.id.audit_msg)).setText("婚礼可安排在周末");
        tap(dialog(), "确认拒绝");
        waitFor("the refusal", detail::isFinishing);
        // The detail reports 10061 to its caller. That code is then fed back to the home below.
        assertEquals(10061, shadowOf(detail).getResultCode());
        assertEquals(2, leave(2).get("audit").getAsInt());
        assertEquals("婚礼可安排在周末", leave(2).get("audit_msg").getAsString());
        // the screen that opened it reloads its list
        shadowOf(home).receiveResult(started, 10061, started);
        waitFor("the reloaded list", () -> !shows(screen, "原因:参加亲戚婚礼"));
    }

    @Test
    public void leaveIsAgreedFromTheDetailWithACommentAndAPicture() throws Exception {
        AccountHelper.logout();
        // Logs in without the home screen, since this test opens the detail directly.
        AccountHelper.login(server.store().issueToken(server.store().teacher(1001)), "13800000001", "", "1001", "1", "");
        // as the pending list opens it (LeaveDetailsActivity.action)
        Intent started = new Intent(RuntimeEnvironment.getApplication(), LeaveDetailsActivity.class)
                .putExtra("t_type", "1").putExtra("class", "一年级(1)班").putExtra("leave_id", "1").putExtra("can_operate", true);
        LeaveDetailsActivity detail = launch(LeaveDetailsActivity.class, started);
        waitFor("the detail", () -> shows(screen(detail), "发烧，去医院看病"));
        tap(screen(detail), "同意");
        View approve = dialog();
        ((EditText) approve.findViewById(R.id.audit_msg)).setText("好好休息");
        // the empty slot of the dialog's picture grid, then the album
        ((ViewGroup) approve.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.fileImageView).performClick();
        tap(dialog(), "从相册选择");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        // Answers the album pick with RESULT_OK and a file URI pointing at the PNG written by
        // png().
        shadowOf(detail).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png())));
        tap(approve, "确认同意");
        waitFor("the approval", detail::isFinishing);
        assertEquals(1, leave(1).get("audit").getAsInt());
        assertEquals("好好休息", leave(1).get("audit_msg").getAsString());
        assertEquals(1, leave(1).getAsJsonArray("audit_pic").size());
        // the detail opened again shows the comment and the picture
        LeaveDetailsActivity again = launch(LeaveDetailsActivity.class, started);
        waitFor("the audit", () -> shows(screen(again), "好好休息"));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) again.findViewById(R.id.recyclerView_audit)).getAdapter().getItemCount());
    }

    /**
     * Writes a blank 40 by 40 ARGB_8888 bitmap as a PNG at quality 100 to note.png in the cache
     * directory. Each call overwrites the same file.
     */
    private static java.io.File png() throws java.io.IOException {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void handledLeaveIsDeletedOneOrAll() {
        open(1001, "13800000001", "101", "一(1)班");
        waitFor("the pending leave", () -> shows(screen, "原因:参加亲戚婚礼"));
        tap(screen, "已处理");
        waitFor("the handled leave", () -> shows(screen, "原因:牙疼，去看牙医"));
        // Before deleting, the row must show its handled status as 已同意.
        byText(row(byText(screen, "原因:牙疼，去看牙医")), "已同意");
        tap(row(byText(screen, "原因:牙疼，去看牙医")), "删除");
        waitFor("the delete", () -> !shows(screen, "原因:牙疼，去看牙医"));
        // A delete only adds the teacher to hidden_for. Audit stays 1, so the leave is hidden and
        // not undone.
        assertTrue(leave(3).get("hidden_for").toString().contains("1001"));
        assertEquals(1, leave(3).get("audit").getAsInt());
    }

    @Test
    public void anomaliesAreHandledOneByOneOrInABatchThenDeleted() {
        open(1001, "13800000001", "101", "一(1)班");
        waitFor("the pending leave", () -> shows(screen, "原因:参加亲戚婚礼"));
        // Index 1 is the anomaly tab. The page's view is only taken after the switch.
        tabOf(home, 1);
        View page = home.abnormalPageFragment.getView();
        waitFor("the anomalies", () -> shows(page, "张小明") && shows(page, "李小红"));
        // one row: late, then confirm
        tap(row(byText(page, "张小明")), "迟到");
        // Choosing 迟到 on a row needs this confirmation, and then anomaly 1 gets attend_status 1.
        tap(page, "确定");
        waitFor("the handling", () -> !shows(page, "张小明"));
        assertEquals(1, abnormal(1).get("attend_status").getAsInt());
        // the rest in a batch, as early leaves
        tap(screen, "•••");
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "选择");
        tap(page, "全选");
        // The early-leave action is clicked by id, then the looper is idled so its confirmation
        // dialog is showing before it is read.
        page.findViewById(R.id.zaotuiText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        byText(dialog(), "您确定批量处理为早退？");
        tap(dialog(), "确定");
        // The remaining anomaly 2 must end up with audit 1 and attend_status 2.
        waitFor("the batch", () -> abnormal(2).get("audit").getAsInt() == 1);
        assertEquals(2, abnormal(2).get("attend_status").getAsInt());
        // handled ones, with the name of their status; delete one
        tap(page, "已处理");
        waitFor("the handled anomalies", () -> shows(page, "张小明") && shows(page, "王小刚"));
        byText(row(byText(page, "张小明")), "迟到");
        tap(row(byText(page, "王小刚")), "删除");
        waitFor("the delete", () -> !shows(page, "王小刚"));
        // Deleting a handled anomaly sets hidden to 1 on anomaly 3.
        assertEquals(1, abnormal(3).get("hidden").getAsInt());
    }

    @Test
    public void anAnomalyPageThatFailedIsAskedForAgain() {
        // twelve older anomalies more on each tab, so each has a second page
        for (int i = 0; i < 24; i++) {
            server.store().insert("abnormals", com.google.gson.JsonParser.parseString("{\"class_id\": 101, \"student_id\": 4001, \"clock_name\": \"上学打卡\","
                    + " \"clock_time\": \"2024-12-01 08:" + (10 + i) + ":00\", \"audit\": " + i % 2 + ", \"attend_status\": 1}").getAsJsonObject());
        }
        open(1001, "13800000001", "101", "一(1)班");
        tabOf(home, 1);
        AbnormalPageFragment page = home.abnormalPageFragment;
        // Both tabs are allowed to finish their first loads before any route is replaced.
        AppTestSupport.settle();
        tap(page.getView(), "已处理");
        AppTestSupport.settle();
        // pulled down again once both tabs have loaded, the first request for each second page fails
        Handler list = server.handler("abnormalList");
        java.util.Set<String> failed = java.util.concurrent.ConcurrentHashMap.newKeySet();
        server.route("abnormalList", req -> {
            // failed.add is true only the first time for each audit value. So the first page-2
            // request of each tab fails and any retry passes through to the original handler.
            if (req.optInt("page", 1) == 2 && failed.add(req.opt("audit", "0"))) {
                throw ApiError.refuse("服务器繁忙");
            }
            return list.handle(req);
        });
        // The handled list is refreshed first. The wait needs the failure to have happened and the
        // adapter to reach 13 rows, so the failed page must have been asked for again.
        page.abnormalDoneFragment.viewModel.abnormalDoneFirstPage();
        waitFor("both handled pages", () -> failed.contains("1") && page.abnormalDoneFragment.approveAbnormalAdapter.getData().size() == 13);
        page.abnormalPendingFragment.viewModel.abnormalPendingFirstPage();
        // The same check for the pending tab, which must reach 14 rows.
        waitFor("both pending pages", () -> failed.contains("0") && page.abnormalPendingFragment.approveAbnormalAdapter.getData().size() == 14);
        server.route("abnormalList", list);
    }

    @Test
    public void leaveAndAnomaliesStillLoadAfterARotation() {
        open(1001, "13800000001", "101", "一(1)班");
        waitFor("the pending leave", () -> shows(screen, "原因:参加亲戚婚礼"));
        // Recreating stands in for a rotation. After a short idle, the new instance is taken as
        // the top activity because home and screen still refer to the old one.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ApproveHomeActivity again = (ApproveHomeActivity) MyApp.getTopActivity();
        tap(screen(again), "已处理");
        waitFor("the handled leave", () -> shows(screen(again), "原因:牙疼，去看牙医"));
        tabOf(again, 1);
        waitFor("the anomalies", () -> shows(screen(again), "张小明") && shows(screen(again), "李小红"));
    }

    @Test
    public void theServerRefusesWhatTheTeacherMayNotDo() {
        // Teacher 1002 opens class 101.
        open(1002, "13800000002", "101", "一(1)班");
        // 李老师 teaches class 101 without the right to approve: no buttons, no red dots
        waitFor("the pending leave", () -> shows(screen, "原因:发烧，去医院看病"));
        assertFalse(shows(screen, "同意"));
        assertEquals(View.INVISIBLE, home.approveRedDotView.getVisibility());
        LeavePendingFragment pending = (LeavePendingFragment) home.leavePageFragment.leavePendingFragment;
        // Calls the view model directly, since the buttons are hidden, so the refusal must come
        // from the server.
        pending.viewModel.leaveHandle(1, 1, "4001");
        waitFor("the refusal", () -> "您无权审批该请假".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request must leave leave 1 pending, with audit still 0.
        assertEquals(0, leave(1).get("audit").getAsInt());
    }

    /**
     * Reads the current row from the store, so each call sees the latest changes.
     */
    private JsonObject leave(int id) {
        return server.store().byId("leaves", id);
    }

    private JsonObject abnormal(int id) {
        return server.store().byId("abnormals", id);
    }

    /** Taps the tab of the screen's tab strip (打卡审批 is 1), as the user does. */
    static void tabOf(android.app.Activity activity, int index) {
        List<ClipPagerTitleView> titles = new ArrayList<>();
        collect(screen(activity), titles);
        titles.get(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Descends through view groups only. The children of a matched title view are not searched.
     */
    private static void collect(View v, List<ClipPagerTitleView> out) {
        if (v instanceof ClipPagerTitleView) {
            out.add((ClipPagerTitleView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The list row (its swipe layout) that holds the view. */
    static View row(View v) {
        while (!(v instanceof SwipeLayout)) {
            v = (View) v.getParent();
        }
        return v;
    }

}
