/*
 * Drives the home tab of the main screen against the stub server. It covers the banner kept in
 * MMKV, the 16-module grid with red-dot counts, and the launcher badge read from default
 * preferences. It also covers the SOS card, the pushed-content feed that pages by ten, and a
 * pushed article that can be collected and shared. Each test logs in as teacher 13800000001 and
 * opens the main screen first. It then changes the server store under its lock and uses drag to
 * pull down for a refresh or push up for the next page.
 */
package com.brirevia.teacher.app.fragment;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.nextStarted;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainTest;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.card.CardActivity;
import com.brirevia.teacher.app.ui.childcircle.ChildrenCircleActivity;
import com.brirevia.teacher.app.ui.ememsg.EmeMessageListActivity;
import com.brirevia.teacher.app.ui.guidance.main.view.CourseGuidanceMainActivity;
import com.brirevia.teacher.app.ui.main.MainPushContentDetailActivity;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMainActivity;
import com.brirevia.teacher.app.ui.notify.NotifyActivity;
import com.google.gson.JsonObject;
import com.handongkeji.utils.SPUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.SchoolServer;

/** The home tab: banner, module grid, SOS card, the pushed-content feed and a pushed article. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private SchoolServer server;
    /**
     * The home tab's view, from the shared MainFragment instance that the opened main screen
     * displays.
     */
    private View home;

    @Before
    public void openHome() {
        server = AppTestSupport.server();
        MainTest.loginAs(server, "13800000001");
        MainTest.openMain();
        home = MainFragment.newInstance().getView();
    }

    @Test
    public void bannerModulesAndSosCardComeFromTheServer() {
        // String.valueOf turns a missing MMKV entry into "null", so the wait keeps polling instead
        // of throwing.
        waitFor("the banner kept in MMKV", () -> String.valueOf(MMKV.defaultMMKV().decodeString("main_banner_list")).contains("banner2.png"));
        RecyclerView grid = home.findViewById(R.id.recyclerViewClassify);
        // The adapter may still be null before the first answer lands, hence the null check.
        waitFor("the module grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 16);
        waitFor("the SOS card", () -> shows(home, "暴雨预警：明日停课一天"));
        // red dots: 3 leaves and 2 clock-ins to approve, 1 unread notice; the launcher badge sums all modules
        waitFor("the launcher badge", () -> badge() == 12);
        assertEquals("1", dot(grid, 0, "班级通知"));
        assertEquals("5", dot(grid, 3, "我的审批"));

        // the school closes IC卡 and another teacher's leave is approved: pulled down, the grid follows
        synchronized (server.store()) {
            JsonObject card = server.store().byId("modules", 13);
            // Status 0 disables the module; tapping it should then show error_msg as a toast.
            card.addProperty("status", 0);
            card.addProperty("error_msg", "本校暂未开通IC卡服务");
            // Approving leave 4 removes one pending approval, so 我的审批 drops from 5 to 4 and the
            // badge from 12 to 11.
            server.store().byId("leaves", 4).addProperty("audit", 1);
        }
        // Dragging down from y 0 to 400 on the refresh layout is a pull-to-refresh.
        drag(home.findViewById(R.id.srl_fresh), 0, 400);
        waitFor("the refreshed badge", () -> badge() == 11);
        assertEquals("4", dot(grid, 3, "我的审批"));
        // The grid only binds rows near the visible area, so IC卡 at position 12 is scrolled in
        // before it is looked for.
        grid.scrollToPosition(12);
        waitFor("the disabled module", () -> shows(grid, "IC卡"));
        tap(grid, "IC卡");
        assertEquals("本校暂未开通IC卡服务", ShadowToast.getTextOfLatestToast());
        // A disabled module starts no screen.
        assertNull(nextStarted());

        grid.scrollToPosition(0);
        waitFor("the notices module", () -> shows(grid, "班级通知"));
        tap(grid, "班级通知");
        assertEquals(NotifyActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(home, "暴雨预警：明日停课一天");
        assertEquals(EmeMessageListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private int badge() {
        // The badge total is stored under notify_count; 0 stands for no value saved yet.
        return SPUtils.getDefaultSP(home.getContext()).getInt("notify_count", 0);
    }

    /** The count on the red dot of the module at the position, "" when it shows none. */
    private static String dot(RecyclerView grid, int position, String name) {
        // The row is scrolled into view and waited for, because only bound rows can be found by
        // their text.
        grid.scrollToPosition(position);
        waitFor(name, () -> shows(grid, name));
        // The tv_count dot is a sibling of the name label, in the same row.
        TextView count = ((View) byText(grid, name).getParent()).findViewById(R.id.tv_count);
        // A hidden dot returns "" rather than its stale text.
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test
    public void cardGuidanceCircleAndMultimediaModulesOpenTheirScreens() {
        RecyclerView grid = home.findViewById(R.id.recyclerViewClassify);
        waitFor("the module grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 16);
        // the multimedia library first needs the floating player's permission
        ShadowSettings.setCanDrawOverlays(true);
        String[] names = {"IC卡", "课程辅导", "孩子圈", "多媒体"};
        Class<?>[] screens = {CardActivity.class, CourseGuidanceMainActivity.class, ChildrenCircleActivity.class,
                MultimediaMainActivity.class};
        Intent started = null;
        // Positions 12 to 15 are the last four of the 16 modules, one per screen in the arrays.
        for (int i = 0; i < 4; i++) {
            grid.scrollToPosition(12 + i);
            String name = names[i];
            waitFor(name, () -> shows(grid, name));
            tap(grid, name);
            started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // After the loop, started holds the multimedia intent, which carries its title as an
        // extra.
        assertEquals("多媒体", started.getStringExtra("title"));
    }

    @Test
    public void feedPagesByTenAndRefreshStartsAgain() {
        RecyclerView feed = home.findViewById(R.id.shouYePushListView);
        waitFor("the first page", () -> feed.getAdapter().getItemCount() == 10);
        assertTrue(shows(feed, "如何培养孩子的阅读习惯"));

        NestedScrollView scroll = home.findViewById(R.id.nestedScrollRootView);
        // The feed only asks for the next page at the bottom, so the outer scroll view is moved
        // there first.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Dragging up from 400 to 0 loads more; 12 items means the second page holds 2.
        drag(home.findViewById(R.id.srl_fresh), 400, 0);
        waitFor("the second page", () -> feed.getAdapter().getItemCount() == 12);

        scroll.scrollTo(0, 0);
        // A pull-down at the top refreshes, replacing the 12 items with a fresh first page of 10.
        drag(home.findViewById(R.id.srl_fresh), 0, 400);
        waitFor("the refreshed first page", () -> feed.getAdapter().getItemCount() == 10);
    }

    @Test
    public void pushedArticleOpensAndIsCollected() {
        RecyclerView feed = home.findViewById(R.id.shouYePushListView);
        waitFor("the feed", () -> shows(feed, "如何培养孩子的阅读习惯"));
        tap(feed, "如何培养孩子的阅读习惯");
        MainPushContentDetailActivity detail = follow(MainPushContentDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor("the article", () -> shows(screen, "如何培养孩子的阅读习惯"));

        CheckBox collect = detail.findViewById(R.id.checkbox_collect);
        collect.performClick();
        waitFor("the collection", () -> "设置收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // Collecting adds teacher id 1001 to the collected_by array of content 1 on the
            // server.
            assertTrue(J.has(J.arr(server.store().byId("contents", 1), "collected_by"), "1001"));
        }

        detail.findViewById(R.id.img_share).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    /** A finger drags over the view from one height to another. */
    private static void drag(View v, int fromY, int toY) {
        // Each event uses the same down time and event time, t.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // Moves go in 20 px steps toward toY, so the distance must be a multiple of 20. Otherwise
        // y never equals toY + step and the loop does not end.
        int step = toY > fromY ? 20 : -20;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // From 0 to 400 this sends moves at 20, 40 … 400: twenty moves, the last one exactly at
        // toY.
        for (int y = fromY + step; y != toY + step; y += step) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
