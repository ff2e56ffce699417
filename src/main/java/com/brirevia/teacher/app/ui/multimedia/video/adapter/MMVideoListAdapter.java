/*
 * Renders a mixed video feed in which each row's t_type picks one of five layouts. Single-video
 * and one-column series rows embed an inline player. Two-column, horizontal-scroll and
 * card-carousel rows host a nested adapter over the row's videoGroupModels. convert dispatches to
 * a configTypeN method. Player rows go through setupPlayer, which either adopts the globally
 * current Jzvd player or reuses or creates one in the row's container, loaded from
 * buildDataSource. The carousel row blurs the centred cover into its background through
 * showBlurCoverImage, which cancels any earlier blur across the whole adapter before starting a
 * new one.
 */
package com.brirevia.teacher.app.ui.multimedia.video.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.AppQuickAdapter;
import com.brirevia.teacher.app.bean.VideoBean;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.util.ImageUtils;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoGroupModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoListModel;
import com.brirevia.teacher.app.ui.multimedia.video.view.MMVideoDetailActivity;
import com.brirevia.teacher.app.ui.multimedia.video.view.MMVideoMoreListActivity;
import com.brirevia.teacher.app.utils.HttpProxyCacheServerUtil;
import com.brirevia.teacher.app.widget.jzvideo.JZAGVideo;
import com.brirevia.teacher.app.widget.smoothrefresh.HorizontalLoadMoreView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.sprite.app.common.ui.discretescrollview.DiscreteScrollView;
import com.sprite.app.common.ui.discretescrollview.transform.ScaleTransformer;
import com.sprite.app.common.ui.jz.JZMediaIjk;
import com.sprite.app.common.ui.recyclerview.divider.ItemDecor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MMVideoListAdapter extends AppQuickAdapter<MMVideoListModel> {
    //单个视频数据
    private static final int TYPE_1 = 1;
    //系列视频数据 - 1列
    private static final int TYPE_2 = 2;
    //系列视频数据 - 2列
    private static final int TYPE_3 = 3;
    //系列视频数据 - 滚动
    private static final int TYPE_4 = 4;
    //系列视频数据 - 卡片
    private static final int TYPE_5 = 5;
    /**
     * Adapter position of the row allowed to take over the shared current player in setupPlayer;
     * -1 by default.
     */
    int autoPlayIndex = -1;
    FragmentActivity activity;
    /**
     * The last background-blur job, kept so that a newer carousel selection can cancel an older
     * blur before it lands.
     */
    Disposable blurImageDispose;

    public MMVideoListAdapter(FragmentActivity activity) {
        // Starts with no data; layouts come from the multi-type delegate below rather than from a
        // single layout id.
        super(null);
        this.activity = activity;
        setMultiTypeDelegate(new MultiTypeDelegate<MMVideoListModel>() {
            @Override
            protected int getItemType(MMVideoListModel item) {
                // The model's t_type is used directly as the view type, so only the values 1 to 5
                // have a registered layout.
                return item.t_type;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_1, R.layout.item_mm_video_list_type1)
                .registerItemType(TYPE_2, R.layout.item_mm_video_list_type1)
                .registerItemType(TYPE_3, R.layout.item_mm_video_list_type3)
                .registerItemType(TYPE_4, R.layout.item_mm_video_list_type4)
                .registerItemType(TYPE_5, R.layout.item_mm_video_list_type5);
    }

    private JZDataSource buildDataSource(String title, List<VideoBean.VideoClarityBean> list) {
        // LinkedHashMap keeps clarities in list order, so index 0 below selects the first listed
        // clarity. A repeated clarity_name replaces the earlier URL but keeps that entry's
        // original slot.
        LinkedHashMap<String, String> v = new LinkedHashMap<>();
        for (VideoBean.VideoClarityBean it : list) {
            String url = HttpProxyCacheServerUtil.getVideoHttpProxyUrl(it.video_url);
            v.put(it.clarity_name, url);
        }
        JZDataSource jzDataSource = new JZDataSource(v, title);
        jzDataSource.currentUrlIndex = 0;
        jzDataSource.headerMap.put("key", "value");
        return jzDataSource;
    }

    private void configType1(BaseViewHolder helper, MMVideoListModel item) {
        // Reads only the first group model, so videoGroupModels must be non-empty or get(0)
        // throws.
        final MMVideoGroupModel videoGroupModel = item.videoGroupModels.get(0);
        helper.setText(R.id.videoTimeText, videoGroupModel.video_time)
                .setText(R.id.titleText, videoGroupModel.title)
                .setText(R.id.authorText, videoGroupModel.author)
                .setGone(R.id.authorText, true)
                .setGone(R.id.groupLayout, false)
                .addOnClickListener(R.id.coverImageView)
                .addOnClickListener(R.id.titleText)
                .addOnClickListener(R.id.authorText)
                .addOnClickListener(R.id.groupLayout);
        Glide.with(mContext).load(videoGroupModel.cover_image)
                .into(helper.<ImageView>getView(R.id.coverImageView));
        setupPlayer(helper, videoGroupModel);
    }


    private void configType2(BaseViewHolder helper, MMVideoListModel item) {
        final MMVideoGroupModel videoGroupModel = item.videoGroupModels.get(0);
        // The reverse of type 1: the title and author are hidden and the series block is shown.
        helper.setGone(R.id.titleText, false)
                .setGone(R.id.authorText, false)
                .setGone(R.id.groupLayout, true)
                .addOnClickListener(R.id.coverImageView)
                .addOnClickListener(R.id.titleText)
                .addOnClickListener(R.id.authorText)
                .addOnClickListener(R.id.groupLayout);
        Glide.with(mContext).load(videoGroupModel.cover_image)
                .into(helper.<ImageView>getView(R.id.coverImageView));
        // An ongoing series shows the count released so far from video_count. A finished one
        // (the_end == 1) shows the total from chapter, e.g. chapter 24 gives "24集全". Both values
        // go through %d, so they must be integer types.
        String videoTimeTextFormat = "更新至%d集";
        Object videoTimeTextFormatValue = videoGroupModel.video_count;
        if (videoGroupModel.the_end == 1) {
            videoTimeTextFormat = "%d集全";
            videoTimeTextFormatValue = videoGroupModel.chapter;
        }
        helper.setText(R.id.videoTimeText, String.format(videoTimeTextFormat, videoTimeTextFormatValue));
        helper.setText(R.id.groupTitleText, videoGroupModel.title)
                .setText(R.id.historyText, String.format("观看至%s集 %s", videoGroupModel.video_short, videoGroupModel.video_name))
                .setGone(R.id.historyText, true);
        setupPlayer(helper, videoGroupModel);
    }

    private void configType3(BaseViewHolder helper, MMVideoListModel item) {
        helper.setText(R.id.titleText, item.nav_title)
                .addOnClickListener(R.id.moreText);
        // A new nested adapter is created on every bind, so its items and click listener always
        // belong to the row currently bound.
        final MMVideoListGroupType3Adapter videoListGroupListType3Adapter = new MMVideoListGroupType3Adapter();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Recycled RecyclerViews keep their decorations, so spacing is added only on the first
        // bind; adding it on every bind would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(ItemDecor.Companion.staggeredDefaultSpan2(mContext, 20, 0));
        }
        recyclerView.setAdapter(videoListGroupListType3Adapter);
        videoListGroupListType3Adapter.setNewData(item.videoGroupModels);
        videoListGroupListType3Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MMVideoGroupModel i = videoListGroupListType3Adapter.getItem(position);
                // Opens the detail screen with the tapped group's mult_id and video_id.
                MMVideoDetailActivity.action(mContext, i.mult_id, i.video_id);
            }
        });

    }

    private void configType4(BaseViewHolder helper, MMVideoListModel item) {
        helper.setText(R.id.titleText, item.nav_title)
                .addOnClickListener(R.id.moreText);
        final MMVideoListGroupType4Adapter videoListGroupListType4Adapter = new MMVideoListGroupType4Adapter();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The same first-bind guard keeps the spacing and the 15 dp side margins from being added
        // again on rebinds.
        if (recyclerView.getItemDecorationCount() == 0) {
            ItemDecor.SpaceItemDecoration decoration = ItemDecor.Companion.gridDefault(mContext, 5);
            decoration.setLeftMarginDp(15);
            decoration.setRightMarginDp(15);
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(videoListGroupListType4Adapter);
        videoListGroupListType4Adapter.setNewData(item.videoGroupModels);
        videoListGroupListType4Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MMVideoGroupModel i = videoListGroupListType4Adapter.getItem(position);
                MMVideoDetailActivity.action(mContext, i.mult_id, i.video_id);
            }
        });
        // The horizontal list sits in a refresh layout whose load-more footer works as a "see
        // more" gesture rather than as paging.
        SmoothRefreshLayout refreshLayout = helper.getView(R.id.refreshLayout);
        refreshLayout.setFooterView(new HorizontalLoadMoreView(mContext));
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(false);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        // Pull-to-refresh is left empty; only the load-more direction does anything.
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {

            }

            @Override
            public void onLoadingMore() {
                // After a pull past the end, waits 100 ms, ends the load-more state so the footer
                // retracts, then opens the full list for this nav_id and nav_title.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        MMVideoMoreListActivity.action(mContext, item.nav_id, item.nav_title);
                    }
                }, 100);
            }
        });
    }

    private void configType5(BaseViewHolder helper, MMVideoListModel item) {
        helper.setText(R.id.titleText, item.nav_title)
                .addOnClickListener(R.id.moreText);
        TextView videoNameText = helper.getView(R.id.videoNameText);
        final MMVideoListGroupType5Adapter infiniteScrollAdapter = new MMVideoListGroupType5Adapter();
        infiniteScrollAdapter.setNewData(item.videoGroupModels);
        DiscreteScrollView discreteScrollView = helper.getView(R.id.discreteScrollView);
        discreteScrollView.setSlideOnFling(true);
        discreteScrollView.setAdapter(infiniteScrollAdapter);
        // Every bind resets the carousel to its first card.
        discreteScrollView.scrollToPosition(0);
        discreteScrollView.setItemTransitionTimeMillis(150);
        discreteScrollView.setRecyclerScaleViewCenterX(UIUtil.dip2px(mContext, 98));
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .setMaxScale(1.0f)
                .build());
        // Added once per view; later binds reuse the existing decoration.
        if (discreteScrollView.getItemDecorationCount() == 0) {
            discreteScrollView.addItemDecoration(ItemDecor.Companion.gridDefault(mContext, -30));
        }
        // The tag marks that the item-changed listener is already attached, because
        // addOnItemChangedListener adds a listener rather than replacing one; without the tag each
        // rebind would stack another listener. The listener reads the adapter from the view at
        // call time, so after a rebind it resolves items from the latest adapter.
        if (discreteScrollView.getTag(R.id.discreteScrollView) == null) {
            discreteScrollView.setTag(R.id.discreteScrollView, Boolean.TRUE);
            discreteScrollView.addOnItemChangedListener((viewHolder, current) -> {
                MMVideoGroupModel i = ((MMVideoListGroupType5Adapter) discreteScrollView.getAdapter()).getItem(current);
                videoNameText.setText(i.title);
                // Loads the centred card's cover as a Bitmap and hands it to showBlurCoverImage to
                // fill the background.
                loadImageUrl(i.cover_image, R.drawable.image_default, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showBlurCoverImage(helper.getView(R.id.bgImageView), resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            });
        }
        infiniteScrollAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the centred card opens its detail screen; tapping a side card only scrolls
            // it to the centre.
            if (discreteScrollView.getCurrentPosition() == position) {
                MMVideoGroupModel i = infiniteScrollAdapter.getItem(position);
                MMVideoDetailActivity.action(mContext, i.mult_id, i.video_id);
            } else {
                discreteScrollView.smoothScrollToPosition(position);
            }
        });
    }

    private JZAGVideo setupPlayer(BaseViewHolder helper, MMVideoGroupModel videoGroupModel) {
        JZAGVideo jzAgVideo;
        ViewGroup container = helper.getView(R.id.container);
        // When a player is globally current and this row is autoPlayIndex, that player view moves
        // into this row so playback continues. It is removed from its old parent first, because a
        // view can have only one parent and addView would throw otherwise.
        if (Jzvd.CURRENT_JZVD != null && autoPlayIndex == helper.getAdapterPosition()) {
            ViewGroup viewGroup = (ViewGroup) Jzvd.CURRENT_JZVD.getParent();
            if (viewGroup != null) viewGroup.removeView(Jzvd.CURRENT_JZVD);
            container.removeAllViews();
            container.addView(Jzvd.CURRENT_JZVD, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            jzAgVideo = (JZAGVideo) Jzvd.CURRENT_JZVD;
        } else {
            // A recycled container keeps its player, which is reused and set up again with this
            // row's data; an empty container gets a new player.
            if (container.getChildCount() == 0) {
                jzAgVideo = new JZAGVideo(mContext);
                container.addView(jzAgVideo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                jzAgVideo = (JZAGVideo) container.getChildAt(0);
            }
            JZDataSource jzDataSource = buildDataSource(videoGroupModel.title, videoGroupModel.url);
            jzAgVideo.setUp(jzDataSource, JZAGVideo.SCREEN_NORMAL);
            jzAgVideo.setMediaInterface(JZMediaIjk.class);
            // PROGRESS_DRAG_RATE is static, so this assignment applies to every JZAGVideo, not
            // just this one.
            JZAGVideo.PROGRESS_DRAG_RATE = 2;
            jzAgVideo.widthRatio = 16;
            jzAgVideo.heightRatio = 9;
            Glide.with(mContext).load(videoGroupModel.cover_image).into(jzAgVideo.posterImageView);
        }
        jzAgVideo.setShowTopLayoutInScreenNormal(false);
        // These listeners are set on every bind, replacing earlier ones, so a reused player
        // reports to the holder it now sits in. Starting playback hides the duration label and
        // pauses the audio player; a reset shows the label again.
        jzAgVideo.setJzVideoStatusListener(new JZAGVideo.JzVideoStatusListener() {
            @Override
            public void onStartVideo() {
                helper.setVisible(R.id.videoTimeText, false);
                AudioPlayer.get().pausePlayer();
            }

            @Override
            public void onResetVideo() {
                helper.setVisible(R.id.videoTimeText, true);
            }
        });
        jzAgVideo.setJzVideoListener(new JZAGVideo.JzVideoListener() {
            @Override
            public void backClick() {
                // The back button only leaves fullscreen; in normal screen mode it does nothing.
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.backPress();
                }
            }
        });
        jzAgVideo.setEpisodeEnable(false);
        return jzAgVideo;
    }

    private void showBlurCoverImage(ImageView bgImageView, Bitmap resource) {
        // Cancels any unfinished blur first, so an older, slower result cannot overwrite the newer
        // background.
        if (blurImageDispose != null && !blurImageDispose.isDisposed()) {
            blurImageDispose.dispose();
        }
        // Blurs on the io scheduler and sets the result on the main thread, where views must be
        // updated.
        blurImageDispose = Observable
                .just(resource)
                .map(bitmap -> ImageUtils.blur(resource, 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> bgImageView.setImageBitmap(bitmap));
    }


    @Override
    protected void convert(BaseViewHolder helper, MMVideoListModel item) {
        // Dispatches on the view type chosen by the delegate; any other type falls through and
        // binds nothing.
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
            case TYPE_5:
                configType5(helper, item);
                break;
        }
    }
}
