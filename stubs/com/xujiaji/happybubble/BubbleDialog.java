/* Stand-in for HappyBubble's BubbleDialog: a small working replacement written from the app's calls. */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog drawn as a bubble next to a clicked view, above or below it, with the bubble's arrow
 * pointing at the view's centre. The setters return the dialog itself (typed as the caller's
 * subclass) so they can be chained.
 */
public class BubbleDialog extends Dialog {

    /** Side of the clicked view the bubble goes to. */
    public enum Position {
        TOP,
        BOTTOM
    }

    private BubbleLayout bubble;
    private View content;
    private View clickedView;
    private Position position = Position.BOTTOM;
    private Auto auto;
    private boolean calBar;
    private int offset;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int margin;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new BubbleLayout(context);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /** The view shown inside the bubble. */
    public <T extends BubbleDialog> T addContentView(View view) {
        content = view;
        return self();
    }

    /** Whether the status bar height is taken off the screen position (the window starts below it). */
    public <T extends BubbleDialog> T calBar(boolean cal) {
        calBar = cal;
        return self();
    }

    public <T extends BubbleDialog> T setPosition(Position position) {
        this.position = position;
        this.auto = null;
        return self();
    }

    /** Lets the dialog pick its side when shown. */
    public <T extends BubbleDialog> T autoPosition(Auto auto) {
        this.auto = auto;
        return self();
    }

    /** The view the bubble points at. */
    public <T extends BubbleDialog> T setClickedView(View view) {
        clickedView = view;
        return self();
    }

    /** Gap in px between the clicked view and the bubble; negative values overlap the view. */
    public <T extends BubbleDialog> T setRelativeOffset(int offset) {
        this.offset = offset;
        return self();
    }

    /** Uses this bubble frame (its colour) instead of the default white one. */
    public <T extends BubbleDialog> T setBubbleLayout(BubbleLayout layout) {
        bubble = layout;
        return self();
    }

    /** Bubble size in px (or a ViewGroup.LayoutParams constant) and its least distance to the screen edges. */
    public <T extends BubbleDialog> T setLayout(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
        return self();
    }

    /** Pans the window so the focused input stays visible above the soft keyboard. */
    public <T extends BubbleDialog> T softShowUp() {
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        return self();
    }

    @Override
    public void show() {
        if (content != null && content.getParent() != bubble) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            bubble.removeAllViews();
            ViewGroup.LayoutParams clp = content.getLayoutParams();
            bubble.addView(content, clp != null ? new FrameLayout.LayoutParams(clp)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (bubble.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubble.getParent()).removeView(bubble);
        }
        setContentView(bubble);
        place();
        super.show();
    }

    /** Measures the bubble and puts the window next to the clicked view. */
    private void place() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        int maxW = Math.max(0, screenW - 2 * margin);
        int wSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(width, maxW), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(maxW, View.MeasureSpec.AT_MOST);
        int hSpec = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (clickedView == null) {
            bubble.measure(wSpec, hSpec);
            lp.gravity = Gravity.CENTER;
            lp.width = bubble.getMeasuredWidth();
            lp.height = bubble.getMeasuredHeight();
            window.setAttributes(lp);
            return;
        }
        int[] loc = new int[2];
        clickedView.getLocationOnScreen(loc);
        int viewTop = loc[1];
        int viewBottom = loc[1] + clickedView.getHeight();
        Position side = position;
        if (auto == Auto.UP_AND_DOWN) {
            side = viewTop > screenH - viewBottom ? Position.TOP : Position.BOTTOM;
        }
        bubble.setLook(side == Position.TOP ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP);
        bubble.measure(wSpec, hSpec);
        int w = bubble.getMeasuredWidth();
        int h = bubble.getMeasuredHeight();
        float centerX = loc[0] + clickedView.getWidth() / 2f;
        int x = Math.round(centerX - w / 2f);
        x = Math.max(margin, Math.min(x, screenW - margin - w));
        int y = side == Position.TOP ? viewTop - h - offset : viewBottom + offset;
        if (calBar) {
            y -= statusBarHeight();
        }
        bubble.setArrowX(centerX - x);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = Math.max(0, y);
        lp.width = w;
        lp.height = h;
        window.setAttributes(lp);
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    @SuppressWarnings("unchecked")
    private <T extends BubbleDialog> T self() {
        return (T) this;
    }
}
