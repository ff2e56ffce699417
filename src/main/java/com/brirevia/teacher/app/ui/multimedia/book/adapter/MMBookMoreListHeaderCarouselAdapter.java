/*
 * Binds each book group in the header carousel to an item that shows only its cover, loaded from
 * cover_image through loadImageUrl with image_default passed as the fallback drawable.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMBookMoreListHeaderCarouselAdapter extends AppQuickAdapter<MMBookGroupModel>{

    public MMBookMoreListHeaderCarouselAdapter() {
        super(R.layout.item_mm_book_more_list_header_carousel);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MMBookGroupModel bean) {
        loadImageUrl(viewHolder,R.id.coverImageView, bean.cover_image, R.drawable.image_default);
    }
}
