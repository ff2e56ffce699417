/*
 * Nested adapter for the card carousel; the base class does all the binding.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;

public class MMVideoListGroupType5Adapter extends MMVideoListGroupTypeBaseAdapter {
    public MMVideoListGroupType5Adapter() {
        super(R.layout.item_mm_video_list_type5_item);
    }
}
