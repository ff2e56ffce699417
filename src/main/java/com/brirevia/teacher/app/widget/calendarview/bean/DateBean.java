package com.brirevia.teacher.app.widget.calendarview.bean;

/** A day of the calendar. */
public class DateBean {

    /** {year, month (1-12), day}. */
    private int[] solar;

    public DateBean(int[] solar) {
        this.solar = solar;
    }

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int[] solar) {
        this.solar = solar;
    }
}
