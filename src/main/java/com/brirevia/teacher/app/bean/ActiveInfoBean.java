/*
 * Holds one news item's detail as the server sends it. It has getters only, so values are set
 * solely when the answer is parsed, and create_time comes as text like every other field.
 */
package com.brirevia.teacher.app.bean;

/**
 * One news item in detail (getLastActiveInfo); content is HTML.
 */
public class ActiveInfoBean {
    private String title;
    private String author;
    private String create_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
