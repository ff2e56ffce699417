/*
 * Binds a timetable grid for another class with three row types: 0 on the time layout, 1 for a
 * course and 4 for an empty cell. The time column shows either times or subject names depending on
 * timeMode, and setTimeMode redraws all rows after changing it. Course and empty cells take a
 * fixed highlight background when their bean reports today, and course names are colored by
 * whether is_self is 1.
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

public class OtherClassTableMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ClassTableMultipleItem,BaseViewHolder> {

    private boolean timeMode = false;//true 显示时间, false 显示课程名称

    //名称超过3个字时从第2个字后换行
    private String getSubjectName(ClassTableMultipleItem classTableMultipleItem){
        String subjectName = classTableMultipleItem.getClassTableBean().getSubjectName();
        if(subjectName == null)
            return subjectName;
        // Names over three characters break after the second character, e.g. a four-character name
        // becomes two lines of two; null is returned unchanged.
        if(subjectName.length() > 3){
            subjectName = String.format("%s\n%s",subjectName.substring(0,2),subjectName.substring(2));
        }
        return subjectName;
    }


    public OtherClassTableMultipleItemQuickAdapter(List<ClassTableMultipleItem> data) {
        super(data);

        // Only types 0, 1 and 4 get a layout here.
        addItemType(0, R.layout.item_class_table_time);
        addItemType(1, R.layout.item_class_table_course);
        addItemType(4, R.layout.item_class_table_empty);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTableMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 0:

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
                // Each time-cell bind scans all type-0 items for the longest subject name and uses
                // the 12sp dimension when it exceeds two characters, otherwise 16sp, so the whole
                // column shares one size; getDimension gives pixels, hence COMPLEX_UNIT_PX.
                for (ClassTableMultipleItem classTableMultipleItem:getData()) {
                    if(classTableMultipleItem.getItemType() == 0){
                        if(maxLength < classTableMultipleItem.getClassTableBean().getSubjectName().length())
                            maxLength = classTableMultipleItem.getClassTableBean().getSubjectName().length();
                    }
                }
                ( (TextView)helper.getView(R.id.tv_projet_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(maxLength > 2 ? R.dimen.ts_x_12sp : R.dimen.ts_x_16sp));


                break;
            case 1:
                if (item.getClassTableBean().isToday()) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#1FD1F5"));
                }else{
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                helper.setText(R.id.tv_course_name, getSubjectName(item));
                // Courses with is_self == 1 use the orange highlight; all others are opaque black.
                helper.setTextColor(R.id.tv_course_name,Color.parseColor(item.getClassTableBean().is_self == 1 ? "#F5821F" : "#ff000000"));
                break;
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
     * Redraws every row so time cells switch display at once.
     */
    public void setTimeMode(boolean timeMode) {
        this.timeMode = timeMode;
        notifyDataSetChanged();
    }
}
