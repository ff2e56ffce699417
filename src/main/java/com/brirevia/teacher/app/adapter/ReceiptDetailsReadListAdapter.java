/*
 * Binds receipt entries for the read list into rows showing the person's nickname and round
 * avatar.
 */
package com.brirevia.teacher.app.adapter;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.ReceiptBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.nevermore.oceans.uits.ImageLoader;

public class ReceiptDetailsReadListAdapter extends AppQuickAdapter<ReceiptBean> {

    public ReceiptDetailsReadListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptBean item) {
        helper.setText(R.id.tv_name,item.getNickname());
        // The image_head drawable is passed as the default image for the avatar.
        ImageLoader.loadImage((RoundImageView)helper.getView(R.id.image_head),item.getAvatar(),R.drawable.image_head);

    }
}
