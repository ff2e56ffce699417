/*
 * Lists leave records for one tab, either pending or done, chosen by the audit flag given to the
 * constructor. The list is paged through LeaveRecordViewModel. Pull to refresh reloads the first
 * page, scrolling to the end asks for the next page, and the observer either replaces or appends
 * rows depending on the current page number. A delete reloads the first page on success. Tapping a
 * record opens LeaveDetailsActivity without the approve and reject bar. Loading starts only when
 * loadData is called, which LeaveRecordPageFragment does.
 */
package com.brirevia.teacher.app.ui.askleavev2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.LeaveRecordBean;
import com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding;
import com.brirevia.teacher.app.ui.askleavev2.adapter.LeaveRecordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

/**
 * 教师请假信息汇总
 */
@SuppressLint("ValidFragment")
public class LeaveRecordFragment extends BaseFragment<LayoutCommonSmartRecyclerviewBinding> {
    /**
     * Created directly in initView rather than through ViewModelFactory, so each new view gets a
     * new instance with its page counter reset.
     */
    LeaveRecordViewModel viewModel;

    LeaveRecordAdapter leaveRecordAdapter;
    boolean isAudit;//审核通过or已拒绝

    public LeaveRecordFragment() {
    }

    /**
     * audit true makes the done list and false the pending list. It is copied into viewModel.audit
     * as 1 or 0 in initView, and kept in the arguments for a fragment the system re-creates.
     */
    @SuppressLint("ValidFragment")
    public LeaveRecordFragment(boolean audit) {
        isAudit = audit;
        Bundle args = new Bundle();
        args.putBoolean("audit", audit);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the flag back from the arguments, so an instance the system re-creates through the
        // no-arg constructor shows the same list.
        isAudit = getArguments().getBoolean("audit");
    }

    private void initRecyclerView() {
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.leaveRecordFirstPage();
            }
        });
        leaveRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.leaveRecordNextPage();
            }
        }, binding.recyclerView);
        // Stops the load-more footer from firing when the first page does not fill the screen.
        leaveRecordAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);
        leaveRecordAdapter.setOnClickMyView(new LeaveRecordAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(LeaveRecordBean item) {
                //LeaveRecordBean的id为leaveId
                LeaveDetailsActivity.action(getActivity(), String.valueOf(item.getId()), "", "0", false);
            }
        });
        leaveRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LeaveRecordBean entity = leaveRecordAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rb_select:
                        leaveRecordAdapter.setSelectPosition(position);
                        break;
                    case R.id.delete: {
                        // Deletion is confirmed through delLeaveLiveData, which reloads the list
                        // from page 1.
                        viewModel.delLeaveHandle(String.valueOf(entity.getId()), entity.type);
                        break;
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_smart_recyclerview;
    }

    /**
     * Uses reflection to set the support library Fragment's private mChildFragmentManager field to
     * null when the fragment detaches. If that field is missing or cannot be written, the
     * exception is rethrown unchecked and the app crashes on detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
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

    @Override
    protected void initListener() {
        super.initListener();
        viewModel.leaveRecordLiveData.observe(this, listBaseBean -> {
            if (listBaseBean != null && listBaseBean.isSuccess()) {
                // Page 1 replaces the rows and later pages append to them. A page that comes back
                // empty turns load-more off, so the next refresh of a full page is needed to turn
                // it on again.
                if (viewModel.page.get() == 1) {
                    leaveRecordAdapter.setNewData(listBaseBean.getData());
                } else {
                    leaveRecordAdapter.addData(listBaseBean.getData());
                }
                leaveRecordAdapter.setEnableLoadMore((listBaseBean.getData().size() == 0 ? false : true));
            } else if (viewModel.page.get() > 1) {
                viewModel.page.set(viewModel.page.get() - 1);
            }
            // Both indicators are stopped on every outcome, so a failed request does not leave a
            // spinner running.
            binding.srlFresh.finishRefresh();
            leaveRecordAdapter.loadMoreComplete();
        });
        viewModel.delLeaveLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean != null && baseBean.isSuccess()) {
                // After a successful delete the list is reloaded from page 1 and not edited in
                // place.
                viewModel.leaveRecordFirstPage();//重新请求界面
                showToast("操作成功");
            } else if (baseBean != null && baseBean.getMessage() != null) {
                showToast(baseBean.getMessage());
            }
        });

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new LeaveRecordViewModel();
        viewModel.audit.set(isAudit ? 1 : 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same done-or-pending choice as the view model, taken from the 1 or
        // 0 just set.
        binding.recyclerView.setAdapter(leaveRecordAdapter = new LeaveRecordAdapter(viewModel.audit.get() == 1));
        initRecyclerView();
    }

    /**
     * Reloads from the first page. This is the only call in this code that starts the first load.
     */
    public void loadData() {
        viewModel.leaveRecordFirstPage();
    }

    public void refreshDelete(boolean isAll) {
    }
}
