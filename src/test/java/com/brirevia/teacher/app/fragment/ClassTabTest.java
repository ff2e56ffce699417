/*
 * Logs in as teacher 13800000001, switches to the class tab and checks that the first class's page
 * lists its students. Tapping the second class's title then shows that class's student.
 * ClassFragment.newInstance() returns the tab's shared instance, so its view is the one the main
 * screen displays.
 */
package com.brirevia.teacher.app.fragment;

import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;

import android.view.View;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.MainTest;
import com.brirevia.teacher.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class tab: one page per class the teacher may message, with its members and unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabTest {

    @Test
    public void onePagePerClassWithItsMembers() {
        MainTest.loginAs(AppTestSupport.server(), "13800000001");
        MainActivity main = MainTest.openMain();
        tap(main.findViewById(R.id.bottom_tab), "班级");
        // newInstance gives the same fragment the bottom tab just showed, not a new one, so
        // getView is the live tab.
        View tab = ClassFragment.newInstance().getView();

        waitFor("the class titles", () -> shows(tab, "一(1)班(3)") && shows(tab, "一(2)班"));
        waitFor("the first class's students", () -> shows(tab, "张小明") && shows(tab, "李小红"));

        // Tapping the second title switches the page, so a student of that class becomes visible.
        tap(tab, "一(2)班");
        waitFor("the second class's student", () -> shows(tab, "刘小美"));
    }
}
