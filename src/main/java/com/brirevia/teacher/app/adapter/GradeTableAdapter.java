/*
 * Fills a list of table cells, putting each cell's score string into the row's only text label; no
 * other field of the bean is shown.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.TableBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class GradeTableAdapter extends AppQuickAdapter<TableBean> {

    public GradeTableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableBean item) {
        helper.setText(R.id.tv_name, item.getScore());
    }
}
