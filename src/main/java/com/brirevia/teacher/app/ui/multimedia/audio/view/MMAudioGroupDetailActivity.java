/*
 * Shows one album's audio list under a blurred header and starts playback of it. initView builds
 * the list and a footer of spacer views, requestData asks the view model for the album, and the
 * observer in initListener passes a successful reply to updateUI, which fills the header and the
 * adapter. Tapping a row or play-all hands the whole list and a start index to AudioPlayerService.
 * Collect taps go through the view model and a bus event that subscribers, this screen included,
 * apply to their rows. Player and float-view callbacks, registered in onCreate and removed in
 * onDestroy, redraw rows and show or hide the player spacer.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityMmAudioGroupDetailBinding;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerEventListener;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.permission.FloatWindowPermissionCheck;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.brirevia.teacher.app.ui.multimedia.audio.adapter.MMAudioGroupDetailAdapter;
import com.brirevia.teacher.app.ui.multimedia.audio.api.MMAudioPlayerUtil;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioGroupModel;
import com.brirevia.teacher.app.ui.multimedia.audio.model.MMAudioModel;
import com.brirevia.teacher.app.ui.multimedia.audio.viewmodel.MMAudioGroupDetailViewModel;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.brirevia.teacher.app.widget.seekbar.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handongkeji.utils.FastBlur;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.sprite.app.common.ui.ImmersionBarUtils;
import com.sprite.app.common.ui.StickyNavLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @分组下音频列表
 */
public class MMAudioGroupDetailActivity extends BaseActivity<ActivityMmAudioGroupDetailBinding> implements OnPlayerEventListener , MMAudioPlayerUtil.MMAudioFloatViewStatusListener {


    /**
     * Adapter created in initView; the click, bus and player handlers all read the current album
     * rows from it.
     */
    MMAudioGroupDetailAdapter audioGroupDetailItemAdapter;
    MMAudioGroupDetailViewModel viewModel;
    /**
     * Spacers inside the footer: navSpaceView is sized to the top bar plus 13dp, and
     * playerSpaceView is shown only while the float player is open.
     */
    View navSpaceView, playerSpaceView;
    View footView;

