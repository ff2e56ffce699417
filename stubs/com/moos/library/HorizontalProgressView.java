/* Stand-in for com.moos.library's HorizontalProgressView: a small working replacement written from the app's calls. */
package com.moos.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar: a grey track with a filled part from the start colour to the end
 * colour, as long as the progress (0 to 100) says.
 */
public class HorizontalProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int startColor = 0xFFF5821F;
    private int endColor = 0xFFF5821F;
    private int progress;

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        // Apart from what the base View takes, the attributes in the layout are not read here, so
        // the bar's colours come only from the setters and the defaults above; the library view
        // reads its colours and progress from its own XML attributes.
        super(context, attrs);
        trackPaint.setColor(0xFFEEEEEE);
    }

    /** Progress in percent; values outside 0 to 100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress == 0) {
            return;
        }
        float end = left + (right - left) * progress / 100f;
        barPaint.setShader(new LinearGradient(left, 0, end, 0, startColor, endColor, Shader.TileMode.CLAMP));
        rect.set(left, top, Math.max(end, left + 2 * radius), bottom);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
