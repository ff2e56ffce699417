/*
 * Binds a group's title and cover for the nested lists of MMAudioListAdapter. type 1 inflates the
 * grid item layout and any other value inflates the strip item layout.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMAudioListGroupListAdapter extends AppQuickAdapter<MMAudioGroupModel> {

    int type;

    public MMAudioListGroupListAdapter(int type) {
        super(type==1?R.layout.item_mm_audio_list_type1_item:R.layout.item_mm_audio_list_type2_item);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MMAudioGroupModel item) {
        helper.setText(R.id.nameText,item.title);
        loadImageUrl(helper, R.id.coverImageView,item.cover_image,R.drawable.image_default);
        // In the strip, setGone shows the start spacer only on the first item and the end spacer
        // only on the last, so padding appears at the two ends alone.
        if(type==2){
            int layoutPosition = helper.getLayoutPosition();
            helper.setGone(R.id.startSpaceView,layoutPosition==0)
                    .setGone(R.id.endSpaceView,layoutPosition==getItemCount()-1);
        }
    }
}
