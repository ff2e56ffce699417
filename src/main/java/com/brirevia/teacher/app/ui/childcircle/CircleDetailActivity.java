/*
 * Shows a single moment as one row of a refreshable list and handles liking, commenting, replying
 * and deleting it. initView stores the moment id on CircleMakeViewModel, registers the observers
 * in initData and then loads. Each later action goes through the view model, and its LiveData
 * answer shows a toast. On success the moment is reloaded through circleInfo, except for delete,
 * which closes the screen. Comment and reply share one comment bar; which request is sent depends
 * on the view model's isReplay flag, set by whichever of the two opened the bar.
 */
package com.brirevia.teacher.app.ui.childcircle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityOtherChildrenCircleBinding;
import com.brirevia.teacher.app.ui.childcircle.adapter.DynamicMultipleItem;
import com.brirevia.teacher.app.ui.childcircle.adapter.DynamicMultipleItemAdapter;
import com.brirevia.teacher.app.ui.childcircle.bean.DynamicBean;
import com.brirevia.teacher.app.ui.childcircle.viewmodel.CircleMakeViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.comment.SoftKeyBoardListener;
import com.clcus.EmojiHelper;
import com.handongkeji.utils.CommonUtils;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 * One moment (the "CircleId" extra) with its comments; it can be liked, commented on, replied to
 * and deleted. With "isReplay" the reply bar opens for "replayUserId" / "replayName" once the
 * moment has loaded.
 */
