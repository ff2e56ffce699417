/*
 * Builds a RecyclerView item decoration that reserves a gap under each item except the last and
 * paints a coloured bar in it, inset from both sides; dp sizes become pixels once, when the
 * decoration is made.
 */
package com.brirevia.teacher.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView dividers.
 */
public class DividerUtil {

    /**
     * A line of heightDp under each item but the last, inset leftDp and rightDp from the sides,
     * in the colour (ARGB), e.g. (context, 0.67f, 12, 12, 0xff9C9C9D).
     */
    public static RecyclerView.ItemDecoration getRvDivider(Context context, float heightDp, int leftDp, int rightDp, int color) {
        final int height = DensityUtil.dip2px(context, heightDp);
        final int left = DensityUtil.dip2px(context, leftDp);
        final int right = DensityUtil.dip2px(context, rightDp);
        final Paint paint = new Paint();
        paint.setColor(color);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The last adapter position gets a zero offset, so no divider trails the list.
                if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
                    outRect.set(0, 0, 0, height);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int start = parent.getPaddingLeft() + left;
                // The bar spans the list's width inside its padding, narrowed by the left and
                // right insets.
                int end = parent.getWidth() - parent.getPaddingRight() - right;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Skips the last item, matching the zero offset given to it in getItemOffsets.
                    if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                        continue;
                    }
                    // For example, a child ending at 300 px with no bottom margin and a height of
                    // 2 px gets a bar from 300 to 302.
                    int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                    c.drawRect(start, top, end, top + height, paint);
                }
            }
        };
    }
}
