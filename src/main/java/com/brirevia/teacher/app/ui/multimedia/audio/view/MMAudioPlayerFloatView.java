package com.brirevia.teacher.app.ui.multimedia.audio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.audio.api.OnPlayerEventListener;
import com.brirevia.teacher.app.ui.audio.model.Music;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerControllerActivity;
import com.brirevia.teacher.app.ui.multimedia.audio.api.MMAudioPlayerUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * The player bar floating at the bottom of the multimedia screens (those registered with
 * MMAudioPlayerUtil): cover, title, author and a play/pause button; a tap opens the player
 * screen. It shows the player's current audio, and tells MMAudioPlayerUtil whenever it comes or
 * goes, so those screens can keep room for it. It lives in a window of its own (it needs the
 * "draw over other apps" permission).
 */
public class MMAudioPlayerFloatView extends FrameLayout implements OnPlayerEventListener {

    private static MMAudioPlayerFloatView floatView;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final ImageView coverImage;
    private final TextView nameText;
    private final TextView authorText;
    private final ImageView playBtn;
    private boolean showing;

    public static MMAudioPlayerFloatView get() {
        if (floatView == null) {
            floatView = new MMAudioPlayerFloatView(MyApp.getInstance());
        }
        return floatView;
    }

    /**
     * True once the view has been made, so callers can hide it without making it first.
     */
    public static boolean checkNull() {
        return floatView != null;
    }

    private MMAudioPlayerFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;

        // 60dp high, the height of the room the multimedia screens keep for it.
        LinearLayout barLayout = new LinearLayout(context);
        barLayout.setOrientation(LinearLayout.HORIZONTAL);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setBackgroundColor(Color.WHITE);
        int padding = UIUtil.dip2px(context, 12);
        barLayout.setPadding(padding, 0, padding, 0);
        addView(barLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 60)));

        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setImageResource(R.drawable.audio_player_cover_default);
        int coverSize = UIUtil.dip2px(context, 44);
        barLayout.addView(coverImage, new LinearLayout.LayoutParams(coverSize, coverSize));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = padding;
        textParams.rightMargin = padding;
        barLayout.addView(textLayout, textParams);

        nameText = new TextView(context);
        nameText.setTextColor(Color.parseColor("#333333"));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameText.setSingleLine();
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(nameText);

        authorText = new TextView(context);
        authorText.setTextColor(Color.parseColor("#999999"));
        authorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        authorText.setSingleLine();
        authorText.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(authorText);

        playBtn = new ImageView(context);
        playBtn.setImageResource(R.drawable.audio_player_play_small);
        int buttonSize = UIUtil.dip2px(context, 36);
        barLayout.addView(playBtn, new LinearLayout.LayoutParams(buttonSize, buttonSize));

        playBtn.setOnClickListener(v -> {
            if (AudioPlayer.get().isPlaying()) {
                AudioPlayer.get().pausePlayer();
            } else {
                AudioPlayer.get().playPause();
            }
        });
        barLayout.setOnClickListener(v -> AudioPlayerControllerActivity.action());

        AudioPlayer.get().addOnPlayEventListener(this);
    }

    /**
     * Shows the bar when the player has an audio (else nothing happens); a bar hidden by
     * quickHide comes back too. Without the overlay permission nothing is shown.
     */
    public void show() {
        Music music = AudioPlayer.get().getPlayMusic();
        if (music == null) {
            return;
        }
        setVisibility(VISIBLE);
        if (showing) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
            return;
        }
        bind(music);
        if (AudioPlayer.get().isPlaying()) {
            onPlayerStart();
        } else {
            onPlayerPause();
        }
        windowManager.addView(this, params);
        showing = true;
        // Slides up from the bottom.
        setTranslationY(UIUtil.dip2px(getContext(), 60));
        animate().translationY(0).setDuration(200).start();
        MMAudioPlayerUtil.get().onFloatViewStatusChanged(true);
    }

    public void hide() {
        if (!showing) {
            return;
        }
        animate().cancel();
        windowManager.removeView(this);
        showing = false;
        MMAudioPlayerUtil.get().onFloatViewStatusChanged(false);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Brings back a bar hidden by quickHide, at once; the screens' room for it is not touched.
     */
    public void quickShow() {
        if (showing) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the bar at once for a while (keyboard open, app in the background) without removing
     * it; the screens' room for it is not touched.
     */
    public void quickHide() {
        if (showing) {
            setVisibility(GONE);
        }
    }

    private void bind(Music music) {
        nameText.setText(music.getTitle());
        authorText.setText(music.getArtistAndAlbum());
        Glide.with(coverImage)
                .load(music.getCoverPath())
                .apply(new RequestOptions().placeholder(R.drawable.audio_player_cover_default))
                .into(coverImage);
    }

    @Override
    public void onChange(Music music) {
        bind(music);
        // A first audio chosen on a multimedia screen brings the bar up there.
        Activity topActivity = MyApp.getTopActivity();
        if (!showing && topActivity != null && MMAudioPlayerUtil.get().isRegister(topActivity)) {
            show();
        }
    }

    @Override
    public void onPlayerStart() {
        playBtn.setImageResource(R.drawable.audio_player_stop_small);
    }

    @Override
    public void onPlayerPause() {
        playBtn.setImageResource(R.drawable.audio_player_play_small);
    }

    @Override
    public void onPublish(int current, int duration) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
