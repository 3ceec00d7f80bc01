/*
 * Draws one week of a bookkeeping calendar as seven equal cells and reports taps on them. The
 * constructor builds the week's dates and matching lunar entries from the initial date. onDraw
 * then lays out one Rect per day in mRectList. For each day it draws the mark dot, the day number
 * (or "今" for today), the selection outline and that day's expense and income. The gesture
 * detector later maps a tap back to a date through the same rect index. Bill figures arrive
 * through refreshBillInfo, and the drawing helpers share mSorlarPaint and mLunarPaint, recolouring
 * them before each draw call.
 */
package com.calvovo.module_accounting.widget.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_accounting.model.BillCalendarBean;
import com.necer.ncalendar.listener.OnClickWeekViewListener;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.List;

import org.joda.time.DateTime;

public class BillWeekView extends CalendarView {

    /**
     * Lunar entries in the same order as dateTimes, so index i in both lists describes the same
     * day.
     */
    private List<Lunar> lunarList;

    protected Paint selectPaint;

    private Paint mRestdayPaint;
    private boolean isShowLunar = true;
    private boolean isShowHoliday = true;
    private int currentMonthluarColor = Color.parseColor("#A5A5A8");
    private int holidayColor = Color.parseColor("#FC9099");
    private int currentMonthSolorColor = Color.parseColor("#29282B");
    private OnClickWeekViewListener mOnClickWeekViewListener;
    /**
     * Created in a field initializer, which runs after super(context) returns, so getContext() is
     * already set here.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event keeps the detector receiving the rest of the
            // gesture; otherwise onTouchEvent would report the down as unhandled and no tap would
            // be recognised.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The rects come from the last onDraw, so a tap before the first draw finds nothing.
            // Neighbouring rects overlap by 2dp, and the break hands a tap in that strip to the
            // left-hand day.
            for (int i = 0; i < mRectList.size(); i++) {
                Rect rect = mRectList.get(i);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    DateTime currentDateTime = dateTimes.get(i);
                    mOnClickWeekViewListener.onClickCurrentWeek(currentDateTime);
                    break;
                }
            }
            return true;
        }
    });

    /**
     * Per-day income and expense strings. The list is null until refreshBillInfo is called, and
     * while it is null no amounts are drawn.
     */
    private List<BillCalendarBean> billInfoList;

