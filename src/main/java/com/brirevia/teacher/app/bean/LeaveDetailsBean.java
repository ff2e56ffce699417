/*
 * Holds one leave request in detail: requester nickname, avatar, mobile and sex, leave type,
 * title, content, start and end times, audit status, pictures, and the audit message, audit
 * pictures and teacher name. teacher_name, audit_msg, audit_pic and u_id are public with no
 * accessors, while the rest use getters and setters.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class LeaveDetailsBean {

    private int audit;
    private String avatar;
    private String content;
    /**
     * Start and end times are longs, unlike the String times in LeaveRecordBean.
     */
    private long end_time;
    private int id;
    private String leave_type;
    private String mobile;
    private String nickname;
    private int sex;
    private long start_time;
    private String title;
    public String teacher_name;
    public String audit_msg;
    private List<String> pic;
    public List<String> audit_pic;
    /**
     * A String here, while HomeWorkBean.DataBean keeps u_id as an int.
     */
    public String u_id;

    public int getAudit() {
        return audit;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getLeave_type() {
        return leave_type;
    }

    /**
     * Returns Object although the field and setter use String, so callers must cast or call
     * toString.
     */
    public Object getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getPic() {
        return pic;
    }

    public int getSex() {
        return sex;
    }

    public long getStart_time() {
        return start_time;
    }

    /**
     * Same as getMobile: typed Object over a String field.
     */
    public Object getTitle() {
        return title;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
