/*
 * A FrameLayout that hands the pixel sizes from its width and height specs to a
 * KPSwitchRootLayoutHandler before each measure pass. It then measures normally with the original,
 * unchanged specs.
 */
package com.calvovo.lib_qccommon.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.lib_qccommon.ui.keyboard.handler.KPSwitchRootLayoutHandler;

public class KPSwitchRootFrameLayout extends FrameLayout {

    /**
     * Built once in init from every constructor and bound to this view for its lifetime.
     */
    private KPSwitchRootLayoutHandler conflictHandler;

    public KPSwitchRootFrameLayout(Context context) {
        super(context);
        init();
    }

    public KPSwitchRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPSwitchRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPSwitchRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        conflictHandler = new KPSwitchRootLayoutHandler(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are passed, not the modes. The call runs before super.onMeasure, so
        // whatever the handler updates is already in place when the children are measured.
        conflictHandler.handleBeforeMeasure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
