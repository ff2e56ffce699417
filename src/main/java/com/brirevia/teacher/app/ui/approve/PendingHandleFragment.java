/*
 * Shows a pageable list of leave records awaiting handling, opens a record's details, and deletes
 * one record or a selected batch. A PagingLoadHelper ties the swipe view to
 * ApplicationHandleViewModel: liveData pages go back to the helper, and a successful leaveHandle
 * restarts it. A delete result on responseBean removes rows locally. The selectArrays field
 * carries the adapter positions of the latest delete request from the click handlers to the
 * responseBean observer. initView must run before loadData, because loadData reuses the helper
 * that initView creates.
 */
package com.brirevia.teacher.app.ui.approve;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.PendingHandleAdapter;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.brirevia.teacher.app.constants.Sys;
import com.brirevia.teacher.app.databinding.FragmentPendingHandleBinding;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class PendingHandleFragment extends BaseFragment<FragmentPendingHandleBinding> {
    private ApplicationHandleViewModel viewModel;
    private PendingHandleAdapter adapter;
    private PagingLoadHelper helper;
    /**
     * Teacher flag passed to the adapter; it is -1 when the key is absent and stays 0 when there
     * are no arguments at all.
     */
    private int is_h;
    /**
     * Adapter positions sent in the latest delete request, read back when the delete response
     * arrives.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();

    public static PendingHandleFragment newInstance(String classId, int is_teacher){
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putInt(Sys.IS_TEACHER, is_teacher);

        PendingHandleFragment fragment = new PendingHandleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    //批量删除
    public void RefreshDelete(boolean isChecked){
        // Checked turns on batch-delete mode, showing the row selection buttons and the delete
        // text; unchecked hides both.
        if (isChecked){
            adapter.setShowSelectBtn(true);
            binding.tvDelete.setVisibility(View.VISIBLE);
        }else{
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
        // The view model is requested with the host activity rather than with this fragment.
        viewModel = ViewModelFactory.provide(getActivity(),ApplicationHandleViewModel.class);

        if (getArguments() != null){
            String classId = getArguments().getString("classId");
            is_h = getArguments().getInt(Sys.IS_TEACHER, -1);
            viewModel.classId.set(classId);
        }

        adapter = new PendingHandleAdapter(R.layout.application_handle_item_layout, is_h);
        binding.swipeRefreshView.setAdapter(adapter);
        // The helper pages viewModel into swipeRefreshView. start() is called again after a
        // successful handle, after loadData and after a details result, to restart paging.
        helper = new PagingLoadHelper(binding.swipeRefreshView, viewModel);
        helper.start();
        viewModel.liveData.observe(this, paging -> {
            // Null pages, and pages without data, are dropped, so the helper is not completed for
            // them.
            if (paging == null || paging.getData() == null) {
                return;
            }
            helper.onComplete(paging.getData());
        });
        viewModel.leaveHandle.observe(this, s -> {
            if (s.isSuccess()){
                Common.showToast(s.getMessage());
                helper.start();
            }
        });


        // Delete results are observed with the activity as lifecycle owner, and the loading
        // indicator is dismissed on every result.
        viewModel.responseBean.observe(getActivity(), deleteErrorBean -> {
            dismissLoading();
            if (deleteErrorBean == null){
                Common.showToast("删除请假失败，请稍后再试！");
            }else{
                // On status 200 each selected row is removed unless the response's error list
                // names its id; in that case the error message is toasted and the row stays. For
                // example, a selection of 1, 3, 4 with an error for the item at 3 leaves 1 and 4
                // to remove, 4 first. Any other status changes nothing in the list.
                if (deleteErrorBean.getStatus() == 200){
                    List<LeaveRecordTBean> list = new ArrayList<>();
                    ArrayList<Integer> tempSelectArrays = new ArrayList<>();
                    for (int i = 0; i < selectArrays.size(); i++) {
                        boolean isAdd = true;
                        if (deleteErrorBean.getData().getError() != null ){
                            for (int j = 0; j < deleteErrorBean.getData().getError().size(); j++) {
                                // Ids are compared as strings, so the numeric item id is prefixed
                                // with an empty string.
                                if (deleteErrorBean.getData().getError().get(j).getId().equals("" + adapter.getData().get(selectArrays.get(i)).getId())){
                                    Common.showToast(deleteErrorBean.getData().getError().get(j).getMsg());
                                    isAdd = false;
                                    break;
                                }
                            }
                        }
                        if (isAdd){
                            list.add(adapter.getData().get(selectArrays.get(i)));
                            tempSelectArrays.add(selectArrays.get(i));
                        }
                    }

                    //从后往前移除，避免下标错位
                    for (int i = tempSelectArrays.size() - 1; i >= 0; i--) {
                        int position = tempSelectArrays.get(i);
                        // Positions past the current item count are skipped.
                        if (position < adapter.getItemCount()){
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }
                    // Rebinds every remaining row, since rows after a removed one now sit at new
                    // indexes.
                    adapter.notifyItemRangeChanged(0, adapter.getData().size());

                    // Clears the adapter's selection once the removals are done.
                    adapter.cancleAll();

                }
            }
        });

        bindAdapterListeners();

        //批量删除
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ids = adapter.getAllSelectIds();
                viewModel.delLeaveHandle(ids);
                // The selected positions are taken right after the request is sent, so the
                // response handler can map error ids back to rows.
                selectArrays =adapter.getSelectArrays();
            }
        });

    }

    public void loadData(String classId, Integer isTeacher){
        viewModel.classId.set(classId);

        // A new adapter replaces the old one for the given teacher flag. Its listeners must be
        // bound again before paging restarts, and the helper from initView is reused.
        adapter = new PendingHandleAdapter(R.layout.application_handle_item_layout, isTeacher);
        binding.swipeRefreshView.setAdapter(adapter);
        bindAdapterListeners();
        helper.start();
    }

    private void bindAdapterListeners() {
        //单项删除
        adapter.setOnItemChildClickListener((adapter, view, position) ->{
            switch (view.getId()){
                case R.id.rb_select:
                    this.adapter.setSelectPosition(position);
                break;
                case R.id.delete:
                    // A single delete resets selectArrays to just this position, so the response
                    // removes only this row.
                    viewModel.delLeaveHandle("" + this.adapter.getData().get(position).getId());
                    selectArrays.clear();
                    selectArrays.add(position);
                    break;
            }
        } );
        adapter.setOnClickMyView(new PendingHandleAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(LeaveRecordTBean bean) {
                // Every extra except can_operate is sent as a string, and a null class name is
                // sent as an empty one.
                Intent intent = new Intent(getActivity(), LeaveDetailsActivity.class);
                intent.putExtra("t_type", "" + bean.getTitle_type());
                intent.putExtra("class", bean.getCname() != null ? "" + bean.getCname() : "");
                intent.putExtra("leave_id", "" + bean.getId());
                intent.putExtra("can_operate", bean.getCan_operate());
                startActivityForResult(intent, 10061);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10061 and 10062 restart paging only when the result carries an Intent; the result
        // code itself is not checked.
        if (requestCode == 10061 || requestCode == 10062){
            if (null != data){
                helper.start();
            }
        }
    }
}
