/*
 * Shows the pending abnormal records for one class and lets the user resolve them to one of three
 * statuses, either row by row or as a batch. The host calls loadData, which closes both editing
 * modes and asks the view model for page 1. Pages arrive through abnormalPendingResponse and are
 * either replaced or appended in the adapter, and pull-to-refresh and load-more ask for more.
 * Per-row choices are kept in each bean's local_op_status and sent on confirm. Batch mode sends
 * the selected ids with one status after a confirm dialog. Both paths report through
 * abnormalHandleResponse, which on success refreshes the host and reloads page 1.
 */
package com.brirevia.teacher.app.ui.approvev2;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.AbnormalListBean;
import com.brirevia.teacher.app.databinding.FragmentAbnormalPendingBinding;
import com.brirevia.teacher.app.ui.approvev2.adapter.ApproveAbnormalAdapter;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.ConfirmDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbnormalPendingFragment extends BaseFragment<FragmentAbnormalPendingBinding> {
    ApproveAbnormalAdapter approveAbnormalAdapter;
    AbnormalPendingViewModel viewModel;
    /**
     * Indexed by the status code passed to showBatchConfirmDialog: 0, 1 and 2 match the
     * zhengchang, chidao and zaotui buttons, and the same number is sent as a_status.
     */
    String[] statusStr = new String[]{"正常", "迟到", "早退"};

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_abnormal_pending;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Page 1 replaces the list and later pages append, so a refresh never mixes old rows with
        // new ones. An empty page turns load-more off. A failure past page 1 steps the counter
        // back: a failed page 3 sets page to 2, so the next load-more asks for page 3 again. Both
        // the refresh and load-more indicators are closed in every case.
        viewModel.abnormalPendingResponse.observe(this, new Observer<BaseBean<List<AbnormalListBean>>>() {
            @Override
            public void onChanged(BaseBean<List<AbnormalListBean>> bean) {
                if (bean != null && bean.isSuccess()) {
                    if (viewModel.page.get() == 1) {
                        approveAbnormalAdapter.setNewData(bean.getData());
                    } else {
                        approveAbnormalAdapter.addData(bean.getData());
                    }
                    approveAbnormalAdapter.setEnableLoadMore(bean.getData().size() != 0);

                } else if (viewModel.page.get() > 1) {
                    viewModel.page.set(viewModel.page.get() - 1);
                }
                binding.srlFresh.finishRefresh();
                approveAbnormalAdapter.loadMoreComplete();
            }
        });

        viewModel.abnormalHandleResponse.observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean bean) {
                // Dismissed on every result, success or not, so the spinner started by the batch
                // dialog always closes.
                dismissLoading();
                if (bean != null && bean.isSuccess()) {
                    // If the host is not an ApproveHomeActivity the cast fails, and the exception
                    // is swallowed so the selection reset and reload below still run.
                    try {
                        ((ApproveHomeActivity) getActivity()).requestData();
                    } catch (Exception e) {
                    }

                    // Selections are cleared and page 1 is fetched again, so the list is re-read
                    // from the server after the change.
                    approveAbnormalAdapter.cancleAll();
                    viewModel.abnormalPendingFirstPage();
                    showToast("操作成功");

                } else if (bean != null && bean.getMessage() != null) {
                    showToast(bean.getMessage());
                }
            }
        });

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshHandleMode(false);
            }
        });

        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows the user gave a choice are collected. -1 marks an untouched row and is
                // what refreshHandleMode(false) writes. Each chosen row becomes one aid/a_status
                // map, the same shape the batch path builds.
                List<Map<String, String>> list = new ArrayList();
                for (AbnormalListBean bean : approveAbnormalAdapter.getData()) {
                    if (bean.local_op_status != -1) {
                        Map<String, String> map = new HashMap<>();
                        map.put("aid", String.valueOf(bean.getId()));
                        map.put("a_status", String.valueOf(bean.local_op_status));
                        list.add(map);
                    }
                }

                // With no chosen rows nothing is sent and the action bar stays open.
                if (list.size() > 0) {
                    viewModel.abnormalHandle(list);
                }


            }
        });

        binding.cancelBatchHandleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshBatchHandleMode(false);
            }
        });

        binding.selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio is flipped first, and its new state decides whether every row is
                // selected or all are cleared.
                binding.selectAllRadio.setChecked(!binding.selectAllRadio.isChecked());
                if (binding.selectAllRadio.isChecked()) {
                    approveAbnormalAdapter.selectAll();
                } else {
                    approveAbnormalAdapter.cancleAll();
                }
            }
        });

        binding.zaotuiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBatchConfirmDialog(2);
            }
        });

        binding.chidaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBatchConfirmDialog(1);
            }
        });

        binding.zhengchangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBatchConfirmDialog(0);
            }
        });


    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // viewModel and approveAbnormalAdapter are assigned here. initListener dereferences both,
        // so it has to run after this method.
        viewModel = ViewModelFactory.provide(getActivity(), AbnormalPendingViewModel.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(approveAbnormalAdapter = new ApproveAbnormalAdapter());

        initRecyclerView();
    }

    private void initRecyclerView() {

        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.abnormalPendingFirstPage();
            }
        });

        approveAbnormalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.abnormalPendingNextPage();
            }
        }, binding.recyclerView);
        approveAbnormalAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);

        approveAbnormalAdapter.setOnClickMyView(new ApproveAbnormalAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(AbnormalListBean bean) {

            }
        });

        approveAbnormalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                approveAbnormalAdapter.getItem(position);
                // The selection button toggles that row through the adapter. Any of the three
                // status buttons only opens the confirm/cancel bar, because the chosen status is
                // read later from each bean's local_op_status.
                switch (view.getId()) {
                    case R.id.rb_select:
                        approveAbnormalAdapter.setSelectPosition(position);
                        break;

                    case R.id.tv_zhengchang:
                    case R.id.tv_zaotui:
                    case R.id.tv_chidao:
                        refreshHandleMode(true);
                        break;
                }
            }
        });


        // Keeps the select-all radio in step when row taps make the adapter's selection become all
        // or none.
        approveAbnormalAdapter.setOnSelectAllListener(new ApproveAbnormalAdapter.onSelectAllListener() {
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

    /**
     * Called by the host when the class changes. Both modes are closed first, so row choices and
     * batch selections from the previous class are dropped before page 1 for classId is fetched.
     */
    public void loadData(String classId, boolean isHeadmaster) {
        refreshHandleMode(false);
        refreshBatchHandleMode(false);

        approveAbnormalAdapter.setIsHeadmaster(isHeadmaster);
        viewModel.classId.set(classId);
        viewModel.abnormalPendingFirstPage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the child FragmentManager through reflection once the fragment is detached
        try {
            // If the field is missing or cannot be accessed in the support library in use,
            // detaching throws a RuntimeException.
            Field mChildFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            mChildFragmentManager.setAccessible(true);
            mChildFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Batch mode and per-row mode are exclusive, so showing one hides the other. The mutual calls
     * with refreshHandleMode stop after one step, because each side calls the other only with
     * false and the false branch never calls back.
     */
    public void refreshBatchHandleMode(boolean show) {
        binding.batchOpLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        approveAbnormalAdapter.setShowSelectBtn(show);
        if (show) {
            refreshHandleMode(false);
        }
    }

    public void refreshHandleMode(boolean show) {
        binding.opLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding the per-row bar resets every local_op_status to -1 and redraws. A cancel
        // therefore leaves no half-made choices for a later confirm to send.
        if (!show) {
            for (AbnormalListBean bean : approveAbnormalAdapter.getData()) {
                bean.local_op_status = -1;
            }
            approveAbnormalAdapter.notifyDataSetChanged();
        }
        if (show) {
            refreshBatchHandleMode(false);
        }
    }


    public void showBatchConfirmDialog(int status) {
        // ids is the adapter's comma-separated selection. When it is empty nothing is selected, so
        // no dialog appears and the view model never gets an empty id string.
        String ids = approveAbnormalAdapter.getAllSelectIds();
        if (StringUtils.isEmpty(ids)) {
            return;
        }
        ConfirmDialog dialog = ConfirmDialog.newInstance(String.format("您确定批量处理为%s？", statusStr[status]), "");
        dialog.setOkOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                showLoading("");
                // The loading shown here is closed by the abnormalHandleResponse observer. status
                // goes through unchanged: tapping chidao sends a_status 1 for every selected id.
                viewModel.abnormalHandle(ids, status);
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager());

    }


}
