package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppMultipleSelectQuickAdapter;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.databinding.FragmentMmMineVideoListPageBinding;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMinePageFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.Common;

import java.util.List;

/**
 * A book page of the mine screen (my shelf, my reading history): a paged list that shares the
 * mine video page's layout (a list and the select-all and delete bar). While editing, the bottom
 * bar removes the selected books; the mine page then leaves editing and the list reloads.
 */
public abstract class MMMineBookListPageFragment<A extends AppMultipleSelectQuickAdapter<MMBookModel>, V extends BaseViewModel>
        extends BaseFragment<FragmentMmMineVideoListPageBinding> {

    int superTabIndex;
    MultimediaMinePageFragment multimediaMinePageFragment;
    A adapter;
    V viewModel;

    /**
     * fragment is the mine page holding this tab (it shows the count in the tab's title), and
     * superTabIndex the tab's index there. The index is also kept in the arguments bundle, and a
     * recreated instance takes the mine page from its parent fragment.
     */
    static <P extends MMMineBookListPageFragment<?, ?>> P attach(P page, MultimediaMinePageFragment fragment, int superTabIndex) {
        page.superTabIndex = superTabIndex;
        page.multimediaMinePageFragment = fragment;
        Bundle args = new Bundle();
        args.putInt("superTabIndex", superTabIndex);
        page.setArguments(args);
        return page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            superTabIndex = getArguments().getInt("superTabIndex", superTabIndex);
        }
        if (multimediaMinePageFragment == null && getParentFragment() instanceof MultimediaMinePageFragment) {
            multimediaMinePageFragment = (MultimediaMinePageFragment) getParentFragment();
        }
    }

    /** Asks for the first page (refresh) or the next one. */
    abstract void load(boolean refresh);

    /** Removes the selected books. */
    abstract void removeSelected();

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_mine_video_list_page;
    }

    /** Shows the adapter in the given layout and asks for the first page. */
    void initList(RecyclerView.LayoutManager layout) {
        binding.smartLayout.recyclerView.setLayoutManager(layout);
        binding.smartLayout.recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) binding.smartLayout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.bindDefaultEmptyView(binding.smartLayout.recyclerView);
        binding.smartLayout.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(true);
            }
        });
        load(true);
    }

    /**
     * The select-all and delete bar (with nothing selected, noneSelected is shown and no request
     * sent), and the answers of the list and of the removal.
     */
    void initEditing(String noneSelected, DataReduceLiveData<BaseBean<List<MMBookModel>>> list, DataReduceLiveData<BaseBean> removed) {
        binding.selectAllText.setOnClickListener(v -> {
            if (adapter.isSelectAll()) {
                adapter.clearAll();
            } else {
                adapter.selectAll();
            }
            showSelectAll();
            adapter.notifyDataSetChanged();
        });
        binding.deleteBtn.setOnClickListener(v -> {
            if (adapter.getSelectedList().size() <= 0) {
                Common.showToast(noneSelected);
                return;
            }
            showLoading();
            removeSelected();
        });
        list.observe(this, this::updateUI);
        removed.observe(this, bean -> {
            hideLoading();
            if (bean != null && bean.isSuccess()) {
                leaveEditing();
                load(true);
                Common.showToast("删除成功");
            } else {
                Common.showToast("删除失败");
            }
        });
    }

    /** Selects or unselects a row. */
    void toggle(int position) {
        adapter.toggleSelectPosition(position);
        showSelectAll();
    }

    private void updateUI(BaseBean<List<MMBookModel>> bean) {
        binding.smartLayout.srlFresh.finishRefresh();
        binding.smartLayout.srlFresh.finishLoadMore();
        if (bean == null || !bean.isSuccess() || bean.getData() == null) {
            viewModel.pageFailed();
            return;
        }
        if (viewModel.isFirstPage()) {
            adapter.setNewData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
        binding.smartLayout.srlFresh.setNoMoreData(bean.getData().size() == 0);
        if (multimediaMinePageFragment != null) {
            multimediaMinePageFragment.updateRecordNumber(superTabIndex, adapter.getItemCount());
        }
    }

    private void showSelectAll() {
        binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                adapter.isSelectAll() ? R.drawable.check : R.drawable.uncheck), null, null, null);
    }

    private void leaveEditing() {
        if (multimediaMinePageFragment != null) {
            multimediaMinePageFragment.changeMode(false);
        } else {
            changeMode(false);
        }
    }

    /**
     * Switches between reading and editing (select and delete); the selection starts empty.
     */
    public void changeMode(boolean isEditMode) {
        adapter.clearAll();
        adapter.setEditing(isEditMode);
        adapter.notifyDataSetChanged();
        showSelectAll();
        binding.deleteLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    }
}
