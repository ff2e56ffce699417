/*
 * Fills each row of the paged book list. The cover loads through Glide with a default placeholder,
 * and three text views show the title, the description and a chapter count.
 */
package com.brirevia.teacher.app.ui.guidance.book.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.guidance.book.model.BookListModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

public class BookListAdapter extends AppQuickAdapter<BookListModel> {
    public BookListAdapter() {
        super(R.layout.item_book_list_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListModel item) {
        Glide.with(mContext)
                .load(item.pic)
                .apply(new RequestOptions().placeholder(R.drawable.image_default))
                .into((ImageView) helper.getView(R.id.bookCoverImageView));

        helper.setText(R.id.bookNameText, item.novel_title)
                .setText(R.id.bookContentText, item.novel_content)
                .setText(R.id.bookCharpterCountText, String.format("共%s章", item.chapter));
    }
}
