/* Stand-in for NCalendar's CalendarAdapter: a small working replacement written from the app's calls. */
package com.necer.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

/**
 * Makes and binds the day cells of a calendar (see BaseCalendar.setCalendarAdapter). Cells are
 * bound again on every change and on notifyCalendar(), so marks kept by the adapter show then.
 */
public abstract class CalendarAdapter {

    /** A new, empty day cell. */
    public abstract View getCalendarItemView(Context context);

    /**
     * Shows date in the cell. inPage is false for the days of the previous or next month shown
     * to fill the first and last week of a month page.
     */
    public abstract void onBindCalendarItemView(View itemView, LocalDate date, boolean isToday,
                                                boolean isSelected, boolean inPage);
}
