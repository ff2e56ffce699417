package com.brirevia.teacher.app.ui.childcircle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.childcircle.bean.MessageListBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;

import java.util.List;

/**
 * 孩子圈消息
 * A comment on one of the user's moments: the sender's head and name, the comment, its time and
 * the moment's first picture. The head, the reply button and the rest of the row are child
 * clicks.
 */
public class ChildMessageAdapter extends AppQuickAdapter<MessageListBean> {

    public ChildMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_head), item.getAvatar(), R.drawable.morentouxiang);
        helper.setText(R.id.tv_name, item.getUname())
                .setText(R.id.tv_content, item.getEmojiText() != null ? item.getEmojiText() : item.getContent())
                .setText(R.id.tv_time, item.getCreate_time())
                .addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.replay)
                .addOnClickListener(R.id.tv_content)
                .addOnClickListener(R.id.iv_img);

        List<String> img = item.getMoments() != null ? item.getMoments().getImg() : null;
        ImageView imageView = helper.getView(R.id.iv_img);
        if (img != null && !img.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageView, img.get(0), R.drawable.image_default);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
