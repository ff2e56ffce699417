/*
 * Shows a paged list of messages. Pull-to-refresh asks for the first page, and reaching the end
 * asks for the next one. A single observer then replaces or appends the items, steps the page back
 * if a later page came without data, and ends both loading states. Tapping an item opens the
 * detail screen with that item's id.
 */
package com.brirevia.teacher.app.ui.ememsg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.EmeMessageListAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.EmeNoticeBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.ActivityEmeMessageListBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EmeMessageListActivity extends BaseActivity<ActivityEmeMessageListBinding> {

    private EmeMessageListViewModel viewModel;
    private EmeMessageListAdapter adapter;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_eme_message_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, EmeMessageListViewModel.class);
        adapter = new EmeMessageListAdapter(R.layout.item_eme_message);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.firstPage();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is off while a next page loads, so a pull cannot reset the page
                // mid-request. The observer turns refresh back on.
                binding.srlFresh.setEnableRefresh(false);
                viewModel.nextPage();
            }
        }, binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView);

        viewModel.liveData.observe(this, bean ->{
            if (bean != null && bean.getData() != null){
                // The page counter is read when the response arrives: page 1 replaces the list,
                // and any other page is appended.
                boolean isFirst = viewModel.page.get() == 1;
                if (isFirst){
                    adapter.setNewData(bean.getData());
                }else {
                    adapter.addData(bean.getData());
                }
                // Load-more stays on only while pages keep returning items; an empty page stops
                // it.
                adapter.setEnableLoadMore(bean.getData().size() == 0 ? false:true);
            } else if (viewModel.page.get() > 1) {
                // If page 3 comes back without data, the counter goes back to 2, so the next
                // load-more asks for page 3 again.
                viewModel.page.set(viewModel.page.get() - 1);
            }
            binding.srlFresh.finishRefresh();
            binding.srlFresh.setEnableRefresh(true);
            adapter.loadMoreComplete();
        });

        adapter.setOnItemClickListener((adapter,view,i) ->{
            Intent intent = new Intent(EmeMessageListActivity.this,EmeMessageDetailsActivity.class);
            // The activity's adapter field is named in full because the lambda's own parameter is
            // also called adapter.
            EmeNoticeBean emeNoticeBean = EmeMessageListActivity.this.adapter.getData().get(i);
            intent.putExtra(Sys.EME_HTML_TEXT_DATA,emeNoticeBean.getId());
            startActivity(intent);
        });

        viewModel.firstPage();
    }
}
