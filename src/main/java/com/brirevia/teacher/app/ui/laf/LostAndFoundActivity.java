/*
 * Lists lost-and-found posts in a two-column staggered grid with pull-to-refresh and paged
 * loading. Refresh asks LostAndFoundViewModel for the first page, and load-more asks for the next
 * one. Both answers arrive through listLostFoundLiveData: a first page replaces the data and later
 * pages are appended. Tapping a post marks it read locally and opens LostAndFoundInfoActivity with
 * its id.
 */
package com.brirevia.teacher.app.ui.laf;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.LostAndFoundBean;
import com.brirevia.teacher.app.databinding.ActivityLostAndFoundBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.ui.laf.adapter.LostAndFounAdapter;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

/**
 * 失物招领界面
 */

public class LostAndFoundActivity extends BaseActivity<ActivityLostAndFoundBinding> {
    private LostAndFoundViewModel mViewModel;
    private LostAndFounAdapter mAdapter;
    
    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_lost_and_found;
    }
    
    @Override
    public boolean requestPermissions() {
        return true;
    }
    
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelFactory.provide(this, LostAndFoundViewModel.class);
        binding.smartLayout.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.smartLayout.recyclerView.addItemDecoration(ItemDecor.Companion.gridDefault(getActivity()));
        binding.smartLayout.recyclerView.setAdapter(mAdapter = new LostAndFounAdapter(R.layout.item_lost_found));
        // A refresh passes true so the view model starts again from its first page.
        binding.smartLayout.srlFresh.setOnRefreshListener(refreshLayout -> mViewModel.getListLostFound(true));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getListLostFound(false);
            }
        }, binding.smartLayout.recyclerView);
        //当内容较少时禁用加载更多功能
        mAdapter.disableLoadMoreIfNotFullPage(binding.smartLayout.recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The read flag is set and the row redrawn locally before the details open; nothing is
            // sent to the server here.
            mAdapter.getData().get(position).setIs_read(1);
            mAdapter.notifyItemChanged(position);
            Intent intent = new Intent(LostAndFoundActivity.this, LostAndFoundInfoActivity.class);//进入失物招领详情界面
            // The id goes under "LOSTFOUN_ID", the key LostAndFoundInfoActivity reads.
            intent.putExtra("LOSTFOUN_ID", "" + mAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        mViewModel.listLostFoundLiveData.observe(this, result -> {
            if (result != null && result.getData() != null) {
                // The view model tracks which page this answer belongs to, and only the first page
                // replaces the list.
                if (mViewModel.isFirstPage()) {
                    mAdapter.setNewData(result.getData());
                } else {
                    mAdapter.addData(result.getData());
                }
                // An empty page turns load-more off, which ends paging.
                mAdapter.setEnableLoadMore(result.getData().size() != 0);
            } else {
                // A null result is reported to the view model as a failed page.
                mViewModel.pageFailed();
            }
            //结束下拉刷新
            binding.smartLayout.srlFresh.finishRefresh();
            // Both refresh and load-more are ended on every answer, success or failure, so neither
            // spinner stays visible.
            mAdapter.loadMoreComplete();
        });
        // The first load runs after the observer is registered, so its result is not missed.
        mViewModel.getListLostFound(true);
        binding.topBar.setCenterText(MainFragment.moduleName());//设置标题
    }
}
