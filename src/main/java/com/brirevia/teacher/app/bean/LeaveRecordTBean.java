/*
 * Plain data holder for one leave record. Its private fields each have a getter and setter that
 * read and write the value unchanged, with no defaults or checks. Two public fields, u_id and
 * type, have no accessors and are read or written directly.
 */
package com.brirevia.teacher.app.bean;

public class LeaveRecordTBean {

    /**
     * u_id is public with no getter or setter, so callers reach the field itself; renaming it
     * breaks every direct use.
     */
    public String u_id;
    private String content;
    /**
     * title is typed Object, so any value can be stored here; callers must check its runtime type
     * before casting.
     */
    private Object title;
    private String avatar;
    private String create_time;
    private String class_id;
    /**
     * audit, can_operate, ltime, t_id, title_type, id and is_cc are int, so an unset one reads as
     * 0 and cannot be told apart from a real 0.
     */
    private int audit;
    private String cname;
    private int can_operate;
    private String leave_type;
    private int ltime;
    private int t_id;
    private int title_type;
    private String end_time;
    /**
     * The String fields read as null when never set, unlike LostAndFoundBean, whose getters turn
     * null into "", so callers here must check for null.
     */
    private String username;
    private String start_time;
    private int id;
    private String nickname;
    private int is_cc;
    /**
     * Like u_id, type is public and has no accessors.
     */
    public String type;

    public int getAudit() {
        return audit;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCan_operate() {
        return can_operate;
    }

    public String getClass_id() {
        return class_id;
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

    public int getIs_cc() {
        return is_cc;
    }

    public String getLeave_type() {
        return leave_type;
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

    public int getT_id() {
        return t_id;
    }

    public Object getTitle() {
        return title;
    }

    public int getTitle_type() {
        return title_type;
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

    public void setCan_operate(int can_operate) {
        this.can_operate = can_operate;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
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

    public void setIs_cc(int is_cc) {
        this.is_cc = is_cc;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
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

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
