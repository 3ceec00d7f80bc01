package com.calvovo.lib_qccommon.ui.keyboard;

import android.view.Window;

/** A panel in a full-screen page that keeps the input focus across the keyboard's comings and goings. */
public interface IFSPanelConflictLayout {
    /** Called before the panel is shown in place of the keyboard: remembers or drops the focus. */
    void recordKeyboardStatus(Window window);
}
