/*
 * Drives the timetable module against the test school server and checks both the screen and the
 * server's stored memos. The @Before method logs in by phone number, opens the module and waits
 * for the default class before any test runs. The server, the activity and its root view are kept
 * in fields, and every test works through them. Grid cells are reached by adapter position, and
 * dialogs are found among the ones Robolectric has recorded as shown.
 */
package com.brirevia.teacher.app.ui.classtable;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.ui.school.SchoolTest.logInAs;
import static com.brirevia.teacher.app.ui.school.SchoolTest.openModule;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.J;
import server.SchoolServer;

/** The timetable: my week with its memos, adding and deleting a memo, and another class's week. */
@RunWith(RobolectricTestRunner.class)
public class ClassTableTest {
    private SchoolServer server;
    private ClassTableActivity table;
    private View v;

    @Before
    public void openTimetable() {
        // The login, the module opening and the screen lookup must come in this order: the module
        // is opened as the logged-in user, and the screen exists only once the activity does.
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
        table = openModule("课程表", ClassTableActivity.class);
        v = screen(table);
        // the class list has come too once the first class is the default (the user's class picker needs it)
        waitFor("my lessons", () -> shows(v, "教研会")
                && "一(1)班".contentEquals(((android.widget.TextView) table.findViewById(R.id.classNameText)).getText()));
    }

    /** Taps the cell of the grid at day x (1-7) and row y, as positioned by MyClassTableFragment. */
    private void tapCell(int x, int y) {
        // The grid holds eight adapter positions per row, so position is y * 8 + x; for example,
        // (4, 0) is position 4 and (5, 2) is position 21.
        RecyclerView grid = table.findViewById(R.id.rv_my_class_table);
        grid.findViewHolderForAdapterPosition(y * 8 + x).itemView.performClick();
        // The condition is already true, so this returns as soon as waitFor first checks it.
        waitFor("the tap", () -> true);
    }

    /** The shown dialog that lists the classes, or null. */
    private static View classDialog() {
        // Returns the first dialog that is still showing and contains the class name "一年级(2)班".
        // Returning null lets waitFor poll until the dialog appears.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), "一年级(2)班")) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    private List<JsonObject> memos() {
        // Reads the memo rows straight from the server's store, so the assertions see what was
        // saved rather than what the screen shows.
        return server.store().rows("lesson_memos");
    }

    @Test
    public void myWeekShowsMyLessonsAndMemos() {
        // Each byText finds its text on the screen: the tab title, both class names and the
        // morning row label.
        byText(v, "我的课表");
        byText(v, "一(1)班");
        byText(v, "一(2)班");
        byText(v, "上午");
    }

    @Test
    public void aMemoIsAddedOnAFreeCellThenDeleted() {
        // Day 4 of row 0 holds no lesson or memo. It is tapped twice before the input dialog is
        // filled in.
        tapCell(4, 0);
        tapCell(4, 0);
        type(dialog(), "请输入内容", "家长开放日");
        tap(dialog(), "确定");
        waitFor("the new memo", () -> shows(v, "家长开放日"));
        // The saved row must carry the same day and row as the tapped cell, with the typed text.
        assertTrue(memos().stream().anyMatch(m -> J.num(m, "x") == 4 && J.num(m, "y") == 0 && J.is(m, "memo", "家长开放日")));

        // Cell (5, 2) holds the seeded memo "教研会". Deleting it leaves only the memo just added, so
        // one row remains.
        tapCell(5, 2);
        tap(dialog(), "删除");
        waitFor("the memo to go", () -> !shows(v, "教研会"));
        assertEquals(1, memos().size());
    }

    @Test
    public void anEmptyMemoIsRefused() {
        tapCell(4, 0);
        tapCell(4, 0);
        // Confirming with the field left empty must be refused by the client.
        tap(dialog(), "确定");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The store still holds only its one seeded memo, so nothing was saved.
        assertEquals(1, memos().size());
    }

    @Test
    public void anotherClassIsChosenInTheClassDialog() {
        // Switches to the other-class tab, opens its class picker and picks class (2). The lesson
        // "英语" appearing shows that class's week was loaded.
        tap(v, "其他课表");
        table.findViewById(R.id.selectClassLayout).performClick();
        waitFor("the class dialog", () -> classDialog() != null);
        tap(classDialog(), "一年级(2)班");
        waitFor("that class's lessons", () -> shows(v, "英语"));
        byText(v, "一(2)班");
    }

    @Test
    public void theOldClassTimetableScreenShowsTheClassGiven() {
        // Starts the separate screen directly, with class id 102 passed as an int extra.
        OtherClassTableActivity other = launch(OtherClassTableActivity.class, new Intent().putExtra("classId", 102));
        waitFor("that class's lessons", () -> shows(screen(other), "英语"));
    }
}
