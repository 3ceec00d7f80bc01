package com.calvovo.module_accounting.widget.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.calvovo.module_accounting.model.BillCalendarBean;
import com.necer.ncalendar.listener.OnCalendarChangedListener;
import com.necer.ncalendar.utils.Attrs;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The bill calendar: a month calendar that folds into a week calendar. A vertical drag upwards
 * folds it to the week of the selected day, a drag downwards opens the month again
 * (BillMonthCalendar leaves vertical moves to its parent). Both parts report their selection to
 * one OnCalendarChangedListener.
 */
public class BillNCalendar extends LinearLayout {

    private final BillMonthCalendar monthCalendar;
    private final BillWeekCalendar weekCalendar;
    private final int touchSlop;
    private OnCalendarChangedListener onCalendarChangedListener;
    private DateTime selectDate = DateTime.now().withTimeAtStartOfDay();
    private boolean folded;
    private float downY;

    public BillNCalendar(Context context) {
        this(context, null);
    }

    public BillNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        monthCalendar = new BillMonthCalendar(context, null);
        weekCalendar = new BillWeekCalendar(context, null);
        // The month pager sets Attrs.monthCalendarHeight when it is built; a week is a fifth of it.
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, Attrs.monthCalendarHeight));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, Attrs.monthCalendarHeight / 5));
        weekCalendar.setVisibility(View.GONE);
        monthCalendar.setOnMonthCalendarChangedListener((dateTime, isClick) -> {
            selectDate = dateTime;
            if (onCalendarChangedListener != null) {
                onCalendarChangedListener.onMonthCalendarChanged(dateTime, isClick);
            }
        });
        weekCalendar.setOnWeekCalendarChangedListener((dateTime, isClick) -> {
            selectDate = dateTime;
            if (onCalendarChangedListener != null) {
                onCalendarChangedListener.onWeekCalendarChanged(dateTime, isClick);
            }
        });
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    public DateTime getCurrentSelectDate() {
        return selectDate;
    }

    /**
     * Selects the day in the part that is showing and reports it.
     */
    public void setDate(DateTime dateTime) {
        if (folded) {
            weekCalendar.setDateTime(dateTime);
        } else {
            monthCalendar.setDateTime(dateTime);
        }
    }

    public void toToday() {
        setDate(DateTime.now().withTimeAtStartOfDay());
    }

    public void toLastPager() {
        if (folded) {
            weekCalendar.toLastPager();
        } else {
            monthCalendar.toLastPager();
        }
    }

    public void toNextPager() {
        if (folded) {
            weekCalendar.toNextPager();
        } else {
            monthCalendar.toNextPager();
        }
    }

    /**
     * Daily totals ("yyyyMMdd" days) drawn under the day numbers of both parts.
     */
    public void refreshBillInfo(List<BillCalendarBean> list) {
        monthCalendar.refreshBillInfo(list);
        weekCalendar.refreshBillInfo(list);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy < -touchSlop && !folded) || (dy > touchSlop && folded)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy < -touchSlop && !folded) {
                fold(true);
            } else if (dy > touchSlop && folded) {
                fold(false);
            }
        }
        return true;
    }

    /**
     * Shows the week (true) or the month (false) of the selected day and selects that day in the
     * part that comes up. The week pager builds its pages at its first layout and then reports its
     * opening day, so the first time it is shown the day is set after that.
     */
    private void fold(boolean toWeek) {
        folded = toWeek;
        final DateTime day = selectDate;
        weekCalendar.setVisibility(toWeek ? View.VISIBLE : View.GONE);
        monthCalendar.setVisibility(toWeek ? View.GONE : View.VISIBLE);
        if (!toWeek) {
            monthCalendar.setDateTime(day);
        } else if (weekCalendar.getAdapter() != null && weekCalendar.getChildCount() > 0) {
            weekCalendar.setDateTime(day);
        } else {
            weekCalendar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    weekCalendar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    weekCalendar.post(() -> weekCalendar.setDateTime(day));
                }
            });
        }
    }
}
