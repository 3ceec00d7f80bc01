// Stand-in for the chart library's LineChartRenderer: draws the line data sets of a LineChart
// (lines, fills, circles, values, highlight lines). This fork lets the app mark single entries
// through an OnPreDrawListener.
package com.qcchart.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.qcchart.mikephil.charting.charts.LineChart;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.LineData;
import com.qcchart.mikephil.charting.data.LineDataSet;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.qcchart.mikephil.charting.utils.ChartUtils;

public class LineChartRenderer {

    /** Asked for each entry before drawing; true draws that entry's circle even with circles off. */
    public interface OnPreDrawListener {
        boolean onPreDraw(Entry entry);
    }

    private final LineChart mChart;
    private OnPreDrawListener mOnPreDrawListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart) {
        mChart = chart;
    }

    public void setOnPreDrawListener(OnPreDrawListener listener) {
        mOnPreDrawListener = listener;
    }

    public void drawData(Canvas canvas) {
        LineData data = mChart.getLineData();
        // Unlike MPAndroidChart, which multiplies the max visible count by the viewport's X zoom
        // scale so that zooming in can turn values on, this stub ignores zoom.
        boolean drawValues = data.getEntryCount() < mChart.getMaxVisibleCount();
        for (ILineDataSet iSet : data.getDataSets()) {
            // MPAndroidChart also skips data sets whose isVisible() is false. This stub draws
            // them.
            if (!(iSet instanceof LineDataSet) || iSet.getEntryCount() == 0) {
                continue;
            }
            LineDataSet set = (LineDataSet) iSet;
            Path line = linePath(set);
            if (set.isDrawFilledEnabled() && set.getFillAlpha() > 0) {
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, mChart)
                        : Math.max(mChart.getAxisLeft().getAxisMinimum(), Math.min(0f, mChart.getAxisLeft().getAxisMaximum()));
                Path fill = new Path(line);
                fill.lineTo(mChart.xToPx(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mChart.yToPx(fillY));
                fill.lineTo(mChart.xToPx(set.getEntryForIndex(0).getX()), mChart.yToPx(fillY));
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ChartUtils.convertDpToPixel(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            drawCirclesAndValues(canvas, set, drawValues && set.isDrawValuesEnabled());
        }
    }

    private Path linePath(LineDataSet set) {
        Path path = new Path();
        Entry prev = set.getEntryForIndex(0);
        path.moveTo(mChart.xToPx(prev.getX()), mChart.yToPx(prev.getY()));
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry cur = set.getEntryForIndex(i);
            float px = mChart.xToPx(prev.getX());
            float py = mChart.yToPx(prev.getY());
            float cx = mChart.xToPx(cur.getX());
            float cy = mChart.yToPx(cur.getY());
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(cx, py);
                    path.lineTo(cx, cy);
                    break;
                case HORIZONTAL_BEZIER: {
                    float mid = (cx - px) / 2f;
                    path.cubicTo(px + mid, py, cx - mid, cy, cx, cy);
                    break;
                }
                case CUBIC_BEZIER: {
                    // control points along the neighbours' slope, scaled by the intensity
                    Entry before = set.getEntryForIndex(Math.max(0, i - 2));
                    Entry after = set.getEntryForIndex(Math.min(set.getEntryCount() - 1, i + 1));
                    float k = set.getCubicIntensity();
                    float c1x = px + (cx - mChart.xToPx(before.getX())) * k;
                    float c1y = py + (cy - mChart.yToPx(before.getY())) * k;
                    float c2x = cx - (mChart.xToPx(after.getX()) - px) * k;
                    float c2y = cy - (mChart.yToPx(after.getY()) - py) * k;
                    path.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
                    break;
                }
                default:
                    path.lineTo(cx, cy);
            }
            prev = cur;
        }
        return path;
    }

    private void drawCirclesAndValues(Canvas canvas, LineDataSet set, boolean drawValues) {
        float radius = ChartUtils.convertDpToPixel(set.getCircleRadius());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(ChartUtils.convertDpToPixel(set.getValueTextSize()));
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = mChart.xToPx(e.getX());
            float y = mChart.yToPx(e.getY());
            boolean marked = mOnPreDrawListener != null && mOnPreDrawListener.onPreDraw(e);
            if (set.isDrawCirclesEnabled() || marked) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, marked ? radius * 1.5f : radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // MPAndroidChart fills the hole with the set's circle hole colour and hole
                    // radius. This stub always uses white at half the circle radius.
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mPaint);
                }
            }
            if (drawValues) {
                // MPAndroidChart draws value labels in the set's value text colour. This stub uses
                // the line colour.
                mPaint.setColor(set.getColor());
                canvas.drawText(set.getValueFormatter().getPointLabel(e), x, y - radius - 4f, mPaint);
            }
        }
    }

    public void drawHighlighted(Canvas canvas, Highlight h) {
        ILineDataSet iSet = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
        if (!(iSet instanceof LineDataSet)) {
            return;
        }
        LineDataSet set = (LineDataSet) iSet;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(ChartUtils.convertDpToPixel(set.getHighlightLineWidth()));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            // MPAndroidChart draws highlight lines only across the chart's content area. Here they
            // span the whole view.
            canvas.drawLine(h.getXPx(), 0, h.getXPx(), mChart.getHeight(), mPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(0, h.getYPx(), mChart.getWidth(), h.getYPx(), mPaint);
        }
    }
}
