// Stand-in for the chart library's Chart base view: holds the data, description, legend, marker
// and the selected entry, turns taps into selections for the listener, and draws through its
// subclass.
package com.qcchart.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qcchart.mikephil.charting.components.Description;
import com.qcchart.mikephil.charting.components.Legend;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.ChartData;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.interfaces.datasets.IDataSet;
import com.qcchart.mikephil.charting.listener.OnChartValueSelectedListener;
import com.qcchart.mikephil.charting.utils.ChartUtils;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlighted;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private int mMaxVisibleValueCount = 100;
    private float mMaxHighlightDistance = ChartUtils.convertDpToPixel(500f);
    protected final RectF mContent = new RectF();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes the bounds from the current data and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
        invalidate();
    }

    /** Axis ranges and labels from the data. */
    protected abstract void calcMinMax();

    /** Screen position of the entry at x in data set dataSetIndex (y NaN: its first entry at x). */
    protected abstract float[] getPosition(Entry e, int dataSetIndex);

    /** The entry nearest a touch point, or null when none is within the highlight distance. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract void drawChart(Canvas canvas);

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        // The drag, scale, pinch and double-tap flags are only stored here, and nothing reads
        // them. onTouchEvent handles taps alone, so this stub never pans or zooms, unlike the
        // library.
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /** Above this many entries no values are drawn over the data. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleValueCount;
    }

    /** How far (dp) from an entry a tap still selects it. */
    public void setMaxHighlightDistance(float distanceDp) {
        mMaxHighlightDistance = ChartUtils.convertDpToPixel(distanceDp);
    }

    public float getMaxHighlightDistance() {
        return mMaxHighlightDistance;
    }

    /** The chart is drawn at once; the duration is accepted for the callers' sake. */
    public void animateX(int durationMillis) {
        // No animation runs here: the duration is ignored and the chart is simply redrawn at once,
        // where the library animates over the given time.
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Selects (or with null clears) an entry without telling the listener. */
    public void highlightValue(Highlight h) {
        highlightValue(h, false);
    }

    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) {
            mHighlighted = null;
        } else {
            float[] pos = getPosition(e, h.getDataSetIndex());
            h.setDraw(pos[0], pos[1]);
            mHighlighted = h;
        }
        if (callListener && mSelectionListener != null) {
            if (mHighlighted == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, mHighlighted);
            }
        }
        invalidate();
    }

    /** The entry a highlight points at: same x, and same y when the highlight has one. */
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && (Float.isNaN(h.getY()) || e.getY() == h.getY())) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing at all. The library draws its no-data text instead.
        if (mData == null) {
            return;
        }
        drawChart(canvas);
        if (mHighlighted != null) {
            Entry e = getEntryForHighlight(mHighlighted);
            if (e == null) {
                mHighlighted = null;
            } else if (mMarker != null) {
                float[] pos = getPosition(e, mHighlighted.getDataSetIndex());
                mHighlighted.setDraw(pos[0], pos[1]);
                mMarker.refreshContent(e, mHighlighted);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(ChartUtils.convertDpToPixel(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - 4f,
                    getHeight() - getPaddingBottom() - 4f, mTextPaint);
        }
    }
}
