/*
 * Renders a mixed vertical list of book sections: each MMBookListModel's t_type picks one of four
 * registered layouts, and convert dispatches to a configTypeN method that builds a nested list
 * from the item's bookGroupModels. Type 1 is a four-column grid and type 2 a single column. Type 3
 * is a scaling cover carousel whose centered book sets a title and a blurred background. Type 4 is
 * a horizontal row inside a refresh layout with a load-more footer. Every section's moreText is
 * registered as a child click on this outer adapter, and tapping a book opens MMBookDetailActivity
 * with its id.
 */
package com.brirevia.teacher.app.ui.multimedia.book.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.ui.audio.util.ImageUtils;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookGroupModel;
import com.brirevia.teacher.app.ui.multimedia.book.model.MMBookListModel;
import com.brirevia.teacher.app.ui.multimedia.book.view.MMBookDetailActivity;
import com.brirevia.teacher.app.widget.smoothrefresh.HorizontalLoadMoreView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.sprite.app.common.ui.discretescrollview.DiscreteScrollView;
import com.sprite.app.common.ui.discretescrollview.transform.ScaleTransformer;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MMBookListAdapter extends AppQuickAdapter<MMBookListModel> {

  /**
   * Must equal the t_type values carried by MMBookListModel; convert has no branch for any other
   * value, so such an item is left unbound.
   */
  private static final int TYPE_1 = 1;
  private static final int TYPE_2 = 2;
  private static final int TYPE_3 = 3;
  private static final int TYPE_4 = 4;

  FragmentActivity activity;

  /**
   * Passes a null layout because the MultiTypeDelegate supplies one layout per registered type.
   */
  public MMBookListAdapter(FragmentActivity activity) {
    super(null);
    this.activity = activity;
    setMultiTypeDelegate(new MultiTypeDelegate<MMBookListModel>() {
      @Override
      protected int getItemType(MMBookListModel item) {
        return item.t_type;
      }
    });

    getMultiTypeDelegate()
        .registerItemType(TYPE_1, R.layout.item_mm_book_list_type1)
        .registerItemType(TYPE_2, R.layout.item_mm_book_list_type2)
        .registerItemType(TYPE_3, R.layout.item_mm_book_list_type3)
        .registerItemType(TYPE_4, R.layout.item_mm_book_list_type4);
  }

  /**
   * A new inner adapter and layout manager are set on every bind, so a recycled holder always
   * shows this item's books; bookGroupModels fills the four-column grid.
   */
  private void configType1(BaseViewHolder helper, MMBookListModel item) {
    helper.setText(R.id.titleText, item.nav_title)
        .addOnClickListener(R.id.moreText);

    MMBookListType1Adapter adapter = new MMBookListType1Adapter();

    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
    // Recycled holders keep their decorations, so adding one on every bind would stack spacing;
    // the count check adds it only once per RecyclerView.
    if(recyclerView.getItemDecorationCount() == 0) {
      recyclerView.addItemDecoration(ItemDecor.Companion.staggeredDefault(mContext, 20, 4, 0));
    }
    recyclerView.setAdapter(adapter);
    adapter.setNewData(item.bookGroupModels);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The inner adapter's items are MMBookGroupModel, so the cast holds; its id opens the
        // detail page.
        MMBookGroupModel bookGroupModel = (MMBookGroupModel) adapter.getItem(position);
        MMBookDetailActivity.action(mContext, bookGroupModel.id);
      }
    });
  }

  private void configType2(BaseViewHolder helper, MMBookListModel item) {
    helper.setText(R.id.titleText, item.nav_title)
        .addOnClickListener(R.id.moreText);

    MMBookListType2Adapter adapter = new MMBookListType2Adapter();

    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
    // Same flow as configType1, with a single column instead of four.
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
    if(recyclerView.getItemDecorationCount() == 0) {
      recyclerView.addItemDecoration(ItemDecor.Companion.staggeredDefault(mContext, 20, 1, 0));
    }
    recyclerView.setAdapter(adapter);
    adapter.setNewData(item.bookGroupModels);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MMBookGroupModel bookGroupModel = (MMBookGroupModel) adapter.getItem(position);
        MMBookDetailActivity.action(mContext, bookGroupModel.id);
      }
    });
  }

  private void configType3(BaseViewHolder helper, MMBookListModel item) {
    helper.setText(R.id.titleText, item.nav_title)
        .addOnClickListener(R.id.moreText);

    TextView bookNameText = helper.getView(R.id.bookNameText);

    MMBookListType3Adapter adapter = new MMBookListType3Adapter();
    adapter.setNewData(item.bookGroupModels);

    DiscreteScrollView scrollView = helper.getView(R.id.discreteScrollView);
    scrollView.setSlideOnFling(true);
    scrollView.setAdapter(adapter);
    // Returns the carousel to the first cover on each bind, since a recycled holder may still be
    // scrolled to another item's position.
    scrollView.scrollToPosition(0);
    scrollView.setItemTransitionTimeMillis(150);
    scrollView.setRecyclerScaleViewCenterX(UIUtil.dip2px(mContext, 98));
    // The centered cover is drawn at full size, and covers beside it shrink toward 75 percent.
    scrollView.setItemTransformer(new ScaleTransformer.Builder()
        .setMinScale(0.75f)
        .setMaxScale(1.0f)
        .build());
    if(scrollView.getItemDecorationCount() == 0) {
      scrollView.addItemDecoration(ItemDecor.Companion.gridDefault(mContext, -30));
      // When the centered cover changes, update the title, then load the cover and show it blurred
      // behind the carousel. The listener is added once per holder and reads the current adapter.
      scrollView.addOnItemChangedListener((viewHolder, adapterPosition) -> {
        // helper and bookNameText were captured on the first bind, but they belong to this same
        // holder, so later binds still update the right views.
        MMBookGroupModel item1 = ((MMBookListType3Adapter) scrollView.getAdapter()).getItem(adapterPosition);
        bookNameText.setText(item1.title);
        loadImageUrl(item1.cover_image, R.drawable.image_default, new CustomTarget<Bitmap>() {
          @Override
          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The blur work is handed to showBlurCoverImage, which keeps it off the main thread.
            showBlurCoverImage(helper.getView(R.id.bgImageView), resource);
          }

          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {
          }
        });
      });
    }

    adapter.setOnItemClickListener((dapter, view, position) -> {
      // Tapping the centered cover opens its detail; tapping another cover scrolls it to the
      // center first. Example: with position 2 centered, tapping 3 scrolls, and a second tap on 3
      // then opens that book.
      if(scrollView.getCurrentPosition() == position) {
        MMBookGroupModel item1 = adapter.getItem(position);
        MMBookDetailActivity.action(mContext, item1.id);
      } else {
        scrollView.smoothScrollToPosition(position);
      }
    });
  }

  /**
   * One handle shared by every type-3 holder in this adapter, so at most one blur is pending at a
   * time across the whole list.
   */
  Disposable blurImageDispose;
  private void showBlurCoverImage(ImageView imageView, Bitmap bitmap) {
    // Disposing the earlier blur stops a slower, older result from replacing the newer cover in
    // the background.
    if(blurImageDispose != null && !blurImageDispose.isDisposed()) {
      blurImageDispose.dispose();
    }
    // ImageUtils.blur runs on the io scheduler, and the result is set on the main thread, where
    // view updates must happen.
    blurImageDispose = Observable
        .just(bitmap)
        .map(coverBitmap -> ImageUtils.blur(bitmap, 20))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(blurImageBitmap -> imageView.setImageBitmap(blurImageBitmap));
  }

  private void configType4(BaseViewHolder helper, MMBookListModel item) {
    helper.setText(R.id.titleText, item.nav_title)
        .addOnClickListener(R.id.moreText);

    MMBookListType4Adapter adapter = new MMBookListType4Adapter();

    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
    // A horizontal row; the decoration below sets spacing 5 with left and right margins of 15 dp,
    // and it is added once per holder as in configType1.
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
    if(recyclerView.getItemDecorationCount() == 0) {
      ItemDecor.SpaceItemDecoration itemDecoration = ItemDecor.Companion.gridDefault(mContext, 5);
      itemDecoration.setLeftMarginDp(15);
      itemDecoration.setRightMarginDp(15);
      recyclerView.addItemDecoration(itemDecoration);
    }
    recyclerView.setAdapter(adapter);
    adapter.setNewData(item.bookGroupModels);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MMBookGroupModel bookGroupModel = (MMBookGroupModel) adapter.getItem(position);
        MMBookDetailActivity.action(mContext, bookGroupModel.id);
      }
    });

    SmoothRefreshLayout refreshLayout = helper.getView(R.id.refreshLayout);
    // Enables load-more with a horizontal footer view for this row.
    refreshLayout.setFooterView(new HorizontalLoadMoreView<>(mContext));
    refreshLayout.setDisableLoadMore(false);
    refreshLayout.setDisablePerformLoadMore(false);
    refreshLayout.setEnableKeepRefreshView(true);
    refreshLayout.setDisableWhenAnotherDirectionMove(true);
    refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
      @Override
      public void onRefreshing() {
      }

      @Override
      public void onLoadingMore() {
        // No data is fetched here: refreshComplete after 100 ms ends the load-more state again,
        // and onRefreshing above does nothing.
        refreshLayout.postDelayed(new Runnable() {
          @Override
          public void run() {
            refreshLayout.refreshComplete();
          }
        }, 100);
      }
    });
  }

  @Override
  protected void convert(BaseViewHolder helper, MMBookListModel item) {
    // helper.getItemViewType() is the t_type the delegate returned for this item, so each case
    // matches one registered layout.
    switch (helper.getItemViewType()) {
      case TYPE_1:
        configType1(helper, item);
        break;
      case TYPE_2:
        configType2(helper, item);
        break;
      case TYPE_3:
        configType3(helper, item);
        break;
      case TYPE_4:
        configType4(helper, item);
        break;
    }
  }
}
