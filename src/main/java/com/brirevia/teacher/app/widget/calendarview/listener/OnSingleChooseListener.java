package com.brirevia.teacher.app.widget.calendarview.listener;

import android.view.View;

import com.brirevia.teacher.app.widget.calendarview.bean.DateBean;

/** Told when a day is chosen in the calendar. */
public interface OnSingleChooseListener {
    /** view: the day's cell. */
    void onSingleChoose(View view, DateBean date);
}
