package com.calvovo.ui.pagerandindex;

/** The pager-and-index views a ViewPagerAndIndexFactory builds. */
public enum ViewPagerAndIndexType {
    /** Rings in pages of a grid, with page dots. */
    FOCUS_VIEW_PAGER_AND_INDEX,
    /** Festival lists by category, with category tabs that shrink while a list scrolls. */
    FESTIVAL_VIEW_PAGER_AND_INDEX,
    /** Count-down templates by type, with type tabs. */
    COUNT_DOWN_PAGER_AND_INDEX
}
