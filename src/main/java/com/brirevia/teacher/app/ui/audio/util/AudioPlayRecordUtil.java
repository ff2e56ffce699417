package com.brirevia.teacher.app.ui.audio.util;

import com.brirevia.teacher.app.utils.Preferences;

/**
 * Remembers the audio played last, so its play list can be set up again on the next visit.
 */
public class AudioPlayRecordUtil {
    private static final String KEY_LAST_PLAY_AUDIO = "last_play_audio_music_id";

    /**
     * Null when nothing has been played yet.
     */
    public static String getLastPlayAudioMusicId() {
        return Preferences.getValue(KEY_LAST_PLAY_AUDIO);
    }

    public static void saveLastPlayAudioMusicId(String musicId) {
        Preferences.saveValue(KEY_LAST_PLAY_AUDIO, musicId);
    }
}
