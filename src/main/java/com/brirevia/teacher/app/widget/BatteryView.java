package com.brirevia.teacher.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal battery: an outlined body with a small head on the right, filled from the left in
 * proportion to the power (0-100).
 */
public class BatteryView extends View {

    private static final int COLOR_BORDER = 0xFF666666;
    private static final int COLOR_POWER = 0xFF05C279;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int power;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the battery level in percent; values outside 0-100 are held to that range. */
    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = Math.max(1f, density);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float headWidth = width / 12f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bodyRight = left + width - headWidth;

        // Body outline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(COLOR_BORDER);
        rect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, top + height - stroke / 2);
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, paint);

        // Head.
        paint.setStyle(Paint.Style.FILL);
        rect.set(bodyRight, top + height / 4, left + width, top + height * 3 / 4);
        canvas.drawRect(rect, paint);

        // Level.
        float gap = stroke * 2;
        float fullWidth = bodyRight - left - gap * 2;
        paint.setColor(COLOR_POWER);
        rect.set(left + gap, top + gap, left + gap + fullWidth * power / 100f, top + height - gap);
        canvas.drawRect(rect, paint);
    }
}
