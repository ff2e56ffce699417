/*
 * Uses the group-type base adapter's binding unchanged, supplying the layout for the more-list
 * header carousel.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;

public class MMVideoMoreListHeaderCarouselAdapter extends MMVideoListGroupTypeBaseAdapter {

    public MMVideoMoreListHeaderCarouselAdapter() {
        super(R.layout.item_mm_video_more_list_header_carousel);
    }
}
