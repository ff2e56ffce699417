/*
 * These tests drive the multimedia video screens under Robolectric against the seeded school
 * server: the video tab with search, its sections, waterfall and "more" list; the detail with
 * collect, praise, episodes, watch history and recommendations; and my collected and watched
 * videos with deletion. Each test logs in through AppTestSupport, and after it every Jzvd player
 * is released and the teacher logged out. row finds a store row for user 1001 and a video id, and
 * the tests use it to check that the screens' actions reached the server.
 */
package com.brirevia.teacher.app.ui.multimedia.video.view;

import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMainActivity;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMineActivity;
import com.brirevia.teacher.app.widget.jzvideo.JZAGVideo;
import com.google.gson.JsonObject;
import com.sprite.app.common.ui.jz.JZMediaIjk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.Jzvd;
import server.J;
import server.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/** Multimedia videos: the video tab with its waterfall and "more" list, watching a video, my videos. */
@RunWith(RobolectricTestRunner.class)
public class MMVideoTest {
    /**
     * A fresh seeded server for each test; row reads its store.
     */
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }

    @After
    public void leave() {
        // Releasing all Jzvd players stops any player that the detail test started before the next
        // test begins.
        Jzvd.releaseAllVideos();
        AccountHelper.logout();
    }


    /**
     * Returns the first row in the table whose user_id is 1001 and whose video_id matches, or null
     * when there is none, so callers can test for presence or absence.
     */
    private JsonObject row(String table, Object videoId) {
        for (JsonObject o : server.store().rows(table)) {
            if (J.is(o, "user_id", 1001) && J.is(o, "video_id", videoId)) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void videoTabSearchesSectionsAndWaterfallThenMoreList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultimediaMainActivity.class).putExtra("title", "多媒体");
        MultimediaMainActivity activity = launch(MultimediaMainActivity.class, intent);
        View home = screen(activity);
        waitFor("the tabs", () -> shows(home, "视频"));
        tap(home, "视频");
        // The sections appear only after the 视频 tab is tapped and its data arrives.
        waitFor("the video sections", () -> shows(home, "安全教育：防溺水") && shows(home, "科学小实验"));

        // a search keeps the sections and the waterfall albums that match
        ((TextView) home.findViewById(R.id.searchEdit)).setText("国学");
        home.findViewById(R.id.searchImage).performClick();
        // The search keeps the 国学经典 section and drops the others, such as 热门动画.
        waitFor("the search", () -> shows(home, "国学经典") && !shows(home, "热门动画"));
        // The waterfall is filtered too: its matching album stays and 科学小实验 goes.
        waitFor("the waterfall", () -> shows(home, "三字经动画") && !shows(home, "科学小实验"));

        // the audio and book tabs have their own 更多
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MMVideoListPageFragment) {
                tap(f.getView(), "更多");
            }
        }
        View more = screen(follow(MMVideoMoreListActivity.class));
        // The more list shows each album with its episode count, such as 2集全.
        waitFor("the more list", () -> shows(more, "国学经典") && shows(more, "弟子规") && shows(more, "2集全"));
        tap(more, "弟子规");
        View detail = screen(follow(MMVideoDetailActivity.class));
        waitFor("the video", () -> shows(detail, "弟子规总叙"));
    }

    @Test
    public void watchingCollectsPraisesKeepsHistoryAndRecommends() {
        // The episode's file URL is registered as 750 000 ms long, so the history's total_time can
        // be checked as 750 s.
        String url = server.baseUrl() + "files/mmvideo403.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(750_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMVideoDetailActivity.class)
                .putExtra("multId", "302").putExtra("videoId", "403");
        MMVideoDetailActivity activity = launch(MMVideoDetailActivity.class, intent);
        View detail = screen(activity);
        waitFor("the video", () -> shows(detail, "小熊交朋友") && shows(detail, "3集全"));
        waitFor("the recommendations", () -> shows(detail, "科学小实验"));

        // Collecting writes a row to mmvideo_collects, and the button text then changes to 已收藏.
        tap(detail, "收藏");
        waitFor("the collect", () -> row("mmvideo_collects", 403) != null);
        assertTrue(shows(detail, "已收藏"));
        TextView praise = activity.findViewById(R.id.praiseText);
        // The praise count is the text of praiseText, and it goes from 0 to 1 once the praise row
        // is stored.
        assertEquals("0", praise.getText().toString());
        praise.performClick();
        waitFor("the praise", () -> row("mmvideo_praises", 403) != null);
        assertEquals("1", praise.getText().toString());

        // the episode plays 90.5 s of 750 s, then the teacher picks the first episode
        JZAGVideo video = activity.findViewById(R.id.jzVideo);
        // Handing the player a surface texture is what makes it start preparing; the 16 by 9 size
        // is only what the call needs.
        video.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 16, 9);
        // The player state is polled until it reaches STATE_PREPARED, before the playback steps
        // run.
        waitFor("prepared", () -> video.state == Jzvd.STATE_PREPARED);
        // Robolectric's player renders no frame: the test tells the player the first one is shown
        ((JZMediaIjk) video.mediaInterface).onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertEquals(Jzvd.STATE_PLAYING, video.state);
        // Seeking to 90 500 ms sets the position that the history saves when the episode changes.
        video.mediaInterface.seekTo(90_500);
        // Running the main looper lets the seek finish before the episode is switched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView episodes = activity.findViewById(R.id.episodeRecyclerView);
        // Picking the first episode leaves video 403, and that is when its watch history is
        // written.
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the history", () -> row("mmvideo_history", 403) != null);
        // 90 500 ms is stored as 90 and 750 000 ms as 750, so the times are whole seconds with the
        // half second dropped.
        assertEquals(90, J.num(row("mmvideo_history", 403), "now_time"));
        assertEquals(750, J.num(row("mmvideo_history", 403), "total_time"));
        assertTrue(shows(detail, "小熊搬家"));
    }

    private MultimediaMineActivity openMine() {
        // muId "2" opens my multimedia at its video tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultimediaMineActivity.class).putExtra("muId", "2");
        return launch(MultimediaMineActivity.class, intent);
    }

    @Test
    public void myCollectedAndWatchedVideosAreRemoved() {
        View mine = screen(openMine());
        waitFor("my collected videos", () -> shows(mine, "防溺水六不准") && shows(mine, "收藏(1)"));
        tap(mine, "编辑");
        // findViewById returns the first checkImage, the one in the only collected row.
        mine.findViewById(R.id.checkImage).performClick();
        tap(mine, "删除");
        waitFor("the removal", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the toast shows, collect 401 must also be gone from the store.
        assertNull(row("mmvideo_collects", 401));
        waitFor("the emptied list", () -> shows(mine, "收藏(0)"));

        tap(mine, "观看记录(1)");
        // The history row shows how far it was watched, here 30%.
        waitFor("my watched videos", () -> shows(mine, "小熊搬家") && shows(mine, "观看至30%"));
        tap(mine, "编辑");
        // 全选 selects every watched row, so one 删除 clears the history.
        tap(mine, "全选");
        tap(mine, "删除");
        waitFor("the history removal", () -> row("mmvideo_history", 402) == null);
        waitFor("the emptied history", () -> shows(mine, "观看记录(0)"));
    }

    @Test
    public void deletingNothingIsRefusedWithoutARequest() {
        View mine = screen(openMine());
        waitFor("my collected videos", () -> shows(mine, "防溺水六不准"));
        tap(mine, "编辑");
        tap(mine, "删除");
        // Deleting with no row selected only shows this toast, and collect 401 stays in the store.
        assertEquals("请选中需要删除视频", ShadowToast.getTextOfLatestToast());
        assertTrue(row("mmvideo_collects", 401) != null);
    }
}
