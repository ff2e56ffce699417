/*
 * Shows one nav id's paged list of guidance items, with a pending tab and a done tab, and on the
 * done tab a distinct toggle. initView creates the adapter, and initListener, the bus handlers and
 * loadDataIfNoData all use it, so they rely on initView having run first. Pull-to-refresh and
 * adapter load-more both call the view model's getCoachList, and results come back through
 * getCoachListLiveData. Rows leave the list when a bus event carries the id of an item that was
 * replied to or deleted. Tab and toggle changes go through loadData, which starts the refresh
 * listener.
 */
package com.brirevia.teacher.app.ui.guidance.guidance.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.bean.CoachListBean;
import com.brirevia.teacher.app.databinding.FragmentGuidanceListPageBinding;
import com.brirevia.teacher.app.ui.guidance.guidance.adapter.GuidanceListPageAdapter;
import com.brirevia.teacher.app.ui.guidance.guidance.viewmodel.GuidanceListPageViewModel;
import com.brirevia.teacher.app.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.List;

/**
 * Lint is silenced for this fragment. Instances come from newInstance, which also keeps the nav id
 * in the arguments so it survives recreation.
 */
@SuppressLint("ValidFragment")
public class GuidanceListPageFragment extends BaseFragment<FragmentGuidanceListPageBinding> {

    /**
     * Created when the field is initialised, so newInstance can set nav_id on it before the
     * fragment is attached.
     */
    GuidanceListPageViewModel viewModel = new GuidanceListPageViewModel();
    GuidanceListPageAdapter mAdapter;

    public GuidanceListPageFragment() {

    }

