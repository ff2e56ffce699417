/*
 * Represents one class a user can pick from a list, pairing id, class name, grade name and
 * group_id with a selection flag.
 */
package com.brirevia.teacher.app.bean;

public class ChooseGradeBean {
    private int id;
    private String class_name;
    private String grade_name;
    private String group_id;
    /**
     * The only field that does not carry source data; it starts false and changes only through
     * setSelected, so the list's choices live on these beans.
     */
    private boolean selected = false;//是否选中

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
