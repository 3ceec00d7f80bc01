package com.calvovo.ui.pagerandindex.index.textpagerindex;

import android.content.Context;
import android.util.AttributeSet;

/** The page-title bar of the statistics pages (see the widget one it extends). */
public class TextPagerIndexBar extends com.calvovo.widget.viewpagerbar.TextPagerIndexBar {

    public TextPagerIndexBar(Context context) {
        super(context);
    }

    public TextPagerIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
