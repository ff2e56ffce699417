/*
 * Binds each bookshelf item with multi-select support. Each item shows the title, the reading
 * progress from the locally saved read record, and a check mark whose image follows the selection
 * state. getSelectedIds turns the current selection into one comma-joined string of book ids.
 */
package com.brirevia.teacher.app.ui.guidance.book.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppMultipleSelectQuickAdapter;
import com.brirevia.teacher.app.ui.guidance.book.model.BookModel;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.guidance.readcommon.utility.UtilityReadInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

public class BookShelfAdapter extends AppMultipleSelectQuickAdapter<BookModel> {

    public BookShelfAdapter() {
        super(R.layout.item_book_shelf);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookModel item) {
        ReadRecord record = UtilityReadInfo.getReadRecord(item.getBookId());

        helper.setText(R.id.nameText, item.getTitle())
                .setText(R.id.progressText, String.format("已读%s", record == null || record.progress == null ? "0.0%" : record.progress))
                .setImageResource(R.id.checkImage, isSelected(item) ? R.drawable.check : R.drawable.uncheck)
                .setGone(R.id.checkImage, isEditing())
                .addOnClickListener(R.id.coverImageView);

        Glide.with(mContext)
                .load(item.pic)
                .apply(RequestOptions.placeholderOf(R.drawable.image_default))
                .into((ImageView) helper.getView(R.id.coverImageView));
    }

    /**
     * A comma follows every id, including the last. Ids a and b give "a,b,", and an empty
     * selection gives an empty string.
     */
    public String getSelectedIds() {
        String ids = "";
        for (BookModel item : getSelectedList()) {
            ids += item.bookId + ",";
        }
        return ids;
    }
}
