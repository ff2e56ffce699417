/*
 * Shows the paged comment list for one video or article inside a video detail screen. It lets the
 * user delete a comment, praise it, open its replies, or post a new comment. The host calls
 * loadData with the content and video ids, which loads the first page, and initListener applies
 * each response to the adapter. When the host is one of the two detail activities, reply threads
 * and like animations go to that activity's CommentReviewsView and SuperLikeLayout.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.CommentBean;
import com.brirevia.teacher.app.databinding.FragmentVideoCommentListPageBinding;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.adapter.CommentAdapter;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view.CommentReviewsView;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.viewmodel.VideoCommentListPageViewModel;
import com.brirevia.teacher.app.ui.multimedia.video.view.MMVideoDetailActivity;
import com.brirevia.teacher.app.widget.TextInputDialog;
import com.brirevia.teacher.app.widget.slike.SLikeUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;
import com.sprite.app.common.ui.slike.SuperLikeLayout;

@SuppressLint("ValidFragment")
public class VideoCommentListPageFragment extends BaseFragment<FragmentVideoCommentListPageBinding> {

    VideoCommentListPageViewModel viewModel = new VideoCommentListPageViewModel();

    /**
     * The system uses this constructor when it re-creates the fragment, and the arguments set by
     * the other constructor are restored.
     */
    public VideoCommentListPageFragment() {
    }

    /**
     * wType is set only here, and kept in the arguments for a fragment the system re-creates. It
     * goes with every request made by the view model.
     */
    public VideoCommentListPageFragment(int wType) {
        viewModel.wType.set(wType);
        Bundle args = new Bundle();
        args.putInt("wType", wType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads wType back from the arguments, so a re-created fragment, whose view model is new,
        // still sends the same w_type.
        viewModel.wType.set(getArguments().getInt("wType"));
    }

    CommentAdapter commentAdapter;

    /**
     * For any other host a new CommentReviewsView is built on every call, so something set on one
     * call's result is not seen by the next call.
     */
    private CommentReviewsView getCommentReviewsView() {
        if (getActivity() instanceof VideoDetailActivity) {
            return ((VideoDetailActivity) getActivity()).getCommentReviewsView();
        } else if (getActivity() instanceof MMVideoDetailActivity) {
            return ((MMVideoDetailActivity) getActivity()).getCommentReviewsView();
        }
        return new CommentReviewsView(getActivity());
    }

    /**
     * As with getCommentReviewsView, any other host gets a fresh SuperLikeLayout on each call.
     */
    private SuperLikeLayout getSuperLikeLayout() {
        if (getActivity() instanceof VideoDetailActivity) {
            return ((VideoDetailActivity) getActivity()).getSuperLikeLayout();
        } else if (getActivity() instanceof MMVideoDetailActivity) {
            return ((MMVideoDetailActivity) getActivity()).getSuperLikeLayout();
        }
        return new SuperLikeLayout(getActivity());
    }
    //初始化评论
    private void initCommentList() {
        binding.recyclerView.setAdapter(commentAdapter = new CommentAdapter());
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.horizontal1px(getActivity(), 85));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//防闪烁
        commentAdapter.bindDefaultEmptyView(binding.recyclerView);
        //评论刷新
        binding.srlFresh.setEnableRefresh(false);
        binding.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getList(true);
            }
        });
        //评论点击事件
        commentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The item is read before any removal, so its id stays valid for the delete request.
            CommentBean item = commentAdapter.getItem(position);
            if (R.id.deleteImage == view1.getId()) {
                // The row is removed at once, without waiting for the server's reply.
                commentAdapter.remove(position);
                viewModel.deleteCoachReview(item.id);
            } else if (R.id.reviewText == view1.getId()) {
                getCommentReviewsView().setTopCommentBean(item);
                getCommentReviewsView().animationIn();
            } else if (R.id.praiseText == view1.getId()) {
                //点赞
                SLikeUtils.Companion.like(getSuperLikeLayout(), view1, new SLikeUtils.LikeCallback() {
                    @Override
                    public boolean isLiked() {
                        return item.is_praise == 1;
                    }

                    @Override
                    public void onDisLike() {
                        item.is_praise = 0;

                        item.praise_num--;
                        commentAdapter.notifyItemChanged(position);
                        viewModel.praise(item.id, false);
                    }

                    @Override
                    public void onLike() {
                        item.is_praise = 1;
                        item.praise_num++;
                        commentAdapter.notifyItemChanged(position);
                        viewModel.praise(item.id, true);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_video_comment_list_page;
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        super.initListener();
        viewModel.liveData.observe(this, bean -> {
            // Both are finished whichever one started the request, so no spinner is left running.
            binding.srlFresh.finishRefresh();
            binding.srlFresh.finishLoadMore();
            if (bean != null && bean.isSuccess()) {
                // The first page replaces the list and later pages are appended.
                if (viewModel.isFirstPage()) {
                    commentAdapter.setNewData(bean.getData());
                } else {
                    commentAdapter.addData(bean.getData());
                }
                // Only an empty page ends loading. A short page that is not empty, such as 3 rows,
                // still leaves load-more enabled.
                binding.srlFresh.setNoMoreData(bean.getData().size() == 0);
            } else {
                // On a null or failed response the adapter is left as it is, and the base class is
                // told that the page failed.
                viewModel.pageFailed();
            }
        });

        binding.inputText.setOnClickListener(view ->
            TextInputDialog.create(getActivity())
                .setInputHint("写评论...")
                .setOkBtnText("发布")
                .setListener(text -> {
                    // The loading indicator stays up until coachWriteReviewLiveData responds, and
                    // it is dismissed there whether the post succeeds or fails.
                    showLoading();
                    viewModel.coachWriteReview(text);
                }).show()
        );
        viewModel.coachWriteReviewLiveData.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.isSuccess()) {
                // On success the list is reloaded from the first page, so the new comment appears.
                viewModel.getList(true);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initCommentList();
        // The reply panel starts hidden and is only shown when a comment's reply text is tapped.
        getCommentReviewsView().setHidden();


        // Gives the reply panel the same like layout that this list uses.
        getCommentReviewsView().setSuperLikeLayout(getSuperLikeLayout());
    }

    /**
     * Each call resets the list to the first page, and the response replaces the rows. It needs
     * the adapter and observers set up by initView and initListener.
     */
    public void loadData(String id, String videoId) {
        viewModel.content_id.set(id);   //视频或者文章id
        viewModel.video_id.set(videoId);
        viewModel.getList(true);
    }

    //收到评论列表刷新通知后刷新
    @Subscribe(tags = {@Tag("TAG_COMMENT_LIST_REFRESH")}, thread = EventThread.MAIN_THREAD)
    public void refreshVideoList(String activityResult) {
        commentAdapter.notifyDataSetChanged();
    }

}
