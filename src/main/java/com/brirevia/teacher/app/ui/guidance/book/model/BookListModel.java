/*
 * Carries one entry of the paged book list; BookListAdapter shows its pic, title, description and
 * chapter count.
 */
package com.brirevia.teacher.app.ui.guidance.book.model;

public class BookListModel {
    public String id;
    public String novel_title;
    public String novel_keyword;
    public String novel_content;
    public String pic;
    public String content_id;
    public int sort;
    public String s_id;
    public String chapter;
    public String create_time;
}
