/*
 * A RelativeLayout panel that hands its visibility, measuring and keyboard state to a
 * KPSwitchPanelLayoutHandler, which every constructor builds through init. setVisibility first
 * asks the handler whether to drop the request. onMeasure measures with the spec pair the handler
 * returns instead of the incoming one. The interface methods forward to the handler, except
 * handleShow, which calls the base setVisibility directly and so skips that filter.
 */
package com.calvovo.lib_qccommon.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvovo.lib_qccommon.utils.keybord.IPanelConflictLayout;
import com.calvovo.lib_qccommon.utils.keybord.IPanelHeightTarget;
import com.calvovo.lib_qccommon.utils.keybord.KPSwitchPanelLayoutHandler;

public class KPSwitchPanelRelativeLayout extends RelativeLayout implements IPanelHeightTarget,
    IPanelConflictLayout {

    /**
     * Created in init by each constructor; setVisibility and onMeasure dereference it without a
     * null check.
     */
    private KPSwitchPanelLayoutHandler panelLayoutHandler;

    public KPSwitchPanelRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        panelLayoutHandler = new KPSwitchPanelLayoutHandler(this, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // A true result swallows the request, so the view keeps whatever visibility it already
        // had.
        if (panelLayoutHandler.filterSetVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The handler may rewrite either spec; index 0 is passed on as the width spec and index 1
        // as the height spec.
        int[] data = panelLayoutHandler.processOnMeasure(widthMeasureSpec, heightMeasureSpec);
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
        // Goes straight to the base class so the handler's visibility filter in the overridden
        // setVisibility is not consulted.
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleHide() {
        panelLayoutHandler.handleHide();
    }

    @Override
    public void setIgnoreRecommendHeight(boolean ignore) {
        panelLayoutHandler.setIgnoreRecommendHeight(ignore);
    }

    @Override
    public void refreshHeight(int height) {
        panelLayoutHandler.resetToRecommendPanelHeight(height);
    }

    @Override
    public void onKeyboardShowing(boolean showing) {
        panelLayoutHandler.setIsKeyboardShowing(showing);
    }
}
