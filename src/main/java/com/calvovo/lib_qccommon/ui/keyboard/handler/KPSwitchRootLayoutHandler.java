package com.calvovo.lib_qccommon.ui.keyboard.handler;

import android.view.View;
import android.view.ViewGroup;

import com.calvovo.lib_qccommon.utils.keybord.IPanelConflictLayout;

/**
 * Watches the page root's height: a drop of about a keyboard's height means the keyboard came up
 * (the panel under the input gives way), a rise that it went down (the panel the user switched
 * to comes back).
 */
public class KPSwitchRootLayoutHandler {

    private final View root;
    private final int minKeyboardHeight;
    private int oldHeight = -1;
    private IPanelConflictLayout panel;

    public KPSwitchRootLayoutHandler(View root) {
        this.root = root;
        this.minKeyboardHeight = (int) (80 * root.getResources().getDisplayMetrics().density);
    }

    /** Called with the root's size at the start of each measure pass. */
    public void handleBeforeMeasure(int width, int height) {
        if (oldHeight < 0) {
            oldHeight = height;
            return;
        }
        int offset = oldHeight - height;
        oldHeight = height;
        if (Math.abs(offset) < minKeyboardHeight) {
            return;
        }
        IPanelConflictLayout panelLayout = getPanelLayout(root);
        if (panelLayout == null) {
            return;
        }
        if (offset > 0) {
            panelLayout.handleHide();
        } else if (panelLayout.isKeyboardShowing() && panelLayout.isVisible()) {
            panelLayout.handleShow();
        }
    }

    private IPanelConflictLayout getPanelLayout(View view) {
        if (panel != null) {
            return panel;
        }
        if (view instanceof IPanelConflictLayout) {
            panel = (IPanelConflictLayout) view;
            return panel;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                IPanelConflictLayout found = getPanelLayout(group.getChildAt(i));
                if (found != null) {
                    panel = found;
                    return found;
                }
            }
        }
        return null;
    }
}
