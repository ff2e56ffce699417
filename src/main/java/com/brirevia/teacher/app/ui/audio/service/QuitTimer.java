package com.brirevia.teacher.app.ui.audio.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brirevia.teacher.app.ui.audio.enums.ClockType;

/**
 * The sleep timer: after 10, 20 or 60 minutes, or at the end of the audio playing
 * (CURRENT_AUDIO, ended by AudioPlayer), playing is paused. Its listener hears the time left,
 * in seconds, every second, and when the timer stops.
 */
public class QuitTimer {

    public interface OnTimerListener {
        /**
         * The timer was turned off or has run out.
         */
        void stopClockTime();

        /**
         * Seconds left.
         */
        void updateLeftTime(long leftTime);
    }

    private static QuitTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ClockType clockType = ClockType.NONE;
    /**
     * When the minutes run out, in SystemClock.elapsedRealtime() ms.
     */
    private long endTime;
    private OnTimerListener listener;

    public static QuitTimer get() {
        if (instance == null) {
            instance = new QuitTimer();
        }
        return instance;
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void removeOnTimerListener(OnTimerListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public ClockType getClockType() {
        return clockType;
    }

    /**
     * Starts the timer anew with type; NONE turns it off.
     */
    public void start(ClockType type) {
        handler.removeCallbacks(tick);
        clockType = type;
        switch (type) {
            case MINUTE_10:
                endTime = SystemClock.elapsedRealtime() + 10 * 60 * 1000L;
                break;
            case MINUTE_20:
                endTime = SystemClock.elapsedRealtime() + 20 * 60 * 1000L;
                break;
            case MINUTE_60:
                endTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000L;
                break;
            case NONE:
                if (listener != null) {
                    listener.stopClockTime();
                }
                return;
            default:
                break;
        }
        handler.post(tick);
    }

    private long getLeftTime() {
        if (clockType == ClockType.CURRENT_AUDIO) {
            AudioPlayer player = AudioPlayer.get();
            return Math.max(0, player.getDuration() - player.getCurrentPosition()) / 1000;
        }
        return Math.max(0, (endTime - SystemClock.elapsedRealtime() + 999) / 1000);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long leftTime = getLeftTime();
            if (clockType != ClockType.CURRENT_AUDIO && leftTime <= 0) {
                AudioPlayer.get().pausePlayer();
                start(ClockType.NONE);
                return;
            }
            if (listener != null) {
                listener.updateLeftTime(leftTime);
            }
            handler.postDelayed(this, 1000);
        }
    };
}