    public BillWeekView(Context context, DateTime initialDateTime, OnClickWeekViewListener onClickWeekViewListener) {
        super(context);
        this.mInitialDateTime = initialDateTime;
        mRestdayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRestdayPaint.setTextSize(Utils.sp2px(context, 7));
        mRestdayPaint.setTextAlign(Paint.Align.CENTER);

        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setTextAlign(Paint.Align.CENTER);

        // Builds the week containing initialDateTime, starting on the configured first weekday.
        // onDraw reads seven entries from dateTimes, so the list must hold at least seven.
        Utils.NCalendar nCalendar = Utils.getWeekCalendar2(initialDateTime, Attrs.firstDayOfWeek);
        this.dateTimes = nCalendar.dateTimeList;
        this.lunarList = nCalendar.lunarList;
        this.mOnClickWeekViewListener = onClickWeekViewListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        // Leaves 2dp below the cells undrawn.
        mHeight = (int) (getHeight() - Utils.dp2px(getContext(), 2));

        // Rebuilt on every draw, so hit-testing in onSingleTapUp always matches the size last
        // drawn.
        mRectList.clear();

        for (int i = 0; i < 7; i++) {
            Rect rect = new Rect();
            rect.left = mWidth * i / 7;
            rect.top = 0;
            // Each cell spans a seventh of the width plus 2dp, overlapping the next cell. With a
            // 700px width, cell 1 runs from 100 to 200 plus 2dp.
            rect.right = (mWidth * i / 7) + mWidth / 7 + (int) Utils.dp2px(getContext(), 2);
            rect.bottom = mHeight;
            mRectList.add(rect);

            DateTime currentDateTime = dateTimes.get(i);
            Paint.FontMetricsInt fontMetricsInt = mSorlarPaint.getFontMetricsInt();
            // Centres the day text vertically, then lifts it by 5dp. Font top is negative, so
            // subtracting top and bottom and halving puts the glyphs' middle on the cell's middle.
            // For a 0–100 cell with top -30 and bottom 8, this gives (100 - 8 + 30) / 2 = 61
            // before the lift.
            int baseLine = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2 - (int) Utils.dp2px(getContext(), 5);
            drawMark(canvas, rect, currentDateTime, baseLine);

            // Dates are compared as yyyyMMdd strings, so two DateTimes on the same calendar day
            // match whatever their time of day.
            if (mSelectDateTime != null && currentDateTime != null && currentDateTime.toString("yyyyMMdd").equals(mSelectDateTime.toString("yyyyMMdd"))) {
                //选中了
                drawSelected(canvas, rect, getResources().getColor(R.color.tint_common_highlight_text_color));

                // A selected today shows "今" instead of its number, in the same highlight colour
                // as any selected day.
                if (Utils.isDatetimeToday(currentDateTime)) {
                    drawSolar(canvas, rect, baseLine, getResources().getColor(R.color.tint_common_highlight_text_color),
                            "今");

                } else {
                    drawSolar(canvas, rect, baseLine, getResources().getColor(R.color.tint_common_highlight_text_color),
                            currentDateTime.getDayOfMonth() + "");
                }
                drawBillInfo(canvas, rect, baseLine, currentDateTime);
            } else {
                //没选中
                if (Utils.isDatetimeToday(currentDateTime)) {
                    // 今天
                    if (mHolidayList != null && mHolidayList.containsKey(currentDateTime.toLocalDate().toString())) {
                        // Holiday keys are LocalDate.toString() values in ISO yyyy-MM-dd form. An
                        // unselected today that is a holiday takes the holiday colour.
                        drawSolar(canvas, rect, baseLine, holidayColor,
                                "今");

                    } else {
                        drawSolar(canvas, rect, baseLine, currentMonthSolorColor,
                                "今");
                    }
                    drawBillInfo(canvas, rect, baseLine, currentDateTime);
                } else {

                    //判断如果有假期 日期字体显示为红色
                    if (mHolidayList != null && mHolidayList.containsKey(currentDateTime.toLocalDate().toString())) {
                        drawSolar(canvas, rect, baseLine, holidayColor, currentDateTime.getDayOfMonth() + "");
                    } else {
                        drawSolar(canvas, rect, baseLine, currentMonthSolorColor, currentDateTime.getDayOfMonth() + "");
                    }
                    // Every branch ends by drawing the day's amounts, selected or not.
                    drawBillInfo(canvas, rect, baseLine, currentDateTime);
                }
            }
        }
    }


    /**
     * Fills a circle of the given radius with a fixed two-colour gradient running diagonally from
     * its top-right to its bottom-left. cy is the same centre height used by drawTodaySelected.
     */
    private void drawSelected(Canvas canvas, Rect rect, int selectPointColor, int radius) {
        int cy = mHeight / 2 - Attrs.monthCalendarHeight / 35;
        String[] ss = {"#FF8896", "#FFC5AD"};
        LinearGradient linearGradient = new LinearGradient(
                rect.centerX() + radius,
                cy - radius,
                rect.centerX() - radius,
                cy + radius,
                Color.parseColor(ss[0]),
                Color.parseColor(ss[1]),
                Shader.TileMode.CLAMP);
        selectPaint.setShader(linearGradient);
        canvas.drawCircle(rect.centerX(), cy, radius, selectPaint);
    }

