/*
 * Shows a paged two-column staggered list of video groups for one navigation id. Above the list
 * sits a carousel header of banner videos, one item fully shown at a time, and the blurred cover
 * of the centred item fills the header background. The static action method starts the screen with
 * the nav id and title extras. initView builds the view model, list adapter and header;
 * initListener, which needs those objects, wires clicks, refresh and load-more to the view model
 * and observes its two LiveData streams. requestData and pull-to-refresh both fetch the banner
 * list and the first page, and load-more fetches the next page.
 */
package com.brirevia.teacher.app.ui.multimedia.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMmVideoMoreListBinding;
import com.brirevia.teacher.app.ui.audio.util.ImageUtils;
import com.brirevia.teacher.app.ui.multimedia.video.adapter.MMVideoMoreListAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.adapter.MMVideoMoreListHeaderCarouselAdapter;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;
import com.brirevia.teacher.app.ui.multimedia.video.viewmodel.MMVideoMoreListViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.CarouselLayoutManager;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.CarouselZoomAndCallbackPostLayoutListener;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.CenterScrollListener;
import com.sprite.app.common.ui.recyclerview.CarouselLayoutManager.DefaultChildSelectionListener;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MMVideoMoreListActivity extends BaseActivity<ActivityMmVideoMoreListBinding> {

    /**
     * Both extras are read back by the same keys: title in initBefore, and nav_id in initView,
     * where it is handed to the view model.
     */
    public static void action(Context context, String nav_id, String title) {
        Intent intent = new Intent(context, MMVideoMoreListActivity.class);
        intent.putExtra("nav_id", nav_id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * All three are created in initView, and initListener and its callbacks rely on them being set
     * by then.
     */
    MMVideoMoreListAdapter adapter;
    MMVideoMoreListViewModel viewModel;
    MMVideoMoreListHeaderCarouselAdapter carouselAdapter;
    String title;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_mm_video_more_list;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Kept in a field so initView can put it on the top bar.
        this.title = getIntent().getStringExtra("title");
    }

    /**
     * Set in initView to the inflated header; the banner observer shows or hides it.
     */
    View headerView;

    /**
     * Inflates the carousel header and wires it to a new carouselAdapter, which is assigned to the
     * field as a side effect. It returns a root with no parent, ready for addHeaderView.
     */
    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_mm_video_more_list_header, null);
        RecyclerView recyclerView = headerView.findViewById(R.id.headRecycleView);
        ImageView coverImageView = headerView.findViewById(R.id.coverImageView);
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(LinearLayoutManager.HORIZONTAL, true);
        // Only one carousel item is laid out as fully visible at a time.
        layoutManager.setMaxVisibleItems(1);
        layoutManager.setPostLayoutListener(new CarouselZoomAndCallbackPostLayoutListener() {
            @Override
            public CarouselLayoutManager getCarouselLayoutManager() {
                return layoutManager;
            }

            @Override
            public void transformChild(View child, boolean isCenterItem) {
                super.transformChild(child, isCenterItem);
                // The centre item gets a fully transparent overlay and a visible name, while side
                // items get a half-opaque overlay and no name, which dims them. The keyword label
                // stays hidden for every item.
                child.findViewById(R.id.coverView).setAlpha(isCenterItem ? 0f : 0.5f);
                child.findViewById(R.id.nameText).setVisibility(isCenterItem ? View.VISIBLE : View.INVISIBLE);
                child.findViewById(R.id.keywordText).setVisibility(View.GONE);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(carouselAdapter = new MMVideoMoreListHeaderCarouselAdapter());
        recyclerView.addOnScrollListener(new CenterScrollListener());
        recyclerView.setHasFixedSize(true);
        // Only clicks on the centre item open the detail screen; a child without a layout position
        // returns NO_POSITION and is ignored.
        DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v) {
                int position = recyclerView.getChildLayoutPosition(v);
                if (RecyclerView.NO_POSITION != position) {
                    MMVideoGroupModel item = carouselAdapter.getItem(position);
                    MMVideoDetailActivity.action(getActivity(), item.mult_id, item.video_id);
                }
            }
        }, recyclerView, layoutManager);

        // Each time a new item reaches the centre, its cover is loaded as a bitmap and passed to
        // showBlurCoverImage, so the header background follows the carousel.
        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(int adapterPosition) {
                if (RecyclerView.NO_POSITION != adapterPosition) {
                    MMVideoGroupModel item = carouselAdapter.getItem(adapterPosition);
                    Glide.with(getActivity()).asBitmap().load(item.cover_image).apply(RequestOptions.placeholderOf(R.drawable.image_default)).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            showBlurCoverImage(coverImageView, resource);
                        }
                    });
                }
            }
        });
        return headerView;
    }

    /**
     * Holds the blur job in flight so that a newer cover or onDestroy can cancel it.
     */
    Disposable blurImageDispose;

    private void showBlurCoverImage(ImageView coverImageView, Bitmap resource) {
        // Cancelling the previous blur stops a slower, older result from overwriting the cover of
        // the item now in the centre.
        if (blurImageDispose != null && (!blurImageDispose.isDisposed())) {
            blurImageDispose.dispose();
        }
        // ImageUtils.blur with 100 runs on the io scheduler, off the main thread. The result comes
        // back on the main thread, where the ImageView may be changed.
        blurImageDispose = Observable.just(resource).map((Function<Bitmap, Bitmap>) source -> ImageUtils.blur(resource, 100))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        coverImageView.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    protected void initListener() {
        // Uses adapter, viewModel and carouselAdapter from initView, so this must run after
        // initView.
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MMVideoGroupModel item = MMVideoMoreListActivity.this.adapter.getItem(position);
                MMVideoDetailActivity.action(getActivity(), item.mult_id, item.video_id);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                viewModel.getMMVideoMoreList(false);
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                //获取banner
                viewModel.getMMVideoMoreBannerList();
                viewModel.getMMVideoMoreList(true);
            }
        });
        viewModel.getMMVideoMoreListLiveData.observe(this, beanBaseBean -> {
            // Both indicators stop on every result, success or failure, because this one stream
            // answers both refresh and load-more.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            if (beanBaseBean != null && beanBaseBean.getData() != null) {
                // A first-page result replaces the list, and later pages are appended.
                if (viewModel.isFirstPage()) {
                    adapter.setNewData(beanBaseBean.getData());
                } else {
                    adapter.addData(beanBaseBean.getData());
                }
                // An empty page marks the end: a page of 0 items turns load-more off, while a page
                // of 10 keeps it on.
                binding.refreshLayout.setNoMoreData(beanBaseBean.getData().size() == 0);
            } else {
                // A null response or null data goes to the view model's pageFailed and leaves the
                // list as it was.
                viewModel.pageFailed();
            }
        });


        viewModel.getMMVideoMoreBannerListLiveData.observe(this, beanBaseBean -> {
            if (beanBaseBean != null && beanBaseBean.getData() != null) {
                carouselAdapter.setNewData(beanBaseBean.getData());
                // With an empty banner list the whole header becomes GONE, so the grid starts at
                // the top.
                headerView.setVisibility(carouselAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MMVideoMoreListViewModel.class);
        // The nav id passed to action selects which videos the view model requests.
        viewModel.nav_id.set(getIntent().getStringExtra("nav_id"));

        binding.topBar.setCenterText(title);
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter = new MMVideoMoreListAdapter());
        adapter.bindDefaultEmptyView(binding.recyclerView);

        // The header is added before the decoration is built, so the header count passed to
        // ItemDecor (1 here) already includes it.
        adapter.addHeaderView(headerView = getHeaderView());
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.staggeredDefaultSpan2(getActivity(), 20, adapter.getHeaderLayoutCount()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending blur so its main-thread callback cannot set a bitmap on the view after
        // the screen is destroyed.
        if (blurImageDispose != null && (!blurImageDispose.isDisposed())) {
            blurImageDispose.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The first load asks for the banners and the first page, the same pair a pull-to-refresh
        // requests.
        viewModel.getMMVideoMoreBannerList();
        viewModel.getMMVideoMoreList(true);
    }
}
