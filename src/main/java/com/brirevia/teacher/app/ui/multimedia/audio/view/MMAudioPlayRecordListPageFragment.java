/*
 * Lists the user's audio play records on one tab inside MultimediaMinePageFragment. Tapping a row
 * plays the whole list from that position. Row buttons delete a single record, toggle its collect
 * state, or check the row in edit mode, and the select-all text and delete button handle batch
 * removal. Every list load and every single delete reports the new item count to the parent
 * through updateRecordNumber(superTabIndex, count), so the parent reference must be set before
 * data arrives. Collect changes are posted on RxBus under TAG_MM_CHANGE_COLLECT and also received
 * by changeCollect, which updates matching rows. An AudioPlayer listener, added in onCreateView
 * and removed in onDestroyView, redraws rows when the track changes or playback pauses.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.FragmentMmAudioPlayRecordListPageBinding;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerChangeMusicListener;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.permission.FloatWindowPermissionCheck;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.multimedia.audio.adapter.MMAudioPlayRecordListAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.brirevia.teacher.app.ui.multimedia.audio.viewmodel.MMAudioPlayRecordListPageViewModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMinePageFragment;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.Common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMAudioPlayRecordListPageFragment extends BaseFragment<FragmentMmAudioPlayRecordListPageBinding> {
    MMAudioPlayRecordListPageViewModel viewModel;
    MMAudioPlayRecordListAdapter audioPlayRecordListItemAdapter;
    /**
     * The same instance must be kept so onDestroyView can remove exactly the listener that was
     * added.
     */
    OnPlayerChangeMusicListener onPlayerChangeMusicListener;


    int superTabIndex;
    MultimediaMinePageFragment multimediaMinePageFragment;


    /**
     * superTabIndex tells the parent which tab's count to update in updateRecordNumber. The index is
     * also kept in the arguments bundle, and a recreated instance takes the parent from its parent
     * fragment.
     */
    public static MMAudioPlayRecordListPageFragment newInstance( MultimediaMinePageFragment multimediaMinePageFragment, int index) {
        MMAudioPlayRecordListPageFragment fragment = new MMAudioPlayRecordListPageFragment();
        fragment.superTabIndex = index;
        fragment.multimediaMinePageFragment = multimediaMinePageFragment;
        Bundle args = new Bundle();
        args.putInt("superTabIndex", index);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_audio_play_record_list_page;
    }

    @Override
    protected void initListener() {
        super.initListener();

        audioPlayRecordListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playAudio(position);
            }
        });

        audioPlayRecordListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before any removal so its music id is still available
                // afterwards.
                Music item = audioPlayRecordListItemAdapter.getItem(position);
                if (view.getId() == R.id.deleteLayout) {
                    // A single delete removes the row locally at once, then sends the server
                    // request, and then reports the reduced count to the parent.
                    audioPlayRecordListItemAdapter.remove(position);
                    viewModel.removePlayRecord(item.getMusicId());
                    multimediaMinePageFragment.updateRecordNumber(superTabIndex, audioPlayRecordListItemAdapter.getItemCount());
                } else if (view.getId() == R.id.collectLayout) {
                    // map holds audio_id and c_type
                    HashMap<String, String> result = viewModel.collectAudio(item);
                    RxBus.get().post("TAG_MM_CHANGE_COLLECT", result);
                    // The local flag is flipped and only this row is redrawn; the toast reports
                    // the new state.
                    item.setCollected(!item.isCollected());
                    audioPlayRecordListItemAdapter.notifyItemChanged(position);
                    Common.showToast(item.isCollected() ? "收藏成功" : "取消收藏");
                } else if (view.getId() == R.id.checkImage) {
                    audioPlayRecordListItemAdapter.getItem(position);
                    // After the toggle, the select-all icon is set from whether every row is now
                    // selected.
                    audioPlayRecordListItemAdapter.toggleSelectPosition(position);
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(audioPlayRecordListItemAdapter.isSelectAll() ? R.drawable.check: R.drawable.uncheck), null,null, null);
                }
            }
        });

        // Existing observers are removed first so a repeated initListener call on the same owner
        // does not register a second, duplicate observer.
        viewModel.getPlayRecordListLiveData.removeObservers(this);
        viewModel.getPlayRecordListLiveData.observe(this, result -> {
            binding.smartLayout.srlFresh.finishRefresh();
            binding.smartLayout.srlFresh.finishLoadMore();
            if (result != null && result.isSuccess()) {
                // Load-more is disabled in initView, so in practice this path is reached after a
                // first-page request.
                if (viewModel.isFirstPage()) {
                    audioPlayRecordListItemAdapter.setNewData(result.getData());
                } else {
                    audioPlayRecordListItemAdapter.addData(result.getData());
                }
                binding.smartLayout.srlFresh.setNoMoreData(result.getData().size() == 0);

                // The count is reported after every successful load, so the parent's tab number
                // follows the list.
                multimediaMinePageFragment.updateRecordNumber(superTabIndex, audioPlayRecordListItemAdapter.getItemCount());
            }
        });

        viewModel.removePlayRecordLiveData.removeObservers(this);
        viewModel.removePlayRecordLiveData.observe(this, result -> {
            // This closes the loading indicator opened by the delete button.
            hideLoading();

            if (result.isSuccess()) {
                // 取消编辑状态
                multimediaMinePageFragment.changeMode(false);

                viewModel.getPlayRecordList(true);

            } else {
                Common.showToast("操作失败");
                viewModel.getPlayRecordList(true);
            }
        });


        binding.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPlayRecordListItemAdapter.isSelectAll()) {
                    audioPlayRecordListItemAdapter.clearAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.uncheck), null,null, null);
                } else {
                    audioPlayRecordListItemAdapter.selectAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.check), null,null, null);
                }

                // A full redraw is needed because every row's checkbox may have changed.
                audioPlayRecordListItemAdapter.notifyDataSetChanged();
            }
        });

        binding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty selection only shows a toast and returns, without opening the loading
                // indicator or sending a request.
                if (audioPlayRecordListItemAdapter.getSelectedList().size() <= 0) {
                    Common.showToast("请选中需要删除音频");
                    return;
                }

                MMAudioPlayRecordListPageFragment.this.showLoading();

                viewModel.removePlayRecord(audioPlayRecordListItemAdapter.getSelectedIds());
            }
        });
    }

    private void playAudio(int position) {
        // Playback starts only if the float-window permission check passes. The whole record list
        // is handed over with the tapped index, so the queue is the full list, starting at that
        // row.
        if (FloatWindowPermissionCheck.checkPermission(getActivity())) {

            List<MMAudioModel> data = audioPlayRecordListItemAdapter.getData();

            if (data != null && data.size() > 0) {
                AudioPlayerService.start(getActivity(), data, position);
            } else {
                showToast("播放失败");
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MMAudioPlayRecordListPageViewModel.class);
        binding.smartLayout.recyclerView.setAdapter(audioPlayRecordListItemAdapter = new MMAudioPlayRecordListAdapter());
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) binding.smartLayout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.smartLayout.srlFresh.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, so the list is always loaded as page one.
        binding.smartLayout.srlFresh.setEnableLoadMore(false);
        binding.smartLayout.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getPlayRecordList(true);
            }
        });

        loadData();
    }

    public void loadData() {
        // A request is sent only when the adapter exists and holds no items, so repeated calls do
        // not refetch a list that is already filled.
        if (audioPlayRecordListItemAdapter != null && audioPlayRecordListItemAdapter.getItemCount() == 0) {
            viewModel.getPlayRecordList(true);
        }
    }

    public void changeMode(boolean checked) {
        // Entering or leaving edit mode clears the selection and resets the select-all icon; the
        // delete bar is visible only while editing.
        audioPlayRecordListItemAdapter.clearAll();
        binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.uncheck), null,null, null);
        audioPlayRecordListItemAdapter.setEditing(checked);
        audioPlayRecordListItemAdapter.notifyDataSetChanged();

        binding.deleteLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The index is restored from the arguments when the fragment is recreated, with the
            // current field value as the default.
            superTabIndex = getArguments().getInt("superTabIndex", superTabIndex);
        }
        // The parent fragment is used only when newInstance did not set the reference.
        if (multimediaMinePageFragment == null && getParentFragment() instanceof MultimediaMinePageFragment) {
            multimediaMinePageFragment = (MultimediaMinePageFragment) getParentFragment();
        }

        AudioPlayer.get().addOnPlayEventListener(onPlayerChangeMusicListener = new OnPlayerChangeMusicListener() {
            @Override
            public void onChange(Music music) {
                // Both player events trigger a full redraw so every row can update its playing
                // state.
                audioPlayRecordListItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayerPause() {
                audioPlayRecordListItemAdapter.notifyDataSetChanged();
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        AudioPlayer.get().removeOnPlayEventListener(onPlayerChangeMusicListener);

        super.onDestroyView();
    }

    @Subscribe(tags = {@Tag("TAG_MM_CHANGE_COLLECT")}, thread = EventThread.MAIN_THREAD)
    public void changeCollect(HashMap<String, String> resultHashMap) {
        // The payload holds comma-separated ids under audio_id and a collect type under c_type.
        // For example, audio_id "12,15" with c_type "1" maps both ids to "1", so rows 12 and 15
        // become collected and other rows are untouched. A null audio_id leaves the map empty, so
        // no row changes, but the list is still redrawn.
        String audioIds = resultHashMap.get("audio_id");
        String cType = resultHashMap.get("c_type");
        Map<String, String> ids = new HashMap<>();
        if (audioIds != null) {
            String[] split = audioIds.split(",");
            for (String s : split) {
                ids.put(s, cType);
            }
        }

        for (MMAudioModel audioModel : audioPlayRecordListItemAdapter.getData()) {
            if (ids.get(audioModel.getMusicId()) != null) {
                audioModel.setCollected("1".equals(cType));
            }
        }

        audioPlayRecordListItemAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean registerBus() {
        return true;
    }
}
