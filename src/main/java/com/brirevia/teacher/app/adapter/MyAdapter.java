/*
 * Section adapter with raw types whose header and item binding methods are empty, so every row
 * keeps its inflated layout unchanged and any list is accepted as data.
 */
package com.brirevia.teacher.app.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class MyAdapter extends BaseSectionQuickAdapter {

    public MyAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
