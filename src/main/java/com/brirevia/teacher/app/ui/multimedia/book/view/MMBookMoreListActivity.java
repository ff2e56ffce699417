/*
 * Shows every book in one navigation group in a three-column staggered grid, with a carousel
 * header of banner books above it. action() passes nav_id and title in the Intent. initBefore
 * reads the title, and initView puts nav_id into the view model and builds the grid and header.
 * requestData and pull-to-refresh both fetch the banner and the first page, while load-more
 * fetches further pages. The list observer replaces or appends data depending on the view model's
 * page state. Centering a carousel item shows its title and a blurred copy of its cover. Only one
 * blur subscription is kept at a time, and it is disposed in onDestroy.
 */
package com.brirevia.teacher.app.ui.multimedia.book.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMmBookMoreListBinding;
import com.brirevia.teacher.app.ui.audio.util.ImageUtils;
import com.brirevia.teacher.app.ui.multimedia.book.adapter.MMBookMoreListAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.adapter.MMBookMoreListHeaderCarouselAdapter;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.brirevia.teacher.app.ui.multimedia.book.viewmodel.MMBookMoreListViewModel;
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

public class MMBookMoreListActivity extends BaseActivity<ActivityMmBookMoreListBinding> {

    /**
     * Obtained from ViewModelFactory in initView, not created with new.
     */
    MMBookMoreListViewModel viewModel;
    MMBookMoreListAdapter adapter;

