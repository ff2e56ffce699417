/*
 * Binds each chapter row of the book detail list by writing the chapter's display name into the
 * row's only text view.
 */
package com.brirevia.teacher.app.ui.guidance.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.guidance.book.model.BookCharpterModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class BookDetailCharpterAdapter extends AppQuickAdapter<BookCharpterModel> {
    public BookDetailCharpterAdapter() {
        super(R.layout.item_book_detail_charpter);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCharpterModel item) {
        // The name is the sort label and the subtitle joined by a space, with a null part shown as
        // blank.
        helper.setText(R.id.charpterNameText, item.getChapterName());
    }
}
