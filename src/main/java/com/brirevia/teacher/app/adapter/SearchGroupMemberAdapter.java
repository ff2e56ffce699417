/*
 * Binds group members found by a search into rows with nickname and avatar.
 */
package com.brirevia.teacher.app.adapter;

import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.MemberBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

public class SearchGroupMemberAdapter extends AppQuickAdapter<MemberBean>{

    public SearchGroupMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        helper.setText(R.id.nick_name,item.getNickname());
        // The image_head drawable is passed as the default image for the avatar.
        ImageLoader.loadImage((ImageView) helper.getView(R.id.avatarImg),item.getAvatar(),R.drawable.image_head);
    }
}
