/*
 * Holds one class entry, made of ids, names, a headmaster flag and subjects, with getters and
 * setters that pass values through unchanged.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class MyInforClassBean {

    /**
     * c_id : 3
     * s_id : 1
     * class_name : 七年级四班
     * is_headmaster : 1
     * grade_name : 七年级
     * sub_name : ["语文","数学"]
     * sb_id : 语文：1,数学：3
     */

    private int c_id;
    private int s_id;
    private String class_name;
    /**
     * is_headmaster is an int flag, such as 1 in the sample; an unset value reads as 0.
     */
    private int is_headmaster;
    private String grade_name;
    /**
     * sb_id is a single String, as in the sample text that pairs subjects with numbers. Nothing
     * here splits it, so callers must parse it themselves, while sub_name already arrives as a
     * list.
     */
    private String sb_id;
    private List<String> sub_name;

    public int getC_id() {
        return c_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public int getIs_headmaster() {
        return is_headmaster;
    }

    public int getS_id() {
        return s_id;
    }

    public String getSb_id() {
        return sb_id;
    }

    public List<String> getSub_name() {
        return sub_name;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setIs_headmaster(int is_headmaster) {
        this.is_headmaster = is_headmaster;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public void setSb_id(String sb_id) {
        this.sb_id = sb_id;
    }

    public void setSub_name(List<String> sub_name) {
        this.sub_name = sub_name;
    }
}
