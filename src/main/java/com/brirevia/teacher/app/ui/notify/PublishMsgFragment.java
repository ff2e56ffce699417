/*
 * Lists the notices the signed-in user has published, with pull-to-refresh, paging, and single or
 * multi-select deletion. PublishMsgViewModel is obtained with the host activity as scope. Its
 * liveData feeds the adapter: page 1 replaces the list, later pages append, and a failed later
 * page lowers the page counter again. Deletion sends ids through delReceiptNotice and records the
 * affected adapter positions in selectArrays. When responseBean answers, positions whose id
 * appears in the error list stay and the rest are removed. onActivityCreated sets the item-click
 * and delete-button handlers again, and onResume reloads page 1 each time the fragment resumes.
 */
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
import com.brirevia.teacher.app.databinding.FragmentPublishMsgBinding;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.Common;

import java.util.ArrayList;
import java.util.List;

public class PublishMsgFragment extends BaseFragment<FragmentPublishMsgBinding> {

    PublishMsgViewModel viewModel;
    private NotifyListAdapter adapter;
    private Bundle fragmentArgs; //fragment参数
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_publish_msg;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Scoped with getActivity(), not the fragment, when it is requested from ViewModelFactory.
        viewModel = ViewModelFactory.provide(getActivity(), PublishMsgViewModel.class);
        binding.setViewModel(viewModel);
        // initRecyclerView must run first because it creates adapter, which the listeners below
        // use.
        initRecyclerView();
        // Observed with the fragment as owner, so this handler lives as long as the fragment.
        // selectArrays holds the adapter positions that were sent for deletion.
        binding.getViewModel().responseBean.observe(this, data -> {
            // The loading indicator is dismissed for every result, including a null one.
            dismissLoading();
            if (data == null) {
                Common.showToast("删除通知失败，请稍后再试！");
                return;
            }
            // Only status 200 changes the list. Any other status just leaves it as it was.
            if (200 == data.getStatus()) {
                List<Integer> posList = new ArrayList<>();
                List<NotifyListBean> informList = new ArrayList<>();
                // Each sent position's item id is compared as a string with the ids in the error
                // list. A match shows the server message and keeps the item. For example, with
                // selectArrays [1, 3] and an error naming item 3's id, posList ends up as [1].
                for (int i = 0; i < selectArrays.size(); i++) {
                    boolean isDelected = true;
                    if(data.getData().getError() != null) {
                        for (int j=0; j<data.getData().getError().size();j++){
                            if (data.getData().getError().get(j).getId().equals(""+adapter.getData().get(selectArrays.get(i)).getId())){
                                Common.showToast(data.getData().getError().get(j).getMsg());
                                isDelected = false;
                                break;
                            }
                        }
                    }
                    if(isDelected){
                        informList.add(adapter.getData().get(selectArrays.get(i)));
                        posList.add(selectArrays.get(i));
                        // This runs once for each item deleted. The cast below requires the host
                        // activity to be a NotifyActivity.
                        showToast("删除成功");
                        ((NotifyActivity) getActivity()).cancelDelete();
                    }
                }
                // 删除数据
                for (int i = posList.size() - 1; i >= 0; i--) {
                    // Positions are taken from the end of posList. With ascending positions this
                    // removes higher rows first, so the smaller positions still point at the same
                    // items.
                    int position = posList.get(i);
                    // Positions beyond the current item count are skipped rather than removed.
                    if(position < adapter.getItemCount()) {
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }
                // Remaining rows are rebound so they pick up their new positions, then all
                // selection state is cleared.
                adapter.notifyItemRangeChanged(0, adapter.getData().size());
                adapter.cancleAll();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete:
                    //删除单个通知
                    binding.getViewModel().delReceiptNotice("" + this.adapter.getData().get(position).getId());
                    // Afterward selectArrays holds only this row, so the response handler checks
                    // and removes just it.
                    selectArrays.clear();
                    selectArrays.add(position);
                    break;
                case R.id.rb_select:
                    // Selection marks are kept by the adapter; tvDelete later reads them back as
                    // ids and positions.
                    this.adapter.setSelectPosition(position);
                    break;
                case R.id.item_tv_count: {
                    // Only notices with parent_receipt == 1 open receipt details. Others show a
                    // toast instead.
                    if (this.adapter.getData().get(position).getParent_receipt() == 1) {
                        Intent intent = new Intent(getContext(), ReceiptDetailsActivity.class);
                        intent.putExtra("notifyId", this.adapter.getData().get(position).getId());
                        startActivity(intent);
                    }else{
                        Common.showToast("无回执信息");
                    }
                }
            }
        });
        adapter.setOnClickMyView(new NotifyListAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(NotifyListBean data) {
                Intent intent = new Intent(getContext(), NotifyDetailsActivity.class);
                // Concatenation turns the extra into a String, which NotifyDetailsActivity reads
                // with getStringExtra.
                intent.putExtra("notifyId", "" + data.getId());
                intent.putExtra("is_show_unrad", false);
                startActivity(intent);
            }
        });
        // 多选之后删除
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One request carries every selected id. The selected positions are kept for the
                // response handler.
                String ids = adapter.getAllSelectIds();
                viewModel.delReceiptNotice(ids);
                selectArrays = adapter.getSelectArrays();
            }
        });

        initListener();
    }

    @Override
    public void initListener() {
    }

    /**
     * Holds the adapter positions sent in the latest delete request, which the responseBean
     * handler reads.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();

    private void initRecyclerView() {
        // 初始化recyclerview
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter = new NotifyListAdapter(R.layout.fragment_notify_list_item));
        // Pull-to-refresh always restarts from page 1.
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

        // Load-more stays off while the loaded rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView);
        viewModel.liveData.observe(this, data -> {
            if (data != null && data.isSuccess()) {
                List<NotifyListBean> mData = data.getData();
                List<NotifyListBean> fomatData = new ArrayList<>();
                for (NotifyListBean who : mData) {
                    // Every row of this list shows its unread count and teacher, and never the red
                    // dot.
                    who.setShowUnRead(true);
                    who.setShowTeacher(true);
                    who.setShowRedDot(false);
                    fomatData.add(who);
                }
                // The page number at the time of the answer decides whether to replace the list or
                // append to it.
                if (viewModel.page.get() == 1) {
                    adapter.setNewData(fomatData);
                } else {
                    adapter.addData(fomatData);
                }
                // Load-more stays enabled until a page comes back empty.
                adapter.setEnableLoadMore(data.getData().size() != 0);
            } else if (viewModel.page.get() > 1) {
                // A failed later page lowers the counter, so the next nextPage asks for the same
                // page again. For example, if page 3 fails, page goes back to 2 and the next
                // request is for 3.
                viewModel.page.set(viewModel.page.get() - 1);
            }
            // Both the refresh and load-more indicators are stopped whatever the result.
            binding.srlFresh.finishRefresh();
            adapter.loadMoreComplete();
        });
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment PublishMsgFragment.
     */
    public static PublishMsgFragment newInstance() {
        Bundle args = new Bundle();
        PublishMsgFragment fragment = new PublishMsgFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments();

        // This handler opens details with the unread count shown and passes data.getUnread() along
        // for it.
        adapter.setOnClickMyView(new NotifyListAdapter.onClickMyView() {
            @Override
            public void myMyViewClick(NotifyListBean data) {
                Intent intent = new Intent(getContext(), NotifyDetailsActivity.class);
                intent.putExtra("notifyId", data.getId());
                intent.putExtra("is_show_unrad", true);
                intent.putExtra("unradCount", data.getUnread());
                startActivity(intent);
            }
        });
        // 多选之后删除
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = adapter.getAllSelectIds();
                viewModel.delReceiptNotice(ids);
                selectArrays.clear();
                selectArrays = adapter.getSelectArrays();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so edits or deletions made on other screens show up.
        viewModel.firstPage();
    }

    /**
     * Sets the two filter flags, then reloads from page 1 so old pages are not mixed with the new
     * filter.
     */
    public void refreshData(boolean isDistinct, boolean isToday) {
        viewModel.isDistinct.set(isDistinct);
        viewModel.isToday.set(isToday);
        viewModel.firstPage();
    }


    /**
     * Switches the list in or out of selection mode and shows or hides the delete button to match.
     */
    public void RefreshDelete(boolean isDelete) {
        if (isDelete) {
            adapter.setShowSelectBtn(true);
            binding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            adapter.setShowSelectBtn(false);
            binding.tvDelete.setVisibility(View.GONE);
        }
    }
}
