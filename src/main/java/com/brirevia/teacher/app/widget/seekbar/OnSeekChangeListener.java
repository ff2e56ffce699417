package com.brirevia.teacher.app.widget.seekbar;

/**
 * Told about moves of an {@link IndicatorSeekBar}.
 */
public interface OnSeekChangeListener {

    /** The progress changed, by a drag or from code. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
