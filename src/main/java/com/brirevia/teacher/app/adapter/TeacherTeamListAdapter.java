/*
 * Untyped list adapter whose convert binds nothing, so rows show the layout as inflated.
 */
package com.brirevia.teacher.app.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public class TeacherTeamListAdapter extends AppQuickAdapter{
    public TeacherTeamListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
