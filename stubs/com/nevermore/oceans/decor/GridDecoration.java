/* Stand-in for nevermore oceans' GridDecoration: a small working replacement written from the app's calls. */
package com.nevermore.oceans.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws coloured lines between the cells of a vertical grid: between the columns and between the
 * rows, not around the outside. The gap between columns is shared out so all cells keep the same
 * width.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int size;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    /**
     * @param spanCount the number of columns
     * @param size      the line width in pixels
     * @param color     the line colour
     */
    public GridDecoration(int spanCount, int size, int color) {
        this.spanCount = Math.max(1, spanCount);
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (state.getItemCount() - 1) / spanCount;
        int left = column * size / spanCount;
        int right = size - (column + 1) * size / spanCount;
        outRect.set(left, 0, right, row < lastRow ? size : 0);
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
            int left = bounds.left + lm.getLeftDecorationWidth(child);
            int right = bounds.right - lm.getRightDecorationWidth(child);
            int bottom = bounds.bottom - lm.getBottomDecorationHeight(child);
            // Fill the offset strips left, right and below the cell.
            c.drawRect(bounds.left, bounds.top, left, bounds.bottom, paint);
            c.drawRect(right, bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(left, bottom, right, bounds.bottom, paint);
        }
    }
}
