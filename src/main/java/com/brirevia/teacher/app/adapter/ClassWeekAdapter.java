/*
 * Binds the header cells of a weekly timetable. Today's cell gets a rounded highlight and the
 * others a plain title background. The cell with week number 0 shows an icon instead of a name and
 * reports clicks on its container.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.ClassTableWeekBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassWeekAdapter extends AppQuickAdapter<ClassTableWeekBean> {

    public ClassWeekAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, ClassTableWeekBean item) {
        if(item.isToday()){
            holder.getView(R.id.ll_color).setBackgroundResource(R.drawable.item_round_corner);
        }else {
            holder.getView(R.id.ll_color).setBackgroundResource(R.drawable.item_classtable_title_color);
        }
        holder.setText(R.id.tv_week_name, item.getWeekName());
        // For week number 0, the icon is shown and ll_color is registered for child clicks, which
        // reach the adapter's item-child-click listener.
        if (item.getWeekNo() == 0) {
            holder.setGone(R.id.tv_week_name, false)
                    .setGone(R.id.iv_change_mode, true);
            holder.addOnClickListener(R.id.ll_color);
        } else {
            holder.setGone(R.id.tv_week_name, true)
                    .setGone(R.id.iv_change_mode, false);
        }
    }
}
