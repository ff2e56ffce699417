/*
 * Fills one grid cell per HomeTypeBean with its name, a picture loaded from its URL, and an
 * optional count badge.
 */
package com.brirevia.teacher.app.ui.card;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.HomeTypeBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class CarVipServiceAdapter extends AppQuickAdapter<HomeTypeBean> {

    public CarVipServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeBean item) {
        helper.setText(R.id.textView, item.getName());
        // When msg is null the badge views are left unchanged. Otherwise the badge shows only when
        // read is non-null and non-empty and num is not "0": num "3" with read "1" shows it, num
        // "0" hides it.
        if (item.getMsg() != null) {
            helper.setText(R.id.tv_count, item.getMsg().getNum());
            helper.setVisible(R.id.fl_count, item.getMsg().getRead() != null && !item.getMsg().getRead().equals("") && !item.getMsg().getNum().equals("0"));
        }
        String picUrl = item.getPic();
        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoader.loadImage(imageView, picUrl);

    }
}
