package com.brirevia.teacher.app.ui.audio.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brirevia.teacher.app.ui.audio.api.OnPlayerEventListener;
import com.brirevia.teacher.app.ui.audio.enums.ClockType;
import com.brirevia.teacher.app.ui.audio.enums.PlayModeEnum;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.util.AudioPlayRecordUtil;
import com.sprite.app.common.ui.Common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The app's one audio player: a play list of Music played with MediaPlayer, in the play mode and
 * at the speed chosen. Listeners hear of track changes, start, pause, progress (in ms) and
 * buffering. Use from the main thread.
 */
public class AudioPlayer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * How often progress is published while playing, in ms.
     */
    private static final long TIME_UPDATE = 300L;

    private static AudioPlayer instance;

    private final MediaPlayer mediaPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Music> musicList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final Random random = new Random();
    private int state = STATE_IDLE;
    private int playPosition;
    private PlayModeEnum playMode = PlayModeEnum.ONCE_LOOP_NEXT;
    private float playSpeed = 1f;

    public static AudioPlayer get() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    private AudioPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            if (isPreparing()) {
                startPlayer();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // The player is unusable after an error until it is reset.
            handler.removeCallbacks(publishRunnable);
            mp.reset();
            state = STATE_IDLE;
            AudioPlayerNotification.get().showPause(getPlayMusic());
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerPause();
            }
            Common.showToast("播放失败");
            return true;
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Replaces the play list and plays the item at position.
     */
    public void updateMusicListAndPlay(List<? extends Music> list, int position) {
        setList(list);
        play(position);
    }

    /**
     * Replaces the play list and plays it from its last item (fromLast, when going back into an
     * earlier list) or from its first.
     */
    public void updateMusicListAndPlay(List<? extends Music> list, boolean fromLast) {
        setList(list);
        play(fromLast ? musicList.size() - 1 : 0);
    }

    /**
     * Replaces the play list without playing: the item at position becomes the current one, ready
     * to be played.
     */
    public void updateMusicList(List<? extends Music> list, int position) {
        stopPlayer();
        setList(list);
        playPosition = Math.max(0, Math.min(position, musicList.size() - 1));
        Music music = getPlayMusic();
        if (music != null) {
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onChange(music);
            }
        }
    }

    private void setList(List<? extends Music> list) {
        // A copy, so later changes to the caller's list (an adapter's data) don't reach the player.
        List<Music> copy = new ArrayList<>(list);
        musicList.clear();
        musicList.addAll(copy);
    }

    /**
     * Plays the item at position; below 0 means the last item, past the end the first.
     */
    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        playPosition = position;
        Music music = getPlayMusic();
        handler.removeCallbacks(publishRunnable);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
            music.addPlayRecord();
            AudioPlayRecordUtil.saveLastPlayAudioMusicId(music.getMusicId());
        } catch (IOException | RuntimeException e) {
            mediaPlayer.reset();
            state = STATE_IDLE;
            Common.showToast("播放失败");
        }
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onChange(music);
        }
    }

    /**
     * Removes the item at position from the play list. If it was the current one, the item now at
     * its place plays on when something was playing, else the player stops there.
     */
    public void removeMusic(int position) {
        boolean current = position == playPosition;
        boolean active = isPlaying() || isPreparing();
        musicList.remove(position);
        if (position < playPosition) {
            playPosition--;
        } else if (current) {
            if (musicList.isEmpty()) {
                stopPlayer();
                playPosition = 0;
            } else if (active) {
                play(position);
            } else {
                stopPlayer();
                playPosition = Math.min(position, musicList.size() - 1);
                for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onChange(getPlayMusic());
                }
            }
        }
    }

    /**
     * Pauses when playing, resumes when paused, stops while still preparing, and plays the
     * current item when idle.
     */
    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            play(playPosition);
        }
    }

    public void startPlayer() {
        if (!isPreparing() && !isPausing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Set before each start: a paused player keeps the speed it last had.
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playSpeed));
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.post(publishRunnable);
        AudioPlayerNotification.get().showPlay(getPlayMusic());
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStart();
        }
    }

    public void pausePlayer() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        AudioPlayerNotification.get().showPause(getPlayMusic());
        for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerPause();
        }
    }

    /**
     * Stops playing; the play list stays, and playPause plays the current item again.
     */
    public void stopPlayer() {
        if (isIdle()) {
            return;
        }
        pausePlayer();
        handler.removeCallbacks(publishRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
    }

    /**
     * The next item (a random one in RANDOM mode). After the last item the list starts over in
     * LIST_LOOP mode; otherwise the current item loads the list that follows its own.
     */
    public void next() {
        if (musicList.isEmpty()) {
            return;
        }
        if (playMode == PlayModeEnum.RANDOM) {
            play(random.nextInt(musicList.size()));
        } else if (playPosition + 1 < musicList.size()) {
            play(playPosition + 1);
        } else if (playMode == PlayModeEnum.LIST_LOOP) {
            play(0);
        } else {
            pausePlayer();
            getPlayMusic().loadNextMusicList();
        }
    }

    /**
     * The previous item, the mirror of next: before the first item the current item loads the
     * list that comes before its own.
     */
    public void prev() {
        if (musicList.isEmpty()) {
            return;
        }
        if (playMode == PlayModeEnum.RANDOM) {
            play(random.nextInt(musicList.size()));
        } else if (playPosition > 0) {
            play(playPosition - 1);
        } else if (playMode == PlayModeEnum.LIST_LOOP) {
            play(musicList.size() - 1);
        } else {
            pausePlayer();
            getPlayMusic().loadLastMusicList();
        }
    }

    private void onCompletion() {
        handler.removeCallbacks(publishRunnable);
        if (QuitTimer.get().getClockType() == ClockType.CURRENT_AUDIO) {
            // The sleep timer ends with this audio.
            pausePlayer();
            QuitTimer.get().start(ClockType.NONE);
            return;
        }
        switch (playMode) {
            case ONCE_LOOP:
                // Stops at the end; playing again starts the same audio over.
                pausePlayer();
                break;
            case SINGLE_LOOP:
                play(playPosition);
                break;
            default:
                next();
                break;
        }
    }

    /**
     * Jumps to msec ms into the current item, when it is playing or paused.
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                listener.onPublish(msec, getDuration());
            }
        }
    }

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int current = getCurrentPosition();
                int duration = getDuration();
                for (OnPlayerEventListener listener : new ArrayList<>(listeners)) {
                    listener.onPublish(current, duration);
                }
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    /**
     * Position in the current item in ms; 0 unless it is playing or paused.
     */
    public int getCurrentPosition() {
        return isPlaying() || isPausing() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Length of the current item in ms; 0 unless it is playing or paused.
     */
    public int getDuration() {
        return isPlaying() || isPausing() ? mediaPlayer.getDuration() : 0;
    }

    /**
     * The current item, null when the play list is empty.
     */
    public Music getPlayMusic() {
        if (musicList.isEmpty()) {
            return null;
        }
        return musicList.get(playPosition);
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public PlayModeEnum getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayModeEnum playMode) {
        this.playMode = playMode;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    /**
     * Takes effect at once while playing, else at the next start.
     */
    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
        if (isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playSpeed));
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }
}
