package com.brirevia.teacher.app.bean;

/**
 * One class notice of the published or received list. The show flags are set by the list, not sent
 * by the server.
 */
public class NotifyListBean {
    /**
     * A String, because the detail screens read the id with getStringExtra.
     */
    private String id;
    private String title;
    private String create_time;
    private int unread;
    private int all;
    /**
     * 1 when parents are asked for a receipt.
     */
    private int parent_receipt;
    /**
     * 0 unread, 1 read.
     */
    private int read;
    public String content_text;
    public String grade_name;
    public String class_name;
    public int is_headmaster;
    public int is_release;
    public String headmaster_name;
    private boolean showRedDot;
    private boolean showTeacher;
    private boolean showUnRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getUnread() {
        return unread;
    }

    public int getAll() {
        return all;
    }

    public int getParent_receipt() {
        return parent_receipt;
    }

    public int getRead() {
        return read;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void setShowTeacher(boolean showTeacher) {
        this.showTeacher = showTeacher;
    }

    public void setShowUnRead(boolean showUnRead) {
        this.showUnRead = showUnRead;
    }
}
