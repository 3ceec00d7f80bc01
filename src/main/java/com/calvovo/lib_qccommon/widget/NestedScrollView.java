package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's nested scroll view: AndroidX's, under the name the layouts and subclasses use.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
