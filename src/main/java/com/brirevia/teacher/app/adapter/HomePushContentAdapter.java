/*
 * Binds pushed home-page content cards, each with a title, a keyword label, an optional picture
 * and a type icon drawn to the left of the keyword.
 */
package com.brirevia.teacher.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.HomeContentPushBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

/**
 * Class: HomePushContentAdapter
 */

public class HomePushContentAdapter extends BaseQuickAdapter<HomeContentPushBean, BaseViewHolder> {

    public HomePushContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeContentPushBean item) {
        holder.setText(R.id.homePushTitle, item.getTitle())
                .setText(R.id.homePushType, item.getKeyword());
        String url = item.getPic();
        // Loading is skipped when the picture address is null or empty.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage((ImageView) holder.getView(R.id.homePushImg), url);
        }
        // A p_type of 2 selects the audio icon; any other value, including unknown ones, gets the
        // article icon.
        Drawable drawable = item.p_type == 2 ? mContext.getResources().getDrawable(R.drawable.icon_type_audio) : mContext.getResources().getDrawable(R.drawable.icon_type_article);
        TextView view = (TextView) holder.getView(R.id.homePushType);
        // Intrinsic bounds draw the icon at its natural size to the left of the keyword text,
        // replacing any icon from an earlier bind.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

    }
}
