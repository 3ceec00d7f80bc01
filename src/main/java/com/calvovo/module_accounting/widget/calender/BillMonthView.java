/*
 * Draws one month page of a bill calendar, where each day cell shows its day number, a dot for
 * marked dates and that day's expense and income, and turns taps into month-navigation callbacks.
 * The constructor builds the grid's dates and lunar entries from the initial date. onDraw then
 * rebuilds one Rect per cell in the inherited rectangle list, in the same row-major order as the
 * date list, and the gesture listener scans that list to map a tap back to a date by index. Bill
 * figures arrive through refreshBillInfo, which stores the list and requests a redraw. Rects exist
 * only after the first draw, so earlier taps match no cell.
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
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.List;

import org.joda.time.DateTime;

public class BillMonthView extends CalendarView {
    //显示类型，农历还是阳历
    public static final int TYPE_SOLAR = 1;
    public static final int TYPE_LUNAR = 2;

    /**
     * One lunar entry per grid cell, parallel to dateTimes, so drawLunar reads it with the same
     * row*7+column index.
     */
    private List<Lunar> lunarList;
    private Paint mRestdayPaint;
    /**
     * Gates drawRestDay; it starts true and nothing shown here changes it.
     */
    private boolean isShowHoliday = true;

    /**
     * Shared by both drawSelected overloads, so the style, color and shader set by the last caller
     * stay on the paint.
     */
    protected Paint selectPaint;
    private Paint backGroundPaint;

    /**
     * Set to dateTimes.size() / 7, e.g. 42 dates give 6 rows; the layout math in onDraw branches
     * on whether this is 5.
     */
    private int mRowNum;
    private OnClickMonthViewListener mOnClickMonthViewListener;
    /**
     * Null until refreshBillInfo is called, and drawBillInfo draws nothing while it is null or
     * empty.
     */
    private List<BillCalendarBean> billInfoList;

    //选中，今天，节假日 字体颜色，
    //选中文字
    private String[] selectTextColor = {"#FC9099", "#5F7EE5", "#FEA834", "#71B9D3"};
    //休
    private int restColor = Color.parseColor("#FA726D");
    //节假日
    private int holidayColor = Color.parseColor("#FC9099");
    //公历日，当月的颜色
    private int currentMonthSolorColor = Color.parseColor("#29282B");
    //阴历日,当前月
    private int currentMonthluarColor = Color.parseColor("#A5A5A8");
    //其他月日期
    private int otherMonthluarColor = Color.parseColor("#CFD8DF");


    /**
     * Returning true from onDown makes the view consume ACTION_DOWN; without it the later events
     * of the tap would not arrive and onSingleTapUp would never fire.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // Index i of a rect equals index i of dateTimes because onDraw adds rects in the same
            // row-major order.
            for (int i = 0; i < mRectList.size(); i++) {
                if (mRectList.get(i).contains((int) e.getX(), (int) e.getY())) {
                    DateTime clickDateTime = dateTimes.get(i);

                    // The grid includes spill-over days from the neighbouring months, so a tap is
                    // classified against the initial date to pick the listener callback; the
                    // listener is dereferenced directly and must be non-null.
                    if (Utils.isLastMonth(clickDateTime, mInitialDateTime)) {
                        mOnClickMonthViewListener.onClickLastMonth(clickDateTime);

                    } else if (Utils.isNextMonth(clickDateTime, mInitialDateTime)) {
                        mOnClickMonthViewListener.onClickNextMonth(clickDateTime);

                    } else {
                        mOnClickMonthViewListener.onClickCurrentMonth(clickDateTime);
                    }
                    // Only the first matching rect counts; rects overlap by 2dp on their right
                    // edge, so a tap in that strip goes to the left-hand cell.
                    break;
                }
            }
            return true;
        }
    });

    public BillMonthView(Context context, DateTime mInitialDateTime, OnClickMonthViewListener mOnClickMonthViewListener) {
        super(context);
        // Stored before the grid is computed, since taps and month checks in onDraw compare
        // against it.
        this.mInitialDateTime = mInitialDateTime;
        mRestdayPaint = new Paint();
        mRestdayPaint.setAntiAlias(true);
        mRestdayPaint.setTextSize(Utils.sp2px(context, 7));
        mRestdayPaint.setTextAlign(Paint.Align.CENTER);

        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setTextAlign(Paint.Align.CENTER);

        backGroundPaint = new Paint();
        backGroundPaint.setAntiAlias(true);
        backGroupPaintColor();

        //获取某天所在的月日历
        Utils.NCalendar ncalendar = Utils.getMonthCalendarByType(mInitialDateTime, Attrs.firstDayOfWeek);
        this.mOnClickMonthViewListener = mOnClickMonthViewListener;
        lunarList = ncalendar.lunarList;
        dateTimes = ncalendar.dateTimeList;
        // Assumes the grid returned for the month always holds whole weeks; any remainder of the
        // division would be dropped.
        mRowNum = dateTimes.size() / 7;

    }

    private void backGroupPaintColor() {
        backGroundPaint.setColor(Color.parseColor("#FC9099"));
    }

    /**
     * 计算每一天的Rect，并且绘制日历
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width is read on every draw so a resize takes effect, while height comes from
        // Attrs.monthCalendarHeight rather than the view's own height.
        mWidth = getWidth();
        mHeight = getDrawHeight();
        // Cleared so rects do not pile up across redraws, which keeps their indexes aligned with
        // dateTimes for tap lookup.
        mRectList.clear();
        //每一行
        for (int i = 0; i < mRowNum; i++) {
            //每一列
            for (int j = 0; j < 7; j++) {
                Rect rect = new Rect();
                // Integer cell geometry, e.g. width 1080, column 1: left = 1080*1/7 = 154, right =
                // 154 + 154 + 2dp (6px at density 3) = 314, overlapping the next cell, which
                // starts at 308.
                rect.left = mWidth * j / 7;
                // E.g. height 600 with 6 rows: row 2 spans top 200 to bottom 300.
                rect.top = mHeight * i / mRowNum;
                rect.right = mWidth * j / 7 + mWidth / 7 + (int) Utils.dp2px(getContext(), 2);
                rect.bottom = mHeight * i / mRowNum + mHeight / mRowNum;

                mRectList.add(rect);

                // Row-major index into the 7-column grid.
                DateTime drawDateTime = dateTimes.get(i * 7 + j);

                Paint.FontMetricsInt fontMetricsInt = mSorlarPaint.getFontMetricsInt();
                int baseline;
                final int offset;
                // The baseline formula centers the digits vertically using the font metrics;
                // five-row grids use it as is and lift the number by 5dp.
                if (mRowNum == 5) {
                    baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
                    offset = (int) Utils.dp2px(getContext(), 5);
                } else {
                    // Other row counts shift down by half the difference between a 5-row and a
                    // 6-row cell, e.g. height 600: (120 - 100) / 2 = 10px, and lift the number by
                    // 10dp instead.
                    int a = (mHeight / 5 - mHeight / 6) / 2;
                    baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2 + (a);
                    offset = (int) Utils.dp2px(getContext(), 10);

                }
                //绘制阳历（数字）和收支，先计算绘制阳历时的坐标
                int dateYRectCenter = baseline - offset;

                // Fetched per cell and compared by year, month and day only, so the time of day
                // never affects the "today" test.
                DateTime today = DateTime.now(); // 默认今天

                //绘制圆点
                drawMark(canvas, rect, drawDateTime, dateYRectCenter);

                //判断是否是当前月，当前月和上个月颜色不一样
                if (Utils.isEqualsMonth(drawDateTime, mInitialDateTime)) {
                    //如果和选中日期天相等，绘制选中框
                    if (mSelectDateTime != null && drawDateTime.getYear() == mSelectDateTime.getYear() && drawDateTime.getMonthOfYear() == mSelectDateTime.getMonthOfYear() && drawDateTime.getDayOfMonth() == mSelectDateTime.getDayOfMonth()) {
                        // The selected-day check comes first, so a selected today is drawn in the
                        // highlight color rather than the holiday or plain color.
                        drawSelected(canvas,rect,getResources().getColor(R.color.tint_common_highlight_text_color));
                        //判断选中的日期是否为今天，是今天就显示‘今’
                        if (today.getYear() == drawDateTime.getYear() && today.getMonthOfYear() == drawDateTime.getMonthOfYear() && today.getDayOfMonth() == drawDateTime.getDayOfMonth()) {
                            drawSolar(canvas, rect, dateYRectCenter, getResources().getColor(R.color.tint_common_highlight_text_color), "今");
                        } else {
                            drawSolar(canvas, rect, dateYRectCenter, getResources().getColor(R.color.tint_common_highlight_text_color), drawDateTime.getDayOfMonth() + "");
                        }
                        drawBillInfo(canvas, rect, dateYRectCenter, drawDateTime);
                    } else if (today.getYear() == drawDateTime.getYear() && today.getMonthOfYear() == drawDateTime.getMonthOfYear() && today.getDayOfMonth() == drawDateTime.getDayOfMonth()) {
                        if (mHolidayList != null && mHolidayList.containsKey(drawDateTime.toLocalDate().toString())) {
                            drawSolar(canvas, rect, dateYRectCenter, holidayColor, "今");
                        }else {
                            drawSolar(canvas, rect, dateYRectCenter, currentMonthSolorColor, "今");
                        }
                        drawBillInfo(canvas, rect, dateYRectCenter, drawDateTime);
                    } else {

                        if (mHolidayList != null && mHolidayList.containsKey(drawDateTime.toLocalDate().toString())) {
                                drawSolar(canvas, rect, dateYRectCenter, holidayColor, drawDateTime.getDayOfMonth() + "");
                            }else {
                                drawSolar(canvas, rect, dateYRectCenter, currentMonthSolorColor, drawDateTime.getDayOfMonth() + "");
                            }
                        drawBillInfo(canvas, rect, dateYRectCenter, drawDateTime);


                    }

                } else { //不是当前月份

                    // Days from the adjacent months get only the muted color and their bill
                    // figures; no selection, today or holiday styling applies to them.
                    drawSolar(canvas, rect, dateYRectCenter, otherMonthluarColor, drawDateTime.getDayOfMonth() + "");
                    drawBillInfo(canvas, rect, dateYRectCenter, drawDateTime);

                }
            }
        }
    }

    /**
     * 绘制mark 圆点样式
     *
     * @param canvas
     * @param rect
     * @param drawDateTime
     * @param dateYRectCenter
     */
    public void drawMark(Canvas canvas, Rect rect, DateTime drawDateTime, int dateYRectCenter) {
        // pointList is matched on the yyyy-MM-dd string of the date; the 2dp dot sits below the
        // number by monthHeight/18, e.g. 600/18 = 33px.
        if (pointList != null && pointList.contains(drawDateTime.toLocalDate().toString())) {
            // Reset on every call because backGroundPaint is shared state.
            backGroundPaint.setColor(Color.parseColor("#FC9099"));
            int drawY = dateYRectCenter + getMonthHeight() / 18;
            canvas.drawCircle(rect.centerX(), drawY, DpPxConvertUtil.dip2px(getContext(), 2), backGroundPaint);
        }
    }

    /**
     * Every vertical offset in this view is a fraction of this static height, so changing
     * Attrs.monthCalendarHeight rescales all of them.
     */
    public int getMonthHeight() {
        return Attrs.monthCalendarHeight ;
    }

    public int getDrawHeight() {
        return getMonthHeight();
    }

    /**
     * 绘制选中日期
     *
     * @param canvas
     * @param rect
     * @param radius
     * @param mRowIndex
     * @param position
     */
    private void drawSelected(Canvas canvas, Rect rect, int radius, int mRowIndex, final int position, DateTime drawDateTime) {
        // Applies the same downward shift for non-five-row grids as onDraw, then raises the center
        // by monthHeight/35, matching the lift drawSolar gives the digits.
        int cy = mRowNum == 5 ? rect.centerY() : rect.centerY() + ((mHeight / 5 - mHeight / 6) / 2);

        final int SelectCY = cy - (getMonthHeight() / 35);

        final String[] selectColor = {"#FF8896", "#FFC5AD"};
        // The gradient runs diagonally from the top-right to the bottom-left corner of the
        // circle's bounds, with CLAMP extending the end colors beyond them.
        LinearGradient mShader = new LinearGradient(rect.centerX() + radius, SelectCY - radius, rect.centerX() - radius, SelectCY + radius, Color.parseColor(selectColor[0]), Color.parseColor(selectColor[1]), Shader.TileMode.CLAMP);
        selectPaint.setShader(mShader);
        canvas.drawCircle(rect.centerX(), SelectCY, radius, selectPaint);
    }

    private void drawSelected(Canvas canvas, Rect rect, int color) {

        // Rounded outline inset 3dp left and right and 1dp top and bottom, with 1dp stroke and 6dp
        // corners; it switches selectPaint to STROKE and leaves it that way.
        RectF r = new RectF(rect.left + DpPxConvertUtil.dip2px(getContext(),3), rect.top + DpPxConvertUtil.dip2px(getContext(),1), rect.right - DpPxConvertUtil.dip2px(getContext(),3), rect.bottom - DpPxConvertUtil.dip2px(getContext(),1));
        selectPaint.setColor(color);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(DpPxConvertUtil.dip2px(getContext(),1));
        canvas.drawRoundRect(r, DpPxConvertUtil.dip2px(getContext(),6), DpPxConvertUtil.dip2px(getContext(),6), selectPaint);
    }

    private void drawTodaySelected(Canvas canvas, Rect rect) {
        // Two concentric circles, 13dp in the accent color and 12dp in white, leave a 1dp ring;
        // mSorlarPaint is left white, so the next text drawn with it needs its color set first.
        int cy = mRowNum == 5 ? rect.centerY() : rect.centerY() + ((mHeight / 5 - mHeight / 6) / 2);

        cy = cy - (getMonthHeight() / 35);
        mSorlarPaint.setColor(Color.parseColor("#3599ff"));
        canvas.drawCircle(rect.centerX(), cy, (int) Utils.dp2px(getContext(), 13), mSorlarPaint);

        mSorlarPaint.setColor(Color.WHITE);
        canvas.drawCircle(rect.centerX(), cy, (int) Utils.dp2px(getContext(), 12), mSorlarPaint);
    }

    /**
     * 绘制公历日
     *
     * @param canvas
     * @param rect
     * @param dateYRectCenter
     * @param solarColor
     * @param dateText
     */
    private void drawSolar(Canvas canvas, Rect rect, int dateYRectCenter, int solarColor, String dateText) {
        // Color is set on each call because mSorlarPaint is shared by all cells; the text is
        // raised by monthHeight/35, e.g. 600/35 = 17px.
        mSorlarPaint.setColor(solarColor);
        canvas.drawText(dateText, rect.centerX(), dateYRectCenter - getMonthHeight() / 35, mSorlarPaint);
    }

    /**
     * Here mRowNum is a row index parameter that shadows the field; a holiday name takes priority
     * over the lunar day, and the color depends on the year flag and on whether the last selected
     * date is today.
     */
    private void drawLunarOrHoliday(Canvas canvas, Rect rect, int dateYRectCenter, int lunarColor, int holidayColor, int todayDateColor, int mRowNum, final int position, boolean iSSelectAnYear, DateTime lastSelectDateTime) {
        DateTime drawDateTime = dateTimes.get(mRowNum * 7 + position);

        if (iSSelectAnYear) {
            if (mHolidayList != null && mHolidayList.containsKey(drawDateTime.toLocalDate().toString())) {
                drawHoliday(canvas, rect, dateYRectCenter, holidayColor, drawDateTime);
            } else {
                drawLunar(canvas, rect, dateYRectCenter, holidayColor, mRowNum, position);
            }
        } else {
            if (mHolidayList != null && mHolidayList.containsKey(drawDateTime.toLocalDate().toString())) {
                drawHoliday(canvas, rect, dateYRectCenter, todayDateColor, drawDateTime);
            } else {
                if (Utils.isDatetimeToday(lastSelectDateTime)) {
                    drawLunar(canvas, rect, dateYRectCenter, holidayColor, mRowNum, position);
                } else {
                    drawLunar(canvas, rect, dateYRectCenter, lunarColor, mRowNum, position);
                }
            }
        }

    }


    /**
     * 绘制收支记录
     *
     * @param canvas
     * @param rect
     * @param baseline
     * @param drawDateTime
     */
    private void drawBillInfo(Canvas canvas, Rect rect, int baseline, DateTime drawDateTime) {
        // Expense line sits at baseline + monthHeight/25 - 20px, e.g. 600 gives baseline + 4; a
        // computed value of exactly 0 draws nothing.
        int expend_baseline = baseline + getMonthHeight() / 25 -20;
        if (expend_baseline == 0) {
            return;
        }
        if (billInfoList == null || billInfoList.size() == 0) {
            return;
        }
        BillCalendarBean expendInfo = null;
        // Linear scan matching the cell's yyyyMMdd string to getDateTime(); with duplicate entries
        // for one day, the first wins.
        for (BillCalendarBean billCalendarBean : billInfoList) {
            if (null != drawDateTime) {
               if(drawDateTime.toString("yyyyMMdd").equals(billCalendarBean.getDateTime())){
                    expendInfo = billCalendarBean;
                   break;
                }

            }
        }
        if (expendInfo == null) {
            return;
        }
        // A figure is shown only when non-empty and parsing to non-zero, and the raw string is
        // drawn as stored, not reformatted.
        if (!TextUtils.isEmpty(expendInfo.getExpend()) && StringUtils.parseDouble(expendInfo.getExpend()) != 0) {
            mLunarPaint.setColor(Color.parseColor("#FF232323"));
            // Color and 8sp size are set on each call and remain on mLunarPaint afterwards.
            mLunarPaint.setTextSize(DpPxConvertUtil.sp2px(getContext(), 8));
            canvas.drawText(expendInfo.getExpend(), rect.centerX(), expend_baseline, mLunarPaint);
        }
        if (!TextUtils.isEmpty(expendInfo.getIncome()) && StringUtils.parseDouble(expendInfo.getIncome()) != 0) {
            mLunarPaint.setColor(Color.parseColor("#FF46D378"));
            mLunarPaint.setTextSize(DpPxConvertUtil.sp2px(getContext(), 8));
            // Income goes one monthHeight/25 step below the expense line, e.g. 24px when the
            // height is 600.
            canvas.drawText(expendInfo.getIncome(), rect.centerX(), expend_baseline + getMonthHeight() / 25, mLunarPaint);
        }

    }

    /**
     * 绘制农历
     *
     * @param canvas
     * @param rect
     * @param dateYRectCenter
     * @param lunarColor
     * @param mRowNum
     * @param position
     */
    private void drawLunar(Canvas canvas, Rect rect, int dateYRectCenter, int lunarColor, int mRowNum, final int position) {
        // Uses the same row*7+position index as dateTimes to pick the lunar text for this cell.
        int lunar_baseline = dateYRectCenter + getMonthHeight() / 25;
        if (lunar_baseline == 0) {
            return;
        }
        mLunarPaint.setColor(lunarColor);
        canvas.drawText(lunarList.get(mRowNum * 7 + position).getLunarDayShow(), rect.centerX(), lunar_baseline, mLunarPaint);

    }

    /**
     * Reads the holiday without a presence check; the shown caller tests containsKey on the same
     * ISO date key before calling.
     */
    private void drawHoliday(Canvas canvas, Rect rect, int dateYRectCenter, int holidayCOlor, DateTime drawDateTime) {
        int holiday_baseline = dateYRectCenter + getMonthHeight() / 25;
        if (holiday_baseline == 0) {
            return;
        }
        final HolidayBean holidayBean = mHolidayList.get(drawDateTime.toLocalDate().toString());
        mLunarPaint.setColor(holidayCOlor);
        canvas.drawText(holidayBean.getFestivalName(), rect.centerX(), holiday_baseline, mLunarPaint);

    }

    /**
     * 绘制休息日
     *
     * @param canvas
     * @param rect
     * @param mRowNum
     * @param sholarColor
     * @param drawDateTime
     * @param cY
     */
    private void drawRestDay(Canvas canvas, Rect rect, int mRowNum, int sholarColor, DateTime drawDateTime, int cY) {
        // Rest-day type "0" draws "休" and type "1" draws "班", both a third of the cell width right
        // of center and raised by monthHeight/15 less 40% of the glyph height.
        if (isShowHoliday) {
            final String dataStr = drawDateTime.toLocalDate().toString();
            if (restdayList != null && restdayList.containsKey(dataStr)) {
                final RestdayBean restdayBean = restdayList.get(dataStr);
                if ("0".equals(restdayBean.getType())) {
                    mRestdayPaint.setColor(restColor);
                    Rect oreded = new Rect();
                    mRestdayPaint.getTextBounds("休", 0, 1, oreded);

                    canvas.drawText("休", rect.centerX() + rect.width() / 3, cY - getMonthHeight() / 15
                            + (oreded.height() / 2.5f), mRestdayPaint);

                } else if ("1".equals(restdayBean.getType())) {
                    mSorlarPaint.setColor(sholarColor);
                    mRestdayPaint.setColor(Color.parseColor("#FA726D"));
                    Rect oreded = new Rect();
                    mRestdayPaint.getTextBounds("班", 0, 1, oreded);

                    canvas.drawText("班", rect.centerX() + rect.width() / 3, cY - getMonthHeight() / 15  + (oreded.height() /2.5f), mRestdayPaint);
                }
            }
        }
    }

    /**
     * Picks a color by season: months 3–5 use index 0, 6–8 index 1, 9–11 index 2, and 12, 1 and 2
     * index 3.
     */
    private String getSelectTextColor(DateTime date) {
        final int month = date.getMonthOfYear();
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
     * Same month bands as getSelectTextColor, returning a new two-color gradient pair on each
     * call.
     */
    private String[] getSelectCircleColor(DateTime date) {
        String[] colors = new String[2];
        final int month = date.getMonthOfYear();
        if (month >= 3 && month <= 5) {
            colors[0] = "#FFC3A0";
            colors[1] = "#FB99A2";
        } else if (month >= 6 && month <= 8) {
            colors[0] = "#749BFF";
            colors[1] = "#9B89E6";
        } else if (month >= 9 && month <= 11) {
            colors[0] = "#FFAE5B";
            colors[1] = "#FF9C51";
        } else {
            colors[0] = "#6AB6D3";
            colors[1] = "#ADD3DA";
        }
        return colors;
    }

    /**
     * 处理点击事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the gesture detector, whose onDown makes this return
        // true for the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    public int getRowNum() {
        return mRowNum;
    }

    /**
     * indexOf relies on DateTime.equals, which compares the instant and chronology, not just the
     * day; a date not in the grid gives -1, and -1 / 7 is 0 in integer division, so row 0.
     */
    public int getSelectRowIndex() {
        if (mSelectDateTime == null) {
            return 0;
        }
        return dateTimes.indexOf(mSelectDateTime) / 7;
    }

    /**
     * Keeps the given list itself and calls invalidate so the next onDraw shows the new figures.
     */
    public void refreshBillInfo(List<BillCalendarBean> billInfoList) {
        this.billInfoList = billInfoList;
        this.invalidate();
    }
}
