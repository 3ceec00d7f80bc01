/*
 * Stand-in for the FlycoTabLayout fork (not served here): told when a tab is clicked, whether it
 * changed the selection (onTabSelect) or hit the selected tab again (onTabReselect).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
