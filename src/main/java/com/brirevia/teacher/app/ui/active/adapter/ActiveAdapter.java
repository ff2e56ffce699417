/*
 * Binds each activity item to a row: title, author with a formatted time, a red unread dot and a
 * picture loaded by ImageLoader.
 */
package com.brirevia.teacher.app.ui.active.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.ActiveBean;
import com.brirevia.teacher.app.utils.DateUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class ActiveAdapter extends AppQuickAdapter<ActiveBean> {

    public ActiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveBean item) {

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getTitle());
        ImageView ivRedDot = helper.getView(R.id.iv_red_dot);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        tvAuthor.setText(item.getAuthor() + " · " + getTime(item.getCreate_time()));
        // The dot shows only when read is exactly "0"; null or any other value hides it. INVISIBLE
        // keeps its space, so the row layout does not shift.
        ivRedDot.setVisibility("0".equals(item.getRead()) ? View.VISIBLE : View.INVISIBLE);
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageLoader.loadImage(ivImg, item.getPic());
    }

    /**
     * Same rule as the detail screen: a time on today's date becomes 今天 plus HH:mm:ss, and any
     * other time is returned unchanged.
     */
    private String getTime(String time) {
        if (TextUtils.equals(DateUtils.getCurrentStringTime("yyyy-MM-dd"), DateUtils.stringTimeFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            return "今天" + DateUtils.stringTimeFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        } else {
            return time;
        }
    }

}
