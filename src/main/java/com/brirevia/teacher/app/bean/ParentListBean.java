/*
 * Holds one parent of a student, read only through getters. sex is an int, so a missing key leaves
 * 0, which counts as female under its rule.
 */
package com.brirevia.teacher.app.bean;

/**
 * A parent of a student (getParentList).
 */
public class ParentListBean {
    private String id;
    private String avatar;
    private String nickname;
    private String mobile;
    private String addr;
    /**
     * 1 male, any other value female.
     */
    private int sex;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    public int getSex() {
        return sex;
    }
}
