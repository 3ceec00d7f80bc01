package com.calvovo.ui.weeklyviewtable.holder;

import com.calvovo.ui.calendarbar.holder.weekly.IWeekly;
import com.calvovo.widget.viewpager.NoScrollViewPager;

/** Keeps the week bar and the pager of week tables on the same week. */
public class WeekBarPagerHelper {

    private final IWeekly weekBar;
    private final NoScrollViewPager viewPager;

    public WeekBarPagerHelper(IWeekly weekBar, NoScrollViewPager viewPager) {
        this.weekBar = weekBar;
        this.viewPager = viewPager;
    }

    /** Shows the week on both. */
    public void setCurrentPosition(int position) {
        weekBar.setCurrentItem(position, false);
        viewPager.setCurrentItem(position, false);
    }

    /** The table pager turned: the bar follows. */
    public void smooth2PositionByViewPager(int position) {
        weekBar.setCurrentItem(position, true);
    }

    /** The bar turned: the table pager follows. */
    public void smooth2PositionByIndex(int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, true);
        }
    }
}
