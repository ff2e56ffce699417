/*
 * Shows one row per VipPriceListBean from the layout given to the constructor, with the item's
 * name, its price as text and a fixed tv_youhui label, and gives the row the selected background
 * only when its adapter position equals selectPosition.
 */
package com.brirevia.teacher.app.ui.card;

import android.support.annotation.LayoutRes;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.card.bean.VipPriceListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class CardVipTaocanAdapter extends AppQuickAdapter<VipPriceListBean> {

    public CardVipTaocanAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Adapter position of the highlighted row; adapter positions start at 0, so the initial -1
     * matches no row and every row gets bg_taocan_un_select.
     */
    private int selectPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, VipPriceListBean item) {
        if (selectPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundResource(R.drawable.bg_taocan_select);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_taocan_un_select);
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_youhui, "八折")
                .setText(R.id.tv_price, item.getPrice()+"");
    }
}
