/* Stand-in for the sprite common-ui library's ItemDecor: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.recyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/** Ready-made RecyclerView item decorations: spacing for lists and grids, and 1px dividers. */
public class ItemDecor {

    /** Factories (all sizes in dp). */
    public static final class Companion {

        private Companion() {
        }

        /** 10dp gaps between items, none at the outer edges. */
        public static SpaceItemDecoration gridDefault(Context context) {
            return gridDefault(context, 10);
        }

        /** Gaps of spaceDp between items (negative values overlap them), none at the outer edges. */
        public static SpaceItemDecoration gridDefault(Context context, int spaceDp) {
            return new SpaceItemDecoration(context, dp(context, spaceDp), false, 0, 0);
        }

        /** A 1px line under each item but the last, across the full width. */
        public static RecyclerView.ItemDecoration horizontal1px(Context context) {
            return horizontal1px(context, 0);
        }

        /** A 1px line under each item but the last, starting leftInsetDp from the left. */
        public static RecyclerView.ItemDecoration horizontal1px(Context context, int leftInsetDp) {
            return new LineItemDecoration(dp(context, leftInsetDp));
        }

        /**
         * Gaps of spaceDp between the items of a grid of spanCount columns and at its outer
         * edges; the first headerCount items (adapter headers) get none.
         */
        public static SpaceItemDecoration staggeredDefault(Context context, int spaceDp, int spanCount, int headerCount) {
            return new SpaceItemDecoration(context, dp(context, spaceDp), true, spanCount, headerCount);
        }

        /** staggeredDefault with two columns. */
        public static SpaceItemDecoration staggeredDefaultSpan2(Context context, int spaceDp, int headerCount) {
            return staggeredDefault(context, spaceDp, 2, headerCount);
        }

        /** staggeredDefault with three columns. */
        public static SpaceItemDecoration staggeredDefaultSpan3(Context context, int spaceDp, int headerCount) {
            return staggeredDefault(context, spaceDp, 3, headerCount);
        }

        private static int dp(Context context, float dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Even spacing for linear, grid and staggered layouts, in either orientation, plus extra
     * margins on the items that touch each outer edge of the list.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final float density;
        private final int space;
        private final boolean includeEdge;
        private final int spanCount;
        private final int headerCount;
        private int leftMargin;
        private int topMargin;
        private int rightMargin;
        private int bottomMargin;
        private int endMarginCount;

        SpaceItemDecoration(Context context, int space, boolean includeEdge, int spanCount, int headerCount) {
            this.density = context.getResources().getDisplayMetrics().density;
            this.space = space;
            this.includeEdge = includeEdge;
            this.spanCount = spanCount;
            this.headerCount = headerCount;
        }

        /** Extra space left of the items on the left edge. */
        public void setLeftMarginDp(int dp) {
            leftMargin = Math.round(dp * density);
        }

        /** Extra space above the items on the top edge. */
        public void setTopMarginDp(int dp) {
            topMargin = Math.round(dp * density);
        }

        /** Extra space right of the items on the right edge. */
        public void setRightMarginDp(int dp) {
            rightMargin = Math.round(dp * density);
        }

        /** Extra space below the items on the bottom edge. */
        public void setBottomMarginDp(int dp) {
            bottomMargin = Math.round(dp * density);
        }

        /** Treats the last count items as the last line (the one at the end of the scroll direction). */
        public void setEndMarginCount(int count) {
            endMarginCount = count;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position < headerCount) {
                return;
            }
            int itemCount = state.getItemCount();
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm == null) {
                return;
            }
            boolean vertical = !lm.canScrollHorizontally();
            int spans = 1;
            int spanIndex = 0;
            int spanSize = 1;
            boolean firstLine;
            boolean lastLine;
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) lm;
                spans = grid.getSpanCount();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                spanIndex = Math.max(0, lp.getSpanIndex());
                spanSize = Math.max(1, lp.getSpanSize());
                GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                int group = lookup.getSpanGroupIndex(position, spans);
                firstLine = group == lookup.getSpanGroupIndex(headerCount, spans);
                lastLine = group == lookup.getSpanGroupIndex(itemCount - 1, spans);
            } else if (lm instanceof StaggeredGridLayoutManager) {
                spans = ((StaggeredGridLayoutManager) lm).getSpanCount();
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (lp.isFullSpan()) {
                    spanSize = spans;
                } else {
                    spanIndex = Math.max(0, lp.getSpanIndex());
                }
                firstLine = position - headerCount < spans;
                lastLine = position >= itemCount - spans;
            } else {
                if (spanCount > 1) {
                    spans = spanCount;
                    spanIndex = (position - headerCount) % spans;
                }
                firstLine = position - headerCount < spans;
                lastLine = position >= itemCount - spans;
            }
            if (endMarginCount > 0) {
                lastLine = position >= itemCount - endMarginCount;
            }

            int crossStart;
            int crossEnd;
            int mainStart;
            int mainEnd;
            if (includeEdge) {
                crossStart = space - spanIndex * space / spans;
                crossEnd = (spanIndex + spanSize) * space / spans;
                mainStart = firstLine ? space : 0;
                mainEnd = space;
            } else {
                crossStart = spanIndex * space / spans;
                crossEnd = space - (spanIndex + spanSize) * space / spans;
                mainStart = firstLine ? 0 : space;
                mainEnd = 0;
            }
            boolean crossFirst = spanIndex == 0;
            boolean crossLast = spanIndex + spanSize >= spans;
            if (vertical) {
                outRect.set(crossStart, mainStart, crossEnd, mainEnd);
                if (crossFirst) outRect.left += leftMargin;
                if (crossLast) outRect.right += rightMargin;
                if (firstLine) outRect.top += topMargin;
                if (lastLine) outRect.bottom += bottomMargin;
            } else {
                outRect.set(mainStart, crossStart, mainEnd, crossEnd);
                if (firstLine) outRect.left += leftMargin;
                if (lastLine) outRect.right += rightMargin;
                if (crossFirst) outRect.top += topMargin;
                if (crossLast) outRect.bottom += bottomMargin;
            }
        }
    }

    /** A 1px light-grey line under every item except the last. */
    static class LineItemDecoration extends RecyclerView.ItemDecoration {

        private final int leftInset;
        private final Paint paint = new Paint();

        LineItemDecoration(int leftInset) {
            this.leftInset = leftInset;
            paint.setColor(0xFFEEEEEE);
        }

        private boolean hasLine(View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, hasLine(view, parent, state) ? 1 : 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft() + leftInset;
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasLine(child, parent, state)) {
                    continue;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                float top = child.getBottom() + lp.bottomMargin + child.getTranslationY();
                c.drawRect(left, top, right, top + 1, paint);
            }
        }
    }
}
