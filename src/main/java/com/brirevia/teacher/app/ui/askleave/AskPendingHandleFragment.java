/*
 * Lists pending leave requests page by page, opens a request's details on tap, and deletes either
 * one row or a selected batch. Delete mode is switched from outside through RefreshDelete. Before
 * each delete request, the rows' adapter positions are stored in selectArrays. When responseBean
 * reports status 200, rows whose ids are absent from the error list are removed from the adapter.
 * The view model is obtained through ViewModelFactory with the activity, and is told the class id
 * from the arguments.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AskPendingHandleAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.LeaveRecordBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.FragmentPendingHandleBinding;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AskPendingHandleFragment extends BaseFragment<FragmentPendingHandleBinding> {
    private PagingLoadHelper helper;
    private AskPendingHandleAdapter adapter;
    private AskApplicationHandleViewModel viewModel;
    private int is_h;
    /**
     * Adapter positions of the rows awaiting a delete result; replaced on every delete request and
     * read when responseBean answers.
     */
    private ArrayList<Integer> selectArrays =new ArrayList<>();


    public AskPendingHandleFragment() {
    }

    /**
     * The values travel in the arguments bundle under "classId" and Sys.IS_TEACHER, so they are
     * still there when the fragment is re-created.
     */
    public static AskPendingHandleFragment newInstance(String classId, int is_h) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putInt(Sys.IS_TEACHER, is_h);
        AskPendingHandleFragment fragment = new AskPendingHandleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * true shows the selection buttons and the delete button, false hides both; it touches adapter
     * and binding, so it only works after initView has run.
     */
    public void RefreshDelete(boolean b) {

        if (b) {
            adapter.setShowSelectBtn(true);
            binding.tvDelete.setVisibility(View. VISIBLE);
        } else {
            adapter.setShowSelectBtn(false);
            binding.tvDelete.setVisibility(View.GONE);
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_pending_handle;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(getActivity(), AskApplicationHandleViewModel.class);
        // Without arguments, is_h keeps the field default 0, not -1, and the view model's classId
        // is left unchanged.
        if (getArguments() != null) {
            String classId = getArguments().getString("classId");
            is_h = getArguments().getInt(Sys.IS_TEACHER, -1);
            viewModel.classId.set(classId);
        }

        adapter = new AskPendingHandleAdapter(R.layout.application_handle_item_layout,is_h);
        binding.swipeRefreshView.setAdapter(adapter);

        // start loads from the first page; responses with null data are never handed to
        // onComplete.
        helper = new PagingLoadHelper(binding.swipeRefreshView, viewModel);
        helper.start();
        viewModel.liveData.observe(this, response -> {
            if (response != null&& response.getData()!=null) {
                helper.onComplete(response.getData());
            }
        });
        viewModel.leaveHandle.observe(this, response -> {
            if (response.isSuccess()) {
                Common.showToast(response.getMessage());
                // A successful handle shows the server's message and reloads the list from the
                // first page.
                helper.start();
            }
        });

        // Observed with the fragment as lifecycle owner; an earlier observer of this fragment is
        // dropped first.
        viewModel.responseBean.removeObservers(this);
        viewModel.responseBean.observe(this, response -> {
            dismissLoading();
            // A null response is treated as a failed delete.
            if (response == null) {
                Common.showToast("删除请假失败，请稍后再试！");
            } else if (response.getStatus() == 200) {
                ArrayList<Integer> favorites = new ArrayList<>();
                List<LeaveRecordBean> berfers = new ArrayList<>();
                boolean isAll;
                // A selected row is kept for removal unless its id appears in the error list, and
                // each match shows that error's message. Ids are compared as strings, so a numeric
                // id 15 matches an error id "15".
                for (int i = 0; i < selectArrays.size(); i++) {
                    isAll = true;
                    if (response.getData().getError() != null) {
                        for (int j = 0; j < response.getData().getError().size(); j++) {
                            if (response.getData().getError().get(j).getId().equals(adapter.getData().get(selectArrays.get(i)).getId() + "") ) {
                                    Common.showToast(response.getData().getError().get(j).getMsg());
                                    isAll = false;
                                    break;
                            }
                        }
                    }
                    if (isAll) {
                        berfers.add(adapter.getData().get(selectArrays.get(i)));
                        favorites.add(selectArrays.get(i));
                    }
                }

                // Walks from the end so that, when positions are ascending, removing a later row
                // doesn't shift an earlier one still to be removed; for [1, 3], row 3 goes first
                // and then row 1. Positions past the current item count are skipped.
                for (int i = favorites.size() - 1; i >= 0; i--) {
                    int position = favorites.get(i);
                    if (position < adapter.getItemCount()) {
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }
                // Rebinds the remaining rows so the positions they hold match the list after the
                // removals.
                adapter.notifyItemRangeChanged(0, adapter.getData().size());
                adapter.cancleAll();
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rb_select: {
                    this.adapter.setSelectPosition(position);
                    break;
                }
                case R.id.delete: {
                    // Single-row delete sends this row's id and resets selectArrays to just this
                    // position, so the response handler removes only this row.
                    String deleteIds = this.adapter.getData().get(position).getId() + "";
                    viewModel.delLeaveHandle(deleteIds);
                    selectArrays.clear();
                    selectArrays.add(position);
                    break;
                }
            }

        });
        adapter.setOnClickMyView(new AskPendingHandleAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(LeaveRecordBean leave) {
                Intent intent = new Intent(getActivity(), LeaveDetailsActivity.class);
                // Details are opened with t_type "0" and can_operate 0, and the class name is sent
                // as an empty string when it is null.
                String type = "0";
                intent.putExtra("t_type", type);
                intent.putExtra("class", (leave.getCname() != null ? leave.getCname() + "" : ""));
                intent.putExtra("leave_id", leave.getId() + "");
                intent.putExtra("can_operate", 0);
                startActivity(intent);
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch delete sends the adapter's combined ids and takes its selected positions
                // as the list the response handler walks.
                String deleteIds = adapter.getAllSelectIds();
                viewModel.delLeaveHandle(deleteIds);
                selectArrays = adapter.getSelectArrays();
            }
        });



    }

}
