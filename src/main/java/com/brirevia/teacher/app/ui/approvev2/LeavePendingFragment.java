/*
 * Lists leave requests awaiting approval, with pull-to-refresh, paged load-more and agree or
 * reject buttons on each row. initView creates the view model and adapter, and the observers in
 * initListener use both, so both must exist first. Two response streams from LeavePendingViewModel
 * are observed: one fills the list and the other reports an approve or reject. The parent page
 * starts loading by calling loadData with the class id and headmaster flag.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.brirevia.teacher.app.databinding.FragmentLeavePendingBinding;
import com.brirevia.teacher.app.ui.approvev2.adapter.ApproveLeaveAdapter;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;

public class LeavePendingFragment extends BaseFragment<FragmentLeavePendingBinding> {
    LeavePendingViewModel viewModel;
    ApproveLeaveAdapter approveLeaveAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_leave_pending;
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewModel.leavePendingResponse.observe(this, bean -> {
            if (bean != null && bean.isSuccess()) {
                // Page 1 replaces the rows, so a refresh or a new class drops the old list; later
                // pages are appended.
                if (viewModel.page.get() == 1) {
                    approveLeaveAdapter.setNewData(bean.getData());
                } else {
                    approveLeaveAdapter.addData(bean.getData());
                }
                // An empty page turns load-more off; any page with rows keeps it on, even a short
                // one.
                approveLeaveAdapter.setEnableLoadMore(bean.getData().size() == 0 ? false : true);
            } else if (viewModel.page.get() > 1) {
                viewModel.page.set(viewModel.page.get() - 1);
            }
            // Both loading indicators stop whatever the outcome.
            binding.srlFresh.finishRefresh();
            approveLeaveAdapter.loadMoreComplete();
        });
        viewModel.leaveHandleResponse.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.isSuccess()) {
                // On success the host activity is asked to refresh, and the list reloads from page
                // 1. If the host is not an ApproveHomeActivity, the cast throws and the exception
                // is ignored.
                try {
                    ((ApproveHomeActivity)getActivity()).requestData();
                } catch (Exception e){
                }
                viewModel.leavePendingFirstPage();
                showToast("操作成功");
            } else if (bean != null && bean.getMessage() != null) {
                showToast(bean.getMessage());
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(getActivity(), LeavePendingViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        approveLeaveAdapter = new ApproveLeaveAdapter();
        binding.recyclerView.setAdapter(approveLeaveAdapter);
        initRecyclerView();
    }

    private void initRecyclerView() {
        //设置下拉监听
        binding.srlFresh.setOnRefreshListener(refreshlayout -> {
            viewModel.leavePendingFirstPage();
        });
        approveLeaveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.leavePendingNextPage();
            }
        }, binding.recyclerView);

        approveLeaveAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);

        approveLeaveAdapter.setOnClickMyView(new ApproveLeaveAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(LeaveRecordTBean bean) {
                // Opens the detail screen with the id and title type as strings and a flag that is
                // true only when can_operate is 1.
                LeaveDetailsActivity.action(getActivity(), String.valueOf(bean.getId()), bean.getCname(), String.valueOf(bean.getTitle_type()), bean.getCan_operate() == 1);
            }
        });

        approveLeaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LeaveRecordTBean item = approveLeaveAdapter.getItem(position);
                // Reject sends status 2 and agree sends status 1, along with the row's id and
                // u_id.
                switch (view.getId()) {
                    case R.id.tv_reject:
                        viewModel.leaveHandle(item.getId(), 2, item.u_id);
                        break;
                    case R.id.tv_agree:
                        viewModel.leaveHandle(item.getId(), 1, item.u_id);
                        break;
                }
            }
        });
    }

    /**
     * The headmaster flag goes to the adapter, the class id goes to the view model, and the list
     * restarts from page 1.
     */
    public void loadData(String classId, boolean isHeadmaster) {
        approveLeaveAdapter.setIsHeadmaster(isHeadmaster);
        viewModel.classId.set(classId);
        viewModel.leavePendingFirstPage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private mChildFragmentManager field by reflection after
        // detach. If the field is missing or cannot be written, the error is rethrown unchecked.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
