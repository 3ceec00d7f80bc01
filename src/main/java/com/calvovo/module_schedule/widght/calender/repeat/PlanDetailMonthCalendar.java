/*
 * A paged month calendar that copies its XML colour and size attributes into the static PlanAttrs
 * fields and builds one PlanDetailMonthAdapter page per month from startDateTime to endDateTime.
 * The selected date changes in three ways: a page swipe handled by initCurrentCalendarView, the
 * programmatic setDateTime and setDateTimeWithoutCallback, and day taps routed through
 * dealClickEvent. Each of these writes the date and planList into the current PlanDetailMonthView
 * and updates mSelectDateTime and lastSelectDateTime. isPagerChanged is set to false around
 * programmatic page moves, so a page change they trigger skips the branch that shifts the
 * selection by the page offset. canMove blocks both swiping and tapping, and applySkin resolves
 * the two skinnable background colours again.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.widget.SkinCompatHelper;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.module_schedule.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.calendar.CalendarPager;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.model.PlanBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 描述：月视图日历
 */
public class PlanDetailMonthCalendar extends CalendarPager implements OnClickMonthViewListener, SkinCompatSupportable {

    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    /**
     * -1 means no page has been set up yet; initCurrentCalendarView then applies the initial
     * selection, and afterwards uses this value to work out how many months a swipe moved.
     */
    private int lastPosition = -1;
    private boolean isDialogCalender = false;
    /**
     * When false, touch interception, touch handling and the three day-click callbacks all return
     * early, so the calendar is frozen on its current page and selection.
     */
    private boolean canMove = true;
    /**
     * -1 means the attribute was not set in XML; otherwise it holds the colour's resource id, so
     * the colour can be resolved again from the active skin.
     */
    private int selectBackGroundColorId = -1;
    private int signBackGroundColorId = -1;

