/*
 * Article entry with the common and essay_* fields of ArticleAndVideoListBean and a pic list of
 * strings.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class ArticleBean {
    public String id;
    public String create_time;
    public String e_type;
    public int content_type;
    public String essay_title;
    public String essay_content;
    public String essay_keyword;
    public List<String> pic;
}
