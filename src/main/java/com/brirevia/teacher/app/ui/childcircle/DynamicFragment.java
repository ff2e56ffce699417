/*
 * Shows a paged feed of posts and lets the user like, comment on or reply to them.
 * PagingLoadHelper drives loading through DynamicViewModel, and the momentsListLiveData observer
 * wraps each post as a typed row. It then adds emoji text on a background pool and hands the rows
 * back to the helper. Adapter clicks store the target position, circle id and user on
 * CircleMakeViewModel before a like request or before the comment bar opens. Each result observer
 * then dismisses the loading view, shows a toast and, on success, reloads through onPulldown.
 */
package com.brirevia.teacher.app.ui.childcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentDynamicBinding;
import com.brirevia.teacher.app.ui.childcircle.adapter.DynamicMultipleItem;
import com.brirevia.teacher.app.ui.childcircle.adapter.DynamicMultipleItemAdapter;
import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;
import com.brirevia.teacher.app.ui.childcircle.viewmodel.CircleMakeViewModel;
import com.brirevia.teacher.app.ui.childcircle.viewmodel.DynamicViewModel;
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

public class DynamicFragment extends BaseFragment<FragmentDynamicBinding> implements DynamicMultipleItemAdapter.OnItemMakeClickListener {
    private DynamicViewModel mViewModel;
    private PagingLoadHelper helper;
    private DynamicMultipleItemAdapter mAdapter;
    private CircleMakeViewModel mMakeViewModel;
    /**
     * Flipped on every state-1 event from the comment bar, so two such events bring it back to
     * false. While it is true, a keyboard hide leaves the comment bar visible.
     */
    private boolean isChangeToEnoji = false;//专门记录表情被点击
    /**
     * Captured once in initCommentListenter. comment() puts it back after replay() has swapped in
     * a name-specific hint.
     */
    private CharSequence defaultCommentHint;

