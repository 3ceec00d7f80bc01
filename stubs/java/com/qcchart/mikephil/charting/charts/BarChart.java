// Stand-in for the chart library's BarChart: a BarLineChartBase whose data sets are drawn as bars
// (plain colour or this fork's gradient, rounded corners), bar width a fraction of one x step.
package com.qcchart.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.qcchart.mikephil.charting.data.BarData;
import com.qcchart.mikephil.charting.data.BarDataSet;
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.qcchart.mikephil.charting.model.GradientColor;
import com.qcchart.mikephil.charting.utils.ChartUtils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars;
    private boolean mDrawBarShadow;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Widens the x range by half a bar each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        if (mData != null) {
            calcMinMax();
        }
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected float xSpace() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected float[] getPosition(com.qcchart.mikephil.charting.data.Entry e, int dataSetIndex) {
        float[] pos = super.getPosition(e, dataSetIndex);
        pos[1] = Math.min(pos[1], yToPx(0f));
        return pos;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float zero = Math.max(mAxisLeft.getAxisMinimum(), Math.min(0f, mAxisLeft.getAxisMaximum()));
        boolean drawValues = mData.getEntryCount() < getMaxVisibleCount();
        RectF bar = new RectF();
        for (IBarDataSet set : mData.getDataSets()) {
            float corner = set instanceof BarDataSet ? ChartUtils.convertDpToPixel(((BarDataSet) set).getBarCorners()) : 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPx(e.getX() - half);
                float right = xToPx(e.getX() + half);
                if (mDrawBarShadow) {
                    mBarPaint.setShader(null);
                    // The shadow always uses this fixed grey across the whole content height; the
                    // library takes the data set's bar shadow colour instead.
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mBarPaint);
                }
                float top = yToPx(Math.max(e.getY(), zero));
                float bottom = yToPx(Math.min(e.getY(), zero));
                bar.set(left, top, right, bottom);
                GradientColor gradient = set instanceof BarDataSet ? ((BarDataSet) set).getGradientColor(i) : null;
                if (gradient != null) {
                    mBarPaint.setShader(new LinearGradient(left, top, left, bottom,
                            gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    mBarPaint.setShader(null);
                    mBarPaint.setColor(set.getColor(i));
                }
                canvas.drawRoundRect(bar, corner, corner, mBarPaint);
                if (drawValues && set.isDrawValuesEnabled()) {
                    mBarPaint.setShader(null);
                    // Value labels here take the bar's own colour, whereas the library paints them
                    // in the data set's value text colour.
                    mBarPaint.setColor(set.getColor(i));
                    mBarPaint.setTextAlign(Paint.Align.CENTER);
                    mBarPaint.setTextSize(ChartUtils.convertDpToPixel(set.getValueTextSize()));
                    // The label always sits just above the bar's top edge, so a negative bar's
                    // label lands at the zero line; the library draws negative values below the
                    // bar.
                    canvas.drawText(set.getValueFormatter().getBarLabel(e), bar.centerX(), top - 4f, mBarPaint);
                }
            }
        }
    }
}
