/*
 * Builds the chart holder for a ChartType, replaces any chart shown before with it, and keeps it
 * as the current holder. The create switch maps several types onto one holder class, and some
 * types are passed to the holder's constructor to pick its mode. The holder comes back through an
 * unchecked generic cast, so the caller's target type decides what it is used as.
 */
package com.calvovo.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.ui.chart.bar.holder.BarChartDrinkWaterHolder;
import com.calvovo.ui.chart.bar.holder.BarChartDutyrosterHolder;
import com.calvovo.ui.chart.bar.holder.BarChartFocusStatisticsHolder;
import com.calvovo.ui.chart.base.ChartUIHolder;
import com.calvovo.ui.chart.line.holder.LineChartClockHolder;
import com.calvovo.ui.chart.pie.PieChartScheduleUIHolder;
import com.calvovo.ui.chart.pie.PieChartUIHolder;

/**
 * The place of a chart in a layout: obtain builds the chart of a type, shows it in place of the
 * previous one and returns its holder (cast by the page to the chart's API or holder class).
 */
public class ChartFactory extends FrameLayout {

    /**
     * The holder shown last, set only by obtain.
     */
    private ChartUIHolder viewHolder;

    public ChartFactory(Context context) {
        super(context);
    }

    public ChartFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartFactory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast is unchecked: asking for a type the holder does not implement fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T> T obtain(ChartType type) {
        ChartUIHolder holder = create(getContext(), type);
        // Removing the old chart first keeps a single chart in this frame.
        removeAllViews();
        addView(holder.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewHolder = holder;
        @SuppressWarnings("unchecked")
        T result = (T) holder;
        return result;
    }

    /** The holder of the chart shown, or null before obtain. */
    public ChartUIHolder getViewHolder() {
        return viewHolder;
    }

    private static ChartUIHolder create(Context context, ChartType type) {
        // A null type throws NullPointerException in the switch, and any type not listed reaches
        // the default branch and throws IllegalArgumentException.
        switch (type) {
            case PIE:
            // The bill classify types of every span, and PIE itself, all get the same pie holder.
            case BAR_LIT_PG_BILL_CLASSIFY_D:
            case BAR_LIT_PG_BILL_CLASSIFY_W:
            case BAR_LIT_PG_BILL_CLASSIFY_M:
            case BAR_LIT_PG_BILL_CLASSIFY_Y:
            case BAR_LIT_PG_BILL_CLASSIFY_CUSTOM:
                return new PieChartUIHolder(context);
            case BAR_LIT_PG_SCHEDULE_D:
            case BAR_LIT_PG_SCHEDULE_W:
            case BAR_LIT_PG_SCHEDULE_M:
                return new PieChartScheduleUIHolder(context);
            case FOCUS_STATISTICS_DAY:
            case FOCUS_STATISTICS_WEEK:
            case FOCUS_STATISTICS_MONTH:
            case FOCUS_STATISTICS_YEAR:
            case FOCUS_STATISTICS_CUSTOMER:
                return new BarChartFocusStatisticsHolder(context, type);
            // Maps onto the month mode of the focus statistics holder, so it shows the same chart
            // as FOCUS_STATISTICS_MONTH.
            case BAR_LIT_PG_FOCUS_M:   // the statistics page's month of focus
                return new BarChartFocusStatisticsHolder(context, ChartType.FOCUS_STATISTICS_MONTH);
            case LINE_LIT_PG_CLOCK:
                return new LineChartClockHolder(context);
            case BAR_LIT_PG_DUTYROSTER:
                return new BarChartDutyrosterHolder(context);
            case BAR_LIT_PG_DRINK_WATER_D:
                return new BarChartDrinkWaterHolder(context, BarChartDrinkWaterHolder.TYPE_DAY);
            case BAR_LIT_PG_DRINK_WATER_W:
                return new BarChartDrinkWaterHolder(context, BarChartDrinkWaterHolder.TYPE_WEEK);
            case BAR_LIT_PG_DRINK_WATER_M:
            // BAR_LIT_PG_WATER_M and BAR_LIT_PG_DRINK_WATER_M both build the month drink-water
            // chart.
            case BAR_LIT_PG_WATER_M:
                return new BarChartDrinkWaterHolder(context, BarChartDrinkWaterHolder.TYPE_MONTH);
            case BAR_LIT_PG_DRINK_WATER_Y:
                return new BarChartDrinkWaterHolder(context, BarChartDrinkWaterHolder.TYPE_YEAR);
            default:
                throw new IllegalArgumentException("No chart of type " + type);
        }
    }
}
