/*
 * Holds one lost-and-found entry. Its String getters turn a null field into an empty string, so
 * callers can use the text without null checks. The images list and the int fields are returned as
 * stored.
 */
package com.brirevia.teacher.app.bean;

import java.util.ArrayList;

/**
 * 失物招领
 */
public class LostAndFoundBean {

    private String content;
    private String create_time;
    private int id;
    /**
     * getImages returns this same list and not a copy, and returns null when never set. Unlike the
     * String getters, callers must check it for null, and changes made through the returned list
     * alter this bean.
     */
    private ArrayList<String> images;
    private int is_read;
    private int lf_status;
    private String lf_time;
    private String title;

    public String getContent() {
        // The setters keep null as given and only reading maps it to "", so the field itself can
        // still be null.
        return content == null ? "" : content;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getLf_status() {
        return lf_status;
    }

    public String getLf_time() {
        return lf_time == null ? "" : lf_time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setLf_status(int lf_status) {
        this.lf_status = lf_status;
    }

    public void setLf_time(String lf_time) {
        this.lf_time = lf_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
