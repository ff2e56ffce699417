/*
 * Binds each MMAudioGroupModel with its title and cover like MMAudioMoreListAdapter, but inflates
 * item_mm_audio_more_list_header_carousel for each row.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMAudioMoreListHeaderCarouselAdapter extends AppQuickAdapter<MMAudioGroupModel> {

    public MMAudioMoreListHeaderCarouselAdapter() {
        super(R.layout.item_mm_audio_more_list_header_carousel);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMAudioGroupModel item) {
        helper.setText(R.id.nameText,item.title);
        loadImageUrl(helper, R.id.coverImageView,item.cover_image,R.drawable.image_default);
    }
}
