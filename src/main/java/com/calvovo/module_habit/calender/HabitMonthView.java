/*
 * Draws one month as a grid of 7-column rows, shading each day of the shown month by
 * habit-completion state, and turns taps on cells into month-click callbacks. The constructor
 * fixes the grid dates and row count from the library's month calendar. onDraw rebuilds the shared
 * rectangle list in row-major order, drawing a marker dot and then the day label with its
 * background for days of the shown month. The tap detector maps touches back through that same
 * rectangle list to dateTimes. setDateTimeAndHabitTimeList must supply the selected date and the
 * three completion collections for backgrounds to appear, and taps only hit cells once onDraw has
 * filled the rectangle list.
 */
package com.calvovo.module_habit.calender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_habit.R;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Depends on state inherited from the library's CalendarView: dateTimes, mRectList, mWidth,
 * mHeight, mSelectDateTime, mInitialDateTime, the solar and lunar paints, and the mark, holiday
 * and rest-day maps that the draw helpers read.
 */
public class HabitMonthView extends CalendarView {
    public static final int TYPE_SOLAR = 1;
    public static final int TYPE_LUNAR = 2;
    /**
     * Optional; while it is null, drawSolar skips the clicked-day outline.
     */
    public IHabitMonthView mIHabitMonthView;

    public void setIHabitMonthView(IHabitMonthView IHabitMonthView) {
        mIHabitMonthView = IHabitMonthView;
    }

    /**
     * Queried once for every drawn cell, so a newly returned date is outlined only after the next
     * redraw; only year, month and day are compared.
     */
    public interface IHabitMonthView {
        DateTime getClickDateTime();
    }

    /**
     * Read only by drawRestDay; when false, no rest-day or work-day tag is drawn.
     */
    private boolean isShowHoliday = true;
    private OnClickMonthViewListener mOnClickMonthViewListener;
    protected Paint selectPaint;
    private List<Lunar> lunarList;
    /**
     * Count of 7-day rows, fixed at construction and used for both layout height and cell height.
     */
    private int mRowNum;
    /**
     * Keys in these three collections must match LocalDate.toString(), the ISO yyyy-MM-dd form
     * that drawSolar looks up; a day found in several is styled by the first match, in the order
     * unFinished, littleFinish, allFinish.
     */
    private List<String> unFinished;
    private Map<String, Float> littleFinish;
    private List<String> allFinish;

    /**
     * Picked by getSelectTextColor in groups of three months.
     */
    private String[] selectTextColor = new String[]{"#FC9099", "#5F7EE5", "#FEA834", "#71B9D3"};
    private int restColor = Color.parseColor("#4BA2F3");
    private int holidayColor = Color.parseColor("#FA726D");

    private int currentMonthSolorColor = Color.parseColor("#29282B");//当前月的天数字颜色
    private int currentMonthluarColor = Color.parseColor("#A5A5A8");//当前月的天农历颜色
    private int otherMonthluarColor = Color.parseColor("#CFD8DF");//其他月的天农历颜色
    private Paint mRestdayPaint;

