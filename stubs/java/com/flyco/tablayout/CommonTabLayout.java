/*
 * Stand-in for the FlycoTabLayout fork's CommonTabLayout (not served here): a row of tabs made
 * from CustomTabEntity items (title, and an icon above it when the entity names one), not bound
 * to a pager. A click selects the tab and tells the OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Each click looks up the tab's index in the strip, and setTabData rebuilds the strip and then
 * clamps currentTab to the new last index. The icon is drawn above the title on the title TextView
 * itself. The attrs reach only FrameLayout, so none of the library's styled attributes take
 * effect.
 */
public class CommonTabLayout extends FrameLayout {

    private final TabStrip tabs;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = tabs.indexOf(v);
            if (position < 0) {
                return;
            }
            if (currentTab != position) {
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        }
    };

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabs = new TabStrip(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        tabs.removeAllViews();
        for (CustomTabEntity entity : tabEntities) {
            tabs.addTab(entity.getTabTitle(), tabClick);
        }
        currentTab = Math.min(currentTab, tabEntities.size() - 1);
        updateTabSelection();
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public TextView getTitleView(int tab) {
        return tabs.tabAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabSelection() {
        tabs.select(currentTab);
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            int icon = i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tabs.tabAt(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
