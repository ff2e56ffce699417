/*
 * Full-screen audio player screen that mirrors the shared AudioPlayer singleton and sends user
 * actions back to it. It registers itself as a player event listener in onCreate and removes
 * itself in onDestroy. onChange redraws the title, speed, collect icon, cover and blurred backdrop
 * for the current track. onPlayerStart and onPlayerPause toggle the play icon and the spinning
 * cover, and onPublish moves the seek bar and time labels. onResume calls onChange so the screen
 * catches up with whatever track is loaded, while RxBus handlers and a QuitTimer listener keep the
 * collect icon, play mode label and sleep-timer countdown in step with changes made elsewhere.
 */
package com.brirevia.teacher.app.ui.audio.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.databinding.ActivityAudioPlayerBinding;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerEventListener;
import com.brirevia.teacher.app.ui.audio.enums.PlayModeEnum;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.QuitTimer;
import com.brirevia.teacher.app.ui.audio.util.ImageUtils;
import com.brirevia.teacher.app.ui.audio.util.Utils;
import com.brirevia.teacher.app.ui.audio.viewmodel.AudioPlayerControllerViewModel;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioPlaylistDialog;
import com.brirevia.teacher.app.utils.ViewModelFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.ImmersionBarUtils;

import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.HashMap;

public class AudioPlayerControllerActivity extends BaseActivity<ActivityAudioPlayerBinding> implements OnPlayerEventListener {

    AudioPlayerControllerViewModel viewModel;

    ObjectAnimator coverImageViewAnimator;
    boolean seekBarIsDragging = false;

