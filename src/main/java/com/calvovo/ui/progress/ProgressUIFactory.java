package com.calvovo.ui.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The place of a progress button in a layout (the skin preview's download button). */
public class ProgressUIFactory extends FrameLayout {

    public ProgressUIFactory(Context context) {
        super(context);
    }

    public ProgressUIFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
