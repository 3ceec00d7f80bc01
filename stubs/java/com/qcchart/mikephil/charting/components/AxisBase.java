// Stand-in for the chart library's AxisBase: an axis range (fixed by the app or taken from the
// data), the label values computed over it, and the formatter that turns them into text.
package com.qcchart.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.qcchart.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private ValueFormatter mValueFormatter;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private DashPathEffect mGridDashPathEffect;

    /** The label values of the last computeAxis, mEntryCount of them. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getAxisRange() {
        return mAxisMaximum - mAxisMinimum;
    }

    /** Between 2 and 25 labels; not forced, so they fall on round values. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return defaultLabel(value);
                }
            };
        }
        return mValueFormatter;
    }

    /** Enough decimals to tell neighbouring labels apart, e.g. step 0.25 gives two. */
    private String defaultLabel(float value) {
        int digits = 0;
        if (mEntryCount > 1) {
            double step = Math.abs(mEntries[1] - mEntries[0]);
            if (step > 0 && step < 1) {
                digits = (int) Math.ceil(-Math.log10(step));
            }
        }
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    /** The text of label index, from the formatter. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Dashed grid lines: dash and gap length in pixels, then the phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setGridDashedLine(DashPathEffect effect) {
        mGridDashPathEffect = effect;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    /** Space added below and above the data when the range comes from the data. */
    protected float spaceBelow(float dataMin, float dataMax) {
        return 0f;
    }

    protected float spaceAbove(float dataMin, float dataMax) {
        return 0f;
    }

    /** Sets the range from the data where the app fixed no bound, then computes the labels. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - spaceBelow(dataMin, dataMax);
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + spaceAbove(dataMin, dataMax);
        if (max - min == 0f) {
            if (!mCustomAxisMax) {
                max += 1f;
            }
            if (!mCustomAxisMin) {
                min -= 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        computeAxisValues(min, max);
    }

    /**
     * Forced: count values from min to max in equal steps (0..3000 with 4 gives 0, 1000, 2000,
     * 3000). Otherwise: a round step (1, 2 or 5 times a power of ten) near range / count, and
     * every multiple of it inside the range.
     */
    protected void computeAxisValues(float min, float max) {
        int count = mLabelCount;
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        if (mForceLabels) {
            double step = range / (count - 1);
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mEntries[i] = (float) (min + step * i);
            }
            mEntries[count - 1] = max;
            mEntryCount = count;
            return;
        }
        double rawStep = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double norm = rawStep / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        double first = Math.ceil(min / step) * step;
        double last = Math.floor(max / step) * step;
        int n = 0;
        if (step > 0) {
            n = (int) Math.round((last - first) / step) + 1;
            n = Math.max(0, n);
        }
        mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + step * i;
            mEntries[i] = v == 0 ? 0f : (float) v;
        }
        mEntryCount = n;
    }
}
