/*
 * Uses the group-type base adapter's binding unchanged, with only the more-list item layout.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import com.brirevia.teacher.app.R;

public class MMVideoMoreListAdapter extends MMVideoListGroupTypeBaseAdapter {

    public MMVideoMoreListAdapter() {
        super(R.layout.item_mm_video_more_list);
    }
}
