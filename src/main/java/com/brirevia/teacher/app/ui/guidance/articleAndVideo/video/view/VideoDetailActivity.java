/*
 * Plays the episodes of one content item and the pages around them. requestData asks the view
 * model for the detail, and its observer stores the episode list and calls showVideo. showVideo
 * fills the texts, buttons, episode strip, player and both tab pages for the episode at
 * select_index. Every episode change goes through select_index and then showVideo, whether it
 * comes from the strip, the player's episode picker or playing the next episode. Collect, praise
 * and focus change the shown VideoBean in place, redraw it and then report it to the view model.
 * The player follows the activity lifecycle through Jzvd's static calls.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.adapter.CommonViewPagerAdapter;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.bean.VideoBean;
import com.brirevia.teacher.app.bean.VideoListBean;
import com.brirevia.teacher.app.databinding.ActivityVideoDetailBinding;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.main.view.CommentReviewsView;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.adapter.VideoEpisodeAdapter;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.util.VideoPlayRecordUtil;
import com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.viewmodel.VideoDetailViewModel;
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
 * A course guidance video: the player, its episodes, collect and praise, the introduction (with
 * following the author), and the comment and recommendation tabs. The episode played last is
 * remembered per content id.
 */
public class VideoDetailActivity extends BaseActivity<ActivityVideoDetailBinding> {

    /**
     * Tab titles in page order: index 0 is the comment page and index 1 the recommend page,
     * matching the fragments list built in initPages.
     */
    private static final String[] TITLES = {"评论", "推荐"};

    VideoDetailViewModel viewModel;
    /**
     * Null until the first successful detail response, so each handler that reads it checks for
     * null first.
     */
    VideoListBean videoListBean;
    VideoEpisodeAdapter episodeAdapter;
    VideoCommentListPageFragment commentFragment;
    VideoRecommendListPageFragment recommendFragment;
    String contentId;
    /**
     * From the intent and may be null or empty; initView then falls back to the episode saved for
     * contentId.
     */
    String videoId;

    /**
     * videoId may be empty; the episode played last for contentId is opened then.
     */
    public static void action(Context context, String contentId, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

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
    protected void initExtra() {
        super.initExtra();
        contentId = getIntent().getStringExtra("contentId");
        videoId = getIntent().getStringExtra("videoId");
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, VideoDetailViewModel.class);
        viewModel.contentId.set(contentId);
        // The saved id is written by showVideo through savePlayVideoId each time an episode is
        // shown, so reopening without a videoId resumes the last one.
        viewModel.videoId.set(TextUtils.isEmpty(videoId) ? VideoPlayRecordUtil.getVideoIdByContentId(contentId) : videoId);

        // The title bar area only keeps the player below the status bar.
        ViewGroup.LayoutParams lp = binding.titleBarLayout.getLayoutParams();
        lp.height = getStatusBarHeight();
        binding.titleBarLayout.setLayoutParams(lp);
        binding.titleBarLayout.setBackgroundColor(0xFF000000);

        binding.commentReviewListView.setWType(0);
        // Both overlay panels start hidden; onBackPressed closes whichever of them is visible
        // before leaving the screen.
        binding.commentReviewListView.setHidden();
        binding.videoIntroView.setHidden();

        binding.episodeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is kept in a field because initListener attaches the click listener to it
        // and showVideo refills it.
        binding.episodeRecyclerView.setAdapter(episodeAdapter = new VideoEpisodeAdapter(0));
        binding.episodeText.setText("选集");

        initPlayer();
        initPages();
    }

    private void initPlayer() {
        // A 16:9 player, so its height follows from its width.
        binding.jzVideo.widthRatio = 16;
        binding.jzVideo.heightRatio = 9;
        binding.jzVideo.setShowTopLayoutInScreenNormal(true);
        // The player's back action leaves fullscreen when the player is in fullscreen, and
        // otherwise closes the screen.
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
                // Each start pauses the audio player so that audio and video do not play at once,
                // and records the play in history.
                AudioPlayer.get().pausePlayer();
                viewModel.updateHistoryPlay();
            }

