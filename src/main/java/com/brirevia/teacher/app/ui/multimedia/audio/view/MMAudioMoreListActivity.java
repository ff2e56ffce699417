/*
 * Shows a three-column, paginated grid of audio groups with a horizontal carousel header of banner
 * groups above it. Tapping a grid item or the centered carousel item opens
 * MMAudioGroupDetailActivity for that group. The action helper passes nav_id and title as extras.
 * initView stores nav_id on the view model and builds both adapters, and initListener then wires
 * refresh, load-more and the two LiveData observers. requestData and pull-to-refresh each fire a
 * banner request and a first-page list request, and the list observer uses viewModel.isFirstPage
 * to choose between replacing and appending. The screen is registered with MMAudioPlayerUtil from
 * onCreate until onDestroy.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMmAudioMoreListBinding;
import com.brirevia.teacher.app.ui.multimedia.audio.adapter.MMAudioMoreListAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.adapter.MMAudioMoreListHeaderCarouselAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.api.MMAudioPlayerUtil;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;
import com.brirevia.teacher.app.ui.multimedia.audio.viewmodel.MMAudioMoreListViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.CarouselLayoutManager;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.CarouselZoomAndCallbackPostLayoutListener;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.CenterScrollListener;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.DefaultChildSelectionListener;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

public class MMAudioMoreListActivity extends BaseActivity<ActivityMmAudioMoreListBinding> {
    MMAudioMoreListAdapter adapter;
    MMAudioMoreListViewModel viewModel;
    String title;
    View headerView;
    MMAudioMoreListHeaderCarouselAdapter carouselAdapter;

    /**
     * The extra keys "nav_id" and "title" must match the ones read back in initView and
     * initBefore.
     */
    public static void action(Context context,  String nav_id, String title) {
        Intent intent = new Intent(context, MMAudioMoreListActivity.class);
        intent.putExtra("nav_id", nav_id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_mm_audio_more_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();

        // The title is only kept here; initView later puts it on the top bar as the center text.
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the callback parameter
                // shadows it.
                MMAudioGroupModel item = MMAudioMoreListActivity.this.adapter.getItem(position);
                MMAudioGroupDetailActivity.action(getActivity(), item.id);
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // Passing false asks the view model for the next page rather than the first.
                viewModel.getMMAudioMoreList(false);
            }

            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // Refresh reloads both the banner and page one, so the header and the grid come
                // from the same refresh.
                viewModel.getMMAudioMoreBannerList();
                viewModel.getMMAudioMoreList(true);
            }
        });

        viewModel.getMMAudioMoreListLiveData.observe(this, bean -> {
            // Both indicators are stopped whichever gesture started the request, because a single
            // observer serves refresh and load-more alike.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            if (bean != null && bean.getData() != null) {
                if (viewModel.isFirstPage()) {
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.addData(bean.getData());
                }
                // An empty page turns on no-more-data, which stops load-more, and any non-empty
                // page turns it back off. For example, a later page of 0 items sets it to true,
                // while a refreshed first page of 9 items sets it to false.
                binding.refreshLayout.setNoMoreData(bean.getData().size() == 0);
            } else {
                // A null result or null data is reported through pageFailed, and the adapter
                // contents stay as they were.
                viewModel.pageFailed();
            }
        });

        // Head Carousel
        viewModel.getMMAudioMoreBannerListLiveData.observe(this, bean -> {
            if (bean != null && bean.getData() != null) {
                carouselAdapter.setNewData(bean.getData());
                // The header is hidden while the banner list is empty so that an empty carousel
                // takes no space; a null result leaves the visibility unchanged.
                headerView.setVisibility(carouselAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The view model and adapter must be created here before initListener attaches listeners
        // and observers to them.
        viewModel = ViewModelFactory.provide(this, MMAudioMoreListViewModel.class);
        viewModel.nav_id.set(getIntent().getStringExtra("nav_id"));


        binding.topBar.setCenterText(title);

        ItemDecor.SpaceItemDecoration itemDecoration = ItemDecor.Companion.gridDefault(this, 6);
        itemDecoration.setTopMarginDp(5);
        itemDecoration.setBottomMarginDp(20);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.addItemDecoration(itemDecoration);
        // The adapter is assigned inline, so the field is already set when the empty view and the
        // header are attached.
        binding.recyclerView.setAdapter(adapter = new MMAudioMoreListAdapter());
        adapter.bindDefaultEmptyView(binding.recyclerView);

        // The header is kept in a field so the banner observer can toggle its visibility;
        // getHeaderView also creates carouselAdapter.
        headerView = getHeaderView();
        adapter.addHeaderView(headerView);
    }


    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with unregister in onDestroy.
        MMAudioPlayerUtil.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MMAudioPlayerUtil.get().unregister(this);
    }

    private View getHeaderView() {
        // The header is inflated with no parent because addHeaderView attaches it to the list.
        View headerView = getLayoutInflater().inflate(R.layout.item_mm_audio_more_list_header, null);

        RecyclerView recyclerView = headerView.findViewById(R.id.headRecycleView);
        // 0: horizontal orientation
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(0, true);
        layoutManager.setMaxVisibleItems(1);
        layoutManager.setPostLayoutListener(new CarouselZoomAndCallbackPostLayoutListener() {
            @Override
            public CarouselLayoutManager getCarouselLayoutManager() {
                return layoutManager;
            }

            @Override
            public void transformChild(View child, boolean atCenter) {
                super.transformChild(child, atCenter);
                // 布局中心的时候变化
                if (atCenter) {
                    child.findViewById(R.id.coverView).setAlpha(0f);
                    child.findViewById(R.id.nameText).setVisibility(View.VISIBLE);
                } else {
                    child.findViewById(R.id.coverView).setAlpha(0.5f);
                    child.findViewById(R.id.nameText).setVisibility(View.INVISIBLE);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(carouselAdapter = new MMAudioMoreListHeaderCarouselAdapter());
        //协调layout滚动到中心位置， 可能会有吸附效果
        recyclerView.addOnScrollListener(new CenterScrollListener());
        recyclerView.setHasFixedSize(true);

        DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v) {
                // Only clicks on the centered item reach this callback. NO_POSITION is returned
                // for a child that is no longer laid out, and such clicks are ignored.
                final int position = recyclerView.getChildLayoutPosition(v);
                if (RecyclerView.NO_POSITION != position) {
                    MMAudioGroupModel item = carouselAdapter.getItem(position);

                    MMAudioGroupDetailActivity.action(getActivity(), item.id);
                }
            }
        }, recyclerView, layoutManager);

        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int adapterPosition) {
            }
        });

        return headerView;
    }

    @Override
    protected void requestData() {
        super.requestData();

        // The initial load fires the same two requests as pull-to-refresh.
        viewModel.getMMAudioMoreBannerList();
        viewModel.getMMAudioMoreList(true);
    }
}
