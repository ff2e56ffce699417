/*
 * Holds one row of a list: a person's number, nickname and avatar, a cname, a clock name and time,
 * attend_name and res strings, and the int codes attend_status, audit and can_operate. Plain
 * getters and setters store and return values as given, with no checks or defaults.
 */
package com.brirevia.teacher.app.bean;

public class AbnormalListBean {

    private int id;
    private int attend_status;
    private String attend_name;
    private String s_number;
    private String nickname;
    private String avatar;
    private String cname;
    private String clockName;
    private String clockTime;
    private int audit;
    private String res;
    private int can_operate;
    /**
     * The only public field and the only one without accessors; it starts at -1 rather than 0 and
     * keeps that value until something assigns it.
     */
    public int local_op_status =-1;

    /**
     * String fields are null until set and int fields 0, so callers must handle both.
     */
    public String getAttend_name() {
        return attend_name;
    }

    public int getAttend_status() {
        return attend_status;
    }

    public int getAudit() {
        return audit;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCan_operate() {
        return can_operate;
    }

    public String getClockName() {
        return clockName;
    }

    public String getClockTime() {
        return clockTime;
    }

    public String getCname() {
        return cname;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRes() {
        return res;
    }

    public String getS_number() {
        return s_number;
    }

    public void setAttend_name(String attend_name) {
        this.attend_name = attend_name;
    }

    public void setAttend_status(int attend_status) {
        this.attend_status = attend_status;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCan_operate(int can_operate) {
        this.can_operate = can_operate;
    }

    public void setClockName(String clockName) {
        this.clockName = clockName;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setS_number(String s_number) {
        this.s_number = s_number;
    }
}
