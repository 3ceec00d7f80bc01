package com.calvovo.module_baike.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tab declared in the layout inside {@link TabLayout}: the material TabItem (text, icon, custom
 * layout).
 */
public class TabItem extends com.google.android.material.tabs.TabItem {

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
