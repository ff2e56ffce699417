/*
 * Binds members who have not read a homework into a strip of avatar icons.
 */
package com.brirevia.teacher.app.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.HomeWorkDetailBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class UnReadMemberListAdapter extends AppQuickAdapter<HomeWorkDetailBean.InfoBean>{

    public UnReadMemberListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkDetailBean.InfoBean item) {
        // The image_head drawable is passed as the default image for the avatar.
        ImageLoader.loadImage((ImageView)helper.getView(R.id.iv_icon),item.getAvatar(),R.drawable.image_head);
    }
}
