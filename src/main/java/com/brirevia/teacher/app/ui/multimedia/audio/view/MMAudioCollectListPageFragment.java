/*
 * Shows the user's collected audio tracks in a pull-to-refresh list, plays a tapped track through
 * AudioPlayerService, and offers an edit mode with single and multi-select deletion. Data arrives
 * through the view model's getMMAudioCollectListLiveData. Deletions go out through
 * removeCollectAudio, and a successful one triggers a first-page reload. Each list update reports
 * the item count to the parent MultimediaMinePageFragment under superTabIndex. Player events and
 * TAG_MM_CHANGE_COLLECT bus events redraw the rows so play state and collected flags stay current,
 * and initListener relies on the adapter and view model that initView creates.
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
import com.brirevia.teacher.app.databinding.FragmentMmAudioCollectListPageBinding;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerChangeMusicListener;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.permission.FloatWindowPermissionCheck;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.multimedia.audio.adapter.MMAudioCollectListAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.brirevia.teacher.app.ui.multimedia.audio.viewmodel.MMAudioCollectListPageViewModel;
import com.brirevia.teacher.app.ui.multimedia.main.view.MultimediaMinePageFragment;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprite.app.common.ui.Common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMAudioCollectListPageFragment extends BaseFragment<FragmentMmAudioCollectListPageBinding> {
    MMAudioCollectListPageViewModel viewModel;
    MMAudioCollectListAdapter audioCollectListItemAdapter;
    /**
     * Position of this page among the parent's tabs; it is passed back with every count update.
     */
    int superTabIndex;
    /**
     * Kept so onDestroyView removes the same listener instance that onCreateView added.
     */
    OnPlayerChangeMusicListener onPlayerChangeMusicListener;
    /**
     * Receives count updates and edit-mode changes; set by newInstance or, after recreation, taken
     * from the parent fragment in onCreateView.
     */
    MultimediaMinePageFragment multimediaMinePageFragment;

    /**
     * Both values live in fields. The index is also kept in the arguments bundle, and a recreated
     * instance takes the parent from its parent fragment.
     */
    public static MMAudioCollectListPageFragment newInstance(MultimediaMinePageFragment multimediaMinePageFragment, int superTabIndex) {
        MMAudioCollectListPageFragment fragment = new MMAudioCollectListPageFragment();
        fragment.superTabIndex = superTabIndex;
        fragment.multimediaMinePageFragment = multimediaMinePageFragment;
        Bundle args = new Bundle();
        // Stored under the key that onCreateView reads back, so the index survives fragment
        // recreation.
        args.putInt("superTabIndex", superTabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent.
            superTabIndex = getArguments().getInt("superTabIndex", superTabIndex);
        }
        if (multimediaMinePageFragment == null && getParentFragment() instanceof MultimediaMinePageFragment) {
            multimediaMinePageFragment = (MultimediaMinePageFragment) getParentFragment();
        }
        // A player change or pause only redraws the list, so each row's play state matches the
        // player. The listener is registered before the view is built and removed in
        // onDestroyView.
        AudioPlayer.get().addOnPlayEventListener(onPlayerChangeMusicListener = new OnPlayerChangeMusicListener() {
            @Override
            public void onChange(Music music) {
                audioCollectListItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayerPause() {
                audioCollectListItemAdapter.notifyDataSetChanged();
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the player from calling into an adapter whose view is gone.
        AudioPlayer.get().removeOnPlayEventListener(onPlayerChangeMusicListener);
        super.onDestroyView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mm_audio_collect_list_page;
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    /**
     * Receives comma-separated ids in audio_id and a collect flag in c_type. For audio_id "12,15"
     * and c_type "0", rows 12 and 15 become uncollected; c_type "1" marks them collected.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("TAG_MM_CHANGE_COLLECT")})
    public void changeCollect(HashMap<String, String> input) {
        String collectIds = input.get("audio_id");
        String type = input.get("c_type");
        Map<String, String> collectMap = new HashMap<>();
        // A missing audio_id leaves the map empty, so no row changes but the list still redraws.
        if (collectIds !=null) {
            for (String id: collectIds.split(",")) {
                collectMap.put(id, type);
            }
        }

        List<MMAudioModel> list = audioCollectListItemAdapter.getData();
        for (MMAudioModel audioModel:
                list) {
            // Each id maps to the type value, so a null c_type also leaves every row unchanged.
            if (collectMap.get(audioModel.getMusicId()) != null) {
                audioModel.setCollected("1".equals(type));
            }
        }
        audioCollectListItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MMAudioCollectListPageViewModel.class);
        binding.smartLayout.recyclerView.setAdapter(audioCollectListItemAdapter = new MMAudioCollectListAdapter());
        binding.smartLayout.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) binding.smartLayout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Only pull-to-refresh is enabled and load-more stays off, so the list is fetched with the
        // same getMMAudioCollectList(true) call that loadData uses.
        binding.smartLayout.srlFresh.setEnableRefresh(true);
        binding.smartLayout.srlFresh.setEnableLoadMore(false);
        binding.smartLayout.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMAudioCollectList(true);
            }
        });
        loadData();
    }

    public void loadData() {
        // Fetches only when the adapter exists and is empty, so calling loadData again does not
        // reload a list that already has rows.
        if (audioCollectListItemAdapter != null && audioCollectListItemAdapter.getItemCount() == 0) {
            viewModel.getMMAudioCollectList(true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        audioCollectListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playAudio(position);
            }
        });
        audioCollectListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before any removal so the id still belongs to the tapped row.
                Music audio = audioCollectListItemAdapter.getItem(position);

                if (view.getId() == R.id.deleteLayout) {

                    // Removes the row locally first, then asks the server to drop the same id, and
                    // reports the new count to the parent.
                    audioCollectListItemAdapter.remove(position);
                    viewModel.removeCollectAudio(audio.getMusicId());
                    // 刷新数量
                    multimediaMinePageFragment.updateRecordNumber(superTabIndex, audioCollectListItemAdapter.getItemCount());
                } else if (view.getId() == R.id.checkImage) {
                    audioCollectListItemAdapter.getItem(position);
                    // After the toggle, the select-all icon shows a check only when every row is
                    // selected.
                    audioCollectListItemAdapter.toggleSelectPosition(position);

                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(audioCollectListItemAdapter.isSelectAll()? R.drawable.check: R.drawable.uncheck),null,null,null);
                }
            }
        });

        // Clearing this owner's earlier observers first keeps a repeated initListener call from
        // adding a second observer.
        viewModel.getMMAudioCollectListLiveData.removeObservers(this);
        viewModel.getMMAudioCollectListLiveData.observe(this, bean -> {
            // Both spinners stop on every result, failures included.
            binding.smartLayout.srlFresh.finishRefresh();
            binding.smartLayout.srlFresh.finishLoadMore();

            if (bean != null && bean.isSuccess()) {
                // The first page replaces the rows; later pages are appended.
                if (viewModel.isFirstPage()) {
                    audioCollectListItemAdapter.setNewData(bean.getData());
                } else {
                    audioCollectListItemAdapter.addData(bean.getData());
                }
                // An empty page marks the end of the data.
                binding.smartLayout.srlFresh.setNoMoreData(bean.getData().size() == 0);
                // 刷新数量
                multimediaMinePageFragment.updateRecordNumber(superTabIndex, audioCollectListItemAdapter.getItemCount());
            }
        });

        viewModel.removeCollectAudioLiveData.removeObservers(this);
        viewModel.removeCollectAudioLiveData.observe(this, bean -> {
            // Paired with the showLoading call in the delete button.
            hideLoading();

            String msg;
            if (bean.isSuccess()) {
                // On success the parent is asked to changeMode(false) and the first page reloads,
                // so after either delete path the list matches the server.
                multimediaMinePageFragment.changeMode(false);
                viewModel.getMMAudioCollectList(true);
                msg = "删除成功";
            } else {
                msg = "删除失败";
            }
            Common.showToast(msg);
        });

        binding.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between all and none, sets the matching icon, then redraws so every
                // checkbox updates.
                if (audioCollectListItemAdapter.isSelectAll()) {
                    audioCollectListItemAdapter.clearAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.uncheck),null,null,null);
                } else {
                    audioCollectListItemAdapter.selectAll();
                    binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.check),null,null,null);
                }
                audioCollectListItemAdapter.notifyDataSetChanged();
            }
        });

        binding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses a bulk delete when nothing is selected and shows a toast instead of
                // sending a request.
                if (audioCollectListItemAdapter.getSelectedList().size() <= 0) {
                    Common.showToast("请选中需要删除音频");
                    return;
                }
                showLoading();
                viewModel.removeCollectAudio(audioCollectListItemAdapter.getSelectedIds());
            }
        });
    }

    private void playAudio(int position) {
        // Plays only after the floating-window permission check passes; the whole list goes to the
        // service, with the tapped index as the starting track.
        if (FloatWindowPermissionCheck.checkPermission(getActivity())) {
            List<MMAudioModel> list = audioCollectListItemAdapter.getData();
            if (list != null && list.size() > 0) {
                AudioPlayerService.start(getActivity(), list, position);
            } else {
                showToast("播放失败");
            }
        }
    }

    /**
     * Entering or leaving edit mode always clears the selection and resets the select-all icon,
     * and the delete bar shows only while editing.
     */
    public void changeMode(boolean flag) {
        audioCollectListItemAdapter.clearAll();
        audioCollectListItemAdapter.setEditing(flag);
        binding.selectAllText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.uncheck),null,null,null);
        audioCollectListItemAdapter.notifyDataSetChanged();

        binding.deleteLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
