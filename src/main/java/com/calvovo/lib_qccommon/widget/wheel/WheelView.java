package com.calvovo.lib_qccommon.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The week wheel of the quadrant month picker: the app's row wheel (widget.WheelView), under the
 * name that layout's binding uses.
 */
public class WheelView extends com.calvovo.widget.WheelView.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
