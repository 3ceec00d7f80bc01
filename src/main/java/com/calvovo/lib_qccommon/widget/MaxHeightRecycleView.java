/*
 * A RecyclerView capped by the maxHeight layout attribute, which is read at construction and
 * applied in onMeasure. Unlike MaxHeightNestedScrollView, it ignores the parent's own limit.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.R;

public class MaxHeightRecycleView extends RecyclerView {

    private int mMaxHeight;

    /**
     * This constructor skips initialize, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecycleView(Context context) {
        super(context);
    }

    public MaxHeightRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public MaxHeightRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecycleView);
        mMaxHeight =
                typedArray.getLayoutDimension(R.styleable.MaxHeightRecycleView_maxHeight, mMaxHeight);
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mMaxHeight;
        if (height > 0) {
            // The parent's spec is replaced outright: with maxHeight 400 the view may grow to 400
            // even when the parent offered only 300.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The fade length is in pixels; vertical fading is turned on as well.
     */
    public void addFading(int fading_height){
        setFadingEdgeLength(fading_height);
        setVerticalFadingEdgeEnabled(true);
    }
}
