/*
 * A week-strip calendar view that draws a header row of seven weekday labels and, below it, seven
 * tappable day cells. Each cell shows the day number (or a "now" label for today), an optional
 * holiday name or lunar day, a highlight circle for the selected day or today, and a small dot for
 * marked dates. The constructor loads the week's dates and lunar data from the initial date.
 * onDraw rebuilds mRectList in the same index order as dateTimes, and the gesture detector maps a
 * tap back through that list to the date passed to the click listener.
 */
package com.calvovo.module_schedule.widght.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.necer.ncalendar.listener.OnClickWeekViewListener;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 主页部分的周视图日历
 */
public class HomeWeekView extends CalendarView {
    /**
     * White at half alpha, 10sp, centre-aligned; in this class it is used only for the weekday
     * header row.
     */
    protected Paint titlePaint;
    /**
     * Lunar data for the seven days, index-aligned with dateTimes, so drawLunar can read it by
     * cell index.
     */
    private List<Lunar> lunarList;

    /**
     * Receives the date of a tapped cell; the tap handler calls it with no null check, so it must
     * be non-null.
     */
    private OnClickWeekViewListener mOnClickWeekViewListener;

    /**
     * Header labels, Monday first, drawn at indexes 0 to 6 in the same column order as the day
     * cells.
     */
    private String[] text = {
        TimeStrUtils.getString(R.string.editRepetition_everyWeek_mon)
        , TimeStrUtils.getString(R.string.editRepetition_everyWeek_tues)
        , TimeStrUtils.getString(R.string.editRepetition_everyWeek_wed)
        , TimeStrUtils.getString(R.string.editRepetition_everyWeek_thur)
        , TimeStrUtils.getString(R.string.editRepetition_everyWeek_fri)
        , TimeStrUtils.getString(R.string.editRepetition_everyWeek_sat)
        , TimeStrUtils.getString(R.string.editRepetition_everyWeek_sun)};

    /**
     * Tap handling depends on the rectangles built by the last onDraw: index i of mRectList is
     * index i of dateTimes. Taps outside every cell, such as on the header row, are consumed but
     * ignored.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < mRectList.size(); i++) {
                Rect rect = mRectList.get(i);
                // Neighbouring cells overlap by 2dp because each right edge is extended, so a tap
                // in the overlap goes to the lower index, where the loop stops at its first match.
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    DateTime dateTime = dateTimes.get(i);
                    mOnClickWeekViewListener.onClickCurrentWeek(dateTime);
                    break;
                }
            }
            return true;
        }

        // Returning true from onDown is what keeps the detector receiving the rest of the gesture;
        // with false, onTouchEvent would reject ACTION_DOWN and onSingleTapUp would never fire.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    });


    /**
     * Builds the week's dates and matching lunar entries from initialDateTime, keeps the listener,
     * and prepares the header paint and background.
     */
    public HomeWeekView(Context context, DateTime initialDateTime, OnClickWeekViewListener onClickWeekViewListener) {
        super(context);
        mInitialDateTime = initialDateTime;
        Utils.NCalendar ncalendar = Utils.getWeekCalendar2(initialDateTime, 1);
        this.dateTimes = ncalendar.dateTimeList;
        this.lunarList = ncalendar.lunarList;
        mOnClickWeekViewListener = onClickWeekViewListener;

        this.titlePaint = new Paint();
        this.titlePaint.setColor(Color.parseColor("#80ffffff"));
        this.titlePaint.setTextSize(Utils.sp2px(context, 10));
        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);

