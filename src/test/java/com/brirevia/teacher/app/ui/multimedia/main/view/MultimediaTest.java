/*
 * These tests cover the multimedia home: the tabs it gets from the server, the audio tab's
 * sections, search, and how the audio player's last play list is restored. Before each test,
 * logInAsTeacher logs teacher 1001 in, starts the app's SDKs, resets the player singletons and
 * registers the library's audio files with the shadow media player. After each test, leave logs
 * out and resets the player again. openHome launches the home with its title extra and waits for
 * the audio tab's albums; both it and the login helper are public and static.
 */
package com.brirevia.teacher.app.ui.multimedia.main.view;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerNotification;
import com.brirevia.teacher.app.ui.audio.service.QuitTimer;
import com.brirevia.teacher.app.ui.audio.util.AudioPlayRecordUtil;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerFloatView;
import com.brirevia.teacher.app.ui.multimedia.audio.api.MMAudioPlayerUtil;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioPlayerFloatView;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Collections;

import server.SchoolServer;

/** The multimedia home (home module 16): its tabs from the server, the audio tab, search, the last play list. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaTest {
    /**
     * The seeded server that logIn returns; aPlayingListIsKept builds a track URL from it, and
     * another test inserts a play record into its store.
     */
    private SchoolServer server;

    @Before
    public void logIn() throws Exception {
        server = logInAsTeacher();
    }

    @After
    public void leave() throws Exception {
        AccountHelper.logout();
        // The player singletons are reset again after logout, so a track left playing here cannot
        // be seen by the next test.
        resetPlayer();
    }

    /** Logs the seeded teacher 1001 in with a token from the server, with a fresh player that may draw over apps. */
    public static SchoolServer logInAsTeacher() throws Exception {
        SchoolServer server = AppTestSupport.server();
        AppTestSupport.logIn(server);
        // The third-party SDKs are started only after logIn, with a teacher signed in.
        MyApp.getInstance().initThirdSdk();
        resetPlayer();
        ShadowSettings.setCanDrawOverlays(true);
        // Registers the eleven files mm3001 to mm3011, each 120 000 ms long with no preparation
        // delay, so the shadow player can prepare and play the library's tracks.
        for (int id = 3001; id <= 3011; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/mm" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(120_000, 0));
        }
        return server;
    }

    /** The player's singletons outlive a test in this JVM (holding its application): each test starts with new ones. */
    public static void resetPlayer() throws Exception {
        clear(PushAgent.class, "instance");
        clear(AudioPlayer.class, "instance");
        clear(AudioPlayerNotification.class, "instance");
        clear(QuitTimer.class, "instance");
        clear(AudioPlayerFloatView.class, "floatView");
        clear(MMAudioPlayerFloatView.class, "floatView");
        clear(MMAudioPlayerUtil.class, "instance");
    }

    /**
     * Sets a static field to null through reflection; a renamed or missing field throws
     * NoSuchFieldException and fails the test setup.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The null receiver works only because each field named in resetPlayer is static.
        f.set(null, null);
    }

    /** The multimedia home as home module 16 opens it. */
    public static MultimediaMainActivity openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultimediaMainActivity.class);
        intent.putExtra("title", "多媒体");
        MultimediaMainActivity home = launch(MultimediaMainActivity.class, intent);
        // openHome returns only after the audio tab has loaded, so callers can read the player
        // state or the screen at once.
        waitFor("the audio tab's albums", () -> shows(screen(home), "三字经诵读"));
        return home;
    }


    @Test
    public void tabsFromTheServerAudioSectionsAndSearch() {
        MultimediaMainActivity home = openHome();
        View s = screen(home);
        // The three tab labels come from the server, along with the audio sections and albums
        // below them.
        byText(s, "音频");
        byText(s, "视频");
        byText(s, "图书");
        byText(s, "精选专辑");
        byText(s, "唐诗三百首");
        byText(s, "童话故事");

        ((EditText) home.findViewById(R.id.searchEdit)).setText("童话");
        home.findViewById(R.id.searchImage).performClick();
        // The wait needs the sections gone as well as a hit shown, so the old section list cannot
        // be taken for the result.
        waitFor("the search result", () -> !shows(s, "精选专辑") && shows(s, "安徒生童话"));
        byText(s, "安徒生童话");
        byText(s, "格林童话");
        assertFalse(shows(s, "三字经诵读"));

        // a track's name finds its album too
        ((EditText) home.findViewById(R.id.searchEdit)).setText("静夜思");
        home.findViewById(R.id.searchImage).performClick();
        waitFor("the album of the track", () -> shows(s, "唐诗三百首") && !shows(s, "安徒生童话"));
    }

    @Test
    public void theLastPlayListIsRestoredWhileThePlayerIsIdle() {
        // Saving 3004 as the last played id, before the home opens, is what the restore reads.
        AudioPlayRecordUtil.saveLastPlayAudioMusicId("3004");
        openHome();
        waitFor("the last play list", () -> AudioPlayer.get().getPlayMusic() != null);
        assertEquals("春晓", AudioPlayer.get().getPlayMusic().getTitle());
        // The restored list has two tracks, 静夜思 first, with the saved 春晓 as the current one.
        assertEquals(2, AudioPlayer.get().getMusicList().size());
        assertEquals("静夜思", AudioPlayer.get().getMusicList().get(0).getTitle());
        // The list is restored without starting playback; the player stays idle while the bar
        // shows the track.
        assertTrue(AudioPlayer.get().isIdle());
        MMAudioPlayerFloatView bar = MMAudioPlayerFloatView.get();
        waitFor("the player bar", bar::isShowing);
        byText(bar, "春晓");
    }

    @Test
    public void aPlayingListIsKept() {
        // A track built by hand and started before the home opens, so the player is already
        // playing when the restore would run.
        MMAudioModel track = new MMAudioModel();
        track.audio_id = "3009";
        track.audio_name = "学而篇";
        track.audio_url = server.baseUrl() + "files/mm3009.mp3";
        AudioPlayer.get().updateMusicListAndPlay(Collections.singletonList(track), 0);
        waitFor("playing", () -> AudioPlayer.get().isPlaying());
        // The saved id points at another track; the home must keep the list that is playing, not
        // replace it with that one.
        AudioPlayRecordUtil.saveLastPlayAudioMusicId("3004");
        openHome();
        assertEquals("学而篇", AudioPlayer.get().getPlayMusic().getTitle());
        assertEquals(1, AudioPlayer.get().getMusicList().size());
        assertTrue(AudioPlayer.get().isPlaying());
    }

    @Test
    public void withoutAnAudioOfTheLibraryTheLatestPlayedAlbumIsRestored() {
        // the last audio was the home feed's; the library's audio played last was 丑小鸭
        JsonObject play = new JsonObject();
        // A play record on the server for library audio 3006, which holds 丑小鸭.
        play.addProperty("teacher_id", "1001");
        play.addProperty("audio_id", "3006");
        play.addProperty("create_time", "2025-01-01 10:00:00");
        server.store().insert("play_records", play);
        // 201 is not one of the library's audio ids, so the home falls back to the album of the
        // latest play record on the server.
        AudioPlayRecordUtil.saveLastPlayAudioMusicId("201");
        openHome();
        waitFor("the last play list", () -> AudioPlayer.get().getPlayMusic() != null);
        assertEquals("丑小鸭", AudioPlayer.get().getPlayMusic().getTitle());
        assertEquals(2, AudioPlayer.get().getMusicList().size());
    }
}
