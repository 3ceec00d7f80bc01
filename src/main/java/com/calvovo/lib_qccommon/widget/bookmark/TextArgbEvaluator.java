/*
 * Interpolates only the alpha byte of two ARGB ints and returns that alpha (0 to 255) as an
 * Integer, not a full color.
 */
package com.calvovo.lib_qccommon.widget.bookmark;

import android.animation.TypeEvaluator;

public class TextArgbEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        int startInt = (Integer) start;
        int startA = (startInt >> 24) & 0xff;

        int endInt = (Integer) end;
        int endA = (endInt >> 24) & 0xff;

        // For example, start alpha 0x00, end alpha 0xFF and fraction 0.5 give 0 + (int) 127.5 =
        // 127.
        int currentA = startA + (int) (fraction * (endA - startA));

        return currentA;
    }
}
