/*
 * Drives a floating audio-player widget: it binds the cover images, two circular progress bars and
 * the play, next and close buttons from the passed view, and implements the player event callbacks
 * that mirror playback state onto them. Button taps call the shared AudioPlayer instance, while
 * the callbacks update icons, cover art, the small-cover animation and progress as playback
 * changes.
 */
package com.brirevia.teacher.app.ui.audio.view;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerEventListener;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayerService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sprite.app.common.ui.CircularProgressView;

public class AudioPlayerFloatViewController implements OnPlayerEventListener {
    private ImageView  smallCoverImage;//small封面
    private CircularProgressView smallProgressView; //小进度条
    private ImageView  largeCoverImage;//大封面
    private CircularProgressView largeProgressView; //大进度条
    private ImageView  playBtn;
    private ImageView  nextBtn;
    private ImageView  closeBtn;

    /**
     * The view must contain every id looked up here, because the buttons are used right away to
     * attach listeners.
     */
    public AudioPlayerFloatViewController(AudioPlayerFloatView view) {
        smallCoverImage = view.findViewById(R.id.smallCoverImage);
        smallProgressView = view.findViewById(R.id.smallProgressView);
        largeCoverImage = view.findViewById(R.id.largeCoverImage);
        largeProgressView = view.findViewById(R.id.largeProgressView);
        playBtn = view.findViewById(R.id.playBtn);
        nextBtn = view.findViewById(R.id.nextBtn);
        closeBtn = view.findViewById(R.id.closeBtn);

        // The icon switches at once on tap, and onPlayerStart and onPlayerPause set the same icons
        // again when the player reports the change.
        playBtn.setOnClickListener(v -> {
            if (AudioPlayer.get().isPlaying()) {
                AudioPlayer.get().pausePlayer();
                playBtn.setImageResource(R.drawable.audio_player_play_small);
            } else {
                AudioPlayer.get().playPause();
                playBtn.setImageResource(R.drawable.audio_player_stop_small);
            }
        });

        // Both rings go back to zero so the old track's progress isn't shown until the next
        // onPublish arrives.
        nextBtn.setOnClickListener(v -> {
            AudioPlayer.get().next();
            smallProgressView.setProgress(0);
            largeProgressView.setProgress(0);
        });

        closeBtn.setOnClickListener(v -> AudioPlayerService.stop(v.getContext()));
    }

    @Override
    public void onChange(Music music) {
        // Loads the new track's cover into the large image, with the default cover drawable shown
        // as a placeholder while it loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.audio_player_cover_default);
        Glide.with(largeCoverImage).load(music.getCoverPath()).apply(options).into(largeCoverImage);
    }

    @Override
    public void onPlayerStart() {
        playBtn.setImageResource(R.drawable.audio_player_stop_small);
        // Assumes the small cover holds an AnimationDrawable; with any other drawable this cast
        // throws.
        AnimationDrawable drawable = (AnimationDrawable) smallCoverImage.getDrawable();
        drawable.start();
    }

    @Override
    public void onPlayerPause() {
        playBtn.setImageResource(R.drawable.audio_player_play_small);
        AnimationDrawable drawable = (AnimationDrawable) smallCoverImage.getDrawable();
        drawable.stop();
    }

    @Override
    public void onPublish(int progress, int duration) {
        // Converts to a 0–100 percentage in float math and feeds it to both rings; e.g. progress
        // 30000 of duration 120000 gives 25.0.
        float f = 100.0F * progress / duration;
        smallProgressView.setProgress(f);
        largeProgressView.setProgress(f);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
