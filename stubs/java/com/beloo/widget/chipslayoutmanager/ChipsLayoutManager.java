/*
 * Stand-in for beloo ChipsLayoutManager (not served here): lays items out in rows from the start
 * edge, wrapping to a new row when the next item does not fit, and scrolls vertically. Only the
 * row orientation with the default row strategy (items packed at the start) is supported.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Items flow in rows, which stack downwards. */
    public static final int HORIZONTAL = 1;
    /** Items in a row are packed at the start edge. */
    public static final int STRATEGY_DEFAULT = 1;

    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Builder setOrientation(int orientation) {
            // Here any orientation other than HORIZONTAL throws. The library also accepts
            // VERTICAL, which lays items out in columns.
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("only HORIZONTAL rows are supported");
            }
            return this;
        }

        public Builder setRowStrategy(int rowStrategy) {
            // Here any strategy other than STRATEGY_DEFAULT throws. The library also offers
            // strategies that centre or spread the items in a row.
            if (rowStrategy != STRATEGY_DEFAULT) {
                throw new IllegalArgumentException("only STRATEGY_DEFAULT is supported");
            }
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state);
        if (scrollOffset > maxOffset()) {
            scrollOffset = maxOffset();
            fill(recycler, state);
        }
    }

    private int maxOffset() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** Places every item in its row; the ones outside the visible height go back to the recycler. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int visibleTop = getPaddingTop();
        int visibleBottom = getHeight() - getPaddingBottom();
        int x = left;
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x + width > right && x > left) {
                x = left;
                rowTop += rowHeight;
                rowHeight = 0;
            }
            int top = rowTop - scrollOffset;
            layoutDecoratedWithMargins(view, x, top, x + width, top + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
            boolean visible = getHeight() == 0 || (top + height > visibleTop && top < visibleBottom);
            if (!visible) {
                removeAndRecycleView(view, recycler);
            }
        }
        contentHeight = rowTop + rowHeight - getPaddingTop();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(scrollOffset + dy, maxOffset()));
        int consumed = newOffset - scrollOffset;
        if (consumed != 0) {
            scrollOffset = newOffset;
            fill(recycler, state);
        }
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