    /**
     * Builds the rest-day tag paint and the clicked-day outline paint, then fills dateTimes and
     * lunarList from the library month calendar for the initial date, ordered by
     * Attrs.firstDayOfWeek.
     */
    public HabitMonthView(Context context, DateTime initialDateTime, OnClickMonthViewListener onClickMonthViewListener) {
        super(context);
        mInitialDateTime = initialDateTime;
        mRestdayPaint = new Paint();
        mRestdayPaint.setAntiAlias(true);
        mRestdayPaint.setTextSize(Utils.sp2px(context, 7));
        mRestdayPaint.setTextAlign(Paint.Align.CENTER);
        selectPaint = new Paint();
        selectPaint.setColor(Color.parseColor("#FF3563CC"));
        selectPaint.setAntiAlias(true);
        selectPaint.setTextAlign(Paint.Align.CENTER);
        selectPaint.setStyle(Paint.Style.STROKE);
        // The 2dp stroke is what drawSolar uses to outline the clicked day over its background.
        selectPaint.setStrokeWidth(DpPxConvertUtil.dip2px(getContext(), 2));
        Utils.NCalendar nCalendar = Utils.getMonthCalendarByType(initialDateTime, Attrs.firstDayOfWeek);
        mOnClickMonthViewListener = onClickMonthViewListener;
        // lunarList runs parallel to dateTimes, so drawLunar can read index i * 7 + j for the same
        // cell.
        lunarList = nCalendar.lunarList;
        dateTimes = nCalendar.dateTimeList;
        // Integer division of the grid size, e.g. 42 dates give 6 rows and 35 give 5; the grid is
        // assumed to hold whole weeks.
        mRowNum = dateTimes.size() / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        // Height comes from width, not from the laid-out height: with width 1080 and 10dp at 30px,
        // (1080 - 30) / 7 = 150 per row, times 6 rows = 900.
        mHeight = (int) (mWidth - Utils.dp2px(getContext(), 10)) / 7 * mRowNum;
        // Cleared on every draw so the rectangles stay index-aligned with dateTimes for tap
        // lookup.
        mRectList.clear();
        for (int i = 0; i < mRowNum; i++) {
            for (int j = 0; j < 7; j++) {

                Rect rect = new Rect();
                rect.left = mWidth * j / 7;
                rect.top = mHeight * i / mRowNum;
                // Each cell extends 2dp past its neighbour's left edge; because the tap loop takes
                // the first matching rectangle, a touch in the overlap goes to the left cell.
                rect.right = mWidth * j / 7 + mWidth / 7 + (int) Utils.dp2px(getContext(), 2);
                rect.bottom = mHeight * i / mRowNum + mHeight / mRowNum;
                mRectList.add(rect);

                // Row-major index, the same order in which the rectangles are added.
                int posX = i * 7 + j;
                DateTime currentDateTimeItem = dateTimes.get(posX);
                Paint.FontMetricsInt fontMetricsInt = mSorlarPaint.getFontMetricsInt();
                int baseline;
                // Centers text vertically in the cell, then pushes it down; with 6 rows and
                // mHeight 900 the push is (180 - 150) / 2 = 15px, while 5 rows use the view height
                // over 70.
                if (mRowNum == 5) {
                    baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2 + (getMonthHeight() / 70);//下移，让显示居中
                } else {
                    baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2 + ((mHeight / 5 - mHeight / 6) / 2);//下移，让显示居中
                }

                DateTime.now();

                int solorColor = currentMonthSolorColor;

                // only days of the shown month are drawn
                if (Utils.isEqualsMonth(currentDateTimeItem, mInitialDateTime)) {
                    drawMark(canvas, rect, currentDateTimeItem, baseline);//画pms
                    // Matches the selection by year, month and day only, so a differing time of
                    // day still counts as selected.
                    if (null != mSelectDateTime && mSelectDateTime.getYear() == currentDateTimeItem.getYear() && mSelectDateTime.getMonthOfYear() == currentDateTimeItem.getMonthOfYear() && mSelectDateTime.getDayOfMonth() == currentDateTimeItem.getDayOfMonth()) {
                        if (Utils.isDatetimeToday(currentDateTimeItem)) {
                            // Today shows the resource label in place of its number, whether or
                            // not it is selected.
                            drawSolar(canvas, rect, baseline, solorColor, getResources().getString(R.string.habit_habitDetail_now), currentDateTimeItem);
                        } else {
                            drawSolar(canvas, rect, baseline, solorColor, currentDateTimeItem.getDayOfMonth() + "", currentDateTimeItem);
                        }
                    } else {
                        // The unselected branch is the only one that draws future days in the
                        // lighter lunar color; a selected future day keeps the normal color.
                        if (Utils.isDatetimeToday(currentDateTimeItem)) {
                            drawSolar(canvas, rect, baseline, solorColor, getResources().getString(R.string.habit_habitDetail_now), currentDateTimeItem);
                        } else {
                            if (currentDateTimeItem.withTimeAtStartOfDay().isAfter(DateTime.now().withTimeAtStartOfDay())) {//大于当前显示单图置灰
                                drawSolar(canvas, rect, baseline, currentMonthluarColor, currentDateTimeItem.getDayOfMonth() + "", currentDateTimeItem);
                            } else {
                                drawSolar(canvas, rect, baseline, solorColor, currentDateTimeItem.getDayOfMonth() + "", currentDateTimeItem);
                            }
                        }
                    }
                }

            }
        }
    }

    public int getMonthHeight() {
        // Returns the laid-out view height, which can differ from mHeight computed in onDraw;
        // every vertical offset in the helpers scales with this value.
        return getHeight();
    }

