package com.brirevia.teacher.app.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.NotifyListAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.NotifyListBean;
import com.brirevia.teacher.app.databinding.FragmentReceivedMsgBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class ReceivedMsgFragment extends BaseFragment<FragmentReceivedMsgBinding> {

    private Bundle fragmentArgs;
    ReceivedMsgViewModel viewModel;
    private ArrayList<Integer> selectArrays = new ArrayList<>();
    private NotifyListAdapter adapter;

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter = new NotifyListAdapter(R.layout.fragment_notify_list_item));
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
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView);

        // Every item is shown with the teacher and red dot, never the unread marker. Page 1
        // replaces the list and later pages append, so page must already hold the requested number
        // here.
        viewModel.liveData.observe(this, listBaseBean -> {
            if (listBaseBean != null && listBaseBean.isSuccess()) {
                List<NotifyListBean> notifyList = listBaseBean.getData();
                List<NotifyListBean> newData = new ArrayList<>();
                for (NotifyListBean notifyListBean : notifyList) {
                    notifyListBean.setShowUnRead(false);
                    notifyListBean.setShowTeacher(true);
                    notifyListBean.setShowRedDot(true);
                    newData.add(notifyListBean);
                }
                if (viewModel.page.get().intValue() == 1) {
                    adapter.setNewData(newData);
                } else {
                    adapter.addData(newData);
                }
                // An empty page turns load-more off. firstPage re-enables it on the next non-empty
                // response.
                adapter.setEnableLoadMore(listBaseBean.getData().size() != 0);
                // The host must be a NotifyActivity; its unread badge follows extend.unread == 1.
                if (listBaseBean.getExtend() != null && listBaseBean.getExtend().unread == 1) {
                    ((NotifyActivity) getActivity()).showRecMsgUnread();
                } else {
                    ((NotifyActivity) getActivity()).hideRecMsgUnread();
                }

            } else if (viewModel.page.get() > 1) {
                viewModel.page.set(viewModel.page.get() - 1);
            }
            // Runs even on a null or failed response, so the refresh and load-more spinners always
            // stop.
            binding.srlFresh.finishRefresh();
            adapter.loadMoreComplete();

        });
    }

    public static ReceivedMsgFragment newInstance() {
        Bundle args = new Bundle();

        ReceivedMsgFragment fragment = new ReceivedMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 点击编辑按钮,事件处理
     * @param isShowDeleteBtn
     */
    public void RefreshDelete(boolean isShowDeleteBtn) {
        if (isShowDeleteBtn) {
            adapter.setShowSelectBtn(true);
            binding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            adapter.setShowSelectBtn(false);
            binding.tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_received_msg;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(getActivity(), ReceivedMsgViewModel.class);
        binding.setViewModel(viewModel);
        initRecyclerView();
        // selectArrays holds the adapter positions sent for deletion. An item whose id is listed
        // in the error list is kept and its message shown. Error ids are strings, so the item id
        // is compared as "" + id.
        binding.getViewModel().responseBean.observe(getActivity(), it -> {
            dismissLoading();
            if (it == null) {
                Common.showToast("删除通知失败，请稍后再试！");
                return;
            } else {
                switch (it.getStatus()) {
                    case 200:
                        boolean isDelete;
                        List<Integer> delete = new ArrayList<>();
                        List<NotifyListBean> notifyListBeans = new ArrayList<>();
                        for (int i = 0; i < selectArrays.size(); i++) {
                            isDelete = true;
                            if (it.getData().getError() != null) {
                                for (int j = 0; j < it.getData().getError().size(); j++) {
                                    if (it.getData().getError().get(j).getId().equals("" + adapter.getData().get(selectArrays.get(i)).getId())) {
                                        isDelete = false;
                                        Common.showToast(it.getData().getError().get(j).getMsg());
                                        break;
                                    }
                                }
                            }

                            if (isDelete) {
                                int selectPosition = selectArrays.get(i);
                                notifyListBeans.add(adapter.getData().get(selectPosition));
                                delete.add(selectPosition);
                                showToast("删除成功");
                                ((NotifyActivity) getActivity()).cancelDelete();
                            }
                        }

                        // Walks the collected positions from last to first. Earlier positions stay
                        // valid while later rows are removed, provided selectArrays is ascending.
                        // The bounds check skips positions past the current list end.
                        for (int i = delete.size() - 1; i >= 0; i--) {
                            int index = delete.get(i);
                            if (index < adapter.getItemCount()) {
                                adapter.getData().remove(index);
                                adapter.notifyItemRemoved(index);
                            }
                        }
                        adapter.notifyItemRangeChanged(0, adapter.getData().size());
                        adapter.cancleAll();
                        break;
                    default:
                        Common.showToast("删除通知失败，请稍后再试！");
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete:
                    // A single-row delete resets selectArrays to just this position, so the result
                    // observer maps the response back to it.
                    binding.getViewModel().delReceiptNotice(this.adapter.getData().get(position).getId() + "");
                    selectArrays.clear();
                    selectArrays.add(position);
                    break;
                case R.id.rb_select:
                    this.adapter.setSelectPosition(position);
                    break;
                default:
                    break;
            }
        });


        adapter.setOnClickMyView(new NotifyListAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(NotifyListBean notifyListBean) {
                Intent intent = new Intent(getContext(), NotifyDetailsActivity.class);
                intent.putExtra("notifyId", notifyListBean.getId() + "");
                intent.putExtra("is_show_unrad", false);
                startActivity(intent);

            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = adapter.getAllSelectIds();
                viewModel.delReceiptNotice(ids);
                // The selected positions are captured right after the request is sent; the
                // observer reads them when the response arrives.
                selectArrays = adapter.getSelectArrays();
            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, for example after returning from the detail screen.
        viewModel.firstPage();
    }

    /**
     * Changing filters restarts at page 1, so pages fetched under different filters are never
     * mixed.
     */
    public void refreshData(boolean isDistinct, boolean isChecked) {
        viewModel.isDistinct.set(isDistinct);
        viewModel.isToday.set(isChecked);
        viewModel.firstPage();

    }


}
