/*
 * Plays one episode of a video album at a time and keeps the screen's texts, buttons, episode
 * strip and tab pages in step with it. requestData asks the view model for the album's detail; its
 * answer sets detailModel, and showVideo shows the episode at select_index. Episode changes from
 * the strip, from the player's episode panel or from its next action go through saveHistory before
 * the index moves and then through showVideo, so progress is sent for the episode being left.
 * Collect and praise change the current MMVideoModel at once, then ask the view model to send the
 * new state. Back closes full screen, then the comment panel, then the introduction, before
 * leaving.
 */
package com.brirevia.teacher.app.ui.multimedia.video.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.VideoBean;
import com.brirevia.teacher.app.databinding.ActivityVideoDetailBinding;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view.CommentReviewsView;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.adapter.VideoEpisodeAdapter;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view.VideoCommentListPageFragment;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoDetailModel;
import com.brirevia.teacher.app.ui.multimedia.video.model.MMVideoModel;
import com.brirevia.teacher.app.ui.multimedia.video.viewmodel.MMVideoDetailViewModel;
import com.brirevia.teacher.app.utils.HttpProxyCacheServerUtil;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.jzvideo.JZAGVideo;
import com.brirevia.teacher.app.widget.jzvideo.VideoEpisodeInfoModel;
import com.brirevia.teacher.app.widget.slike.SLikeUtils;
import com.bumptech.glide.Glide;
import com.sprite.app.common.ui.jz.JZMediaIjk;
import com.sprite.app.common.ui.slike.SuperLikeLayout;
import com.sprite.app.common.ui.third.magicindicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * A multimedia library video: the player, the album's episodes, collect and praise, the
 * introduction, and the comment and recommendation tabs. How far each episode was watched is sent
 * as play history. It shares the guidance video screen's layout.
 */
public class MMVideoDetailActivity extends BaseActivity<ActivityVideoDetailBinding> {

    /**
     * Tab titles in the same order as the pages built in initPages: comments at 0, recommendations
     * at 1.
     */
    private static final String[] TITLES = {"评论", "推荐"};

    MMVideoDetailViewModel viewModel;
    /**
     * Null until a detail answer with a video list arrives; every user action reaches it through
     * currentVideo or checks it first.
     */
    MMVideoDetailModel detailModel;
    VideoEpisodeAdapter episodeAdapter;
    VideoCommentListPageFragment commentFragment;
    /**
     * Both pages are reloaded with the album and episode ids each time showVideo runs.
     */
    MMVideoRecommendListPageFragment recommendFragment;

    /**
     * multId is the album, videoId the episode to open.
     */
    public static void action(Context context, String multId, String videoId) {
        Intent intent = new Intent(context, MMVideoDetailActivity.class);
        intent.putExtra("multId", multId);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Give code outside the activity the layout's comment review panel and like layer.
     */
    public CommentReviewsView getCommentReviewsView() {
        return binding.commentReviewListView;
    }

    public SuperLikeLayout getSuperLikeLayout() {
        return binding.superLikeLayout;
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_detail;
    }

    @Override
    public boolean swipeBackEnable() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MMVideoDetailViewModel.class);
        // The album id stays fixed; videoId is overwritten with each episode showVideo puts on
        // screen.
        viewModel.multId.set(getIntent().getStringExtra("multId"));
        viewModel.videoId.set(getIntent().getStringExtra("videoId"));

        // The title bar area only keeps the player below the status bar.
        ViewGroup.LayoutParams lp = binding.titleBarLayout.getLayoutParams();
        lp.height = getStatusBarHeight();
        binding.titleBarLayout.setLayoutParams(lp);
        binding.titleBarLayout.setBackgroundColor(0xFF000000);

        binding.commentReviewListView.setWType(1);
        binding.commentReviewListView.setHidden();
        binding.videoIntroView.setHidden();

        binding.episodeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.episodeRecyclerView.setAdapter(episodeAdapter = new VideoEpisodeAdapter(0));
        binding.episodeText.setText("选集");