public class CircleDetailActivity extends BaseActivity<ActivityOtherChildrenCircleBinding>
        implements DynamicMultipleItemAdapter.OnItemMakeClickListener {

    private CircleMakeViewModel mMakeViewModel;
    private DynamicMultipleItemAdapter mAdapter;
    /**
     * Flipped by each emoji-toggle event from the comment bar. While it is true, a hiding keyboard
     * does not hide the bar.
     */
    private boolean isChangeToEnoji = false;
    /** Set until the first load has opened the reply bar asked for by the extras. */
    private boolean openReplay;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_other_children_circle;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The first circleInfo call uses this id. like, comment and replay later overwrite it with
        // the id of the row acted on.
        mMakeViewModel = ViewModelFactory.provide(this, CircleMakeViewModel.class);
        mMakeViewModel.circleId.set(getIntent().getStringExtra("CircleId"));
        openReplay = getIntent().getBooleanExtra("isReplay", false);

        binding.topBar.setCenterText("详情");
        binding.topBar.setRightText("删除");
        // Deleting asks for confirmation first, and the result comes back through deleteBean.
        binding.topBar.setOnRightClickListener(v -> ConfirmDialog.newInstance("", "确定删除这条动态吗？")
                .setOkOnClickListener(dialog -> {
                    dialog.dismiss();
                    showLoading("");
                    mMakeViewModel.deleteMoments();
                })
                .setCancelOnClickListener(dialog -> dialog.dismiss())
                .show(getSupportFragmentManager()));

        // Starts empty; the circleInfoBean observer replaces the data with a one-item list.
        mAdapter = new DynamicMultipleItemAdapter(null);
        mAdapter.setMakeClickListener(this);
        binding.swipeRefreshView.setAdapter(mAdapter);
        // Only one moment is shown, so load-more is off, and a pull reloads the moment.
        binding.swipeRefreshView.setEnableLoadMore(false);
        binding.swipeRefreshView.setOnRefreshListener(layout -> mMakeViewModel.circleInfo());

        initCommentListenter();
        initData();
        // Dismissed by the circleInfoBean observer, whatever the response is.
        showLoading("");
        mMakeViewModel.circleInfo();
    }

    private void initData() {
        mMakeViewModel.circleInfoBean.observe(this, bean -> {
            dismissLoading();
            binding.swipeRefreshView.finishRefresh();
            // A failed or empty response only ends loading and refresh, and the row already shown
            // stays.
            if (bean == null || !bean.isSuccess() || bean.getData() == null) {
                return;
            }
            DynamicBean dynamicBean = bean.getData();
            // The same row types as the feed: 3 video, 1 pictures, 0 text only.
            int type = !CommonUtils.isStringNull(dynamicBean.getVideo()) ? DynamicMultipleItem.TYPE_VIDEO
                    : (dynamicBean.getImg() != null && dynamicBean.getImg().size() > 0) ? DynamicMultipleItem.TYPE_IMAGE
                    : DynamicMultipleItem.TYPE_TEXT;
            // The moment's text and each reply's content get emoji-converted copies. Empty strings
            // are skipped, and a null reply list is left alone.
            if (!CommonUtils.isStringNull(dynamicBean.getTexts())) {
                dynamicBean.setEmojiText(EmojiHelper.getEmojiText(this, dynamicBean.getTexts()));
            }
            if (dynamicBean.getRepliesList() != null) {
                for (DynamicBean.RepliesBean repliesBean : dynamicBean.getRepliesList()) {
                    if (!CommonUtils.isStringNull(repliesBean.getContent())) {
                        repliesBean.setEmojiText(EmojiHelper.getEmojiText(this, repliesBean.getContent()));
                    }
                }
            }
            List<DynamicMultipleItem> items = new ArrayList<>();
            // The moment is the only row, so its position is always 0, which the replay call below
            // passes.
            items.add(new DynamicMultipleItem(type, dynamicBean));
            mAdapter.setNewData(items);

            // Cleared before calling replay, so reloads after a like, comment or reply do not open
            // the reply bar again.
            if (openReplay) {
                openReplay = false;
                replay(0, getIntent().getStringExtra("replayUserId"), dynamicBean.getId(),
                        getIntent().getStringExtra("replayName"));
            }
        });
        // Like, comment and reply each reload the moment on success, so the row shows the change.
        // A failure only shows a toast.
        mMakeViewModel.clickLikeBean.observe(this, o -> {
            dismissLoading();
            if (o != null && o.isSuccess()) {
                Common.showToast("点赞成功！");
                mMakeViewModel.circleInfo();
            } else {
                Common.showToast("点赞失败！");
            }
        });
        mMakeViewModel.commentBean.observe(this, o -> {
            dismissLoading();
            if (o != null && o.isSuccess()) {
                Common.showToast("评论成功！");
                mMakeViewModel.circleInfo();
            } else {
                Common.showToast("评论失败！");
            }
        });
        mMakeViewModel.replayBean.observe(this, o -> {
            dismissLoading();
            if (o != null && o.isSuccess()) {
                Common.showToast("回复成功！");
                mMakeViewModel.circleInfo();
            } else {
                Common.showToast("回复失败！");
            }
        });
        // A successful delete closes the screen instead of reloading.
        mMakeViewModel.deleteBean.observe(this, o -> {
            dismissLoading();
            if (o != null && o.isSuccess()) {
                Common.showToast("删除成功！");
                finish();
            } else {
                Common.showToast("删除失败！");
            }
        });
    }

    /**
     * The comment bar follows the soft keyboard, unless the emoji panel took the keyboard's place.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

        @Override
        public void keyBoardShow(int height) {
            binding.commentBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void keyBoardHide(int height) {
            // When the emoji panel took the keyboard's place, the bar stays visible.
            if (!isChangeToEnoji) {
                binding.commentBar.setVisibility(View.GONE);
            }
        }
    };

    private void initCommentListenter() {
        binding.commentBar.setSendListener(text -> {
            if (CommonUtils.isStringNull(text)) {
                Common.showToast("请输入内容！");
                return;
            }
            showLoading("");
            // isReplay comes from comment or replay, whichever opened the bar last, along with the
            // ids they stored on the view model.
            if (mMakeViewModel.isReplay.get()) {
                mMakeViewModel.replay(text);
            } else {
                mMakeViewModel.comment(text);
            }
            // The input is cleared and the bar hidden right away, without waiting for the
            // response.
            binding.commentBar.getEditText().setText("");
            hideSoftKeyBoard();
            binding.commentBar.setVisibility(View.GONE);
        });
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        binding.commentBar.setOnkbdStateListener(state -> {
            switch (state) {
                case 1:// 输入法变成表情
                    // State 1 toggles the flag rather than setting it, so each switch between the
                    // keyboard and the emoji panel flips it. Other states are ignored.
                    isChangeToEnoji = !isChangeToEnoji;
                    break;
            }
        });
    }

    @Override
    public void clickHead(int position, int friendId) {
        Intent intent = new Intent(this, OtherChildrenCircleActivity.class);
        // The int id from the row is passed on as a string extra.
        intent.putExtra("friendId", String.valueOf(friendId));
        startActivity(intent);
    }

    @Override
    public void like(int likeType, int position, int circleId) {
        showLoading("");
        // The row position and moment id are stored on the view model before the like request is
        // made.
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        mMakeViewModel.clickLikeBean();
    }

    @Override
    public void comment(int position, String momentUid, int circleId) {
        binding.commentBar.setVisibility(View.VISIBLE);
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        // The moment's author becomes the target, and isReplay false makes the next send a
        // comment.
        mMakeViewModel.toUserId.set(momentUid);
        mMakeViewModel.isReplay.set(false);
        // Clears any reply hint left by an earlier replay.
        binding.commentBar.getEditText().setHint("");
        // showInput runs 80 ms later, after the bar has been made visible above.
        new Handler().postDelayed(() -> binding.commentBar.showInput(), 80);
    }

    @Override
    public void replay(int position, String userId, int circleId, String userName) {
        binding.commentBar.setVisibility(View.VISIBLE);
        mMakeViewModel.makePosition.set(position);
        mMakeViewModel.circleId.set(String.valueOf(circleId));
        mMakeViewModel.toUserId.set(userId);
        mMakeViewModel.isReplay.set(true);
        // The hint names the person replied to: 回复 followed by userName.
        binding.commentBar.getEditText().setHint("回复" + userName);
        new Handler().postDelayed(() -> binding.commentBar.showInput(), 80);
    }
}
