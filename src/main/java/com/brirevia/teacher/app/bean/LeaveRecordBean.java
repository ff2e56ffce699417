/*
 * Holds one row of a leave record with names, avatar, class name, times as Strings, an int ltime,
 * a title of any type, content and audit. Gson annotations let content and audit come from either
 * of two JSON keys, and getTime never returns null.
 */
package com.brirevia.teacher.app.bean;

import com.google.gson.annotations.SerializedName;

public class LeaveRecordBean {

    private String avatar;
    private String cname;
    private String create_time;
    private String end_time;
    private int id;
    private int ltime;
    private String nickname;
    private String start_time;
    /**
     * Typed Object, so Gson fills it with whatever JSON value arrives, such as a String, a number
     * or a map, and callers must check the type before use.
     */
    private Object title;
    private String username;
    private String time;
    /**
     * Filled from either "content" or "reason"; {"reason":"ill"} sets content to "ill", and
     * writing uses the key "content".
     */
    @SerializedName(alternate = "reason",value = "content")
    private String content;
    /**
     * Likewise {"status":2} sets audit to 2, and writing uses "audit".
     */
    @SerializedName(alternate = "status",value = "audit")
    private int audit;
    public String type;
    public String u_id;

    /**
     * Sets only audit; the other fields stay null or 0 when code builds a record this way.
     */
    public LeaveRecordBean(int audit) {
        this.audit = audit;
    }

    public int getAudit() {
        return audit;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCname() {
        return cname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public int getLtime() {
        return ltime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * Maps null to the empty string, so callers can display it without a null check; the other
     * getters return null as it is.
     */
    public String getTime() {
        return time == null ? "" : time;
    }

    public Object getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLtime(int ltime) {
        this.ltime = ltime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
