package com.calvovo.lib_qccommon.utils.keybord;

/**
 * A view that takes the keyboard's height (a panel shown in its place) and hears when the keyboard
 * shows or hides.
 */
public interface IPanelHeightTarget {

    void refreshHeight(int panelHeight);

    void onKeyboardShowing(boolean showing);
}
