/* Stand-in for dkzwm SmoothRefreshLayout's SmoothRefreshLayout: a small working replacement written from the app's calls. */
package me.dkzwm.widget.srl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

/**
 * A layout around one content view with a load-more footer after its end. When the content
 * cannot scroll further, pulling on past its end reveals the footer; releasing once the footer
 * is fully shown calls onLoadingMore, and the footer stays until refreshComplete. The pull runs
 * sideways when the content scrolls sideways (a horizontal list), otherwise up and down.
 */
public class SmoothRefreshLayout extends ViewGroup {

    private View footer;
    /**
     * This stub uses only the load-more half of the listener: it has no header and never calls
     * onRefreshing. The library's SmoothRefreshLayout also supports pull-to-refresh at the start
     * of the content with a header view.
     */
    private RefreshingListenerAdapter listener;
    private boolean disableLoadMore = true;
    private boolean disablePerformLoadMore;
    private boolean keepRefreshView = true;
    private boolean disableWhenAnotherDirectionMove;
    private boolean loadingMore;

    /** How far the content is moved back along the scroll axis (0 or less). */
    private float offset;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float dragStart;
    private float dragStartOffset;
    private boolean dragging;
    private boolean horizontalDrag;
    private boolean gestureIgnored;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the view shown after the content's end while pulling and loading more. */
    public void setFooterView(View footerView) {
        if (footer == footerView) {
            return;
        }
        if (footer != null) {
            removeView(footer);
        }
        footer = footerView;
        if (footerView != null) {
            ViewParent parent = footerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(footerView);
            }
            LayoutParams lp = footerView.getLayoutParams();
            addView(footerView, lp != null ? generateLayoutParams(lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** False lets the footer be pulled out. */
    public void setDisableLoadMore(boolean disable) {
        this.disableLoadMore = disable;
    }

    /** True lets the footer be pulled out without ever calling onLoadingMore. */
    public void setDisablePerformLoadMore(boolean disable) {
        this.disablePerformLoadMore = disable;
    }

    /** True keeps the footer shown while loading, until refreshComplete. */
    public void setEnableKeepRefreshView(boolean enable) {
        this.keepRefreshView = enable;
    }

    /** True gives up a gesture that moves more along the other axis first. */
    public void setDisableWhenAnotherDirectionMove(boolean disable) {
        this.disableWhenAnotherDirectionMove = disable;
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        this.listener = listener;
    }

    /** Ends loading; the footer slides away. */
    public void refreshComplete() {
        loadingMore = false;
        if (!dragging) {
            animateTo(0);
        }
    }

    // ---------------------------------------------------------------- offset

    private int footerSize() {
        if (footer == null) {
            return 0;
        }
        return isHorizontal() ? footer.getMeasuredWidth() : footer.getMeasuredHeight();
    }

    private float restingOffset() {
        return loadingMore && keepRefreshView ? -footerSize() : 0;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (offset == target) {
            return;
        }
        if (getWindowToken() == null) {
            setOffset(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        boolean horizontal = isHorizontal();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(horizontal ? value : 0);
            child.setTranslationY(horizontal ? 0 : value);
        }
    }

    // ---------------------------------------------------------------- children

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The content, or the list inside it whose scrolling decides when pulling may start. */
    private View findScrollTarget() {
        View content = getContent();
        if (content instanceof ViewGroup && !(content instanceof RecyclerView)
                && !(content instanceof HorizontalScrollView)) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof RecyclerView || child instanceof HorizontalScrollView) {
                    return child;
                }
            }
        }
        return content;
    }

    private boolean isHorizontal() {
        View target = findScrollTarget();
        if (target instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) target).getLayoutManager();
            return manager != null && manager.canScrollHorizontally();
        }
        return target instanceof HorizontalScrollView;
    }

    private boolean canScrollForward(View target, boolean horizontal) {
        return target != null && (horizontal ? target.canScrollHorizontally(1) : target.canScrollVertically(1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != View.GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (footer != null) {
            LayoutParams lp = footer.getLayoutParams();
            int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (isHorizontal()) {
                footer.measure(getChildMeasureSpec(free, 0, lp.width), MeasureSpec.makeMeasureSpec(
                        Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
            } else {
                footer.measure(MeasureSpec.makeMeasureSpec(
                        Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                        getChildMeasureSpec(free, 0, lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContent();
        if (content != null && content.getVisibility() != View.GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (footer != null) {
            if (isHorizontal()) {
                int right = getMeasuredWidth() - getPaddingRight();
                footer.layout(right, top, right + footer.getMeasuredWidth(), top + footer.getMeasuredHeight());
            } else {
                int bottom = getMeasuredHeight() - getPaddingBottom();
                footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
            }
        }
        if (!dragging && (animator == null || !animator.isRunning())) {
            setOffset(restingOffset());
        } else {
            setOffset(offset);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- pulling

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                gestureIgnored = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                gestureIgnored = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                    return true;
                }
                float moved = (horizontalDrag ? ev.getX() : ev.getY()) - dragStart;
                float limit = Math.max(footerSize() * 2f, (horizontalDrag ? getWidth() : getHeight()) / 3f);
                setOffset(Math.max(Math.min(0, dragStartOffset + moved / 2f), -limit));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void tryStartDrag(MotionEvent ev) {
        if (gestureIgnored || disableLoadMore || footer == null || loadingMore) {
            return;
        }
        boolean horizontal = isHorizontal();
        float along = horizontal ? ev.getX() - downX : ev.getY() - downY;
        float across = horizontal ? ev.getY() - downY : ev.getX() - downX;
        if (Math.abs(across) > touchSlop && Math.abs(across) > Math.abs(along)) {
            if (disableWhenAnotherDirectionMove) {
                gestureIgnored = true;
            }
            return;
        }
        if (along >= -touchSlop || canScrollForward(findScrollTarget(), horizontal)) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        dragging = true;
        horizontalDrag = horizontal;
        dragStart = horizontal ? ev.getX() : ev.getY();
        dragStartOffset = offset;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release() {
        int size = footerSize();
        if (!loadingMore && !disablePerformLoadMore && size > 0 && offset <= -size) {
            loadingMore = true;
            animateTo(restingOffset());
            if (listener != null) {
                listener.onLoadingMore();
            }
        } else {
            animateTo(restingOffset());
        }
    }
}
