package com.calvovo.lib_qccommon.utils.keybord;

import android.util.AttributeSet;
import android.view.View;

/**
 * The rules of a panel that takes the keyboard's place: it can't be made visible while the
 * keyboard shows, and it takes the keyboard's height unless told to keep its own.
 */
public class KPSwitchPanelLayoutHandler {

    private final View panelLayout;
    private boolean isKeyboardShowing;
    private boolean ignoreRecommendHeight;

    public KPSwitchPanelLayoutHandler(View panelLayout, AttributeSet attrs) {
        this.panelLayout = panelLayout;
    }

    /**
     * True when the change must be dropped: showing the panel over the keyboard.
     */
    public boolean filterSetVisibility(int visibility) {
        return visibility == View.VISIBLE && isKeyboardShowing;
    }

    /**
     * The width and height specs to measure with: a hidden panel takes no room.
     */
    public int[] processOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (panelLayout.getVisibility() != View.VISIBLE) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    public boolean isKeyboardShowing() {
        return isKeyboardShowing;
    }

    public void setIsKeyboardShowing(boolean showing) {
        isKeyboardShowing = showing;
    }

    public boolean isVisible() {
        return panelLayout.getVisibility() == View.VISIBLE;
    }

    public void handleHide() {
        panelLayout.setVisibility(View.GONE);
    }

    public void setIgnoreRecommendHeight(boolean ignore) {
        ignoreRecommendHeight = ignore;
    }

    public void resetToRecommendPanelHeight(int recommendHeight) {
        if (!ignoreRecommendHeight) {
            ViewUtil.refreshHeight(panelLayout, recommendHeight);
        }
    }
}
