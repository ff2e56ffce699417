/*
 * Binds only the cover image for each carousel page in configType3; the book title is shown
 * outside the carousel by MMBookListAdapter's item-changed listener, not by this adapter.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMBookListType3Adapter extends AppQuickAdapter<MMBookGroupModel> {
  public MMBookListType3Adapter() {
    super(R.layout.item_mm_book_list_type3_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, MMBookGroupModel item) {
    loadImageUrl(helper, R.id.coverImageView, item.cover_image, R.drawable.image_default);
  }
}
