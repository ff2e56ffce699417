/*
 * Wraps a ClassTableEntity with a view-type code, so a multi-type adapter from the adapter library
 * can lay out timetable rows.
 */
package com.brirevia.teacher.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClassTableMultipleItem implements MultiItemEntity {

    /**
     * Item type codes 0 to 4; getItemType returns one of them only if callers pass these
     * constants.
     */
    public static final int TIME = 0;
    public static final int COURSE = 1;
    public static final int REMARK = 2;
    public static final int REMARK_ADD = 3;
    public static final int EMPTY = 4;

    private int itemType;

    private ClassTableEntity classTableBean;

    /**
     * Leaves itemType at 0, which equals TIME, and the entity null until the setters run.
     */
    public ClassTableMultipleItem() {
    }

    public ClassTableMultipleItem(int itemType, ClassTableEntity classTableBean) {
        this.itemType = itemType;
        this.classTableBean = classTableBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ClassTableEntity getClassTableBean() {
        return classTableBean;
    }

    public void setClassTableBean(ClassTableEntity classTableBean) {
        this.classTableBean = classTableBean;
    }
}
