package com.brirevia.teacher.app.ui.childcircle.adapter;

import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A moment of the feed with its row type: {@link #TYPE_TEXT}, {@link #TYPE_IMAGE} or
 * {@link #TYPE_VIDEO}.
 */
public class DynamicMultipleItem implements MultiItemEntity {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;

    private int itemType;
    private DynamicBean mDynamicBean;

    public DynamicMultipleItem(int itemType, DynamicBean dynamicBean) {
        this.itemType = itemType;
        this.mDynamicBean = dynamicBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public DynamicBean getDynamicBean() {
        return mDynamicBean;
    }
}
