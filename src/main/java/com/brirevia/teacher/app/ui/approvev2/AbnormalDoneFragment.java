/*
 * Shows handled abnormal records in a list with pull-to-refresh and load-more, and deletes one
 * record or a selected batch. Refresh and load-more call AbnormalDoneViewModel. Its
 * abnormalDoneResponse replaces the list on page 1 and appends rows on later pages. A delete comes
 * from a row button or the batch bar, and a successful delete response clears the selection and
 * reloads page 1. The owning page calls loadData with the class and headmaster flag, and calls
 * refreshDelete to switch batch mode.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.AbnormalListBean;
import com.brirevia.teacher.app.databinding.FragmentLeaveDoneBinding;
import com.brirevia.teacher.app.ui.approvev2.adapter.ApproveAbnormalAdapter;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;

public class AbnormalDoneFragment extends BaseFragment<FragmentLeaveDoneBinding> {
    AbnormalDoneViewModel viewModel;
    ApproveAbnormalAdapter approveAbnormalAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_leave_done;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The view model is requested with the host activity, not with this fragment.
        viewModel = ViewModelFactory.provide(getActivity(), AbnormalDoneViewModel.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(approveAbnormalAdapter = new ApproveAbnormalAdapter());
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.abnormalDoneFirstPage();
            }
        });
        approveAbnormalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.abnormalDoneNextPage();
            }
        }, binding.recyclerView);
        // Keeps load-more from firing when the first page does not fill the list.
        approveAbnormalAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);

        approveAbnormalAdapter.setOnClickMyView(new ApproveAbnormalAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(AbnormalListBean bean) {
            }
        });


        //单项删除
        approveAbnormalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AbnormalListBean item = approveAbnormalAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rb_select:
                        // The adapter keeps the selection and reports a full or empty selection
                        // through the select-all listener below.
                        approveAbnormalAdapter.setSelectPosition(position);
                        break;
                    case R.id.delete:
                        // Deletes only this row's id; the list is reloaded by the delete response
                        // observer, not here.
                        viewModel.delAbnormalDone(String.valueOf(item.getId()));
                        break;
                }
            }
        });


        // Keeps the select-all radio in step with the adapter's own selection state.
        approveAbnormalAdapter.setOnSelectAllListener(new ApproveAbnormalAdapter.onSelectAllListener() {
            @Override
            public void selectAll() {
                binding.selectAllRadio.setChecked(true);
            }

            @Override
            public void clearAll() {
                binding.selectAllRadio.setChecked(false);
            }
        });


    }

    @Override
    protected void initListener() {
        super.initListener();

        viewModel.abnormalDoneResponse.observe(this, bean -> {
            if (bean != null) {
                if (bean.isSuccess()) {
                    // Page 1 replaces the list and later pages append; load-more stays enabled
                    // until a page comes back empty.
                    int page = viewModel.page.get();
                    if (page == 1) {
                        approveAbnormalAdapter.setNewData(bean.getData());
                    } else {
                        approveAbnormalAdapter.addData(bean.getData());
                    }
                    approveAbnormalAdapter.setEnableLoadMore(bean.getData().size() != 0);
                }
            }
            // A failed or null response past page 1 rolls page back, so the next load-more asks
            // for the same page again. If page 3 fails, page returns to 2 and the next request is
            // for 3 again.
            if ((bean == null || !bean.isSuccess()) && viewModel.page.get() > 1) {
                viewModel.page.set(viewModel.page.get() - 1);
            }
            // Both loading indicators are finished on every response, whether it succeeded or not.
            binding.srlFresh.finishRefresh();
            approveAbnormalAdapter.loadMoreComplete();
        });


        viewModel.delAbnormalDoneResponse.observe(this, bean -> {
            dismissLoading();
            // After a successful delete the selection is cleared and page 1 is reloaded, instead
            // of rows being removed locally.
            if (bean != null && bean.isSuccess()) {
                approveAbnormalAdapter.cancleAll();
                viewModel.abnormalDoneFirstPage();
                showToast("操作成功");
            } else {
                if (bean != null && bean.getMessage() != null) {
                    showToast(bean.getMessage());
                }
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
                String ids = approveAbnormalAdapter.getAllSelectIds();
                // Nothing is sent when no row is selected.
                if (!StringUtils.isEmpty(ids))
                    viewModel.delAbnormalDone(ids);
            }
        });

        binding.selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio is flipped first, and its new state decides whether every row is
                // selected or cleared.
                binding.selectAllRadio.setChecked(!binding.selectAllRadio.isChecked());
                if (binding.selectAllRadio.isChecked()) {
                    approveAbnormalAdapter.selectAll();
                } else {
                    approveAbnormalAdapter.cancleAll();
                }
            }
        });
    }

    public void loadData(String classId, boolean isHeadmaster) {
        // Leaves batch mode before loading, so a newly loaded class starts without selection
        // buttons.
        refreshDelete(false);
        approveAbnormalAdapter.setIsHeadmaster(isHeadmaster);
        viewModel.classId.set(classId);
        viewModel.abnormalDoneFirstPage();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detaching, the support Fragment's private child manager field is set to null
        // through reflection. If the field is missing or inaccessible, the exception is rethrown
        // as a RuntimeException.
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

    public void refreshDelete(boolean isChecked) {
        // One flag both shows the adapter's selection buttons and shows or hides the delete
        // layout.
        approveAbnormalAdapter.setShowSelectBtn(isChecked);
        binding.deleteLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
