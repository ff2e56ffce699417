/*
 * Nested adapter for the horizontal series strip; only the item layout differs from the base
 * binding.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;

public class MMVideoListGroupType4Adapter extends MMVideoListGroupTypeBaseAdapter {
    public MMVideoListGroupType4Adapter() {
        super(R.layout.item_mm_video_list_type4_item);
    }
}
