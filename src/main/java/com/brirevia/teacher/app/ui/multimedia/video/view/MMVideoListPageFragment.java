package com.brirevia.teacher.app.ui.multimedia.video.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMmAudioListPageBinding;
import com.brirevia.teacher.app.ui.multimedia.video.adapter.MMVideoListAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.adapter.MMVideoListWaterfallFlowAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoListModel;
import com.brirevia.teacher.app.ui.multimedia.video.viewmodel.MMVideoListPageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

/**
 * The video tab of the multimedia home: the server's video sections, followed by a two-column
 * waterfall of albums that pages as the list is pulled up. It shares the audio tab's layout.
 */
@SuppressLint("ValidFragment")
public class MMVideoListPageFragment extends BaseFragment<FragmentMmAudioListPageBinding> {

    MMVideoListAdapter mAdapter;
    MMVideoListWaterfallFlowAdapter waterfallFlowAdapter;
    MMVideoListPageViewModel viewModel = new MMVideoListPageViewModel();

    public static MMVideoListPageFragment newInstance() {
        return new MMVideoListPageFragment();
    }

    public MMVideoListPageFragment() {
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_audio_list_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.smartLayout.recyclerView.setAdapter(mAdapter = new MMVideoListAdapter(getActivity()));
        mAdapter.bindDefaultEmptyView(binding.smartLayout.recyclerView);

        // 瀑布流
        RecyclerView waterfallRecyclerView = new RecyclerView(getActivity());
        waterfallRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        waterfallRecyclerView.setNestedScrollingEnabled(false);
        waterfallRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        waterfallRecyclerView.addItemDecoration(ItemDecor.Companion.staggeredDefaultSpan2(getActivity(), 20, 0));
        waterfallRecyclerView.setAdapter(waterfallFlowAdapter = new MMVideoListWaterfallFlowAdapter());
        mAdapter.addFooterView(waterfallRecyclerView);

        binding.smartLayout.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMWaterfallFlowVideoList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAll();
            }
        });
        // The first load; later loads follow a changed search.
        loadAll();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MMVideoListModel item = mAdapter.getItem(position);
            if (view.getId() == R.id.moreText) {
                MMVideoMoreListActivity.action(getActivity(), item.nav_id, item.nav_title);
            } else if (item.videoGroupModels != null && item.videoGroupModels.size() > 0) {
                MMVideoGroupModel group = item.videoGroupModels.get(0);
                MMVideoDetailActivity.action(getActivity(), group.mult_id, group.video_id);
            }
        });
        waterfallFlowAdapter.setOnItemClickListener((adapter, view, position) -> openGroup(position));
        waterfallFlowAdapter.setOnItemChildClickListener((adapter, view, position) -> openGroup(position));

        viewModel.getMMVideoListLiveData.observe(this, bean -> {
            binding.smartLayout.srlFresh.finishRefresh();
            if (bean != null && bean.getData() != null) {
                mAdapter.setNewData(bean.getData());
            }
        });
        viewModel.getMMWaterfallFlowVideoListLiveData.observe(this, bean -> {
            binding.smartLayout.srlFresh.finishRefresh();
            binding.smartLayout.srlFresh.finishLoadMore();
            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                if (viewModel.isFirstPage()) {
                    waterfallFlowAdapter.setNewData(bean.getData());
                } else {
                    waterfallFlowAdapter.addData(bean.getData());
                }
                binding.smartLayout.srlFresh.setNoMoreData(bean.getData().size() == 0);
            } else {
                viewModel.pageFailed();
            }
        });
    }

    private void openGroup(int position) {
        MMVideoGroupModel group = waterfallFlowAdapter.getItem(position);
        MMVideoDetailActivity.action(getActivity(), group.mult_id, group.video_id);
    }

    private void loadAll() {
        viewModel.getMMVideoList();
        viewModel.getMMWaterfallFlowVideoList(true);
    }

    /**
     * 搜索数据: loads again only when the search text changed.
     */
    public void loadData(String queryText) {
        if (!queryText.equals(viewModel.search.get())) {
            viewModel.search.set(queryText);
            loadAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
