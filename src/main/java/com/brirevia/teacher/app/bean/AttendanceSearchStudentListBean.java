/*
 * Holds one attendance search hit as the server sends it. It has no setters, so values come only
 * from parsing the answer.
 */
package com.brirevia.teacher.app.bean;

/**
 * A student found by the attendance search (searchAttendanceStuList).
 */
public class AttendanceSearchStudentListBean {
    /**
     * An int among String fields, so a missing key leaves it at 0.
     */
    private int a_status;
    private String avatar;
    private String nickname;
    private String s_number;

    public int getA_status() {
        return a_status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getS_number() {
        return s_number;
    }
}
