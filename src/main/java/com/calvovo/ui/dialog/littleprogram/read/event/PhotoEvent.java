package com.calvovo.ui.dialog.littleprogram.read.event;

import android.content.Intent;

/**
 * Posted on the EventBus when the picture picker returns: its result code and result intent
 * (the paths are in the "selector_results" string list).
 */
public class PhotoEvent {
    private final int type;
    private final Intent intent;

    public PhotoEvent(int type, Intent intent) {
        this.type = type;
        this.intent = intent;
    }

    public int getType() {
        return type;
    }

    public Intent getIntent() {
        return intent;
    }
}
