/* Stand-in for jaaksi PickerView's DefaultCenterDecoration: a small working replacement written from the app's calls. */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws a line above and below the selected row of a {@link PickerView}. */
public class DefaultCenterDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public DefaultCenterDecoration(Context context) {
        paint.setColor(0xFFCCCCCC);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public DefaultCenterDecoration setLineColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Line thickness in px. */
    public DefaultCenterDecoration setLineWidth(float width) {
        paint.setStrokeWidth(width);
        return this;
    }

    /**
     * Left and right insets of the lines; top and bottom move the upper line down and the lower
     * line up (negative values move them outwards).
     */
    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    /** Draws the two lines around the selected row's rectangle. */
    void draw(Canvas canvas, float left, float top, float right, float bottom) {
        float l = left + marginLeft;
        float r = right - marginRight;
        float y1 = top + marginTop;
        float y2 = bottom - marginBottom;
        canvas.drawLine(l, y1, r, y1, paint);
        canvas.drawLine(l, y2, r, y2, paint);
    }
}
