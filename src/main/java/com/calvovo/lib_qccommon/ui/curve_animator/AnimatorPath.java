package com.calvovo.lib_qccommon.ui.curve_animator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The points of a path a view is animated along (see PathEvaluator). */
public class AnimatorPath {

    private final List<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        points.add(PathPoint.lineTo(x, y));
    }

    /** A cubic curve to (x, y) pulled towards the two control points. */
    public void thirdBesselCurveTo(float c0x, float c0y, float c1x, float c1y, float x, float y) {
        points.add(PathPoint.thirdCurveTo(c0x, c0y, c1x, c1y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return points;
    }
}
