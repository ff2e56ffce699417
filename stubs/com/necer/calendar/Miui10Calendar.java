/* Stand-in for NCalendar's Miui10Calendar: a small working replacement written from the app's calls. */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** The month/week calendar declared in the app's layouts; all its work is in {@link BaseCalendar}. */
public class Miui10Calendar extends BaseCalendar {

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
