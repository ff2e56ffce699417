/*
 * Shows the paged list of read receipts for one notification and opens ReceiptChildActivity for a
 * tapped row. initView gets AlreadyReadeViewModel and wires up the list, pull-to-refresh,
 * load-more and the result observer. onActivityCreated then copies the notifyId argument into
 * messagId and loads page 1. The fragment and view model share the page counter. The view model
 * moves it forward, and the observer reads it to choose between replacing and appending, and steps
 * it back after a failed later page.
 */
package com.brirevia.teacher.app.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.ReceiptDetailsReadListAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentAlreadyReadBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 通知详情——已读列表
 */

public class AlreadyReadFragment extends BaseFragment<FragmentAlreadyReadBinding> {
    /**
     * Obtained by passing the activity, not the fragment, to ViewModelFactory.provide.
     */
    AlreadyReadeViewModel viewModel;
    private String notifyId;
    private ReceiptDetailsReadListAdapter adapter;

    /**
     * The Bundle attached here is empty; onActivityCreated reads notifyId from it, so without that
     * key messagId is set to null.
     */
    public static AlreadyReadFragment newInstance() {
        Bundle args = new Bundle();
        AlreadyReadFragment fragment = new AlreadyReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_already_read;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must be assigned before initRecyclerView, because the observer registered there calls
        // viewModel.liveData at once.
        viewModel = ViewModelFactory.provide(getActivity(), AlreadyReadeViewModel.class);
        binding.setViewModel(viewModel);
        initRecyclerView();
        // adapter is only created inside initRecyclerView, so this listener has to be set after
        // it. The lambda's first parameter shadows the field, hence this.adapter below.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), ReceiptChildActivity.class);
            // Prefixing "" turns the numeric id into a String extra.
            intent.putExtra("id", "" + this.adapter.getData().get(position).getId());                   //学生ID
            intent.putExtra("avatar", this.adapter.getData().get(position).getAvatar());                //学生头像
            intent.putExtra("childName", this.adapter.getData().get(position).getNickname());           //学生姓名
            // Grade name and class name are joined with no separator.
            intent.putExtra("className", this.adapter.getData().get(position).getGrade_name()
                    + this.adapter.getData().get(position).getClass_name());                            //班级名称
            // getReceipt_info() is dereferenced without a null check, so every tapped row needs
            // receipt info.
            intent.putExtra("parentId", "" + this.adapter.getData().get(position).getReceipt_info().getConfirm_id());   //家长ID
            intent.putExtra("parentName", this.adapter.getData().get(position).getReceipt_info().getConfirm_nickname());//家长姓名
            intent.putExtra("phone", this.adapter.getData().get(position).getReceipt_info().getConfirm_mobile());      //家长手机号
            intent.putExtra("sex", this.adapter.getData().get(position).getReceipt_info().getConfirm_sex());
            intent.putExtra("content", this.adapter.getData().get(position).getReceipt_info().getHtml_param());//内容
            startActivity(intent);
        });
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter = new ReceiptDetailsReadListAdapter(R.layout.fragment_receipt_read_list_item));
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.firstPage();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.nextPage();
            }
        }, binding.recyclerView);
        // Keeps load-more from triggering while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView);

        // A successful response at page 1 replaces the list, and one at any later page is
        // appended. When a later page fails, page is stepped back so the next load-more asks for
        // the same page again. For example, page 3 fails, page becomes 2, and the next nextPage
        // requests 3 again. Both spinners are stopped whatever the outcome.
        viewModel.liveData.observe(this, bean -> {
            if (null != bean && bean.isSuccess()) {
                if (1 == viewModel.page.get()) {
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.addData(bean.getData());
                }
                // Only an empty page turns load-more off; a short but non-empty page leaves it on.
                adapter.setEnableLoadMore(bean.getData().size() == 0 ? false : true);
            } else if (viewModel.page.get() > 1) {
                viewModel.page.set(viewModel.page.get() - 1);
            }
            binding.srlFresh.finishRefresh();
            adapter.loadMoreComplete();
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, after initView, so binding.getViewModel() already holds the
        // view model.
        Bundle bundle = getArguments();//得到bundle
        if (bundle != null) {
            notifyId = bundle.getString("notifyId");
            binding.getViewModel().messagId.set(notifyId);
        }
        // Runs even without arguments, so the first request then goes out with whatever messagId
        // holds.
        viewModel.firstPage();
    }
}
