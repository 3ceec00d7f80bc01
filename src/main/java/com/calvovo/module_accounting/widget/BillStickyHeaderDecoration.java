/*
 * Draws a white header band with the day text over the bill list, after its rows, for each visible
 * row that opens a group or is the topmost; every other row gets a divider. Header height,
 * background and the grouping tests are fields and methods of BaseDecoration. The group text comes
 * from the GroupListener passed to Builder.init, the only way to build one.
 */
package com.calvovo.module_accounting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.widget.decoration.BaseDecoration;
import com.calvovo.lib_qccommon.widget.decoration.GroupListener;
import com.calvovo.module_accounting.R;

/**
 * Sticky day headers of the bill list: a header is drawn above each row that starts a day and
 * above the first visible row, every other row gets a divider. The group name has the form
 * "date#totals": the date is drawn on the left, the totals on the right.
 */
public class BillStickyHeaderDecoration extends BaseDecoration {
    private GroupListener mGroupListener;

    //分组文字左或右边距
    private int mSideMargin;

    private Paint mGroutPaint;
    private TextPaint mTextPaint;

    /**
     * Fills the base class's mGroupBackground and mGroupHeight as well as this class's paints, so
     * the band and its text share one height and colour.
     */
    private BillStickyHeaderDecoration(Context context, GroupListener groupListener) {
        this.mGroupListener = groupListener;
        mSideMargin = context.getResources().getDimensionPixelSize(R.dimen.w_15);
        mGroupBackground = context.getResources().getColor(R.color.white);
        mGroupHeight = context.getResources().getDimensionPixelSize(R.dimen.h_33);
        mGroutPaint = new Paint();
        mGroutPaint.setColor(mGroupBackground);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.t_13));
        mTextPaint.setColor(Color.parseColor("#D93C3C43"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Uses the adapter's full count, not the child count, so the push-up test below can tell
        // whether a row exists past the visible ones.
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (isFirstInGroup(position) || isFirstInRecyclerView(position, i)) {
                // The header sits above the row, pinned at the top of the list; the last row of a
                // day pushes it up when the next day's header comes.
                int top = Math.max(mGroupHeight, view.getTop() + parent.getPaddingTop());
                // Example with a 100 px header: a row whose top is -40 gives top 100, pinning the
                // header at 0 to 100; if that row ends its day and its bottom is 60, top becomes
                // 60 and the header is drawn from -40 to 60.
                if (position + 1 < itemCount && isLastLineInGroup(parent, position) && view.getBottom() < top) {
                    top = view.getBottom();
                }
                drawDecoration(c, position, left, right, top);
            } else {
                drawDivide(c, parent, view, position, left, right);
            }
        }
    }

    private void drawDecoration(Canvas c, int pos, int left, int right, int top) {
        String groupName = getGroupName(getFirstInGroupWithCash(pos));
        // Drawn before the null check, so a missing group name still leaves an empty band covering
        // the rows beneath.
        c.drawRect(left, top - mGroupHeight, right, top, mGroutPaint);
        if (groupName == null) {
            return;
        }
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Centres the font box in the band: with a 100 px band, font top -30 and bottom 8, the box
        // is 38 high and the margin 31, so the baseline sits 39 px above top.
        float y = top - (mGroupHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom;
        // Text without "#" yields one part, drawn only on the left.
        String[] split = groupName.split("#");
        c.drawText(split[0], left + mSideMargin, y, mTextPaint);
        if (split.length > 1) {
            Rect bound = new Rect();
            mTextPaint.getTextBounds(split[1], 0, split[1].length(), bound);
            // Right-aligned by taking the measured bounds width, plus the side margin, off the
            // right edge.
            c.drawText(split[1], right - mSideMargin - bound.width(), y, mTextPaint);
        }
    }

    @Override
    protected String getGroupName(int position) {
        if (mGroupListener != null) {
            return mGroupListener.getGroupName(position);
        }
        return null;
    }

    public float getDecorationHeight() {
        return mGroupHeight;
    }

    public static class Builder {

        private BillStickyHeaderDecoration mDecoration;

        private Builder(Context context, GroupListener groupListener) {
            mDecoration = new BillStickyHeaderDecoration(context, groupListener);
        }

        public static Builder init(Context context, GroupListener groupListener) {
            return new Builder(context, groupListener);
        }

        /**
         * Returns the one instance made in init, on every call.
         */
        public BillStickyHeaderDecoration build() {
            return mDecoration;
        }
    }
}
