/*
 * Binds each MMAudioGroupModel of the more list with its title and its cover, passing
 * image_default to loadImageUrl.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMAudioMoreListAdapter extends AppQuickAdapter<MMAudioGroupModel> {

    public MMAudioMoreListAdapter() {
        super(R.layout.item_mm_audio_more_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMAudioGroupModel item) {
        helper.setText(R.id.nameText,item.title);
        loadImageUrl(helper, R.id.coverImageView,item.cover_image,R.drawable.image_default);
    }
}
