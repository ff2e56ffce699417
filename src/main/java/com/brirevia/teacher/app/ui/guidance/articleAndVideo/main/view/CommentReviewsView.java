package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.bean.CommentBean;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.adapter.CommentAdapter;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.viewmodel.CommentReviewsViewModel;
import com.brirevia.teacher.app.widget.TextInputDialog;
import com.brirevia.teacher.app.widget.slike.SLikeUtils;
import com.hwangjr.rxbus.RxBus;
import com.sprite.app.common.ui.slike.SuperLikeLayout;

/**
 * The reply thread of one comment, sliding up over the lower part of the video screen: the
 * comment on top, its replies below (paged), and a bar to reply. Replies can be answered, praised
 * and, when they are the user's own, deleted. A change to the reply count is posted as
 * TAG_COMMENT_LIST_REFRESH so the comment list redraws the comment.
 */
public class CommentReviewsView extends FrameLayout {

    private final FragmentActivity activity;
    private final CommentReviewsViewModel viewModel = new CommentReviewsViewModel();
    private final CommentAdapter adapter = new CommentAdapter();
    private final LinearLayout panel;
    private final TextView titleText;
    private final TextView topNameText;
    private final TextView topContentText;
    private final TextView topTimeText;
    private SuperLikeLayout superLikeLayout;
    private CommentBean topCommentBean;

    public CommentReviewsView(FragmentActivity activity) {
        this(activity, null);
    }

    public CommentReviewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FragmentActivity) context;
        activity.getLifecycle().addObserver(viewModel);

        // The free space above the panel closes the thread.
        setOnClickListener(v -> animationOut());

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setClickable(true);
        LayoutParams panelLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels * 3 / 5, Gravity.BOTTOM);
        addView(panel, panelLp);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(15), 0, dp(15), 0);
        titleText = text(15, 0xFF333333);
        header.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView closeText = text(20, 0xFF999999);
        closeText.setText("×");
        closeText.setPadding(dp(10), 0, 0, 0);
        closeText.setOnClickListener(v -> animationOut());
        header.addView(closeText);
        panel.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        panel.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // 被回复的评论
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setPadding(dp(15), dp(10), dp(15), dp(10));
        top.setBackgroundColor(0xFFF5F5F5);
        topNameText = text(13, 0xFF999999);
        topContentText = text(15, 0xFF333333);
        topContentText.setPadding(0, dp(6), 0, dp(6));
        topTimeText = text(12, 0xFF999999);
        top.addView(topNameText);
        top.addView(topContentText);
        top.addView(topTimeText);
        top.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.addHeaderView(top);

        TextView inputText = text(14, 0xFF999999);
        inputText.setText("写回复...");
        inputText.setPadding(dp(16), 0, dp(16), 0);
        inputText.setBackgroundColor(0xFFF0F0F0);
        inputText.setOnClickListener(v -> {
            if (topCommentBean != null) {
                reply(topCommentBean);
            }
        });
        panel.addView(inputText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        adapter.setOnLoadMoreListener(() -> viewModel.getList(false), recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            CommentBean item = adapter.getItem(position);
            if (R.id.deleteImage == view.getId()) {
                adapter.remove(position);
                viewModel.deleteCoachReview(item.id);
                changeReplyCount(-1);
            } else if (R.id.reviewText == view.getId()) {
                reply(item);
            } else if (R.id.praiseText == view.getId()) {
                SLikeUtils.Companion.like(superLikeLayout != null ? superLikeLayout : new SuperLikeLayout(activity), view,
                        new SLikeUtils.LikeCallback() {
                            @Override
                            public boolean isLiked() {
                                return item.is_praise == 1;
                            }

                            @Override
                            public void onLike() {
                                item.is_praise = 1;
                                item.praise_num++;
                                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                                viewModel.praise(item.id, true);
                            }

                            @Override
                            public void onDisLike() {
                                item.is_praise = 0;
                                item.praise_num--;
                                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                                viewModel.praise(item.id, false);
                            }
                        });
            }
        });

        viewModel.liveData.observe(activity, bean -> {
            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                if (viewModel.isFirstPage()) {
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.addData(bean.getData());
                }
                if (bean.getData().size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                viewModel.pageFailed();
                adapter.loadMoreComplete();
            }
        });
        viewModel.coachWriteReviewLiveData.observe(activity, bean -> {
            if (bean != null && bean.isSuccess()) {
                changeReplyCount(1);
                viewModel.getList(true);
            }
        });
    }

    /**
     * The thread shown next; its replies load when it slides in.
     */
    public void setTopCommentBean(CommentBean commentBean) {
        topCommentBean = commentBean;
        topNameText.setText(commentBean.member_nickname);
        topContentText.setText(commentBean.msg);
        topTimeText.setText(commentBean.create_time);
        showTitle();
        adapter.setNewData(null);
    }

    public void setSuperLikeLayout(SuperLikeLayout superLikeLayout) {
        this.superLikeLayout = superLikeLayout;
    }

    /**
     * The w_type of the requests: 0 for course guidance videos, 1 for multimedia videos.
     */
    public void setWType(int wType) {
        viewModel.wType.set(wType);
    }

    /**
     * Slides the panel up and loads the first page of replies.
     */
    public void animationIn() {
        setVisibility(VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        panel.startAnimation(animation);
        if (topCommentBean != null) {
            viewModel.commentId.set(topCommentBean.id);
            viewModel.getList(true);
        }
    }

    /**
     * Hides the view at once.
     */
    public void setHidden() {
        setVisibility(GONE);
    }

    private void animationOut() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setHidden();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel.startAnimation(animation);
    }

    /**
     * Replies to the thread's comment or to one of its replies.
     */
    private void reply(CommentBean target) {
        TextInputDialog.create(activity)
                .setInputHint(String.format("回复 %s", target.member_nickname == null ? "" : target.member_nickname))
                .setOkBtnText("发布")
                .setListener(text -> viewModel.coachWriteReview(topCommentBean, topCommentBean.id, target.id, target.member_id, text))
                .show();
    }

    private void changeReplyCount(int change) {
        topCommentBean.comment_num = Math.max(0, topCommentBean.comment_num + change);
        showTitle();
        RxBus.get().post("TAG_COMMENT_LIST_REFRESH", "");
    }

    private void showTitle() {
        titleText.setText(String.format("%d条回复", topCommentBean.comment_num));
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
