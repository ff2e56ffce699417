/* Stand-in for NCalendar's CalendarState: a small working replacement written from the app's calls. */
package com.necer.enumeration;

/** Whether the calendar shows a whole month or one week. */
public enum CalendarState {
    MONTH,
    WEEK
}
