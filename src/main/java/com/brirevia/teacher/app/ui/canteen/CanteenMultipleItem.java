/*
 * Holds one grid cell of the canteen menu: an item type that selects the cell layout and the text
 * shown in it.
 */
package com.brirevia.teacher.app.ui.canteen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 选课 周 数据
 */
public class CanteenMultipleItem implements MultiItemEntity {
    /**
     * The three type ids must stay distinct, because the adapter maps each to its own layout.
     */
    public final static int TIME_FRAME = 1;//时间段
    public static final int TIME_WEEK = 0;//周
    public static final int CONTENT = 3;//内容

    private int itemType;
    private String string;//内容

    public CanteenMultipleItem(int itemType, String str) {
        this.itemType = itemType;
        this.string = str;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getString() {
        // Null text comes back as an empty string, so callers can bind it directly.
        if (string == null) {
            return "";
        }
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
