/*
 * Binds each fence record to a row that shows the fence name. Both the whole item view and the
 * delete view are registered as child-click targets, so the caller can tell opening from deleting
 * by the view id.
 */
package com.brirevia.teacher.app.ui.location.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.location.bean.DevicesRailListBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 电子围栏列表
 * One row per fence: its name opens the fence, the delete button removes it.
 */
public class ElectronicRailListAdapter extends AppQuickAdapter<DevicesRailListBean> {

    public ElectronicRailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicesRailListBean item) {
        // A record without a nested fence shows an empty name.
        helper.setText(R.id.tv_name, item.getFence() != null ? item.getFence().getName() : "")
                .addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.tv_del);
    }
}
