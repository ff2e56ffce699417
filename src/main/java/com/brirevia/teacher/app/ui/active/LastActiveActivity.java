package com.brirevia.teacher.app.ui.active;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.bean.ActiveBean;
import com.brirevia.teacher.app.databinding.ActivityLastActiveBinding;
import com.brirevia.teacher.app.fragment.MainFragment;
import com.brirevia.teacher.app.ui.active.adapter.ActiveAdapter;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LastActiveActivity extends BaseActivity<ActivityLastActiveBinding> {


    private ActiveAdapter mAdapter;
    private LastActiveViewModel mViewModel;

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_last_active;
    }

    @Override
    public boolean requestPermissions() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewModel = ViewModelFactory.provide(this, LastActiveViewModel.class);

        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.smartLayout.recyclerView.setAdapter(mAdapter = new ActiveAdapter(R.layout.item_active_content));
        // Pull-to-refresh passes true, so the view model restarts from the first page.
        binding.smartLayout.srlFresh.setOnRefreshListener(refreshLayout -> mViewModel.getLastActive(true));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getLastActive(false);
            }
        }, binding.smartLayout.recyclerView);
        // Stops load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(binding.smartLayout.recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActiveBean content = mAdapter.getData().get(position);
            // Sets read to "1", so ActiveAdapter hides the red dot, which it shows only for "0";
            // setData redraws just that row.
            content.setRead("1");
            mAdapter.setData(position, content);
            Intent intent = new Intent(LastActiveActivity.this, LastActiveInfoActivity.class);
            // 把动态Id传过去
            intent.putExtra("ACTIVITE_ID", mAdapter.getData().get(position).getTitle() == null ? -1 : mAdapter.getData().get(position).getId());
            startActivity(intent);
        });

        //获取最新动态列表数据回调
        mViewModel.lastActiveLiveData.observe(this, new Observer<BasePagingBean<List<ActiveBean>>>() {
            @Override
            public void onChanged(@Nullable BasePagingBean<List<ActiveBean>> basePagingBean) {
                if (basePagingBean != null && basePagingBean.getData() != null) {

                    // The first page replaces the list (refresh); later pages are appended below
                    // the existing rows.
                    if (mViewModel.isFirstPage()) {
                        mAdapter.setNewData(basePagingBean.getData());
                    } else {
                        mAdapter.addData(basePagingBean.getData());
                    }
                    // An empty page turns load-more off, which ends paging until the next refresh.
                    mAdapter.setEnableLoadMore(basePagingBean.getData().size() != 0);
                } else {
                    // A null response or null data is reported to the view model through
                    // pageFailed, and the list is left unchanged.
                    mViewModel.pageFailed();
                }
                // Both indicators are stopped on every result, because the observer cannot tell
                // whether refresh or load-more started the request.
                binding.smartLayout.srlFresh.finishRefresh();
                mAdapter.loadMoreComplete();
            }
        });

        // First load uses the refresh path, so the first result goes through setNewData.
        mViewModel.getLastActive(true);
        binding.topBar.setCenterText(MainFragment.moduleName());

    }
}
