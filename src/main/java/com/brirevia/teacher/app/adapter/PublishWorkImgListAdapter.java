/*
 * Binds image items into tiles whose background image and delete icon both raise child clicks.
 */
package com.brirevia.teacher.app.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.ImgBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class PublishWorkImgListAdapter extends AppQuickAdapter<ImgBean> {
    public PublishWorkImgListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        // A null path is turned into an empty string before being passed along with the item's
        // resource id.
        ImageLoader.loadRoundImage1((ImageView) helper.getView(R.id.iv_bg),( item.getPath()!=null&&!item.getPath().equals(""))?item.getPath():"",item.getResId());
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_bg);
    }
}
