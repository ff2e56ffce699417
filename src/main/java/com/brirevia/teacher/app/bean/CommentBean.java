/*
 * One comment with its parent comment fields, author details, praise state and counts; is_praise
 * and the two counts are ints that start at 0.
 */
package com.brirevia.teacher.app.bean;

public class CommentBean {
    public String id;
    public String msg;
    public String p_id;
    public String p_msg;
    public String video_id;
    public String content_id;
    public String member_id;
    public String p_nickname;
    public String member_avatar;//发表人
   public String member_nickname;//发表人
    public int is_praise;
    public int praise_num;
    public int comment_num;
    public String p_comment_id;
    public String create_time;
}
