/*
 * Panel layout whose height follows the soft keyboard and which passes keyboard events to a
 * KPSwitchFSPanelLayoutHandler built around itself.
 */
package com.calvovo.lib_qccommon.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import com.calvovo.lib_qccommon.ui.keyboard.IFSPanelConflictLayout;
import com.calvovo.lib_qccommon.ui.keyboard.handler.KPSwitchFSPanelLayoutHandler;
import com.calvovo.lib_qccommon.utils.keybord.IPanelHeightTarget;
import com.calvovo.lib_qccommon.utils.keybord.ViewUtil;

public class KPSwitchFSPanelLinearLayout extends LinearLayout implements IPanelHeightTarget, IFSPanelConflictLayout {
    private KPSwitchFSPanelLayoutHandler panelHandler;

    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
        init();
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the handler is bound to this view before any interface
     * method can be called.
     */
    private void init() {
        panelHandler = new KPSwitchFSPanelLayoutHandler(this);
    }

    /**
     * Receives a keyboard height and lets ViewUtil apply it to this layout.
     */
    @Override
    public void refreshHeight(int keyboardHeight) {
        ViewUtil.refreshHeight(this, keyboardHeight);
    }

    /**
     * Both keyboard callbacks only forward to the handler, which keeps any keyboard state; this
     * class holds none itself.
     */
    @Override
    public void onKeyboardShowing(boolean isShowing) {
        panelHandler.onKeyboardShowing(isShowing);
    }

    @Override
    public void recordKeyboardStatus(Window window) {
        panelHandler.recordKeyboardStatus(window);
    }
}
