/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item whose sub items
 * BaseQuickAdapter.expand/collapse insert after it or take out.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item in the tree, 0 for a top item. */
    int getLevel();
}
