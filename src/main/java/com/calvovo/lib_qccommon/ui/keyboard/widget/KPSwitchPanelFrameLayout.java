/*
 * A frame layout that hands its visibility, measuring and keyboard state to a
 * KPSwitchPanelLayoutHandler, built from the XML attributes in each constructor.
 * KPSwitchRootLayoutHandler finds it as an IPanelConflictLayout and calls handleHide or handleShow
 * when the page root's height jumps by about a keyboard.
 */
package com.calvovo.lib_qccommon.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calvovo.lib_qccommon.utils.keybord.IPanelConflictLayout;
import com.calvovo.lib_qccommon.utils.keybord.IPanelHeightTarget;
import com.calvovo.lib_qccommon.utils.keybord.KPSwitchPanelLayoutHandler;

/** The panel shown in the keyboard's place (as KPSwitchPanelRelativeLayout, as a frame layout). */
public class KPSwitchPanelFrameLayout extends FrameLayout implements IPanelHeightTarget, IPanelConflictLayout {

    private KPSwitchPanelLayoutHandler panelLayoutHandler;

    public KPSwitchPanelFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The handler must exist before setVisibility or onMeasure run, since both use it with no
        // null check.
        panelLayoutHandler = new KPSwitchPanelLayoutHandler(this, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // When the handler's filterSetVisibility returns true, the request is dropped and the
        // current visibility stays.
        if (panelLayoutHandler.filterSetVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] data = panelLayoutHandler.processOnMeasure(widthMeasureSpec, heightMeasureSpec);
        // The handler may change the specs; the first two entries of its array replace the
        // incoming width and height specs.
        super.onMeasure(data[0], data[1]);
    }

    @Override
    public boolean isKeyboardShowing() {
        return panelLayoutHandler.isKeyboardShowing();
    }

    @Override
    public boolean isVisible() {
        return panelLayoutHandler.isVisible();
    }

    @Override
    public void handleShow() {
        // Calls super directly, past the overridden setVisibility, so the handler's filter cannot
        // block this show.
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleHide() {
        // Unlike showing, hiding goes through the handler.
        panelLayoutHandler.handleHide();
    }

    @Override
    public void setIgnoreRecommendHeight(boolean ignore) {
        panelLayoutHandler.setIgnoreRecommendHeight(ignore);
    }

    @Override
    public void refreshHeight(int height) {
        // A new height from outside becomes the handler's recommended panel height.
        panelLayoutHandler.resetToRecommendPanelHeight(height);
    }

    @Override
    public void onKeyboardShowing(boolean showing) {
        panelLayoutHandler.setIsKeyboardShowing(showing);
    }
}
