/*
 * One paged tab of the article-and-video list for a navigation id. newInstance stores the id both
 * in the view model and in the fragment arguments, and initView restores it and binds the adapter.
 * initListener wires pull-to-refresh and load-more to viewModel.getList, item taps to the detail
 * screens, and the list LiveData back into the adapter.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.ArticleAndVideoListBean;
import com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.article.view.ArticleDetailActivity;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.adapter.ArticleAndVideoListAdapter;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.viewmodel.ArticleAndVideoListPageViewModel;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view.VideoDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ArticleAndVideoListPageFragment extends BaseFragment<LayoutCommonSmartRecyclerviewBinding> {

    ArticleAndVideoListAdapter mAdapter;

    /**
     * Created together with the fragment, so newInstance can set nav_id before any view exists.
     */
    ArticleAndVideoListPageViewModel viewModel = new ArticleAndVideoListPageViewModel();

    private static final String ARG_NAV_ID = "nav_id";

    @SuppressLint("ValidFragment")
    public ArticleAndVideoListPageFragment() {
    }

    public static ArticleAndVideoListPageFragment newInstance(String navId) {
        ArticleAndVideoListPageFragment fragment = new ArticleAndVideoListPageFragment();
        // The same id also goes into the arguments below, which outlive this field when the
        // fragment is recreated.
        fragment.viewModel.nav_id.set(navId);
        Bundle args = new Bundle();
        args.putString(ARG_NAV_ID, navId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        super.initListener();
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
        // Uses mAdapter from initView. Only content_type 2 opens an article, and 4 opens a video
        // with both its id and video_id. Rows of any other type are drawn but ignore taps.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleAndVideoListBean bean = mAdapter.getItem(position);
            if (bean.content_type == 2) {
                ArticleDetailActivity.action(getActivity(), bean.id);
            } else if (bean.content_type == 4) {
                VideoDetailActivity.action(getActivity(), bean.id, bean.video_id);
            }
        });
        viewModel.liveData.observe(this, baseBean -> {
            // Both finish calls run on every result, so whichever indicator was spinning stops.
            binding.srlFresh.finishRefresh();
            binding.srlFresh.finishLoadMore();
            if (baseBean != null && baseBean.isSuccess()) {
                // The first page replaces the rows and later pages append. An empty page marks no
                // more data, which stops further load-more.
                if (viewModel.isFirstPage()) {
                    mAdapter.setNewData(baseBean.getData());
                } else {
                    mAdapter.addData(baseBean.getData());
                }
                binding.srlFresh.setNoMoreData(baseBean.getData().size() == 0);
            } else {
                viewModel.pageFailed();
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When the system recreates the fragment through the empty constructor, only the arguments
        // come back, so nav_id is read from them here.
        if (args != null) {
            viewModel.nav_id.set(args.getString(ARG_NAV_ID));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(mAdapter = new ArticleAndVideoListAdapter());
        mAdapter.bindDefaultEmptyView(binding.recyclerView);
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_smart_recyclerview;
    }

    public void loadData() {
        // autoRefresh shows the header and fires onRefresh above, which requests the first page.
        binding.srlFresh.autoRefresh();
    }

    public void loadDataIfNoData() {
        // Waits 200 ms, then refreshes only when the adapter exists and holds no rows, so an
        // already filled tab is not reloaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && mAdapter.getData().size() == 0) {
                    loadData();
                }
            }
        }, 200);
    }
}
