package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The page dots of the app's pagers (see the ui one it extends). */
public class FlowIndicator extends com.calvovo.ui.pagerandindex.index.simplepagerindex.FlowIndicator {

    public FlowIndicator(Context context) {
        super(context);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
