/*
 * Holds one comment text as a child row of the expandable evaluation list. It joins its header
 * through TeacherEvaluationOne.addSubItem.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.adapter.TeacherEvaluationAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A comment row of the teacher evaluation list, under its TeacherEvaluationOne.
 */
public class TeacherEvaluationTwo implements MultiItemEntity {
    private String tEvaluation;

    public TeacherEvaluationTwo(String tEvaluation) {
        this.tEvaluation = tEvaluation;
    }

    public String gettEvaluation() {
        return tEvaluation;
    }

    @Override
    public int getItemType() {
        // Marks this as a child row, one level below the TYPE_LEVEL_0 rows of
        // TeacherEvaluationOne.
        return TeacherEvaluationAdapter.TYPE_LEVEL_1;
    }
}
