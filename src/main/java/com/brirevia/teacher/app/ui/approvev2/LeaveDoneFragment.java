package com.brirevia.teacher.app.ui.approvev2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.brirevia.teacher.app.databinding.FragmentLeaveDoneBinding;
import com.brirevia.teacher.app.ui.approvev2.adapter.ApproveLeaveAdapter;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

public class LeaveDoneFragment extends BaseFragment<FragmentLeaveDoneBinding> {


    LeaveDoneViewModel viewModel;
    ApproveLeaveAdapter approveLeaveAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_leave_done;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        viewModel = ViewModelFactory.provide(getActivity(),LeaveDoneViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(approveLeaveAdapter = new ApproveLeaveAdapter());
        initRecyclerView();
    }

    private void initRecyclerView() {

        // Pull-to-refresh always restarts from page 1.
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.leaveDoneFirstPage();
            }
        });

        approveLeaveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.leaveDoneNextPage();
            }
        },binding.recyclerView);

        // The library disables load-more when the first page does not fill the list.
        approveLeaveAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);

        approveLeaveAdapter.setOnClickMyView(new ApproveLeaveAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(LeaveRecordTBean item) {
                LeaveDetailsActivity.action(getActivity(), String.valueOf(item.getId()), item.getCname(),String.valueOf(item.getTitle_type()), false);
            }
        });

        approveLeaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LeaveRecordTBean item = approveLeaveAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.rb_select:
                        approveLeaveAdapter.setSelectPosition(position);
                        break;
                    case R.id.delete:
                        // A single delete sends this row's id and type.
                        viewModel.delLeaveHandle(item.getId()+"",item.type);
                        break;
                }
            }
        });

        approveLeaveAdapter.setOnSelectAllListener(new ApproveLeaveAdapter.onSelectAllListener() {
            @Override
            public void clearAll() {
                binding.selectAllRadio.setChecked(false);
            }

            @Override
            public void selectAll() {
                binding.selectAllRadio.setChecked(true);
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();

        viewModel.leaveDoneResponse.observe(this,bean->{
            if(bean != null && bean.isSuccess()){

                // Page 1 replaces the list and later pages append. The page number is read from
                // the view model at response time.
                if(viewModel.page.get() == 1){
                    approveLeaveAdapter.setNewData(bean.getData());
                }else {
                    approveLeaveAdapter.addData(bean.getData());
                }

                // Paging stops only when a page comes back empty, not when a page is short.
                // bean.getData() is assumed non-null on success.
                approveLeaveAdapter.setEnableLoadMore(bean.getData().size() == 0 ? false : true);
            } else if (viewModel.page.get() > 1) {
                viewModel.page.set(viewModel.page.get() - 1);
            }
            // Both spinners are finished on every response, including failures and null.
            binding.srlFresh.finishRefresh();
            approveLeaveAdapter.loadMoreComplete();
        });

        viewModel.delLeaveHandleResponse.observe(this,bean->{
            dismissLoading();
            if(bean != null && bean.isSuccess()){
                // After a successful delete, the selection is cleared and the list reloads from
                // page 1.
                approveLeaveAdapter.cancleAll();
                viewModel.leaveDoneFirstPage();
                showToast("操作成功");
            }else if(bean != null && bean.getMessage() != null){
                showToast(bean.getMessage());
            }
        });

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshDelete(false);
            }
        });

        binding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a batch delete, the type is taken from the first row, so all selected rows
                // are sent with that one type. Nothing is sent when no row is selected.
                String ids = approveLeaveAdapter.getAllSelectIds();
                if(!StringUtils.isEmpty(ids)) {
                    viewModel.delLeaveHandle(ids,approveLeaveAdapter.getItem(0).type);
                }
            }
        });

        binding.selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio is toggled first, and its new state then decides whether to select or
                // clear every row.
                binding.selectAllRadio.setChecked(!binding.selectAllRadio.isChecked());
                if(binding.selectAllRadio.isChecked()){
                    approveLeaveAdapter.selectAll();
                }else {
                    approveLeaveAdapter.cancleAll();
                }
            }
        });


    }

    public void loadData(String classId,boolean isHeadmaster) {
        // Switching class leaves delete mode and restarts paging from page 1 with the new class
        // and headmaster flag.
        refreshDelete(false);
        approveLeaveAdapter.setIsHeadmaster(isHeadmaster);
        viewModel.classId.set(classId);
        viewModel.leaveDoneFirstPage();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Resets the support Fragment's private child manager field after detach. If that field
        // name does not exist, this throws RuntimeException instead of continuing.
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

    public void refreshDelete(boolean isShow){
        // The row selection buttons and the bottom delete bar are always shown or hidden together.
        approveLeaveAdapter.setShowSelectBtn(isShow);
        binding.deleteLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
