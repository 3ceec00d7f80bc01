package com.calvovo.lib_qccommon.ui.curve_animator;

/**
 * A point of an animation path and how it is reached from the previous one: jump (0), line (1),
 * quadratic curve (2, one control point) or cubic curve (3, two control points).
 */
public class PathPoint {

    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int SECOND_CURVE = 2;
    public static final int THIRD_CURVE = 3;

    public float mX;
    public float mY;
    public float mContorl0X;
    public float mContorl0Y;
    public float mContorl1X;
    public float mContorl1Y;
    public int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint thirdCurveTo(float c0x, float c0y, float c1x, float c1y, float x, float y) {
        PathPoint point = new PathPoint(THIRD_CURVE, x, y);
        point.mContorl0X = c0x;
        point.mContorl0Y = c0y;
        point.mContorl1X = c1x;
        point.mContorl1Y = c1y;
        return point;
    }
}
