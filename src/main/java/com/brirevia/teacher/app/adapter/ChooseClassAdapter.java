/*
 * Binds a sectioned list of classes. Header rows show the group title. Ordinary rows show a class
 * name whose text colour and background switch between a selected style and a normal style,
 * following the selected flag in the bean's data.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Color;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.HomeWorkClassSecitonBean;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseClassAdapter extends BaseSectionQuickAdapter<HomeWorkClassSecitonBean, BaseViewHolder> {

    public ChooseClassAdapter(int layoutResId, int sectionHeadResId, List<HomeWorkClassSecitonBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeWorkClassSecitonBean item) {
        holder.setText(R.id.className, item.getHomeWorkBeanData().getClass_name());
        // Both branches set the colour and the background, so a recycled row never keeps the
        // previous item's selected look.
        if (item.getHomeWorkBeanData().isSelected()) {
            holder.setTextColor(R.id.className, Color.parseColor("#ffffff"));
            holder.setBackgroundRes(R.id.className, R.drawable.bg_item_choose_class_select);
        } else {
            holder.setTextColor(R.id.className, Color.parseColor("#a3a3a3"));
            holder.setBackgroundRes(R.id.className, R.drawable.bg_item_choose_clas_normal);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeWorkClassSecitonBean item) {
        // Header rows read the bean's header field directly instead of its class data.
        helper.setText(R.id.tv_group_name, item.header);
    }

}
