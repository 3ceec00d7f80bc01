/*
 * Eases an animation fraction by linear interpolation between samples that a subclass spreads
 * evenly over 0 to 1.
 */
package com.calvovo.module_schedule.ui.addschedule.utils;

import android.view.animation.Interpolator;

/**
 * 基于查找表的插值器。values 在 [0,1] 上均匀分布，相邻两点之间做线性插值。
 */
abstract class LookupTableInterpolator implements Interpolator {

    private final float[] mValues;
    private final float mStepSize;

    public LookupTableInterpolator(float[] values) {
        mValues = values;
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // 找出输入位于哪两个下标之间。
        int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);
        float quantized = position * mStepSize;
        float difference = input - quantized;
        float weight = difference / mStepSize;
        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
