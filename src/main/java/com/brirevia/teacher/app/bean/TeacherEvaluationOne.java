/*
 * Builds the parent row of a two-level expandable list. The adapter asks getItemType for the row
 * kind, TeacherEvaluationTwo rows are attached with addSubItem, and getSubItems hands them over.
 * The expansion state lives in this object.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.adapter.TeacherEvaluationAdapter;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A header row of the teacher evaluation list: the subject and its teacher, with the comment as
 * its sub item.
 */
public class TeacherEvaluationOne implements MultiItemEntity, IExpandable<TeacherEvaluationTwo> {
    private String className;
    private String techerName;
    /**
     * Starts false, and only setExpanded changes it.
     */
    private boolean expanded;
    /**
     * Created on the first addSubItem, so getSubItems returns null for a header that has been
     * given no comment.
     */
    private List<TeacherEvaluationTwo> subItems;

    public TeacherEvaluationOne(String className, String techerName) {
        this.className = className;
        this.techerName = techerName;
    }

    public String getClassName() {
        return className;
    }

    public String getTecherName() {
        return techerName;
    }

    public void addSubItem(TeacherEvaluationTwo item) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(item);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<TeacherEvaluationTwo> getSubItems() {
        return subItems;
    }

    @Override
    public int getItemType() {
        // Tells TeacherEvaluationAdapter this is a top-level row; TeacherEvaluationTwo answers
        // TYPE_LEVEL_1.
        return TeacherEvaluationAdapter.TYPE_LEVEL_0;
    }
}
