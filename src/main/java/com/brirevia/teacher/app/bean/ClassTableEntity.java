/*
 * One timetable cell for display: teacher name, is_self, short label, time, type, class, subject,
 * memo, today flag, grade, color and subject id. The guarded string getters turn null into "", so
 * views can bind them without null checks. The public fields t_name and shortName have no such
 * guard.
 */
package com.brirevia.teacher.app.bean;

import com.google.gson.annotations.SerializedName;

public class ClassTableEntity {

    public String t_name;
    public int is_self;
    @SerializedName("short")
    public String shortName;
    private String time;
    private int type;
    private String c_name;
    private String subjectName;
    private String memo;
    private boolean isToday;
    private String g_name;
    /**
     * A plain int with no range check; it is 0 until setColor is called.
     */
    private int color;
    private String subjectid;

    public String getC_name() {
        // Example: if c_name was never set, getC_name() returns "" instead of null;
        // getSubjectName, getTime, getG_name, getMemo and getSubjectid follow the same pattern.
        return c_name == null ? "" : c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getG_name() {
        return g_name == null ? "" : g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getMemo() {
        return memo == null ? "" : memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getSubjectid() {
        return subjectid == null ? "" : subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

}
