/* Stand-in for jaaksi PickerView's PickerView: a small working replacement written from the app's calls. */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows drawn on a canvas. Drag or fling it; it snaps to a row and reports the
 * row under the centre. With circulation on, the rows wrap around.
 */
public class PickerView extends View {

    /** Told which row the wheel settled on. */
    public interface OnSelectedListener {
        void onSelected(PickerView view, int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int minFling;
    private final int maxFling;
    private final List<String> items = new ArrayList<>();
    private VelocityTracker velocity;
    private DefaultCenterDecoration decoration;
    private OnSelectedListener listener;
    private int visibleCount = 5;
    private int centerColor = 0xFF333333;
    private int outColor = 0xFFAAAAAA;
    private boolean circulation;
    /** Scroll position in px: row i is centred at i * itemHeight. */
    private int position;
    private float lastY;
    private int selected;

    public PickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                context.getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    /** Number of rows shown at once. */
    public void setVisibleItemCount(int count) {
        visibleCount = Math.max(1, count);
        requestLayout();
    }

    /** Lines drawn around the selected row. */
    public void setCenterDecoration(DefaultCenterDecoration decoration) {
        this.decoration = decoration;
        invalidate();
    }

    /** Text colour of the selected row and of the other rows. */
    public void setColor(int centerColor, int outColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        invalidate();
    }

    /** Whether the rows wrap around. */
    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
        invalidate();
    }

    /** Replaces the rows, keeping the selection in range. */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        setSelectedPosition(Math.min(selected, Math.max(0, items.size() - 1)));
    }

    public void setSelectedPosition(int index) {
        scroller.forceFinished(true);
        selected = Math.max(0, index);
        position = selected * itemHeight;
        invalidate();
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, visibleCount * itemHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        float centerY = getPaddingTop() + visibleCount * itemHeight / 2f;
        float cx = getWidth() / 2f;
        if (decoration != null) {
            decoration.draw(canvas, 0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f);
        }
        if (n == 0) {
            return;
        }
        int first = Math.floorDiv(position, itemHeight) - visibleCount / 2 - 1;
        int last = first + visibleCount + 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int row = first; row <= last; row++) {
            int index = circulation ? Math.floorMod(row, n) : row;
            if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + row * itemHeight - position;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            textPaint.setColor(center ? centerColor : outColor);
            canvas.drawText(items.get(index), cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(position + (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(vy) > minFling) {
                    int min = circulation ? Integer.MIN_VALUE / 2 : 0;
                    int max = circulation ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight;
                    scroller.fling(0, position, 0, -vy, 0, 0, min, max);
                    invalidate();
                } else {
                    snap();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                snap();
            } else {
                invalidate();
            }
        }
    }

    private void moveTo(int newPosition) {
        position = circulation ? newPosition
                : Math.max(0, Math.min(newPosition, (items.size() - 1) * itemHeight));
        invalidate();
    }

    /** Scrolls to the nearest row, or reports it once there. */
    private void snap() {
        int row = Math.round(position / (float) itemHeight);
        int target = row * itemHeight;
        if (target != position) {
            scroller.startScroll(0, position, 0, target - position, 200);
            invalidate();
            return;
        }
        int n = items.size();
        int index = Math.floorMod(row, n);
        position = index * itemHeight;
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onSelected(this, index);
            }
        }
        invalidate();
    }
}
