/* Stand-in for HappyBubble's BubbleLayout: a small working replacement written from the app's calls. */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * A frame drawn as a rounded bubble with a small arrow on one side; its children sit inside
 * the bubble.
 */
public class BubbleLayout extends FrameLayout {

    /** Side the arrow is on. */
    public enum Look {
        TOP,
        BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final int arrowHeight;
    private final int arrowHalfWidth;
    private final int radius;
    private final int padding;
    private Look look = Look.TOP;
    /** Arrow tip's x in px from the left; negative means centred. */
    private float arrowX = -1;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        float d = context.getResources().getDisplayMetrics().density;
        arrowHeight = (int) (8 * d);
        arrowHalfWidth = (int) (8 * d);
        radius = (int) (8 * d);
        padding = (int) (4 * d);
        paint.setColor(0xFFFFFFFF);
        updatePadding();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
        invalidate();
    }

    /** Puts the arrow tip at this x (px from the left edge). */
    void setArrowX(float x) {
        arrowX = x;
        invalidate();
    }

    private void updatePadding() {
        int top = padding + (look == Look.TOP ? arrowHeight : 0);
        int bottom = padding + (look == Look.BOTTOM ? arrowHeight : 0);
        setPadding(padding, top, padding, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float top = look == Look.TOP ? arrowHeight : 0;
        float bottom = look == Look.BOTTOM ? h - arrowHeight : h;
        rect.set(0, top, w, bottom);
        float min = radius + arrowHalfWidth;
        float x = arrowX < 0 ? w / 2f : Math.max(min, Math.min(arrowX, w - min));
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        if (look == Look.TOP) {
            path.moveTo(x - arrowHalfWidth, top + 1);
            path.lineTo(x, 0);
            path.lineTo(x + arrowHalfWidth, top + 1);
        } else {
            path.moveTo(x - arrowHalfWidth, bottom - 1);
            path.lineTo(x, h);
            path.lineTo(x + arrowHalfWidth, bottom - 1);
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