    /**
     * Outlines the cell with a 1dp rounded rectangle (6dp corners), inset 3dp at the sides and 1dp
     * at top and bottom. It switches the shared selectPaint to STROKE and leaves it that way, so
     * any later fill through selectPaint must reset the style.
     */
    private void drawSelected(Canvas canvas, Rect rect, int selectPointColor) {
        RectF rectF = new RectF(rect.left + DpPxConvertUtil.dip2px(getContext(), 3), rect.top + DpPxConvertUtil.dip2px(getContext(), 1), rect.right - DpPxConvertUtil.dip2px(getContext(), 3), rect.bottom - DpPxConvertUtil.dip2px(getContext(), 1));
        selectPaint.setColor(selectPointColor);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(DpPxConvertUtil.dip2px(getContext(), 1f));
        canvas.drawRoundRect(rectF, DpPxConvertUtil.dip2px(getContext(), 6), DpPxConvertUtil.dip2px(getContext(), 6), selectPaint);

    }

    /**
     * Draws a ring by filling a 13dp blue circle and then a 12dp white circle over it, leaving a
     * 1dp border. mSorlarPaint is left white, which drawSolar overwrites before the next text.
     */
    private void drawTodaySelected(Canvas canvas, Rect rect) {
        int cy = mHeight / 2 - Attrs.monthCalendarHeight / 35;
        mSorlarPaint.setColor(Color.parseColor("#3599ff"));
        canvas.drawCircle(rect.centerX(), cy, (int) Utils.dp2px(getContext(), 13), mSorlarPaint);
        mSorlarPaint.setColor(Color.WHITE);
        canvas.drawCircle(rect.centerX(), cy, (int) Utils.dp2px(getContext(), 12), mSorlarPaint);
    }

    /**
     * Raises the text monthCalendarHeight/35 above baseLine; with a height of 350, that is 10px.
     */
    private void drawSolar(Canvas canvas, Rect rect, int baseLine, int color, String dayOfMonthText) {
        mSorlarPaint.setColor(color);
        canvas.drawText(dayOfMonthText, rect.centerX(), baseLine - Attrs.monthCalendarHeight / 35, mSorlarPaint);
    }


    /**
     * Picks the line shown under the day: a holiday name from mHolidayList wins, otherwise the
     * lunar day. With isShowHoliday on, lunar text also takes holidayColor; with it off, only
     * today does, and other days use luarColor. The date comes from dateTimes by position, while
     * currentDateTime is used only for the today check.
     */
    private void drawLunarOrHoliday(Canvas canvas, Rect rect, int baseLine,
                                    int luarColor, int holidayColor, int position,
                                    boolean isShowHoliday, DateTime currentDateTime) {
        DateTime dateTime = dateTimes.get(position);
        if (isShowHoliday) {
            if (mHolidayList != null && mHolidayList.containsKey(dateTime.toLocalDate().toString())) {
                drawHoliday(canvas, rect, baseLine, holidayColor, dateTime);
            } else {
                drawLunar(canvas, rect, baseLine, holidayColor, position);
            }
        } else {
            if (mHolidayList != null && mHolidayList.containsKey(dateTime.toLocalDate().toString())) {
                drawHoliday(canvas, rect, baseLine, holidayColor, dateTime);
            } else {
                if (Utils.isDatetimeToday(currentDateTime)) {
                    drawLunar(canvas, rect, baseLine, holidayColor, position);
                } else {
                    drawLunar(canvas, rect, baseLine, luarColor, position);
                }
            }
        }
    }

