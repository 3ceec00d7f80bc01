package com.calvovo.lib_qccommon.ui.share;

/** Posted when a share ends (the type says how, e.g. 2 when the share page closes after sharing). */
public class ShareEvent {
    private final int type;

    public ShareEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
