/*
 * Shows one card transaction row: type name, money and time from a CardBusinessBean, each set as
 * text on its own view through the holder's chained setText calls.
 */
package com.brirevia.teacher.app.ui.card;

import android.support.annotation.LayoutRes;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.CardBusinessBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class CardBusinessAdapter extends AppQuickAdapter<CardBusinessBean> {
    public CardBusinessAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBusinessBean item) {
        helper.setText(R.id.tv_type_name, item.getType_name())
                .setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_time, item.getTime());

    }
}
