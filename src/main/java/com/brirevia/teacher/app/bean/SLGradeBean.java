package com.brirevia.teacher.app.bean;

/**
 * A grade of the course guidance (getGradeList).
 */
public class SLGradeBean {
    public String id;
    public String name;
    /**
     * 1 for the grade to select first.
     */
    public int is_default;
}
