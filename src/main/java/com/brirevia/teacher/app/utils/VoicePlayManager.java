package com.brirevia.teacher.app.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one voice clip at a time with MediaPlayer. A clip is known by its id; listeners hear
 * when a clip starts or stops, so lists can redraw the playing row. Use from the main thread.
 */
public class VoicePlayManager {
    private static VoicePlayManager instance;

    private final List<VoicePlayStatusListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /** The id of the clip playing (or preparing), else null. */
    private String playingId;

    private VoicePlayManager() {
    }

    public static synchronized VoicePlayManager getInstance() {
        if (instance == null) {
            instance = new VoicePlayManager();
        }
        return instance;
    }

    /**
     * Stops any clip and plays the one at url (a web address or a file path).
     */
    public void play(String url, String id) {
        stop();
        playingId = id;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> stop());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
            return;
        }
        notifyStatus(id);
    }

    /**
     * Stops and releases the clip playing, if any.
     */
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        String id = playingId;
        playingId = null;
        notifyStatus(id);
    }

    /**
     * True while the clip with this id is playing.
     */
    public boolean isPlaying(String id) {
        return playingId != null && playingId.equals(id);
    }

    public void addVoicePlayStatusListener(VoicePlayStatusListener listener) {
        listeners.add(listener);
    }

    public void removeVoicePlayStatusListener(VoicePlayStatusListener listener) {
        listeners.remove(listener);
    }

    private void notifyStatus(String id) {
        for (VoicePlayStatusListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged(id);
        }
    }

    /**
     * Hears that the clip with the given id started or stopped.
     */
    public static class VoicePlayStatusListener {
        public void onStatusChanged(String id) {
        }
    }
}
