/*
 * Binds canteen grid cells, choosing a layout from each item's type and writing its text into that
 * layout's tv_name view.
 */
package com.brirevia.teacher.app.ui.canteen;

import com.brirevia.teacher.app.R;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CanteenMultipleItemAdapter extends BaseMultiItemQuickAdapter<CanteenMultipleItem, BaseViewHolder> {

    public CanteenMultipleItemAdapter(List<CanteenMultipleItem> data) {
        super(data);
        // Every registered layout must contain tv_name, because convert sets it for all types.
        addItemType(CanteenMultipleItem.TIME_FRAME, R.layout.item_turor_time_frame);
        addItemType(CanteenMultipleItem.TIME_WEEK, R.layout.item_turor_week);
        addItemType(CanteenMultipleItem.CONTENT, R.layout.item_turor_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanteenMultipleItem item) {
        // A null item leaves the recycled view showing whatever it held before.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getString()) ? "" : item.getString());
    }

}
