package com.brirevia.teacher.app.bean;

/**
 * One item of the emergency notice list (sosMessageList).
 */
public class EmeNoticeBean {
    /**
     * A String, because the detail screen reads the id with getStringExtra.
     */
    private String id;
    private String title;
    private String desc;
    private String keyword;
    private String create_time;
    /**
     * 0 unread, 1 read.
     */
    private int read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getRead() {
        return read;
    }
}
