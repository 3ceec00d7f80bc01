package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's view pager whose swiping can be switched off (see the widget one it extends). */
public class NoScrollViewPager extends com.calvovo.widget.viewpager.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
