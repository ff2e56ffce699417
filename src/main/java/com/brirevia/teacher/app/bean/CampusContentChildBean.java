/*
 * One content item with public strings for title, name, descriptions, content, times and a pic,
 * plus a pics list.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class CampusContentChildBean {
    public String id;
    public String title ;
    public String create_time ;
    public String update_time ;
    public String name  ;
    public String desc  ;
    public String content  ;
    public String pic ;
    public String t_desc ;
    public List<String> pics ;
}
