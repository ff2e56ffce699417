/*
 * Binds timetable cells that show a subject name and an optional time.
 */
package com.brirevia.teacher.app.adapter;

import android.text.TextUtils;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.ClassTableEntity;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Class: ClassTableAdapter
 */

public class ClassTableAdapter extends AppQuickAdapter<ClassTableEntity> {

    public ClassTableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassTableEntity item) {
        // In this holder, setGone(id, true) makes the view visible, so the time label shows only
        // when the time string is non-empty; null or "" hides it.
        holder.setText(R.id.tv_projet_name, item.getSubjectName())
                .setText(R.id.tv_projet_time, item.getTime())
                .setGone(R.id.tv_projet_time,  !TextUtils.isEmpty(item.getTime()));

    }
}
