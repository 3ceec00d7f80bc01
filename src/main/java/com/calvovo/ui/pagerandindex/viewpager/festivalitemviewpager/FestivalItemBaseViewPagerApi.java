package com.calvovo.ui.pagerandindex.viewpager.festivalitemviewpager;

/** What a page does with the festival pager. */
public interface FestivalItemBaseViewPagerApi {

    void setListener(FestivalItemViewPagerListener listener);

    /** Whether scrolling a list shrinks and restores the category tabs. */
    void setScrollActionEnable(boolean enable);
}
