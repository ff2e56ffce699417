/*
 * Tests the multimedia library's audio screens under Robolectric against the stub server. Login
 * and opening the home screen come from MultimediaTest's helpers. After each test the account is
 * logged out and the player reset, so that playback does not carry into the next test. Tests seed
 * collections and play records straight into the store, drive screens by their visible text, and
 * check the outcome in the mm_audios and play_records rows. The helper row climbs from a text to
 * its RecyclerView item, and click and touch idle the main looper after each event, so posted work
 * is done before the next step.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.view;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMainActivity;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMineActivity;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.J;
import server.SchoolServer;

/**
 * The multimedia library's audio: albums from the home's audio tab, the "more" list, an album's
 * tracks (play, collect), and my collected audio and play history in "my multimedia".
 */
@RunWith(RobolectricTestRunner.class)
public class MMAudioTest {
    private SchoolServer server;

    @Before
    public void logIn() throws Exception {
        server = MultimediaTest.logInAsTeacher();
    }

    /**
     * Runs even when a test fails, so that no login or playing track carries over.
     */
    @After
    public void leave() throws Exception {
        AccountHelper.logout();
        MultimediaTest.resetPlayer();
    }

    @Test
    public void albumFromTheHomeItsTracksPlayAndCollect() {
        MultimediaMainActivity home = MultimediaTest.openHome();
        tap(screen(home), "唐诗三百首");
        MMAudioGroupDetailActivity album = follow(MMAudioGroupDetailActivity.class);
        View s = screen(album);
        waitFor("the album's tracks", () -> shows(s, "春晓"));
        byText(s, "静夜思");
        // audioCountText shows the album's track count: 2, for 春晓 and 静夜思.
        assertEquals("2", ((TextView) album.findViewById(R.id.audioCountText)).getText().toString());

        // One collect button toggles. The first click adds teacher 1001 to the track's
        // collected_by list, and the second click takes it off.
        click(row(s, "春晓").findViewById(R.id.collectLayout));
        waitFor("the collection", () -> collected("3004"));
        click(row(s, "春晓").findViewById(R.id.collectLayout));
        waitFor("the collection taken back", () -> !collected("3004"));

        // Tapping a title starts playback and must leave a play record on the server. Sequential
        // play then moves to 静夜思, which must be recorded as well.
        tap(s, "春晓");
        waitFor("playing", () -> AudioPlayer.get().isPlaying());
        assertEquals("春晓", AudioPlayer.get().getPlayMusic().getTitle());
        waitFor("the play record", () -> played("3004"));
        tap(s, "顺序播放");
        waitFor("the first track", () -> "静夜思".equals(AudioPlayer.get().getPlayMusic().getTitle()) && played("3003"));
    }

    @Test
    public void moreListWithItsCarouselLeadsToAnAlbum() {
        MultimediaMainActivity home = MultimediaTest.openHome();
        tap(screen(home), "更多");
        MMAudioMoreListActivity more = follow(MMAudioMoreListActivity.class);
        // The more link passes its section as the nav_id extra, and that extra is a string.
        assertEquals("11", more.getIntent().getStringExtra("nav_id"));
        View s = screen(more);
        waitFor("the section's albums", () -> shows(s, "唐诗三百首"));
        RecyclerView carousel = more.findViewById(R.id.headRecycleView);
        // The carousel at the top is its own RecyclerView and must end up holding two items.
        waitFor("the carousel", () -> carousel.getAdapter().getItemCount() == 2);
        tap(s, "唐诗三百首");
        MMAudioGroupDetailActivity album = follow(MMAudioGroupDetailActivity.class);
        waitFor("the album's tracks", () -> shows(screen(album), "静夜思"));
    }

    @Test
    public void pullingTheStripPastItsEndOpensTheMoreList() {
        MultimediaMainActivity home = MultimediaTest.openHome();
        // The drag starts 20 px in from the strip's right edge at half its height. It moves left
        // 60 px per step for ten steps, then lifts at 600 px, past the list's end. That must open
        // the more list for this section, with nav_id 12.
        View strip = row(screen(home), "童话故事").findViewById(R.id.refreshLayout);
        float y = strip.getHeight() / 2f;
        float x = strip.getWidth() - 20;
        touch(strip, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(strip, MotionEvent.ACTION_MOVE, x - step * 60, y);
        }
        touch(strip, MotionEvent.ACTION_UP, x - 600, y);
        MMAudioMoreListActivity more = follow(MMAudioMoreListActivity.class);
        assertEquals("12", more.getIntent().getStringExtra("nav_id"));
        waitFor("the section's albums", () -> shows(screen(more), "格林童话"));
    }

    @Test
    public void aTrackOfTheTabbedSectionPlaysFromTheHome() {
        MultimediaMainActivity home = MultimediaTest.openHome();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The tabbed section sits further down the home list, so the list is scrolled to position
        // 2 and the looper idled to lay it out before its texts are looked up.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View s = screen(home);
        waitFor("the tabbed section", () -> shows(s, "学而篇"));
        tap(s, "弟子规");
        // Tapping another album tab swaps the track list in place: the new track appears and the
        // old one is gone.
        waitFor("the other album's tracks", () -> shows(s, "总叙") && !shows(s, "学而篇"));
        tap(s, "总叙");
        waitFor("playing", () -> AudioPlayer.get().isPlaying());
        assertEquals("总叙", AudioPlayer.get().getPlayMusic().getTitle());
        waitFor("the play record", () -> played("3011"));
    }