    private void drawBillInfo(Canvas canvas, Rect rect, int baseLine, DateTime currentDateTime) {
        // The amounts start monthCalendarHeight/25 below the baseline, then move up a fixed 20px.
        // With baseline 60 and height 500, i = 60 + 20 - 20 = 60, and income goes at 80. A result
        // of exactly 0 draws nothing.
        int i = baseLine + Attrs.monthCalendarHeight / 25;
        i = i - 20;
        if (i == 0) {
            return;
        }
        if (billInfoList != null && billInfoList.size() != 0) {
            for (BillCalendarBean billCalendarBean : billInfoList) {
                // Beans are matched by comparing getDateTime() with the day as yyyyMMdd. The scan
                // stops at the first match, so a later bean for the same day is ignored.
                if (currentDateTime != null && currentDateTime.toString("yyyyMMdd").equals(billCalendarBean.getDateTime())) {
                    // Expense is drawn as its raw string, and only when it is non-empty and parses
                    // to a nonzero number.
                    if (!TextUtils.isEmpty(billCalendarBean.getExpend()) && StringUtils.parseDouble(billCalendarBean.getExpend()) != 0) {
                        // The colour and 8sp size are set on the shared mLunarPaint and stay set,
                        // so lunar or holiday text drawn later with it inherits this size.
                        mLunarPaint.setColor(Color.parseColor("#FF232323"));
                        mLunarPaint.setTextSize(DpPxConvertUtil.sp2px(getContext(), 8));
                        canvas.drawText(billCalendarBean.getExpend(), rect.centerX(), i, mLunarPaint);
                    }
                    if (!TextUtils.isEmpty(billCalendarBean.getIncome()) && StringUtils.parseDouble(billCalendarBean.getIncome()) != 0) {
                        mLunarPaint.setColor(Color.parseColor("#FF46D378"));
                        mLunarPaint.setTextSize(DpPxConvertUtil.sp2px(getContext(), 8));
                        // Income sits one row (monthCalendarHeight/25) below the expense line,
                        // even when no expense was drawn.
                        canvas.drawText(billCalendarBean.getIncome(), rect.centerX(), i + Attrs.monthCalendarHeight / 25, mLunarPaint);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Lunar text goes monthCalendarHeight/25 below baseLine. lunarList is indexed by the same
     * position as dateTimes.
     */
    private void drawLunar(Canvas canvas, Rect rect, int baseLine, int lunarColor, int position) {
        int cy = baseLine + Attrs.monthCalendarHeight / 25;
        if (cy == 0) {
            return;
        }
        mLunarPaint.setColor(lunarColor);
        Lunar lunarDate = lunarList.get(position);
        canvas.drawText(lunarDate.getLunarDayShow(), rect.centerX(), cy, mLunarPaint);
    }

    /**
     * The holiday name goes monthCalendarHeight/30 below baseLine, slightly higher than lunar
     * text. Callers check first that mHolidayList holds the date, because the lookup result is
     * used directly.
     */
    private void drawHoliday(Canvas canvas, Rect rect, int baseLine, int holidayColor, DateTime dateTime) {
        int cy = baseLine + Attrs.monthCalendarHeight / 30;
        if (cy == 0) {
            return;
        }
        mLunarPaint.setColor(holidayColor);
        String holiday = mHolidayList.get(dateTime.toLocalDate().toString()).getFestivalName();
        canvas.drawText(holiday, rect.centerX(), cy, mLunarPaint);
    }

    /**
     * Draws a 6dp badge a quarter of the cell width right of centre and monthCalendarHeight/15
     * above baseLine. Type "0" gives restColor with "休", and type "1" gives workColor with "班".
     * Any other type, an unlisted date or isShowHoliday being off draws nothing.
     */
    private void drawRestDay(Canvas canvas, Rect rect, int restColor, int workColor, DateTime currentDateTime, int baseLine) {
        if (isShowHoliday) {
            String dateTime = currentDateTime.toLocalDate().toString();
            if (restdayList != null && restdayList.containsKey(dateTime)) {
                RestdayBean restdayBean = restdayList.get(dateTime);
                if ("0".equals(restdayBean.getType())) {
                    mSorlarPaint.setColor(restColor);
                    canvas.drawCircle(rect.centerX() + rect.width() / 4, baseLine - Attrs.monthCalendarHeight / 15, (int) Utils.dp2px(getContext(), 6), mSorlarPaint);
                    mRestdayPaint.setColor(Color.WHITE);
                    Rect textRect = new Rect();
                    mRestdayPaint.getTextBounds("休", 0, 1, textRect);
                    // drawText positions text by its baseline, so shifting down by the glyph
                    // height/2.5 brings the character roughly to the badge centre.
                    canvas.drawText("休", rect.centerX() + rect.width() / 4, baseLine - Attrs.monthCalendarHeight / 15 + textRect.height() / 2.5f, mRestdayPaint);
                } else if ("1".equals(restdayBean.getType())) {
                    mSorlarPaint.setColor(workColor);
                    canvas.drawCircle(rect.centerX() + rect.width() / 4, baseLine - Attrs.monthCalendarHeight / 15, (int) Utils.dp2px(getContext(), 6), mSorlarPaint);
                    mRestdayPaint.setColor(Color.WHITE);
                    Rect textRect = new Rect();
                    mRestdayPaint.getTextBounds("班", 0, 1, textRect);
                    canvas.drawText("班", rect.centerX() + rect.width() / 4, baseLine - Attrs.monthCalendarHeight / 15 + textRect.height() / 2.5f, mRestdayPaint);
                }
            }
        }
    }

    /**
     * Draws a 2dp pink dot monthCalendarHeight/18 below baseLine for dates whose ISO string is in
     * pointList.
     */
    public void drawMark(Canvas canvas, Rect rect, DateTime currentDateTime, int baseLine) {
        if (pointList != null && pointList.contains(currentDateTime.toLocalDate().toString())) {
            mSorlarPaint.setColor(Color.parseColor("#FC9099"));
            canvas.drawCircle(rect.centerX(), baseLine + Attrs.monthCalendarHeight / 18, DpPxConvertUtil.dip2px(getContext(), 2), mSorlarPaint);
        }
    }

    /**
     * Joins marked neighbouring days into one band at mid-height. A marked day with both
     * neighbours marked fills the full cell width. With one marked neighbour, it draws a circle
     * plus a half-width bar toward that neighbour; alone, it draws only a circle. Index 0 has no
     * left neighbour and index 6 no right one, and indexes outside 0..6 draw nothing.
     */
    public void judgeMarkStyle(Canvas canvas, Rect rect, int pointColor, int index) {
        if (pointList != null) {
            mSorlarPaint.setColor(pointColor);
            int rectCenterY = mHeight / 2;
            DateTime dateTimeLeft = null;
            DateTime dateTime = null;
            DateTime dateTimeRight = null;
            if (index >= 0 && index <= 6) {
                if (index != 0) {
                    dateTimeLeft = dateTimes.get(index - 1);
                }
                dateTime = dateTimes.get(index);
                if (index != 6) {
                    dateTimeRight = dateTimes.get(index + 1);
                }
                if (pointList.contains(dateTime.toLocalDate().toString())) {
                    if (dateTimeLeft != null && pointList.contains(dateTimeLeft.toLocalDate().toString())) {
                        if (dateTimeRight != null && pointList.contains(dateTimeRight.toLocalDate().toString())) {
                            canvas.drawRect(rect.left, rectCenterY - mSelectCircleRadius, rect.right, rectCenterY + mSelectCircleRadius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), rectCenterY, mSelectCircleRadius, mSorlarPaint);
                            canvas.drawRect(rect.left, rectCenterY - mSelectCircleRadius, rect.centerX(), rectCenterY + mSelectCircleRadius, mSorlarPaint);
                        }
                    } else {
                        if (dateTimeRight != null && pointList.contains(dateTimeRight.toLocalDate().toString())) {
                            canvas.drawCircle(rect.centerX(), rectCenterY, mSelectCircleRadius, mSorlarPaint);
                            canvas.drawRect(rect.centerX(), rectCenterY - mSelectCircleRadius, rect.right, rectCenterY + mSelectCircleRadius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), rectCenterY, mSelectCircleRadius, mSorlarPaint);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch input goes through the gesture detector, and onSingleTapUp is the only
        // callback that reaches the listener.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Uses List.contains, so DateTime.equals applies: the instant, chronology and zone must all
     * match, not just the calendar day.
     */
    public boolean contains(DateTime dateTime) {
        return dateTimes.contains(dateTime);
    }

    /**
     * Keeps the given list reference and invalidates the view, so the amounts appear on the next
     * onDraw.
     */
    public void refreshBillInfo(List<BillCalendarBean> mBillCalendarList) {
        this.billInfoList = mBillCalendarList;
        invalidate();
    }
}