    /**
     * Read in initBefore so that it is already set when initView writes it into the top bar.
     */
    String title;

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_mm_book_more_list;
    }

    /**
     * The extra keys "nav_id" and "title" must match the ones read back in initBefore and
     * initView.
     */
    public static void action(Context context, String nav_id, String title) {
        Intent intent = new Intent(context, MMBookMoreListActivity.class);
        intent.putExtra("nav_id", nav_id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer class name is needed because the listener's adapter parameter hides
                // the adapter field.
                MMBookGroupModel groupModel = MMBookMoreListActivity.this.adapter.getItem(position);
                MMBookDetailActivity.action(getActivity(), groupModel.id);
            }
        });

        // Refresh reloads both the banner and the list, passing true. Load-more passes false. The
        // observer below then uses isFirstPage to choose between replacing and appending.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMBookMoreList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMMBookMoreBannerList();
                viewModel.getMMBookMoreList(true);
            }
        });
        viewModel.getMMBookMoreListLiveData.observe(this, mmBookGroupModelListBaseBean -> {
            // One observer answers both gestures, so both the refresh and the load-more indicators
            // are stopped.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();

            if (mmBookGroupModelListBaseBean == null || mmBookGroupModelListBaseBean.getData() == null) {
                // On a null response the view model is told the page failed, and the shown data is
                // left as it was.
                viewModel.pageFailed();
                return;
            }
            // The first page replaces the grid; any later page is appended after the items already
            // shown.
            if (viewModel.isFirstPage()) {
                adapter.setNewData(mmBookGroupModelListBaseBean.getData());
            } else {
                adapter.addData(mmBookGroupModelListBaseBean.getData());
            }

            // An empty page marks the footer as having no more data. A non-empty page turns
            // load-more back on. For example, if page 3 returns 0 items, further load-more stops
            // until a refresh brings items again.
            if(mmBookGroupModelListBaseBean.getData().size()==0){
                binding.refreshLayout.setNoMoreData(true);
            }else{
                binding.refreshLayout.setNoMoreData(false);
            }

        });

        // A null banner response leaves the carousel and the header visibility as they were.
        viewModel.getMMBookMoreBannerListLiveData.observe(this, mmBookGroupModelListBaseBean -> {
            if (mmBookGroupModelListBaseBean == null || mmBookGroupModelListBaseBean.getData() == null)
                return;

            carouselAdapter.setNewData(mmBookGroupModelListBaseBean.getData());
            // The header is shown only while the carousel has at least one item, so it is hidden
            // after an empty banner list.
            headerView.setVisibility(carouselAdapter.getItemCount()>0?View.VISIBLE:View.GONE);
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MMBookMoreListViewModel.class);
        viewModel.nav_id.set(getIntent().getStringExtra("nav_id"));
        binding.topBar.setCenterText(title);
        // Three columns, scrolling vertically.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter = new MMBookMoreListAdapter());
        adapter.bindDefaultEmptyView(binding.recyclerView);
        // The header is kept in headerView so the banner observer can show or hide it later.
        adapter.addHeaderView(headerView = getHeaderView());
        // getHeaderLayoutCount is read at this moment, so it gives 1 only because addHeaderView
        // ran on the line above. The decoration then gets that count along with the value 20.
        binding.recyclerView.addItemDecoration(ItemDecor.Companion.staggeredDefaultSpan3(getActivity(), 20, adapter.getHeaderLayoutCount()));
    }

    MMBookMoreListHeaderCarouselAdapter carouselAdapter;
    Disposable blurImageDispose;
    View headerView;

    private View getHeaderView() {
        // Inflated with no parent, because the adapter attaches it as a header.
        View view = getLayoutInflater().inflate(R.layout.item_mm_book_more_list_header, null);
        RecyclerView headRecycleView = (RecyclerView) view.findViewById(R.id.headRecycleView);
        ImageView coverImageView = (ImageView) view.findViewById(R.id.coverImageView);
        TextView nameText = (TextView) view.findViewById(R.id.nameText);

        // orientation 0: horizontal carousel
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(0, true);
        // One carousel item is visible at a time.
        layoutManager.setMaxVisibleItems(1);
        layoutManager.setPostLayoutListener(new CarouselZoomAndCallbackPostLayoutListener() {

            @Override
            public CarouselLayoutManager getCarouselLayoutManager() {
                return layoutManager;
            }

            @Override
            public void transformChild(@NonNull View child, boolean isCenter) {
                // The base zoom transform runs first, then the child's coverView overlay is
                // adjusted.
                super.transformChild(child, isCenter);
                View coverView = child.findViewById(R.id.coverView);
                // The centered item's overlay is fully transparent, and every other item's overlay
                // is drawn at half opacity.
                if (isCenter) {
                    coverView.setAlpha(0f);
                } else {
                    coverView.setAlpha(0.5f);
                }
            }
        });
        headRecycleView.setLayoutManager(layoutManager);
        headRecycleView.setAdapter(carouselAdapter = new MMBookMoreListHeaderCarouselAdapter());
        headRecycleView.addOnScrollListener(new CenterScrollListener());
        headRecycleView.setHasFixedSize(true);

        DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClicked(@NonNull final RecyclerView recyclerView, @NonNull final CarouselLayoutManager carouselLayoutManager, @NonNull final View v) {
                // The layout position can be NO_POSITION for a view that is no longer bound, so it
                // is checked before getItem.
                final int position = recyclerView.getChildLayoutPosition(v);
                if (RecyclerView.NO_POSITION != position) {
                    MMBookGroupModel model = carouselAdapter.getItem(position);
                    MMBookDetailActivity.action(MMBookMoreListActivity.this.getActivity(), model.id);
                }
            }
        }, headRecycleView, layoutManager);

        // Each time a new item settles in the center, the header's name text and blurred
        // background are updated to match it.
        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(int adapterPosition) {
                if (RecyclerView.NO_POSITION != adapterPosition) {
                    MMBookGroupModel m = carouselAdapter.getItem(adapterPosition);
                    nameText.setText(m.title);
                    // Loaded as a Bitmap, not drawn straight into a view, so that it can be
                    // blurred before it is shown.
                    Glide.with(getActivity()).asBitmap().load(m.cover_image)
                            .apply(RequestOptions.placeholderOf(R.drawable.image_default))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showBlurCoverImage(coverImageView, resource);
                                }

                                // Nothing is cleared when Glide releases this target, because
                                // coverImageView shows a separate blurred bitmap.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
            }
        });
        return view;
    }

    private void showBlurCoverImage(ImageView coverImageView, Bitmap bitmap) {
        // Any blur still running is disposed, so a slower blur for an earlier item cannot
        // overwrite the cover of the item now centered.
        if (null != blurImageDispose && !blurImageDispose.isDisposed())
            blurImageDispose.dispose();

        blurImageDispose = Observable.just(bitmap).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap bitmap) throws Exception {
                // The blur runs on the io scheduler, and the result is delivered on the main
                // thread, where the ImageView may be changed.
                return ImageUtils.blur(bitmap, 100);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        coverImageView.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Disposed so that a blur finishing after destruction does not set an image on this
        // activity's view.
        if (null != blurImageDispose && !blurImageDispose.isDisposed())
            blurImageDispose.dispose();
        super.onDestroy();
    }

    @Override
    protected void requestData() {
        // The first load fetches the same banner and first page as a pull-to-refresh.
        super.requestData();
        viewModel.getMMBookMoreBannerList();
        viewModel.getMMBookMoreList(true);
    }

}
