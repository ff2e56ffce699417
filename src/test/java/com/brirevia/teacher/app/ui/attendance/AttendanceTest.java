/*
 * Tests the attendance screens: today's list with its counts, dedupe, three-day view and search,
 * the class roster, a student's day sheet, class statistics over a chosen period, class lists and
 * search. Each test logs in to a fresh SchoolServer, launches an activity with `intent` and its
 * extras, then polls until the asynchronous loads show the seeded records. Helpers find views by
 * text or id: `inRow` climbs from a text to a sibling view of the same row, `recycler` finds the
 * first RecyclerView, and `popupMenu` opens the top bar's menu. Navigation is checked by following
 * the started activity and reading its extras, and period results are handed back with
 * `receiveResult`.
 */
package com.brirevia.teacher.app.ui.attendance;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.J;
import server.SchoolServer;

/** Attendance (ui.attendance) against the stub school server, as the seeded teacher 1001 (class 101). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AttendanceTest {
    private SchoolServer server;

    private AttendanceListActivity openList() {
        return launch(AttendanceListActivity.class, intent(AttendanceListActivity.class));
    }

    @Before
    public void logIn() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }


    /**
     * The id must name a TextView under root; the cast fails otherwise.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the id in the list row that shows the text. */
    private static View inRow(View root, String text, int id) {
        // Climbs from the text's view through its ancestors. It returns the id's first match
        // inside the nearest ancestor that holds one, and fails once the root is passed without a
        // match.
        View v = byText(root, text);
        while (v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            if (v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
        throw new AssertionError("no view " + id + " beside " + text);
    }

    /**
     * Depth-first, returning the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static View popupMenu(TopBar bar) {
        // The second right-hand top bar item opens a popup window; its content view holds the menu
        // entries that the callers tap.
        bar.getTvRight2().performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listShowsTodaysClockInsWithCountsSearchAndDedupe() throws Exception {
        AttendanceListActivity a = openList();
        View screen = screen(a);
        // Before dedupe both of today's entry clock-ins, 07:40 and 07:42, are listed.
        waitFor("today's records", () -> shows(screen, "入校-07:40") && shows(screen, "入校-07:42") && shows(screen, "迟到"));
        // Each counter shows its label, a newline, then the count: one leave today and no
        // absences.
        waitFor("the counts", () -> text(screen, R.id.qingJiaNumberText).equals("假\n1"));
        assertEquals("旷\n0", text(screen, R.id.kuangkeNumberText));
        // The class name shows the grade name followed by the class name, with no space.
        assertEquals("一年级一年级(1)班", text(screen, R.id.classNameText));

        TopBar bar = screen.findViewById(R.id.top_bar);
        tap(popupMenu(bar), "去重");
        // Dedupe keeps one clock-in per direction, here the earlier 07:40 one.
        waitFor("one clock-in a direction", () -> shows(screen, "入校-07:40") && !shows(screen, "入校-07:42"));

        tap(popupMenu(bar), "显示三天");
        // Three days bring in the earlier days' 早退 and 异常 records, and the absence count rises
        // from 0 to 1.
        waitFor("three days", () -> shows(screen, "早退") && shows(screen, "异常"));
        waitFor("three days' counts", () -> text(screen, R.id.kuangkeNumberText).equals("旷\n1"));

        bar.getSearchText().setText("小红");
        bar.getSearchText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs on the keyboard action and matches part of the name, so 小红 finds 李小红 and
        // hides 张小明.
        waitFor("the search", () -> shows(screen, "李小红") && !shows(screen, "张小明"));
    }

    @Test
    public void theListComesBackAfterARotation() {
        openList().recreate();
        // Idling lets the recreation finish before the new top activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = screen(MyApp.getTopActivity());
        waitFor("today's records again", () -> shows(screen, "入校-07:40"));
        tap(popupMenu(screen.findViewById(R.id.top_bar)), "显示全部");
        waitFor("the students again", () -> shows(screen, "王小刚") && shows(screen, "3人"));
    }

    @Test
    public void clockInPhotoOpensItsPreviewAndARecordWithoutOneSaysSo() throws Exception {
        View screen = screen(openList());
        waitFor("today's records", () -> shows(screen, "入校-08:10"));
        // The 08:10 record has no photo, so the tap only raises the toast; the 07:40 one has a
        // photo and opens a preview dialog.
        inRow(screen, "入校-08:10", R.id.rl_item).performClick();
        assertEquals("没有图片", ShadowToast.getTextOfLatestToast());
        inRow(screen, "入校-07:40", R.id.rl_item).performClick();
        waitFor("the preview", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showAllListsTheClassAndOpensAStudentsAttendance() throws Exception {
        View screen = screen(openList());
        waitFor("today's records", () -> shows(screen, "入校-07:40"));
        tap(popupMenu(screen.findViewById(R.id.top_bar)), "显示全部");
        waitFor("the students", () -> shows(screen, "王小刚") && shows(screen, "3人"));
        inRow(screen, "李小红", R.id.item_layout).performClick();
        AttendanceStudentDetailNewActivity detail = follow(AttendanceStudentDetailNewActivity.class);
        // The roster passes the student's number and the class name on to the detail screen as
        // extras.
        assertEquals("2024010102", detail.getIntent().getStringExtra("s_num"));
        assertEquals("一年级一年级(1)班", detail.getIntent().getStringExtra("s_className"));
    }

    @Test
    public void studentDetailShowsTheDaySheetAndMarksAPhotoSeen() {
        // The detail screen reads the student from these extras; the avatar URL is left empty.
        Intent i = intent(AttendanceStudentDetailNewActivity.class).putExtra("s_num", "2024010101")
                .putExtra("s_name", "张小明").putExtra("s_className", "一年级(1)班").putExtra("avatarUrl", "");
        View screen = screen(launch(AttendanceStudentDetailNewActivity.class, i));
        waitFor("today's sheet", () -> shows(screen, "36.5°C") && shows(screen, "张小明"));
        // Checks that the temperature sits in a row with its title view; inRow fails otherwise.
        inRow(screen, "36.5°C", R.id.atten_detail_title);
        ((View) byText(screen, "36.5°C").getParent()).performClick();
        // Tapping the sheet entry marks attendance record 1 as read on the server.
        waitFor("the photo seen", () -> J.num(server.store().byId("attendance", 1), "read") == 1);
    }

    @Test
    public void classStatisticsOverAChosenPeriod() {
        // TYPE_CLASS with id "101" asks for class statistics; the period starts as the last week.
        Intent i = intent(AttendanceStatisticsActivity.class).putExtra("type", AttendanceStatisticsActivity.TYPE_CLASS).putExtra("id", "101");
        AttendanceStatisticsActivity a = launch(AttendanceStatisticsActivity.class, i);
        View screen = screen(a);
        waitFor("the week's counts", () -> text(screen, R.id.chiDaoNumberText).equals("迟到\n1"));
        assertEquals("旷课\n1", text(screen, R.id.kuangkeNumberText));
        assertEquals("请假\n1", text(screen, R.id.qingJiaNumberText));
        assertEquals("3人", text(screen, R.id.countText));
        assertEquals("最近一周", text(screen, R.id.statisticsOptionText));
        ((View) screen.findViewById(R.id.kuangkeNumberText).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View records = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The seed records are dated relative to today, so yesterday's date is computed rather
        // than written out.
        waitFor("the records", () -> shows(records, "王小刚") && shows(records, LocalDate.now().minusDays(1).toString()));

        ((View) screen.findViewById(R.id.statisticsOptionText).getParent()).performClick();
        AttendanceStatisticsIntervalActivity picker = follow(AttendanceStatisticsIntervalActivity.class);
        View p = screen(picker);
        p.findViewById(R.id.weekSelectItemLayout).performClick();
        // Picking "last two weeks" and querying sets result code 2, which is passed back with the
        // intent the statistics screen started.
        p.findViewById(R.id.lastTwoWeek).performClick();
        tap(p, "查询");
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 2, shadowOf(picker).getResultIntent());
        waitFor("two weeks", () -> text(screen, R.id.statisticsOptionText).equals("最近两周"));
        // Over two weeks the actual attendance count reaches 5.
        waitFor("two weeks' counts", () -> text(screen, R.id.shijiNumberText).equals("实际出勤\n5"));
    }

    @Test
    public void aClassWithoutAttendanceRightsShowsNoStudents() {
        // Class 102 is one the teacher has no attendance rights for, so it shows 0 students and
        // none of its names.
        View detail = screen(launch(AttendanceClassDetailActivity.class, intent(AttendanceClassDetailActivity.class).putExtra("classId", "102")));
        waitFor("the refusal", () -> shows(detail, "0人"));
        assertEquals(false, shows(detail, "刘小美"));
    }

    @Test
    public void searchFindsAStudentByName() {
        // The activity's class name is used as declared.
        Intent i = intent(AttendanceSeacrchStudentActivity.class).putExtra("classId", "101").putExtra("s_className", "一年级(1)班");
        View screen = screen(launch(AttendanceSeacrchStudentActivity.class, i));
        EditText edit = screen.findViewById(R.id.attendanceSearchEdit);
        edit.setText("小刚");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = recycler(screen.findViewById(R.id.attendanceSearchSwipeRefreshView));
        // Exactly one row means the search matched 王小刚 alone.
        waitFor("the hit", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertEquals("2024010103", follow(AttendanceStudentDetailNewActivity.class).getIntent().getStringExtra("s_num"));
    }

    @Test
    public void classListAndClassDetail() {
        View list = screen(launch(AttendanceClassListActivity.class, intent(AttendanceClassListActivity.class)));
        // The class list puts two spaces between grade and class name.
        waitFor("the classes", () -> shows(list, "一年级  一年级(1)班"));
        Intent i = intent(AttendanceClassDetailActivity.class).putExtra("classId", "101");
        View detail = screen(launch(AttendanceClassDetailActivity.class, i));
        waitFor("the students", () -> shows(detail, "张小明") && shows(detail, "3人"));
    }

    @Test
    public void oldStudentDetailAndImageDialog() {
        Intent i = intent(AttendanceStudentDetailActivity.class).putExtra("s_num", "2024010101")
                .putExtra("s_name", "张小明").putExtra("s_className", "一年级(1)班").putExtra("avatarUrl", "");
        View screen = screen(launch(AttendanceStudentDetailActivity.class, i));
        waitFor("today's sheet", () -> shows(screen, "36.5°C"));

        // The image is served from the server's files path; the dialog activity stays open on
        // launch.
        Activity img = launch(ShowImgDialogActivity.class, intent(ShowImgDialogActivity.class).putExtra("IMAG_URL", server.baseUrl() + "files/class101.png"));
        assertEquals(false, img.isFinishing());
    }
}
