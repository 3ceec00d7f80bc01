/*
 * A NestedScrollView whose height is capped by the maxheight layout attribute. The attribute is
 * read once by the constructors, and onMeasure applies the cap.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.calvovo.lib_qccommon.R;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Zero means no cap; getLayoutDimension can also return the negative match_parent or
     * wrap_content constants, and the check in onMeasure treats those as no cap as well.
     */
    private int mMaxHeight = 0;

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
        mMaxHeight =
                typedArray.getLayoutDimension(R.styleable.MaxHeightNestedScrollView_maxheight, mMaxHeight);
        // The TypedArray is recycled once the single value has been read.
        typedArray.recycle();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mMaxHeight;
        if (height > 0) {
            // Replaces the parent's height spec with AT_MOST maxheight, capped by the parent's own
            // limit when it has one.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // For example, with maxheight 300 and a parent spec of EXACTLY 200 the spec becomes
            // AT_MOST 200, while UNSPECIFIED gives AT_MOST 300.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
