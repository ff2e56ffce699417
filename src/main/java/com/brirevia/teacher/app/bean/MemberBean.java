/*
 * Data holder for one member. Nine private fields each have a getter and setter that return and
 * store the value unchanged, with no defaults or checks.
 */
package com.brirevia.teacher.app.bean;

public class MemberBean {

    private String avatar;
    private String class_name;
    private String grade_name;
    /**
     * id, read_all and user_type are int, so an unset value reads as 0. The String fields read as
     * null when unset, and callers must check them before use.
     */
    private int id;
    private String nickname;
    /**
     * number is a String rather than a numeric type, so leading zeros or non-digit text are kept
     * exactly as given.
     */
    private String number;
    private int read_all;
    private String remark;
    /**
     * The setters store any int without a range check, so user_type may hold values that callers
     * do not expect.
     */
    private int user_type;

    public String getAvatar() {
        return avatar;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public int getRead_all() {
        return read_all;
    }

    public String getRemark() {
        return remark;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRead_all(int read_all) {
        this.read_all = read_all;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
