/*
 * Shows one of the user's video lists, collected videos when superTabIndex is 0 and play history
 * otherwise, with pull-to-refresh, load-more and an edit mode for batch deletion. Requests go to
 * the view model, and both list LiveData feed updateUI, which replaces or appends rows and reports
 * the row count to the parent MultimediaMinePageFragment. A successful delete calls the parent's
 * changeMode(false) and reloads the list as a refresh would. initListener uses the adapter and
 * view model created in initView, so initView has to run first.
 */
package com.brirevia.teacher.app.ui.multimedia.video.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMmMineVideoListPageBinding;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMinePageFragment;
import com.brirevia.teacher.app.ui.multimedia.video.adapter.MMMineVideoListPageAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMMineVideoModel;
import com.brirevia.teacher.app.ui.multimedia.video.viewmodel.MMMineVideoListPageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.Common;

import java.util.List;

public class MMMineVideoListPageFragment extends BaseFragment<FragmentMmMineVideoListPageBinding> {

    /**
     * 0 selects the collected list and any other value the play history; initView restores it from
     * the arguments.
     */
    int superTabIndex;
    /**
     * Set by newInstance, or taken from getParentFragment in initView after recreation. It is used
     * for row counts and for leaving edit mode.
     */
    MultimediaMinePageFragment multimediaMinePageFragment;
    MMMineVideoListPageAdapter mmMineVideoListPageAdapter;

    MMMineVideoListPageViewModel viewModel;

    private static final String ARG_SUPER_TAB_INDEX = "superTabIndex";

    private boolean isCollect() {
        return superTabIndex == 0;
    }

    /**
     * superTabIndex is also kept in the argument Bundle so it survives recreation. It is read in
     * initView, so it must be set before the fragment is attached.
     */
    public static MMMineVideoListPageFragment newInstance(MultimediaMinePageFragment fragment, int superTabIndex) {
        MMMineVideoListPageFragment mineMultimediaPageFragment = new MMMineVideoListPageFragment();
        mineMultimediaPageFragment.superTabIndex = superTabIndex;
        Bundle args = new Bundle();
        args.putInt(ARG_SUPER_TAB_INDEX, superTabIndex);
        mineMultimediaPageFragment.setArguments(args);
        mineMultimediaPageFragment.multimediaMinePageFragment = fragment;
        return mineMultimediaPageFragment;
    }


    private void updateUI(BaseBean<List<MMMineVideoModel>> baseBean) {
        // Both indicators are stopped before the result is checked, so a failed request also ends
        // the spinner.
        binding.smartLayout.srlFresh.finishRefresh();
        binding.smartLayout.srlFresh.finishLoadMore();
        if (baseBean != null && baseBean.isSuccess()) {
            // The view model's isFirstPage decides whether this page replaces the list or is
            // appended to it.
            if (viewModel.isFirstPage()) {
                mmMineVideoListPageAdapter.setNewData(baseBean.getData());
            } else {
                mmMineVideoListPageAdapter.addData(baseBean.getData());
            }

            // 播放记录一页查完，收藏列表无数据时不再加载更多
            binding.smartLayout.srlFresh.setNoMoreData(!isCollect() || baseBean.getData().size() == 0);
            // Passes the adapter's total count rather than this page's size, so the parent's
            // number matches all loaded rows.
            multimediaMinePageFragment.updateRecordNumber(superTabIndex, mmMineVideoListPageAdapter.getItemCount());
        } else {
            // On a null or failed result the list is left as it was, and the view model is told
            // through pageFailed.
            viewModel.pageFailed();
        }
    }

