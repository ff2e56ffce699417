/*
 * A flat summary of one coaching item for a list, with is_read held as an int and the reply's id,
 * avatar and nickname held as separate fields.
 */
package com.brirevia.teacher.app.bean;

public class CoachListBean {
    public String id;
    public String parent_id;
    public String subject_name;
    public String coach_title;
    public String coach_content;
    public String create_time;
    public String avatar;
    public String nickname;
    public int is_read;

    public String reply_id;
    public String reply_avatar;
    public String reply_nickname;
}
