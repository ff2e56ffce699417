package com.brirevia.teacher.app.bean;

/**
 * A kind of leave (LeaveType): its type number and its name.
 */
public class LeaveTypeBean {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
