/*
 * The avatar and nickname pair for one entry in a list of praisers.
 */
package com.brirevia.teacher.app.bean;

public class CommentPraiserBean {
    public String avatar;
    public String nickname;
}
