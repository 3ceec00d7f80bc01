// Stand-in for the chart library's BarDataSet: entries drawn as bars; this fork adds gradient
// fills and rounded bar corners.
package com.qcchart.mikephil.charting.data;

import com.qcchart.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.qcchart.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<GradientColor> gradientColors;
    private float barCorners;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setGradientColors(List<GradientColor> colors) {
        gradientColors = colors;
    }

    /** The gradient for the bar at index, or null when the set has plain colours. */
    public GradientColor getGradientColor(int index) {
        if (gradientColors == null || gradientColors.isEmpty()) {
            return null;
        }
        return gradientColors.get(index % gradientColors.size());
    }

    public float getBarCorners() {
        return barCorners;
    }

    /** Corner radius of each bar, in dp. */
    public void setBarCorners(float radius) {
        barCorners = radius;
    }
}
