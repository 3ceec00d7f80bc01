package com.calvovo.lib_qccommon.widget.commontabview;

/**
 * How a tab's animation plays: its file (a raw resource), size, whether a click plays it whole
 * or by frame runs (frameClicks, for tabs with two or four states).
 */
public class SVGAActionData {
    public int source;
    public int width;
    public int height;
    public boolean isWhole;
    public boolean isMultiState;
    public FrameClick[] frameClicks;
}
