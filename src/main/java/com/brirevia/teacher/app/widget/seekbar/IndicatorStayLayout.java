/*
 * Draws a rounded bubble over the thumb of each visible IndicatorSeekBar that is a direct child,
 * showing that bar's progress. The bubbles are drawn after the children, and each bar invalidates
 * this layout on every change, so its bubble follows it. The constructor reserves the bubble's
 * height plus a small gap as extra top padding. The paints and the rectangle are reused on every
 * draw.
 */
package com.brirevia.teacher.app.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout that keeps the progress of each {@link IndicatorSeekBar} inside it shown in a
 * bubble above the seek bar's thumb.
 */
public class IndicatorStayLayout extends LinearLayout {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();
    private final int bubbleHeight;

    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        bubblePaint.setColor(Color.parseColor("#05C279"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.dp2px(context, 12));
        // At density 2 this is 44 px, and the top padding grows by 44 + 8 = 52 px; the growth is
        // applied once, so a later setPadding call removes it.
        bubbleHeight = SizeUtils.dp2px(context, 22);
        // Room above the seek bars for the bubbles.
        setPadding(getPaddingLeft(), getPaddingTop() + bubbleHeight + SizeUtils.dp2px(context, 4),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the bubbles lie on top of them.
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IndicatorSeekBar && child.getVisibility() == VISIBLE) {
                drawBubble(canvas, (IndicatorSeekBar) child);
            }
        }
    }

    private void drawBubble(Canvas canvas, IndicatorSeekBar seekBar) {
        // Progress over max, so 30 of 100 on a 600 px track puts the centre 180 px right of the
        // track start; a max of 0 pins it to the start instead of dividing by zero.
        float fraction = seekBar.getMax() > 0 ? seekBar.getProgress() / (float) seekBar.getMax() : 0f;
        int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        float centerX = seekBar.getLeft() + seekBar.getPaddingLeft() + trackWidth * fraction;
        String text = String.valueOf(seekBar.getProgress());
        // The bubble is never narrower than its height, so short text such as "5" still gets a
        // round end on each side.
        float halfWidth = Math.max(textPaint.measureText(text) / 2 + SizeUtils.dp2px(getContext(), 8), bubbleHeight / 2f);
        float bottom = seekBar.getTop() - SizeUtils.dp2px(getContext(), 2);
        bubble.set(centerX - halfWidth, bottom - bubbleHeight, centerX + halfWidth, bottom);
        float radius = bubbleHeight / 2f;
        canvas.drawRoundRect(bubble, radius, radius, bubblePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent puts the baseline where
        // the text is vertically centred in the bubble.
        canvas.drawText(text, centerX, bubble.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
