package com.brirevia.teacher.app.widget.calendarview.listener;

/** Told when the calendar pages to another month. */
public interface OnPagerChangeListener {
    /** date: {year, month (1-12)} of the month now shown. */
    void onPagerChanged(int[] date);
}
