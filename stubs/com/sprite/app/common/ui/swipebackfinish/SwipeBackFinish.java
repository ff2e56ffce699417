/* Stand-in for the maker's com.sprite.app.common.ui.swipebackfinish.SwipeBackFinish: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.swipebackfinish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets a screen be closed by dragging it to the right from its left edge. The screen's content
 * follows the finger; let go past a third of the width (or with a quick flick) and the activity
 * finishes, otherwise the content slides back.
 */
public class SwipeBackFinish {

    private SwipeBackFinish() {
    }

    /**
     * Wraps the activity's window content in a layout that handles the edge drag. Call after the
     * content view is set; a second call does nothing.
     */
    public static void setUp(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeLayout) {
            return;
        }
        View content = decor.getChildAt(0);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout(activity, activity);
        layout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(layout, 0, params != null ? params : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The frame that moves its only child with an edge drag. */
    private static class SwipeLayout extends FrameLayout {

        private final Activity activity;
        private final int edgeSize;
        private final int touchSlop;
        private final int flingVelocity;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean dragging;
        private boolean finishing;

        SwipeLayout(Context context, Activity activity) {
            super(context);
            this.activity = activity;
            float density = context.getResources().getDisplayMetrics().density;
            edgeSize = (int) (24 * density);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            flingVelocity = (int) (1000 * density);
        }

        private View content() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        /** Starts a drag once a move from the left edge goes clearly to the right. */
        private boolean startDrag(MotionEvent ev) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            View content = content();
            if (content != null && fromEdge && dx > touchSlop && dx > Math.abs(dy) * 2) {
                dragging = true;
                downX = ev.getX() - content.getTranslationX();
                return true;
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (finishing) {
                return true;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    fromEdge = downX <= edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startDrag(ev)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            View content = content();
            if (content == null || finishing) {
                return finishing;
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return fromEdge;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        startDrag(ev);
                    }
                    if (dragging) {
                        content.setTranslationX(Math.max(0, ev.getX() - downX));
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        velocityTracker.computeCurrentVelocity(1000);
                        boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                                && (content.getTranslationX() > getWidth() / 3f
                                || velocityTracker.getXVelocity() > flingVelocity);
                        settle(content, close);
                    }
                    dragging = false;
                    velocityTracker.recycle();
                    velocityTracker = null;
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }

        private void settle(View content, final boolean close) {
            finishing = close;
            content.animate()
                    .translationX(close ? getWidth() : 0)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (close) {
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }
                        }
                    })
                    .start();
        }
    }
}
