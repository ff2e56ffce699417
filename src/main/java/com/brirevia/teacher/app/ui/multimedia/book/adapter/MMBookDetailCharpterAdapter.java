/*
 * Binds each chapter model's name into the item_book_detail_charpter row; there is one layout and
 * no click handling or image, so each row shows only a chapter title.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookCharpterModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMBookDetailCharpterAdapter extends AppQuickAdapter<MMBookCharpterModel> {
  public MMBookDetailCharpterAdapter() {
    super(R.layout.item_book_detail_charpter);
  }

  @Override
  protected void convert(BaseViewHolder helper, MMBookCharpterModel item) {
    helper.setText(R.id.charpterNameText, item.getChapterName());
  }
}
