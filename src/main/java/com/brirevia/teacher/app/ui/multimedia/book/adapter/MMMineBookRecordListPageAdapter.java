/*
 * Adapter for a selectable list of read books. Each row shows title, summary, an author line built
 * from completion state and chapter count, and a check icon that follows the selection state kept
 * by the AppMultipleSelectQuickAdapter base. getSelectedIds joins the selected books' ids into one
 * comma-separated string.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppMultipleSelectQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MMMineBookRecordListPageAdapter extends AppMultipleSelectQuickAdapter<MMBookModel> {

    public MMMineBookRecordListPageAdapter() {
        super(R.layout.item_mm_mine_book_record_list_page);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MMBookModel bean) {
        String progressStr = "";
        if(bean.getReadRecord().charpterId != null){
            progressStr = String.format("已读%s", bean.getReadRecord().progress);
        }
        // the_end of 1 marks a finished book. For example, author A with 120 chapters reads
        // "A·120章·完结" when finished and "A·更新120章·连载" otherwise.
        boolean isfinsh = bean.the_end == 1;
        viewHolder.setText(R.id.nameText, bean.title)
                .setText(R.id.descText, bean.content)
                .setText(R.id.authorText, String.format("%s·%s%s章·%s",bean.author, isfinsh ? "" : "更新", bean.chapter, isfinsh ? "完结" : "连载"))
                .setImageResource(R.id.checkImage, isSelected(bean) ? R.drawable.check : R.drawable.uncheck)
                .setGone(R.id.checkImage, isEditing())
                .addOnClickListener(R.id.checkImage);
        loadImageUrl(viewHolder, R.id.coverImageView, bean.cover_image, R.drawable.image_default);
    }

    public String getSelectedIds() {
        String ids = "";
        List<MMBookModel> selectList = getSelectedList();
        for (MMBookModel model : selectList) {
            ids += model.bookId + ",";
        }
        // Drops the trailing comma, so selected ids 3 and 7 give "3,7". With nothing selected the
        // result stays the empty string.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }
}