        initPlayer();
        initPages();
    }

    private void initPlayer() {
        binding.jzVideo.widthRatio = 16;
        binding.jzVideo.heightRatio = 9;
        binding.jzVideo.setShowTopLayoutInScreenNormal(true);
        // The player's own back action: in full screen it returns to the normal player, otherwise
        // it closes the screen.
        binding.jzVideo.setJzVideoListener(() -> {
            if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.backPress();
            } else {
                finish();
            }
        });
        binding.jzVideo.setJzVideoStatusListener(new JZAGVideo.JzVideoStatusListener() {
            @Override
            public void onStartVideo() {
                // Starting a video pauses the app's audio player, so both do not play at once.
                AudioPlayer.get().pausePlayer();
            }

            @Override
            public void onResetVideo() {
            }
        });
        // The player's episode panel reads the album from detailModel and reports choices back
        // through these callbacks.
        binding.jzVideo.setJzVideoSelectedEpisodeListener(new JZAGVideo.JzVideoSelectedEpisodeListener() {
            @Override
            public VideoEpisodeInfoModel getVideoEpisodeModel() {
                return detailModel;
            }

            @Override
            public void playNext() {
                // Sent before the index moves, because saveHistory reads the episode currently
                // selected.
                saveHistory();
                // When playIndexToNext reports no move, nothing else is shown and the current
                // episode stays.
                if (detailModel.playIndexToNext()) {
                    showVideo();
                }
            }

            @Override
            public boolean hasNext() {
                // The player may ask before the detail answer arrives, hence the null check.
                return detailModel != null && detailModel.hasNext();
            }

            @Override
            public void onChanged(int position) {
                // Same path as a tap on the episode strip.
                playEpisode(position);
            }
        });
    }

    private void initPages() {
        commentFragment = new VideoCommentListPageFragment(1);
        recommendFragment = new MMVideoRecommendListPageFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(commentFragment);
        fragments.add(recommendFragment);
        // A re-created screen shows the pages the system restored, so the fields take those.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof VideoCommentListPageFragment) {
                commentFragment = (VideoCommentListPageFragment) restored;
            } else if (restored instanceof MMVideoRecommendListPageFragment) {
                recommendFragment = (MMVideoRecommendListPageFragment) restored;
            }
        }
        // The pager gets the list built above; the fields may instead point to restored instances,
        // which are the ones loadData reaches.
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(fragments);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setMinScale(0.9f);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Taps on the strip switch episodes through the same guarded path as the player's panel.
        episodeAdapter.setOnItemClickListener((adapter, view, position) -> playEpisode(position));
        binding.introLayout.setOnClickListener(v -> binding.videoIntroView.animationIn());
        binding.collectText.setOnClickListener(v -> {
            MMVideoModel model = currentVideo();
            if (model == null) {
                return;
            }
            // Flipped and shown locally first; the request then carries the new state, e.g.
            // is_collect 0 becomes 1 and collect(true) is sent, with the toast shown straight
            // away.
            model.is_collect = model.is_collect == 1 ? 0 : 1;
            showCollect(model);
            viewModel.collect(model.is_collect == 1);
            showToast(model.is_collect == 1 ? "收藏成功" : "取消收藏");
        });
        binding.praiseText.setOnClickListener(v -> {
            MMVideoModel model = currentVideo();
            if (model == null) {
                return;
            }
            // The like helper asks isLiked to choose between onLike and onDisLike; each changes
            // the count locally, e.g. praise_num 5 becomes 6 on a like and back to 5 on the next
            // tap, before sending the new state.
            SLikeUtils.Companion.like(binding.superLikeLayout, v, new SLikeUtils.LikeCallback() {
                @Override
                public boolean isLiked() {
                    return model.is_praise == 1;
                }

                @Override
                public void onLike() {
                    model.is_praise = 1;
                    model.praise_num++;
                    showPraise(model);
                    viewModel.praise(true);
                }

                @Override
                public void onDisLike() {
                    model.is_praise = 0;
                    model.praise_num--;
                    showPraise(model);
                    viewModel.praise(false);
                }
            });
        });
        viewModel.getVideoDetailLiveData.observe(this, bean -> {
            dismissLoading();
            // Only an answer with a video list replaces detailModel; any other answer just
            // dismisses loading and leaves the screen as it was.
            if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().video_list != null) {
                detailModel = bean.getData();
                showVideo();
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Dismissed in the detail observer, whatever the answer.
        showLoading();
        viewModel.getVideoDetail();
    }

    private MMVideoModel currentVideo() {
        return detailModel == null ? null : detailModel.currentVideoModel();
    }

    private void playEpisode(int position) {
        // Tapping the episode already playing neither restarts it nor sends history.
        if (detailModel == null || position == detailModel.select_index) {
            return;
        }
        // Sent before select_index changes, so the progress is stored against the episode being
        // left.
        saveHistory();
        detailModel.select_index = position;
        showVideo();
    }

    /**
     * Sends how far the episode shown was watched, once it has a duration.
     */
    private void saveHistory() {
        if (currentVideo() == null) {
            return;
        }
        long duration = binding.jzVideo.getDuration();
        // Until the player knows the episode's length the duration is not positive and nothing is
        // sent.
        if (duration > 0) {
            viewModel.updateHistoryPlay(binding.jzVideo.getCurrentPositionWhenPlaying(), duration);
        }
    }

    /**
     * Shows the selected episode: texts, buttons, episode list, player, and the comments and
     * recommendations of that video.
     */
    private void showVideo() {
        MMVideoModel model = currentVideo();
        if (model == null) {
            return;
        }
        // Keeps the view model's videoId on the episode shown.
        viewModel.videoId.set(model.video_id);

        binding.authorNameText.setText(model.video_author);
        binding.episodeNameText.setText(model.video_name);
        int count = detailModel.video_list.size();
        boolean episodes = count > 1;
        // A finished album shows its full total, e.g. the_total 12 reads 12集全; otherwise the count
        // loaded so far, e.g. 8 videos read 更新至8集.
        binding.episodeCountText.setText(detailModel.the_end == 1
                ? String.format("%d集全", detailModel.the_total)
                : String.format("更新至%d集", count));
        // With a single video the episode row, the strip and the player's episode button are all
        // hidden.
        binding.episodeCountLayout.setVisibility(episodes ? View.VISIBLE : View.GONE);
        binding.episodeRecyclerView.setVisibility(episodes ? View.VISIBLE : View.GONE);
        episodeAdapter.setPlayIndex(detailModel.select_index);
        episodeAdapter.setNewData(detailModel.getVideoEpisodeList());
        // Keeps the playing episode in view on the horizontal strip.
        binding.episodeRecyclerView.scrollToPosition(detailModel.select_index);
        showCollect(model);
        showPraise(model);
        binding.videoIntroView.setData(model.video_name, model.video_author, model.video_intro);
        binding.videoIntroView.setFocus(false, null);

        binding.jzVideo.setEpisodeEnable(episodes);
        // Switching episodes while in full screen stays in full screen; otherwise the player is
        // set up normally.
        binding.jzVideo.setUp(buildDataSource(model),
                binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        Glide.with(this).load(model.image_url).into(binding.jzVideo.posterImageView);
        // Each episode shown starts playing at once.
        binding.jzVideo.startVideo();

        // Both tabs follow the episode now shown.
        commentFragment.loadData(viewModel.multId.get(), model.video_id);
        recommendFragment.loadData(viewModel.multId.get(), model.video_id);
    }

    private void showCollect(MMVideoModel model) {
        binding.collectText.setText(model.is_collect == 1 ? "已收藏" : "收藏");
        binding.collectText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                model.is_collect == 1 ? R.drawable.icon_video_collected : R.drawable.icon_video_not_collect), null, null, null);
    }

    private void showPraise(MMVideoModel model) {
        binding.praiseText.setText(String.valueOf(model.praise_num));
        binding.praiseText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                model.is_praise == 1 ? R.drawable.icon_video_praised_big : R.drawable.icon_video_not_praise_big), null, null, null);
    }

    /**
     * One entry per clarity, in the server's order and through the proxy cache, starting at the
     * clarity chosen last.
     */
    private JZDataSource buildDataSource(MMVideoModel model) {
        // Insertion order is kept, so clarities appear in the server's order. A repeated clarity
        // name replaces the earlier URL but keeps its first place, so the map can hold fewer
        // entries than model.url.
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        if (model.url != null) {
            for (VideoBean.VideoClarityBean clarity : model.url) {
                urls.put(clarity.clarity_name, HttpProxyCacheServerUtil.getVideoHttpProxyUrl(clarity.video_url));
            }
        }
        JZDataSource dataSource = new JZDataSource(urls, model.video_name);
        // An index outside the map falls back to the first clarity: with 3 clarities index 2 picks
        // the third, and index 3 picks the first.
        dataSource.currentUrlIndex = model.local_clarity_index < urls.size() ? model.local_clarity_index : 0;
        return dataSource;
    }

    @Override
    public void onBackPressed() {
        // Each step consumes the press: full screen closes first, then the comment panel, then the
        // introduction, and only then does the screen close.
        if (Jzvd.backPress()) {
            return;
        }
        if (binding.commentReviewListView.getVisibility() == View.VISIBLE) {
            binding.commentReviewListView.setHidden();
            return;
        }
        if (binding.videoIntroView.getVisibility() == View.VISIBLE) {
            binding.videoIntroView.setHidden();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is read before the player is paused, so leaving the screen also stores
        // progress.
        saveHistory();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players once the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
