/*
 * Shows a paged list of already handled leave records for one class, lets the teacher delete
 * records one at a time or as a selected group, and opens a detail screen when a record is tapped.
 * The class id passed to newInstance goes through the fragment arguments into the view model's
 * classId. PagingLoadHelper asks the view model for pages and gets them back through
 * alreadLiveData. Every delete calls the same view model method and stores the affected adapter
 * positions in selectArrays. When responseBean later reports the outcome, only the positions not
 * named in the server's error list are removed from the adapter.
 */
package com.brirevia.teacher.app.ui.askleave;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AskPendingHandleAdapter;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.DeleteErrorBean;
import com.brirevia.teacher.app.bean.LeaveRecordBean;
import com.brirevia.teacher.app.databinding.FragmentAlreadHandleBinding;
import com.brirevia.teacher.app.ui.askleavev2.LeaveDetailsActivity;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

//已处理的请假记录
@Deprecated
public class AskAlreadHandleFragment extends BaseFragment<FragmentAlreadHandleBinding>{
     AskPendingHandleAdapter adapter;
     private PagingLoadHelper helper;
     /**
      * Adapter positions of the records sent in the latest delete request. The responseBean
      * observer reads them to decide which rows to drop.
      */
     private ArrayList<Integer> selectArrays=new ArrayList<>();

    /**
     * initView reads the class id back from the arguments under the same "classId" key.
     */
    public static AskAlreadHandleFragment newInstance(String classId){
        Bundle bundle=new Bundle();
        bundle.putString("classId",classId);
        AskAlreadHandleFragment myFragment=new AskAlreadHandleFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }
    /**
     * Turns selection mode on or off, showing or hiding the per-row select buttons and the bulk
     * delete text together. This needs adapter, so it must be called only after initView has run.
     */
    public void RefreshDelete(boolean istrue){
         if (istrue){
             adapter.setShowSelectBtn(true);
             binding.tvDelete.setVisibility(View.VISIBLE);

         }else {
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

        AskAlreadHandleViewModel askAlreadHandleViewModel = ViewModelFactory.provide(getActivity(), AskAlreadHandleViewModel.class);
        if (getArguments()!=null){
            String classId=getArguments().getString("classId");

            askAlreadHandleViewModel.classId.set(classId);
        }
        adapter = new AskPendingHandleAdapter(R.layout.application_handle_item_layout,1);
        binding.swipeRefreshView.setAdapter(adapter);
        // The view model acts as the IRequest, so the helper's page loads end up in onRequest.
        // start() triggers the first load.
        helper = new PagingLoadHelper(binding.swipeRefreshView,askAlreadHandleViewModel);
        helper.start();
        askAlreadHandleViewModel.alreadLiveData.observe(this, leaveRecordBeanBaseBean -> {
            // A null response or null data is dropped without calling onComplete.
            if (leaveRecordBeanBaseBean == null) return;
            if (leaveRecordBeanBaseBean.getData() == null) return;
            helper.onComplete(leaveRecordBeanBaseBean.getData());
        });
        // Observed with the fragment's view lifecycle as owner.
        askAlreadHandleViewModel.responseBean.observe(getViewLifecycleOwner(), new Observer<BaseBean<DeleteErrorBean>>() {
            @Override
            public void onChanged(BaseBean<DeleteErrorBean> deleteErrorBeanBaseBean) {
                dismissLoading();
                // A null response counts as a failed delete. Any status other than 200 only
                // dismisses the loading indicator and changes nothing.
                if (deleteErrorBeanBaseBean==null)
                    Common.showToast("删除请假失败，请稍后再试！");
                else {
                    if (deleteErrorBeanBaseBean.getStatus() == 200) {
                        ArrayList<Integer> select = new ArrayList<>();
                        List<LeaveRecordBean> mLeaveRecordBean=new ArrayList<>();
                        boolean isSure;
                        // Each selected record's id is turned into a string and compared with
                        // every error entry. A match shows that entry's message and keeps the row.
                        // For example, if positions [2, 5] were sent and the error list names only
                        // the record at 5, then only position 2 is removed.
                        for (int i = 0; i < selectArrays.size(); i++) {
                            isSure = true;
                            if (deleteErrorBeanBaseBean.getData().getError() != null) {
                                for (int j = 0; j < deleteErrorBeanBaseBean.getData().getError().size(); j++) {
                                    if (deleteErrorBeanBaseBean.getData().getError().get(j).getId().equals(adapter.getData().get(selectArrays.get(i)).getId() + "")) {
                                        Common.showToast(deleteErrorBeanBaseBean.getData().getError().get(j).getMsg());
                                        isSure = false;
                                        break;
                                    }
                                }
                            }
                            if (isSure) {
                                mLeaveRecordBean.add(adapter.getData().get(selectArrays.get(i)));
                                select.add(selectArrays.get(i));
                            }
                        }

                        // 从后往前按位置移除，避免下标错位
                        for (int j = select.size()-1; j >=0; j--) {
                            // Positions at or beyond the current item count are skipped, so a
                            // stale position cannot remove the wrong index.
                            if (select.get(j)<adapter.getItemCount()) {
                                adapter.getData().remove((int) select.get(j));
                                adapter.notifyItemRemoved(select.get(j));
                            }
                        }
                        adapter.cancleAll();


                    }

                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // A tap on the radio button marks or unmarks that row in the adapter's
                    // selection.
                    case R.id.rb_select:
                        AskAlreadHandleFragment.this.adapter.setSelectPosition(position);
                        break;
                    case R.id.delete:
                        // A single-row delete sends just that record's id and resets selectArrays
                        // to that one position. The response handler then removes only this row.
                        askAlreadHandleViewModel.delLeaveHandle(AskAlreadHandleFragment.this.adapter.getData().get(position).getId()+"");
                        selectArrays.clear();
                        selectArrays.add(position);

                        break;

                }
            }
        });
        adapter.setOnClickMyView(new AskPendingHandleAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(LeaveRecordBean mLeaveRecordBean) {
                // The detail screen gets t_type "0", the class name (or "" when it is null), the
                // leave id as a string, and can_operate 0.
                Intent intent = new Intent(getActivity(), LeaveDetailsActivity.class);
                intent.putExtra("t_type", "0");
                intent.putExtra("class",mLeaveRecordBean.getCname()!=null?mLeaveRecordBean .getCname()+"":"");

                intent.putExtra("leave_id", mLeaveRecordBean.getId()+"");
                intent.putExtra("can_operate",0);
                startActivity(intent);
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ids of all selected rows go to the same delete endpoint as a single string.
                // selectArrays is then replaced with the adapter's selected positions, so the
                // response handler knows which rows to check.
                String select=adapter.getAllSelectIds();
                askAlreadHandleViewModel.delLeaveHandle(select);
                selectArrays=adapter.getSelectArrays();
            }
        });

    }
}
