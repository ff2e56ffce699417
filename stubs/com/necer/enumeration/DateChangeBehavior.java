/* Stand-in for NCalendar's DateChangeBehavior: a small working replacement written from the app's calls. */
package com.necer.enumeration;

/** What changed the selected date: a tap on a day, a swipe to another page, or a call (jumpDate, start). */
public enum DateChangeBehavior {
    CLICK,
    PAGE,
    API
}
