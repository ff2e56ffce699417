/*
 * Binds each book into the item_mm_book_more_list layout; the author goes into the view with id
 * keywordText, beside the title and the cover loaded through loadImageUrl.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMBookMoreListAdapter extends AppQuickAdapter<MMBookGroupModel> {

  public MMBookMoreListAdapter() {
    super(R.layout.item_mm_book_more_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, MMBookGroupModel item) {

    helper.setText(R.id.nameText, item.title)
        .setText(R.id.keywordText, item.author);
    loadImageUrl(helper, R.id.coverImageView, item.cover_image, R.drawable.image_default);
  }
}
