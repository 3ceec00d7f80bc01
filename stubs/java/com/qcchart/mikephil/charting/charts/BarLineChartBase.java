// Stand-in for the chart library's base of line and bar charts: an x axis and two y axes computed
// from the data (or fixed by the app), the mapping from values to pixels, grid, labels, legend and
// tap selection of the nearest entry.
package com.qcchart.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.Legend;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.components.YAxis;
import com.qcchart.mikephil.charting.data.ChartData;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.interfaces.datasets.IDataSet;
import com.qcchart.mikephil.charting.utils.ChartUtils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private final Paint mGridBackgroundPaint = new Paint();

    {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPad = ChartUtils.convertDpToPixel(5f);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra x room the subclass needs around the data (bars need half a bar each side). */
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        boolean has = mData.hasEntries();
        float xMin = has ? mData.getXMin() - xSpace() : 0f;
        float xMax = has ? mData.getXMax() + xSpace() : 0f;
        float yMin = has ? mData.getYMin() : 0f;
        float yMax = has ? mData.getYMax() : 0f;
        mXAxis.calculate(xMin, xMax);
        if (!has) {
            mXAxis.mEntryCount = 0;   // as the library: no x labels without data (a formatter may know only its data's x)
        }
        mAxisLeft.calculate(yMin, yMax);
        // Both y axes get the range of all data sets together, unlike the library, which computes
        // each axis from only the data sets bound to it.
        mAxisRight.calculate(yMin, yMax);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mTextPaint.setTextSize(ChartUtils.convertDpToPixel(axis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return width + mPad;
    }

    /** The rectangle the data is drawn in, inside the labels and legend. */
    protected void calculateOffsets() {
        float left = getPaddingLeft() + mPad + labelWidth(mAxisLeft);
        float right = getWidth() - getPaddingRight() - mPad - labelWidth(mAxisRight);
        float top = getPaddingTop() + mPad;
        float bottom = getHeight() - getPaddingBottom() - mPad;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = ChartUtils.convertDpToPixel(mXAxis.getTextSize()) + mPad;
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom -= h;
            }
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        if (mLegend.isEnabled()) {
            bottom -= ChartUtils.convertDpToPixel(mLegend.getTextSize()) + mPad;
        }
        mContent.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    public float xToPx(float x) {
        float range = mXAxis.getAxisRange();
        return mContent.left + (range == 0 ? 0 : (x - mXAxis.getAxisMinimum()) / range * mContent.width());
    }

    /** Data sets are plotted against the left axis' range. */
    public float yToPx(float y) {
        float range = mAxisLeft.getAxisRange();
        return mContent.bottom - (range == 0 ? 0 : (y - mAxisLeft.getAxisMinimum()) / range * mContent.height());
    }

    @Override
    protected float[] getPosition(Entry e, int dataSetIndex) {
        if (mContent.isEmpty()) {
            calculateOffsets();
        }
        return new float[]{xToPx(e.getX()), yToPx(e.getY())};
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mContent.isEmpty()) {
            calculateOffsets();
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(xToPx(e.getX()) - x);
                float dy = Math.abs(yToPx(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (best == null || bestDx > getMaxHighlightDistance()) {
            return null;
        }
        return best;
    }

    protected abstract void drawData(Canvas canvas);

    /** Drawn after the data: indicator lines of the selected entry (line charts). */
    protected void drawHighlight(Canvas canvas) {
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        // Only one axis's grid is drawn: the left one, unless only the right axis is enabled. The
        // library draws the grid lines of each enabled y axis.
        YAxis gridAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        if (gridAxis.isEnabled() && gridAxis.isDrawGridLinesEnabled()) {
            setLinePaint(gridAxis.getGridColor(), gridAxis);
            for (int i = 0; i < gridAxis.mEntryCount; i++) {
                float py = yToAxisPx(gridAxis, gridAxis.mEntries[i]);
                canvas.drawLine(mContent.left, py, mContent.right, py, mLinePaint);
            }
        }
        if (gridAxis.isEnabled() && gridAxis.isDrawZeroLineEnabled()
                && gridAxis.getAxisMinimum() <= 0 && gridAxis.getAxisMaximum() >= 0) {
            setLinePaint(gridAxis.getZeroLineColor(), null);
            float py = yToAxisPx(gridAxis, 0f);
            canvas.drawLine(mContent.left, py, mContent.right, py, mLinePaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), mXAxis);
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float px = xToPx(mXAxis.mEntries[i]);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
            }
        }
        int save = canvas.save();
        canvas.clipRect(mContent.left, mContent.top - mPad, mContent.right, mContent.bottom);
        drawData(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(save);
        drawAxisLinesAndLabels(canvas);
        drawLegend(canvas);
    }

    private float yToAxisPx(YAxis axis, float value) {
        float range = axis.getAxisRange();
        return mContent.bottom - (range == 0 ? 0 : (value - axis.getAxisMinimum()) / range * mContent.height());
    }

    private void setLinePaint(int color, AxisBase dashed) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1f);
        mLinePaint.setColor(color);
        mLinePaint.setPathEffect(dashed == null ? null : dashed.getGridDashPathEffect());
    }

    private void drawAxisLinesAndLabels(Canvas canvas) {
        if (mXAxis.isEnabled()) {
            // Any position other than TOP or TOP_INSIDE puts the labels below the content, outside
            // it. So BOTTOM_INSIDE acts like BOTTOM, TOP_INSIDE acts like TOP, and BOTH_SIDED
            // draws only at the bottom, although calculateOffsets reserved room at the top too.
            // The library draws inside positions within the chart and draws BOTH_SIDED on both
            // edges.
            boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                    && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
            float lineY = bottom ? mContent.bottom : mContent.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                setLinePaint(mXAxis.getAxisLineColor(), null);
                canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextSize(ChartUtils.convertDpToPixel(mXAxis.getTextSize()));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float textY = bottom ? lineY + mPad + mTextPaint.getTextSize() : lineY - mPad;
                for (int i = 0; i < mXAxis.mEntryCount; i++) {
                    String label = mXAxis.getFormattedLabel(i);
                    float px = xToPx(mXAxis.mEntries[i]);
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float half = mTextPaint.measureText(label) / 2f;
                        px = Math.max(half, Math.min(getWidth() - half, px));
                    }
                    canvas.drawText(label, px, textY, mTextPaint);
                }
            }
        }
        drawYAxis(canvas, mAxisLeft, mContent.left, Paint.Align.RIGHT, -mPad);
        drawYAxis(canvas, mAxisRight, mContent.right, Paint.Align.LEFT, mPad);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textOffset) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            setLinePaint(axis.getAxisLineColor(), null);
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mLinePaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(ChartUtils.convertDpToPixel(axis.getTextSize()));
        mTextPaint.setTextAlign(inside ? (align == Paint.Align.RIGHT ? Paint.Align.LEFT : Paint.Align.RIGHT) : align);
        float x = inside ? lineX - textOffset : lineX + textOffset;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float py = yToAxisPx(axis, axis.mEntries[i]) + mTextPaint.getTextSize() / 3f;
            canvas.drawText(axis.getFormattedLabel(i), x, py, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextSize(ChartUtils.convertDpToPixel(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = mTextPaint.getTextSize() * 0.8f;
        float space = ChartUtils.convertDpToPixel(mLegend.getXEntrySpace());
        float total = 0f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            String label = mData.getDataSetByIndex(s).getLabel();
            total += form + mPad + mTextPaint.measureText(label == null ? "" : label) + space;
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - total;
                break;
            default:
                x = getPaddingLeft() + mPad;
        }
        // The legend is always laid out in one unwrapped row on the bottom edge. The library can
        // also place it elsewhere and wrap it.
        float baseline = getHeight() - getPaddingBottom() - mPad;
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            formPaint.setColor(set.getColor());
            // Every form other than CIRCLE, EMPTY and NONE, including LINE, is drawn as a filled
            // square here, where the library draws a short line for LINE.
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, baseline - form / 2f, form / 2f, formPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, baseline - form, x + form, baseline, formPaint);
            }
            x += form + mPad;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + space;
        }
    }
}
