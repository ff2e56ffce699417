/*
 * A selectable class entry that can also stand as a section header in a sectioned list, through
 * the adapter library's SectionEntity.
 */
package com.brirevia.teacher.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassBean extends SectionEntity {
    private int id;
    private String class_name;
    private String grade_name;
    private String group_id;
    /**
     * Starts false for every new item, whether it is a header or not.
     */
    private boolean selected = false;//是否选中


    /**
     * Passes isHeader and header straight to SectionEntity; because this is the only constructor,
     * each instance must state whether it is a header, and the data fields stay unset until their
     * setters run.
     */
    public ClassBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
