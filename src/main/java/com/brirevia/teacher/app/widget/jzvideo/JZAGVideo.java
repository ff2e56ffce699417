package com.brirevia.teacher.app.widget.jzvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import cn.jzvd.JzvdStd;

/**
 * The app's video player: JzvdStd with listeners for the back button and for starting and
 * resetting, an optional top bar in the normal screen, and an episode list ("选集") in
 * fullscreen that also plays the next episode when one ends.
 */
public class JZAGVideo extends JzvdStd {

    /** Told when the back button is tapped; it then replaces the player's own back action. */
    public interface JzVideoListener {
        void backClick();
    }

    /** Told when the player starts a video and when it is reset. */
    public interface JzVideoStatusListener {
        void onStartVideo();

        void onResetVideo();
    }

    /** Supplies the episodes and switches between them. */
    public interface JzVideoSelectedEpisodeListener {
        VideoEpisodeInfoModel getVideoEpisodeModel();

        void playNext();

        boolean hasNext();

        /** The episode at position was chosen. */
        void onChanged(int position);
    }

    // No field initializers: init() runs inside the super constructor, before them.
    private JzVideoListener jzVideoListener;
    private JzVideoStatusListener jzVideoStatusListener;
    private JzVideoSelectedEpisodeListener jzVideoSelectedEpisodeListener;
    private boolean episodeEnable;
    private boolean hideTopLayoutInScreenNormal;
    private TextView episodeText;
    private PopupWindow episodePopWindow;

    public JZAGVideo(Context context) {
        super(context);
    }

    public JZAGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        episodeText = new TextView(context);
        episodeText.setText("选集");
        episodeText.setTextColor(Color.WHITE);
        episodeText.setGravity(Gravity.CENTER);
        episodeText.setPadding(dp(14), 0, dp(6), 0);
        episodeText.setVisibility(GONE);
        episodeText.setOnClickListener(v -> showEpisodeList());
        bottomContainer.addView(episodeText, bottomContainer.indexOfChild(fullscreenButton),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setJzVideoListener(JzVideoListener jzVideoListener) {
        this.jzVideoListener = jzVideoListener;
    }

    public void setJzVideoStatusListener(JzVideoStatusListener jzVideoStatusListener) {
        this.jzVideoStatusListener = jzVideoStatusListener;
    }

    public void setJzVideoSelectedEpisodeListener(JzVideoSelectedEpisodeListener listener) {
        this.jzVideoSelectedEpisodeListener = listener;
    }

    /** Whether the episode list and playing on to the next episode are on. */
    public void setEpisodeEnable(boolean episodeEnable) {
        this.episodeEnable = episodeEnable;
        updateEpisodeText();
    }

    /** Whether the top bar (back button and title) shows in the normal, not fullscreen, screen. */
    public void setShowTopLayoutInScreenNormal(boolean show) {
        this.hideTopLayoutInScreenNormal = !show;
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if (jzVideoStatusListener != null) {
            jzVideoStatusListener.onStartVideo();
        }
    }

    @Override
    public void reset() {
        super.reset();
        if (jzVideoStatusListener != null) {
            jzVideoStatusListener.onResetVideo();
        }
    }

    @Override
    protected void clickBack() {
        if (jzVideoListener != null) {
            jzVideoListener.backClick();
        } else {
            super.clickBack();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                       int posterImg, int bottomPro, int retryLayout) {
        if (screen == SCREEN_NORMAL && hideTopLayoutInScreenNormal) {
            topCon = INVISIBLE;
        }
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        updateEpisodeText();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        updateEpisodeText();
    }

    @Override
    public void setScreenTiny() {
        super.setScreenTiny();
        updateEpisodeText();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (episodePopWindow != null) {
            episodePopWindow.dismiss();
        }
        // A finished episode goes on to the next one.
        if (episodeEnable && jzVideoSelectedEpisodeListener != null && jzVideoSelectedEpisodeListener.hasNext()) {
            jzVideoSelectedEpisodeListener.playNext();
        }
    }

    /** "选集" shows only in fullscreen with episodes on. */
    private void updateEpisodeText() {
        if (episodeText != null) {
            episodeText.setVisibility(episodeEnable && screen == SCREEN_FULLSCREEN ? VISIBLE : GONE);
        }
    }

    /** Lists the episodes at the right of the player; the selected one is orange. */
    private void showEpisodeList() {
        if (jzVideoSelectedEpisodeListener == null) {
            return;
        }
        VideoEpisodeInfoModel model = jzVideoSelectedEpisodeListener.getVideoEpisodeModel();
        List<VideoEpisodeInfoModel.VideoEpisodeModel> list = model.getVideoEpisodeList();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0, dp(10), 0, dp(10));
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(list.get(i).videoShortName);
            item.setTextColor(i == model.getSelectIndex() ? Color.parseColor("#F5821F") : Color.WHITE);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(16), dp(10), dp(16), dp(10));
            item.setOnClickListener(v -> {
                episodePopWindow.dismiss();
                jzVideoSelectedEpisodeListener.onChanged(position);
            });
            layout.addView(item);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setBackgroundColor(Color.parseColor("#CC000000"));
        scrollView.addView(layout);
        episodePopWindow = new PopupWindow(scrollView, dp(200), getHeight(), true);
        episodePopWindow.showAtLocation(this, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
