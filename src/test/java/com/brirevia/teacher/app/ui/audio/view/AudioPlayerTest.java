/*
 * Plays pushed audio the way a teacher reaches it, from the home feed's album, then drives the
 * player screen, its dialogs, the floating player and the notification actions. Before each test
 * the player, push, fragment and float-view singletons are cleared by reflection. Overlay
 * permission is granted and each story file is registered with Robolectric's media player as five
 * minutes long. After each test the account is logged out and the singletons are cleared again.
 * Tests check AudioPlayer's state, the player's texts, the notification and the server rows for
 * play records and collections.
 */
package com.brirevia.teacher.app.ui.audio.view;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.fragment.ClassFragment;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.fragment.MineFragment;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.audio.enums.ClockType;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerNotification;
import com.brirevia.teacher.app.ui.audio.service.QuitTimer;
import com.brirevia.teacher.app.ui.collection.view.CollectionListActivity;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import server.J;
import server.SchoolServer;

/** The audio player: pushed audio from the home feed, its controls, the floating player, the notification. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    /**
     * Titles of the home album's first and second audio, in playing order.
     */
    private static final String FIRST = "小熊过河（上）";
    private static final String SECOND = "小熊过河（下）";
    private SchoolServer server;

    @Before
    public void logIn() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
        // as at a start with someone logged in: the agreement counts as accepted, the SDKs start
        MyApp.getInstance().initThirdSdk();
        // Clears singletons left behind by earlier test classes before this test builds anything.
        resetPlayer();
        // With overlay drawing allowed, a tap on the album goes straight to playing. The
        // permission test turns this off.
        ShadowSettings.setCanDrawOverlays(true);
        for (String f : new String[]{"story1.mp3", "story2.mp3", "story3.mp3"}) {
            // MediaInfo(300_000, 0) gives each file a 300-second duration and no preparation
            // delay; the player shows this as "05:00".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/" + f),
                    new ShadowMediaPlayer.MediaInfo(300_000, 0));
        }
    }

    /** Leaves no one logged in and no player playing for the tests that follow in this JVM. */
    @After
    public void leave() throws Exception {
        // Logging out here keeps later test classes from starting with this teacher signed in.
        AccountHelper.logout();
        resetPlayer();
    }

    /**
     * The player's, the push stand-in's and the main screen's singletons outlive a test in this
     * JVM (holding its application): each test starts with new ones.
     */
    public static void resetPlayer() throws Exception {
        // Each named static field is set to null, so the next access builds a new instance bound
        // to the current application.
        clear(PushAgent.class, "instance");
        clear(MainFragment.class, "instance");
        clear(ClassFragment.class, "instance");
        clear(MineFragment.class, "instance");
        clear(AudioPlayer.class, "instance");
        clear(AudioPlayerNotification.class, "instance");
        clear(QuitTimer.class, "instance");
        clear(AudioPlayerFloatView.class, "floatView");
    }

    private static void clear(Class<?> type, String field) throws Exception {
        // getDeclaredField looks only at fields declared on that exact class, so each name must
        // belong to the class passed.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Taps the audio album in the home feed, as a teacher does, and follows it to the player. */
    private AudioPlayerControllerActivity playFromHome() {
        View home = screen(launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        waitFor("the home feed", () -> shows(home, "睡前故事：小熊过河"));
        tap(home, "睡前故事：小熊过河");
        // follow opens the player the tap started; the wait covers the asynchronous prepare and
        // start.
        AudioPlayerControllerActivity player = follow(AudioPlayerControllerActivity.class);
        waitFor("playing", () -> AudioPlayer.get().isPlaying());
        return player;
    }

    private static String text(AudioPlayerControllerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void playerPlaysPausesSeeksAndSteps() {
        AudioPlayerControllerActivity player = playFromHome();
        assertEquals(FIRST, text(player, R.id.audioNameText));
        // Playing the first audio, 201, makes the app record a play on the server.
        waitFor("the play record", () -> server.store().find("play_records", "audio_id", "201") != null);

        // The same button toggles between pause and play.
        click(player.findViewById(R.id.playImage));
        assertTrue(AudioPlayer.get().isPausing());
        click(player.findViewById(R.id.playImage));
        assertTrue(AudioPlayer.get().isPlaying());

        SeekBar bar = player.findViewById(R.id.seekbar);
        // Progress is in milliseconds. Seeking to 61_000 happens on onStopTrackingTouch and shows
        // as 01:01 of 05:00.
        bar.setProgress(61_000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("01:01", text(player, R.id.currentTimeText));
        assertEquals("05:00", text(player, R.id.totalTimeText));

        // Next steps to the album's second audio, and last returns to the first.
        click(player.findViewById(R.id.nextLayout));
        waitFor("the next audio", () -> AudioPlayer.get().isPlaying());
        assertEquals(SECOND, text(player, R.id.audioNameText));
        click(player.findViewById(R.id.lastLayout));
        waitFor("the previous audio", () -> AudioPlayer.get().isPlaying());
        assertEquals(FIRST, text(player, R.id.audioNameText));

        // One tap moves the play mode to single-track play, announced by a toast.
        click(player.findViewById(R.id.playModeLayout));
        waitFor("the play mode", () -> "单曲播放".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("单曲", text(player, R.id.playModeText));
    }

    @Test
    public void speedTimerPlaylistAndCollect() {
        AudioPlayerControllerActivity player = playFromHome();
        click(player.findViewById(R.id.speedLayout));
        tap(dialog(), "1.5倍速");
        assertEquals("1.5X", text(player, R.id.speedText));
        assertEquals(1.5f, AudioPlayer.get().getPlaySpeed(), 0.001);

        click(player.findViewById(R.id.clockLayout));
        tap(dialog(), "10分钟");
        // The timer text counts down from 10:00, so it reads 10: or 09: depending on whether a
        // second has passed.
        assertEquals(ClockType.MINUTE_10, QuitTimer.get().getClockType());
        waitFor("the time left", () -> text(player, R.id.clockText).startsWith("09:") || text(player, R.id.clockText).startsWith("10:"));

        click(player.findViewById(R.id.audioListBtn));
        // The playlist dialog lists the album's audios by title; choosing one plays it.
        tap(dialog(), SECOND);
        waitFor("the chosen audio", () -> SECOND.equals(text(player, R.id.audioNameText)) && AudioPlayer.get().isPlaying());

        click(player.findViewById(R.id.collectImage));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting adds teacher 1001 to audio 202's collected_by array; the second tap takes the
        // teacher back out.
        waitFor("the collection", () -> J.has(audio(server, "202").getAsJsonArray("collected_by"), 1001));
        click(player.findViewById(R.id.collectImage));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        waitFor("the collection taken back", () -> !J.has(audio(server, "202").getAsJsonArray("collected_by"), 1001));
    }

    @Test
    public void floatingPlayerShowsElsewhereAndOpensThePlayer() {
        playFromHome();
        // The floating player appears once another activity is shown while audio plays.
        launch(CollectionListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionListActivity.class));
        AudioPlayerFloatView floatView = AudioPlayerFloatView.get();
        waitFor("the floating player", floatView::isAttachedToWindow);
        // A tap on the small cover and then on the large one detaches the floating player and
        // opens the player screen.
        click(floatView.findViewById(R.id.smallCoverImage));
        click(floatView.findViewById(R.id.largeCoverImage));
        waitFor("the floating player hidden", () -> !floatView.isAttachedToWindow());
        assertNotNull(follow(AudioPlayerControllerActivity.class));
    }

    @Test
    public void notificationControlsNextPauseAndClose() throws Exception {
        playFromHome();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Playing posts the player notification, titled with the current audio.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(FIRST, shadowOf(n).getContentTitle().toString());

        // Sending the action's PendingIntent works as a tap on that notification button.
        action(n, "下一首").actionIntent.send();
        waitFor("the next audio", () -> AudioPlayer.get().isPlaying() && SECOND.equals(AudioPlayer.get().getPlayMusic().getTitle()));
        n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(SECOND, shadowOf(n).getContentTitle().toString());
        action(n, "暂停").actionIntent.send();
        waitFor("the pause", () -> AudioPlayer.get().isPausing());
        action(shadowOf(nm).getAllNotifications().get(0), "关闭").actionIntent.send();
        waitFor("the stop", () -> AudioPlayer.get().isIdle());
        // Closing stops the player and removes its notification.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void pastTheLastAudioTheNextAlbumIsLoaded() {
        // Adds album 50, holding one audio, 501, on story3.mp3. Past the home album's last audio,
        // next moves into this album.
        JsonObject album = new JsonObject();
        album.addProperty("id", 50);
        album.addProperty("p_type", 2);
        album.addProperty("title", "寓言故事：龟兔赛跑");
        album.addProperty("create_time", "2025-01-01 20:00:00");
        album.addProperty("is_open", 1);
        JsonObject a = new JsonObject();
        a.addProperty("id", "501");
        a.addProperty("audio_name", "龟兔赛跑");
        a.addProperty("audio_author", "故事妈妈");
        a.addProperty("audio_url", server.baseUrl() + "files/story3.mp3");
        a.addProperty("audio_time", 200);
        JsonArray list = new JsonArray();
        list.add(a);
        album.add("audio_list", list);
        server.store().insert("contents", album);

        AudioPlayerControllerActivity player = playFromHome();
        click(player.findViewById(R.id.nextLayout));
        waitFor("the second audio", () -> AudioPlayer.get().isPlaying());
        click(player.findViewById(R.id.nextLayout));
        waitFor("the next album", () -> "龟兔赛跑".equals(text(player, R.id.audioNameText)) && AudioPlayer.get().isPlaying());
        waitFor("its play record", () -> server.store().find("play_records", "audio_id", "501") != null);

        click(player.findViewById(R.id.lastLayout));
        // Going back from 501 lands on the album before it and starts at its first audio, not at
        // the second one that played last.
        waitFor("the album before", () -> FIRST.equals(text(player, R.id.audioNameText)) && AudioPlayer.get().isPlaying());
    }

    @Test
    public void withoutOverlayPermissionItIsAskedForBeforePlaying() {
        ShadowSettings.setCanDrawOverlays(false);
        View home = screen(launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        waitFor("the home feed", () -> shows(home, "睡前故事：小熊过河"));
        tap(home, "睡前故事：小熊过河");
        byText(dialog(), "您的手机没有授予悬浮窗权限，请开启后再试");
        tap(dialog(), "去开启");
        Intent settings = AppTestSupport.nextStarted();
        // Skips the other intents started along the way until the overlay settings one; reaching
        // null fails the assertion below.
        while (settings != null && !Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(settings.getAction())) {
            settings = AppTestSupport.nextStarted();
        }
        assertNotNull(settings);
        // The refused permission stops things before playing, so the player stays idle and no play
        // record is written.
        assertTrue(AudioPlayer.get().isIdle());
        assertTrue(server.store().rows("play_records").isEmpty());
    }

    /** A tap on the view, then the main looper runs what it posted. */
    private static void click(View v) {
        v.performClick();
        // Idling runs what the click posted to the main looper before the caller checks the
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Notification.Action action(Notification n, String title) {
        for (Notification.Action a : n.actions) {
            // An action title is a CharSequence, so contentEquals compares its text with the given
            // title.
            if (title.contentEquals(a.title)) {
                return a;
            }
        }
        throw new AssertionError("no action " + title);
    }

    /**
     * Searches every album's audio_list for the audio with this id and fails if there is none.
     */
    static JsonObject audio(SchoolServer server, String id) {
        for (JsonObject c : server.store().rows("contents")) {
            for (com.google.gson.JsonElement e : J.arr(c, "audio_list")) {
                if (J.is(e.getAsJsonObject(), "id", id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no audio " + id);
    }

}
