/*
 * Carries one user's completion record: ids, a state string, avatar, nickname, class, a note and a
 * picture list. All fields are private with plain getters and setters, and none of them is checked
 * or converted.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class CompletionDetailBean {
    /**
     * id : 9
     * h_id : 2
     * u_id : 56
     * state : 否
     * class_id : 0
     * class_name : 一班（高二）
     * hw_note : 已经完成作业
     * hw_pic : []
     */

    private int id;
    private int h_id;
    private int u_id;
    /**
     * A String, not a boolean; the sample holds a word rather than 0 or 1, so callers compare
     * text.
     */
    private String state;
    private String avatar;
    private String nickname;
    /**
     * An int here, while ChildInfoBean keeps its class_id as a String.
     */
    private int class_id;
    private String class_name;
    private String hw_note;
    /**
     * Null until set, and the sample shows it can arrive as an empty array, so callers should
     * handle both null and empty.
     */
    private List<String> hw_pic;

    public String getAvatar() {
        return avatar;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getH_id() {
        return h_id;
    }

    public String getHw_note() {
        return hw_note;
    }

    public List<String> getHw_pic() {
        return hw_pic;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getState() {
        return state;
    }

    public int getU_id() {
        return u_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setH_id(int h_id) {
        this.h_id = h_id;
    }

    public void setHw_note(String hw_note) {
        this.hw_note = hw_note;
    }

    public void setHw_pic(List<String> hw_pic) {
        this.hw_pic = hw_pic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }
}
