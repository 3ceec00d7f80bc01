/*
 * Wraps the material tab strip so a tab can be selected without callbacks. Tab.select(false)
 * raises the layout's silent flag, selects, then lowers it. While the flag is up, the wrapper that
 * addOnTabSelectedListener installs drops every callback. Tabs are created as the nested Tab,
 * which lets the wrapper and getTabAt cast to it.
 */
package com.calvovo.module_baike.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wiki home's section tabs: the material TabLayout, whose tabs can also be selected without
 * telling the listeners ({@link Tab#select(boolean)} with false), as when scrolling the page moves
 * the tab.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    /**
     * Raised only for the length of one silent select, and read by every wrapper listener, so the
     * unselect of the old tab and any reselect are muted as well.
     */
    private boolean silent;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds each new tab as this class's Tab instead of taking one from the material pool, so the
     * casts in getTabAt and the listener wrapper hold for tabs made by newTab.
     */
    @Override
    protected com.google.android.material.tabs.TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /**
     * Only listeners added through this overload are muted; ones added with the material listener
     * types still hear silent selections.
     */
    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        super.addOnTabSelectedListener(new BaseOnTabSelectedListener<com.google.android.material.tabs.TabLayout.Tab>() {
            @Override
            public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
                if (!silent) {
                    listener.onTabSelected((Tab) tab);
                }
            }

            @Override
            public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
                if (!silent) {
                    listener.onTabUnselected((Tab) tab);
                }
            }

            @Override
            public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
                if (!silent) {
                    listener.onTabReselected((Tab) tab);
                }
            }
        });
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab extends com.google.android.material.tabs.TabLayout.Tab {

        /**
         * Selects this tab; with notify false the listeners are not told.
         */
        public void select(boolean notify) {
            TabLayout layout = (TabLayout) parent;
            if (notify || layout == null) {
                select();
                return;
            }
            layout.silent = true;
            try {
                select();
            } finally {
                layout.silent = false;
            }
        }
    }
}
