/*
 * Binds a class timetable grid with five row types, mapped to layouts in the constructor: 0 uses
 * the time layout, 1 a course cell, 2 a remark, 3 a remark-add cell and 4 an empty cell. Every
 * type except 0 takes a fixed highlight background when its bean reports today. The time column
 * shows either a time or a subject name, chosen by timeMode, and setTimeMode redraws all rows
 * after changing it. selectPosition is stored and returned but not read while binding.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.ClassTableMultipleItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyClassTableMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ClassTableMultipleItem,BaseViewHolder> {


    /**
     * -1 means no cell is chosen; the setter does not redraw the list.
     */
    private int selectPosition = -1;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private boolean timeMode = false;//true 显示时间, false 显示课程名称

    //名称超过3个字时从第2个字后换行
    private String getSubjectName(ClassTableMultipleItem classTableMultipleItem){
        String subjectName = classTableMultipleItem.getClassTableBean().getSubjectName();
        if(subjectName == null)
            return subjectName;
        // Names longer than three characters split after the second character; e.g. a
        // five-character name becomes two characters, a line break, then three. A three-character
        // name stays on one line, and null is returned unchanged.
        if(subjectName.length() > 3){
            subjectName = String.format("%s\n%s",subjectName.substring(0,2),subjectName.substring(2));
        }
        return subjectName;
    }


    public MyClassTableMultipleItemQuickAdapter(List<ClassTableMultipleItem> data) {
        super(data);

        // The library picks each layout by the item's getItemType value, so these ids must match
        // what ClassTableMultipleItem reports.
        addItemType(0, R.layout.item_class_table_time);
        addItemType(1, R.layout.item_class_table_course_more);
        addItemType(2, R.layout.item_class_table_remark);
        addItemType(3, R.layout.item_class_table_remark_add);
        addItemType(4, R.layout.item_class_table_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTableMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 0:

                // In time mode the name view is gone and the time view shows the bean's time;
                // otherwise the reverse.
                if(timeMode){
                    helper.setGone(R.id.tv_projet_name, false)
                            .setGone(R.id.tv_projet_time, true)
                            .setText(R.id.tv_projet_time, item.getClassTableBean().getTime());
                }else{
                    helper.setGone(R.id.tv_projet_name, true)
                            .setGone(R.id.tv_projet_time, false)
                            .setText(R.id.tv_projet_name, item.getClassTableBean().getSubjectName());

                }

                //所有时间列中课程名称的最大长度
                int maxLength = 0;
                // Each time-cell bind scans the whole data list for the longest subject name among
                // type-0 items, so every time cell gets the same size: a longest name over two
                // characters, e.g. four, picks the 12sp dimension, otherwise 16sp. getDimension
                // returns pixels, hence COMPLEX_UNIT_PX.
                for (ClassTableMultipleItem classTableMultipleItem:getData()) {
                    if(classTableMultipleItem.getItemType() == 0){
                        if(maxLength < classTableMultipleItem.getClassTableBean().getSubjectName().length())
                            maxLength = classTableMultipleItem.getClassTableBean().getSubjectName().length();
                    }
                }
                ( (TextView)helper.getView(R.id.tv_projet_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(maxLength > 2 ? R.dimen.ts_x_12sp : R.dimen.ts_x_16sp));

                break;
            case 1:

                // Today's course cells get the highlight color; all others are set back to white.
                if (item.getClassTableBean().isToday()) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#1FD1F5"));
                }else{
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                // The class line comes from the bean's shortName field, and the subject name goes
                // through the two-line split.
                helper.setText(R.id.tv_course_my_class, item.getClassTableBean().shortName);
                helper.setText(R.id.tv_course_my_class_name, getSubjectName(item));
                break;
            case 2:
                TextView tvRemark = helper.getView(R.id.tv_remark);
                // Today's remark uses the dark tag and the blue panel, with white text.
                if (item.getClassTableBean().isToday()) {
                    tvRemark.setBackgroundResource(R.drawable.ramark_bg_black);
                    helper.itemView.setBackgroundColor(Color.parseColor("#1FD1F5"));
                    helper.setTextColor(R.id.tv_remark, Color.parseColor("#ffffff"));
                    helper.getView(R.id.cl_background).setBackgroundResource(R.drawable.ramark_bg_bule);


                }else{
                    tvRemark.setBackgroundResource(R.drawable.ramark_bg_white);
                    helper.itemView.setBackgroundResource(R.drawable.ramark_bg);
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    helper.setTextColor(R.id.tv_remark, Color.parseColor("#FFFFFF"));

                    // Only color values 1 and 2 choose a panel drawable; any other value leaves
                    // cl_background as it was.
                    int color = item.getClassTableBean().getColor();
                    switch (color){
                        case 1:
                            helper.getView(R.id.cl_background).setBackgroundResource(R.drawable.ramark_bg);
                            break;
                        case 2:
                            helper.getView(R.id.cl_background).setBackgroundResource(R.drawable.ramark_bg_green);
                            break;
                    }

                }
                String memo = item.getClassTableBean().getMemo();
                // An empty memo returns before setText, leaving tv_remark's current text in place.
                if(memo.equals(""))
                    return;

                helper.setText(R.id.tv_remark, memo);
                break;

            // Add and empty cells only need the today background.
            case 3:
            case 4:
                if (item.getClassTableBean().isToday()) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#1FD1F5"));
                }else{
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                break;
            default:
                break;
        }
    }

    public boolean getTimeMode() {
        return timeMode;
    }

    /**
     * Redraws every row so time cells switch between time and name at once.
     */
    public void setTimeMode(boolean timeMode) {
        this.timeMode = timeMode;
        notifyDataSetChanged();
    }
}