    /**
     * 画今天的圆圈
     */
    private void drawTodaySelected(Canvas canvas, Rect rect) {
        // With 6 rows the circle center takes the same downward push as the baseline, then rises
        // by a 35th of the view height; the radius is 12dp.
        int cy = mRowNum == 5 ? rect.centerY() : rect.centerY() + ((mHeight / 5 - mHeight / 6) / 2);
        cy = cy - (getMonthHeight() / 35);
        mSorlarPaint.setColor(Color.parseColor("#85A7F4"));
        mSorlarPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(rect.centerX(), cy, (int) Utils.dp2px(getContext(), 12), mSorlarPaint);
    }

    private void drawMark(Canvas canvas, Rect rect, DateTime currentDateTimeItem, int baseline) {
        // Checks three inherited date lists in order and draws at most one 3dp dot, placed a 30th
        // of the view height below the baseline; only the first list containing the day sets its
        // color.
        if (null != menstrualTime && menstrualTime.contains(currentDateTimeItem.toLocalDate().toString())) {
            mSorlarPaint.setColor(Color.parseColor("#FFCA38"));
            mSorlarPaint.setStyle(Paint.Style.FILL);
            //经期话点
            canvas.drawCircle(rect.centerX(), baseline + (getMonthHeight() / 30),
                    (int) Utils.dp2px(getContext(), 3), mSorlarPaint);
        } else if (null != caculateMenstrualTime && caculateMenstrualTime.contains(currentDateTimeItem.toLocalDate().toString())) {
            mSorlarPaint.setColor(Color.parseColor("#00CF87"));
            mSorlarPaint.setStyle(Paint.Style.FILL);
            //经期话点
            canvas.drawCircle(rect.centerX(), baseline + (getMonthHeight() / 30),
                    (int) Utils.dp2px(getContext(), 3), mSorlarPaint);
        } else if (null != ovulationTime && ovulationTime.contains(currentDateTimeItem.toLocalDate().toString())) {
            mSorlarPaint.setColor(Color.parseColor("#FF5050"));
            mSorlarPaint.setStyle(Paint.Style.FILL);
            //经期话点
            canvas.drawCircle(rect.centerX(), baseline + (getMonthHeight() / 30),
                    (int) Utils.dp2px(getContext(), 3), mSorlarPaint);
        }
    }

