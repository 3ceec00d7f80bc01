/*
 * A text view with no behaviour of its own. Its three constructors chain to the framework
 * constructor with null attributes and a default style of 0, so it can be created from code or
 * from XML.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScheduleEditHeaderAnchorView extends AppCompatTextView {

    public ScheduleEditHeaderAnchorView(Context context) {
        this(context,null);
    }

    public ScheduleEditHeaderAnchorView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ScheduleEditHeaderAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
