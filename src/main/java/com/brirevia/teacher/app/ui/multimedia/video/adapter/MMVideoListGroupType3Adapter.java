/*
 * Nested adapter for the two-column series grid; it supplies only its item layout to the base
 * binding.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;

public class MMVideoListGroupType3Adapter extends MMVideoListGroupTypeBaseAdapter {
    public MMVideoListGroupType3Adapter() {
        super(R.layout.item_mm_video_list_type3_item);
    }
}
