/*
 * Holds one school article or teacher introduction as Strings read through getters. Since one
 * class serves both kinds, any field the answer lacks stays null.
 */
package com.brirevia.teacher.app.bean;

/**
 * A school article or teacher introduction in detail (schoolDetails); content is HTML.
 */
public class SchoolDetailsBean {
    private String title;
    private String create_time;
    private String name;
    private String t_desc;
    private String pic;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public String getT_desc() {
        return t_desc;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }
}
