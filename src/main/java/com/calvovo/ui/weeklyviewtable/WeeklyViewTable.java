package com.calvovo.ui.weeklyviewtable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.ui.weeklyviewtable.holder.WeeklyTablePagerHolder;

/**
 * The place of the week view in a layout: obtain builds the week table (a week bar over a pager
 * of week time tables) and returns it; reset drops it.
 */
public class WeeklyViewTable extends FrameLayout {

    private WeeklyTablePagerHolder holder;

    public WeeklyViewTable(Context context) {
        super(context);
    }

    public WeeklyViewTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeeklyTablePagerHolder obtain(WeeklyViewTableType type) {
        reset();
        holder = new WeeklyTablePagerHolder(getContext(), new WeeklyViewTableDelegate());
        addView(holder.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return holder;
    }

    public void reset() {
        removeAllViews();
        holder = null;
    }
}
