/*
 * Computes a point along one path segment for a property animation. The segment's end PathPoint
 * carries the operation code and any control points, and evaluate blends the start point toward it
 * by the animated fraction. The result is returned as a new move-to point.
 */
package com.calvovo.lib_qccommon.ui.curve_animator;

import android.animation.TypeEvaluator;

/**
 * 系统提供的 FloatEvaluator 和 IntEvaluator 无法对 PathPoint 做动画，故实现自己的 TypeEvaluator，
 * 按直线、二次或三次贝塞尔曲线计算路径上的点
 */

public class PathEvaluator implements TypeEvaluator<PathPoint> {
    /**
     *
     * @param fraction 路径的百分比：0-1之间的浮点数
     * @param startValue 路径起点
     * @param endValue 路径终点，带有操作类型和控制点
     * @return 返回当前fraction在PathPoint路径上对应的 point
     */
    @Override
    public PathPoint evaluate(float fraction, PathPoint startValue, PathPoint endValue) {
        float x;
        float y;
        // Cubic Bézier weights are (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3, and they always sum to
        // 1; at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125.
        if (endValue.mOperation == 3) {    // 三次曲线
            float oneMinusT = 1 - fraction;
            x = startValue.mX * oneMinusT * oneMinusT * oneMinusT + 3 * endValue.mContorl0X * fraction * oneMinusT * oneMinusT
                    + 3 * endValue.mContorl1X * fraction * fraction * oneMinusT + endValue.mX * fraction * fraction * fraction;
            y = startValue.mY * oneMinusT * oneMinusT * oneMinusT + 3 * endValue.mContorl0Y * fraction * oneMinusT * oneMinusT
                    + 3 * endValue.mContorl1Y * fraction * fraction * oneMinusT + endValue.mY * fraction * fraction * fraction;
        } else if (endValue.mOperation == 2) {   //二次曲线
            float oneMinusT = 1 - fraction;
            // Quadratic weights are (1-t)^2, 2t(1-t) and t^2; at t = 0.5 the control point gets
            // half the weight.
            x = startValue.mX * (oneMinusT * oneMinusT) + endValue.mContorl0X * (2 * fraction * oneMinusT) + endValue.mX * (fraction * fraction);
            y = startValue.mY * (oneMinusT * oneMinusT) + endValue.mContorl0Y * (2 * fraction * oneMinusT) + endValue.mY * (fraction * fraction);
        } else if (endValue.mOperation == 1){    // 直线
            // Straight interpolation: from x = 0 to 100 at fraction 0.25 this yields 25.
            x = startValue.mX + fraction * (endValue.mX - startValue.mX);
            y = startValue.mY + fraction * (endValue.mY - startValue.mY);
        } else {
            // Any other operation code jumps straight to the end point for every fraction, with no
            // interpolation.
            x = endValue.mX;
            y = endValue.mY;
        }
        return PathPoint.moveTo(x, y);
    }
}
