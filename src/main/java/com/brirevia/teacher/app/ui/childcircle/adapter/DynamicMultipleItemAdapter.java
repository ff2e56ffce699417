/*
 * Builds every row of the moments feed in code rather than from a layout file. onCreateViewHolder
 * makes a RowHolder for the three known types, and its factory lays out a header, the text, an
 * optional picture grid or video box, the action bar and a comment container. convert fills that
 * holder from the row's DynamicBean and wires the clicks. Head, like, comment and reply taps go to
 * the listener set by setMakeClickListener, together with the row's data position. Picture taps
 * open a preview, and the video box starts PlayVideoActivity itself. The comment views are rebuilt
 * on every bind because holders are reused.
 */
package com.brirevia.teacher.app.ui.childcircle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.Picture9Adapter;
import com.brirevia.teacher.app.ui.childcircle.PlayVideoActivity;
import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.uits.ImageLoader;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;

import java.util.List;

/**
 * 孩子圈动态列表
 * A moment: the author's head, name and time, the text, the pictures (type 1) or the video
 * (type 3), the like and comment buttons and the comments. The rows are built in code. Likes,
 * comments and replies go to the {@link OnItemMakeClickListener}.
 */
public class DynamicMultipleItemAdapter extends BaseMultiItemQuickAdapter<DynamicMultipleItem, BaseViewHolder> {

    /**
     * Null until setMakeClickListener is called; every click handler checks it, so taps made
     * before then do nothing.
     */
    private OnItemMakeClickListener mMakeClickListener;

    /**
     * Each position passed to these callbacks is the data index from getPosition, not the layout
     * position, so the screen can index its own list with it directly.
     */
    public interface OnItemMakeClickListener {
        /**
         * 点击头像
         */
        void clickHead(int position, int friendId);

        /**
         * 点赞
         *
         * @param likeType 1 点赞
         */
        void like(int likeType, int position, int circleId);

        /**
         * 评论动态
         */
        void comment(int position, String momentUid, int circleId);

        /**
         * 回复评论
         */
        void replay(int position, String userId, int circleId, String userName);
    }

    public DynamicMultipleItemAdapter(List<DynamicMultipleItem> data) {
        super(data);
    }

