/*
 * Adapter for the bookshelf list. Each item shows its status, its title, and either the recent
 * reading progress or the author, plus a selection check icon driven by the multiple-select base.
 * The cover is loaded directly with Glide. getSelectedIds concatenates the selected books' ids for
 * a caller.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppMultipleSelectQuickAdapter;
import com.brirevia.teacher.app.ui.guidance.readcommon.model.ReadRecord;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MMMineBookShelfListPageAdapter extends AppMultipleSelectQuickAdapter<MMBookModel>{

    public MMMineBookShelfListPageAdapter() {
        super(R.layout.item_mm_mine_book_shelf_list_page);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MMBookModel bean) {
        // getReadRecord refreshes and returns the model's shared record. Its charpterId is null
        // exactly when recordCharpterId is 0, and in that case the author is shown instead of the
        // "最近阅读" progress text.
        ReadRecord readRecord = bean.getReadRecord();
        viewHolder.setText(R.id.statusText, bean.the_end == 1 ? "完结" : "连载")
                .setText(R.id.nameText, bean.title)
                .setText(R.id.progressText, readRecord.charpterId != null ? String.format("最近阅读%s", readRecord.progress) : bean.author)
                .setImageResource(R.id.checkImage, isSelected(bean) ? R.drawable.check : R.drawable.uncheck)
                .setGone(R.id.checkImage, isEditing())
                .addOnClickListener(R.id.coverImageView);

        // Glide shows image_default as a placeholder until the cover_image URL has loaded.
        Glide.with(mContext)
                .load(bean.cover_image)
                .apply(RequestOptions.placeholderOf(R.drawable.image_default))
                .into((ImageView) viewHolder.getView(R.id.coverImageView));
    }

    public String getSelectedIds() {
        String ids = "";
        List<MMBookModel> selectList = getSelectedList();
        for (MMBookModel model : selectList) {
            // Each id is followed by a comma and none is removed, so ids 3 and 7 give "3,7,". An
            // empty selection gives the empty string.
            ids += model.bookId + ",";
        }
        return ids;
    }
}
