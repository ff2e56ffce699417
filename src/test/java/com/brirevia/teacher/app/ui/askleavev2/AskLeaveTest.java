/*
 * Exercises the teacher's own leave screen as a user would: filling and submitting the request
 * form, listing pending and handled records, opening a detail, deleting a handled record, and
 * surviving a rotation. Each test logs in to a fresh SchoolServer, opens AskLeaveHomeActivity and
 * waits out its deferred first load. The helpers `pickTime`, `chooseApprover` and `tab` all work
 * on the `home` and `screen` fields set up there. Picked times are set on the dialog's
 * NumberPicker wheels, and the approver comes back through the picker's result passed to `home`.
 * Checks compare the server's stored leave rows with what was entered and with what the lists
 * show.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.nextStarted;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.askleave.AddApproverActivity;
import com.brirevia.teacher.app.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.SchoolServer;

/** The teacher's own leave (AskLeaveHomeActivity): the request form, the records, the detail and the delete. */
@RunWith(RobolectricTestRunner.class)
public class AskLeaveTest {
    private SchoolServer server;
    /**
     * Set in openLeaveHome and shared by the helpers. After a recreate the test reads the new top
     * activity instead.
     */
    private AskLeaveHomeActivity home;
    private View screen;

    @Before
    public void openLeaveHome() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
        home = launch(AskLeaveHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AskLeaveHomeActivity.class));
        screen = screen(home);
        // A user's first tap comes after the screen's deferred (100 ms) first load, so a late load can't overtake a later answer
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void teacherAppliesForLeaveAndSeesItInTheRecords() {
        tap(screen, "请假类型");
        // The type dialog appears only once the types have loaded, so the dialog's title is polled
        // for.
        waitFor("the leave types", () -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "请假类型"));
        // Confirming without moving the wheel keeps its first entry, 事假, which the server stores
        // as leave_type 1.
        tap(dialog(), "确定");
        byText(screen, "事假");
        // The values go to the dialog's wheels in order (year, month, day, hour, minute). The
        // month is not shifted here. 08:00 to 17:00 gives "9小时".
        pickTime("开始时间", 2025, 1, 10, 8, 0);
        pickTime("结束时间", 2025, 1, 10, 17, 0);
        byText(screen, "9小时");
        type(screen, "请填写请假理由", "家中有事");
        chooseApprover("李老师");
        byText(screen, "李老师");

        int before = server.store().rows("leaves").size();
        tap(screen, "提交");
        // The form stays on the home screen after submitting, so the wait is for the new stored
        // row, not for an activity to finish.
        waitFor("the stored request", () -> server.store().rows("leaves").size() == before + 1);
        JsonObject row = server.store().rows("leaves").get(before);
        assertEquals("家中有事", row.get("content").getAsString());
        assertEquals(1, row.get("leave_type").getAsInt());
        // 李老师 is teacher 1002. A new request is stored with audit 0, which the records list shows
        // as pending.
        assertEquals("[\"1002\"]", row.get("check").toString());
        assertEquals(0, row.get("audit").getAsInt());
        // After a submit the records list shows the new request, with each field prefixed by a
        // label such as "原因:".
        waitFor("the record list", () -> shows(screen, "原因:家中有事"));
        byText(screen, "开始时间:2025-01-10 08:00");
    }

    @Test
    public void theFormRefusesWhatIsMissing() {
        tap(screen, "提交");
        assertEquals("请选择请假开始时间", ShadowToast.getTextOfLatestToast());
        pickTime("开始时间", 2025, 1, 10, 8, 0);
        pickTime("结束时间", 2025, 1, 9, 8, 0);
        // An end before the start is refused and left unset, so the next submit asks for the end
        // time.
        assertEquals("请假结束时间不能在开始时间之前！", ShadowToast.getTextOfLatestToast());
        tap(screen, "提交");
        assertEquals("请选择请假结束时间", ShadowToast.getTextOfLatestToast());
        pickTime("结束时间", 2025, 1, 10, 12, 0);
        tap(screen, "提交");
        assertEquals("请填写请假理由", ShadowToast.getTextOfLatestToast());
        // the code asks for no approver and no type; the server does
        type(screen, "请填写请假理由", "家中有事");
        int before = server.store().rows("leaves").size();
        tap(screen, "提交");
        waitFor("the server's answer", () -> "请选择请假类型".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal leaves the number of stored leaves unchanged.
        assertEquals(before, server.store().rows("leaves").size());
    }

    @Test
    public void recordsListPendingAndHandledLeaveAndOpenTheDetail() {
        // Copies handled record 6 without its id so the insert gives it a new one. Audit 2 makes
        // the copy a refused leave, while 6 itself is approved.
        JsonObject refused = server.store().byId("leaves", 6).deepCopy();
        refused.remove("id");
        refused.addProperty("content", "家里装修");
        refused.addProperty("audit", 2);
        // The insert holds the store's monitor, so it cannot interleave with other code that
        // synchronises on the store.
        synchronized (server.store()) {
            server.store().insert("leaves", refused);
        }
        // Tab 1 is the records page; the first tab is the request form.
        tab(screen, 1);
        waitFor("the pending records", () -> shows(screen, "原因:孩子开家长会"));
        assertTrue(!shows(screen, "原因:去医院复查"));
        tap(screen, "已审批");
        waitFor("the handled records", () -> shows(screen, "原因:去医院复查") && shows(screen, "原因:家里装修"));
        // row() climbs to the record's SwipeLayout, so each status is checked within that record's
        // row only.
        assertTrue(shows(row(byText(screen, "原因:去医院复查")), "已同意"));
        assertTrue(shows(row(byText(screen, "原因:家里装修")), "已拒绝"));
        tap(screen, "原因:去医院复查");
        Intent started = nextStarted();
        assertEquals(LeaveDetailsActivity.class.getName(), started.getComponent().getClassName());
        LeaveDetailsActivity detail = launch(LeaveDetailsActivity.class, started);
        View d = screen(detail);
        waitFor("the detail", () -> shows(d, "去医院复查"));
        byText(d, "病假");
        byText(d, "同意，注意身体");
        byText(d, "张老师");
        // For this approved record the operation layout stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.op_layout).getVisibility());
    }

    @Test
    public void theRecordsStillLoadAfterARotation() {
        tab(screen, 1);
        waitFor("the pending records", () -> shows(screen, "原因:孩子开家长会"));
        // The ViewModel is an RxJava Observer. Subscribing a never-ending Observable hands it a
        // subscription, and doOnDispose flags if the recreation disposes it.
        boolean[] disposed = new boolean[1];
        io.reactivex.Observable.never().doOnDispose(() -> disposed[0] = true)
                .subscribe(android.arch.lifecycle.ViewModelProviders.of(home).get(askLeaveHomeViewModel.class));
        home.recreate();
        // The recreated screen defers its first load by 100 ms, as in openLeaveHome.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertFalse("the model lives on, and so do its streams", disposed[0]);
        // After recreate the old screen view is detached, so the new top activity's view is used.
        View again = screen(MyApp.getTopActivity());
        tap(again, "已审批");
        waitFor("the handled records", () -> shows(again, "原因:去医院复查"));
    }

    @Test
    public void deletingAHandledRecordTakesItOffTheList() {
        tab(screen, 1);
        tap(screen, "已审批");
        waitFor("the handled records", () -> shows(screen, "原因:去医院复查"));
        // Deleting a handled record does not remove the row: the server adds the teacher to
        // hidden_for and the reloaded list leaves it out.
        tap(row(byText(screen, "原因:去医院复查")), "删除");
        waitFor("the delete", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the reloaded list", () -> !shows(screen, "原因:去医院复查"));
        JsonObject row = server.store().byId("leaves", 6);
        assertEquals("[\"1001\"]", row.get("hidden_for").toString());
    }

    /** Opens the row's time picker, turns its wheels to the time and confirms. */
    private void pickTime(String row, int... values) {
        tap(screen, row);
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first, which gives the order the values are matched against.
        // Passing fewer values leaves the later wheels as they were.
        collect(dialog(), wheels, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(dialog(), "确定");
    }

    /** Picks the approver as the user does and hands the picker's result back to the form. */
    private void chooseApprover(String name) {
        tap(screen, "请选择审批人");
        // The form starts the picker through an intent recorded by Robolectric, which is launched
        // here by hand.
        Intent started = nextStarted();
        assertEquals(AddApproverActivity.class.getName(), started.getComponent().getClassName());
        AddApproverActivity picker = launch(AddApproverActivity.class, started);
        waitFor("the teachers", () -> shows(screen(picker), name));
        tap(screen(picker), name);
        ((TopBar) picker.findViewById(R.id.top_bar)).getTvRight().performClick();
        assertTrue(picker.isFinishing());
        // The picker's code and data go back to `home` with the intent that started it. Idling
        // then lets the form show the chosen name.
        shadowOf(home).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the tab of the screen's tab strip (申请记录 is 1), as the user does. */
    static void tab(View root, int index) {
        List<ClipPagerTitleView> titles = new ArrayList<>();
        collect(root, titles, ClipPagerTitleView.class);
        // Titles are counted in tree order, so index 1 is the second tab on the strip.
        titles.get(index).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Collects depth-first. A matching view is added and its children are not searched.
     */
    private static <T extends View> void collect(View v, List<T> out, Class<T> type) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, type);
            }
        }
    }

    /** The list row (its swipe layout) that holds the view. */
    static View row(View v) {
        // The view must sit inside a SwipeLayout; the loop only stops on reaching one.
        while (!(v instanceof SwipeLayout)) {
            v = (View) v.getParent();
        }
        return v;
    }

}
