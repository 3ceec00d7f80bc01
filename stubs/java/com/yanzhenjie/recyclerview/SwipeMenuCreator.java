/*
 * Stand-in for the SwipeMenuCreator of the SwipeRecyclerView fork the app was built with: the served
 * com.yanzhenjie.recyclerview:x:1.3.2 (whose other classes are used as they are) has only
 * onCreateMenu. The fork's menu margins and per-view-type switch are kept as defaults that the
 * served SwipeRecyclerView never asks for, so every row gets its menu, without margins.
 */
package com.yanzhenjie.recyclerview;

public interface SwipeMenuCreator {

    /** Fills the left and right menus of the row at position. */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);

    /** Margins (left, top, right, bottom, px) of the menu; null for none. */
    default int[] getMargins() {
        return null;
    }

    /** Whether rows of this view type get the menu. */
    default boolean shouldShowSwapMenu(int viewType) {
        return true;
    }
}
