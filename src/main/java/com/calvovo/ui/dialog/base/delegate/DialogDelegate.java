package com.calvovo.ui.dialog.base.delegate;

import android.text.TextUtils;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import org.joda.time.DateTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * State of the time dialogs and of the schedule time editor, shared by the dialog and its view
 * holders.
 * <ul>
 * <li>{@link #mOnShowType}: "point" (a time, or a start and end time of day in the filter
 * dialogs), "point1" (one time of day), "section" (start and end date with times) or "allDay"
 * (a date, or a start and end date).</li>
 * <li>The minute fields hold the index on the minute wheel, whose step is the user's minute
 * step ({@link #getMinuteStep()}); their getters return minutes.</li>
 * <li>In repeat mode the editor picks days of a repeat period instead of dates:
 * {@link #getRepeatStartDay()} .. {@link #getRepeatEndDay()}, counted from 1.</li>
 * </ul>
 */
public class DialogDelegate {

    /** Turns the confirm button of the dialog on and off. */
    public interface OnBottomEnableListener {
        void enableRight(boolean enable);
    }

    public int type;
    public String mOnShowType = TimeSelectUtils.TYPE_POINT;
    public String mPointTypeTime;
    public int mPointTypeHours;
    public int mPointTypeMinute;
    public int mSectionTypeStartHours;
    public int mSectionTypeStartMinute;
    public int mSectionTypeEndHours;
    public int mSectionTypeEndMinute;
    /** The date (and time) shown; for week dialogs the week shown. */
    public Calendar mCurCalendar = Calendar.getInstance();
    /** Start of a range, or the earliest selectable date of a date wheel. */
    public Calendar mStartCalendar = Calendar.getInstance();
    /** End of a range (null: none), or the latest selectable date of a date wheel. */
    public Calendar mEndCalendar;
    /** Day count of the day/hour/minute wheels. */
    public String curDay = "0";
    public boolean isEndTodayWeek;
    public boolean isHideCalendarTitle;
    public boolean isHideTypeChange;
    public String key;
    public String value;
    public OnBottomEnableListener mBottomEnableListener;

    private boolean repeat;
    private int repeatStartDay = 1;
    private int repeatEndDay = 1;

    public DialogDelegate() {
    }

    public DialogDelegate(int type) {
        this.type = type;
    }

    public int getMinuteStep() {
        int step = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        return step <= 0 ? 1 : step;
    }

    public void setOnShowType(String onShowType) {
        this.mOnShowType = onShowType;
    }

    public String getOnShowType() {
        return mOnShowType;
    }

    public boolean isTypePoint() {
        return TimeSelectUtils.TYPE_POINT.equals(mOnShowType) || "point1".equals(mOnShowType);
    }

    /** Current time, rounded up to the minute step, as the point and the start of a section. */
    public void setDefaultTime() {
        Calendar calendar = TimeSelectUtils.getCalendarFaultTolerant();
        mCurCalendar = (Calendar) calendar.clone();
        mStartCalendar = (Calendar) calendar.clone();
        mPointTypeHours = calendar.get(Calendar.HOUR_OF_DAY);
        mPointTypeMinute = calendar.get(Calendar.MINUTE);
        mSectionTypeStartHours = mPointTypeHours;
        mSectionTypeStartMinute = mPointTypeMinute / getMinuteStep();
        mSectionTypeEndHours = Math.min(23, mPointTypeHours + 1);
        mSectionTypeEndMinute = mSectionTypeStartMinute;
        mPointTypeTime = TimeSelectUtils.createPointType(TimeSelectUtils.dateToString(calendar.getTime(), TimeSelectUtils.TIME_FORMAT));
    }

    /** Reads {@link #mPointTypeTime} ("point*yyyy-MM-dd HH:mm[:ss]") into the point fields. */
    public void initPointType() {
        Calendar calendar = parsePointTime(mPointTypeTime);
        if (calendar == null) {
            return;
        }
        mCurCalendar = calendar;
        mPointTypeHours = calendar.get(Calendar.HOUR_OF_DAY);
        mPointTypeMinute = calendar.get(Calendar.MINUTE);
        mSectionTypeStartHours = mPointTypeHours;
        mSectionTypeStartMinute = mPointTypeMinute / getMinuteStep();
    }

    /** Reads the date of {@link #mPointTypeTime} as the shown date. */
    public void initAllDayType() {
        Calendar calendar = parsePointTime(mPointTypeTime);
        if (calendar != null) {
            mCurCalendar = calendar;
        }
    }

    private static Calendar parsePointTime(String pointTypeTime) {
        String time = TimeSelectUtils.getTimeByPointType(pointTypeTime);
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Calendar calendar = toCalendar(time);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    /** Parses "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd"; null if it is none of these. */
    public static Calendar toCalendar(String time) {
        if (TextUtils.isEmpty(time) || TimeSelectUtils.NONE.equals(time)) {
            return null;
        }
        String[] formats = {TimeSelectUtils.TIME_FORMAT, TimeSelectUtils.TIME_FORMAT_NO_SS, "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                Date date = TimeSelectUtils.stringToDate(time.trim(), format);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Month from 1 to 12. */
    public void initCalendar(int year, int month, int day) {
        mCurCalendar = Calendar.getInstance();
        mCurCalendar.set(year, month - 1, 1);
        mCurCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void initStartCalendar(int year, int month, int day) {
        mStartCalendar = Calendar.getInstance();
        mStartCalendar.set(year, month - 1, 1, 0, 0, 0);
        mStartCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mStartCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void initEndCalendar(int year, int month, int day) {
        mEndCalendar = Calendar.getInstance();
        mEndCalendar.set(year, month - 1, 1, 23, 59, 59);
        mEndCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mEndCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Month from 0 to 11 (Calendar), week of the month as Calendar counts it. */
    public void initCalendarForWeek(int year, int month, int weekOfMonth) {
        mCurCalendar = Calendar.getInstance();
        mCurCalendar.set(Calendar.YEAR, year);
        mCurCalendar.set(Calendar.MONTH, month);
        mCurCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int max = mCurCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        mCurCalendar.set(Calendar.WEEK_OF_MONTH, Math.max(1, Math.min(weekOfMonth, max)));
        if (mCurCalendar.get(Calendar.MONTH) != month) {
            mCurCalendar.set(Calendar.YEAR, year);
            mCurCalendar.set(Calendar.MONTH, month);
            mCurCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Reads an editor string ("point*…", "section*…#…", "allDay*…#…", with an optional "~1" repeat
     * mark) into the state; anything else leaves a default point at the current time.
     */
    public void initByStr(String str) {
        setDefaultTime();
        mEndCalendar = null;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String time = str;
        if (time.contains(TimeSelectUtils.SPLIT_REPEAT)) {
            repeat = TimeSelectUtils.isRepeat(time);
            time = time.substring(0, time.indexOf(TimeSelectUtils.SPLIT_REPEAT));
        }
        if (TimeSelectUtils.isPointType(time)) {
            mOnShowType = TimeSelectUtils.TYPE_POINT;
            mPointTypeTime = time;
            initPointType();
            mStartCalendar = (Calendar) mCurCalendar.clone();
        } else if (TimeSelectUtils.isSectionType(time)) {
            mOnShowType = TimeSelectUtils.TYPE_SECTION;
            Calendar start = toCalendar(TimeSelectUtils.getStartTimeBySectionType(time));
            Calendar end = toCalendar(TimeSelectUtils.getEndTimeBySectionType(time));
            if (start != null) {
                mStartCalendar = start;
                mCurCalendar = (Calendar) start.clone();
                mSectionTypeStartHours = start.get(Calendar.HOUR_OF_DAY);
                mSectionTypeStartMinute = start.get(Calendar.MINUTE) / getMinuteStep();
            }
            if (end != null) {
                mEndCalendar = end;
                mSectionTypeEndHours = end.get(Calendar.HOUR_OF_DAY);
                mSectionTypeEndMinute = end.get(Calendar.MINUTE) / getMinuteStep();
            }
        } else if (TimeSelectUtils.isAllDayType(time)) {
            mOnShowType = TimeSelectUtils.TYPE_ALL_DAY;
            Calendar start = toCalendar(TimeSelectUtils.getTimeByAllDayType(time));
            if (start != null) {
                mStartCalendar = start;
                mCurCalendar = (Calendar) start.clone();
            }
            mEndCalendar = toCalendar(TimeSelectUtils.getEndTimeByAllDayType(time));
        }
    }

    /** Sets the start date from a time written as yyyyMMddHHmm. */
    public void setStartTime(long yyyyMMddHHmm) {
        if (yyyyMMddHHmm <= 0) {
            return;
        }
        long time = yyyyMMddHHmm;
        while (time > 999999999999L) {
            time /= 100;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set((int) (time / 100000000L), (int) (time / 1000000L % 100) - 1, (int) (time / 10000L % 100),
                (int) (time / 100 % 100), (int) (time % 100), 0);
        mStartCalendar = calendar;
        mCurCalendar = (Calendar) calendar.clone();
    }

    /**
     * The selection as an editor string: "point*yyyy-MM-dd HH:mm", "section*start#end" or
     * "allDay*yyyy-MM-dd#yyyy-MM-dd" (end "none" when there is none).
     */
    public String makeOnShowStr() {
        if (TimeSelectUtils.TYPE_SECTION.equals(mOnShowType)) {
            Calendar start = (Calendar) getStartCalendar().clone();
            start.set(Calendar.HOUR_OF_DAY, mSectionTypeStartHours);
            start.set(Calendar.MINUTE, getmSectionTypeStartMinute());
            Calendar end = (Calendar) getEndCalendarNotNull().clone();
            end.set(Calendar.HOUR_OF_DAY, mSectionTypeEndHours);
            end.set(Calendar.MINUTE, getmSectionTypeEndMinute());
            return TimeSelectUtils.createSectionType(
                    TimeSelectUtils.dateToString(start.getTime(), TimeSelectUtils.TIME_FORMAT_NO_SS),
                    TimeSelectUtils.dateToString(end.getTime(), TimeSelectUtils.TIME_FORMAT_NO_SS));
        }
        if (TimeSelectUtils.TYPE_ALL_DAY.equals(mOnShowType)) {
            String start = TimeSelectUtils.dateToString(getStartCalendar().getTime(), "yyyy-MM-dd");
            String end = mEndCalendar == null ? TimeSelectUtils.NONE
                    : TimeSelectUtils.dateToString(mEndCalendar.getTime(), "yyyy-MM-dd");
            return TimeSelectUtils.createDefaultAllDayTypeTime(start, end);
        }
        Calendar point = (Calendar) mCurCalendar.clone();
        point.set(Calendar.HOUR_OF_DAY, mPointTypeHours);
        point.set(Calendar.MINUTE, mPointTypeMinute);
        return TimeSelectUtils.createPointType(TimeSelectUtils.dateToString(point.getTime(), TimeSelectUtils.TIME_FORMAT_NO_SS));
    }

    public Calendar getStartCalendar() {
        if (mStartCalendar == null) {
            mStartCalendar = Calendar.getInstance();
        }
        return mStartCalendar;
    }

    public Calendar getEndCalendarNotNull() {
        return mEndCalendar != null ? mEndCalendar : getStartCalendar();
    }

    /**
     * With isHave false a missing end counts as the start day; with isHave true as well, since a
     * section without an end lasts one day.
     */
    public Calendar getEndCalendarNotNull(boolean isHave) {
        return getEndCalendarNotNull();
    }

    public DateTime getPointDay() {
        return new DateTime(mCurCalendar.getTimeInMillis());
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getRepeatStartDay() {
        return repeatStartDay;
    }

    public void setRepeatStartDay(int repeatStartDay) {
        this.repeatStartDay = repeatStartDay;
    }

    public int getRepeatEndDay() {
        return repeatEndDay;
    }

    public void setRepeatEndDay(int repeatEndDay) {
        this.repeatEndDay = repeatEndDay;
    }

    public void setHideTypeChange(boolean hideTypeChange) {
        this.isHideTypeChange = hideTypeChange;
    }

    /** Length of a repeat section as {days, hours, minutes}. */
    public int[] getDtimes() {
        return TimeSelectUtils.getRepeatDistanceTimes(this, true);
    }

    public int getmSectionTypeStartHours() {
        return mSectionTypeStartHours;
    }

    public int getmSectionTypeStartMinute() {
        return mSectionTypeStartMinute * getMinuteStep();
    }

    public int getmSectionTypeEndHours() {
        return mSectionTypeEndHours;
    }

    public int getmSectionTypeEndMinute() {
        return mSectionTypeEndMinute * getMinuteStep();
    }
}
