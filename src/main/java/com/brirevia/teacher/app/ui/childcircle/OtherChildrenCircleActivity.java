/*
 * Shows a paged list of circle posts for the user whose id arrives as the "friendId" extra, and
 * lets the viewer like, comment on or reply to each post. PagingLoadHelper drives loading through
 * OtherChildreCircleViewModel. Each page posted to circleListBean is wrapped into typed adapter
 * items, has its emoji text built on a background pool, and goes back to the helper on the UI
 * thread. Like, comment and reply clicks store their target post in CircleMakeViewModel, whose
 * result LiveData shows a toast and triggers a pull-down reload. A bottom comment bar follows the
 * soft keyboard and the emoji panel toggle.
 */
package com.brirevia.teacher.app.ui.childcircle;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.databinding.ActivityOtherChildrenCircleBinding;
import com.brirevia.teacher.app.ui.childcircle.adapter.DynamicMultipleItem;
import com.brirevia.teacher.app.ui.childcircle.adapter.DynamicMultipleItemAdapter;
import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;
import com.brirevia.teacher.app.ui.childcircle.viewmodel.CircleMakeViewModel;
import com.brirevia.teacher.app.ui.childcircle.viewmodel.OtherChildreCircleViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.utils.handler.RemoteDataHandler;
import com.brirevia.teacher.app.widget.comment.SoftKeyBoardListener;
import com.blankj.utilcode.util.SizeUtils;
import com.clcus.EmojiHelper;
import com.handongkeji.interfaces.OnResult;
import com.handongkeji.utils.CommonUtils;
import com.nevermore.oceans.decor.LinearDecoration;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class OtherChildrenCircleActivity extends BaseActivity<ActivityOtherChildrenCircleBinding>
        implements DynamicMultipleItemAdapter.OnItemMakeClickListener {
    private DynamicMultipleItemAdapter mAdapter;
    private PagingLoadHelper helper;
    private OtherChildreCircleViewModel mViewModel;
    private CircleMakeViewModel mMakeViewModel;
    /**
     * Flipped on each comment-bar state 1 report; while true, a keyboard hide leaves the comment
     * bar visible.
     */
    private boolean isChangeToEnoji = false;
    /**
     * Hint of the comment input as inflated, kept so comment() can restore it after replay()
     * replaces it with a nickname hint.
     */
    private CharSequence defaultHint;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_other_children_circle;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        mViewModel = ViewModelFactory.provide(this, OtherChildreCircleViewModel.class);
        // The friend id is set here, before helper.start() begins loading.
        mViewModel.friendId.set(getIntent().getStringExtra("friendId"));
        mMakeViewModel = ViewModelFactory.provide(this, CircleMakeViewModel.class);
        mAdapter = new DynamicMultipleItemAdapter(null);
        mAdapter.setMakeClickListener(this);
        helper = new PagingLoadHelper(binding.swipeRefreshView, mViewModel);
        binding.swipeRefreshView.addItemDecoration(new LinearDecoration(SizeUtils.dp2px(10), getResources().getColor(R.color.common_bg), LinearLayout.VERTICAL));
        binding.swipeRefreshView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(OtherChildrenCircleActivity.this, CircleDetailActivity.class)
                    .putExtra("CircleId", "" + mAdapter.getData().get(position).getDynamicBean().getId()));
        });
        // Listeners and observers are registered before loading starts.
        initCommentListenter();
        initData();
        helper.start();
    }
    /**
     * Mutates the given items in place by setting emoji text on each post and each of its replies,
     * skipping null or empty strings, then hands the same list to result on the UI thread.
     */
    private void convertEmoji(List<DynamicMultipleItem> dynamicBeans, OnResult<List<DynamicMultipleItem>> result) {
        RemoteDataHandler.threadPool.execute(() -> {
            if (dynamicBeans == null) {
                result.onSuccess(new ArrayList<>());
            }
            for (int i = 0; i < dynamicBeans.size(); i++) {
                DynamicMultipleItem dynamicBean = dynamicBeans.get(i);
                String texts = dynamicBean.getDynamicBean().getTexts();
                if (!CommonUtils.isStringNull(texts)) {
                    dynamicBean.getDynamicBean().setEmojiText(EmojiHelper.getEmojiText(this, texts));
                }
                for (DynamicBean.RepliesBean repliesBean : dynamicBean.getDynamicBean().getRepliesList()) {
                    String content = repliesBean.getContent();
                    if (!CommonUtils.isStringNull(content)) {
                        repliesBean.setEmojiText(EmojiHelper.getEmojiText(this, content));
                    }
                }
            }
            // Back on the main thread, because the helper updates the list view.
            runOnUiThread(() -> result.onSuccess(dynamicBeans));
        });
    }

    private void initData() {
        mViewModel.circleListBean.observe(this, new Observer<BasePagingBean<List<DynamicBean>>>() {
            @Override
            public void onChanged(@Nullable BasePagingBean<List<DynamicBean>> listBasePagingBean) {
                // A null page or a page with null data is ignored, so the helper gets no
                // onComplete for it.
                if (listBasePagingBean != null && listBasePagingBean.getData() != null) {
                    List<DynamicMultipleItem> itemList = new ArrayList<>();
                    // item types: 3 = video, 1 = images, 0 = text only
                    for (DynamicBean dynamicBean : listBasePagingBean.getData()) {
                        // Example: a post with a non-empty video string becomes type 3 even if it
                        // also has images; one with two images and no video becomes type 1;
                        // anything else becomes type 0.
                        itemList.add(!CommonUtils.isStringNull(dynamicBean.getVideo()) ? new DynamicMultipleItem(3, dynamicBean)
                                : (dynamicBean.getImg() != null && dynamicBean.getImg().size() > 0) ? new DynamicMultipleItem(1, dynamicBean)
                                : new DynamicMultipleItem(0, dynamicBean));
                    }

                    convertEmoji(itemList, new OnResult<List<DynamicMultipleItem>>() {
                        @Override
                        public void onFailed(String msg) {
                            helper.onComplete(new ArrayList<>());
                        }

                        @Override
                        public void onSuccess(List<DynamicMultipleItem> result) {
                            helper.onComplete(result);
                        }
                    });
                }

            }
        });
        // 点赞 成功的回复
        mMakeViewModel.clickLikeBean.observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean baseBean) {
                // Dismisses the loading shown by like(); a non-null bean counts as success, and
                // success reloads the list through onPulldown so the new like shows.
                dismissLoading();
                if (baseBean != null) {
                    Common.showToast("点赞成功！");
                    helper.onPulldown();
                } else {
                    Common.showToast("点赞失败！");
                }
            }
        });
        // 评论成功
        mMakeViewModel.commentBean.observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(@Nullable BaseBean baseBean) {
                // Dismisses the loading shown by the send listener; success reloads the list the
                // same way as a like.
                dismissLoading();
                if (baseBean != null) {
                    Common.showToast("评论成功！");
                    helper.onPulldown();
                } else {
                    Common.showToast("评论失败！");
                }
            }
        });
    }

    @Override
    public void clickHead(int position, int user_id) {

    }

    @Override
    public void comment(int position, String circleUserId, int circleId) {
        binding.commentBar.setVisibility(View.VISIBLE);
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        mMakeViewModel.toUserId.set(circleUserId);
        mMakeViewModel.isReplay.set(false);
        binding.commentBar.getEditText().setHint(defaultHint);
        new Handler().postDelayed(() -> binding.commentBar.showInput(), 80);
    }

    @Override
    public void like(int position, int isClick, int circleId) {
        showLoading("");
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        // The result arrives in the clickLikeBean observer registered in initData().
        mMakeViewModel.clickLikeBean();
    }

    @Override
    public void replay(int position, String circleUserId, int circleId, String nickName) {
        binding.commentBar.setVisibility(View.VISIBLE);
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        mMakeViewModel.toUserId.set(circleUserId);
        mMakeViewModel.isReplay.set(true);
        binding.commentBar.getEditText().setHint("回复" + nickName);
        new Handler().postDelayed(() -> binding.commentBar.showInput(), 80);
    }

    /**
     * Keeps the comment bar in step with the keyboard: shown whenever it appears, hidden when it
     * goes away unless the emoji panel is active.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

        @Override
        public void keyBoardShow(int height) {
            binding.commentBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void keyBoardHide(int height) {
            if (!isChangeToEnoji) {
                binding.commentBar.setVisibility(View.GONE);
            }
        }
    };

    private void initCommentListenter() {
        // Must run before any comment() or replay() call, since it captures the hint from the
        // untouched input.
        defaultHint = binding.commentBar.getEditText().getHint();
        binding.commentBar.setSendListener(text -> {
            // Empty input stops here with a toast and sends no request.
            if (CommonUtils.isStringNull(text)) {
                Common.showToast("请输入内容！");
                return;
            }
            showLoading("");
            // Reply mode comes from whichever of comment() or replay() ran last.
            if (mMakeViewModel.isReplay.get()) {
                mMakeViewModel.replay(text);
            } else {
                mMakeViewModel.comment(text);
            }
            // Clears and hides the bar right after the request starts, without waiting for the
            // result; the observers report the outcome.
            binding.commentBar.getEditText().setText("");
            hideSoftKeyBoard();
            binding.commentBar.setVisibility(View.GONE);
        });
        SoftKeyBoardListener.setListener(OtherChildrenCircleActivity.this, onSoftKeyBoardChangeListener);
        binding.commentBar.setOnkbdStateListener(state -> {
            switch (state) {
                case 1:// 输入法变成表情
                    // A toggle rather than a set: two state 1 reports in a row bring it back to
                    // false.
                    isChangeToEnoji = !isChangeToEnoji;
                    break;
            }
        });
    }
}
