/*
 * Drives the course guidance screen, reached through its home module, with Robolectric against the
 * stub school server, as a teacher logged in by phone number. Each test first waits for the
 * default grade's tabs. It then opens the grade picker from the top bar's right-hand text and
 * checks that the tab bar and that text follow the chosen grade.
 */
package com.brirevia.teacher.app.ui.guidance.main.view;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.ui.school.SchoolTest.logInAs;
import static com.brirevia.teacher.app.ui.school.SchoolTest.openModule;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.nevermore.oceans.widget.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SchoolServer;

/** Course guidance (home module 12): the grade and the guidance tabs the server gives for it. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        // logInAs logs in against this server, so the server has to be obtained first.
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
    }

    @Test
    public void teachersGradeComesFirstAndAnotherGradeBringsItsTabs() {
        CourseGuidanceMainActivity main = openModule("课程辅导", CourseGuidanceMainActivity.class);
        View v = screen(main);
        // The tabs come from the server after the screen opens, so the test waits for one of them
        // before it looks up the rest with byText, which expects them to be there already.
        waitFor("the first grade's tabs", () -> shows(v, "微课视频"));
        byText(v, "家校沟通");
        byText(v, "育儿文章");
        TopBar bar = main.findViewById(R.id.top_bar);
        // The centre text is the module title, and the right-hand text is the grade in use, which
        // is also the target tapped to change grade.
        assertEquals("课程辅导", bar.getCenterTextView().getText().toString());
        assertEquals("一年级", bar.getTvRight().getText().toString());

        tap(v, "一年级");
        // The grade list opens as a dialog, so the choice is tapped inside dialog() and not on the
        // screen.
        tap(dialog(), "二年级");
        waitFor("the second grade's tabs", () -> shows(v, "数学微课"));
        assertEquals("二年级", bar.getTvRight().getText().toString());
        // A first-grade tab must be gone, which shows that the tab bar is replaced on a grade
        // change and not added to.
        assertFalse(shows(v, "育儿文章"));
    }

    @Test
    public void gradeWithoutTabsShowsNone() {
        CourseGuidanceMainActivity main = openModule("课程辅导", CourseGuidanceMainActivity.class);
        View v = screen(main);
        waitFor("the first grade's tabs", () -> shows(v, "微课视频"));
        tap(v, "一年级");
        tap(dialog(), "三年级");
        // The wait passes as soon as the first grade's tab disappears, which is what an empty tab
        // bar for the third grade looks like from here.
        waitFor("the third grade's empty tab bar", () -> !shows(v, "家校沟通"));
        assertEquals("三年级", ((TopBar) main.findViewById(R.id.top_bar)).getTvRight().getText().toString());
    }
}
