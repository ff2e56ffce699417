/*
 * Binds a book row for the type-2 column: title, description, a combined author line, and the
 * cover.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMBookListType2Adapter extends AppQuickAdapter<MMBookGroupModel> {
  public MMBookListType2Adapter() {
    super(R.layout.item_mm_book_list_type2_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, MMBookGroupModel item) {

    // Only the_end == 1 counts as finished. Example: author A with chapter 12 gives "A·12章·完结"
    // when finished and "A·更新12章·连载" otherwise.
    boolean isAllDone = item.the_end == 1;

    helper.setText(R.id.nameText, item.title)
        .setText(R.id.descText, item.content)
        .setText(R.id.authorText,
            String.format("%s·%s%s章·%s", item.author, isAllDone ? "" : "更新", item.chapter, isAllDone ? "完结" : "连载"));
    loadImageUrl(helper, R.id.coverImageView, item.cover_image, R.drawable.image_default);
  }
}
