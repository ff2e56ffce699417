package com.brirevia.teacher.app.widget.seekbar;

/**
 * The state of an {@link IndicatorSeekBar} while it is being moved.
 */
public class SeekParams {
    /** The progress now shown. */
    public int progress;
}
