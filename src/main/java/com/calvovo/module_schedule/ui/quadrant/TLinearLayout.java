/*
 * LinearLayout subclass that adds no behavior, exposing only the three standard constructors so it
 * can be created in code or inflated from XML.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TLinearLayout extends LinearLayout {
    public TLinearLayout(Context context) {
        super(context);
    }

    public TLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
