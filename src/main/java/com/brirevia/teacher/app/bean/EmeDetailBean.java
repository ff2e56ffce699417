/*
 * Holds one emergency notice's detail as read-only text fields. Unlike EmeNoticeBaseBean, it
 * carries no id, read flag or extend.
 */
package com.brirevia.teacher.app.bean;

/**
 * One emergency notice in detail (getEmeMessageDetails); content is HTML.
 */
public class EmeDetailBean {
    private String title;
    private String keyword;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
