package com.brirevia.teacher.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the grade table section list: a header with its text, or a row showing a grade.
 */
public class GradeTableSectionEntity extends SectionEntity {
    private String grade;

    public GradeTableSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
