package com.brirevia.teacher.app.bean;

/**
 * The exam of a class on a date (getExamNamel).
 */
public class ExamNameBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
