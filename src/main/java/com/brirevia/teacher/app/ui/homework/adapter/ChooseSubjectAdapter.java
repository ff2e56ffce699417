/*
 * Binds subject names in a list and highlights the single selected subject, white text on an
 * orange background, by comparing each item's id with the stored selection. setSelected replaces
 * that selection and redraws every row.
 */
package com.brirevia.teacher.app.ui.homework.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.SubjectBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseSubjectAdapter extends AppQuickAdapter<SubjectBean> {
    public ChooseSubjectAdapter() {
        super(R.layout.item_choose_subject);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {
        helper.setText(R.id.subjectName,item.getName());
        // A null selection, or an id matching no item, leaves every row in the unselected colours.
        if(SelectSubjectId != null && SelectSubjectId.equals(item.getId())){
            helper.setTextColor(R.id.subjectName, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.subjectName, mContext.getResources().getColor(R.color.color_F5821F));
        }else {
            helper.setTextColor(R.id.subjectName, mContext.getResources().getColor(R.color.color_333333));
            helper.setBackgroundColor(R.id.subjectName, mContext.getResources().getColor(R.color.common_bg));
        }
    }
    
    String SelectSubjectId;
    
    /**
     * notifyDataSetChanged rebinds all rows, so the previously highlighted row reverts as well.
     */
    public void setSelected(String SelectSubjectId){
        this.SelectSubjectId = SelectSubjectId;
        notifyDataSetChanged();
    }
}