    /**
     * Launch helper; the album id travels as the album_id extra, which initView copies into the
     * view model.
     */
    public static void action(Context context, String album_id) {
        Intent intent = new Intent(context, MMAudioGroupDetailActivity.class);
        intent.putExtra("album_id", album_id);
        context.startActivity(intent);
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @Subscribe(tags = {@Tag("TAG_MM_CHANGE_COLLECT")},
            thread = EventThread.MAIN_THREAD)
    public void changeCollect(HashMap<String, String> params) {
        // audio_id may list several ids separated by commas, and each id maps to the same c_type.
        // For "3,7" with c_type "1", rows 3 and 7 both become collected; any other c_type
        // uncollects them.
        String audio_id = params.get("audio_id");
        String c_type = params.get("c_type");//1=收藏

        Map<String, String> audioMaps = new HashMap<>();
        if (audio_id != null) {
            String[] audio_ids = audio_id.split(",");
            for (String aId : audio_ids) {
                audioMaps.put(aId, c_type);
            }
        }
        // Only rows whose music id is a key change. With a null audio_id the map stays empty and
        // no row changes, but the list is still redrawn.
        List<MMAudioModel> dataList = audioGroupDetailItemAdapter.getData();
        for (MMAudioModel model : dataList) {
            if (audioMaps.get(model.getMusicId()) != null) {//命中
                model.setCollected("1".equals(c_type));//更新状态
            }
        }
        audioGroupDetailItemAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_mm_audio_group_detail;
    }

    @Override
    protected void initListener() {
        super.initListener();
        audioGroupDetailItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playAudio(position);
            }
        });
        audioGroupDetailItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.collectLayout:
                        Music item = audioGroupDetailItemAdapter.getItem(position);
                        if (item != null) {
                            // The view model builds the request parameters from the item, and they
                            // are posted under the same tag that changeCollect subscribes to, so
                            // every screen listening for that tag sees the change.
                            HashMap<String, String> stringStringHashMap = viewModel.collectAudio(item);
                            RxBus.get().post("TAG_MM_CHANGE_COLLECT", stringStringHashMap);
                            item.setCollected(!item.isCollected());
                            audioGroupDetailItemAdapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });
        // Both play-all views start playback from the first row.
        binding.playAllLayout.setOnClickListener(view -> playAudio(0));
        binding.playAllText.setOnClickListener(view -> playAudio(0));
        viewModel.getMMAudioGroupDetailLiveData.observe(this, musicGroupDetailModelBaseBean -> {
            hideLoading();
            // A null, failed or dataless reply leaves the content hidden; only the loading
            // indicator goes away.
            if (musicGroupDetailModelBaseBean != null && musicGroupDetailModelBaseBean.isSuccess()) {
                if (musicGroupDetailModelBaseBean.getData() != null) {
                    updateUI(musicGroupDetailModelBaseBean.getData());
                }
            }
        });
        viewModel.contentAudioCollectLiveData.observe(this, baseBean -> {
            dismissLoading();
            if (baseBean.isSuccess()) {
            }
        });
    }

    private void playAudio(int position) {
        // Without float-window permission nothing plays from here. With it, an empty list shows a
        // failure toast instead of starting the service.
        if (FloatWindowPermissionCheck.checkPermission(getActivity())) {
            List<MMAudioModel> audioModels = audioGroupDetailItemAdapter.getData();
            if (audioModels != null && audioModels.size() > 0)
                AudioPlayerService.start(getActivity(), audioModels, position);
            else {
                showToast("播放失败");
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, MMAudioGroupDetailViewModel.class);
        viewModel.album_id.set(getIntent().getStringExtra("album_id"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(audioGroupDetailItemAdapter = new MMAudioGroupDetailAdapter());
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//去掉动画
        audioGroupDetailItemAdapter.bindDefaultEmptyView(binding.recyclerView);
        binding.stickyNavLayout.setOnScrollListener(new StickyNavLayout.OnScrollListener() {
            @Override
            public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
                // Scroll offset over the scrollable height gives the fade progress; with t = 150
                // and a height of 300, the title shows at alpha 0.5 and the info block fades to
                // 0.5.
                float currentProgress = t / (float) binding.stickyNavLayout.getCanScrollHeight();
                binding.topBar.getCenterTextView().setAlpha(currentProgress);
                binding.audioInfoLayout.setAlpha(1 - currentProgress);
            }
        });


        // The title bar starts with a transparent background and a hidden title, and the scroll
        // listener fades the title in.
        binding.topBar.setTitleBarBackgroundAlpha(0f);
        binding.topBar.getCenterTextView().setAlpha(0);
        // The nav height and the footer spacer both get the bar height plus 13dp. This listener
        // only runs on a later layout pass, by which time navSpaceView has been assigned below.
        binding.topBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这里要设置两个高度
                //一份在顶部主内容layout
                binding.stickyNavLayout.setNavHeight(binding.topBar.getMeasuredHeight() + SizeUtils.dp2px(getActivity(), 13));
                //另外一份在底部空白itemlayout
                ViewGroup.LayoutParams params = navSpaceView.getLayoutParams();
                int height = binding.topBar.getMeasuredHeight() + SizeUtils.dp2px(getActivity(), 13);
                // Set only on a change: setLayoutParams asks for another layout, which calls this again.
                if (params.height != height) {
                    params.height = height;
                    navSpaceView.setLayoutParams(params);
                }
            }
        });
        // The footer keeps the last rows from ending up under the top bar and the float player.
        footView = getLayoutInflater().inflate(R.layout.item_mm_audio_group_detail_footer, null);
        navSpaceView = footView.findViewById(R.id.navSpaceView);
        playerSpaceView = footView.findViewById(R.id.playerSpaceView);
        //底部添加顶部导航和播放器的高度占位view
        audioGroupDetailItemAdapter.addFooterView(footView);
        // The content stays hidden until updateUI receives album data.
        binding.stickyNavLayout.setVisibility(View.GONE);

    }

    private void updateUI(MMAudioGroupModel musicGroupDetailModel) {
        binding.stickyNavLayout.setVisibility(View.VISIBLE);
        // The cover is loaded twice: once as a bitmap blurred with radius 100 for the backdrop,
        // and once directly into the cover view. If the backdrop load fails, a bundled default
        // image is blurred with radius 25 instead.
        Glide.with(getActivity())
                .asBitmap()
                .load(musicGroupDetailModel.cover_image)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        //设置毛玻璃
                        Bitmap bitmap = FastBlur.doBlur(resource, 100, false);
                        binding.blurCoverImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Bitmap bitmap = FastBlur.doBlur(BitmapFactory.decodeResource(getResources(),
                                R.drawable.audio_player_blurcover_default), 25, false);
                        binding.blurCoverImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }


                });

        Glide.with(this)
                .load(musicGroupDetailModel.cover_image)
                .apply(RequestOptions.placeholderOf(R.drawable.image_default))
                .into(binding.coverImageView);
        binding.nameText.setText(musicGroupDetailModel.title);
        binding.authorText.setText(musicGroupDetailModel.keyword);
        binding.descText.setText(musicGroupDetailModel.content);
        binding.topBar.setCenterText(musicGroupDetailModel.title);
        // The count shown is the number of audio rows in the reply.
        binding.audioCountText.setText(String.valueOf(musicGroupDetailModel.audioModels.size()));
        audioGroupDetailItemAdapter.setNewData(musicGroupDetailModel.audioModels);
    }

    @Override
    protected void setStatusBar() {
        ImmersionBarUtils.titleBlack(this);
    }

    @Override
    public void requestData() {
        super.requestData();
        // Loading stays visible until the observer in initListener calls hideLoading.
        showLoading();
        viewModel.getMMAudioGroupDetail();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations are undone in onDestroy so the shared player objects stop calling
        // back into a destroyed screen.
        MMAudioPlayerUtil.get().register(this);//切换临听状态浮层显示和隐藏
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MMAudioPlayerUtil.get().unregister(this);
        AudioPlayer.get().removeOnPlayEventListener(this);
    }

    @Override
    public void onStatusChanged(boolean isOpen) {
        // GONE drops the spacer's height, so the list end no longer leaves room for a closed
        // player.
        playerSpaceView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPublish(int progress, int duration) {

    }

    @Override
    public void onChange(Music music) {
        // All rows are redrawn on a track change or a pause so their playing state can follow the
        // player.
        audioGroupDetailItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayerStart() {
    }

    @Override
    public void onPlayerPause() {
        audioGroupDetailItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

}
