/*
 * Binds rows of the user's own video list with a watch-progress label, a cover image and a
 * selection checkbox that is visible only while editing. getSelectedIds turns the current
 * selection into a comma-separated id string.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppMultipleSelectQuickAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMMineVideoModel;
import com.chad.library.adapter.base.BaseViewHolder;

public class MMMineVideoListPageAdapter extends AppMultipleSelectQuickAdapter<MMMineVideoModel> {

    public MMMineVideoListPageAdapter() {
        super(R.layout.item_mm_mine_video_list_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, MMMineVideoModel item) {
        String process = "观看不足1%";
        if (item.total_time != 0) {
            // Integer percentage of now_time over total_time: 30 of 1000 gives 3000 / 1000 = 3,
            // while 5 of 1000 gives 0.
            int v = item.now_time * 100 / item.total_time;
            // Because v is an int, this passes only when v is at least 1, so a 0 result keeps the
            // under-1% fallback text.
            if (v > 0.01F) {
                process = String.format("观看至%d%%", v);
            }
        }
        helper.setText(R.id.nameText, item.video_name)
                .setText(R.id.playProgressText, process)
                .setImageResource(R.id.checkImage, isSelected(item) ? R.drawable.check : R.drawable.uncheck)
                .setGone(R.id.checkImage, isEditing())
                .addOnClickListener(R.id.checkImage);
        loadImageUrl(helper, R.id.coverImageView, item.image_url, R.drawable.image_default);
    }

    public String getSelectedIds() {
        String v = "";
        for (MMMineVideoModel item : getSelectedList()) {
            v += item.id + ",";
        }
        // Drops the trailing comma, so ids 4 and 9 give "4,9"; with no selection the result stays
        // empty.
        if (v.endsWith(",")) {
            v = v.substring(0, v.length() - 1);
        }
        return v;
    }
}
