package com.calvovo.lib_qccommon.utils.keybord;

/**
 * A panel that takes turns with the keyboard: it is shown or hidden in the keyboard's place.
 */
public interface IPanelConflictLayout {

    boolean isKeyboardShowing();

    boolean isVisible();

    void handleShow();

    void handleHide();

    /**
     * Whether the panel keeps its own height instead of the keyboard's.
     */
    void setIgnoreRecommendHeight(boolean ignore);
}
