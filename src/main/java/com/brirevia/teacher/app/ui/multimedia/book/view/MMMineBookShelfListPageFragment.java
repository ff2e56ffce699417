package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMmMineVideoListPageBinding;
import com.brirevia.teacher.app.ui.multimedia.book.adapter.MMMineBookShelfListPageAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookModel;
import com.brirevia.teacher.app.ui.multimedia.book.viewmodel.MMMineBookShelfListPageViewModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMinePageFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.Common;

import java.util.List;

/**
 * 我的书架 on the mine screen: the shelved books in a grid, paged. A cover opens the book (in the
 * reader when it has a read record); while editing, a cover tap selects it and the bottom bar
 * removes the selected books from the shelf. It shares the mine video page's layout (a list and
 * the select-all and delete bar).
 */
public class MMMineBookShelfListPageFragment extends BaseFragment<FragmentMmMineVideoListPageBinding> {

    int superTabIndex;
    MultimediaMinePageFragment multimediaMinePageFragment;
    MMMineBookShelfListPageAdapter adapter;
    MMMineBookShelfListPageViewModel viewModel;

    /**
     * fragment is the mine page holding this tab (it shows the count in the tab's title), and
     * superTabIndex the tab's index there.
     */
    public static MMMineBookShelfListPageFragment newInstance(MultimediaMinePageFragment fragment, int superTabIndex) {
        MMMineBookShelfListPageFragment page = new MMMineBookShelfListPageFragment();
        page.superTabIndex = superTabIndex;
        page.multimediaMinePageFragment = fragment;
        return page;
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_mine_video_list_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new MMMineBookShelfListPageViewModel();
        binding.smartLayout.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.smartLayout.recyclerView.setAdapter(adapter = new MMMineBookShelfListPageAdapter());
        ((SimpleItemAnimator) binding.smartLayout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.bindDefaultEmptyView(binding.smartLayout.recyclerView);
        binding.smartLayout.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMBookCollectList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMBookCollectList(true);
            }
        });
        viewModel.getMMBookCollectList(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() != R.id.coverImageView) {
                return;
            }
            if (adapter.isEditing()) {
                adapter.toggleSelectPosition(position);
                showSelectAll();
            } else {
                MMBookDetailActivity.action(getActivity(), adapter.getItem(position).bookId);
            }
        });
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
                Common.showToast("请选中需要删除的书");
                return;
            }
            showLoading();
            viewModel.removeCollect(adapter.getSelectedIds());
        });
        viewModel.getMMBookCollectListLiveData.observe(this, this::updateUI);
        viewModel.removeCollectLiveData.observe(this, bean -> {
            hideLoading();
            if (bean != null && bean.isSuccess()) {
                leaveEditing();
                viewModel.getMMBookCollectList(true);
                Common.showToast("删除成功");
            } else {
                Common.showToast("删除失败");
            }
        });
    }

    private void updateUI(BaseBean<List<MMBookModel>> bean) {
        binding.smartLayout.srlFresh.finishRefresh();
        binding.smartLayout.srlFresh.finishLoadMore();
        if (bean == null || !bean.isSuccess() || bean.getData() == null) {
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