    public static Fragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Runs on RemoteDataHandler.threadPool and mutates the beans and their replies in place. Emoji
     * text is set only for non-empty strings, so empty ones keep whatever they had. Only onSuccess
     * is ever called from here.
     */
    private void convertEmoji(List<DynamicMultipleItem> datas, OnResult<List<DynamicMultipleItem>> cb) {
        RemoteDataHandler.threadPool.execute(() -> {
            if (datas == null) {
                cb.onSuccess(new ArrayList<>());
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                DynamicMultipleItem itemData = datas.get(i);
                String text = itemData.getDynamicBean().getTexts();
                if (!CommonUtils.isStringNull(text)) {
                    itemData.getDynamicBean().setEmojiText(EmojiHelper.getEmojiText(getActivity(), text));
                }

                // Each reply's content gets the same conversion as the post text.
                for (DynamicBean.RepliesBean bean : itemData.getDynamicBean().getRepliesList()) {
                    String replyStr = bean.getContent();
                    if (!CommonUtils.isStringNull(replyStr)) {
                        bean.setEmojiText(EmojiHelper.getEmojiText(getActivity(), replyStr));
                    }
                }
            }
            // The activity is read after the loop. If the fragment has lost its activity by then,
            // the callback is not run and helper.onComplete is not reached for this page.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                cb.onSuccess(datas);
            });
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initView(Bundle bundle) {
        // Both view models come from ViewModelFactory with this fragment as owner.
        mViewModel = ViewModelFactory.provide(this, DynamicViewModel.class);
        mMakeViewModel = ViewModelFactory.provide(this, CircleMakeViewModel.class);
        // The helper ties the refresh view to mViewModel. start(), onPulldown() and onComplete()
        // on it are how this class triggers loads and delivers pages.
        helper = new PagingLoadHelper(binding.swipeRefreshView, mViewModel);
        mAdapter = new DynamicMultipleItemAdapter(null);
        mAdapter.setMakeClickListener(this);
        // Adds a 10dp divider in the common_bg colour between rows.
        binding.swipeRefreshView.addItemDecoration(new LinearDecoration(SizeUtils.dp2px(10), getResources().getColor(R.color.common_bg), 1));
        binding.swipeRefreshView.setAdapter(mAdapter);
        // A tap on a row opens CircleDetailActivity, passing the post id as a string under
        // "CircleId".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getActivity(), CircleDetailActivity.class).putExtra("CircleId", "" + mAdapter.getData().get(position).getDynamicBean().getId()));
        });
        // Reads the comment bar's default hint and wires its listeners before the observers start
        // delivering data.
        initCommentListenter();
        initData();
    }

    /**
     * Showing the keyboard always shows the comment bar. Hiding it hides the bar unless
     * isChangeToEnoji is set.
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
        defaultCommentHint = binding.commentBar.getEditText().getHint();
        binding.commentBar.setSendListener(content -> {
            // Empty input only shows a toast; no request is made and loading is not shown.
            if (CommonUtils.isStringNull(content)) {
                Common.showToast("请输入内容！");
                return;
            }
            // This loading view is dismissed by the commentBean or replayBean observer.
            showLoading("");
            // The mode, target position, circle id and user were stored by whichever of comment()
            // or replay() ran last.
            if (mMakeViewModel.isReplay.get()) {
                mMakeViewModel.replay(content);
            } else {
                mMakeViewModel.comment(content);
            }

            // Clears the text, hides the keyboard and hides the bar right after sending, before
            // any result arrives.
            binding.commentBar.getEditText().setText("");
            hideSoftKeyBoard();
            binding.commentBar.setVisibility(View.GONE);
        });
        SoftKeyBoardListener.setListener(getActivity(), onSoftKeyBoardChangeListener);

        // Values other than 1 are ignored.
        binding.commentBar.setOnkbdStateListener(which -> {
            switch (which) {
                case 1: {
                    isChangeToEnoji = !isChangeToEnoji;
                    break;
                }
            }
        });
    }

    private void initData() {
        // A null response completes the helper with no rows. The row type is 3
        // when a video exists, even if there are images. It is 1 for a non-empty image list and 0
        // otherwise.
        mViewModel.momentsListLiveData.observe(this, momentsListBean -> {
            if (momentsListBean == null || momentsListBean.getData() == null) {
                helper.onComplete(new ArrayList<>());
                return;
            }
            List<DynamicMultipleItem> mDatas = new ArrayList<>();
            for (DynamicBean bean : momentsListBean.getData()) {
                if (!CommonUtils.isStringNull(bean.getVideo())) {
                    DynamicMultipleItem item = new DynamicMultipleItem(3, bean);
                    mDatas.add(item);
                } else if (bean.getImg() != null && bean.getImg().size() > 0) {
                    DynamicMultipleItem item = new DynamicMultipleItem(1, bean);
                    mDatas.add(item);
                } else {
                    DynamicMultipleItem item = new DynamicMultipleItem(0, bean);
                    mDatas.add(item);
                }
            }

            // Rows reach the helper only after emoji conversion, so the list never shows raw text
            // for this page.
            convertEmoji(mDatas, new OnResult<List<DynamicMultipleItem>>() {
                @Override
                public void onSuccess(List<DynamicMultipleItem> datas) {
                    helper.onComplete(datas);
                }

                @Override
                public void onFailed(String msg) {
                    helper.onComplete(new ArrayList<>());
                }
            });
        });

        // Pairs with the showLoading in like(). A non-null result refreshes from the first page so
        // the new like count is shown.
        mMakeViewModel.clickLikeBean.observe(this, o -> {
            dismissLoading();
            if (o != null) {
                Common.showToast("点赞成功！");
                helper.onPulldown();
            } else {
                Common.showToast("点赞失败！");
            }
        });
        // Same pattern for comments: a non-null result reloads through onPulldown, and null shows
        // the failure toast.
        mMakeViewModel.commentBean.observe(this, o -> {
            dismissLoading();
            if (o != null) {
                Common.showToast("评论成功！");
                helper.onPulldown();
            } else {
                Common.showToast("评论失败！");
            }
        });

        mMakeViewModel.replayBean.observe(this, o -> {
            dismissLoading();
            if (o != null) {
                Common.showToast("回复成功！");
                helper.onPulldown();
            } else {
                Common.showToast("回复失败！");
            }
        });

    }

    /**
     * The helper is created in initView, so initView has to run before the first resume. start()
     * runs again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        helper.start();
    }

    @Override
    public void clickHead(int position, int friendId) {
        Intent intent = new Intent(getActivity(), OtherChildrenCircleActivity.class);
        intent.putExtra("friendId", String.valueOf(friendId));
        startActivity(intent);
    }


    @Override
    public void like(int likeType, int position, int circleId) {
        showLoading("");
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        mMakeViewModel.clickLikeBean();
    }

    @Override
    public void comment(int position, String momentUid, int circleId) {
        binding.commentBar.setVisibility(View.VISIBLE);
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        mMakeViewModel.toUserId.set(momentUid);
        mMakeViewModel.isReplay.set(false);
        binding.commentBar.getEditText().setHint(defaultCommentHint);
        new Handler().postDelayed(() -> {
            binding.commentBar.showInput();
        }, 80);

    }

    @Override
    public void replay(int position, String userId, int circleId, String userName) {
        binding.commentBar.setVisibility(View.VISIBLE);
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        mMakeViewModel.toUserId.set(userId);
        mMakeViewModel.isReplay.set(true);
        binding.commentBar.getEditText().setHint("回复" + userName);
        new Handler().postDelayed(() -> {
            binding.commentBar.showInput();
        }, 80);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
