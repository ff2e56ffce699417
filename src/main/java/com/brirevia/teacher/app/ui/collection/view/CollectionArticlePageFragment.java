/*
 * Shows the user's collected articles as a paged list with pull-to-refresh and load-more. A
 * refresh or loadData asks the view model for the first page, and load-more asks for the next one.
 * Every result comes back through contentPushData, where the observer either replaces the list
 * (first page) or appends to it. The observer works on the adapter created in initView. Tapping a
 * row opens the content detail screen with that item's id.
 */
package com.brirevia.teacher.app.ui.collection.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.HomePushContentAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.HomeContentPushBean;
import com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding;
import com.brirevia.teacher.app.ui.collection.viewmodel.CollectionArticlePageViewModel;
import com.brirevia.teacher.app.ui.main.MainPushContentDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CollectionArticlePageFragment extends BaseFragment<LayoutCommonSmartRecyclerviewBinding> {

    HomePushContentAdapter homePushContentAdapter;
    /**
     * Created together with the fragment instance, so its paging state lasts exactly as long as
     * this fragment object.
     */
    CollectionArticlePageViewModel viewModel = new CollectionArticlePageViewModel();

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_smart_recyclerview;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The observer is tied to this fragment's lifecycle, so results are only delivered while
        // the fragment is active.
        viewModel.contentPushData.observe(this, it -> {
            if (it != null && it.isSuccess()) {
                if (viewModel.isFirstPage()) {
                    homePushContentAdapter.setNewData(it.getData());
                } else {
                    homePushContentAdapter.addData(it.getData());
                }
                // An empty page switches load-more off, which ends paging. For example, a page of
                // 10 items keeps it on, while a page of 0 items turns it off.
                homePushContentAdapter.setEnableLoadMore(it.getData().size() != 0);
            } else {
                // A null or unsuccessful result leaves the list unchanged and tells the view model
                // that the page request failed.
                viewModel.pageFailed();
            }
            // Both indicators are stopped after every result, success or failure, so neither the
            // refresh header nor the load-more footer keeps spinning.
            binding.srlFresh.finishRefresh();
            homePushContentAdapter.loadMoreComplete();
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(homePushContentAdapter = new HomePushContentAdapter(R.layout.item_home_push_layout));
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getCollectList(true);
            }
        });
        homePushContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.getCollectList(false);
            }
        }, binding.recyclerView);
        // Stops load-more from firing while the current items do not fill the RecyclerView.
        homePushContentAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);
        homePushContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is read from the adapter's data at the tapped position, and its
                // id is turned into a string for the "itemId" extra.
                HomeContentPushBean homeContentPushBean = (HomeContentPushBean) adapter.getData().get(position);
                String itemId = homeContentPushBean.getId() + "";

                Intent intent = new Intent(getActivity(), MainPushContentDetailActivity.class);
                intent.putExtra("itemId", itemId);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * The hosting activity calls this when the page becomes current. It always requests the first
     * page again, so returning to the tab re-fetches the list.
     */
    public void loadData() {
        viewModel.getCollectList(true);
    }

}
