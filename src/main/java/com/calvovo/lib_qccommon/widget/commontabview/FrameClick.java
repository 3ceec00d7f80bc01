package com.calvovo.lib_qccommon.widget.commontabview;

/** A run of frames of a tab animation (from startFrame to endFrame) played on a click. */
public class FrameClick {
    public int startFrame;
    public int endFrame;

    public FrameClick(int startFrame, int endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public int getStartFrame() {
        return startFrame;
    }

    public int getEndFrame() {
        return endFrame;
    }
}
