/* Stand-in for NCalendar's OnCalendarStateChangedListener: a small working replacement written from the app's calls. */
package com.necer.listener;

import com.necer.enumeration.CalendarState;

/** Told when the calendar switches between month and week. */
public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
