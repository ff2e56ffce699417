/* Stand-in for nevermore oceans' LinearDecoration: a small working replacement written from the app's calls. */
package com.nevermore.oceans.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws a coloured gap between the items of a list: below each item for a vertical list, to the
 * right of each item for a horizontal one. The last item gets no gap.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final int orientation;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    /**
     * @param size        the gap in pixels
     * @param color       the gap's colour
     * @param orientation {@link LinearLayout#VERTICAL} (1) or {@link LinearLayout#HORIZONTAL} (0)
     */
    public LinearDecoration(int size, int color, int orientation) {
        this.size = size;
        this.orientation = orientation;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayout.HORIZONTAL) {
                int left = bounds.right - lm.getRightDecorationWidth(child);
                c.drawRect(left, bounds.top, bounds.right, bounds.bottom, paint);
            } else {
                int top = bounds.bottom - lm.getBottomDecorationHeight(child);
                c.drawRect(bounds.left, top, bounds.right, bounds.bottom, paint);
            }
        }
    }
}
