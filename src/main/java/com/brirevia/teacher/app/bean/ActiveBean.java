package com.brirevia.teacher.app.bean;

/**
 * One item of the latest-news list (getLastActive).
 */
public class ActiveBean {
    /**
     * A String, because the detail screen reads the id with getStringExtra.
     */
    private String id;
    private String title;
    private String author;
    private String create_time;
    private String pic;
    /**
     * "0" unread, "1" read.
     */
    private String read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPic() {
        return pic;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
}
