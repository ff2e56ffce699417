/*
 * Extends the platform seek bar so its progress can show in a bubble. The constructor installs one
 * change listener on the superclass that invalidates a parent IndicatorStayLayout on every
 * progress change. It also forwards the progress and each touch start and stop to the single
 * OnSeekChangeListener, which may be null.
 */
package com.brirevia.teacher.app.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.SeekBar;

/**
 * A seek bar from 0 to 100. Inside an {@link IndicatorStayLayout} its progress shows in a bubble
 * that stays above the thumb.
 */
public class IndicatorSeekBar extends SeekBar {

    private OnSeekChangeListener onSeekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnSeekBarChangeListener call would replace this listener and end both the
        // redraw and the forwarding.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The parent paints the bubble, so only its redraw moves it; in any other parent
                // no bubble shows.
                ViewParent parent = getParent();
                if (parent instanceof IndicatorStayLayout) {
                    ((IndicatorStayLayout) parent).invalidate();
                }
                if (onSeekChangeListener != null) {
                    SeekParams seekParams = new SeekParams();
                    seekParams.progress = progress;
                    onSeekChangeListener.onSeeking(seekParams);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        this.onSeekChangeListener = onSeekChangeListener;
    }
}
