// Stand-in for the chart library's LineChart: a BarLineChartBase whose data sets are drawn as
// lines by its LineChartRenderer.
package com.qcchart.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.qcchart.mikephil.charting.data.LineData;
import com.qcchart.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.qcchart.mikephil.charting.renderer.LineChartRenderer;

/**
 * Lines come from LineChartRenderer; the selected entry's indicator lines are drawn only while
 * that entry is still in the data.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    private final LineChartRenderer mRenderer = new LineChartRenderer(this);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void setOnPreDrawListener(LineChartRenderer.OnPreDrawListener listener) {
        mRenderer.setOnPreDrawListener(listener);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderer.drawData(canvas);
    }

    @Override
    protected void drawHighlight(Canvas canvas) {
        if (mHighlighted != null && getEntryForHighlight(mHighlighted) != null) {
            float[] pos = getPosition(getEntryForHighlight(mHighlighted), mHighlighted.getDataSetIndex());
            mHighlighted.setDraw(pos[0], pos[1]);
            mRenderer.drawHighlighted(canvas, mHighlighted);
        }
    }
}
