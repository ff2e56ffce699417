package com.brirevia.teacher.app.ui.guidance.readcommon.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brirevia.teacher.app.ui.guidance.readcommon.model.api.IBookInfo;

/**
 * Shows the pages its PageLoader draws. A tap in the middle of the page calls
 * TouchListener.center(); a tap on the left half or a swipe to the right turns back, a tap on the
 * right half or a swipe to the left turns forward. The turn is animated as the PageMode says:
 * COVER (and SIMULATION) slides the top page off or back on, SLIDE (and SCROLL) moves both pages,
 * NONE swaps at once.
 */
public class PageView extends View {

    /**
     * Lets the screen take part in touches and page turns.
     */
    public interface TouchListener {
        /**
         * A touch begins; false ignores the rest of the gesture.
         */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();

        boolean allowPrePage();

        boolean allowNextPage();
    }

    private static final long TURN_DURATION = 300;

    private PageLoader pageLoader;
    private TouchListener touchListener;
    private PageMode pageMode = PageMode.COVER;

    private Bitmap curBitmap;
    /**
     * The page being turned to, while a turn runs.
     */
    private Bitmap nextBitmap;
    private ValueAnimator animator;
    private TurnPageType turnType = TurnPageType.NONE;
    private float progress;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean ignoreGesture;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The loader of this view, created for the book on the first call.
     */
    public PageLoader getPageLoader(IBookInfo book) {
        if (pageLoader == null) {
            pageLoader = new PageLoader(this, book);
        }
        return pageLoader;
    }

    /**
     * The loader of this view, or null before getPageLoader(book).
     */
    public PageLoader getPageLoader() {
        return pageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * Draws the loader's current page again, ending any turn first.
     */
    void refresh() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        if (curBitmap != null && pageLoader != null) {
            pageLoader.drawPage(curBitmap);
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        curBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (pageLoader != null) {
            pageLoader.prepareDisplay(w, h);
            refresh();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curBitmap == null) {
            return;
        }
        if (turnType == TurnPageType.NONE) {
            canvas.drawBitmap(curBitmap, 0, 0, null);
            return;
        }
        int width = getWidth();
        float offset = width * progress;
        boolean next = turnType == TurnPageType.NEXT;
        if (pageMode == PageMode.SLIDE || pageMode == PageMode.SCROLL) {
            canvas.drawBitmap(curBitmap, next ? -offset : offset, 0, null);
            canvas.drawBitmap(nextBitmap, next ? width - offset : offset - width, 0, null);
        } else if (next) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(curBitmap, -offset, 0, null);
        } else {
            canvas.drawBitmap(curBitmap, 0, 0, null);
            canvas.drawBitmap(nextBitmap, offset - width, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                ignoreGesture = touchListener != null && !touchListener.onTouch();
                return true;
            case MotionEvent.ACTION_UP:
                if (ignoreGesture) {
                    return true;
                }
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    turnPage(dx < 0 ? TurnPageType.NEXT : TurnPageType.PRE);
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    float x = event.getX();
                    float y = event.getY();
                    int w = getWidth();
                    int h = getHeight();
                    if (x > w / 3f && x < w * 2 / 3f && y > h / 3f && y < h * 2 / 3f) {
                        if (touchListener != null) {
                            touchListener.center();
                        }
                    } else {
                        turnPage(x < w / 2f ? TurnPageType.PRE : TurnPageType.NEXT);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!ignoreGesture && touchListener != null) {
                    touchListener.cancel();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the loader one page on and animates from the page shown to the new one.
     */
    private void turnPage(TurnPageType type) {
        if (pageLoader == null || curBitmap == null) {
            return;
        }
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
        if (type == TurnPageType.NEXT) {
            if (touchListener != null && !touchListener.allowNextPage()) {
                return;
            }
            if (!pageLoader.next()) {
                return;
            }
            if (touchListener != null) {
                touchListener.nextPage();
            }
        } else {
            if (touchListener != null && !touchListener.allowPrePage()) {
                return;
            }
            if (!pageLoader.prev()) {
                return;
            }
            if (touchListener != null) {
                touchListener.prePage();
            }
        }
        pageLoader.drawPage(nextBitmap);
        if (pageMode == PageMode.NONE) {
            swapPages();
            invalidate();
            return;
        }
        turnType = type;
        progress = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TURN_DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                turnType = TurnPageType.NONE;
                swapPages();
                invalidate();
            }
        });
        animator.start();
    }

    private void swapPages() {
        Bitmap shown = nextBitmap;
        nextBitmap = curBitmap;
        curBitmap = shown;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
