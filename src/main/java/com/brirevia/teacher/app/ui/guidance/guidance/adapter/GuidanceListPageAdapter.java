/*
 * Binds each coaching record to a list row: time, title, content, a subject•nickname line, a reply
 * line, an unread dot and the avatar. When a row's reply_id matches the signed-in user, both text
 * lines get the highlight colour. Taps on the option area go to the adapter's child-click
 * listener.
 */
package com.brirevia.teacher.app.ui.guidance.guidance.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.CoachListBean;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

public class GuidanceListPageAdapter extends AppQuickAdapter<CoachListBean> {

    public GuidanceListPageAdapter() {
        super(R.layout.item_guidance_list_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachListBean item) {
        boolean isMe = AccountHelper.getUserId().equals(item.reply_id); //标记本人的字体 颜色
        // Only a null reply_id hides the avatar; an empty string leaves it shown.
        helper.setGone(R.id.avatarImageView,item.reply_id == null);
        Glide.with(mContext).load(item.avatar).into((ImageView) helper.getView(R.id.avatarImageView));
        helper.setText(R.id.timeText, item.create_time)
                .setText(R.id.titleText, item.coach_title)
                .setText(R.id.contentText, item.coach_content)
                .setText(R.id.subjectText,String.format("%s•%s", item.subject_name ,item.nickname))
                .setText(R.id.replayText,String.format("解答: %s", item.reply_nickname))
                .setVisible(R.id.dotView, item.is_read == 0)
                .setTextColor(R.id.subjectText,mContext.getResources().getColor(isMe ? R.color.color_F5821F : R.color.color_999999))
                .setTextColor(R.id.replayText,mContext.getResources().getColor(isMe ? R.color.color_F5821F : R.color.color_999999))
                .setGone(R.id.replayText, !StringUtils.isEmpty(item.reply_id))
                .addOnClickListener(R.id.optionLayout);
    }
}
