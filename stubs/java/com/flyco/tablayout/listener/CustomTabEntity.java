/*
 * Stand-in for the FlycoTabLayout fork (not served here): one tab of a CommonTabLayout, its title
 * and the icons (drawable ids, 0 for none) it shows selected and unselected.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
