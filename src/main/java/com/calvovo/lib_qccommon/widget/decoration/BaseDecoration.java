package com.calvovo.lib_qccommon.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the sticky group headers of a list: rows are grouped by {@link #getGroupName}; the first
 * row (or, in a grid, the first line) of each group gets room for a header of mGroupHeight above
 * it, the other rows a divider of mDivideHeight. Subclasses draw the headers in onDrawOver with
 * the helpers here; the first mHeaderCount positions are the list's own header views and belong
 * to no group.
 */
public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    protected int mGroupHeight = 120;
    protected int mGroupBackground = Color.parseColor("#FFF5F5F5");
    protected int mDivideHeight = 0;
    protected int mDivideColor = Color.parseColor("#FFCCCCCC");
    protected Paint mDividePaint;
    protected int mHeaderCount;
    protected OnGroupClickListener mOnGroupClickListener;
    /** Header positions drawn in the last pass, with where they were drawn, for taps. */
    protected SparseArray<ClickInfo> stickyHeaderPosArray = new SparseArray<>();

    private final SparseIntArray firstInGroupCache = new SparseIntArray();
    private GestureDetector gestureDetector;

    public BaseDecoration() {
        mDividePaint = new Paint();
        mDividePaint.setColor(mDivideColor);
    }

    /** The group name of a data position (list position minus the header count). */
    protected abstract String getGroupName(int position);

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.mOnGroupClickListener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < mHeaderCount) {
            return;
        }
        firstInGroupCache.clear();
        if (isFirstLineInGroup(parent, position)) {
            outRect.top = mGroupHeight;
        } else {
            outRect.top = mDivideHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Positions may have changed since the last pass.
        firstInGroupCache.clear();
        stickyHeaderPosArray.clear();
        if (mOnGroupClickListener != null && gestureDetector == null) {
            listenForGroupTaps(parent);
        }
    }

    /** The row starts a group: the first data row, or its group name differs from the row before. */
    protected boolean isFirstInGroup(int position) {
        int realPosition = position - mHeaderCount;
        if (realPosition < 0) {
            return false;
        }
        if (realPosition == 0) {
            return true;
        }
        String previous = getGroupName(realPosition - 1);
        String current = getGroupName(realPosition);
        return current == null ? previous != null : !current.equals(previous);
    }

    /** The view is the topmost one on screen (index among the children) and no header view. */
    protected boolean isFirstInRecyclerView(int position, int index) {
        return position >= mHeaderCount && index == 0;
    }

    /** In a grid, the row lies in the first line of its group; in a list, it starts the group. */
    protected boolean isFirstLineInGroup(RecyclerView parent, int position) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return isFirstInGroup(position);
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        int first = getFirstInGroupWithCash(position) + mHeaderCount;
        return position - first < spanCount;
    }

    /** The row lies in the last line of its group, so the next group's header pushes it out. */
    protected boolean isLastLineInGroup(RecyclerView parent, int position) {
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int lastInLine = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int column = (position - getFirstInGroupWithCash(position) - mHeaderCount) % grid.getSpanCount();
            lastInLine = position + grid.getSpanCount() - 1 - column;
        }
        for (int next = position + 1; next <= lastInLine + 1; next++) {
            if (next >= itemCount || isFirstInGroup(next)) {
                return true;
            }
        }
        return false;
    }

    /** The data position of the first row of the group holding the given list position. */
    protected int getFirstInGroupWithCash(int position) {
        int cached = firstInGroupCache.get(position, -1);
        if (cached >= 0) {
            return cached;
        }
        int first = position;
        while (first > mHeaderCount && !isFirstInGroup(first)) {
            first--;
        }
        int result = first - mHeaderCount;
        firstInGroupCache.put(position, result);
        return result;
    }

    /** Fills the divider gap above a row that does not start a group. */
    protected void drawDivide(Canvas c, RecyclerView parent, View view, int position, int left, int right) {
        if (mDivideHeight <= 0 || position < mHeaderCount) {
            return;
        }
        int top = view.getTop() - mDivideHeight;
        c.drawRect(left, top, right, view.getTop(), mDividePaint);
    }

    /** In a grid, the last item of each group fills the rest of its line, so each group starts a line. */
    public void resetSpan(RecyclerView recyclerView, final GridLayoutManager manager) {
        final int spanCount = manager.getSpanCount();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < mHeaderCount) {
                    return spanCount;
                }
                int itemCount = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                if (position + 1 < itemCount && !isFirstInGroup(position + 1)) {
                    return 1;
                }
                firstInGroupCache.clear();
                int column = (position - getFirstInGroupWithCash(position) - mHeaderCount) % spanCount;
                return spanCount - column;
            }
        });
    }

    private void listenForGroupTaps(final RecyclerView parent) {
        gestureDetector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < stickyHeaderPosArray.size(); i++) {
                    ClickInfo info = stickyHeaderPosArray.valueAt(i);
                    if (e.getY() <= info.mBottom && e.getY() >= info.mBottom - mGroupHeight) {
                        if (mOnGroupClickListener != null) {
                            mOnGroupClickListener.onClick(stickyHeaderPosArray.keyAt(i));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        });
    }
}
