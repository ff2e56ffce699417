package com.brirevia.teacher.app.ui.location.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器
 * A vertical wheel of texts: the selected text sits in the middle, larger and darker, with two
 * rows above and below it. Dragging moves the rows; on release the nearest row settles in the
 * middle and the listener hears it.
 */
public class PickerView extends View {

    /** Rows shown at once; the middle one is selected. */
    private static final int VISIBLE_ROWS = 5;
    private static final int SELECTED_COLOR = Color.parseColor("#F5821F");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mDataList = new ArrayList<>();
    private int mSelectedIndex;
    /** How far the rows are dragged from their rest position, in px. */
    private float mOffsetY;
    private float mLastTouchY;
    private float mItemHeight;
    private float mMaxTextSize;
    private float mMinTextSize;
    private ValueAnimator mSettleAnimator;
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the texts and selects the first one.
     */
    public void setDataList(List<String> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        mSelectedIndex = 0;
        mOffsetY = 0;
        invalidate();
    }

    /**
     * Selects the text at index (kept within the list) without telling the listener.
     */
    public void setSelected(int index) {
        if (mDataList.isEmpty()) {
            return;
        }
        mSelectedIndex = Math.max(0, Math.min(index, mDataList.size() - 1));
        mOffsetY = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemHeight = h / (float) VISIBLE_ROWS;
        mMaxTextSize = mItemHeight * 0.5f;
        mMinTextSize = mMaxTextSize * 0.7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty() || mItemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedIndex + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffsetY;
            // 0 in the middle, 1 a full row away or more.
            float distance = Math.min(1f, Math.abs(y - centerY) / mItemHeight);
            mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * distance);
            mPaint.setColor(distance < 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
            mPaint.setAlpha((int) (255 * (1f - 0.6f * Math.min(1f, Math.abs(y - centerY) / (centerY)))));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.size() <= 1 || mItemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSettleAnimator != null) {
                    mSettleAnimator.cancel();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffsetY += event.getY() - mLastTouchY;
                mLastTouchY = event.getY();
                // A row dragged past half its height becomes the selected one.
                while (mOffsetY > mItemHeight / 2 && mSelectedIndex > 0) {
                    mSelectedIndex--;
                    mOffsetY -= mItemHeight;
                }
                while (mOffsetY < -mItemHeight / 2 && mSelectedIndex < mDataList.size() - 1) {
                    mSelectedIndex++;
                    mOffsetY += mItemHeight;
                }
                // The first and last rows go no further than half a row past the middle.
                mOffsetY = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mOffsetY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /** Moves the selected row back to the middle, then tells the listener. */
    private void settle() {
        mSettleAnimator = ValueAnimator.ofFloat(mOffsetY, 0);
        mSettleAnimator.setDuration(150);
        mSettleAnimator.addUpdateListener(animation -> {
            mOffsetY = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSettleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && mOnSelectListener != null) {
                    mOnSelectListener.onSelect(PickerView.this, mDataList.get(mSelectedIndex));
                }
            }
        });
        mSettleAnimator.start();
    }
}
