/*
 * Lists grade evaluations as expandable groups. A level-0 row shows class and teacher names with
 * an expand or collapse control, and its level-1 children show the comment text. Tapping a group
 * row calls the base adapter's expand or collapse at its current position, which adds or removes
 * the children and rebinds the arrow and label.
 */
package com.brirevia.teacher.app.adapter;

import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.TeacherEvaluationOne;
import com.brirevia.teacher.app.bean.TeacherEvaluationTwo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TeacherEvaluationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public TeacherEvaluationAdapter(List<MultiItemEntity> data) {
        super(data);
        // These types must match what each item reports, since convert casts type-0 items to
        // TeacherEvaluationOne and type-1 items to TeacherEvaluationTwo.
        addItemType(TYPE_LEVEL_0, R.layout.item_grade_evaluate);
        addItemType(TYPE_LEVEL_1, R.layout.item_grade_content);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TeacherEvaluationOne teacherEvaluationOne = (TeacherEvaluationOne) item;
                helper.setText( R.id.tv_sb_name, teacherEvaluationOne.getClassName());
                helper.setText( R.id.tv_t_name, teacherEvaluationOne.getTecherName());
                // The arrow sits at 0 degrees while collapsed and is turned 180 degrees while
                // expanded, with the label text to match.
                if (!teacherEvaluationOne.isExpanded()){
                    helper.getView(R.id.imv_grade_more_1).setRotation(0);
                    helper.setText( R.id.tv_grade_more, "展开");
                }else{
                    helper.getView(R.id.imv_grade_more_1).setRotation(180);
                    helper.setText( R.id.tv_grade_more, "折叠");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, since expanding or collapsing an
                        // earlier group shifts this row.
                        int pos = helper.getAdapterPosition();
                        if (teacherEvaluationOne.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                TeacherEvaluationTwo teacherEvaluationTwo = (TeacherEvaluationTwo) item;
                helper.setText( R.id.tv_grade_tcomment, teacherEvaluationTwo.gettEvaluation());
                break;
            default:
                break;
        }
    }
}
