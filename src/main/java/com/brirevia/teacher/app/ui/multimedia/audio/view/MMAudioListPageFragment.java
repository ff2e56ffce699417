/*
 * Shows the audio list page: a pull-to-refresh list of sections filled from the view model, each
 * with a link to its full list. initView fetches once at start and again on every refresh, and the
 * observer in initListener stops the refresh animation and replaces the rows when data arrives.
 * loadData reruns the fetch for a new search text. A player listener held from attach to detach
 * redraws the rows when the track changes.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMmAudioListPageBinding;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerChangeMusicListener;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.multimedia.audio.adapter.MMAudioListAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioListModel;
import com.brirevia.teacher.app.ui.multimedia.audio.viewmodel.MMAudioListPageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @列表页
 */
@SuppressLint("ValidFragment")
public class MMAudioListPageFragment extends BaseFragment<FragmentMmAudioListPageBinding> {

    MMAudioListAdapter mAdapter;
    /**
     * Kept so that onDetach removes the same listener instance that onAttach added.
     */
    OnPlayerChangeMusicListener mOnPlayerChangeMusicListener;
    MMAudioListPageViewModel viewModel = new MMAudioListPageViewModel();


    public static MMAudioListPageFragment newInstance() {
        return new MMAudioListPageFragment();
    }

    /**
     * Public no-arg constructor so the framework can recreate the fragment; code should use
     * newInstance. The ValidFragment lint warning is suppressed on the class.
     */
    public MMAudioListPageFragment() {
    }

    @NonNull

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_audio_list_page;
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewModel.getMMAudioListLiveData.observe(this, mmAudioListModelBaseBean -> {
            // The refresh is finished on every reply, even a null one; rows are replaced only when
            // data is present.
            binding.smartLayout.srlFresh.finishRefresh();
            if (mmAudioListModelBaseBean != null && mmAudioListModelBaseBean.getData() != null) {
                mAdapter.setNewData(mmAudioListModelBaseBean.getData());
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.smartLayout.recyclerView.setAdapter(mAdapter = new MMAudioListAdapter(getActivity()));
        mAdapter.bindDefaultEmptyView(binding.smartLayout.recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MMAudioListModel mmAudioListModel = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.moreText:
                        // Opens the full list for that section, passing its nav id and title.
                        MMAudioMoreListActivity.action(getActivity(), mmAudioListModel.nav_id, mmAudioListModel.nav_title);
                        break;
                }
            }
        });
        // Load more is off, so the list refetches only by pull-to-refresh or a new search.
        binding.smartLayout.srlFresh.setEnableLoadMore(false);
        binding.smartLayout.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMAudioList();
            }
        });
        viewModel.getMMAudioList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attach and detach bracket the listener, so the player reaches this fragment only while
        // it is attached.
        addOnPlayerChangeMusicListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeOnPlayerChangeMusicListener();
    }

    private void addOnPlayerChangeMusicListener() {
        AudioPlayer.get().addOnPlayEventListener(mOnPlayerChangeMusicListener = new OnPlayerChangeMusicListener() {
            @Override
            public void onChange(Music music) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void removeOnPlayerChangeMusicListener() {
        AudioPlayer.get().removeOnPlayEventListener(mOnPlayerChangeMusicListener);
    }

    /**
     * 搜索数据
     * @param queryText
     */
    public void loadData(String queryText) {
        // Repeating the current query skips the fetch: calling loadData("math") twice fetches
        // once.
        if(!queryText.equals(viewModel.search.get())){//搜索结果不相等才拉取数据
            viewModel.search.set(queryText);
            viewModel.getMMAudioList();
        }
    }
}
