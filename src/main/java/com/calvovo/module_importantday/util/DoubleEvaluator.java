package com.calvovo.module_importantday.util;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between two objects of type Double.
 *
 * @see ValueAnimator#setEvaluator(TypeEvaluator)
 */
public class DoubleEvaluator implements TypeEvaluator<Number> {

    public DoubleEvaluator() {
    }

    /**
     * This function returns the result of linearly interpolating the start and end Number values,
     * with <code>fraction</code> representing the proportion between the start and end values. The
     * calculation is a simple parametric calculation on any Number type, using the following formula:<br>
     * <code>result = x0 + (x1 - x0) * fraction</code>
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start Number
     * @param endValue   The end Number
     * @return A linear interpolation between the start and end values, given the
     *         <code>fraction</code> parameter.
     */
    @Override
    public Number evaluate(float fraction, Number startValue,
                           Number endValue) {
        // The result is always a Double, even for Integer inputs. Fractions outside 0..1
        // extrapolate: 10 to 20 at 0.25 gives 12.5, and at 1.5 gives 25. A null start or end
        // throws.
        return startValue.doubleValue() +
                (fraction * (endValue.doubleValue() - startValue.doubleValue()));
    }

}
