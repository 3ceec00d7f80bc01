// Stand-in for the NCalendar fork's CalendarView: the base of one page (a month or a week) of a
// calendar pager. It holds the page's days, the selected day and the day marks the pager hands it
// (points, holidays, rest days, plans, multi-selection), and the paints its subclasses draw with.
package com.necer.ncalendar.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.necer.ncalendar.model.PlanBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {

    /** A day of the page's month or week; the page shows the days around it. */
    protected DateTime mInitialDateTime;
    protected DateTime mSelectDateTime;
    /** The page's days, in drawing order. */
    protected List<DateTime> dateTimes = new ArrayList<>();
    /** The cells as last drawn, index for index with dateTimes (for tap lookup). */
    protected List<Rect> mRectList = new ArrayList<>();
    protected int mWidth;
    protected int mHeight;

    protected Paint mSorlarPaint;
    protected Paint mLunarPaint;
    protected Paint mCirclePaint;
    protected int mSelectCircleRadius;
    protected int mSelectCircleColor;
    protected int mTodayCircleColor;
    protected int mMarkCircleColor;
    protected int mHolidayColor;
    protected int mWorkdayColor;
    protected boolean isShowHoliday = true;

    /** Marked days, "yyyy-MM-dd". */
    protected List<String> pointList;
    /** Rest days and make-up work days, "yyyy-MM-dd". */
    protected List<String> holidayList = new ArrayList<>();
    protected List<String> workdayList = new ArrayList<>();
    /** Days picked in multi-selection, "yyyy-MM-dd". */
    protected List<String> selectList;
    /** Festivals and rest days by "yyyy-MM-dd". */
    protected Map<String, HolidayBean> mHolidayList;
    protected Map<String, RestdayBean> restdayList;
    protected HashMap<String, PlanBean> planList;
    /** Period, predicted period and ovulation days, "yyyy-MM-dd" (none unless a page fills them). */
    protected List<String> menstrualTime;
    protected List<String> caculateMenstrualTime;
    protected List<String> ovulationTime;

    public CalendarView(Context context) {
        super(context);
        resetResource();
    }

    /** Takes the colours and sizes of Attrs again (after the app changed them). */
    public void resetResource() {
        mSorlarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSorlarPaint.setTextAlign(Paint.Align.CENTER);
        mSorlarPaint.setTextSize(Utils.sp2px(getContext(), 15) * Attrs.textSizeRate);
        mSorlarPaint.setColor(Attrs.solarTextColor);
        mLunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLunarPaint.setTextAlign(Paint.Align.CENTER);
        mLunarPaint.setTextSize(Utils.sp2px(getContext(), 8) * Attrs.textSizeRate);
        mLunarPaint.setColor(Attrs.lunarTextColor);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mSelectCircleRadius = (int) Utils.dp2px(getContext(), 14);
        mSelectCircleColor = Attrs.selectCircleColor;
        mTodayCircleColor = Attrs.todayCircleColor;
        mMarkCircleColor = Attrs.markCircleColor;
        mHolidayColor = Attrs.holidayColor;
        mWorkdayColor = Attrs.workdayColor;
    }

    public DateTime getInitialDateTime() {
        return mInitialDateTime;
    }

    public DateTime getSelectDateTime() {
        return mSelectDateTime;
    }

    public void setSelectDateTime(DateTime dateTime) {
        mSelectDateTime = dateTime;
        invalidate();
    }

    /** Drops the selection (a page that scrolled out of view). */
    public void clear() {
        mSelectDateTime = null;
        invalidate();
    }

    public boolean contains(DateTime dateTime) {
        return dateTimes.contains(dateTime);
    }

    public void setDateTimeAndPoint(DateTime dateTime, List<String> pointList) {
        mSelectDateTime = dateTime;
        this.pointList = pointList;
        invalidate();
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
        invalidate();
    }

    public void setHolidayList(Map<String, HolidayBean> holidayList) {
        mHolidayList = holidayList;
        invalidate();
    }

    public void setDateAndHolidayAndRestdayList(DateTime dateTime, Map<String, HolidayBean> holidayList,
                                                Map<String, RestdayBean> restdayList) {
        mSelectDateTime = dateTime;
        mHolidayList = holidayList;
        this.restdayList = restdayList;
        invalidate();
    }

    public void setPlanList(HashMap<String, PlanBean> planList) {
        this.planList = planList;
        invalidate();
    }

    public void setPlanListAndPointList(HashMap<String, PlanBean> planList, List<String> pointList) {
        this.planList = planList;
        this.pointList = pointList;
        invalidate();
    }

    public void setDateTimeAndPlanList(DateTime dateTime, HashMap<String, PlanBean> planList) {
        mSelectDateTime = dateTime;
        this.planList = planList;
        invalidate();
    }

    public void setDateTimeAndPlanList(DateTime dateTime, HashMap<String, PlanBean> planList, List<String> pointList) {
        mSelectDateTime = dateTime;
        this.planList = planList;
        this.pointList = pointList;
        invalidate();
    }

    public void setDateTimeAndSelect(DateTime dateTime, List<String> selectList) {
        mSelectDateTime = dateTime;
        this.selectList = selectList;
        invalidate();
    }
}
