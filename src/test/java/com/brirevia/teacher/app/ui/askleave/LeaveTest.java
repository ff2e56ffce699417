/*
 * Drives the older leave screens as a teacher would: the approver and copy pickers, the records
 * list with its withdraw, and the request form. Each test logs in to a fresh SchoolServer,
 * launches an activity from `intent`, waits for the screen's asynchronous loads, then taps by
 * visible text. Confirming is always the top bar's right-hand text (`ok`). A picker opened for a
 * result is launched by hand from the intent the form started, and its result code and intent are
 * fed back to the form with `receiveResult`. Checks read the toasts, the picker's result extras
 * and the rows the server stored.
 */
package com.brirevia.teacher.app.ui.askleave;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** Choosing the approver and the people copied for a leave request, against the school's teachers. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * Replaced before every test; the tests read its store to see what the app sent and what the
     * server kept.
     */
    private SchoolServer server;

    @Before
    public void login() {
        // The server has to exist before logIn can sign in against it.
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }

    @Test
    public void approverIsSearchedAndChosen() {
        // An empty "check" extra means the picker starts with no approver already chosen.
        AddApproverActivity picker = launch(AddApproverActivity.class, intent(AddApproverActivity.class).putExtra("check", ""));
        View s = screen(picker);
        // The teacher list arrives asynchronously, so it is polled; the same list holds 李老师 and
        // 张老师 but never 王老师.
        waitFor("the teachers", () -> shows(s, "李老师") && shows(s, "张老师"));
        assertFalse(shows(s, "王老师"));
        EditText search = picker.findViewById(R.id.et_search);
        search.setText("张");
        // The filter runs on the keyboard's search action, not on the text change, so setText
        // alone would leave all teachers listed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> !shows(s, "李老师"));
        // Confirming with nothing ticked raises the toast instead of finishing, which the next
        // assertion checks.
        ok(picker);
        assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());
        tap(s, "张老师");
        ok(picker);
        // The picker's ids come back as a JSON array of objects keyed "check"; 1003 is the id of
        // 张老师 in this seed data, and the same id turns up in the stored leave further down.
        assertEquals(AddApproverActivity.CHECKTAG, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("[{\"check\":\"1003\"}]", result.getStringExtra(AddApproverActivity.CHECKIDS));
        assertEquals("张老师", result.getStringExtra(AddApproverActivity.CHECKNAMES));
    }

    @Test
    public void copiedPeopleAreChosenAndKeepTheEarlierChoice() {
        // The "copy" extra preselects 1004. The result keeps that earlier choice next to the new
        // tap: 李老师 (1002) is listed first and 1004, shown as 赵老师, second, with the names joined by
        // a comma.
        AddCopyActivity picker = launch(AddCopyActivity.class, intent(AddCopyActivity.class).putExtra("copy", "[{\"copy\":\"1004\"}]"));
        View s = screen(picker);
        waitFor("the teachers", () -> shows(s, "李老师"));
        tap(s, "李老师");
        ok(picker);
        Intent result = shadowOf(picker).getResultIntent();
        // The extra keys are spelled exactly as the copy picker writes them, "COPYNAMESS"
        // included.
        assertEquals("[{\"copy\":\"1002\"},{\"copy\":\"1004\"}]", result.getStringExtra("COPYIDS"));
        assertEquals("李老师,赵老师", result.getStringExtra("COPYNAMESS"));
    }

    @Test
    public void legacyHomeLeadsToTheRecordsPendingAndHandled() {
        LeaveHomeActivity home = launch(LeaveHomeActivity.class, intent(LeaveHomeActivity.class));
        tap(screen(home), "请假记录");
        // Under Robolectric the tap only records the started intent; the records screen is
        // launched from that intent so it gets the same extras.
        Intent started = AppTestSupport.nextStarted();
        assertEquals(AskForLeaveRecordActivity.class.getName(), started.getComponent().getClassName());
        AskForLeaveRecordActivity records = launch(AskForLeaveRecordActivity.class, started);
        View s = screen(records);
        waitFor("the pending records", () -> shows(s, "孩子开家长会"));
        // Switching to the handled tab loads a second list from the server, which is why it is
        // polled separately.
        tap(s, "已处理");
        waitFor("the handled records", () -> shows(s, "去医院复查"));
    }

    @Test
    public void aPendingRecordIsSelectedAndWithdrawn() {
        // as LeaveHomeActivity opens the records
        AskForLeaveRecordActivity records = launch(AskForLeaveRecordActivity.class, intent(AskForLeaveRecordActivity.class));
        View s = screen(records);
        waitFor("the pending records", () -> shows(s, "孩子开家长会"));
        // The "•••" button opens a popup window, and its "选择" entry puts the list into selection
        // mode, so the next row tap selects instead of opening.
        tap(s, "•••");
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "选择");
        tap(s, "孩子开家长会");
        records.findViewById(R.id.tv_delete).performClick();
        // Record 7 is the seeded pending leave; the withdrawal deletes that row from the server's
        // store.
        waitFor("the withdrawal", () -> server.store().byId("leaves", 7) == null);
        waitFor("the list without it", () -> !shows(s, "孩子开家长会"));
    }

    @Test
    public void legacyFormSendsALeaveRequest() {
        LeaveHomeActivity home = launch(LeaveHomeActivity.class, intent(LeaveHomeActivity.class));
        tap(screen(home), "申请请假");
        // follow launches the activity the tap started.
        AskForLeaveActivity form = AppTestSupport.follow(AskForLeaveActivity.class);
        View s = screen(form);
        // ViewModelProviders hands back the form's own model instance. Waiting on its
        // LeaveTypeBeanData makes sure the type dialog has items before it is opened.
        AskForLeaveViewModel model = ViewModelProviders.of(form).get(AskForLeaveViewModel.class);
        waitFor("the leave types", () -> model.LeaveTypeBeanData.getValue() != null);
        tap(s, "提交");
        // A submit with nothing filled in is refused first on the missing leave type.
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        tap(s, "请假类型");
        // The type picker is an AlertDialog list. performItemClick needs the row's position, so it
        // is looked up from the row view.
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View sick = byText(types, "病假");
        types.performItemClick(sick, types.getPositionForView(sick), 0);
        byText(s, "病假");
        // pickTime takes the month from 1; 08:00 to 12:00 on one day is shown as "4小时".
        pickTime(s, "开始时间", 2025, 2, 3, 8, 0);
        pickTime(s, "结束时间", 2025, 2, 3, 12, 0);
        byText(s, "4小时");
        type(s, "请填写请假理由", "参加区里的培训");
        tap(s, "请选择审批人");
        // The form starts the approver picker for a result. Its intent is launched here, and the
        // picker's code and data are handed back below exactly as the system would.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        AddApproverActivity picker = launch(AddApproverActivity.class, asked.intent);
        waitFor("the teachers", () -> shows(screen(picker), "张老师"));
        tap(screen(picker), "张老师");
        ok(picker);
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        byText(s, "张老师");

        // The rows are counted before submitting, so the new request is the row at index `before`.
        int before = server.store().rows("leaves").size();
        tap(s, "提交");
        // On success the form finishes itself, then shows the "已提交!" toast.
        waitFor("the form to close", form::isFinishing);
        assertEquals("已提交!", ShadowToast.getTextOfLatestToast());
        JsonObject row = server.store().rows("leaves").get(before);
        assertEquals("参加区里的培训", row.get("content").getAsString());
        // 病假 is stored as leave_type 2. Approvers are stored as a plain array of id strings, not
        // the objects the picker returned.
        assertEquals(2, row.get("leave_type").getAsInt());
        assertEquals("[\"1003\"]", row.get("check").toString());
        assertEquals("4小时", row.get("time").getAsString());
    }

    @Test
    public void legacyFormKeepsItsTimesInOrder() {
        AskForLeaveActivity form = launch(AskForLeaveActivity.class, intent(AskForLeaveActivity.class));
        View s = screen(form);
        pickTime(s, "开始时间", 2025, 2, 3, 8, 0);
        pickTime(s, "结束时间", 2025, 2, 3, 12, 0);
        // an end before the start is refused and the earlier end stays
        pickTime(s, "结束时间", 2025, 2, 3, 7, 0);
        assertEquals("请假结束时间不能在开始时间之前！", ShadowToast.getTextOfLatestToast());
        // a later start counts the time from it; a start after the end is refused
        pickTime(s, "开始时间", 2025, 2, 3, 10, 0);
        // Moving the start to 10:00 against the kept 12:00 end gives 2 hours.
        byText(s, "2小时");
        pickTime(s, "开始时间", 2025, 2, 3, 13, 0);
        assertEquals("请假结束时间不能在开始时间之前！", ShadowToast.getTextOfLatestToast());
        // The refused 13:00 start leaves both the 10:00 start and the 2-hour length in place.
        assertTrue(shows(s, "2025-02-03 10:00") && shows(s, "2小时"));
    }

    /** Picks the day, then the time, in the row's two dialogs. */
    private static void pickTime(View s, String row, int year, int month, int day, int hour, int minute) {
        tap(s, row);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 (February) is passed as 1.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time dialog through the main looper; idling first makes
        // getLatestDialog return that time dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the form's time callback, so the row text and the hours are updated when
        // this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Both pickers confirm through the right-hand text of their TopBar.
     */
    private static void ok(android.app.Activity picker) {
        ((TopBar) picker.findViewById(R.id.top_bar)).getTvRight().performClick();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

}
