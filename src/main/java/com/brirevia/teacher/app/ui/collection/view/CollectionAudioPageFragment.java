/*
 * Shows the user's collected audio items as a paged list with pull-to-refresh and load-more. A
 * refresh or loadData asks the view model for the first page, and load-more asks for the next one.
 * Results arrive through liveData, where the observer replaces the list for the first page and
 * appends for later pages. Tapping a row starts playback of that single item and opens the player
 * controller screen.
 */
package com.brirevia.teacher.app.ui.collection.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseFragment;
import com.brirevia.teacher.app.databinding.LayoutCommonSmartRecyclerviewBinding;
import com.brirevia.teacher.app.ui.audio.model.AXCollectionAudioModel;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerControllerActivity;
import com.brirevia.teacher.app.ui.collection.adapter.CollectionAudioAdapter;
import com.brirevia.teacher.app.ui.collection.viewmodel.CollectionAudioPageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CollectionAudioPageFragment extends BaseFragment<LayoutCommonSmartRecyclerviewBinding> {

    CollectionAudioAdapter collectionAudioAdapter;
    CollectionAudioPageViewModel viewModel = new CollectionAudioPageViewModel();

    @Override
    public int getLayoutRes() {
        return R.layout.layout_common_smart_recyclerview;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Bound to this fragment's lifecycle. The callback uses the adapter created in initView.
        viewModel.liveData.observe(this, it -> {
            if (it != null && it.isSuccess()) {
                if (viewModel.isFirstPage()) {
                    collectionAudioAdapter.setNewData(it.getData());
                } else {
                    collectionAudioAdapter.addData(it.getData());
                }
                // A non-empty page keeps load-more on and an empty one turns it off. For example,
                // 0 returned items end paging.
                collectionAudioAdapter.setEnableLoadMore(it.getData().size() != 0);
            } else {
                // On a null or failed result the list is left alone and the view model is told the
                // page failed.
                viewModel.pageFailed();
            }
            // Both the refresh and the load-more indicators are finished on every outcome, so
            // neither spinner stays visible.
            binding.srlFresh.finishRefresh();
            collectionAudioAdapter.loadMoreComplete();
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(collectionAudioAdapter = new CollectionAudioAdapter());
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getCollectList(true);
            }
        });
        collectionAudioAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                viewModel.getCollectList(false);
            }
        }, binding.recyclerView);
        // Keeps load-more from triggering while the list is shorter than the visible area.
        collectionAudioAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView);
        collectionAudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from this adapter directly, not from the adapter passed
                // in; here they are the same object.
                AXCollectionAudioModel item = collectionAudioAdapter.getItem(position);

                // The player service receives a list built from this one item only, so playback
                // covers just the tapped track. The controller screen is then opened without a
                // context argument.
                AudioPlayerService.start(getActivity(), AXCollectionAudioModel.toMusicList(item));
                AudioPlayerControllerActivity.action();
            }
        });
    }

    /**
     * Called by the hosting activity whenever this page becomes current, and always reloads from
     * the first page.
     */
    public void loadData() {
        viewModel.getCollectList(true);
    }

}
