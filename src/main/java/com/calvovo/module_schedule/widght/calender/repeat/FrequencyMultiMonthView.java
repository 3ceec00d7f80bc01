/*
 * Draws one month of a calendar grid and turns taps on its cells into month-relative click
 * callbacks. The constructor asks Utils for the month's dates and lunar data, both laid out as
 * rows of seven, and fixes the row count from that list. Each onDraw rebuilds the cell rectangles
 * in mRectList, then drawDailyStyleSheet paints the day text, lunar text and selection background
 * for each cell whose date is in the initial month. The gesture listener later matches a tap
 * against those same rectangles by index, so taps only resolve after a first draw, and index i in
 * mRectList is the same date as index i in dateTimes.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.List;

import org.joda.time.DateTime;

public class FrequencyMultiMonthView extends CalendarView implements SkinCompatSupportable {
    private int mRowNum;
    private List<Lunar> lunarList;
    private OnClickMonthViewListener mOnClickMonthViewListener;
    /**
     * 最后一天是否可点击
     */
    private boolean lastDayCanClick = false;

    public FrequencyMultiMonthView(Context context, DateTime initialDateTime, OnClickMonthViewListener onClickMonthViewListener) {
        super(context);
        mInitialDateTime = initialDateTime;
        Utils.NCalendar mNCalendar = Utils.getMonthCalendarByType(initialDateTime,Attrs.firstDayOfWeek);
        this.mOnClickMonthViewListener = onClickMonthViewListener;
        this.lunarList = mNCalendar.lunarList;
        this.dateTimes = mNCalendar.dateTimeList;
        // The date list is read as whole weeks, so dividing by 7 gives the row count; a month
        // spanning 6 weeks yields 42 dates and 6 rows.
        mRowNum = dateTimes.size() / 7;
        setBackgroundColor(PlanAttrs.mutimonthBackgroundColor);
        // The helper gets this view and two color resources and is applied once here; applySkin
        // below forwards to it again.
        frequencyMultiMonthCalenderHelper=new FrequencyMultiMonthCalenderHelper(this,R.color.qc_btn_bg_end_color,R.color.qc_btn_bg_start_color);
        frequencyMultiMonthCalenderHelper.applySkin();
    }
    private int bgEndColor ;
    private int bgStartColor ;
    private FrequencyMultiMonthCalenderHelper frequencyMultiMonthCalenderHelper;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: itemWidth must be set before getDrawHeight, which multiplies it by the
        // row count, so cells come out roughly square. Example: a width of 710px with 1dp = 2px
        // gives itemWidth (710 - 20) / 7 = 98, and 6 rows give mHeight 588.
        mWidth = getWidth();
        itemWidth = (int) (mWidth - Utils.dp2px(getContext(),10))/ 7;
        mHeight = getDrawHeight();

        // The list is rebuilt on every draw so it matches the current size; stale rectangles would
        // send taps to the wrong dates.
        mRectList.clear();
        int itemHgap = (int) Utils.dp2px(getContext(),1);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // The dp total reserves one 1dp gap between each pair of rows. With mHeight 588, 6 rows
        // and 1dp = 2px: (588 - 10) / 6 = 96px per cell.
        int itemHeight = (int) (mHeight - Utils.dp2px(getContext(),mRowNum -1))/ mRowNum;
        for (int j = 0; j < mRowNum; j++) {
            for (int i = 0; i < 7; i++) {
                Rect mRect = new Rect();
                // Each column is shifted by one more 1dp gap; with itemWidth 98 and 2px gaps,
                // column 6 spans 600 to 698, inside the 710px width.
                int marginh = i * itemHgap;
                mRect.left = i * itemWidth+marginh;
                mRect.top = j * itemHeight+j * itemHgap;
                mRect.right = mRect.left + itemWidth;
                mRect.bottom = mRect.top + itemHeight;
                mRectList.add(mRect);
                // Cells are filled row by row, so row j, column i maps to index i + j * 7, the
                // same index used for lunarList and for tap lookup.
                DateTime dateTime = dateTimes.get(i + j * 7);
                Paint.FontMetricsInt fmi = mSorlarPaint.getFontMetricsInt();
                int baseLine;
                int seatHgap;
                // Both branches centre the text vertically the same way, using the font's top and
                // bottom around the cell's midpoint; only the extra downward shift differs.
                // Five-row months shift by monthHeight / 70, others by half the gap between a
                // fifth and a sixth of mHeight, e.g. (117 - 98) / 2 = 9px for mHeight 588.
                if(mRowNum == 5){
                    baseLine = (mRect.bottom + mRect.top - fmi.bottom - fmi.top) / 2;
                    seatHgap=getMonthHeight()/70;
                }else{
                    baseLine = (mRect.bottom + mRect.top - fmi.bottom - fmi.top) / 2;
                    seatHgap =(mHeight /5-mHeight /6)/2;
                }
                int textY = baseLine + seatHgap;
                drawDailyStyleSheet(canvas, mRect, dateTime, textY, j, i);
            }
        }
    }

    /**
     * Paints a rounded rectangle inset 6dp from each side of the cell, with 8dp corners, in the
     * given color; drawDailyStyleSheet uses it as the background for dates in selectList.
     */
    private void drawSelected(Canvas canvas, Rect rect, int h, int j, int i, DateTime dateTime, int color) {
        mSorlarPaint .setColor(color);
        //绘制圆角矩形背景
        int hhh=(int)Utils.dp2px(getContext(),6);
        RectF rectF =new RectF(rect.left+hhh,rect.top+hhh,rect.right-hhh, rect.bottom-hhh);
        canvas.drawRoundRect(rectF,
                Utils.dp2px(getContext(),8), Utils.dp2px(getContext(),8), mSorlarPaint);
    }
    public int getMonthHeight() {
        return Attrs.monthCalendarHeight;
    }
    /**
     * The height is derived from itemWidth, so it only matches the current width after onDraw has
     * set itemWidth.
     */
    public int getDrawHeight() {
        return itemWidth*mRowNum;
    }
    /**
     * 绘制选中圆形背景
     */
    private void drawSelected(Canvas canvas, Rect rect, int textY, int h, int j, int i) {
        // Paints a marker for a date in pointList so that marked neighbours in the same row merge
        // into one band: both neighbours marked gives a full-width bar, one marked neighbour gives
        // a circle plus a half bar towards it, none gives a lone circle. Column 0 has no left
        // neighbour and column 6 no right one, so bands never wrap between rows. A circle of
        // radius h in the select color is then drawn on top in every case.
        int seatgap;
        if (mRowNum == 5) {
            seatgap=rect.centerY();
        } else {
            seatgap=rect.centerY()+(mHeight /5-mHeight /6)/2;
        }
        int baseLine = seatgap;


    if (pointList != null) {

            mSorlarPaint .setColor(mMarkCircleColor);
            int currIndex = j * 7 + i;
            int dayOfWeek = currIndex % 7;
            if (0 <= dayOfWeek && dayOfWeek <= 6) {
                DateTime beforedateTime = null, afterdateTime = null;
                if (dayOfWeek != 0) {
                    beforedateTime = dateTimes.get(currIndex - 1);
                }
                DateTime dateTime = dateTimes.get(currIndex);
                if (dayOfWeek != 6) {
                    afterdateTime = dateTimes.get(currIndex + 1);
                }

                if (pointList.contains(dateTime.toLocalDate().toString())) {
                    if (beforedateTime != null && pointList.contains(beforedateTime.toLocalDate().toString())) {
                        if (afterdateTime != null && pointList.contains(afterdateTime.toLocalDate().toString())) {
                            canvas.drawRect(rect.left, baseLine - mSelectCircleRadius, rect.right, baseLine + mSelectCircleRadius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), baseLine, mSelectCircleRadius, mSorlarPaint);
                            canvas.drawRect(rect.left, baseLine - mSelectCircleRadius, rect.centerX(), baseLine + mSelectCircleRadius, mSorlarPaint);
                        }
                    } else {
                        if (afterdateTime != null && pointList.contains(afterdateTime.toLocalDate().toString())) {
                            canvas.drawCircle(rect.centerX(), baseLine, mSelectCircleRadius, mSorlarPaint);
                            canvas.drawRect(rect.centerX(), baseLine - mSelectCircleRadius, rect.right, baseLine + mSelectCircleRadius, mSorlarPaint);
                        } else {
                            canvas.drawCircle(rect.centerX(), baseLine, mSelectCircleRadius, mSorlarPaint);
                        }
                    }
                }
            }
        }
        mSorlarPaint .setColor(mSelectCircleColor);
        //指定控制圆点中心坐标,半径,实例化对象
        canvas.drawCircle(rect.centerX(), baseLine, h, mSorlarPaint);
    }

    /**
     * 绘制选中圆形背景
     */
    private void drawSelected(Canvas canvas, Rect rect) {
        // Draws a circle of mSelectCircleRadius at the cell centre, pushed down for grids of other
        // than five rows by the same offset onDraw uses for text.
        int baseLine;

        if (mRowNum == 5) {
            baseLine = rect.centerY();
        } else {
            baseLine = rect.centerY() + (mHeight / 5 - mHeight / 6) / 2;
        }

        mSorlarPaint .setColor(mSelectCircleColor);
        //指定控制圆点中心坐标,半径,实例化对象
        canvas.drawCircle(rect.centerX(), baseLine, mSelectCircleRadius, mSorlarPaint);
    }

    /**
     * 绘制今天
     */
    private void drawTodaySelected(Canvas canvas, Rect rect) {
        // With lunar text shown the circle is raised by monthHeight / 35 from the row-adjusted
        // centre; otherwise it stays on that centre.
        if (PlanAttrs.isShowLunar){
        int baseLine;
        if (mRowNum == 5) {
            baseLine = rect.centerY();
        } else {
            baseLine = rect.centerY() + (mHeight / 5 - mHeight / 6) / 2;
        }
            int seatHeight=baseLine-(getMonthHeight()/35);
            mCirclePaint.setColor(mTodayCircleColor);
            //指定控制圆点中心坐标,半径,实例化对象
            canvas.drawCircle(rect.centerX(), seatHeight, mSelectCircleRadius, mCirclePaint);
    }else {
        int baseLine;
        if (mRowNum == 5) {
            baseLine = rect.centerY();
        } else {
            baseLine = rect.centerY() + (mHeight / 5 - mHeight / 6) / 2;
        }
        mCirclePaint.setColor(mTodayCircleColor);
        //指定控制圆点中心坐标,半径,实例化对象
        canvas.drawCircle(rect.centerX(), baseLine, mSelectCircleRadius, mCirclePaint);
    }
    }

    /**
     * 绘制阳历
     */
    private void drawSolar(Canvas canvas, Rect rect, int textY, int color, String text) {
        // Day text is centred horizontally and raised by monthHeight / 25 above the baseline
        // computed in onDraw, leaving room for the lunar line beneath.
        mSorlarPaint.setColor(color);
        canvas.drawText(text, rect.centerX(), textY - getMonthHeight()/25, mSorlarPaint);
    }

    /***
     * 绘制节假日
     */
    private void drawHoliday(Canvas canvas, Rect rect, int textY, int color, DateTime dateTime) {
        // The holiday name goes monthHeight / 32 below the passed baseline. The holiday is looked
        // up by the date's yyyy-MM-dd string; the selected date and both holiday types all receive
        // the same passed color.
        textY = textY + getMonthHeight()/32;
        if (textY == 0) return;

        HolidayBean holidayBean = mHolidayList.get(dateTime.toLocalDate().toString());
        if (mSelectDateTime != null && dateTime.equals(mSelectDateTime)) {
            mLunarPaint.setColor(color);
        } else {
            if ("1".equals(holidayBean.getType())) {//法定节假日
                mLunarPaint.setColor(color);
            } else if ("2".equals(holidayBean.getType())) {//周六日 补班
                mLunarPaint.setColor(color);
            }
        }
        canvas.drawText(holidayBean.getFestivalName(), rect.centerX(), textY, mLunarPaint);
    }

    /**
     * 绘制农历
     */
    private void drawLunar(Canvas canvas, Rect rect, int textY, int color, int j, int i) {
        // Lunar text goes monthHeight / 80 below the baseline, under the day number that drawSolar
        // raised. lunarList is indexed like dateTimes, so j * 7 + i picks the same date's lunar
        // day.
        textY = textY + getMonthHeight()/80;
        if (textY == 0) return;
        mLunarPaint.setColor(color);
        Lunar lunar = lunarList.get(j * 7 + i);
        String lunarStr = lunar.getLunarDayShow();
        canvas.drawText(lunarStr, rect.centerX(), textY, mLunarPaint);
    }


    /**
     * 绘制放假天数
     */
    private void drawHolidays(Canvas canvas, Rect rect, DateTime dateTime, int textY) {
        // Rest and work tags are drawn a quarter cell width right of centre and monthHeight / 20
        // above the baseline, towards the upper right of the cell. A date found in holidayList
        // takes precedence over workdayList.
        if (isShowHoliday) {
            if (holidayList.contains(dateTime.toLocalDate().toString())) {
                mLunarPaint.setColor(mHolidayColor);
                canvas.drawText(TimeStrUtils.getString(R.string.schedule_rest),
                        rect.centerX()+rect.width()/4, textY - getMonthHeight()/20, mLunarPaint);
            } else if (workdayList.contains(dateTime.toLocalDate().toString())) {
                mLunarPaint.setColor(mWorkdayColor);
                canvas.drawText(TimeStrUtils.getString(R.string.schedule_work),
                        rect.centerX()+rect.width()/4, textY - getMonthHeight()/20, mLunarPaint);
            }
        }

    }

    /**
     * Chooses colors and text for one cell. Dates outside the initial month draw nothing but keep
     * their rectangle, so they still receive taps. Today shows the planPage_now string instead of
     * its number, past dates use the sub-text color, later dates the title color. A date found in
     * selectList first gets the rounded background (operation color for today and later,
     * qc_about_bg for past dates) and, except for past dates, white text. Lunar lines appear only
     * when LanguageUtils.isChina() is true; past dates show them whether selected or not.
     */
    public void drawDailyStyleSheet(Canvas canvas, Rect rect, DateTime dateTime, int textY, int j, int i) {
        if (Utils.isEqualsMonth(dateTime, mInitialDateTime)) {
            if (Utils.isDatetimeToday(dateTime)) {//当前月当天
                if(selectList!=null&&selectList.contains(dateTime.toLocalDate().toString())){
                    drawSelected(canvas,rect, (int) Utils.dp2px(getContext(), 12), j, i,dateTime,getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_theme_operation_color));
                    mSorlarPaint.setColor(getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_white));
                    drawSolar(canvas, rect, textY,getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_white), BaseApplication.getStr(R.string.planPage_now));
                    if (LanguageUtils.isChina()) {
                        drawLunar(canvas, rect, textY,getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_white), j, i);
                    }
                }else {
                    mSorlarPaint.setColor(getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_littleprogram_title_color));//now文字颜色
                    drawSolar(canvas, rect, textY,getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_littleprogram_title_color), BaseApplication.getStr(R.string.planPage_now));
                    if (LanguageUtils.isChina()) {
                        drawLunar(canvas, rect, textY,getResources().getColor(com.calvovo.lib_qcresource.R.color.tint_common_form_text_color), j, i);
                    }
                }
            } else if (Utils.isBeforeNow(dateTime)) {
                if(selectList!=null&&selectList.contains(dateTime.toLocalDate().toString())){
                    drawSelected(canvas,rect, (int) Utils.dp2px(getContext(), 12), j, i,dateTime,getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_about_bg));
                    mSorlarPaint.setColor(getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_sub_color));//现在之前的日期文字颜色
                    drawSolar(canvas, rect, textY, getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_sub_color), dateTime.getDayOfMonth() + "");
                }else {
                    drawSolar(canvas, rect, textY, getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_sub_color), dateTime.getDayOfMonth() + "");
                }
                if (LanguageUtils.isChina()) {
                    drawLunar(canvas, rect, textY, getResources().getColor(com.calvovo.lib_qcresource.R.color.tint_common_form_text_color), j, i);
                }
            } else {//当前月今天之后的
                if(selectList!=null&&selectList.contains(dateTime.toLocalDate().toString())){
                    drawSelected(canvas,rect, (int) Utils.dp2px(getContext(), 12), j, i,dateTime,getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_theme_operation_color));
                    drawSolar(canvas, rect, textY, getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_white), dateTime.getDayOfMonth() + "");
                    if (LanguageUtils.isChina()) {
                        drawLunar(canvas, rect, textY,getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_text_white), j, i);
                    }
                }else {
                    drawSolar(canvas, rect, textY, getResources().getColor(com.calvovo.lib_qcresource.R.color.qc_littleprogram_title_color), dateTime.getDayOfMonth() + "");
                    if (LanguageUtils.isChina()) {
                        drawLunar(canvas, rect, textY, getResources().getColor(com.calvovo.lib_qcresource.R.color.tint_common_form_text_color), j, i);
                    }
                }
            }

        }
    }

    public boolean isLastDayCanClick() {
        return lastDayCanClick;
    }

    public void setLastDayCanClick(boolean lastDayCanClick) {
        this.lastDayCanClick = lastDayCanClick;
    }

    /**
     * All touches go to the gesture detector, so taps are handled only through onSingleTapUp
     * below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Field initialisers run after super(context), so getContext() is already available here.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        // Returning true on the down event lets GestureDetector go on to report the tap.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Uses the rectangles from the last onDraw; before the first draw the list is empty
            // and a tap is consumed without a callback.
            for (int i = 0; i < mRectList.size(); i++) {
                if (mRectList.get(i).contains((int) e.getX(), (int) e.getY())) {
                    DateTime dateTime = dateTimes.get(i);
                    // Any date before the start of today is reported as a current-month click,
                    // even when it belongs to the previous month.
                    if(dateTime.isBefore(DateTime.now().withTimeAtStartOfDay())){//今天之前的日期按当前月处理
                        mOnClickMonthViewListener.onClickCurrentMonth(dateTime);
                        return true;
                    }
                    // Otherwise the date's month relative to the initial month picks the callback;
                    // the loop stops at the first matching cell, as the gapped rectangles do not
                    // overlap.
                    if (Utils.isLastMonth(dateTime, mInitialDateTime)) {//上一个月
                        mOnClickMonthViewListener.onClickLastMonth(dateTime);
                    } else if (Utils.isNextMonth(dateTime, mInitialDateTime)) {//下一个月
                        mOnClickMonthViewListener.onClickNextMonth(dateTime);
                    } else {
                        mOnClickMonthViewListener.onClickCurrentMonth(dateTime);
                    }
                    break;
                }
            }
            return true;
        }
    });

    public int getRowNum() {
        return mRowNum;
    }

    /**
     * Row of the selected date, 0 when none is set. A selected date not in this grid gives indexOf
     * -1, and -1 / 7 is 0 in Java, so it also reports row 0.
     */
    public int getSelectRowIndex() {
        if (mSelectDateTime == null) {
            return 0;
        }
        return dateTimes.indexOf(mSelectDateTime) / 7;
    }
    private int itemWidth;

    public void setBgEndColor(int bgEndColor) {
        this.bgEndColor = bgEndColor;
    }

    public void setBgStartColor(int bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    @Override
    public void applySkin() {
        // The null check covers a call made before the constructor has assigned the helper.
        if(frequencyMultiMonthCalenderHelper!=null){
            frequencyMultiMonthCalenderHelper.applySkin();
        }
    }
}
