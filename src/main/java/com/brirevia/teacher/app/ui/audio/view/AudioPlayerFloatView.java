/*
 * Floating mini player, kept as a single app-wide instance built on the application context. It
 * starts in small mode, showing a 60dp cover. Tapping that cover widens the player layout to
 * 240dp; tapping the large cover shrinks it back, hides the float and opens
 * AudioPlayerControllerActivity. Width changes run through startValAnim with the two listeners
 * below, which swap the small and large layouts at the right end of the animation and then call
 * animToEdge. Playback updates reach the views through a controller registered with AudioPlayer in
 * initSubView.
 */
package com.brirevia.teacher.app.ui.audio.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.util.SPFloatView;
import com.brirevia.teacher.app.ui.audio.util.Utils;
import com.sprite.app.common.ui.CircularProgressView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class AudioPlayerFloatView extends SPFloatView {

    AudioPlayerFloatViewController controller;

    private int smallModeWidth;
    private int largeModeWidth;

    private ViewGroup smallModeLayout;
    private ImageView smallCoverImage;
    private CircularProgressView smallProgressView;


    private ViewGroup largeModeLayout;
    private ImageView largeCoverImage;
    private CircularProgressView largeProgressView;

    private View playerLayout;

    /**
     * Both widths are converted from dp to pixels once, here; getFloatWidth returns whichever one
     * matches isSmall.
     */
    private AudioPlayerFloatView(Context context) {
        super(context);
        smallModeWidth = UIUtil.dip2px(context, 60);
        largeModeWidth = UIUtil.dip2px(context, 240);
    }

    private boolean isSmall = true;

    private static AudioPlayerFloatView floatView;

    /**
     * Created lazily on the first call with the application context, then reused by every later
     * call.
     */
    public static AudioPlayerFloatView get() {
        if (floatView == null) {
            floatView = new AudioPlayerFloatView(MyApp.getInstance());
        }
        return floatView;
    }

    @Override
    protected int getDefaultY() {
        // Places the float 250dp above the bottom of the screen. For example, a 1920px-tall screen
        // at density 3 gives 1920 − 750 = 1170.
        return Utils.getScreenHeight(getContext()) - UIUtil.dip2px(getContext(), 250);
    }

    @Override
    public int getFloatWidth() {
        return isSmall ? smallModeWidth : largeModeWidth;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_audio_player_float;
    }

    @Override
    protected void initSubView() {
        playerLayout = findViewById(R.id.playerLayout);

        smallModeLayout = findViewById(R.id.smallModeLayout);
        smallCoverImage = findViewById(R.id.smallCoverImage);
        smallProgressView = findViewById(R.id.smallProgressView);

        largeModeLayout = findViewById(R.id.largeModeLayout);
        largeCoverImage = findViewById(R.id.largeCoverImage);
        largeProgressView = findViewById(R.id.largeProgressView);

        smallCoverImage.setOnClickListener(v -> {
            toLargeMode();
        });

        largeCoverImage.setOnClickListener(v -> {
            toSmallMode();
            hide();
            AudioPlayerControllerActivity.action();
        });

        // The controller is created once, along with the subviews, and registered as a player
        // event listener.
        controller = new AudioPlayerFloatViewController(this);
        AudioPlayer.get().addOnPlayEventListener(controller);
    }

    @Override
    public void show() {
        // Does nothing while the player is idle or while the full player screen is on top;
        // otherwise it shows the float and snaps it to an edge.
        if (AudioPlayer.get().isIdle() || MyApp.getTopActivity() instanceof AudioPlayerControllerActivity) return;
        super.show();
        animToEdge();
    }

    public void toLargeMode() {
        if (isSmall) {
            changeMode(false);
        }
    }

    public void toSmallMode() {
        if (!isSmall) {
            changeMode(true);
        }
    }

    private void changeMode(boolean toSmallMode) {
        // isSmall is set before the animation, so getFloatWidth and both listeners already see the
        // target mode. Going small to large animates from the 60dp to the 240dp pixel width over
        // 200 ms.
        this.isSmall = toSmallMode;
        startValAnim(
                toSmallMode ? largeModeWidth : smallModeWidth,
                toSmallMode ? smallModeWidth : largeModeWidth,
                200,
                animatorUpdateListener,
                animatorListener);
    }

    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is an Integer pixel width, read back through its string form and
            // applied to playerLayout.
            Integer target = Integer.valueOf(animation.getAnimatedValue().toString());

            changePlayerLayoutWidth(target);
        }

        private void changePlayerLayoutWidth(int width) {
            ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
            params.width = width;
            playerLayout.setLayoutParams(params);
        }
    };

    /**
     * When shrinking, the small layout appears at the start so it is visible while the width
     * contracts. When growing, the large layout appears only at the end, once the width can hold
     * it. Both paths end in animToEdge, since the width has changed.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (isSmall) {
                smallModeLayout.setVisibility(View.VISIBLE);
                largeModeLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!isSmall) {
                smallModeLayout.setVisibility(View.GONE);
                largeModeLayout.setVisibility(View.VISIBLE);
            }
            animToEdge();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
