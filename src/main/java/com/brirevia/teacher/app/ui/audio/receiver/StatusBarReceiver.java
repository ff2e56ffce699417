/*
 * Handles broadcasts from the audio player's status-bar controls. An intent with ACTION_STATUS_BAR
 * carries a command in its EXTRA string, which is routed to the shared AudioPlayer,
 * AudioPlayerNotification and AudioPlayerFloatView instances.
 */
package com.brirevia.teacher.app.ui.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerNotification;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerFloatView;

public class StatusBarReceiver extends BroadcastReceiver {
    public static final String ACTION_STATUS_BAR = "com.brirevia.STATUS_BAR_ACTIONS";

    public static final String EXTRA = "extra";
    public static final String EXTRA_CLOSE = "close";
    public static final String EXTRA_PLAY_PAUSE = "play_pause";
    public static final String EXTRA_NEXT = "next";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored. A missing or unknown extra matches no
        // branch and does nothing.
        if (intent != null && ACTION_STATUS_BAR.equals(intent.getAction())) {
            String type = intent.getStringExtra(EXTRA);
            if (TextUtils.equals(type, EXTRA_NEXT)) {
                AudioPlayer.get().next();
            } else if (TextUtils.equals(type, EXTRA_CLOSE)) {
                // Close stops playback first, then cancels the notifications and hides the
                // floating view, so no control stays on screen for a stopped player.
                AudioPlayer.get().stopPlayer();
                AudioPlayerNotification.get().cancelAll();
                AudioPlayerFloatView.get().hide();
            } else if (TextUtils.equals(type, EXTRA_PLAY_PAUSE)) {
                AudioPlayer.get().playPause();
            }
        }
    }
}
