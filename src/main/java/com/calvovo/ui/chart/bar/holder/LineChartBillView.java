/*
 * Shows a bill-statistics marker over a line chart that it is given. initType must be called
 * first: it builds the BillStatisticsMarkerView and registers the chart's value-selected listener.
 * When the user selects a point, the marker is rendered into a bitmap and drawn at the top of this
 * layout, centred on the point's x. A 2dp vertical bar is also drawn below it, and message 31 is
 * queued on the handler for 5 seconds later. When that message fires, or when hideMarkView is
 * called, notifyView clears the bitmap and the chart highlight, and the registered listener gets
 * onMarkViewHide.
 */
package com.calvovo.ui.chart.bar.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.bar.formatter.FocusValueMonthFormatter;
import com.calvovo.ui.chart.bar.marker.BillStatisticsMarkerView;
import com.qcchart.mikephil.charting.charts.LineChart;
import com.qcchart.mikephil.charting.data.BarDataSet;
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChartBillView extends FrameLayout {

    /**
     * Drawing cache of the marker view for the current selection. Null means onDraw paints
     * nothing, which is the state after notifyView.
     */
    private Bitmap             mContentBitmap;
    private Paint              mPaint;
    private int                topMargin;
    private LineChart          mLineChart;
    private BarDataSet         barDataSet;
    List<BarEntry>             mDatas = new ArrayList<>();
    private BillStatisticsMarkerView billStatisticsMarkerView;

    private LineChartBillStatisticsViewListener mLineChartBillStatisticsViewListener;

    /**
     * Hides the marker right away, through the same steps as the timed hide. It does not remove a
     * queued message 31.
     */
    public void hideMarkView(){
        notifyView();
        if (mLineChartBillStatisticsViewListener != null) {
            mLineChartBillStatisticsViewListener.onMarkViewHide();
        }
    }

    public void setLineChartBillStatisticsViewListener(LineChartBillStatisticsViewListener lineChartBillStatisticsViewListener){
        this.mLineChartBillStatisticsViewListener  = lineChartBillStatisticsViewListener;
    }

    /**
     * Set to true on each selection and checked by onDraw before drawing the vertical bar.
     */
    private boolean drawLine = false;

    /**
     * Message 31 is the automatic hide. The no-argument Handler uses the Looper of the thread that
     * builds this view, so handleMessage runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 31) {
                notifyView();
                if (mLineChartBillStatisticsViewListener != null) {
                    mLineChartBillStatisticsViewListener.onMarkViewHide();
                }
            }
        }
    };



    public LineChartBillView(Context context) {
        this(context, null);
    }

    public LineChartBillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs for every creation path.
     */
    public LineChartBillView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContentBitmap != null) {
            float left;
            // Clamps the bitmap inside the view. With a 200px bitmap in a 1000px view, x=50 gives
            // left 0, x=950 gives 1000-200=800, and x=500 gives 500-100=400. getWidth()/2 is an
            // int division.
            if (x - mContentBitmap.getWidth() / 2 < 0) {
                left = 0;
            } else if (x + mContentBitmap.getWidth() / 2 > getWidth()) {
                left = getWidth() - mContentBitmap.getWidth();
            } else {
                left = x - mContentBitmap.getWidth() / 2;
            }
            // The marker is always drawn at the top edge of this view, whatever the point's y.
            canvas.drawBitmap(mContentBitmap, left, 0, mPaint);
            if (drawLine) {
                if (y < 0) {
                    y = 0;
                }
                // The bar is 2dp wide and centred on x. It runs from the bottom of the marker
                // bitmap to 31dp above the measured bottom, using the same paint as the bitmap.
                canvas.drawRect(x - DpPxConvertUtil.dip2px(getContext(), 1),
                        mContentBitmap.getHeight(),
                        x + DpPxConvertUtil.dip2px(getContext(), 1),
                        getMeasuredHeight() - DpPxConvertUtil.dip2px(getContext(), 31),
                        mPaint);
            }
        }
    }

    public void initType(ChartType type, LineChart lineChart) {
        mLineChart = lineChart;
        // The chart's layout params must be MarginLayoutParams; any other type throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLineChart.getLayoutParams();
        topMargin = lp.topMargin;
        FocusValueMonthFormatter valueFormatter = new FocusValueMonthFormatter();
        billStatisticsMarkerView = new BillStatisticsMarkerView(getContext(), valueFormatter,type);
        // Installing the listener replaces any OnChartValueSelectedListener already set on the
        // chart.
        initListener();
    }

    /**
     * Pixel position of the last highlight, taken from Highlight.getXPx/getYPx and used directly
     * as coordinates on this view's canvas.
     */
    float x;
    float y;

    public void setData(Entry e, Highlight highlight) {
        //刷新MarkView上的数据
        billStatisticsMarkerView.refreshContent(e, highlight);
        //设置缓存可用
        billStatisticsMarkerView.setDrawingCacheEnabled(true);
        //生成缓存
        billStatisticsMarkerView.buildDrawingCache(false);
        //无效化MarkView，主要执行重绘工作
        billStatisticsMarkerView.invalidate();
        //获取bitmap
        mContentBitmap = billStatisticsMarkerView.getDrawingCache();
        // Schedules onDraw so the new bitmap is painted.
        invalidate();
    }

    private void initListener(){
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                x = h.getXPx();
                y = h.getYPx();
                drawLine = true;
                setData(e, h);
                if (mLineChartBillStatisticsViewListener != null) {
                    mLineChartBillStatisticsViewListener.onMarkViewShow();
                }

                // Removing before sending keeps at most one hide pending. Selecting another point
                // within 5 seconds restarts the countdown.
                mHandler.removeMessages(31);
                mHandler.sendEmptyMessageDelayed(31, 5000);
            }
            // Empty, so deselecting on the chart does not hide the marker; only the timer or
            // hideMarkView does.
            @Override
            public void onNothingSelected() {
            }
        });
    }

    private void init() {
        // FrameLayout skips onDraw by default; without this call the marker bitmap would never be
        // painted.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFF2F4F9"));
    }

    public void notifyView() {
        mContentBitmap = null;
        // Passing null clears the chart's highlight.
        mLineChart.highlightValue(null);
        invalidate();
    }


    /**
     * 统计收支折线图标记显示/隐藏回调
     */
    public interface LineChartBillStatisticsViewListener {

        /**
         * Called on every selection, including a selection made while the marker is already
         * showing.
         */
        void onMarkViewShow();

        void onMarkViewHide();
    }
}
