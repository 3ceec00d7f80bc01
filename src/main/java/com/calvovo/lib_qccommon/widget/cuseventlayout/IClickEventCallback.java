package com.calvovo.lib_qccommon.widget.cuseventlayout;

/**
 * What a {@link CusEventLayout} reports of a touch.
 */
public interface IClickEventCallback {
    void onShortClickCallback();

    void onLongClickCallback();

    /** The finger lifted; isTouchValid: it lifted inside the layout and the layout was not dragged. */
    void onUserUpCallback(boolean isTouchValid);
}