    @Test
    public void collectedAudioIsRemovedOneByOneOrSelected() {
        // Collections are seeded straight into the store before any screen opens, not through the
        // UI.
        collect("3001");
        collect("3006");
        collect("3009");
        View s = screen(openMine());
        waitFor("my collected audio", () -> shows(s, "收藏(3)") && shows(s, "丑小鸭"));
        byText(s, "人之初");

        // Each row's own delete button removes the item at once, with a toast, and the count drops
        // from 3 to 2.
        click(row(s, "人之初").findViewById(R.id.deleteLayout));
        waitFor("the removal", () -> !collected("3001") && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the count", () -> shows(s, "收藏(2)"));

        tap(s, "编辑");
        // Delete in edit mode with nothing checked is refused locally, and the toast is asserted
        // without any wait.
        tap(s, "删除");
        assertEquals("请选中需要删除音频", ShadowToast.getTextOfLatestToast());
        click(row(s, "丑小鸭").findViewById(R.id.checkImage));
        tap(s, "删除");
        // (the video tab beside it has a 收藏(1) of its own)
        waitFor("the selected removed", () -> !collected("3006") && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the checked row is removed; the third collection must remain.
        assertTrue(collected("3009"));
        waitFor("the list", () -> !shows(s, "丑小鸭"));
        byText(s, "编辑");
    }

    @Test
    public void playHistoryLastPlayedFirstCollectAndRemove() {
        // Three records for two tracks must show as two history entries, one per track. 3003 was
        // played last, so its title 静夜思 must be the first child of the list.
        play("3003");
        play("3009");
        play("3003");
        View s = screen(openMine());
        waitFor("the history's count", () -> shows(s, "播放记录(2)"));
        tap(s, "播放记录(2)");
        waitFor("my play history", () -> shows(s, "学而篇"));
        RecyclerView history = (RecyclerView) row(s, "学而篇").getParent();
        assertEquals("静夜思", ((TextView) history.getChildAt(0).findViewById(R.id.nameText)).getText().toString());

        click(row(s, "学而篇").findViewById(R.id.collectLayout));
        waitFor("the collection", () -> collected("3009"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // Deleting a history row must remove every play record of that track, which is both of
        // 3003's records, because played is true while any one remains.
        click(row(s, "静夜思").findViewById(R.id.deleteLayout));
        waitFor("its plays removed", () -> !played("3003"));
        waitFor("the count", () -> shows(s, "播放记录(1)"));

        tap(s, "编辑");
        // Select all followed by delete must leave play_records with no rows at all.
        tap(s, "全选");
        tap(s, "删除");
        waitFor("the history emptied", () -> server.store().rows("play_records").isEmpty());
        waitFor("the empty list", () -> shows(s, "播放记录(0)"));
    }

    @Test
    public void playHistoryStillRemovesAfterARotation() {
        play("3003");
        play("3009");
        MultimediaMineActivity mine = openMine();
        waitFor("the history's count", () -> shows(screen(mine), "播放记录(2)"));
        // recreate replaces the activity, so the screen is read from the new top activity, and
        // deleting must still work on that new instance.
        mine.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View s = screen(MyApp.getTopActivity());
        waitFor("the history's count again", () -> shows(s, "播放记录(2)"));
        tap(s, "播放记录(2)");
        waitFor("my play history", () -> shows(s, "静夜思"));
        click(row(s, "静夜思").findViewById(R.id.deleteLayout));
        waitFor("the count", () -> shows(s, "播放记录(1)"));
    }

    /** "My multimedia" as the home's top bar opens it on the audio tab. */
    private MultimediaMineActivity openMine() {
        tap(screen(MultimediaTest.openHome()), "我的");
        return follow(MultimediaMineActivity.class);
    }

    private void collect(String audioId) {
        // Adds teacher 1001 to the track's collected_by array directly in the stored row.
        J.arr(server.store().byId("mm_audios", audioId), "collected_by").add("1001");
    }

    /**
     * Each call inserts a separate record with the current time, so repeating an id gives that
     * track several rows.
     */
    private void play(String audioId) {
        JsonObject r = new JsonObject();
        r.addProperty("teacher_id", "1001");
        r.addProperty("audio_id", audioId);
        r.addProperty("create_time", J.now());
        server.store().insert("play_records", r);
    }

    /**
     * True while 1001 is in the track's collected_by array. The array is read under the store's
     * monitor.
     */
    private boolean collected(String audioId) {
        synchronized (server.store()) {
            return J.has(J.arr(server.store().byId("mm_audios", audioId), "collected_by"), "1001");
        }
    }

    /**
     * True while any play record for the id remains.
     */
    private boolean played(String audioId) {
        synchronized (server.store()) {
            return server.store().find("play_records", "audio_id", audioId) != null;
        }
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        // Walks up the parents from the view that shows the text until the parent is a
        // RecyclerView, and returns that item view. The text must therefore sit inside a list
        // item.
        View v = byText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void touch(View v, int action, float x, float y) {
        // Every event uses a down time of 0, so all the events of one drag belong to one gesture.
        // Each event is recycled after dispatch, and the looper is idled so that posted work runs
        // before the next event.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the view, then the main looper runs what it posted. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
