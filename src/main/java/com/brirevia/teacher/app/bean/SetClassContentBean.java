package com.brirevia.teacher.app.bean;

/**
 * The saved class announcement (setClassContent).
 */
public class SetClassContentBean {
    /**
     * In seconds.
     */
    public long update_time;
}
