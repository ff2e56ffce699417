/*
 * Binds notice rows with a title, a description, a keyword shown as the source, and a creation
 * time, and marks unread notices with a red dot.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.EmeNoticeBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class EmeMessageListAdapter extends AppQuickAdapter<EmeNoticeBean> {

    public EmeMessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, EmeNoticeBean item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDesc())
                .setText(R.id.tv_source, item.getKeyword())
                .setText(R.id.tv_time, item.getCreate_time());
        // A read value of 0 counts as unread. setVisible hides the dot as INVISIBLE, so its space
        // stays reserved.
        holder.setVisible(R.id.view_red_dot, item.getRead() == 0);
    }

}
