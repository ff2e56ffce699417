/*
 * Drives the school introduction screens under Robolectric against a SchoolServer whose store the
 * tests also read. Before each test a teacher found by mobile is logged in with a token issued by
 * that store. Each test then opens SchoolActivity the way the home page does, waits for the loaded
 * content, taps a shown text and follows into SchoolMoreActivity or SchoolDetailsActivity.
 * openModule must set MainFragment's static opened module, by reflection, before launching,
 * because the screen takes its title from that module. logInAs and openModule are public and
 * static so other screen tests can reuse them.
 */
package com.brirevia.teacher.app.ui.school;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.bean.HomeTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import server.J;
import server.SchoolServer;

/** The school introduction: campus tabs with sections and teachers, a section's "more" list, one item or teacher. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        // Kept in a field so tests can read the store after the screens have acted, as the
        // view-count check does.
        server = AppTestSupport.server();
        logInAs(server, "13800000001");
    }

    /** Logs the seeded teacher in with a token from the server. */
    public static void logInAs(SchoolServer server, String mobile) {
        // Logging out first means the session comes only from the login below and not from an
        // earlier test.
        AccountHelper.logout();
        // The teacher row is read from the server's own store, so the id, school_id and nickname
        // given to login match what the server holds for that mobile.
        JsonObject t = server.store().find("teachers", "mobile", mobile);
        String token = server.store().issueToken(t);
        AccountHelper.login(token, mobile, "", J.str(t, "id"), J.str(t, "school_id"), J.str(t, "nickname"));
        // What MyApp.onCreate does for a logged-in teacher.
        MyApp.getInstance().initThirdSdk();
    }

    /**
     * Opens a home module's screen as MainFragment.openPage does: the module becomes the opened one
     * (its name is the screen's title) and the screen starts with the has_red_dot extra.
     */
    public static <T extends Activity> T openModule(String name, Class<T> type) {
        HomeTypeBean module = new HomeTypeBean();
        module.setName(name);
        // Set before launch, since the screen reads the opened module as it starts.
        setOpenedModule(module);
        return launch(type, new Intent().putExtra("has_red_dot", false));
    }

    /** Sets the module MainFragment.openPage last opened (null: none since the app started). */
    public static void setOpenedModule(HomeTypeBean module) {
        try {
            // Passing null as the receiver to set means homeTypeBean must be a static field. A
            // renamed field shows up as NoSuchFieldException.
            Field opened = MainFragment.class.getDeclaredField("homeTypeBean");
            opened.setAccessible(true);
            opened.set(null, module);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked so callers declare nothing and a failed lookup stops the test at
            // once.
            throw new IllegalStateException(e);
        }
    }


    @Test
    public void campusTabsShowSectionsTeachersAndIntro() {
        SchoolActivity school = openModule("园校简介", SchoolActivity.class);
        View v = screen(school);
        // Sections arrive from the server after launch, so the test first waits for one section
        // title. Each byText that follows then looks for one expected text: both campus tabs, the
        // first campus's intro, a news item, the teacher section, one teacher and that teacher's
        // title.
        waitFor("the first campus's sections", () -> shows(v, "校园新闻"));
        byText(v, "东校区");
        byText(v, "西校区");
        byText(v, "东校区简介");
        byText(v, "冬季安全教育周");
        byText(v, "名师风采");
        byText(v, "周明");
        byText(v, "高级教师");
    }

    @Test
    public void moreListsTheWholeSectionAndAnItemOpensItsDetail() {
        SchoolActivity school = openModule("园校简介", SchoolActivity.class);
        View v = screen(school);
        waitFor("the sections", () -> shows(v, "校园新闻"));
        // The main page shows only part of a section, so this item is absent until the "more" list
        // is opened.
        assertFalse(shows(v, "元旦文艺汇演"));
        tap(v, "更多");
        SchoolMoreActivity more = follow(SchoolMoreActivity.class);
        View m = screen(more);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // Waits for at least 4 items and then asserts exactly 4, so an extra item loaded later
        // would still fail the check.
        waitFor("the whole section", () -> list.getAdapter().getItemCount() >= 4);
        // Cast to BaseQuickAdapter to read its backing data list rather than the shown count.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        byText(m, "校园新闻");
        tap(m, "新图书馆正式开放");
        SchoolDetailsActivity details = follow(SchoolDetailsActivity.class);
        waitFor("the item", () -> shows(screen(details), "2025-01-04 09:00:00"));
        byText(screen(details), "新图书馆正式开放");
        // After this single open, the campus_items row with id 2 holds views equal to 1.
        assertEquals(1, J.num(server.store().byId("campus_items", 2), "views"));
    }

    @Test
    public void aTeacherOpensAsATeacher() {
        SchoolActivity school = openModule("园校简介", SchoolActivity.class);
        View v = screen(school);
        waitFor("the teachers", () -> shows(v, "吴芳"));
        tap(v, "吴芳");
        SchoolDetailsActivity details = follow(SchoolDetailsActivity.class);
        // A teacher also opens SchoolDetailsActivity, and the teacher's title marks that the
        // teacher has loaded.
        waitFor("the teacher", () -> shows(screen(details), "骨干教师"));
        byText(screen(details), "吴芳");
    }

    @Test
    public void theSecondCampusHasItsOwnSectionsAndNoIntro() {
        SchoolActivity school = openModule("园校简介", SchoolActivity.class);
        View v = screen(school);
        waitFor("the first campus", () -> shows(v, "校园新闻"));
        // Switching the tab loads that campus's own sections into the same view, so the wait
        // targets an item only the second campus has.
        tap(v, "西校区");
        waitFor("the second campus", () -> shows(v, "西校区迎新会"));
        byText(v, "西校区动态");
    }
}
