/*
 * Pairs a TableBean with one of four mode codes, so a multi-type adapter can pick a layout for
 * each item.
 */
package com.brirevia.teacher.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GradeTableMultipleItem implements MultiItemEntity {

    /**
     * Codes 0 to 3. setItemType lets one item switch mode in place, e.g. from NORMAL_MODE (1) to
     * EDIT_MODE (2), without building a new item.
     */
    public final static int HEADER_MODE = 0;
    public final static int NORMAL_MODE = 1;
    public final static int EDIT_MODE = 2;
    public final static int SELECTED_MODE = 3;

    private int itemType;
    private TableBean tableBean;

    public GradeTableMultipleItem(int itemType, TableBean tableBean) {
        this.itemType = itemType;
        this.tableBean = tableBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TableBean getTableBean() {
        return tableBean;
    }

    public void setTableBean(TableBean tableBean) {
        this.tableBean = tableBean;
    }
}