    public void setMakeClickListener(OnItemMakeClickListener makeClickListener) {
        mMakeClickListener = makeClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than the three known ones fall back to the library's own holder creation;
        // only the known types get the coded rows.
        if (viewType != DynamicMultipleItem.TYPE_TEXT && viewType != DynamicMultipleItem.TYPE_IMAGE
                && viewType != DynamicMultipleItem.TYPE_VIDEO) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // convert, createReplyView and all click handlers read mContext, so it is taken from the
        // parent here, before any row is bound; the picture preview later casts it to Activity.
        mContext = parent.getContext();
        return RowHolder.create(mContext, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicMultipleItem item) {
        // The cast relies on rows of the known types having been created by RowHolder.create in
        // onCreateViewHolder.
        RowHolder holder = (RowHolder) helper;
        DynamicBean bean = item.getDynamicBean();

        ImageLoader.loadImage(holder.head, bean.getAvatar(), R.drawable.morentouxiang);
        holder.name.setText(bean.getUname());
        holder.time.setText(bean.getCreate_time());
        // The prepared emojiText wins when set; otherwise the raw texts is shown, and a null or
        // empty result hides the content view entirely.
        CharSequence text = bean.getEmojiText() != null ? bean.getEmojiText() : bean.getTexts();
        holder.content.setText(text);
        holder.content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        // imageAdapter exists only in holders built for pictures and video only in those built for
        // video, so these checks choose the media block by the holder's type, not by what the bean
        // contains.
        if (holder.imageAdapter != null) {
            holder.imageAdapter.setNewData(bean.getImg(), url -> url);
            // The listener is set again on every bind so the preview opens this bean's pictures
            // rather than those of the moment the reused holder showed before; position is the
            // index of the tapped picture.
            holder.imageAdapter.setOnItemChildClickListener((adapter, view, position) ->
                    PhotoPreviewUtils.show((Activity) mContext, position, bean.getImg()));
        }
        if (holder.video != null) {
            holder.video.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, PlayVideoActivity.class)
                    .putExtra(PlayVideoActivity.VIDEO_URL, bean.getVideo())));
        }

        // getPosition runs when the tap happens, not at bind time, so the reported index follows
        // the row if items above it are added or removed.
        holder.head.setOnClickListener(v -> {
            if (mMakeClickListener != null) {
                mMakeClickListener.clickHead(getPosition(holder), bean.getUid());
            }
        });
        holder.like.setOnClickListener(v -> {
            if (mMakeClickListener != null) {
                // likeType is always 1 from this button; the moment is identified by its id.
                mMakeClickListener.like(1, getPosition(holder), bean.getId());
            }
        });
        holder.comment.setOnClickListener(v -> {
            if (mMakeClickListener != null) {
                // The author's uid is passed as a string, together with the moment id, as the
                // comment target.
                mMakeClickListener.comment(getPosition(holder), String.valueOf(bean.getUid()), bean.getId());
            }
        });

        // Cleared first because a reused holder still carries the previous moment's comment views,
        // which would otherwise pile up; a null or empty list also hides the grey container.
        holder.replies.removeAllViews();
        List<DynamicBean.RepliesBean> replies = bean.getRepliesList();
        holder.replies.setVisibility(replies == null || replies.isEmpty() ? View.GONE : View.VISIBLE);
        if (replies != null) {
            for (DynamicBean.RepliesBean reply : replies) {
                holder.replies.addView(createReplyView(holder, bean, reply));
            }
        }
    }

    /**
     * A comment as "name：text"; a tap replies to its author.
     */
    private TextView createReplyView(RowHolder holder, DynamicBean bean, DynamicBean.RepliesBean reply) {
        // The colour span covers only the name and the full-width colon, because it is applied
        // before the comment text is appended; for the name "Li" the span is 0..3 over "Li：", and
        // the comment after it keeps color_333333; a null name leaves only "：" coloured.
        SpannableStringBuilder text = new SpannableStringBuilder();
        String name = reply.getUname() == null ? "" : reply.getUname();
        text.append(name).append("：");
        text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F5821F)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(reply.getEmojiText() != null ? reply.getEmojiText() : reply.getContent());

        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        int pad = dp(mContext, 3);
        view.setPadding(0, pad, 0, pad);
        view.setOnClickListener(v -> {
            if (mMakeClickListener != null) {
                // Replies target the comment's author, and bean.getId() is the moment the comment
                // belongs to.
                mMakeClickListener.replay(getPosition(holder), String.valueOf(reply.getUid()), bean.getId(), reply.getUname());
            }
        });
        return view;
    }

    /**
     * The layout position counts header views, so they are subtracted to get the data index; with
     * one header, the first moment sits at layout position 1 and reports 0.
     */
    private int getPosition(BaseViewHolder holder) {
        return holder.getLayoutPosition() - getHeaderLayoutCount();
    }

    /**
     * Converts dp to pixels and rounds half up by adding 0.5 before truncating; 3dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so 5px.
     */
    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The views of a moment row.
     */
    static class RowHolder extends BaseViewHolder {
        ImageView head;
        TextView name;
        TextView time;
        TextView content;
        /**
         * Left null except in picture rows; video likewise stays null except in video rows, and
         * convert checks both before use.
         */
        Picture9Adapter imageAdapter;
        View video;
        TextView like;
        TextView comment;
        LinearLayout replies;

        RowHolder(View view) {
            super(view);
        }

        /**
         * Builds the row from top to bottom: header, text, the media block for this type, actions,
         * then comments. Every view convert needs is stored on the holder, so binding never has to
         * look anything up by id.
         */
        static RowHolder create(Context context, int type) {
            int pad = dp(context, 12);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);
            // RecyclerView.LayoutParams, because this root is handed straight to the RecyclerView
            // as the item view; width fills the list and height wraps the content.
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RowHolder holder = new RowHolder(root);

            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            holder.head = new ImageView(context);
            holder.head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            header.addView(holder.head, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
            LinearLayout nameBox = new LinearLayout(context);
            nameBox.setOrientation(LinearLayout.VERTICAL);
            holder.name = newText(context, 15, R.color.color_333333);
            holder.name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.time = newText(context, 12, R.color.color_999999);
            nameBox.addView(holder.name);
            nameBox.addView(holder.time);
            // Zero width with weight 1 lets the name and time column take all the width left
            // beside the 40dp head plus its 10dp margin.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.leftMargin = dp(context, 10);
            header.addView(nameBox, nameParams);
            root.addView(header);

            holder.content = newText(context, 15, R.color.color_333333);
            root.addView(holder.content, topMargin(context, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (type == DynamicMultipleItem.TYPE_IMAGE) {
                RecyclerView images = new RecyclerView(context);
                // A three-column grid; nested scrolling is off so the grid moves with the feed
                // instead of scrolling on its own.
                images.setLayoutManager(new GridLayoutManager(context, 3));
                images.setNestedScrollingEnabled(false);
                holder.imageAdapter = new Picture9Adapter(false);
                images.setAdapter(holder.imageAdapter);
                root.addView(images, topMargin(context, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (type == DynamicMultipleItem.TYPE_VIDEO) {
                FrameLayout video = new FrameLayout(context);
                video.setBackgroundColor(Color.BLACK);
                TextView play = new TextView(context);
                play.setText("▶");
                play.setTextColor(Color.WHITE);
                play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                video.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                holder.video = video;
                // The video box fills the width at a fixed 180dp height, with the play mark
                // centred on black.
                root.addView(video, topMargin(context, dp(context, 180)));
            }

            LinearLayout actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            actions.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            holder.like = newText(context, 14, R.color.color_666666);
            holder.like.setText("赞");
            holder.comment = newText(context, 14, R.color.color_666666);
            holder.comment.setText("评论");
            holder.comment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pinglun, 0, 0, 0);
            holder.comment.setCompoundDrawablePadding(dp(context, 4));
            int actionPad = dp(context, 6);
            // Like gets three times the padding on its right, 18dp instead of 6dp, which spaces it
            // from the comment button beside it.
            holder.like.setPadding(actionPad, actionPad, actionPad * 3, actionPad);
            holder.comment.setPadding(actionPad, actionPad, actionPad, actionPad);
            actions.addView(holder.like);
            actions.addView(holder.comment);
            root.addView(actions, topMargin(context, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.replies = new LinearLayout(context);
            holder.replies.setOrientation(LinearLayout.VERTICAL);
            holder.replies.setBackgroundColor(Color.parseColor("#F5F5F5"));
            int replyPad = dp(context, 8);
            // 8dp on the sides and half that, 4dp, above and below the comment list.
            holder.replies.setPadding(replyPad, replyPad / 2, replyPad, replyPad / 2);
            root.addView(holder.replies, topMargin(context, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        private static TextView newText(Context context, int sp, int colorRes) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(context.getResources().getColor(colorRes));
            return textView;
        }

        /**
         * Shared by every block under the header: full width, the given height, and an 8dp gap
         * above.
         */
        private static LinearLayout.LayoutParams topMargin(Context context, int height) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.topMargin = dp(context, 8);
            return params;
        }
    }
}
