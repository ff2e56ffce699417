package com.brirevia.teacher.app.ui.audio.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view floating over every screen of the app in a window of its own (it needs the "draw over
 * other apps" permission). It can be dragged; let go, it slides to the nearer side of the screen.
 * Subclasses give the layout, the width and the starting height.
 */
public abstract class SPFloatView extends FrameLayout {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final int touchSlop;
    private boolean showing;
    private boolean placed;

    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public SPFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initSubView();
    }

    protected abstract int getLayoutId();

    /**
     * Called once the layout is inflated, to find and set up its views.
     */
    protected abstract void initSubView();

    /**
     * Distance of the view's top from the top of the screen when first shown.
     */
    protected abstract int getDefaultY();

    /**
     * The view's current width, used to place it against the right side.
     */
    public abstract int getFloatWidth();

    /**
     * Adds the view over the screens; the first time it sits at the right side at getDefaultY.
     * Without the overlay permission nothing is shown.
     */
    public void show() {
        if (showing) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
            return;
        }
        if (!placed) {
            params.x = getScreenWidth() - getFloatWidth();
            params.y = getDefaultY();
            placed = true;
        }
        windowManager.addView(this, params);
        showing = true;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        windowManager.removeView(this);
        showing = false;
    }

    /**
     * Slides the view to the left or right side, whichever its centre is nearer.
     */
    public void animToEdge() {
        int screenWidth = getScreenWidth();
        int target = params.x + getFloatWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getFloatWidth();
        startValAnim(params.x, target, 200, animation -> {
            params.x = (int) animation.getAnimatedValue();
            updatePosition();
        }, null);
    }

    /**
     * Runs a whole-number animation from one value to another over duration ms; either listener
     * may be null.
     */
    public void startValAnim(int from, int to, int duration,
                             ValueAnimator.AnimatorUpdateListener updateListener,
                             Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the touch slop the gesture is a drag, taken from the child views.
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on the view's own background starts here.
                onInterceptTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                params.x = downX + (int) (event.getRawX() - downRawX);
                params.y = downY + (int) (event.getRawY() - downRawY);
                updatePosition();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                animToEdge();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void updatePosition() {
        if (showing) {
            windowManager.updateViewLayout(this, params);
        }
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
