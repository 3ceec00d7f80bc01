package com.calvovo.ui.bottompopupmenu;

/**
 * The menus a {@link BottomMenuFactory} builds: icon grids without a close button, on light
 * (common) or dark (focus screens) pages.
 */
public final class BottomMenuType {
    public static final int COMMON_NO_CLOSE = 1;
    public static final int COMMON_FOUCES_NO_CLOSE = 2;

    private BottomMenuType() {
    }
}
