package com.brirevia.teacher.app.bean;

public class CampusListBean {
    /**
     * school_show is an int flag, per its comment.
     */
    public String id;
    public String name;
    public String pic;
    public String school_info ;
    public String school_title ;
    public int school_show ; /*是否有三个简介 ： 是 和 否 ，0为无 1为有*/
}
