/*
 * Binds one lost-and-found item to a list row: its first image, its title, two times and two
 * status indicators. Both times arrive as strings of seconds and are turned into milliseconds
 * before formatting, so "1600000000" becomes 1600000000000; an empty time shows as blank text.
 */
package com.brirevia.teacher.app.ui.laf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.LostAndFoundBean;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.nevermore.oceans.uits.ImageLoader;

public class LostAndFounAdapter extends AppQuickAdapter<LostAndFoundBean> {

    public LostAndFounAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LostAndFoundBean item) {
        // With no images the loader is given an empty string rather than an index that would be
        // out of range.
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_image), item.getImages().size() > 0 ? item.getImages().get(0) : "");
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_time, StringUtils.isEmpty(item.getCreate_time()) ? "" :
                        DateUtil.getTimeStr(Long.parseLong(item.getCreate_time()) * 1000))
                .setText(R.id.tv_renling_time, StringUtils.isEmpty(item.getLf_time()) ? "" :
                        DateUtil.getTimeStr(Long.parseLong(item.getLf_time()) * 1000));

        if (item.getIs_read() == 0) {//未读
            helper.getView(R.id.iv_red_dot).setVisibility(View.VISIBLE);
        } else {//已读
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
            helper.getView(R.id.iv_red_dot).setVisibility(View.INVISIBLE);
        }

        // setGone shows the block when its flag is true and hides it as GONE otherwise, so it
        // appears only for lf_status 1.
        helper.setGone(R.id.ll_renling, item.getLf_status() == 1);
    }
}
