package com.calvovo.ui.bottompopupmenu.base;

import android.view.View;
import android.widget.ImageView;

import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;

/**
 * Clicks of a bottom menu, and its closing (with its close button, null when it has none).
 */
public abstract class BaseMenuListener {
    public abstract void onItemClick(View view, int position, BottomPopupMenuData data);

    public void onDismiss(ImageView closeView) {
    }
}
