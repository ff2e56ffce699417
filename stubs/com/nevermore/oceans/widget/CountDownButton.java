/* Stand-in for nevermore oceans' CountDownButton: a small working replacement written from the app's calls. */
package com.nevermore.oceans.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button for "get verification code" that counts down 60 seconds after
 * {@link #startCountDown()}. Each second the {@link OnCountListener} gets the remaining time as
 * text (for instance "59s"); at the end it gets onFinish. The listener decides what the button
 * shows and whether it is clickable.
 */
public class CountDownButton extends TextView {

    private static final int SECONDS = 60;

    /** Told about each second of the count-down and its end. */
    public interface OnCountListener {
        void onTick(CountDownButton button, String text);

        void onFinish(CountDownButton button);
    }

    private OnCountListener onCountListener;
    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets who is told about the count-down. */
    public void setOnCountListener(OnCountListener listener) {
        this.onCountListener = listener;
    }

    /** Starts (or restarts) the 60-second count-down. */
    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onCountListener != null) {
                    long seconds = (millisUntilFinished + 999) / 1000;
                    onCountListener.onTick(CountDownButton.this, seconds + "s");
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (onCountListener != null) {
                    onCountListener.onFinish(CountDownButton.this);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