    public void changeMode(boolean isEditMode) {
        // Selection is cleared on every switch, and the full rebind lets every row redraw for the
        // new mode. The delete bar is visible only while editing.
        mmMineVideoListPageAdapter.clearAll();
        mmMineVideoListPageAdapter.setEditing(isEditMode);
        mmMineVideoListPageAdapter.notifyDataSetChanged();
        binding.deleteLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_mine_video_list_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The Bundle value wins; the field set by newInstance is used only as the default when
            // the key is absent.
            superTabIndex = getArguments().getInt(ARG_SUPER_TAB_INDEX, superTabIndex);
        }
        // Runs only when newInstance did not supply the parent, as after the system recreates the
        // fragment.
        if (multimediaMinePageFragment == null && getParentFragment() instanceof MultimediaMinePageFragment) {
            multimediaMinePageFragment = (MultimediaMinePageFragment) getParentFragment();
        }
        viewModel = new MMMineVideoListPageViewModel();
        // The adapter is created here and kept in a field, since loadData and every listener use
        // it.
        binding.smartLayout.recyclerView.setAdapter(mmMineVideoListPageAdapter = new MMMineVideoListPageAdapter());
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) binding.smartLayout.recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);

        binding.smartLayout.srlFresh.setEnableRefresh(true);
        binding.smartLayout.srlFresh.setEnableLoadMore(true);
        // The collect tab starts with load-more marked finished and the history tab starts with it
        // open; each successful updateUI sets this again.
        binding.smartLayout.srlFresh.setNoMoreData(superTabIndex == 0);

        // Refresh asks for the tab's list with true and load-more with false. Results come back
        // through the LiveData observed in initListener.
        binding.smartLayout.srlFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isCollect()) {
                    viewModel.getMMVideoCollectList(false);
                } else {
                    viewModel.getMMVideoPlayRecordList(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isCollect()) {
                    viewModel.getMMVideoCollectList(true);
                } else {
                    viewModel.getMMVideoPlayRecordList(true);
                }
            }
        });
        loadData();
    }

    public void loadData() {
        // Fetches only when the adapter exists and is empty, so it does nothing before initView
        // and does not refetch a list that already has rows.
        if (mmMineVideoListPageAdapter != null && mmMineVideoListPageAdapter.getItemCount() == 0) {
            if (isCollect()) {
                viewModel.getMMVideoCollectList(true);
            } else {
                viewModel.getMMVideoPlayRecordList(true);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A row tap opens the detail page for that album and video by mult_id and id.
        mmMineVideoListPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MMMineVideoModel model = mmMineVideoListPageAdapter.getItem(position);
                MMVideoDetailActivity.action(getActivity(), model.mult_id, model.id);
            }
        });
        mmMineVideoListPageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the check image toggles selection. The select-all icon then shows check
                // when every row is selected.
                if (view.getId() == R.id.checkImage) {
                    mmMineVideoListPageAdapter.toggleSelectPosition(position);
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(mmMineVideoListPageAdapter.isSelectAll() ?
                            R.drawable.check : R.drawable.uncheck),null,null,null);
                }
            }
        });
        binding.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between all and none, then rebinds every row so their check states
                // match.
                if (mmMineVideoListPageAdapter.isSelectAll()) {
                    mmMineVideoListPageAdapter.clearAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.uncheck), null, null, null);
                } else {
                    mmMineVideoListPageAdapter.selectAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.check), null, null, null);
                }
                mmMineVideoListPageAdapter.notifyDataSetChanged();
            }
        });
        binding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast. Otherwise, the loading shown here is
                // hidden by the matching removal observer.
                if (mmMineVideoListPageAdapter.getSelectedList().size() <= 0) {
                    Common.showToast("请选中需要删除视频");
                    return;
                }
                showLoading();
                if (isCollect()) {
                    viewModel.removeCollect(mmMineVideoListPageAdapter.getSelectedIds());
                } else {
                    viewModel.removePlayRecord(mmMineVideoListPageAdapter.getSelectedIds());
                }
            }
        });

        // Both lists share updateUI, and observing with this fragment ties the observers to its
        // lifecycle.
        viewModel.getMMVideoPlayRecordListLiveData.observe(this, baseBean -> {
            updateUI(baseBean);
        });

        viewModel.getMMVideoCollectListLiveData.observe(this, baseBean -> {
            updateUI(baseBean);
        });
        viewModel.removeCollectLiveData.observe(this, baseBean -> {
            // On success this calls the parent's changeMode(false) and reloads the collected list
            // as a refresh does; the toast reports either outcome.
            hideLoading();
            String msg = "删除失败";
            if (baseBean.isSuccess()) {
                multimediaMinePageFragment.changeMode(false);
                viewModel.getMMVideoCollectList(true);
                msg = "删除成功";
            }
            Common.showToast(msg);
        });

        viewModel.removePlayRecordLiveData.observe(this, baseBean -> {
            // Same flow as the collect removal, reloading the play history instead.
            hideLoading();
            String msg = "删除失败";
            if (baseBean.isSuccess()) {
                multimediaMinePageFragment.changeMode(false);
                viewModel.getMMVideoPlayRecordList(true);
                msg = "删除成功";
            }
            Common.showToast(msg);
        });
    }
}