    public PlanDetailMonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every value is written to static PlanAttrs fields, so all instances share them, and a
        // calendar constructed later overwrites the colours of any earlier one.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NCalendarPlan);
        PlanAttrs.solarTextColor = ta.getColor(R.styleable.NCalendarPlan_solarTextColorPlan, getResources().getColor(R.color.solarTextColor));
        PlanAttrs.calendarviewBackgroundColor = ta.getColor(R.styleable.NCalendarPlan_calendarviewBackgroundColorPlan, 0xffffffff);
        PlanAttrs.hintColor = ta.getColor(R.styleable.NCalendarPlan_hintColorPlan, getResources().getColor(R.color.hintColor));
        // The default height is 275dp converted to pixels, and the cast to int truncates any
        // fraction.
        PlanAttrs.monthCalendarHeight = (int) ta.getDimension(R.styleable.NCalendarPlan_calendarHeightPlan, Utils.dp2px(context, 275));
        PlanAttrs.unselectTextColor = ta.getColor(R.styleable.NCalendarPlan_unselectTextColor, getResources().getColor(R.color.qc_littleprogram_subtitle_color));
        PlanAttrs.selectTextColor = ta.getColor(R.styleable.NCalendarPlan_selectTextColorPlan, getResources().getColor(R.color.qc_littleprogram_title_color));
        PlanAttrs.selectTimeTextColor = ta.getColor(R.styleable.NCalendarPlan_selectTimeTextColor, getResources().getColor(R.color.qc_repeate_detail_calender_progress));
        PlanAttrs.pointBackGroundColor = ta.getColor(R.styleable.NCalendarPlan_pointBackGroundColor, getResources().getColor(R.color.qc_has_schedule_color));
        // When the attribute is set, its colour is stored and its resource id is kept so
        // applyCustomResource can resolve it again whenever the skin changes. Otherwise the theme
        // colour is resolved once here.
        if(ta.hasValue(R.styleable.NCalendarPlan_signBackGroundColor)) {
            PlanAttrs.signBackGroundColor = ta.getColor(R.styleable.NCalendarPlan_signBackGroundColor, SkinCompatResources.getColor(getContext(), R.color.qc_theme_end_color));
            signBackGroundColorId = ta.getResourceId(R.styleable.NCalendarPlan_signBackGroundColor, -1);
        }else {
            PlanAttrs.signBackGroundColor = ta.getColor(R.styleable.NCalendarPlan_signBackGroundColor, SkinCompatResources.getColor(getContext(), R.color.qc_theme_end_color));
        }
        if(ta.hasValue(R.styleable.NCalendarPlan_selectBackGroundColor)) {
            PlanAttrs.selectBackGroundColor = ta.getColor(R.styleable.NCalendarPlan_selectBackGroundColor, SkinCompatResources.getColor(getContext(), R.color.qc_theme_end_color));
            selectBackGroundColorId = ta.getResourceId(R.styleable.NCalendarPlan_selectBackGroundColor, -1);
        }else {
            PlanAttrs.selectBackGroundColor = ta.getColor(R.styleable.NCalendarPlan_selectBackGroundColor, SkinCompatResources.getColor(getContext(), R.color.qc_theme_end_color));
        }
        PlanAttrs.isShowLunar = ta.getBoolean(R.styleable.NCalendarPlan_isShowLunarPlan, false);
        ta.getString(com.necer.ncalendar.R.styleable.NCalendar_firstDayOfWeek);
        ta.recycle();
        // Passes the stored ids through the skin lookup right away, so a skin that is already
        // active overrides the plain XML colours before the first draw.
        applyCustomResource();
    }

    /**
     * For each of the two ids, runs SkinCompatHelper.checkResourceId and, when the result is not
     * -1, replaces the PlanAttrs colour with the active skin's value for that id. Colours that
     * came only from the theme default are left unchanged.
     */
    private void applyCustomResource() {
        selectBackGroundColorId = SkinCompatHelper.checkResourceId(selectBackGroundColorId);
        if (selectBackGroundColorId != -1) {
            PlanAttrs.selectBackGroundColor = SkinCompatResources.getColor(getContext(), selectBackGroundColorId);
        }
        signBackGroundColorId = SkinCompatHelper.checkResourceId(signBackGroundColorId);
        if (signBackGroundColorId != -1) {
            PlanAttrs.signBackGroundColor = SkinCompatResources.getColor(getContext(), signBackGroundColorId);
        }
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {
        // The +1 makes the range include both end months: start in January and end in March give
        // an interval of 2 and 3 pages, and an initial date in February opens page 1.
        mPageSize = Utils.getIntervalMonths(startDateTime, endDateTime) + 1;
        mCurrPage = Utils.getIntervalMonths(startDateTime, mInitialDateTime);
        return new PlanDetailMonthAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime, this);
    }

    @Override
    protected void initCurrentCalendarView(int position) {
        PlanDetailMonthView currentCalendarView = (PlanDetailMonthView) calendarAdapter.getCalendarViews().get(position);
        // The neighbours are cleared below so that only the page now shown draws a selection.
        PlanDetailMonthView lastCalendarView = (PlanDetailMonthView) calendarAdapter.getCalendarViews().get(position - 1);
        PlanDetailMonthView nextCalendarView = (PlanDetailMonthView) calendarAdapter.getCalendarViews().get(position + 1);
        if (currentCalendarView == null) {
            return;
        }
        if (lastCalendarView != null) {
            lastCalendarView.clear();
        }
        if (nextCalendarView != null) {
            nextCalendarView.clear();
        }
        // First call only: selects mInitialDateTime and notifies the listener with false, marking
        // the change as not coming from a click.
        if (lastPosition == -1) {
            mSelectDateTime = mInitialDateTime;
            lastSelectDateTime = mInitialDateTime;
            currentCalendarView.setDateTimeAndPlanList(mInitialDateTime, planList);
            currentCalendarView.setDialogCalender(isDialogCalender);
            if (onMonthCalendarChangedListener != null) {
                onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
            }
        } else if (isPagerChanged) {
            // Moves the selection by the number of pages swiped. For example, going from position
            // 3 to 4 with March 15 selected gives April 15, and Joda's plusMonths clamps January
            // 31 to the last day of February.
            int offset = position - lastPosition;
            mSelectDateTime = this.mSelectDateTime.plusMonths(offset);
            // With default selection on, the shifted date is clamped into the allowed range,
            // drawn, and reported to the listener.
            if (isDefaultSelect) {
                if (mSelectDateTime.getMillis() > endDateTime.getMillis()) {
                    mSelectDateTime = endDateTime;
                } else if (mSelectDateTime.getMillis() < startDateTime.getMillis()) {
                    mSelectDateTime = startDateTime;
                }
                currentCalendarView.setDialogCalender(isDialogCalender);
                currentCalendarView.setDateTimeAndPlanList(mSelectDateTime, planList);
                if (onMonthCalendarChangedListener != null) {
                    onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
                }
            } else {
                // Without default selection the page is redrawn only when it shows the month that
                // holds lastSelectDateTime. mSelectDateTime still moves with each swipe.
                if (Utils.isEqualsMonth(lastSelectDateTime, mSelectDateTime)) {
                    currentCalendarView.setDateTimeAndPlanList(mSelectDateTime, planList);
                    currentCalendarView.setDialogCalender(isDialogCalender);
                }
            }
        }
        lastPosition = position;
    }

    @Override
    public void setPointList(List<String> lists) {
        // Parses each entry with Joda DateTime and stores it as yyyy-MM-dd, so the marks match
        // regardless of the input format. pointList keeps the result for pages built later, and
        // the current page is updated at once.
        List<String> stringLists = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            DateTime dateTime = new DateTime(lists.get(i));
            stringLists.add(dateTime.toString("yyyy-MM-dd"));
        }
        pointList = stringLists;
        CalendarView calendarView = (CalendarView) calendarAdapter.getCalendarViews().get(getCurrentItem());
        if (calendarView == null) {
            return;
        }
        calendarView.setPointList(stringLists);
    }

    @Override
    public void setHolidayList(HashMap<String, HolidayBean> holidays) {
        // Stored for pages built later and also pushed to the page currently shown.
        holidayList = holidays;
        CalendarView calendarView = (CalendarView) calendarAdapter.getCalendarViews().get(getCurrentItem());
        if (calendarView == null) {
            return;
        }
        calendarView.setHolidayList(holidays);
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener onMonthCalendarChangedListener) {
        this.onMonthCalendarChangedListener = onMonthCalendarChangedListener;
    }

    @Override
    public void setDateTimeWithoutCallback(DateTime dateTime) {
        // Dates outside startDateTime to endDateTime show a toast and leave the selection
        // unchanged.
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing is done before the adapter has created any page views.
        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }
        isPagerChanged = false;
        PlanDetailMonthView currectCustomMonthView = getCurrectCustomMonthView();
        DateTime firstDateTime = currectCustomMonthView.getInitialDateTime();
        // Jumps by the month difference from the current page's month. A gap of one month
        // animates, while a gap of five switches instantly.
        if (!Utils.isEqualsMonth(firstDateTime, dateTime)) {
            int intervalMonths = Utils.getIntervalMonths(firstDateTime, dateTime);
            boolean isSmoothScroll = Math.abs(intervalMonths) < 2;
            setCurrentItem(getCurrentItem() + intervalMonths, isSmoothScroll);
            // Fetched again because setCurrentItem may have changed the current page.
            currectCustomMonthView = getCurrectCustomMonthView();
        }
        currectCustomMonthView.setDateTimeAndPlanList(dateTime, planList);
        this.mSelectDateTime = dateTime;
        // lastSelectDateTime is kept equal to the real selection, so the non-default swipe branch
        // can find the selected month again.
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
    }

    @Override
    public void setDateTime(DateTime dateTime) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        if (calendarAdapter.getCalendarViews().size() == 0) {
            return;
        }
        isPagerChanged = false;
        PlanDetailMonthView currectCustomMonthView = getCurrectCustomMonthView();
        DateTime firstDateTime = currectCustomMonthView.getInitialDateTime();
        if (!Utils.isEqualsMonth(firstDateTime, dateTime)) {
            int intervalMonths = Utils.getIntervalMonths(firstDateTime, dateTime);
            boolean isSmoothScroll = Math.abs(intervalMonths) < 2;
            setCurrentItem(getCurrentItem() + intervalMonths, isSmoothScroll);
            currectCustomMonthView = getCurrectCustomMonthView();
        }
        currectCustomMonthView.setDateTimeAndPlanList(dateTime, planList);
        this.mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, true);
        }
    }

    @Override
    public void onClickCurrentMonth(DateTime currentMonthDateTime) {
        if (!canMove) {
            return;
        }
        dealClickEvent(currentMonthDateTime, getCurrentItem());
    }

    @Override
    public void onClickLastMonth(DateTime lastMonthDateTime) {
        if (!canMove) {
            return;
        }
        dealClickEvent(lastMonthDateTime, getCurrentItem() - 1);
    }

    @Override
    public void onClickNextMonth(DateTime nextMonthDateTime) {
        if (!canMove) {
            return;
        }
        dealClickEvent(nextMonthDateTime, getCurrentItem() + 1);
    }

    /**
     * The position is the current page, or the page before or after it, depending on which part of
     * the month grid was tapped. The range check and the listener call with true match
     * setDateTime.
     */
    private void dealClickEvent(DateTime dateTime, int position) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        // isPagerChanged is false during setCurrentItem, so moving to an adjacent page does not
        // also shift the selection by the page offset.
        isPagerChanged = false;
        setCurrentItem(position, true);
        PlanDetailMonthView currectCustomMonthView = getCurrectCustomMonthView();
        currectCustomMonthView.setDateTimeAndPlanList(dateTime, planList);
        this.mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, true);
        }
    }

    @Override
    public void setPlanList(HashMap<String, PlanBean> planBeanHashMap) {
        // Kept in planList for pages built later and pushed to the current page right away.
        planList = planBeanHashMap;
        PlanDetailMonthView planDetailMonthView = (PlanDetailMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());
        if (planDetailMonthView == null) {
            return;
        }
        planDetailMonthView.setPlanList(planBeanHashMap);
    }

    public boolean isDialogCalender() {
        return isDialogCalender;
    }

    public void setDialogCalender(boolean dialogCalender) {
        isDialogCalender = dialogCalender;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling the superclass means the pager neither intercepts nor
        // consumes gestures, so swiping is disabled while canMove is false.
        if (canMove) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canMove) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Returns the view the adapter stored for the current pager item, cast to the concrete month
     * view type.
     */
    public PlanDetailMonthView getCurrectCustomMonthView() {
        return (PlanDetailMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());
    }

    @Override
    public void applySkin() {
        applyCustomResource();
    }

}
