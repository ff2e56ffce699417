/*
 * Tests the collections screen against the test server: an article marked as collected opens its
 * detail, and collected audio plays and steps from one item to the next. Setup logs in, starts the
 * app's third-party SDKs, resets the shared audio player, allows overlays and registers the two
 * audio files with Robolectric's media player. Teardown logs out and resets the player again,
 * because the player and the session are shared across tests. Collection is arranged by adding
 * user id 1001 to a row's collected_by array before the screen opens.
 */
package com.brirevia.teacher.app.ui.collection.view;

import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerControllerActivity;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerTest;
import com.brirevia.teacher.app.ui.main.MainPushContentDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import server.J;
import server.SchoolServer;

/** My collections: the collected articles, and the collected audio played and stepped through. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private SchoolServer server;

    @Before
    public void logIn() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
        // The SDKs are started here because the audio tests need them.
        MyApp.getInstance().initThirdSdk();
        // The player is reset here so nothing left over from an earlier test is playing.
        AudioPlayerTest.resetPlayer();
        // Lets the app's check for the overlay permission pass.
        ShadowSettings.setCanDrawOverlays(true);
        // Robolectric's media player only prepares data sources it has media info for. Each file
        // gets a duration of 300,000 ms (five minutes) and a preparation delay of 0.
        for (String file : new String[]{"story1.mp3", "story2.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/" + file),
                    new ShadowMediaPlayer.MediaInfo(300_000, 0));
        }
    }

    /** Leaves no one logged in and no player playing for the tests that follow in this JVM. */
    @After
    public void leave() throws Exception {
        AccountHelper.logout();
        AudioPlayerTest.resetPlayer();
    }

    private CollectionListActivity open() {
        // Launches the screen with an explicit intent for the activity class.
        return launch(CollectionListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionListActivity.class));
    }

    @Test
    public void collectedArticleOpensItsDetail() {
        // Only content 1 is marked collected, so the other article must stay off the list.
        J.arr(server.store().byId("contents", 1), "collected_by").add("1001");
        View screen = screen(open());
        waitFor("the collected article", () -> shows(screen, "如何培养孩子的阅读习惯"));
        assertFalse(shows(screen, "冬季校园安全须知"));
        tap(screen, "如何培养孩子的阅读习惯");
        MainPushContentDetailActivity detail = follow(MainPushContentDetailActivity.class);
        // The detail screen gets the article's id as the string "1", matching store row 1.
        assertEquals("1", detail.getIntent().getStringExtra("itemId"));
    }

    @Test
    public void collectedAudioPlaysAndSteps() {
        // Both audio items are marked collected before the screen opens, so the list loads them
        // together.
        collect("201");
        collect("202");
        View screen = screen(open());
        tap(screen, "音频");
        waitFor("the collected audio", () -> shows(screen, "小熊过河（上）") && shows(screen, "小熊过河（下）"));
        tap(screen, "小熊过河（上）");
        AudioPlayerControllerActivity player = follow(AudioPlayerControllerActivity.class);
        waitFor("playing", () -> AudioPlayer.get().isPlaying());
        // Tapping one item builds a play list of just that item, flagged as collected.
        assertEquals(1, AudioPlayer.get().getMusicList().size());
        assertTrue(AudioPlayer.get().getPlayMusic().isCollected());

        // past the only audio of its list: the next collected one is fetched and played
        click(player.findViewById(R.id.nextLayout));
        waitFor("the next collected audio", () -> "小熊过河（下）".equals(name(player)) && AudioPlayer.get().isPlaying());
        // Playing the next item also stores a play record with audio_id "202" on the server.
        waitFor("its play record", () -> server.store().find("play_records", "audio_id", "202") != null);

        // past the last collected audio: nothing more, playback stays paused on it
        click(player.findViewById(R.id.nextLayout));
        waitFor("the refusal", () -> AudioPlayer.get().isPausing());
        // Advances the main looper's clock by one second, so delayed work has run before the state
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("小熊过河（下）", AudioPlayer.get().getPlayMusic().getTitle());
        assertTrue(AudioPlayer.get().isPausing());
    }

    private void collect(String audioId) {
        // Scans every content row's audio_list and adds 1001 to each audio whose id matches. An id
        // that appears in more than one row is collected in each of them.
        for (JsonObject c : server.store().rows("contents")) {
            for (JsonElement e : J.arr(c, "audio_list")) {
                if (J.is(e.getAsJsonObject(), "id", audioId)) {
                    J.arr(e.getAsJsonObject(), "collected_by").add("1001");
                }
            }
        }
    }

    private static String name(AudioPlayerControllerActivity player) {
        return ((TextView) player.findViewById(R.id.audioNameText)).getText().toString();
    }

    private static void click(View v) {
        // Runs the click, then drains the main looper so the work the click posted has finished
        // before the caller checks state.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
