/*
 * TextView subclass of SkinCompatTextView that only forwards the three standard view constructors
 * and adds no behaviour of its own.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;

public class AutoScaleTextView
        extends SkinCompatTextView {
    public AutoScaleTextView(Context context) {
        super(context);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
