/*
 * Stand-in for the FlycoTabLayout fork (not served here): a ViewPager2 adapter that names its
 * pages, for SlidingTabLayout.setViewPager(ViewPager2).
 */
package com.flyco.tablayout.listener;

public interface ViewPager2TitleGetter {
    String getPagerTitle(int position);
}
