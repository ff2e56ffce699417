/*
 * Binds a sectioned grade list: header rows show the section header and ordinary rows show the
 * grade value, each in a view with the id tv_name.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.GradeTableSectionEntity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GradeTableSectionAdapter extends BaseSectionQuickAdapter<GradeTableSectionEntity, BaseViewHolder> {

    public GradeTableSectionAdapter(int layoutResId, int sectionHeadResId, List<GradeTableSectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GradeTableSectionEntity item) {
        holder.setText(R.id.tv_name, item.getGrade());
    }

    /**
     * The head and item layouts share the tv_name id, so each layout must contain that view.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, GradeTableSectionEntity item) {
        helper.setText(R.id.tv_name, item.header);
    }

}