        setBackgroundColor(HomeAttrs.calendarviewBackgroundColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mWidth = getWidth();
        // Leaves a 2dp margin at the bottom; the cell rectangles end at mHeight and all vertical
        // centres derive from it.
        mHeight = (int) (getHeight() - Utils.dp2px(getContext(), 2));
        // Cleared on every draw so the list holds exactly seven rectangles in dateTimes order.
        mRectList.clear();

        //画上面一排
        for (int i = 0; i < 7; i++) {
            // Columns are mWidth/7 wide, with the right edge pushed out 2dp; with a width of 1000
            // px, column 1 spans 142 to 284 px plus 2dp, and column 2 starts at 285. The header
            // band runs from 10dp to 12dp, and the baseline formula puts the text's vertical
            // centre at the band's centre.
            Rect rect = new Rect();
            rect.left = i * mWidth / 7;
            rect.top = (int) Utils.dp2px(getContext(), 10);
            rect.right = i * mWidth / 7 + mWidth / 7 + (int) Utils.dp2px(getContext(), 2);
            rect.bottom = (int) Utils.dp2px(getContext(), 12);
            Paint.FontMetricsInt fontMetrics = titlePaint.getFontMetricsInt();
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(text[i],
                rect.centerX(),
                baseline,
                titlePaint);
        }

        // Day cells start at 17dp, below the header, and run down to mHeight.
        for (int i = 0; i < 7; i++) {
            Rect rect = new Rect();
            rect.left = i * mWidth / 7;
            rect.top = (int) Utils.dp2px(getContext(), 17);
            rect.right = i * mWidth / 7 + mWidth / 7 + (int) Utils.dp2px(getContext(), 2);
            rect.bottom = mHeight;

            mRectList.add(rect);

            DateTime dateTime = dateTimes.get(i);
            Paint.FontMetricsInt fontMetrics = mSorlarPaint.getFontMetricsInt();
            // Centres the day text in the cell using the solar paint's metrics; the lunar line and
            // the mark dot are placed relative to this same baseline.
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            // Joda DateTime.equals compares the instant and the chronology, so the selected value
            // must match the cell's time of day and zone, not only its date.
            if (mSelectDateTime != null && dateTime.equals(mSelectDateTime)) {
                // Selected cells get no mark dot. When the selected day is also today, the "now"
                // text replaces the day number.
                if (Utils.isToday(dateTime.withTimeAtStartOfDay()))//选中并且是今天
                {
                    drawSelected(canvas, rect);
                    drawSolar(canvas, rect, baseline, HomeAttrs.selectTextColor, BaseApplication.getStr(R.string.planPage_now));
                } else {
                    drawSelected(canvas, rect);
                    drawSolar(canvas, rect, baseline, HomeAttrs.selectTextColor, dateTime.getDayOfMonth() + "");
                }
                drawLunarOrHoliday(canvas, rect, baseline, HomeAttrs.lunarTextColor, i);

            } else {
                // Unselected today gets a circle from the three-argument drawSelected, which
                // raises it when lunar text is shown.
                if (Utils.isToday(dateTime.withTimeAtStartOfDay())) {
                    drawSelected(canvas, rect, HomeAttrs.selectCircleColor);
                    drawSolar(canvas, rect, baseline, HomeAttrs.solarTextColor, BaseApplication.getStr(R.string.planPage_now));
                    drawLunarOrHoliday(canvas, rect, baseline, HomeAttrs.lunarTextColor, i);
                    drawMark(canvas, rect, dateTime, baseline);
                }else {
                    drawSolar(canvas, rect, baseline, HomeAttrs.solarTextColor, dateTime.getDayOfMonth() + "");
                    drawLunarOrHoliday(canvas, rect, baseline, HomeAttrs.lunarTextColor, i);
                    drawMark(canvas, rect, dateTime, baseline);
                }
            }

        }
    }

    /**
     * Puts a 12dp circle at half of mHeight, raised by monthCalendarHeight/35 when lunar text is
     * shown, in mTodayCircleColor.
     */
    private void drawTodaySelected(Canvas canvas, Rect rect) {
        if (HomeAttrs.isShowLunar) {
            int x = mHeight / 2 - HomeAttrs.monthCalendarHeight / 35;
            mCirclePaint.setColor(mTodayCircleColor);
            canvas.drawCircle(rect.centerX(), x, (int) Utils.dp2px(getContext(), 12), mCirclePaint);
        } else {
            int x = mHeight / 2;
            mCirclePaint.setColor(mTodayCircleColor);
            canvas.drawCircle(rect.centerX(), x, (int) Utils.dp2px(getContext(), 12), mCirclePaint);
        }
    }