    /**
     * Paints the day's completion background, then the label in a color that depends on that
     * background, then the optional clicked-day outline; callers pass the label text and base
     * color.
     */
    private void drawSolar(Canvas canvas, Rect rect, int baseline, int solorColor, String day, DateTime dateTime) {
        int rwidth = rect.right - rect.left;
        int rheight = rect.bottom - rect.top;
        // A 30dp box, with radius 15dp below, turns drawRoundRect into a circle and gives each
        // half-circle arc its diameter.
        int dip2px = (int) Utils.dp2px(getContext(), 30);
        // bgRect is centered horizontally and raised by a tenth of the cell height plus 2dp; it is
        // 30dp wide and 29dp tall.
        RectF bgRect = new RectF(rect.left + rwidth / 2 - dip2px / 2,
                rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2),
                rect.left + rwidth / 2 - dip2px / 2 + dip2px,
                rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2) + dip2px - DpPxConvertUtil.dip2px(getContext(), 1));
        // leftBgRect spans from the cell's left edge to 2px past its center, rightBgRect from the
        // center to the right edge, and midBgRect the whole width, all in bgRect's vertical band,
        // so adjacent days join into one bar.
        RectF leftBgRect = new RectF(rect.left, rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2),
                rect.right - rwidth / 2 + 2,
                rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2) + dip2px - DpPxConvertUtil.dip2px(getContext(), 1));
        RectF rightBgRect = new RectF(rect.left + rwidth / 2, rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2),
                rect.right,
                rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2) + dip2px - DpPxConvertUtil.dip2px(getContext(), 1));
        RectF midBgRect = new RectF(rect.left, rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2),
                rect.right,
                rect.top - rheight / 10 + rheight / 2 - dip2px / 2 - DpPxConvertUtil.dip2px(getContext(), 2) + dip2px - DpPxConvertUtil.dip2px(getContext(), 1));
        int radius = DpPxConvertUtil.dip2px(getContext(), 15);
        // Decides which weekdays sit at row edges, where a streak bar must be capped.
        int weekTimeSelectStart = WidgetUserInfoPref.getInstance(getContext()).getWeekTimeSelectStart();
        // Joda numbering: 1 is Monday and 7 is Sunday.
        int dayOfWeek = dateTime.getDayOfWeek();
        // Fills the circle behind the day and keeps the caller's text color.
        if (unFinished != null && unFinished.contains(dateTime.toLocalDate().toString())) {//数据库无数据置灰显示当天
            mSorlarPaint.setColor(Color.parseColor("#F3F4F6"));
            canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
            mSorlarPaint.setColor(solorColor);
        } else if (littleFinish != null && littleFinish.containsKey(dateTime.toLocalDate().toString())) {//数据完成情况
            Float valueFloat = littleFinish.get(dateTime.toLocalDate().toString());
            // Builds a progress image from the day's fraction and scales it into bgRect.
            Bitmap progressBitmap = HabitDrawableUtils.getProgressBitmap((int) (bgRect.left + bgRect.right), valueFloat, "#C3D3F7");
            canvas.drawBitmap(progressBitmap, null, bgRect, mSorlarPaint);
            mSorlarPaint.setColor(solorColor);
        } else if (allFinish != null && allFinish.contains(dateTime.toLocalDate().toString())) {
            mSorlarPaint.setColor(Color.parseColor("#85A7F4"));
            DateTime before = dateTime.plusDays(-1);
            DateTime after = dateTime.plusDays(1);
            // Middle of a streak: a full-width bar, except on the last column, which gets a bar to
            // the center plus a right half-circle, and the first column, which gets a bar from the
            // center plus a left half-circle.
            if (before.getMonthOfYear() == dateTime.getMonthOfYear() && after.getMonthOfYear() == dateTime.getMonthOfYear() && allFinish.contains(before.toLocalDate().toString()) && allFinish.contains(after.toLocalDate().toString())) {
                // With 0, Saturday (6) is treated as the last column and Sunday (7) as the first.
                if (weekTimeSelectStart == 0) {
                    if (dayOfWeek == 6) {
                        canvas.drawRect(leftBgRect, mSorlarPaint);
                        // drawArc starts at 3 o'clock and sweeps clockwise, so -90 with 180 fills
                        // the right half and 90 with 180 fills the left half.
                        canvas.drawArc(bgRect, -90, 180, true, mSorlarPaint);
                    } else if (dayOfWeek == 7) {
                        canvas.drawRect(rightBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, 90, 180, true, mSorlarPaint);
                    } else {
                        canvas.drawRect(midBgRect, mSorlarPaint);
                    }
                } else if (weekTimeSelectStart == 2) {
                    if (dayOfWeek == 5) {
                        canvas.drawRect(leftBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, -90, 180, true, mSorlarPaint);
                    } else if (dayOfWeek == 6) {
                        canvas.drawRect(rightBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, 90, 180, true, mSorlarPaint);
                    } else {
                        canvas.drawRect(midBgRect, mSorlarPaint);
                    }
                } else {
                    if (dayOfWeek == 7) {
                        canvas.drawRect(leftBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, -90, 180, true, mSorlarPaint);
                    } else if (dayOfWeek == 1) {
                        canvas.drawRect(rightBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, 90, 180, true, mSorlarPaint);
                    } else {
                        canvas.drawRect(midBgRect, mSorlarPaint);
                    }
                }
            } else if (before.getMonthOfYear() == dateTime.getMonthOfYear() && allFinish.contains(before.toLocalDate().toString())) {
                if (weekTimeSelectStart == 0) {
                    if (dayOfWeek == 7) {
                        canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
                    } else {
                        canvas.drawRect(leftBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, -90, 180, true, mSorlarPaint);
                    }
                } else if (weekTimeSelectStart == 2) {
                    if (dayOfWeek == 6) {
                        canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
                    } else {
                        canvas.drawRect(leftBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, -90, 180, true, mSorlarPaint);
                    }
                } else {
                    if (dayOfWeek == 1) {
                        canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
                    } else {
                        canvas.drawRect(leftBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, -90, 180, true, mSorlarPaint);
                    }
                }
            } else if (after.getMonthOfYear() == dateTime.getMonthOfYear() && allFinish.contains(after.toLocalDate().toString())) {
                if (weekTimeSelectStart == 0) {
                    if (dayOfWeek == 6) {
                        canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
                    } else {
                        canvas.drawRect(rightBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, 90, 180, true, mSorlarPaint);
                    }
                } else if (weekTimeSelectStart == 2) {
                    if (dayOfWeek == 5) {
                        canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
                    } else {
                        canvas.drawRect(rightBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, 90, 180, true, mSorlarPaint);
                    }
                } else {
                    if (dayOfWeek == 7) {
                        canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
                    } else {
                        canvas.drawRect(rightBgRect, mSorlarPaint);
                        canvas.drawArc(bgRect, 90, 180, true, mSorlarPaint);
                    }
                }
            } else if (before.getMonthOfYear() < dateTime.getMonthOfYear() && allFinish.contains(after.toLocalDate().toString())) {//月初判断下个月
                canvas.drawRect(rightBgRect, mSorlarPaint);
                canvas.drawArc(bgRect, 90, 180, true, mSorlarPaint);
            } else if (after.getMonthOfYear() > dateTime.getMonthOfYear() && allFinish.contains(before.toLocalDate().toString())) {//月尾判断上个月
                canvas.drawRect(leftBgRect, mSorlarPaint);
                canvas.drawArc(bgRect, -90, 180, true, mSorlarPaint);
            } else {
                canvas.drawRoundRect(bgRect, radius, radius, mSorlarPaint);
            }
            mSorlarPaint.setColor(Color.WHITE);
        } else {
            mSorlarPaint.setColor(solorColor);
        }
        // Resetting to FILL here also leaves the paint filled for the next cell's background
        // shapes.
        mSorlarPaint.setStyle(Paint.Style.FILL);
        // The label sits a 25th of the view height above the baseline, inside the background band.
        canvas.drawText(day, rect.centerX(), baseline - (getMonthHeight() / 25), mSorlarPaint);
        if (null != mIHabitMonthView && null != mIHabitMonthView.getClickDateTime()) {
            DateTime clickDateTime = mIHabitMonthView.getClickDateTime();
            if (clickDateTime.getYear() == dateTime.getYear()
                    && clickDateTime.getMonthOfYear() == dateTime.getMonthOfYear()
                    && clickDateTime.getDayOfMonth() == dateTime.getDayOfMonth()) {
                // Drawn last so the outline lies on top of any background.
                canvas.drawRoundRect(bgRect, radius, radius, selectPaint);
            }
        }
    }

    /**
     * Draws the festival name when the cell's date is in the inherited holiday map and nothing
     * otherwise; the cell is looked up by row i and column j.
     */
    private void drawLunarOrHoliday(Canvas canvas, Rect rect, int baseline, int luarColor, int solorColor, int posX, int i, int j, boolean isToday) {
        DateTime currentDateTimeItem = dateTimes.get(i * 7 + j);
        if (null != mHolidayList && mHolidayList.containsKey(currentDateTimeItem.toLocalDate().toString())) {
            drawHoliday(canvas, rect, baseline, solorColor, currentDateTimeItem);
        }
    }

    private void drawLunar(Canvas canvas, Rect rect, int baseline, int luarColor, int i, int j) {
        // Moves the text a 25th of the view height below the baseline, under the day label.
        baseline = baseline + (getMonthHeight() / 25);
        if (baseline == 0) return;
        mLunarPaint.setColor(luarColor);
        // Relies on lunarList being index-aligned with dateTimes.
        Lunar lunar = lunarList.get(i * 7 + j);
        canvas.drawText(lunar.getLunarDayShow(), rect.centerX(), baseline, mLunarPaint);
    }

    private void drawHoliday(Canvas canvas, Rect rect, int baseline, int luarColor, DateTime currentDateTimeItem) {
        baseline = baseline + (getMonthHeight() / 25);
        if (baseline == 0) return;
        // Uses the lunar paint's current color.
        canvas.drawText(mHolidayList.get(currentDateTimeItem.toLocalDate().toString()).getFestivalName(), rect.centerX(), baseline, mLunarPaint);
    }

    /**
     * Draws a small tag to the right of center, a third of the cell width off, in the upper part
     * of the cell; type "0" uses the rest label and rest color, and type "1" the work label and
     * holiday color.
     */
    private void drawRestDay(Canvas canvas, Rect rect, int i, int luarColor, DateTime currentDateTimeItem, int baseline) {
        if (isShowHoliday) {
            String date = currentDateTimeItem.toLocalDate().toString();
            if (null != restdayList && restdayList.containsKey(date)) {
                RestdayBean restdayBean = restdayList.get(date);
                if ("0".equals(restdayBean.getType())) {
                    mRestdayPaint.setColor(restColor);
                    Rect bounds = new Rect();
                    // Only the first character is measured, and its height centers the tag
                    // vertically.
                    mRestdayPaint.getTextBounds(getResources().getString(R.string.habit_rest), 0, 1, bounds);
                    canvas.drawText(getResources().getString(R.string.habit_rest), rect.centerX() + rect.width() / 3, baseline - getMonthHeight() / 15 + bounds.height() / 2.5f, mRestdayPaint);
                } else if ("1".equals(restdayBean.getType())) {
                    // Also recolors mSorlarPaint, which affects later text drawn with it until it
                    // is set again.
                    mSorlarPaint.setColor(luarColor);
                    mRestdayPaint.setColor(holidayColor);
                    Rect bounds = new Rect();
                    mRestdayPaint.getTextBounds(getResources().getString(R.string.habit_class), 0, 1, bounds);
                    canvas.drawText(getResources().getString(R.string.habit_class), rect.centerX() + rect.width() / 3, baseline - getMonthHeight() / 15 + bounds.height() / 2.5f, mRestdayPaint);
                }
            }
        }
    }

    /**
     * Months 3–5 give index 0, 6–8 index 1, 9–11 index 2, and 12, 1 and 2 index 3; e.g. month 7
     * returns the second entry.
     */
    private String getSelectTextColor(DateTime dateTime) {
        int month = dateTime.getMonthOfYear();
        if (month >= 3 && month <= 5) {
            return selectTextColor[0];
        } else if (month >= 6 && month <= 8) {
            return selectTextColor[1];
        } else if (month >= 9 && month <= 11) {
            return selectTextColor[2];
        } else {
            return selectTextColor[3];
        }
    }

    /**
     * Returns a new two-entry array each call, grouped by the same month ranges as
     * getSelectTextColor.
     */
    private String[] getSelectCircleColor(DateTime dateTime) {
        int month = dateTime.getMonthOfYear();
        String[] color = new String[2];
        if (month >= 3 && month <= 5) {
            color[0] = "#FFC3A0";
            color[1] = "#FB99A2";
        } else if (month >= 6 && month <= 8) {
            color[0] = "#749BFF";
            color[1] = "#9B89E6";
        } else if (month >= 9 && month <= 11) {
            color[0] = "#FFAE5B";
            color[1] = "#FF9C51";
        } else {
            color[0] = "#6AB6D3";
            color[1] = "#ADD3DA";
        }
        return color;
    }

    /**
     * Keeps the caller's collections themselves, so later changes to them show on the next draw;
     * any of them may be null, which drawSolar treats as empty.
     */
    public void setDateTimeAndHabitTimeList(DateTime selectDateTime, List<String> unFinished, Map<String, Float> littleFinish, List<String> allFinish) {
        mSelectDateTime = selectDateTime;
        this.unFinished = unFinished;
        this.littleFinish = littleFinish;
        this.allFinish = allFinish;
        // Requests a redraw so the new selection and backgrounds appear.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the detector; its result decides whether this view keeps
        // receiving the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Field initializers run after super(context) returns, so getContext() is available here.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event is what lets the rest of the gesture, and so onSingleTapUp,
            // reach the detector.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // Uses the rectangles from the latest onDraw; index i maps straight to dateTimes
            // because both are in row-major order.
            for (int i = 0; i < mRectList.size(); i++) {
                if (mRectList.get(i).contains((int) e.getX(), (int) e.getY())) {
                    DateTime dateTime = dateTimes.get(i);
                    // Days of the previous month report onClickLastMonth; days of the next month
                    // fall through with no callback.
                    if (Utils.isLastMonth(dateTime, mInitialDateTime)) {
                        mOnClickMonthViewListener.onClickLastMonth(dateTime);
                    } else if (!Utils.isNextMonth(dateTime, mInitialDateTime)) {
                        // A future day of the current month swallows the tap with no callback.
                        if (dateTime.withTimeAtStartOfDay().isAfter(DateTime.now().withTimeAtStartOfDay())) {//大于当前日期，不响应
                            return true;
                        }
                        mOnClickMonthViewListener.onClickCurrentMonth(dateTime);
                    }
                    // Stops at the first hit, which settles taps on the 2dp overlap between cells.
                    break;
                }
            }
            return true;
        }
    });

    public int getRowNum() {
        return mRowNum;
    }

    public int getSelectRowIndex() {
        if (mSelectDateTime == null) return 0;
        // indexOf needs an exact DateTime match, including time of day; a miss gives -1, and -1 /
        // 7 truncates to 0, so the first row is returned.
        return dateTimes.indexOf(mSelectDateTime) / 7;
    }

    public int getDrawHeight() {
        return 0;
    }
}
