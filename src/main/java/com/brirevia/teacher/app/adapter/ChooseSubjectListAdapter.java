/*
 * Lists subjects with one switch each and allows at most one switch on. The adapter stores the
 * chosen position, and each bind turns a row on only when it sits at that position, writing the
 * result back to the bean.
 */
package com.brirevia.teacher.app.adapter;

import android.widget.Switch;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.SubjectBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseSubjectListAdapter extends AppQuickAdapter<SubjectBean> {

    /**
     * -1 matches no adapter position, so every switch stays off until setSelected is called.
     */
    private int selectedPosition = -1;

    public ChooseSubjectListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {
        helper.setText(R.id.tv_title, item.getName());
        Switch aSwitch = (Switch) helper.getView(R.id.switch_view);
        // Checked only for the selected position, so rebinding keeps the same state;
        // the bean's flag follows the switch.
        boolean selectedChecked = (selectedPosition == helper.getAdapterPosition());
        aSwitch.setChecked(selectedChecked);
        item.setSelected(selectedChecked);
    }

    /**
     * Redraws all rows because the previously selected row must also be turned off; passing -1
     * clears the choice.
     */
    public void setSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
