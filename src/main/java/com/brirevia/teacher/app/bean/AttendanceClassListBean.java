/*
 * Serves both as the response wrapper and as each element, since it extends BaseBean holding a
 * list of itself. Each element carries class, grade and group fields, the int flags disturb, is_h
 * and red_point, and an extend object.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceClassListBean extends BaseBean<List<AttendanceClassListBean>> {
    private String class_name;
    private String class_pic;
    private int disturb;
    private ExtendBean extend;
    private String grade_name;
    private String group_id;
    private int id;
    private int is_h;
    private int red_point;
    /**
     * grade_id and shortName are public with no accessors, unlike the private fields above.
     */
    public String grade_id;

    /**
     * short is a reserved word in Java, so Gson maps the JSON key short onto shortName.
     */
    @SerializedName("short")
    public String shortName;


    public String getClass_name() {
        return class_name;
    }

    public String getClass_pic() {
        return class_pic;
    }

    public int getDisturb() {
        return disturb;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_h() {
        return is_h;
    }

    public int getRed_point() {
        return red_point;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_pic(String class_pic) {
        this.class_pic = class_pic;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_h(int is_h) {
        this.is_h = is_h;
    }

    public void setRed_point(int red_point) {
        this.red_point = red_point;
    }


    /**
     * Has no fields, so whatever the extend value contains is dropped when Gson fills it.
     */
    public static class ExtendBean {
    }
}
