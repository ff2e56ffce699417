/*
 * Single instance that manages the player's one notification, built on the application context.
 * The constructor creates the low-importance channel on Android 8.0 and up. AudioPlayer calls
 * showPlay when it starts and showPause when it pauses or fails. With a service set, showPlay
 * makes it a foreground service, showPause leaves foreground but keeps a paused notification, and
 * cancelAll removes both. Without a service, the same notification is only posted or cancelled.
 */
package com.brirevia.teacher.app.ui.audio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.receiver.StatusBarReceiver;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerControllerActivity;

/**
 * The player's notification: the audio's title and author, with play/pause, next and close
 * buttons handled by StatusBarReceiver; a tap opens the player screen. While playing it keeps
 * AudioPlayerService in the foreground.
 */
public class AudioPlayerNotification {
    /**
     * One id for both the foreground and the plain notification, so each call replaces the last
     * one instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x1001;
    private static final String CHANNEL_ID = "audio_player";

    private static AudioPlayerNotification instance;

    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * The running player service, null when it is not running.
     */
    private Service service;

    public static AudioPlayerNotification get() {
        if (instance == null) {
            instance = new AudioPlayerNotification();
        }
        return instance;
    }

    private AudioPlayerNotification() {
        // The application context, so the long-lived instance holds no activity.
        context = MyApp.getInstance();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Package-private, so only code in this package can set it; while it is null, showPlay posts
     * without going to the foreground.
     */
    void setService(Service service) {
        this.service = service;
    }

    public void showPlay(Music music) {
        Notification notification = buildNotification(music, true);
        if (service != null) {
            // startForeground posts the notification itself and keeps the service running while
            // audio plays.
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    public void showPause(Music music) {
        if (service != null) {
            // false keeps the notification on screen, and the notify below replaces it with the
            // paused version.
            service.stopForeground(false);
        }
        notificationManager.notify(NOTIFICATION_ID, buildNotification(music, false));
    }

    /**
     * Removes the player's notification.
     */
    public void cancelAll() {
        if (service != null) {
            // true also removes the foreground notification; the cancel that follows covers the
            // case with no service.
            service.stopForeground(true);
        }
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private Notification buildNotification(Music music, boolean isPlaying) {
        Intent intent = new Intent(context, AudioPlayerControllerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Brings an open player screen to the front instead of stacking a new one; NEW_TASK is
        // needed because the intent starts outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlags());

        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo2)
                .setContentTitle(music.getTitle())
                .setContentText(music.getArtistAndAlbum())
                .setContentIntent(contentIntent)
                .setOngoing(isPlaying)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        isPlaying ? "暂停" : "播放",
                        actionIntent(StatusBarReceiver.EXTRA_PLAY_PAUSE, 1))
                .addAction(android.R.drawable.ic_media_next, "下一首", actionIntent(StatusBarReceiver.EXTRA_NEXT, 2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "关闭", actionIntent(StatusBarReceiver.EXTRA_CLOSE, 3))
                .build();
    }

    /**
     * A broadcast to StatusBarReceiver; each button has its own request code, since extras don't
     * tell pending intents apart.
     */
    private PendingIntent actionIntent(String extra, int requestCode) {
        Intent intent = new Intent(StatusBarReceiver.ACTION_STATUS_BAR);
        // An explicit component, so the broadcast reaches only StatusBarReceiver.
        intent.setClass(context, StatusBarReceiver.class);
        intent.putExtra(StatusBarReceiver.EXTRA, extra);
        return PendingIntent.getBroadcast(context, requestCode, intent, pendingIntentFlags());
    }

    private int pendingIntentFlags() {
        // FLAG_IMMUTABLE exists from Android 6.0 and is required from Android 12; UPDATE_CURRENT
        // refreshes the extras of an existing pending intent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
