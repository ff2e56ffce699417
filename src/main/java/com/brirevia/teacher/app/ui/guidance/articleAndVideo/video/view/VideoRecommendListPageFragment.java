/*
 * Shows the videos recommended for one video as a three-column grid, with pull-to-refresh and
 * load-more. The host calls loadData with a video id, which stores it in the view model and
 * requests the first page. Refresh and load-more gestures request a page the same way, with
 * refresh asking for the first page. Every response comes back through the view model's single
 * liveData, whose observer replaces the list on the first page, appends otherwise, and ends both
 * spinners. Tapping a cell opens the detail screen for that cell's current video.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.VideoBean;
import com.brirevia.teacher.app.databinding.FragmentVideoRecommendListPageBinding;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.adapter.VideoRecommendAdapter;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.viewmodel.VideoRecommendListPageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

public class VideoRecommendListPageFragment extends BaseFragment<FragmentVideoRecommendListPageBinding> {

    VideoRecommendListPageViewModel viewModel = new VideoRecommendListPageViewModel();
    VideoRecommendAdapter recommendAdapter;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_video_recommend_list_page;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // recommendAdapter is only created in initView, so this method depends on initView having
        // run first; otherwise this call meets a null adapter.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoBean bean = recommendAdapter.getItem(position).currentVideoBean();
            // Both the content id and the video id of the tapped cell's current video are passed,
            // so the detail screen gets both ids from here.
            VideoDetailActivity.action(getActivity(), bean.content_id,bean.video_id);
        });
        binding.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getCoachVideoRecommendList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getCoachVideoRecommendList(true);
            }
        });
        // Both spinners are stopped because this one observer cannot tell which request answered.
        // A null bean or null data stops them, leaves the list as it is and takes back the page.
        viewModel.liveData.observe(this,bean -> {
            binding.srlFresh.finishRefresh();
            binding.srlFresh.finishLoadMore();
            if(bean != null && bean.getData() != null){
                if(viewModel.isFirstPage()){
                    recommendAdapter.setNewData(bean.getData());
                }else{
                    recommendAdapter.addData(bean.getData());
                }
                // Only an empty page marks the end, not a short one: a page of 3 items still
                // allows another load-more, while a page of 0 items turns it off.
                binding.srlFresh.setNoMoreData(bean.getData().size() == 0);
            } else {
                viewModel.pageFailed();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.gridDefault(getActivity(),5));
        binding.recyclerView.setAdapter(recommendAdapter = new VideoRecommendAdapter());
        recommendAdapter.bindDefaultEmptyView(binding.recyclerView);
    }

    public void loadData(String video_id){
        // The id is stored before the request because getCoachVideoRecommendList reads video_id
        // when it builds its parameters.
        viewModel.video_id.set(video_id);
        viewModel.getCoachVideoRecommendList(true);
    }
}
