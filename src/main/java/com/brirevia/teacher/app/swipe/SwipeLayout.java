package com.brirevia.teacher.app.swipe;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A list row that is swiped left to show the views behind it (a delete button, say). The last
 * child is the surface, the row itself, which fills the layout; the children before it are the
 * bottom views, laid out to the right of the surface and pulled in as the surface moves left.
 * Tapping the surface of an open row closes it.
 */
public class SwipeLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private boolean swipeEnabled = true;
    /** How far the surface is moved left from its place, 0 when closed. */
    private int offset;
    private float downX;
    private float downY;
    private boolean openAtDown;
    /** Set on release: the finger went down on an open row's surface and hardly moved. */
    private boolean tapOnOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return swipeEnabled && child == getSurfaceView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int start = getPaddingLeft();
                return Math.max(start - getDragDistance(), Math.min(start, left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                offset = getPaddingLeft() - left;
                for (int i = 0; i < getChildCount() - 1; i++) {
                    getChildAt(i).offsetLeftAndRight(dx);
                }
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean open;
                if (tapOnOpen) {
                    // A tap on the surface of an open row closes it.
                    open = false;
                } else if (xvel != 0) {
                    open = xvel < 0;
                } else {
                    open = offset > getDragDistance() / 2;
                }
                int left = getPaddingLeft() - (open ? getDragDistance() : 0);
                dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
                invalidate();
            }
        });
    }

    /** Turns swiping on or off; turning it off closes the row. */
    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    /** Closes the row at once, without animation. */
    public void close() {
        dragHelper.abort();
        if (offset != 0) {
            int dx = offset;
            offset = 0;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    /** The row itself: the last child. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The total width of the bottom views, which is how far the surface can move. */
    private int getDragDistance() {
        int distance = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                distance += child.getMeasuredWidth();
            }
        }
        return distance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View surface = getSurfaceView();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        if (surface == null) {
            setMeasuredDimension(resolveSize(padH, widthMeasureSpec), resolveSize(padV, heightMeasureSpec));
            return;
        }
        measureChild(surface, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(surface.getMeasuredWidth() + padH, widthMeasureSpec);
        int height = resolveSize(surface.getMeasuredHeight() + padV, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - padH);
        int innerHeight = Math.max(0, height - padV);
        int exactHeight = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
        if (surface.getMeasuredWidth() != innerWidth || surface.getMeasuredHeight() != innerHeight) {
            surface.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), exactHeight);
        }
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int widthSpec;
            if (lp.width >= 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.MATCH_PARENT) {
                widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST);
            }
            child.measure(widthSpec, exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        offset = Math.min(offset, getDragDistance());
        int top = getPaddingTop();
        int left = getPaddingLeft() - offset;
        surface.layout(left, top, left + surface.getMeasuredWidth(), top + surface.getMeasuredHeight());
        int x = surface.getRight();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            openAtDown = offset > 0;
            View surface = getSurfaceView();
            if (openAtDown && surface != null && downX >= surface.getLeft() && downX < surface.getRight()) {
                // The open row's surface takes the touch, so a tap closes it instead of clicking.
                return true;
            }
        }
        if (!swipeEnabled) {
            dragHelper.cancel();
            return false;
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept) {
            disallowParentIntercept();
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    disallowParentIntercept();
                }
                break;
            case MotionEvent.ACTION_UP:
                tapOnOpen = openAtDown && Math.abs(ev.getX() - downX) < touchSlop;
                break;
            default:
                tapOnOpen = false;
                break;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    /** Keeps the list from scrolling while the row is dragged sideways. */
    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
