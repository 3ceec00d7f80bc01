package com.calvovo.lib_qccommon.ui.keyboard.handler;

import android.view.View;
import android.view.Window;

/**
 * Keeps the input focus in a full-screen page whose panel takes the keyboard's place: the focused
 * view is remembered while the panel shows and gets the focus back when the keyboard returns.
 */
public class KPSwitchFSPanelLayoutHandler {

    private final View panel;
    private boolean keyboardShowing;
    private View recordedFocus;

    public KPSwitchFSPanelLayoutHandler(View panel) {
        this.panel = panel;
    }

    public void onKeyboardShowing(boolean showing) {
        keyboardShowing = showing;
        if (showing) {
            if (panel.getVisibility() == View.INVISIBLE) {
                panel.setVisibility(View.GONE);
            }
            if (recordedFocus != null) {
                recordedFocus.requestFocus();
                recordedFocus = null;
            }
        }
    }

    /** Before the panel shows: remembers the focused input if the keyboard was up, else drops focus. */
    public void recordKeyboardStatus(Window window) {
        View focus = window.getCurrentFocus();
        if (focus == null) {
            return;
        }
        if (keyboardShowing) {
            recordedFocus = focus;
        } else {
            focus.clearFocus();
        }
    }
}
