/*
 * Binds one card of the horizontal type-4 row in MMBookListAdapter with title, author and cover.
 * It shows the same fields as MMBookListType1Adapter through its own item_mm_book_list_type4_item
 * layout.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMBookListType4Adapter extends AppQuickAdapter<MMBookGroupModel> {
  public MMBookListType4Adapter() {
    super(R.layout.item_mm_book_list_type4_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, MMBookGroupModel item) {

    helper.setText(R.id.nameText, item.title)
        .setText(R.id.authorText, item.author);
    loadImageUrl(helper, R.id.coverImageView, item.cover_image, R.drawable.image_default);
  }
}
