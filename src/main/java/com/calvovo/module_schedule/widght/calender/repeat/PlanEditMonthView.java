/*
 * Draws one month as a grid of 7 columns by mRowNum rows and turns taps on that grid into
 * OnClickMonthViewListener calls. The constructor builds the month's date list, and onDraw lays
 * out one Rect per date in the same row-major order into mRectList. The gesture listener maps a
 * tap back to its date through that shared index. Only days of the month itself are painted: a day
 * number or "today" label, a filled tile with a time or a segmented bar when planLis has an entry,
 * an outline when the date is in pointList, and the same outline when selected. The setters store
 * new data and call invalidate, leaving all painting to onDraw.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.PlanBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.utils.DateUtils;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class PlanEditMonthView extends CalendarView {
    /**
     * Inset of the multi-plan bar on each side of a cell.
     */
    private float progressBarPadding = Utils.dp2px(getContext(), 12);
    /**
     * Gap between adjacent bar segments.
     */
    private float padding = Utils.dp2px(getContext(), 1);
    private int itemWidth;
    private int mRowNum;
    private List<Lunar> lunarList;
    private OnClickMonthViewListener mOnClickMonthViewListener;
    /**
     * Plans keyed by the ISO date string that LocalDate.toString produces.
     */
    protected HashMap<String, PlanBean> planLis;
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is needed for the detector to go on and report
            // onSingleTapUp.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Index i in mRectList and in dateTimes is the same cell, because onDraw adds rects in
            // date-list order; before the first draw the list is empty and taps do nothing.
            for (int i = 0; i < mRectList.size(); i++) {
                Rect rect = mRectList.get(i);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    DateTime dateTime = dateTimes.get(i);
                    // Leading and trailing days of neighbouring months go to their own callbacks
                    // so the pager can move to that month's page.
                    if (Utils.isLastMonth(dateTime, mInitialDateTime)) {
                        mOnClickMonthViewListener.onClickLastMonth(dateTime);
                    } else if (Utils.isNextMonth(dateTime, mInitialDateTime)) {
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
    protected Paint selectPaint;

    public PlanEditMonthView(Context context, DateTime initialDateTime, OnClickMonthViewListener onClickMonthViewListener) {
        super(context);
        mInitialDateTime = initialDateTime;

        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStrokeWidth(Utils.dp2px(context, 2));
        selectPaint.setStyle(Paint.Style.STROKE);
        bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.icon_wancheng_plandetail);

        // The grid starts on PlanAttrs.firstDayOfWeek and holds whole weeks, so 35 dates give 5
        // rows and 42 give 6.
        Utils.NCalendar monthCalendarByType = Utils.getMonthCalendarByType(initialDateTime, PlanAttrs.firstDayOfWeek);
        mOnClickMonthViewListener = onClickMonthViewListener;
        lunarList = monthCalendarByType.lunarList;
        dateTimes = monthCalendarByType.dateTimeList;
        mRowNum = dateTimes.size() / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        // 6dp is reserved for the six 1dp gaps between seven columns; at a density of 1, a 370px
        // width gives (370 - 6) / 7 = 52px per cell.
        itemWidth = (int) (mWidth - Utils.dp2px(getContext(), 6)) / 7;
        // Height follows width, so cells stay close to square once row gaps are removed.
        mHeight = getDrawHeight();
        // Rebuilt on each draw, so tap hit-testing uses the latest layout.
        mRectList.clear();
        int padding = (int) Utils.dp2px(getContext(), 1);
        // mRowNum - 1 dp of row gaps is removed before splitting; 52px cells in 6 rows give (312 -
        // 5) / 6 = 51px at density 1.
        int itemHeight = (int) (mHeight - Utils.dp2px(getContext(), mRowNum - 1)) / mRowNum;
        for (int row = 0; row < mRowNum; row++) {//行
            for (int col = 0; col < 7; col++) {//7列
                int left = col * itemWidth + col * padding;
                int top = row * itemHeight + row * padding;
                int right = left + itemWidth;
                int bottom = top + itemHeight;
                Rect rect = new Rect(left, top, right, bottom);
                mRectList.add(rect);//每个item的rect
                DateTime localDate = dateTimes.get(row * 7 + col);
                Paint.FontMetricsInt solar = mSorlarPaint.getFontMetricsInt();
                int baseLine;
                // The base term centres the font box on the cell; five-row months shift it down by
                // monthCalendarHeight / 70, six-row months by half the difference between a fifth
                // and a sixth of the height.
                if (mRowNum == 5) {
                    baseLine = (rect.bottom + rect.top - solar.bottom - solar.top) / 2 + getMonthHeight() / 70;
                } else {
                    baseLine = (rect.bottom + rect.top - solar.bottom - solar.top) / 2 + (mHeight / 5 - mHeight / 6) / 2;
                }
                //本月
                if (Utils.isEqualsMonth(localDate, mInitialDateTime)) {
                    //绘制背景和日期
                    if (mSelectDateTime != null && localDate.equals(mSelectDateTime)) {
                        // Cells of neighbouring months still got a Rect above, so they stay
                        // tappable while left blank.
                        drawSignOrThatDayHashHowMayPlans(canvas, rect, baseLine, row, col, localDate, true);
                    } else {
                        drawSignOrThatDayHashHowMayPlans(canvas, rect, baseLine, row, col, localDate, false);
                    }
                    // Drawn after the day content so the point outline sits on top of any plan
                    // tile.
                    drawMark(canvas, rect, localDate);
                }
            }
        }
    }

    public void drawMark(Canvas canvas, Rect rect, DateTime dateTime) {
        if (pointList == null) {
            return;
        }
        // LocalDate.toString gives "yyyy-MM-dd", the form the calendar stores in pointList;
        // selectPaint is a 2dp stroke, so only a border inset 1dp with 3dp corners is drawn.
        if (pointList.contains(dateTime.toLocalDate().toString())) {
            selectPaint.setColor(PlanAttrs.selectBackGroundColor);
            int padding = (int) Utils.dp2px(getContext(), 1);
            RectF rectF = new RectF(rect.left + padding, rect.top + padding, rect.right - padding, rect.bottom - padding);
            canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), selectPaint);
        }
    }

    public int getMonthHeight() {
        return PlanAttrs.monthCalendarHeight;
    }

    private void drawSelected(Canvas canvas, Rect rect, int selectMarkColor) {
        // Same inset and corners as drawMark; the caller draws it last so the outline stays
        // visible over a plan tile.
        selectPaint.setColor(selectMarkColor);
        int padding = (int) Utils.dp2px(getContext(), 1);
        RectF rectF = new RectF(rect.left + padding, rect.top + padding, rect.right - padding, rect.bottom - padding);
        canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), selectPaint);
    }

    private Bitmap bitmap;

    private void drawSolar(Canvas canvas, Rect rect, int baseLine, int textColor, String solar) {
        mSorlarPaint.setColor(textColor);
        // The day number is raised by monthHeight / 25, leaving room for the time or bar drawn
        // below it.
        canvas.drawText(solar, rect.centerX(), baseLine - getMonthHeight() / 25, mSorlarPaint);
    }


    private void drawSignOrThatDayHashHowMayPlans(Canvas canvas, Rect rect, int baselineVertical, int row, int col, DateTime dateTime, boolean isSelected) {
        if (planLis != null) {
            // Recomputes the same date as dateTime from row and col to build the lookup key.
            DateTime localDate = dateTimes.get(row * 7 + col);
            if (planLis.containsKey(localDate.toLocalDate().toString())) {
                drawSign(canvas, rect, baselineVertical, row, col, planLis.get(localDate.toLocalDate().toString()), dateTime, true);
            } else {
                // Days without a plan use the unselected text colour; selection is shown only by
                // the outline drawn afterwards.
                drawSolorByTimeAndSelected(canvas, rect, baselineVertical, dateTime, false);
            }
        } else {
            drawSolorByTimeAndSelected(canvas, rect, baselineVertical, dateTime, false);
        }
        if (isSelected) {
            drawSelected(canvas, rect, PlanAttrs.selectBackGroundColor);
        }
    }

    //有计划的日期：一条计划显示时间，多条计划显示分段进度条
    private void drawSign(Canvas canvas, Rect rect, int baselineVertical, int row, int col, PlanBean planBean, DateTime dateTime, boolean isSelected) {
        // Time and bar sit monthHeight / 80 below the shared baseline; a shifted baseline of 0 or
        // a missing bean skips the whole cell, day number included.
        int baseLine = baselineVertical + getMonthHeight() / 80;
        if (baseLine == 0 || planBean == null) {
            return;
        }
        mLunarPaint.setColor(PlanAttrs.pointBackGroundColor);
        // The tile is filled through mLunarPaint, whose colour is then reassigned for the time and
        // the bar.
        canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), mLunarPaint);
        // One plan shows its time as HH:mm from the bean's millisecond value; a total size of 0 or
        // less paints only the tile, without a day number.
        if (planBean.getTotalSize() == 1) {
            mLunarPaint.setColor(PlanAttrs.selectTimeTextColor);
            canvas.drawText(DateUtils.formatDate(new Date(planBean.getTime()), "HH:mm"), rect.centerX(), baseLine, mLunarPaint);
            drawSolorByTimeAndSelected(canvas, rect, baselineVertical, dateTime, true);
        } else if (planBean.getTotalSize() > 1) {
            // At density 1 with 52px cells, a 12px inset and 1px gaps: width 52 - 24 = 28, and
            // three plans give segments of (28 - 2) / 3 ≈ 8.67 each.
            float progressWidth = itemWidth - progressBarPadding * 2;
            float progressHeight = Utils.dp2px(getContext(), 3);
            float count = planBean.getTotalSize();
            Paint.FontMetrics fontMetrics = mLunarPaint.getFontMetrics();
            // The integer cast and division take half the text height to place the bar above the
            // baseline.
            float textTop = baseLine - (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2) / 2;
            float radius = progressHeight / 2;
            int progressTop = (int) (textTop + radius);
            // Segments and end caps share this one grey, so the bar shows how many plans there
            // are, not their progress.
            mLunarPaint.setColor(Color.parseColor("#FFDFDFDF"));
            float startX = rect.left + progressBarPadding + radius;
            float progressTopF = progressTop;
            float centerY = progressTopF + radius;
            canvas.drawCircle(startX, centerY, radius, mLunarPaint);
            float lastIndex = count - 1;
            float segmentWidth = (progressWidth - padding * lastIndex) / count;
            float progressLeft = rect.left + progressBarPadding;
            for (int i = 0; i < count; i++) {
                float index = i;
                // Only the first segment starts a radius in and only the last ends a radius short;
                // for the three-plan case they span 1.5 to 8.67, 9.67 to 18.33 and 19.33 to 26.5
                // from the bar's left, meeting the centres of the round caps.
                float segmentLeft = i == 0
                        ? index * segmentWidth + padding * index + progressLeft + radius
                        : index * segmentWidth + padding * index + progressLeft;
                float segmentRight;
                if (index == lastIndex) {
                    segmentRight = (i + 1) * segmentWidth + progressLeft + index * padding - radius;
                } else {
                    segmentRight = (i + 1) * segmentWidth + progressLeft + index * padding;
                }
                canvas.drawRect(new Rect((int) segmentLeft, progressTop, (int) segmentRight, (int) (progressTopF + progressHeight)), mLunarPaint);
            }
            // rect.right - progressBarPadding is the bar's right end, so this cap is centred where
            // the last segment stops.
            canvas.drawCircle((int) (rect.right - progressBarPadding) - radius, centerY, radius, mLunarPaint);
            drawSolorByTimeAndSelected(canvas, rect, baselineVertical, dateTime, true);
        }
    }

    private void drawSolorByTimeAndSelected(Canvas canvas, Rect rect, int baseLine, DateTime dateTime, boolean isSelected) {
        int textColor = isSelected ? PlanAttrs.selectedTextColor : PlanAttrs.unselectTextColor;
        // Today's cell shows the localized planPage_now string instead of its number.
        if (Utils.isToday(dateTime)) {
            drawSolar(canvas, rect, baseLine, textColor, BaseApplication.getStr(R.string.planPage_now));
        } else {
            drawSolar(canvas, rect, baseLine, textColor, "" + dateTime.getDayOfMonth());
        }
    }

    public int getDrawHeight() {
        // Uses itemWidth from the last onDraw, so it is 0 before the first draw.
        return itemWidth * mRowNum;
    }


    private void drawLunarOrHoliday(Canvas canvas, Rect rect, int baseLine, int lunarColor, int holidayColor, int row, int col) {
        // A holiday entry for the date takes precedence over the lunar text.
        if (mHolidayList != null) {
            DateTime localDate = dateTimes.get(row * 7 + col);
            if (mHolidayList.containsKey(localDate.toLocalDate().toString())) {
                drawHoliday(canvas, rect, baseLine, holidayColor, localDate);
            } else {
                drawLunar(canvas, rect, baseLine, lunarColor, row, col);
            }
        } else {
            drawLunar(canvas, rect, baseLine, lunarColor, row, col);
        }

    }

    private void drawLunar(Canvas canvas, Rect rect, int baseLine, int textColor, int row, int col) {
        baseLine = baseLine + getMonthHeight() / 80;
        if (baseLine == 0) {
            return;
        }
        mLunarPaint.setColor(textColor);
        // lunarList shares the date list's order, so row * 7 + col picks the matching lunar day.
        canvas.drawText(lunarList.get(row * 7 + col).getLunarDayShow(), rect.centerX(), baseLine, mLunarPaint);
    }

    private void drawHoliday(Canvas canvas, Rect rect, int baseLine, int textColor, DateTime localDate) {
        baseLine = baseLine + getMonthHeight() / 80;
        if (baseLine == 0) {
            return;
        }
        HolidayBean holidayBean = mHolidayList.get(localDate.toLocalDate().toString());
        // Selected holiday text is white; otherwise types "1" and "2" both use holidayColor, and
        // any other type keeps the colour mLunarPaint last had.
        if (mSelectDateTime != null && localDate.equals(mSelectDateTime)) {
            mLunarPaint.setColor(Color.parseColor("#ffffff"));
        } else {
            if ("1".equals(holidayBean.getType())) {
                mLunarPaint.setColor(textColor);
            } else if ("2".equals(holidayBean.getType())) {
                mLunarPaint.setColor(textColor);
            }
        }
        canvas.drawText(holidayBean.getFestivalName(), rect.centerX(), baseLine, mLunarPaint);
    }


    @Override
    public void setPlanList(HashMap<String, PlanBean> planLis) {
        this.planLis = planLis;
        // invalidate schedules onDraw, which reads planLis on its next pass.
        invalidate();
    }

    /**
     * 计划和日程一起绘制
     *
     * @param planLis
     * @param pointList
     */
    @Override
    public void setPlanListAndPointList(HashMap<String, PlanBean> planLis, List<String> pointList) {
        this.planLis = planLis;
        this.pointList = pointList;
        invalidate();
    }

    /**
     * 日历选择
     *
     * @param dateTime
     * @param planLis
     */
    @Override
    public void setDateTimeAndPlanList(DateTime dateTime, HashMap<String, PlanBean> planLis) {
        // This form leaves pointList as it was.
        this.mSelectDateTime = dateTime;
        this.planLis = planLis;

        invalidate();
    }

    /**
     * 日历选择
     *
     * @param dateTime
     * @param planLis
     */
    @Override
    public void setDateTimeAndPlanList(DateTime dateTime, HashMap<String, PlanBean> planLis, List<String> pointList) {
        this.mSelectDateTime = dateTime;
        this.planLis = planLis;
        this.pointList = pointList;

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, whose onDown returns true, so the view takes each
        // touch sequence.
        return mGestureDetector.onTouchEvent(event);
    }

    public int getRowNum() {
        return mRowNum;
    }

    public int getSelectRowIndex() {
        if (mSelectDateTime == null) {
            return 0;
        }
        // indexOf needs an exact DateTime match; a selection outside this grid gives -1, and -1 /
        // 7 is 0 in Java, so row 0 is returned.
        return dateTimes.indexOf(mSelectDateTime) / 7;
    }
}
