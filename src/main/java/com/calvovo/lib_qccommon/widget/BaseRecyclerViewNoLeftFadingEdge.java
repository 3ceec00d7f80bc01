/*
 * A RecyclerView, built on QcRecyclerView, that draws no fading edge on its left side. Its three
 * constructors all chain to the base class.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.calvovo.widget.base.recyclerview.QcRecyclerView;

public class BaseRecyclerViewNoLeftFadingEdge extends QcRecyclerView {

    private boolean isNeedTouchEvent = false;

    private GestureDetector gestureDetector;

    public BaseRecyclerViewNoLeftFadingEdge(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewNoLeftFadingEdge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerViewNoLeftFadingEdge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A left edge strength of 0 means no fade is drawn on the left, whatever fading-edge settings
     * the view has. The other edges keep the base class behaviour.
     */
    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0;
    }
}