    /**
     * When pointList is set, first draws a background that joins consecutive marked days, then
     * draws the selection circle on top in mSelectCircleColor. Index 0 has no left neighbour and
     * index 6 has no right neighbour.
     */
    private void drawSelected(Canvas canvas, Rect rect, int color, int radius, int index) {
        int x = mHeight / 2;
        if (pointList != null) {
            mSorlarPaint.setColor(mMarkCircleColor);
            if (index >= 0 && index <= 6) {
                DateTime lastDate = null;
                DateTime nextDate = null;
                if (index != 0) {
                    lastDate = dateTimes.get(index - 1);
                }
                DateTime dateTime = dateTimes.get(index);
                if (index != 6) {
                    nextDate = dateTimes.get(index + 1);
                }
                // Dates are matched as LocalDate ISO strings (yyyy-MM-dd), so pointList must hold
                // strings in that form.
                if (pointList.contains(dateTime.toLocalDate().toString())) {
                    if (lastDate != null && pointList.contains(lastDate.toLocalDate().toString())) {
                        if (nextDate != null && pointList.contains(nextDate.toLocalDate().toString())) {
                            // If days 2, 3 and 4 are marked, day 3 gets a full-width bar, day 2 a
                            // circle plus a right half bar, and day 4 a circle plus a left half
                            // bar, which together form one continuous pill.
                            canvas.drawRect(rect.left, x - radius, rect.right, x + radius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), x, radius, mSorlarPaint);
                            canvas.drawRect(rect.left, x - radius, rect.centerX(), x + radius, mSorlarPaint);
                        }
                    } else {
                        if (nextDate != null && pointList.contains(nextDate.toLocalDate().toString())) {
                            canvas.drawCircle(rect.centerX(), x, radius, mSorlarPaint);
                            canvas.drawRect(rect.centerX(), x - radius, rect.right, x + radius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), x, radius, mSorlarPaint);
                        }
                    }
                }
            }
        }
        mSorlarPaint.setColor(mSelectCircleColor);
        canvas.drawCircle(rect.centerX(), x, radius, mSorlarPaint);
    }

    private void drawSelected(Canvas canvas, Rect rect) {
        // The cell spans 17dp to mHeight, so its centre is mHeight/2 plus 8.5dp; the circle has a
        // 12dp radius around that point.
        int x = (int) (mHeight / 2 + Utils.dp2px(getContext(), 17) / 2.0F);
        mSorlarPaint.setColor(HomeAttrs.selectCircleColor);
        canvas.drawCircle(rect.centerX(), x, (int) Utils.dp2px(getContext(), 12), mSorlarPaint);
    }

    private void drawSelected(Canvas canvas, Rect rect, int color) {

        if (HomeAttrs.isShowLunar) {
            // With lunar text, the centre is mHeight/2 plus 6dp, raised by monthCalendarHeight/35
            // to follow the lifted day number, with a 12dp radius. Without it, the circle is
            // centred in the cell with a 10dp radius.
            int x = (int) (mHeight / 2 + Utils.dp2px(getContext(), 12) / 2.0F);
            x = x - HomeAttrs.monthCalendarHeight / 35;
            mCirclePaint.setColor(color);
            canvas.drawCircle(rect.centerX(), x, (int) Utils.dp2px(getContext(), 12), mCirclePaint);
        } else {
            int x = (int) (mHeight / 2 + Utils.dp2px(getContext(), 17) / 2.0F);
            mCirclePaint.setColor(color);
            canvas.drawCircle(rect.centerX(), x, (int) Utils.dp2px(getContext(), 10), mCirclePaint);
        }

    }

    private void drawSolar(Canvas canvas, Rect rect, int baseline, int solarTextColor, String str) {
        // Lifts the day number by monthCalendarHeight/35 to make room for the lunar line below; a
        // monthCalendarHeight of 700 px lifts it 20 px.
        if (HomeAttrs.isShowLunar) {
            mSorlarPaint.setColor(solarTextColor);
            canvas.drawText(str,
                rect.centerX(),
                baseline - HomeAttrs.monthCalendarHeight / 35,
                mSorlarPaint);
        } else {
            mSorlarPaint.setColor(solarTextColor);
            canvas.drawText(str,
                rect.centerX(),
                baseline,
                mSorlarPaint);
        }
    }

    private void drawLunar(Canvas canvas, Rect rect, int lunarTextColor, int baseline, int i) {
        // The lunar line sits monthCalendarHeight/32 below the day baseline.
        int y = baseline + HomeAttrs.monthCalendarHeight / 32;
        if (y == 0) {
            return;
        }
        mLunarPaint.setColor(lunarTextColor);
        String lunar = lunarList.get(i).getLunarDayShow();
        Log.e("Calenadar", "lunar : " + lunar + " drawY : " + y);
        canvas.drawText(lunar,
            rect.centerX(),
            y,
            mLunarPaint);
    }

    private void drawHoliday(Canvas canvas, Rect rect, int baseline, int lunarTextColor, DateTime date) {
        int y = baseline + HomeAttrs.monthCalendarHeight / 32;
        if (y == 0) {
            return;
        }
        // Keyed by the ISO date string; drawLunarOrHoliday calls this only after containsKey
        // succeeds for the same key.
        HolidayBean holidayBean = mHolidayList.get(date.toLocalDate().toString());
        String holidayName = holidayBean.getFestivalName();
        Log.e("Calenadar", "holidayName : " + holidayName + " drawY : " + y);
        mLunarPaint.setColor(lunarTextColor);
        canvas.drawText(holidayName,
            rect.centerX(),
            y,
            mLunarPaint);
    }

    /**
     * A holiday name takes the place of the lunar text. Lunar text appears only when isShowLunar
     * is set, whether or not a holiday map exists.
     */
    private void drawLunarOrHoliday(Canvas canvas, Rect rect, int baseline, int lunarTextColor, int i) {
        if ( mHolidayList != null) {
            DateTime date = dateTimes.get(i);
            if (mHolidayList.containsKey(date.toLocalDate().toString())) {
                drawHoliday(canvas, rect, baseline, lunarTextColor, date);
            }else {
                if (HomeAttrs.isShowLunar) {
                    drawLunar(canvas, rect, lunarTextColor, baseline, i);
                }
            }
        } else {
            if (HomeAttrs.isShowLunar) {
                drawLunar(canvas, rect, lunarTextColor, baseline, i);
            }
        }
    }

    /**
     * Draws a rest or work tag to the upper right: x is the cell centre plus a quarter of the cell
     * width, and y is the baseline minus a quarter of the view height. The holiday list is checked
     * first, so a date in both lists shows the rest tag.
     */
    private void drawHolidays(Canvas canvas, Rect rect, DateTime dateTime, int baseline) {

        if (isShowHoliday) {
            if (holidayList.contains(dateTime.toLocalDate().toString())) {
                mLunarPaint.setColor(mHolidayColor);
                canvas.drawText(TimeStrUtils.getString(R.string.schedule_rest),
                    rect.centerX() + rect.width() / 4,
                    baseline - getHeight() / 4,
                    mLunarPaint);
            } else if (workdayList.contains(dateTime.toLocalDate().toString())) {
                mLunarPaint.setColor(mWorkdayColor);
                canvas.drawText(TimeStrUtils.getString(R.string.schedule_work),
                    rect.centerX() + rect.width() / 4,
                    baseline - getHeight() / 4, mLunarPaint);
            }
        }
    }

    public void drawMark(Canvas canvas, Rect rect, DateTime dateTime, int baseline) {
        // A 1.5dp dot sits monthCalendarHeight/35 below the baseline, mirroring the upward lift of
        // the day number.
        if (pointList != null && pointList.contains(dateTime.toLocalDate().toString())) {
            mSorlarPaint.setColor(HomeAttrs.markCircleColor);
            canvas.drawCircle(rect.centerX(), baseline + HomeAttrs.monthCalendarHeight / 35, (int) Utils.dp2px(getContext(), 1.5f), mSorlarPaint);
        }
    }

    /**
     * Uses the same neighbour-joining shapes as the five-argument drawSelected, but with
     * mSelectCircleRadius and the caller's colour, and draws no selection circle afterwards.
     */
    public void judgeMarkStyle(Canvas canvas, Rect rect, int circleColor, int index) {
        if (pointList != null) {
            mSorlarPaint.setColor(circleColor);
            int x = mHeight / 2;
            if (index >= 0 && index <= 6) {
                DateTime lastDate = null;
                DateTime nextDate = null;
                if (index != 0) {
                    lastDate = dateTimes.get(index - 1);
                }
                DateTime dateTime = dateTimes.get(index);
                if (index != 6) {
                    nextDate = dateTimes.get(index + 1);
                }
                if (pointList.contains(dateTime.toLocalDate().toString())) {
                    if (lastDate != null && pointList.contains(lastDate.toLocalDate().toString())) {
                        if (nextDate != null && pointList.contains(nextDate.toLocalDate().toString())) {
                            canvas.drawRect(rect.left, x - mSelectCircleRadius, rect.right, x + mSelectCircleRadius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), x, mSelectCircleRadius, mSorlarPaint);
                            canvas.drawRect(rect.left, x - mSelectCircleRadius, rect.centerX(), x + mSelectCircleRadius, mSorlarPaint);
                        }
                    } else {
                        if (nextDate != null && pointList.contains(nextDate.toLocalDate().toString())) {
                            canvas.drawCircle(rect.centerX(), x, mSelectCircleRadius, mSorlarPaint);
                            canvas.drawRect(rect.centerX(), x - mSelectCircleRadius, rect.right, x + mSelectCircleRadius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), x, mSelectCircleRadius, mSorlarPaint);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, so this view's own click handling never runs.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Uses DateTime.equals, so the instant and the zone must match exactly; another time on the
     * same day returns false.
     */
    public boolean contains(DateTime dateTime1) {
        return dateTimes.contains(dateTime1);
    }

}