            @Override
            public void onResetVideo() {
            }
        });
        binding.jzVideo.setJzVideoSelectedEpisodeListener(new JZAGVideo.JzVideoSelectedEpisodeListener() {
            @Override
            public VideoEpisodeInfoModel getVideoEpisodeModel() {
                return videoListBean;
            }

            @Override
            public void playNext() {
                // playIndexToNext reports whether it moved on; only then is the new episode shown,
                // so the last episode ends without a reload.
                if (videoListBean.playIndexToNext()) {
                    showVideo();
                }
            }

            @Override
            public boolean hasNext() {
                // Null-checked because the player may ask before the detail has arrived.
                return videoListBean != null && videoListBean.hasNext();
            }

            @Override
            public void onChanged(int position) {
                // Uses the same path as a strip tap, so picking the episode already playing does
                // nothing.
                playEpisode(position);
            }
        });
    }

    private void initPages() {
        commentFragment = new VideoCommentListPageFragment(0);
        recommendFragment = new VideoRecommendListPageFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(commentFragment);
        fragments.add(recommendFragment);
        // A re-created screen shows the pages the system restored, so the fields take those.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof VideoCommentListPageFragment) {
                commentFragment = (VideoCommentListPageFragment) restored;
            } else if (restored instanceof VideoRecommendListPageFragment) {
                recommendFragment = (VideoRecommendListPageFragment) restored;
            }
        }
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(fragments);

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width.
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
                // Tapping a title selects its page; the listener added below keeps the indicator
                // in step when the user swipes instead.
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 14dp width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setColors(getResources().getColor(R.color.color_F5821F));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        // Passes the pager's scroll and selection events to the indicator, which has no other link
        // to the pager.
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
        episodeAdapter.setOnItemClickListener((adapter, view, position) -> playEpisode(position));
        binding.introLayout.setOnClickListener(v -> binding.videoIntroView.animationIn());
        binding.collectText.setOnClickListener(v -> {
            VideoBean bean = currentVideo();
            if (bean == null) {
                return;
            }
            // Toggles locally before the request: for example, is_collect 0 becomes 1, the button
            // shows "已收藏", and collect(true) is sent.
            bean.is_collect = bean.is_collect == 1 ? 0 : 1;
            showCollect(bean);
            viewModel.collect(bean.is_collect == 1);
            showToast(bean.is_collect == 1 ? "收藏成功" : "取消收藏");
        });
        binding.praiseText.setOnClickListener(v -> {
            VideoBean bean = currentVideo();
            if (bean == null) {
                return;
            }
            // The callback exposes the current state through isLiked. onLike and onDisLike update
            // the bean, redraw and send the new state, so a bean with praise_num 5 that is not yet
            // praised shows 6 after onLike.
            SLikeUtils.Companion.like(binding.superLikeLayout, v, new SLikeUtils.LikeCallback() {
                @Override
                public boolean isLiked() {
                    return bean.is_praise == 1;
                }

                @Override
                public void onLike() {
                    bean.is_praise = 1;
                    bean.praise_num++;
                    showPraise(bean);
                    viewModel.praise(true);
                }

                @Override
                public void onDisLike() {
                    bean.is_praise = 0;
                    bean.praise_num--;
                    showPraise(bean);
                    viewModel.praise(false);
                }
            });
        });
        // A response is used only if it succeeds with data and a video_list. Otherwise the loading
        // state still ends, and videoListBean keeps its earlier value, which is null on the first
        // load.
        viewModel.getVideoDetailLiveData.observe(this, bean -> {
            dismissLoading();
            if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().video_list != null) {
                videoListBean = bean.getData();
                showVideo();
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The loading shown here is dismissed in the detail observer in initListener.
        showLoading();
        viewModel.getVideoDetail();
    }

    private VideoBean currentVideo() {
        // Null until the detail is loaded.
        return videoListBean == null ? null : videoListBean.currentVideoBean();
    }

    private void playEpisode(int position) {
        // Ignores taps before the list loads and on the episode already selected, so the current
        // video is not restarted.
        if (videoListBean == null || position == videoListBean.select_index) {
            return;
        }
        videoListBean.select_index = position;
        showVideo();
    }

    /**
     * Shows the selected episode: texts, buttons, episode list, player, and the comments and
     * recommendations of that video.
     */
    private void showVideo() {
        VideoBean bean = currentVideo();
        if (bean == null) {
            return;
        }
        // Keeps viewModel.videoId on the episode shown and saves it for contentId; initView reads
        // it back when a later open has no videoId.
        viewModel.videoId.set(bean.video_id);
        VideoPlayRecordUtil.savePlayVideoId(contentId, bean.video_id);

        binding.authorNameText.setText(bean.video_author);
        binding.episodeNameText.setText(bean.video_name);
        int count = videoListBean.video_list.size();
        // With a single episode, the count, the strip and the player's episode picker are all
        // turned off.
        boolean episodes = count > 1;
        // For example, 12 episodes with the_end 1 read "12集全", and 12 episodes with any other
        // value read "12集".
        binding.episodeCountText.setText(String.format("%d集%s", count, videoListBean.the_end == 1 ? "全" : ""));
        binding.episodeCountLayout.setVisibility(episodes ? View.VISIBLE : View.GONE);
        binding.episodeRecyclerView.setVisibility(episodes ? View.VISIBLE : View.GONE);
        // Highlights the selected episode in the strip and scrolls the strip to it.
        episodeAdapter.setPlayIndex(videoListBean.select_index);
        episodeAdapter.setNewData(videoListBean.getVideoEpisodeList());
        binding.episodeRecyclerView.scrollToPosition(videoListBean.select_index);
        showCollect(bean);
        showPraise(bean);
        binding.videoIntroView.setData(bean.video_name, bean.video_author, bean.video_intro);
        showFocus(bean);

        binding.jzVideo.setEpisodeEnable(episodes);
        // Keeps fullscreen if the player is already in fullscreen, so changing episode from the
        // fullscreen picker does not drop back to the normal size.
        binding.jzVideo.setUp(buildDataSource(bean),
                binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        Glide.with(this).load(bean.pic).into(binding.jzVideo.posterImageView);
        // Starting the video fires onStartVideo, which pauses audio and updates play history.
        binding.jzVideo.startVideo();

        // Both tabs reload for the new episode; comments are requested by content id and video id,
        // recommendations by video id alone.
        commentFragment.loadData(contentId, bean.video_id);
        recommendFragment.loadData(bean.video_id);
    }

    private void showFocus(VideoBean bean) {
        // Each click flips is_focus, sends the new value and binds again, so the button and the
        // next click's listener both see the new state.
        binding.videoIntroView.setFocus(bean.is_focus == 1, v -> {
            bean.is_focus = bean.is_focus == 1 ? 0 : 1;
            viewModel.setAuthorFocus(bean.is_focus);
            showFocus(bean);
        });
    }

    private void showCollect(VideoBean bean) {
        binding.collectText.setText(bean.is_collect == 1 ? "已收藏" : "收藏");
        binding.collectText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                bean.is_collect == 1 ? R.drawable.icon_video_collected : R.drawable.icon_video_not_collect), null, null, null);
    }

    private void showPraise(VideoBean bean) {
        binding.praiseText.setText(String.valueOf(bean.praise_num));
        binding.praiseText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                bean.is_praise == 1 ? R.drawable.icon_video_praised_big : R.drawable.icon_video_not_praise_big), null, null, null);
    }

    /**
     * One entry per clarity, in the server's order, starting at the clarity chosen last.
     */
    private JZDataSource buildDataSource(VideoBean bean) {
        // LinkedHashMap keeps the server's order. A repeated clarity_name overwrites the earlier
        // URL but keeps its first position, so urls can hold fewer entries than bean.url.
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        if (bean.url != null) {
            for (VideoBean.VideoClarityBean clarity : bean.url) {
                urls.put(clarity.clarity_name, clarity.video_url);
            }
        }
        JZDataSource dataSource = new JZDataSource(urls, bean.video_name);
        // An index past the end falls back to the first entry: with 2 clarities and
        // local_clarity_index 3, playback starts at index 0.
        dataSource.currentUrlIndex = bean.local_clarity_index < urls.size() ? bean.local_clarity_index : 0;
        return dataSource;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, then closes the comment panel, then the intro panel, and
        // only then closes the screen.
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
        // Pauses the current video with the activity; onResume continues it.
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
        // Releases the player so that it does not keep playing after the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
