/*
 * Shows a three-column grid of recommended videos for a given video, paged through a view model
 * that pull-to-refresh and load-more drive. loadData stores the mult and video ids on the view
 * model and requests the first page. The observer set in initListener replaces the grid on the
 * first page, appends later pages, and turns load-more off once a page comes back empty. Tapping a
 * cell opens the detail screen for that item's current video.
 */
package com.brirevia.teacher.app.ui.multimedia.video.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMmVideoRecommendListPageBinding;
import com.brirevia.teacher.app.ui.multimedia.video.adapter.MMVideoRecommendAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoModel;
import com.brirevia.teacher.app.ui.multimedia.video.viewmodel.MMVideoRecommendListPageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

public class MMVideoRecommendListPageFragment extends BaseFragment<FragmentMmVideoRecommendListPageBinding> {

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_video_recommend_list_page;
    }

    MMVideoRecommendAdapter recommendAdapter;
    /**
     * Built when the fragment is constructed, so loadData always finds it non-null.
     */
    MMVideoRecommendListPageViewModel viewModel = new MMVideoRecommendListPageViewModel();

    @Override
    protected void initListener() {
        // recommendAdapter is created in initView, so this must run after it.
        super.initListener();
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The ids come from the item's currentVideoModel rather than from the item itself.
            MMVideoModel model = this.recommendAdapter.getItem(position).currentVideoModel();
            MMVideoDetailActivity.action(getActivity(), model.mult_id, model.video_id);
        });
        binding.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                viewModel.getMMVideoRecommendList(false);
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // A refresh reuses the ids last set by loadData.
                viewModel.getMMVideoRecommendList(true);
            }
        });
        viewModel.liveData.observe(this, beanBaseBean -> {
            // Both indicators stop on every result, because one stream answers both refresh and
            // load-more.
            binding.srlFresh.finishRefresh();
            binding.srlFresh.finishLoadMore();
            if (beanBaseBean != null && beanBaseBean.getData() != null) {
                if (viewModel.isFirstPage()) {
                    recommendAdapter.setNewData(beanBaseBean.getData());
                } else {
                    recommendAdapter.addData(beanBaseBean.getData());
                }
                // An empty page turns load-more off; any non-empty page keeps it on.
                binding.srlFresh.setNoMoreData(beanBaseBean.getData().size() == 0);
            } else {
                // A null response or null data goes to pageFailed and leaves the grid unchanged.
                viewModel.pageFailed();
            }
        });
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The grid decoration uses a spacing argument of 5.
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.gridDefault(getActivity(), 5));
        binding.recyclerView.setAdapter(recommendAdapter = new MMVideoRecommendAdapter());
        recommendAdapter.bindDefaultEmptyView(binding.recyclerView);
    }

    public void loadData(String multId, String videoId) {
        // The ids are set before the request so the first page is fetched for this video.
        viewModel.videoId.set(videoId);
        viewModel.multId.set(multId);
        viewModel.getMMVideoRecommendList(true);
    }
}
