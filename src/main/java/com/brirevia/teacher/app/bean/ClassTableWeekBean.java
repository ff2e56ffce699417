/*
 * Names one weekday column of a timetable and works out whether that day is today.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.utils.DateUtils;

public class ClassTableWeekBean {

    private int weekNo;
    private String weekName;
    private boolean today;

    public ClassTableWeekBean(int weekNo, String weekName) {
        this.weekNo = weekNo;
        this.weekName = weekName;
    }

    public String getWeekName() {
        return weekName == null ? "" : weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public boolean isToday() {
        // Recomputes the flag on every call by comparing DateUtils.getForMartWeek() with weekNo
        // and stores the result, so a value passed to setToday is replaced the next time isToday
        // runs.
        today = DateUtils.getForMartWeek() == weekNo;
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
