/*
 * Shows the week bar as a pager. The constructor first spans the weeks of the calendar bar years,
 * then gives the pager an adapter whose page count, page creation and page removal all go to the
 * inherited week methods, and finally opens on the current week's page without animation. Page
 * change listeners are added to the pager's own listener list rather than stored here.
 */
package com.calvovo.ui.calendarbar.holder.weekly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.ui.calendarbar.CalendarBarDelegate;

/**
 * The week bar as a pager: a page per week (its day heads), starting on the current week, over
 * the years of the calendar bars.
 */
public class WeeklyViewPagerBarHolder extends WeeklyBarHolder {

    private com.calvovo.widget.viewpager.ViewPager pager;

    public WeeklyViewPagerBarHolder(Context context) {
        super(context);
        // Runs before the adapter is set, so the page count and default position read below
        // already cover the span.
        initLenght(CalendarBarDelegate.mMinYear, CalendarBarDelegate.mMaxYear);
        pager = new com.calvovo.widget.viewpager.ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return getCounts();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = WeeklyViewPagerBarHolder.this.instantiateItem(position);
                // The adapter adds the page to the pager and returns the same view as its key,
                // which is what isViewFromObject compares against.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                WeeklyViewPagerBarHolder.this.destroyItem(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setCurrentItem(getDefaultPosition(), false);
    }

    @Override
    public View getView() {
        return pager;
    }

    @Override
    public void setCurrentItem(int position, boolean smooth) {
        // Moving only when the page differs leaves the pager alone when it is already on the
        // requested week.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, smooth);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Listeners are added, not replaced, so calling this twice leaves both listeners receiving
        // page changes.
        pager.addOnPageChangeListener(listener);
    }
}
