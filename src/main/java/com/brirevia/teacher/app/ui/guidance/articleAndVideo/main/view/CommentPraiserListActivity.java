/*
 * Lists who liked one comment, page by page. action passes the comment id and like count as
 * extras, and initBefore reads them. initView sets the title from the count and binds the adapter,
 * and requestData loads the first page. Pull-to-refresh and load-more call getList with the same
 * comment id, and replies fill or extend the adapter.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityCommentPraiserListBinding;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.adapter.CommentPraiserAdapter;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.viewmodel.CommentPraiserListViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CommentPraiserListActivity extends BaseActivity<ActivityCommentPraiserListBinding> {

    CommentPraiserListViewModel viewModel;
    CommentPraiserAdapter commentPraiserAdapter;

    int praiseCount;
    String commentId;

    public static void action(Context context, String commentId, int praiseCount) {
        Intent intent = new Intent(context, CommentPraiserListActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("praiseCount", praiseCount);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Read in initBefore so initView can already put praiseCount in the title; a missing extra
        // gives 0.
        praiseCount = getIntent().getIntExtra("praiseCount", 0);
        commentId = getIntent().getStringExtra("commentId");
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.smartLayout.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getList(false, commentId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getList(true, commentId);
            }
        });

        commentPraiserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        // Uses viewModel and commentPraiserAdapter from initView. Both indicators stop on any
        // result. The first page replaces the list, later pages append, and a failed reply goes to
        // pageFailed.
        viewModel.liveData.observe(this, baseBean -> {
            binding.smartLayout.srlFresh.finishRefresh();
            binding.smartLayout.srlFresh.finishLoadMore();
            if (baseBean != null && baseBean.isSuccess()) {
                if (viewModel.isFirstPage()) {
                    commentPraiserAdapter.setNewData(baseBean.getData());
                } else {
                    commentPraiserAdapter.addData(baseBean.getData());
                }
                binding.smartLayout.srlFresh.setNoMoreData(baseBean.getData().size() == 0);
                // Once the end is reached, the title is replaced by the number of rows actually
                // loaded. For example, an extra of 12 with 10 loaded rows ends as 10.
                if (baseBean.getData().size() == 0) {
                    binding.topBar.setCenterText(String.format("%d人赞过", commentPraiserAdapter.getData().size()));
                }
            } else {
                viewModel.pageFailed();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(CommentPraiserListViewModel.class);
        // Shows the count passed in the intent until the end of the list is reached.
        binding.topBar.setCenterText(String.format("%d人赞过", praiseCount));
        binding.smartLayout.recyclerView.setAdapter(commentPraiserAdapter = new CommentPraiserAdapter());
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) binding.smartLayout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        commentPraiserAdapter.bindDefaultEmptyView(binding.smartLayout.recyclerView);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Loads the first page for commentId without waiting for a pull gesture.
        viewModel.getList(true, commentId);
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_comment_praiser_list;
    }

}
