/*
 * Builds, in code, a white panel three fifths of the screen tall that slides up from the bottom of
 * this frame. The panel has a title bar with a close mark and, below it, a scrolling body with the
 * name, an author row and the introduction. Callers fill it with setData, set up the follow button
 * with setFocus and show it with animationIn. A tap on the close mark, or on the frame outside the
 * panel, slides the panel down and then hides the whole frame through setHidden.
 */
package com.brirevia.teacher.app.ui.guidance.articleAndVideo.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The video's introduction, sliding up over the lower part of the video screen: name, author
 * (with a follow button when the screen offers one) and the introduction text.
 */
public class VideoIntroView extends FrameLayout {

    private final LinearLayout panel;
    private final TextView nameText;
    private final TextView authorText;
    private final TextView focusText;
    private final TextView introText;

    public VideoIntroView(Context context) {
        this(context, null);
    }

    public VideoIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any tap on the frame area above the panel slides the panel away.
        setOnClickListener(v -> animationOut());

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        // Clickable so the panel consumes taps inside it, and they never reach the frame's
        // close-on-tap listener.
        panel.setClickable(true);
        // Height is fixed at three fifths of the display height, read once here, e.g. 1152 px on a
        // 1920 px tall display, anchored to the bottom.
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels * 3 / 5, Gravity.BOTTOM));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(15), 0, dp(15), 0);
        TextView titleText = text(15, 0xFF333333);
        titleText.setText("简介");
        // Zero width with weight 1 lets the title take all spare width, which pushes the close
        // mark to the row's right end.
        header.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView closeText = text(20, 0xFF999999);
        closeText.setText("×");
        closeText.setOnClickListener(v -> animationOut());
        header.addView(closeText);
        panel.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(15), dp(5), dp(15), dp(15));
        nameText = text(17, 0xFF333333);
        nameText.getPaint().setFakeBoldText(true);
        body.addView(nameText);

        LinearLayout authorRow = new LinearLayout(context);
        authorRow.setOrientation(LinearLayout.HORIZONTAL);
        authorRow.setGravity(Gravity.CENTER_VERTICAL);
        authorRow.setPadding(0, dp(10), 0, dp(10));
        authorText = text(14, 0xFF666666);
        authorRow.addView(authorText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        focusText = text(13, 0xFFF5821F);
        focusText.setPadding(dp(12), dp(4), dp(12), dp(4));
        // Stays hidden until setFocus is given a listener.
        focusText.setVisibility(GONE);
        authorRow.addView(focusText);
        body.addView(authorRow);

        introText = text(14, 0xFF666666);
        introText.setLineSpacing(dp(4), 1f);
        body.addView(introText);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(body);
        // Zero height with weight 1 gives the scroll view whatever height the 44 dp header leaves,
        // so a long introduction scrolls inside the fixed panel.
        panel.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setData(String name, String author, String intro) {
        nameText.setText(name);
        authorText.setText(author);
        introText.setText(intro);
    }

    /**
     * Shows the follow button in its state; a null listener hides it.
     */
    public void setFocus(boolean focused, View.OnClickListener listener) {
        focusText.setVisibility(listener == null ? GONE : VISIBLE);
        // A followed author shows grey; otherwise the orange from creation is used.
        focusText.setText(focused ? "已关注" : "+ 关注");
        focusText.setTextColor(focused ? 0xFF999999 : 0xFFF5821F);
        focusText.setOnClickListener(listener);
    }

    public void animationIn() {
        // The frame must be visible before the panel animates, or the slide would run unseen.
        setVisibility(VISIBLE);
        // Y moves from one full panel height below its place (1) to its place (0), so the panel
        // rises from the bottom edge.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        panel.startAnimation(animation);
    }

    public void setHidden() {
        setVisibility(GONE);
    }

    private void animationOut() {
        // The reverse of animationIn: from its place down by its own height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation does not keep its end position, so without hiding here the
                // panel would jump back into view; hiding the frame also stops it catching taps.
                setHidden();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel.startAnimation(animation);
    }

    /**
     * Sizes are in sp, so the text follows the system font scale.
     */
    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Converts dp to px with the display density, rounded; e.g. at density 3, dp(15) is 45 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
