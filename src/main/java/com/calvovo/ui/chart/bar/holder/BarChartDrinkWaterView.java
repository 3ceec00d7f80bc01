/*
 * Draws the tapped bar's marker over the drink-water chart. initType binds the chart and makes its
 * selection callback render the marker view into a bitmap, remember the tap's x pixel and schedule
 * a hide. onDraw then draws that bitmap at the top, clamped inside the view, with a guide bar from
 * the bitmap down to near the chart's bottom. hideMarkView, onNothingSelected and notifyView all
 * clear the bitmap and the chart's highlight. The listener hears of each show and each hide.
 */
package com.calvovo.ui.chart.bar.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.ui.chart.bar.marker.DrinkWaterMarkerView;
import com.qcchart.mikephil.charting.charts.BarChart;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The layer over the drink-water bar chart: when a bar is tapped it draws the bar's marker at
 * its top edge with a guide bar down to the tapped bar, and hides it again after five seconds,
 * on hideMarkView or when the data changes.
 */
public class BarChartDrinkWaterView extends FrameLayout {

    /**
     * Milliseconds the marker stays after the last tap.
     */
    private static final long HIDE_DELAY = 5000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks can cancel the pending hide.
     */
    private final Runnable mHideRunnable = this::hideMarkView;
    private BarChart mBarChart;
    private DrinkWaterMarkerView mMarkerView;
    private Bitmap mContentBitmap;
    /**
     * Horizontal pixel of the highlighted bar, read by onDraw for the marker and the guide bar.
     */
    private float x;
    private BarChartDrinkWaterViewListener mListener;

    public BarChartDrinkWaterView(Context context) {
        this(context, null);
    }

    public BarChartDrinkWaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartDrinkWaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw by default; this turns that drawing on so the marker can be
        // painted.
        setWillNotDraw(false);
        // One paint serves both the marker bitmap and the guide bar, so the guide bar takes this
        // colour.
        mPaint.setColor(Color.parseColor("#FFF2F4F9"));
    }

    public void setBarChartDrinkWaterViewListener(BarChartDrinkWaterViewListener listener) {
        mListener = listener;
    }

    /** Binds the chart whose taps show the marker of type (the TYPE_* of the holder). */
    public void initType(String type, BarChart barChart) {
        mBarChart = barChart;
        mMarkerView = new DrinkWaterMarkerView(getContext(), null, type);
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                x = h.getXPx();
                mMarkerView.refreshContent(e, h);
                // Measured unconstrained so the marker takes its natural size before being
                // rendered off screen.
                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                mMarkerView.measure(spec, spec);
                mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
                // Bitmap.createBitmap rejects a zero width or height, so an empty marker renders
                // nothing new.
                if (mMarkerView.getMeasuredWidth() > 0 && mMarkerView.getMeasuredHeight() > 0) {
                    mContentBitmap = Bitmap.createBitmap(mMarkerView.getMeasuredWidth(),
                            mMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    mMarkerView.draw(new Canvas(mContentBitmap));
                }
                invalidate();
                if (mListener != null) {
                    mListener.onMarkViewShow();
                }
                // Each tap restarts the five-second timer rather than adding another hide.
                mHandler.removeCallbacks(mHideRunnable);
                mHandler.postDelayed(mHideRunnable, HIDE_DELAY);
            }

            @Override
            public void onNothingSelected() {
                hideMarkView();
            }
        });
    }

    /** Drops the marker and the chart's highlight (the bars were given new data). */
    public void notifyView() {
        // A null bitmap makes onDraw draw nothing; clearing the highlight also deselects the bar
        // in the chart.
        mContentBitmap = null;
        if (mBarChart != null) {
            mBarChart.highlightValue(null);
        }
        invalidate();
    }

    public void hideMarkView() {
        // Cancels any pending hide so it cannot run a second time after an explicit hide.
        mHandler.removeCallbacks(mHideRunnable);
        notifyView();
        if (mListener != null) {
            mListener.onMarkViewHide();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContentBitmap == null) {
            return;
        }
        float half = mContentBitmap.getWidth() / 2f;
        // Centres the marker on x but keeps it inside the view: in a 300 px view with a 100 px
        // bitmap, x = 280 gives left 200 and x = 20 gives left 0.
        float left = Math.max(0, Math.min(x - half, getWidth() - mContentBitmap.getWidth()));
        canvas.drawBitmap(mContentBitmap, left, 0, mPaint);
        int w = DpPxConvertUtil.dip2px(getContext(), 1);
        // Guide bar 2 dp wide around x, from the marker's bottom down to 31 dp above the view's
        // bottom.
        canvas.drawRect(x - w, mContentBitmap.getHeight(), x + w,
                getMeasuredHeight() - DpPxConvertUtil.dip2px(getContext(), 31), mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending hide stops the handler from running it after the view has left the
        // window.
        mHandler.removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }

    /** Told when the marker shows and hides (the page hides its own hint meanwhile). */
    public interface BarChartDrinkWaterViewListener {
        void onMarkViewShow();

        void onMarkViewHide();
    }
}
