package com.brirevia.teacher.app.ui.notify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.adapter.ReceiptDetailsListAdapter;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.base.BasePagingBean;
import com.brirevia.teacher.app.bean.ReceiptBean;
import com.brirevia.teacher.app.databinding.FragmentAlreadyReadBinding;

import java.util.HashMap;
import java.util.List;

/**
 * 通知详情——未确认列表: the members who have not confirmed the notice ("notifyId" argument), paged
 * like the confirmed list beside it.
 */
public class NotReadFragment extends BaseFragment<FragmentAlreadyReadBinding> {

    private final DataReduceLiveData<BasePagingBean<List<ReceiptBean>>> liveData = new DataReduceLiveData<>();
    private ReceiptDetailsListAdapter adapter;
    private String notifyId;
    /**
     * Pages start at 1; page 1 replaces the list, later pages append.
     */
    private int page = 1;

    /**
     * The caller adds "notifyId" to the arguments.
     */
    public static NotReadFragment newInstance() {
        NotReadFragment fragment = new NotReadFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_already_read;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        notifyId = getArguments() == null ? null : getArguments().getString("notifyId");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter = new ReceiptDetailsListAdapter(R.layout.fragment_receipt_list_item));
        binding.srlFresh.setOnRefreshListener(refreshLayout -> load(1));
        adapter.setOnLoadMoreListener(() -> load(page + 1), binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView);
        liveData.observe(this, bean -> {
            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                if (page == 1) {
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.addData(bean.getData());
                }
                // An empty page ends paging.
                adapter.setEnableLoadMore(bean.getData().size() > 0);
            } else if (page > 1) {
                page--;
            }
            binding.srlFresh.finishRefresh();
            adapter.loadMoreComplete();
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        load(1);
    }

    private void load(int page) {
        this.page = page;
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("nid", notifyId)
                .put("is_read", "0")
                .put("page", page)
                .params();
        Api.getDataService().receiptList(params).subscribe(liveData);
    }
}
