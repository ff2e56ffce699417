/*
 * Tests the scores module against the test server's exam, score and review data for class 101. The
 * flows cover the class page with its newest exam, a student's grades and reviews, a rotation,
 * choosing an older exam from the date wheel, statistics over a date range, editing one score in
 * the table and writing an evaluation. Most checks read the server's store rows directly, besides
 * the visible text. Two view-tree searches find the number and date pickers inside dialogs. A
 * reflective call drives the number picker's value the way a user would.
 */
package com.brirevia.teacher.app.ui.grade;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.constants.Sys;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.SchoolServer;

/** Scores: a class's exam records, statistics, the score table, a student's grades and evaluating a student. */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
    }

    @Test
    public void classTabsShowTheNewestExamThenAStudentsGradesAndReviews() {
        GradeActivity grade = openModule("成绩", GradeActivity.class);
        View v = screen(grade);
        // Each byText checks the newest exam's name, date and the figure 186 on the screen.
        waitFor("the newest exam", () -> shows(v, "期末考试"));
        byText(v, "2025-01-08");
        byText(v, "186");
        // one average a subject: 语文 (90+85+72)/3, 数学 (96+88+55)/3
        byText(v, "79.7");
        // Two parent levels up from the average's text is the subject list, which holds two items,
        // one for each subject.
        assertEquals(2, ((RecyclerView) byText(v, "82.3").getParent().getParent()).getAdapter().getItemCount());
        tap(v, "张小明");
        StudentGradeActivity student = follow(StudentGradeActivity.class);
        View s = screen(student);
        waitFor("the student's grades", () -> shows(s, "96"));
        byText(s, "张小明");
        // The class line shows the grade name twice, as the screen builds it.
        byText(s, "一年级一年级(1)班");
        byText(s, "王老师");
        ((TopBar) student.findViewById(R.id.top_bar_pingjia)).getTvRight().performClick();
        // The evaluate button opens a popup window, so its content is read from the application's
        // latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the subjects to evaluate", () -> shows(popup, "语文"));
        // The popup lists one subject to evaluate, 语文.
        assertEquals(1, ((RecyclerView) popup.findViewById(R.id.rv_popup_list)).getAdapter().getItemCount());
    }

    @Test
    public void theClassPageComesBackAfterARotation() {
        GradeActivity grade = openModule("成绩", GradeActivity.class);
        waitFor("the newest exam", () -> shows(screen(grade), "期末考试"));
        // The activity is rebuilt as on a rotation. After the looper is drained, the new instance
        // is taken from the top activity.
        grade.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View again = screen(MyApp.getTopActivity());
        waitFor("the newest exam again", () -> shows(again, "期末考试") && shows(again, "一年级一年级(1)班"));
    }

    @Test
    public void theLastSubjectsCommentIsShownToo() {
        // 李老师 has reviewed 张小明's 数学, the exam's last subject.
        synchronized (server.store()) {
            JsonObject r = new JsonObject();
            // The review is for exam 2, student 4001 and subject 2, from teacher 1002.
            r.addProperty("ei_id", 2);
            r.addProperty("st_id", 4001);
            r.addProperty("sb_id", 2);
            r.addProperty("teacher_id", 1002);
            r.addProperty("tcomment", "计算准确，书写工整。");
            server.store().insert("reviews", r);
        }
        View v = screen(openModule("成绩", GradeActivity.class));
        waitFor("the newest exam", () -> shows(v, "期末考试"));
        tap(v, "张小明");
        View s = screen(follow(StudentGradeActivity.class));
        waitFor("李老师's review", () -> shows(s, "李老师"));
        tap(s, "李老师");
        waitFor("the comment", () -> shows(s, "计算准确，书写工整。"));
    }

    @Test
    public void anotherExamIsChosenByItsDate() throws Exception {
        GradeActivity grade = openModule("成绩", GradeActivity.class);
        View v = screen(grade);
        waitFor("the newest exam", () -> shows(v, "期末考试"));
        grade.findViewById(R.id.cl_grade_timeselect).performClick();
        // A maximum value of 1 means the wheel offers two exam dates, values 0 and 1.
        waitFor("the exam dates", () -> numberPicker(dialog()) != null && numberPicker(dialog()).getMaxValue() == 1);
        View picker = dialog();
        // The teacher turns the wheel one step, to the older exam.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(numberPicker(picker), 1, true);
        waitFor("the exam's name", () -> shows(picker, "期中考试"));
        tap(picker, "确定");
        waitFor("the older exam", () -> shows(v, "2024-11-10"));
        // The older exam's date, 2024-11-10, and the figure 180 replace the newest exam's on the
        // page.
        byText(v, "180");
    }

    @Test
    public void recordDetailsShowAClassesNewestExamAndOpenAStudent() {
        // the screen has no caller: started as its code reads its intent (c_id, classname)
        RecordDetailsActivity record = launch(RecordDetailsActivity.class,
                new Intent().putExtra("c_id", 101).putExtra("classname", "一年级(1)班"));
        View v = screen(record);
        waitFor("the newest exam", () -> shows(v, "期末考试"));
        byText(v, "一年级(1)班");
        byText(v, "2025-01-08");
        byText(v, "186");
        tap(v, "张小明");
        Intent started = AppTestSupport.nextStarted();
        assertEquals(StudentGradeActivity.class.getName(), started.getComponent().getClassName());
        // The student screen gets the student id as the string "4001" under c_id, the class as the
        // int classId 101 and the exam date under time.
        assertEquals("4001", started.getStringExtra("c_id"));
        assertEquals(101, started.getIntExtra("classId", 0));
        assertEquals("2025-01-08", started.getStringExtra("time"));
    }

    private static NumberPicker numberPicker(View v) {
        // Searches the view tree depth first and returns the first NumberPicker found, or null
        // when there is none.
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = numberPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void statisticsListTheClassesExams() {
        StatisticalScoresActivity stats = launch(StatisticalScoresActivity.class, new Intent().putExtra("c_id", 101));
        // The title counts two exams for class 101, and the range shown spans their dates.
        waitFor("the statistics", () -> shows(screen(stats), "考试信息（2)"));
        byText(screen(stats), "期中考试");
        byText(screen(stats), "2024.11.10 - 2025.01.08");

        ((TopBar) stats.findViewById(R.id.top_barlll)).getTvRight().performClick();
        // Month 0 is January. With 2025-01-01 picked, the count drops to one exam.
        datePicker(dialog()).updateDate(2025, 0, 1);
        tap(dialog(), "确定");
        waitFor("the range's statistics", () -> shows(screen(stats), "考试信息（1)"));
    }

    /** The date picker under the view. */
    private static DatePicker datePicker(View v) {
        // Searches the same way as numberPicker: depth first, returning the first match or null.
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = datePicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Opens the score table of the 期末考试 of 一年级(1)班 and enters a score in the cell at position (row * 3 + student). */
    private GradeTableActivity editScore(int position, String score) {
        // The exam id is passed as the string "2" under Sys.EI_ID, and the class id as the int
        // 101.
        GradeTableActivity table = launch(GradeTableActivity.class, new Intent().putExtra(Sys.CLASS_ID, 101).putExtra(Sys.EI_ID, "2"));
        waitFor("the table", () -> shows(screen(table), "王小刚"));
        RecyclerView grid = table.findViewById(R.id.recycle_view_content);
        // Tapping the cell opens its editor. The holder is looked up again after the wait, because
        // the cell's EditText is reached through it.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor("the cell to open", () -> true);
        EditText cell = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_name);
        cell.setText(score);
        // The IME done action closes the cell's editor, and the top bar's right button then saves
        // the table.
        cell.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the cell to close", () -> true);
        ((TopBar) table.findViewById(R.id.top_evaluate_bar)).getTvRight().performClick();
        return table;
    }

    private double storedScore(int student, int subject) {
        // Returns the first scores row for exam 2 with this student and subject, or -1 when none
        // matches.
        return server.store().rows("scores").stream()
                .filter(r -> J.is(r, "ei_id", 2) && J.is(r, "st_id", student) && J.is(r, "sb_id", subject))
                .mapToDouble(r -> J.dbl(r, "score")).findFirst().orElse(-1);
    }

    @Test
    public void aScoreIsChangedInTheTable() {
        // Position 8 is row 2, student 2 by the formula. The stored check that follows reads
        // student 4003, subject 2.
        GradeTableActivity table = editScore(8, "65");
        waitFor("the saved score", () -> storedScore(4003, 2) == 65);
        waitFor("the table to show it", () -> shows(screen(table), "65"));
        // A cell that was not edited keeps its value: student 4001's subject 1 stays 90.
        assertEquals(90, storedScore(4001, 1), 0);
    }

    @Test
    public void aScoreOver100IsRefused() {
        editScore(8, "105");
        // A refusal leaves nothing to wait on, so the test waits 1.5 seconds of wall-clock time
        // before checking.
        long answered = System.currentTimeMillis() + 1500;
        waitFor("the answer", () -> System.currentTimeMillis() > answered);
        // The stored score is still 55, so the value 105 was not saved.
        assertEquals(55, storedScore(4003, 2), 0);
    }

    private EvaluateActivity evaluate(String text) {
        // All three ids are passed as strings: student 4002, exam 2 and subject 1.
        EvaluateActivity e = launch(EvaluateActivity.class,
                new Intent().putExtra("studentId", "4002").putExtra("ei_id", "2").putExtra("sb_id", "1"));
        ((EditText) e.findViewById(R.id.et_Evaluate)).setText(text);
        ((TopBar) e.findViewById(R.id.top_evaluate_bar)).getTvRight().performClick();
        return e;
    }

    @Test
    public void anEvaluationIsKeptForTheStudentsSubject() {
        evaluate("阅读理解进步明显。");
        waitFor("the answer", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The intent carries no teacher id, so teacher_id 1001 must come from the logged-in
        // session.
        assertTrue(server.store().rows("reviews").stream().anyMatch(r -> J.is(r, "st_id", 4002)
                && J.is(r, "sb_id", 1) && J.is(r, "teacher_id", 1001) && J.is(r, "tcomment", "阅读理解进步明显。")));
    }

    @Test
    public void anEmptyEvaluationIsRefused() {
        evaluate("");
        waitFor("the answer", () -> "请输入评价内容".equals(ShadowToast.getTextOfLatestToast()));
        // Only the one seeded review remains, so nothing was saved.
        assertEquals(1, server.store().rows("reviews").size());
    }
}
