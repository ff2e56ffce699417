/*
 * Shows homework detail images from a list of strings, loading each one with rounded corners into
 * the row's image view through the shared image loader.
 */
package com.brirevia.teacher.app.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class HomeWorkDetailImgAdapter extends AppQuickAdapter<String> {
    public HomeWorkDetailImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadRoundImage1((ImageView) helper.getView(R.id.iv_bg), item);
    }
}