    /**
     * Starts this screen from the app's current top activity. With CLEAR_TOP and SINGLE_TOP
     * together, an instance already in the task is brought forward and the activities above it are
     * closed, rather than a second copy being created.
     */
    public static void action() {
        Activity activity = MyApp.getTopActivity();
        Intent intent = new Intent(activity, AudioPlayerControllerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Blurs the window content behind blurView, using the window background to clear each frame;
     * 25 is the largest radius RenderScript's blur accepts. With auto update off, the blur is not
     * recomputed on every frame.
     */
    private void initBlurCoverImageView() {
        View decorView = getWindow().getDecorView();
        ViewGroup contentView =  decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        binding.blurView.setupWith(contentView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(getActivity()))
                .setBlurRadius(25f)
                .setBlurAutoUpdate(false)
                .setHasFixedTransformationMatrix(true);
    }

    /**
     * Spins the cover one full turn every 36 seconds at constant speed, forever. onPlayerStart
     * starts or resumes it, onPlayerPause pauses it, and onChange ends it so each new track starts
     * from zero.
     */
    private void initCoverImageView() {
        coverImageViewAnimator = ObjectAnimator.ofFloat(binding.coverImageView, "rotation", 0.0F, 360.0F);
        coverImageViewAnimator.setDuration(36000L);
        coverImageViewAnimator.setInterpolator(new LinearInterpolator());
        coverImageViewAnimator.setRepeatCount(ValueAnimator.INFINITE);
        coverImageViewAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Receives sleep-timer ticks from QuitTimer; it is registered in onCreate and removed in
     * onDestroy. stopClockTime empties the label, and updateLeftTime shows the formatted remaining
     * time.
     */
    QuitTimer.OnTimerListener mOnTimerListener = new QuitTimer.OnTimerListener() {
        @Override
        public void stopClockTime() {
            binding.clockText.setText("");
        }

        @Override
        public void updateLeftTime(long leftTime) {
            binding.clockText.setText(Utils.getDurationFormat(leftTime));
        }
    };

    @NonNull
    @Override
    public int getLayoutRes() {
        return R.layout.activity_audio_player;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        super.initListener();

        binding.titleBarLayout.setOnClickListener(v -> finish());

        // onPublish(0, 0) zeroes the bar and both time labels at once, so the old track's position
        // does not linger until the player publishes progress for the new one.
        binding.lastLayout.setOnClickListener(v -> {
            onPublish(0, 0);
            AudioPlayer.get().prev();
        });

        binding.nextLayout.setOnClickListener(v -> {
            onPublish(0, 0);
            AudioPlayer.get().next();
        });

        binding.playImage.setOnClickListener(v -> {
            if (AudioPlayer.get().isPlaying()) {
                AudioPlayer.get().pausePlayer();
            } else {
                AudioPlayer.get().playPause();
            }
        });

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            // While this flag is set, onPublish leaves the thumb alone, so playback updates don't
            // pull it out from under the user's finger.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarIsDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only on release. The bar holds milliseconds, the same units
                // onPublish writes into it.
                AudioPlayer.get().seekTo(seekBar.getProgress());
                seekBarIsDragging = false;
            }
        });

        // Let touches on the surrounding layout drive the seek bar
        binding.seekBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return binding.seekbar.onTouchEvent(event);
            }
        });


        // Toggles between SINGLE_LOOP and ONCE_LOOP_NEXT; any other mode also goes to SINGLE_LOOP.
        // The click doesn't touch the views itself: the bus post reaches changePlayMode below,
        // which updates the icon, label and toast.
        binding.playModeLayout.setOnClickListener(v -> {
            AudioPlayer.get().setPlayMode(AudioPlayer.get().getPlayMode() == PlayModeEnum.SINGLE_LOOP ? PlayModeEnum.ONCE_LOOP_NEXT : PlayModeEnum.SINGLE_LOOP);
            RxBus.get().post("TAG_MM_CHANGE_PLAY_MODE", "TAG_MM_CHANGE_PLAY_MODE");
        });

        binding.audioListBtn.setOnClickListener(v -> {
            MMAudioPlaylistDialog.newInstance().show();
        });
        // Opens the sleep-timer dialog preselected with the current clock type. The chosen type
        // restarts QuitTimer, whose ticks then arrive through mOnTimerListener.
        binding.clockLayout.setOnClickListener(v -> {
            AudioClockTimeDialog.newInstance(type -> {
                QuitTimer.get().start(type);
            }).setClockType(QuitTimer.get().getClockType()).show(getSupportFragmentManager());
        });
        binding.speedLayout.setOnClickListener(v -> {
            // After setting the speed, resetSpeed reads it back from the player, so the label
            // shows the value the player actually holds.
            AudioSpeedDialog.newInstance(speed -> {
                AudioPlayer.get().setPlaySpeed(speed);
                resetSpeed();
            }).setSelSpeed(AudioPlayer.get().getPlaySpeed()).show(getSupportFragmentManager());
        });

        binding.collectImage.setOnClickListener(v -> {
            Music music = AudioPlayer.get().getPlayMusic();
            if (music != null) {
                // The flag, icon and toast change right away, before collectAudio returns. The
                // observer below reverts the flag and icon if the request fails.
                this.viewModel.music.set(music);
                this.viewModel.collectAudio();
                music.setCollected(!music.isCollected());
                binding.collectImage.setImageResource(music.isCollected()
                        ? R.drawable.audio_player_collected
                        : R.drawable.audio_player_not_collected);
                Common.showToast(music.isCollected() ? "收藏成功" : "取消收藏");
            }
        });

        // Handles the result of collectAudio. It works on viewModel.music, the track captured at
        // click time, not necessarily the one now playing. A null or unsuccessful response flips
        // the flag back. The icon is redrawn only if that same track is still playing, since the
        // user may have skipped to another one in the meantime.
        this.viewModel.contentAudioCollectLiveData.observe(this, contentAudioCollectBeanBaseBean -> {
            Music music = this.viewModel.music.get();
            if (music == null) {
                return;
            }
            if (contentAudioCollectBeanBaseBean != null && contentAudioCollectBeanBaseBean.isSuccess()) {
            } else {
                music.setCollected(!music.isCollected());
                Music playing = AudioPlayer.get().getPlayMusic();
                if (playing == music) {
                    binding.collectImage.setImageResource(music.isCollected()
                            ? R.drawable.audio_player_collected
                            : R.drawable.audio_player_not_collected);
                }
                Common.showToast("操作失败");
            }
        });

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelFactory.provide(this, AudioPlayerControllerViewModel.class);

        initBlurCoverImageView();
        initCoverImageView();
    }

    private void resetSpeed() {
        PrintStream out = System.out;

        // A pattern of only '#' digits drops trailing zeros and the decimal point. For example,
        // 1.0 shows as "1X" and 1.25 as "1.25X".
        DecimalFormat df = new DecimalFormat("###################.###########");
        binding.speedText.setText(String.format("%sX", df.format(AudioPlayer.get().getPlaySpeed())));
    }

    /**
     * A null track leaves the screen unchanged.
     */
    @Override
    public void onChange(Music music) {
        if (music != null) {
            binding.audioNameText.setText(music.getTitle());
            binding.audioAuthorText.setText(music.getArtistAndAlbum());
            resetSpeed();

            binding.collectImage.setImageResource(music.isCollected()
                    ? R.drawable.audio_player_collected
                    : R.drawable.audio_player_not_collected);

            // The current cover drawable serves as the placeholder, so the old cover stays visible
            // until the new one loads. The default cover is shown if loading fails.
            Glide.with(getActivity())
                    .load(music.getCoverPath())
                    .apply(RequestOptions.placeholderOf(binding.coverImageView.getDrawable()))
                    .apply(RequestOptions.errorOf(R.drawable.audio_player_cover_default))
                    .into(binding.coverImageView);

            // A second load fetches the same cover as a Bitmap for the blurred backdrop, falling
            // back to the default backdrop resource on failure.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(music.getCoverPath())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_player_blurcover_default);
                            startChangeCoverAnimation(defaultBitmap);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            startChangeCoverAnimation(resource);
                        }
                    });

            // end() jumps the rotation to 360, which looks the same as 0, and stops it.
            // isStarted() is then false, so onPlayerStart restarts the spin from zero for the new
            // track.
            coverImageViewAnimator.end();

            if (AudioPlayer.get().isPlaying()) {
                onPlayerStart();
            } else {
                onPlayerPause();
            }

            onPublish(0, 0);
        }
    }

    /**
     * Blurs the bitmap, then fades the backdrop. If a backdrop is already shown, it fades 1→0.05→1
     * over 3 s. On first use it fades 0.05→1 over 1.5 s.
     */
    private void startChangeCoverAnimation(@NonNull Bitmap blurBitmap) {
        blurBitmap = ImageUtils.blur(blurBitmap);
        long duration = 1500L;
        ValueAnimator animator;
        if (binding.blurCoverImageView.getDrawable() != null) {
            animator = ValueAnimator.ofFloat(1f, 0.05f, 1f);
            duration = 3000L;
        } else {
            animator = ValueAnimator.ofFloat(0.05f, 1f);
        }
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        Bitmap finalBlurBitmap = blurBitmap;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float; it is read back through its string form.
                float value = Float.valueOf(animation.getAnimatedValue().toString());
                binding.blurCoverImageView.setAlpha(value);
                // The bitmap is swapped only while alpha is below 0.1, hiding the change near the
                // bottom of the fade. In the first-use case, the starting value 0.05 makes the
                // swap happen at once.
                if (value < 0.1F) {
                    binding.blurCoverImageView.setImageBitmap(finalBlurBitmap);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removals in onDestroy, so the singletons stop calling into this activity
        // after it is destroyed.
        AudioPlayer.get().addOnPlayEventListener(this);
        QuitTimer.get().setOnTimerListener(mOnTimerListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.get().removeOnPlayEventListener(this);
        QuitTimer.get().removeOnTimerListener(mOnTimerListener);
    }

    @Override
    public void onPlayerPause() {
        binding.playImage.setImageResource(R.drawable.audio_player_play_big);
        coverImageViewAnimator.pause();
    }

    @Override
    public void onPlayerStart() {
        binding.playImage.setImageResource(R.drawable.audio_player_stop_big);
        // Before the first start or after end(), the spin starts from zero; otherwise resume
        // continues from the angle where it was paused.
        if (!coverImageViewAnimator.isStarted()) {
            coverImageViewAnimator.start();
        } else {
            coverImageViewAnimator.resume();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * Both arguments are in milliseconds. For example, progress 125000 gives 125 s, shown as
     * "02:05". Minutes are not capped at 59: 3900000 shows as "65:00". The max is set even while
     * the user drags, so the scale follows the track.
     */
    @Override
    public void onPublish(int progress, int total) {
        if (!seekBarIsDragging) {
            binding.seekbar.setProgress(progress);
        }
        binding.seekbar.setMax(total);
        binding.currentTimeText.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
        binding.totalTimeText.setText(String.format("%02d:%02d", (total / 1000) / 60, (total / 1000) % 60));
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBarUtils.titleBlack(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs on every return to the screen, since track, collect state or speed may have
        // changed while it was hidden.
        onChange(AudioPlayer.get().getPlayMusic());
    }

    /**
     * The "audio_id" entry is a comma-separated list of ids. A "c_type" of "1" means collected;
     * any other value, or none, means not collected. Only the playing track is updated. For
     * example, ids "12,34" with playing id "34" and c_type "1" mark it collected. A missing
     * "audio_id" does nothing.
     */
    @Subscribe(tags = {@Tag(  "TAG_MM_CHANGE_COLLECT")}, thread = EventThread.MAIN_THREAD)
    public void changeCollect(HashMap<String, String> res) {
        String idListStr = res.get("audio_id");
        String collect = res.get("c_type");
        HashMap<String, String> audioIdMap = new HashMap<>();
        if (idListStr != null) {
            for (String id : idListStr.split(",")) {
                Music selectedMusic = AudioPlayer.get().getPlayMusic();
                if (selectedMusic != null && selectedMusic.getMusicId() != null && selectedMusic.getMusicId().equals(id)) {
                    selectedMusic.setCollected("1".equals(collect));
                    binding.collectImage.setImageResource(selectedMusic.isCollected()
                            ? R.drawable.audio_player_collected
                            : R.drawable.audio_player_not_collected);
                }
            }
        }
    }

    /**
     * The payload is ignored; the mode is read from the player. Any mode other than SINGLE_LOOP
     * shows the sequential icon and label.
     */
    @Subscribe(tags = {@Tag(  "TAG_MM_CHANGE_PLAY_MODE")}, thread = EventThread.MAIN_THREAD)
    public void changePlayMode(String type) {
        String toastMsg = "";
        if (AudioPlayer.get().getPlayMode() == PlayModeEnum.SINGLE_LOOP) {
            binding.playModeImage.setImageResource(R.drawable.icon_mm_audio_playmode_single_loop);
            binding.playModeText.setText("单曲");
            toastMsg = "单曲播放";
        } else {
            binding.playModeImage.setImageResource(R.drawable.icon_mm_audio_playmode_once_loop_next);
            binding.playModeText.setText("顺序");
            toastMsg = "顺序播放";
        }
        showToast(toastMsg);
    }


}
