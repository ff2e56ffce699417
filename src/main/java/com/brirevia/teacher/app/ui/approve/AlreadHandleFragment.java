/*
 * Shows a paged list of leave records for one class and lets the user delete them one at a time or
 * in a batch. initView connects the view model, adapter and PagingLoadHelper, then adds three
 * listeners: row buttons, row clicks that open LeaveDetailsActivity, and the batch delete bar.
 * Each delete also stores the adapter positions involved in selectArrays, and the delete reply is
 * matched against them so rows are dropped locally without a reload. RefreshDelete, called from
 * outside, turns select mode and the delete bar on or off.
 */
package com.brirevia.teacher.app.ui.approve;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.PendingHandleAdapter;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.LeaveRecordTBean;
import com.brirevia.teacher.app.databinding.FragmentAlreadHandleBinding;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class AlreadHandleFragment extends BaseFragment<FragmentAlreadHandleBinding> {
    private PagingLoadHelper helper;
    private PendingHandleAdapter adapter;
    /**
     * Adapter positions of the rows in the last delete request, read when its reply arrives. These
     * are positions, not ids, so they must still match the adapter list at that time.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();

    public static AlreadHandleFragment newInstance(String classId){
        // classId is carried in the arguments bundle, which the framework keeps when it re-creates
        // the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        AlreadHandleFragment handleFragment = new AlreadHandleFragment();
        handleFragment.setArguments(bundle);
        return handleFragment;
    }

    /**
     * Uses the adapter and binding set up in initView, so it may only be called after initView has
     * run.
     */
    public void RefreshDelete(boolean isShow) {
        if (isShow) {
            adapter.setShowSelectBtn(true);
            binding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            adapter.setShowSelectBtn(false);
            binding.tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_alread_handle;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        AlreadHandleViewModel handleViewModel = ViewModelFactory.provide(getActivity(), AlreadHandleViewModel.class);
        // Without arguments, the view model's classId keeps whatever value it already had.
        if (getArguments() != null) {
            String classId = getArguments().getString("classId");
            handleViewModel.classId.set(classId);
        }
        adapter = new PendingHandleAdapter(R.layout.application_handle_item_layout, 1);
        binding.swipeRefreshView.setAdapter(adapter);
        helper = new PagingLoadHelper(binding.swipeRefreshView, handleViewModel);
        helper.start();
        handleViewModel.alreadLiveData.observe(AlreadHandleFragment.this, (BaseBean<List<LeaveRecordTBean>> data) -> {
            if (data != null && data.getData() != null) {
                helper.onComplete(data.getData());
            }
        });

        handleViewModel.responseBean.observe(getActivity(), (BaseBean<DeleteErrorBean> data) -> {
            dismissLoading();
            // A null reply shows the failure toast. A reply whose status is not 200 removes
            // nothing.
            if (data == null) {
                Common.showToast("删除请假失败，请稍后再试！");
            } else {
                if (data.getStatus() == 200) {
                    List<LeaveRecordTBean> deleteBeans = new ArrayList<>();
                    ArrayList<Integer> addArrays = new ArrayList<>();
                    // A row is kept if its id, as a string, equals the id of an error entry; that
                    // entry's msg is shown as a toast. Otherwise its position is queued for
                    // removal.
                    for (int k = 0; k < selectArrays.size(); k++) {
                        boolean isDel = true;
                        if (data.getData().getError() != null) {
                            for (int i = 0; i < data.getData().getError().size(); i++) {
                                if (data.getData().getError().get(i).getId().equals("" + adapter.getData().get(selectArrays.get(k)).getId())) {
                                    Common.showToast(data.getData().getError().get(i).getMsg());
                                    isDel = false;
                                    break;
                                }
                            }
                        }
                        if (isDel) {
                            deleteBeans.add(adapter.getData().get(selectArrays.get(k)));
                            addArrays.add(selectArrays.get(k));
                        }
                    }
                    // Rows are removed from the last queued position back, so with ascending
                    // positions an earlier removal can't shift the ones still waiting. For
                    // example, queued [1, 3] removes 3 and then 1; going front first would remove
                    // 1 and then hit the old row 4 at index 3. Positions beyond the current count
                    // are skipped.
                    for (int j = addArrays.size() - 1; j >= 0; j--) {
                        int index = addArrays.get(j);
                        if (index < adapter.getItemCount()) {
                            adapter.getData().remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    }
                    // Rows below a removed one have moved up, so all are rebound to refresh their
                    // positions before the selection is cleared.
                    adapter.notifyItemRangeChanged(0, adapter.getData().size());
                    adapter.cancleAll();
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rb_select:
                    this.adapter.setSelectPosition(position);
                    break;
                case R.id.delete:
                    // The request is sent before selectArrays becomes this single position. This
                    // still works because the reply observer runs on the main thread only after
                    // this click handler has returned.
                    handleViewModel.delLeaveHandle("" + this.adapter.getData().get(position).getId());
                    selectArrays.clear();
                    selectArrays.add(position);
                    break;
                default:
                    break;
            }
        });

        adapter.setOnClickMyView(new PendingHandleAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(LeaveRecordTBean bean) {
                Intent intent = new Intent(getActivity(), LeaveDetailsActivity.class);
                // The detail screen gets the ids as strings, and a null class name is passed as an
                // empty string.
                intent.putExtra("t_type", "" + bean.getTitle_type());
                intent.putExtra("class", bean.getCname() != null ? "" + bean.getCname() : "");
                intent.putExtra("leave_id", "" + bean.getId());
                intent.putExtra("can_operate", bean.getCan_operate());
                startActivity(intent);
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A batch delete sends every checked id and takes the adapter's selected
                // positions, which are used to match the reply.
                String allSelectIds = adapter.getAllSelectIds();
                handleViewModel.delLeaveHandle(allSelectIds);
                selectArrays = adapter.getSelectArrays();
            }
        });
    }
}