    /**
     * Stores nav_id both on the view model and in the arguments. A fragment rebuilt through the
     * empty constructor only gets it back through initView reading the arguments.
     */
    public static GuidanceListPageFragment newInstance(String nav_id) {
        GuidanceListPageFragment fragment = new GuidanceListPageFragment();
        fragment.viewModel.nav_id.set(nav_id);
        Bundle args = new Bundle();
        args.putString("nav_id", nav_id);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Anchors a bubble popup below the tapped option view, with its arrow pointing up, and moves
     * it 20dp (converted to px) via the relative offset. Only delete does anything here. The row
     * is not removed at once: it goes when deleteGuidanceSuccess receives the bus event after the
     * server confirms the delete.
     */
    private void showMenu(CoachListBean item,View view) {
        GuidanceListMenuDialog dialog;
        BubbleLayout layout = new BubbleLayout(getContext());
        layout.setBubbleColor(Color.parseColor("#B3F5821F"));
        layout.setLook(BubbleLayout.Look.TOP);
        layout.invalidate();

        dialog = new GuidanceListMenuDialog(getContext())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(view)
                .setRelativeOffset(-DensityUtil.dip2px(getActivity(), 20))
                .calBar(true)
                .setBubbleLayout(layout)
                .softShowUp();
        dialog.setMenuStatus(1);
        dialog.setListener(new GuidanceListMenuDialog.Listener() {
            @Override
            public void edit() {
            }

            @Override
            public void delete() {
                viewModel.delete(item.id);
            }

            @Override
            public void revokeDelete() {
            }
        });
        dialog.show();
    }



    @Override
    protected boolean registerBus() {
        return true;
    }

    /**
     * Removes only the first row whose id equals the posted id and then stops. If no row matches,
     * the list is left as it is. The handler runs on the main thread because it changes the
     * adapter.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("TAG_REPLY_GUIDANCE_SUCCESS"),
    })
    public void replyGuidanceSuccess(String id) {
        List<CoachListBean> datas = mAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).id.equals(id)) {
                mAdapter.remove(i);
                return;
            }
        }
    }

    /**
     * Same removal for a deleted guidance. The view model posts this tag once the server has
     * deleted it.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("TAG_DELETE_GUIDANCE_SUCCESS"),
    })
    public void deleteGuidanceSuccess(String id) {
        List<CoachListBean> datas = mAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).id.equals(id)) {
                mAdapter.remove(i);
                return;
            }
        }
    }
    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.fragment_guidance_list_page;
    }


    @Override
    protected void initListener() {
        super.initListener();

        // Only taps on the option area open the edit/delete menu; other child views are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.optionLayout) {
                //编辑删除菜单
                showMenu(mAdapter.getItem(i),view);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the item read locally and redraws just that row, so it shows as read
                // without a new request.
                CoachListBean item = mAdapter.getItem(position);
                item.is_read = 1;
                GuidanceDetailActivity.action(getActivity(),item.id);
                adapter.notifyItemChanged(position);
            }
        });
        // Paging is driven by the adapter's load-more below, so the refresh layout's own load-more
        // is turned off.
        binding.smartLayout.srlFresh.setEnableLoadMore(false);
        binding.smartLayout.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getCoachList(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.getCoachList(false);
            }
        }, binding.smartLayout.recyclerView);
        // Stops load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(binding.smartLayout.recyclerView);


        // On data, the first page replaces the list and later pages are appended. A null response
        // or null data calls pageFailed instead.
        viewModel.getCoachListLiveData.observe(this, listBaseBean -> {
            if (listBaseBean != null && listBaseBean.getData() != null) {
                if (viewModel.isFirstPage()) {
                    mAdapter.setNewData(listBaseBean.getData());
                } else {
                    mAdapter.addData(listBaseBean.getData());
                }
                // An empty page ends paging. For example, if page 3 returns 0 items, load-more is
                // disabled until a later result re-enables it.
                mAdapter.setEnableLoadMore(!(listBaseBean.getData().size() == 0));
            } else {
                viewModel.pageFailed();
            }
            // Both indicators are stopped on every outcome, so neither a refresh nor a load-more
            // spinner is left running.
            binding.smartLayout.srlFresh.finishRefresh();
            mAdapter.loadMoreComplete();
        });

        // Acts only when switching from another tab. It selects type 0, hides the distinct toggle
        // and reloads.
        binding.pendingText.setOnClickListener(view -> {
            if (viewModel.type.get() != 0) {
                viewModel.type.set(0);
                binding.distinctText.setVisibility(View.GONE);
                binding.pendingText.setSelected(true);
                binding.doneText.setSelected(false);
                loadData();
            }
        });
        // Switching to type 1 shows the distinct toggle, which only applies to this tab.
        binding.doneText.setOnClickListener(view -> {
            if (viewModel.type.get() != 1) {
                viewModel.type.set(1);
                binding.distinctText.setVisibility(View.VISIBLE);
                binding.pendingText.setSelected(false);
                binding.doneText.setSelected(true);
                loadData();
            }
        });

        // Flips isDistinct, which getCoachList sends as is_all "1" or "0". It then swaps the
        // checkbox icon to match and reloads from the first page.
        binding.distinctText.setOnClickListener(view -> {
            viewModel.isDistinct.set(!viewModel.isDistinct.get());
            binding.distinctText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(viewModel.isDistinct.get() ? R.drawable.icon_checkbox_s : R.drawable.icon_checkbox_u), null, null, null);
            loadData();
        });
        // Initial state every time listeners are set: pending tab selected, distinct off and
        // hidden.
        viewModel.isDistinct.set(false);
        viewModel.type.set(0);
        binding.pendingText.setSelected(true);
        binding.distinctText.setVisibility(View.GONE);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Restores nav_id from the arguments when a fragment is recreated without going through
        // newInstance.
        if (getArguments() != null) {
            viewModel.nav_id.set(getArguments().getString("nav_id"));
        }
        ((FragmentGuidanceListPageBinding) binding).smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.smartLayout.recyclerView.setAdapter(mAdapter = new GuidanceListPageAdapter());
        mAdapter.bindDefaultEmptyView(binding.smartLayout.recyclerView);
    }

    public void loadData() {
        // Starts the refresh animation, which calls onRefresh and so requests the first page.
        binding.smartLayout.srlFresh.autoRefresh();
    }

    /**
     * Waits 200 ms, then reloads only if the adapter exists and holds no rows. The null check
     * covers calls made before initView has created the adapter.
     */
    public void loadDataIfNoData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    List<CoachListBean> datas = mAdapter.getData();
                    if (datas.size() == 0) {
                        loadData();
                    }
                }
            }
        }, 200);
    }
}
