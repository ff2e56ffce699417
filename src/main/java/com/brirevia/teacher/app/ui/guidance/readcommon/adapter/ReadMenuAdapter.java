/*
 * Shows chapters as menu rows with their names, colouring the row that matches the selected
 * chapter id differently from all other rows.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookCharpter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReadMenuAdapter extends AppQuickAdapter<IBookCharpter> {
    private String charpterId;

    public ReadMenuAdapter() {
        super(R.layout.item_read_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, IBookCharpter item) {
        // A null selected id leaves every row in the default colour.
        helper.setText(R.id.nameText, item.getChapterName())
                .setTextColor(R.id.nameText, mContext.getResources().getColor(charpterId != null && charpterId.equals(item.getCharpterId()) ? R.color.color_F5821F : R.color.color_666666));
    }

    /**
     * Only stores the id, so rows already on screen keep their colour until they are bound again.
     */
    public void setSelectedCharpterId(String charpterId) {
        this.charpterId = charpterId;
    }

}
