/*
 * Draws one month of a plan calendar as a grid of day cells and turns taps on those cells into
 * month callbacks. The constructor builds the cell dates from the initial date and the first
 * weekday. onDraw lays out the cells and records their rectangles in mRectList. For each day of
 * the shown month it draws a plain day label, or a plan mark chosen by drawSign when planLis holds
 * that date. The tap handler reads the same rectangles, so a tap resolves only after a draw.
 * Setters replace the plan map or selection and call invalidate, and isDialogCalender switches
 * marks to a corner-icon style.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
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

/**
 * MonthView
 */
@SuppressLint("ViewConstructor")
public class PlanDetailMonthView extends CalendarView implements SkinCompatSupportable {


    /**
     * Plan data per day, keyed by the Joda LocalDate string (yyyy-MM-dd) of a cell. When it is
     * null, no cell gets a plan mark. The setters below replace it as a whole.
     */
    protected HashMap<String, PlanBean> planLis;
    /**
     * 选中的框
     */
    protected Paint selectPaint;
    /**
     * Fill paint for the check background drawn over a cell with plans; its color is set again
     * before every use.
     */
    protected Paint signPaint;
    /**
     * Lunar entries parallel to dateTimes, so the cell at row j and column i reads index j * 7 +
     * i.
     */
    private List<Lunar> lunarList;

    /**
     * Icons decoded once in the constructor and scaled into newRect at draw time. bitmapFail is
     * drawn when a plan's status is 2, and bitmap otherwise.
     */
    private Bitmap bitmap;
    private Bitmap bitmapFail;

    Bitmap dialogBit;

    private PlanDetailMonthCalenderHelper planDetailMonthCalenderHelper;

    private int bgEndColor;
    private int bgStartColor;
    /**
     * When true, marks use dialog styling: a small icon in the cell's top-right corner, and white
     * progress and label colors instead of the PlanAttrs colors.
     */
    private boolean isDialogCalender = false;

    public PlanDetailMonthView(Context context, DateTime initialDateTime,
                               OnClickMonthViewListener onClickMonthViewListener) {
        // super(context) runs before the field initializers below, which is why progressBarPadding
        // and the gesture detector can call getContext() in their initializers.
        super(context);
        mInitialDateTime = initialDateTime;
        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStrokeWidth(Utils.dp2px(context, 2));
        selectPaint.setStyle(Paint.Style.STROKE);
        signPaint = new Paint();
        signPaint.setAntiAlias(true);
        signPaint.setStyle(Paint.Style.FILL);
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.repeat_icon_punch_blue);
        bitmapFail = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.repeat_icon_punch_blue_fail);
        // Builds the whole grid as one date list, including leading and trailing days of the
        // neighbouring months, read row by row seven at a time.
        Utils.NCalendar nCalendar = Utils.getMonthCalendarByType(initialDateTime, PlanAttrs.firstDayOfWeek);
        mOnClickMonthViewListener = onClickMonthViewListener;
        lunarList = nCalendar.lunarList;
        dateTimes = nCalendar.dateTimeList;
        // Row count follows from the grid length; for example, a 35-day list gives 5 rows and a
        // 42-day list gives 6.
        mRowNum = dateTimes.size() / 7;

        // Skin handling is delegated to the helper; it is applied once here and again whenever
        // applySkin is called.
        planDetailMonthCalenderHelper = new PlanDetailMonthCalenderHelper(this, R.color.qc_repeate_check_bg, R.color.qc_repeate_check_bg, R.drawable.repeat_icon_punch_blue);
        planDetailMonthCalenderHelper.applySkin();

    }

    /**
     * Scratch rectangles reused across cells so that drawing does not allocate one per mark. Every
     * user calls set before drawing, so no value carries over between cells.
     */
    Rect newRect = new Rect();

    RectF rectF = new RectF();


    /**
     * Cell width, known only after the first onDraw; getDrawHeight multiplies it, so it returns 0
     * before then.
     */
    private int itemWidth;
    /**
     * Horizontal inset of the progress bar on each side of a cell; padding is the gap between bar
     * segments.
     */
    private float progressBarPadding = Utils.dp2px(getContext(), 12);
    private float padding = Utils.dp2px(getContext(), 1);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        // Six dp are held back for the six 1dp gaps between seven columns. Example at 3px per dp:
        // a width of 1086 gives (1086 - 18) / 7 = 152.
        itemWidth = (int) (mWidth - Utils.dp2px(getContext(), 6)) / 7;
        // Height is itemWidth times the row count, so cells come out close to square.
        mHeight = getDrawHeight();
        // Rectangles are rebuilt on every draw in the same order as dateTimes, so the tap handler
        // can map a rectangle index straight to a date.
        mRectList.clear();
        int textY = 0;
        int w = (int) Utils.dp2px(getContext(), 1);
        // Subtracts one dp per gap between rows before splitting the height. Example at 3px per dp
        // with 6 rows and itemWidth 152: mHeight is 912, and (912 - 15) / 6 = 149.
        int itemHeight = (int) (mHeight - Utils.dp2px(getContext(), mRowNum - 1)) / mRowNum;

        for (int j = 0; j < mRowNum; j++) {
            for (int i = 0; i < 7; i++) {
                Rect rect = new Rect();
                // Each column and row is shifted by one w (1dp) per preceding cell, leaving the
                // gaps reserved above.
                rect.left = i * itemWidth + i * w;
                rect.top = j * itemHeight + j * w;
                rect.right = i * itemWidth + itemWidth + i * w;
                rect.bottom = j * itemHeight + itemHeight + j * w;
                // Added even for days outside the shown month, which keeps the list index equal to
                // the dateTimes index.
                mRectList.add(rect);

                DateTime dateTime = dateTimes.get(j * 7 + i);
                Paint.FontMetricsInt fontMetricsInt = mSorlarPaint.getFontMetricsInt();
                if (mRowNum == 5) {
                    // Centers the baseline vertically: subtracting the font metrics' top and
                    // bottom from the cell's top plus bottom, then halving, puts the glyph box
                    // midway. The extra term then shifts it down. With 5 rows that is a seventieth
                    // of the month height; otherwise it is half the difference between a fifth and
                    // a sixth of the draw height.
                    textY = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2 + getMonthHeight() / 70;
                } else {
                    textY = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2 + (mHeight / 5 - mHeight / 6) / 2;
                }
                // Only days of the initial month are drawn; leading and trailing days stay blank
                // but remain tappable.
                if (Utils.isEqualsMonth(dateTime, mInitialDateTime)) {
                    // Compared through toString, so the selected date must match this cell's full
                    // date-time text, not just the day.
                    if (mSelectDateTime != null && dateTime.toString().equals(mSelectDateTime.toString())) {
                        drawSignOrThatDayHashHowMayPlans(canvas, rect, textY, j, i, dateTime, true);

                        // The outline is drawn after the day content, so it sits on top of any
                        // plan background.
                        drawSelected(canvas, rect, PlanAttrs.selectBackGroundColor);

                    } else {
                        drawSignOrThatDayHashHowMayPlans(canvas, rect, textY, j, i, dateTime, false);
                    }
                }

            }
        }
    }

    /**
     * Configured month height; the label and mark offsets in this class are fractions of it (1/70,
     * 1/80 and 1/25).
     */
    public int getMonthHeight() {
        return PlanAttrs.monthCalendarHeight;
    }

    /**
     * Draws a stroke-only rounded outline, inset by 1dp so that the 2dp stroke stays inside the
     * cell.
     */
    private void drawSelected(Canvas canvas, Rect rect, int color) {
        selectPaint.setColor(color);
        int padding = (int) Utils.dp2px(getContext(), 1);
        RectF rectF = new RectF(rect.left + padding, rect.top + padding, rect.right - padding, rect.bottom - padding);
        canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), selectPaint);
    }


    /**
     * The label is drawn at the cell's center x, raised by a twenty-fifth of the month height
     * above textY.
     */
    private void drawSolar(Canvas canvas, Rect rect, int textY, int color, String solar) {
        mSorlarPaint.setColor(color);
        canvas.drawText(solar, rect.centerX(), textY - getMonthHeight() / 25, mSorlarPaint);
    }

    /**
     * Chooses a plan mark only when planLis is set and holds this cell's date key; in every other
     * case it draws the plain day label.
     */
    private void drawSignOrThatDayHashHowMayPlans(Canvas canvas, Rect rect, int textY, int j, int i, DateTime currentDateTime, boolean isSelected) {
        if (planLis != null) {
            DateTime dateTime = dateTimes.get(j * 7 + i);
            if (planLis.containsKey(dateTime.toLocalDate().toString())) {
                drawSign(canvas, rect, textY, j, i, planLis.get(dateTime.toLocalDate().toString()), currentDateTime, isSelected);
            } else {
                drawSolorByTimeAndSelected(canvas, rect, textY, currentDateTime, isSelected);
            }
        } else {
            drawSolorByTimeAndSelected(canvas, rect, textY, currentDateTime, isSelected);
        }
    }

    /**
     * Dialog style for status 2: fills the cell with the check color and puts a 10dp icon in its
     * top-right corner, inset 2dp from the right and top edges.
     */
    private void drawDialogFinished(Canvas canvas, RectF rect, Rect rectSchema, PlanBean planSchema) {
        signPaint.setColor(getContext().getResources().getColor(R.color.qc_repeate_check_bg));
        canvas.drawRoundRect(rect, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), signPaint);
        newRect.set(rectSchema.right - DpPxConvertUtil.dip2px(getContext(), 12), rectSchema.top + DpPxConvertUtil.dip2px(getContext(), 2), rectSchema.right - DpPxConvertUtil.dip2px(getContext(), 2), rectSchema.top + DpPxConvertUtil.dip2px(getContext(), 12));
        if (planSchema.getStatus() == 2) {
            canvas.drawBitmap(bitmapFail, null, newRect, mLunarPaint);
        } else {
            canvas.drawBitmap(bitmap, null, newRect, mLunarPaint);
        }
    }

    /**
     * List style for status 2: fills the cell and draws the icon over its central half, inset a
     * quarter of the width and height on each side. Example: a 152px-wide cell gets an icon from
     * left+38 to right-38, which is 76px wide.
     */
    private void drawFinished(Canvas canvas, RectF rect, Rect rectSchema, PlanBean planSchema) {
        signPaint.setColor(getContext().getResources().getColor(R.color.qc_repeate_check_bg));
        canvas.drawRoundRect(rect, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), signPaint);

        newRect.set(rectSchema.left + (rectSchema.right - rectSchema.left) / 4,
                rectSchema.top + (rectSchema.bottom - rectSchema.top) / 4,
                rectSchema.right - (rectSchema.right - rectSchema.left) / 4,
                rectSchema.bottom - (rectSchema.bottom - rectSchema.top) / 4);
        if (planSchema.getStatus() == 2) {
            canvas.drawBitmap(bitmapFail, null, newRect, mLunarPaint);
        } else {
            canvas.drawBitmap(bitmap, null, newRect, mLunarPaint);
        }
    }

    /**
     * 标签
     *
     * @param canvas
     * @param rect
     * @param textY
     * @param j
     * @param i
     */
    private void drawSign(Canvas canvas, Rect rect, int textY, int j, int i, PlanBean planBean, DateTime currentDateTime, boolean isSelected) {
        // Mark baseline, an eightieth of the month height below textY. A value of zero, like a
        // missing plan, makes this method draw nothing.
        int signY = textY + getMonthHeight() / 80;
        if (signY == 0 || planBean == null) {
            return;
        }
        // Background for any planned day, drawn first in the point color; later fills paint over
        // it.
        mLunarPaint.setColor(PlanAttrs.pointBackGroundColor);

        rectF.set(rect.left, rect.top,
                rect.right, rect.bottom);

        LinearGradient linearGradient;

        canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), mLunarPaint);
        // Status 2 takes the finished drawing whatever the check counts are; other statuses branch
        // on how many items are checked.
        if (planBean.getStatus() == 2) {
            if (isDialogCalender) {
                drawDialogFinished(canvas, rectF, rect, planBean);
            } else {
                drawFinished(canvas, rectF, rect, planBean);
            }
        } else {
            // Nothing left unchecked: the cell is filled with the check color and shows the icon.
            if (planBean.getUnCheckSize() == 0) {
                if (isDialogCalender) {
                    // In the dialog, today keeps the small corner icon and adds the "now" label;
                    // other days get the centered icon and no label.
                    if (Utils.isDatetimeToday(currentDateTime)) {
                        signPaint.setColor(getContext().getResources().getColor(R.color.qc_repeate_check_bg));
                        canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), signPaint);
                        newRect.set(rect.right - DpPxConvertUtil.dip2px(getContext(), 12), rect.top + DpPxConvertUtil.dip2px(getContext(), 2), rect.right - DpPxConvertUtil.dip2px(getContext(), 2), rect.top + DpPxConvertUtil.dip2px(getContext(), 12));
                        if (planBean.getStatus() == 2) {
                            canvas.drawBitmap(bitmapFail, null, newRect, mLunarPaint);
                        } else {
                            canvas.drawBitmap(bitmap, null, newRect, mLunarPaint);
                        }
                        drawSolar(canvas, rect, textY, PlanAttrs.solarTextColor, BaseApplication.getStr(R.string.planPage_now));
                    } else {
                        signPaint.setColor(getResources().getColor(R.color.qc_repeate_check_bg));
                        rectF.set(rect.left, rect.top,
                                rect.right, rect.bottom);
                        canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), signPaint);
                        newRect.set(rect.left + (rect.right - rect.left) / 4, rect.top + (rect.bottom - rect.top) / 4, rect.right - (rect.right - rect.left) / 4, rect.bottom - (rect.bottom - rect.top) / 4);
                        if (planBean.getStatus() == 2) {
                            canvas.drawBitmap(bitmapFail, null, newRect, mLunarPaint);
                        } else {
                            canvas.drawBitmap(bitmap, null, newRect, mLunarPaint);
                        }
                    }
                } else {
                    // Outside the dialog, every fully checked day gets the centered icon and no
                    // day label.
                    signPaint.setColor(getContext().getResources().getColor(R.color.qc_repeate_check_bg));
                    canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), signPaint);
                    newRect.set(rect.left + (rect.right - rect.left) / 4, rect.top + (rect.bottom - rect.top) / 4, rect.right - (rect.right - rect.left) / 4, rect.bottom - (rect.bottom - rect.top) / 4);
                    if (planBean.getStatus() == 2) {
                        canvas.drawBitmap(bitmapFail, null, newRect, mLunarPaint);
                    } else {
                        canvas.drawBitmap(bitmap, null, newRect, mLunarPaint);
                    }
                }
            } else {
                // A single item that is still unchecked: a small dot marks it under the label.
                if (planBean.getUnCheckSize() + planBean.getCheckSize() == 1) {
                    // In the dialog, today also gets the check fill and the corner icon behind the
                    // dot.
                    if (isDialogCalender && Utils.isDatetimeToday(currentDateTime)) {
                        linearGradient = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom, bgEndColor, bgStartColor, Shader.TileMode.CLAMP);

                        signPaint.setColor(getContext().getResources().getColor(R.color.qc_repeate_check_bg));
                        canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), signPaint);
                        newRect.set(rect.right - DpPxConvertUtil.dip2px(getContext(), 12), rect.top + DpPxConvertUtil.dip2px(getContext(), 2), rect.right - DpPxConvertUtil.dip2px(getContext(), 2), rect.top + DpPxConvertUtil.dip2px(getContext(), 12));
                        if (planBean.getStatus() == 2) {
                            canvas.drawBitmap(bitmapFail, null, newRect, mLunarPaint);
                        } else {
                            canvas.drawBitmap(bitmap, null, newRect, mLunarPaint);
                        }
                    }

                    mLunarPaint.setColor(PlanAttrs.selectTimeTextColor);
                    String finished_time = DateUtils.formatDate(new Date(planBean.getTime()), "HH:mm");

                    float roundRadius = Utils.dp2px(getContext(), 3);

                    // Places the mark about half a text height above signY. The int cast wraps
                    // ceil(descent - top) + 2 before halving. For example, a span of 33.2 gives
                    // ceil 34, plus 2 makes 36, and halving gives 18, so the top sits 18px above
                    // signY.
                    float progressBarTop = signY - (int) (Math.ceil(mLunarPaint.getFontMetrics().descent - mLunarPaint.getFontMetrics().top) + 2) / 2;

                    float finished_timeHeight = progressBarTop + roundRadius / 2;
                    int round = (int) finished_timeHeight;
                    // Dot with a radius of 1.5dp, centered horizontally in the cell, its center
                    // 1.5dp below the truncated top.
                    canvas.drawCircle(rect.left + (rect.right - rect.left) / 2, round + roundRadius / 2, roundRadius / 2, mLunarPaint);


                    // Today shows the "now" text instead of the day number; in the dialog it is
                    // white so that it reads on the filled background.
                    if (Utils.isDatetimeToday(currentDateTime)) {
                        if (isDialogCalender) {
                            drawSolar(canvas, rect, textY, getResources().getColor(R.color.qc_text_white), BaseApplication.getStr(R.string.planPage_now));
                        } else {
                            drawSolar(canvas, rect, textY, PlanAttrs.selectTextColor, BaseApplication.getStr(R.string.planPage_now));
                        }
                    } else {
                        drawSolar(canvas, rect, textY, PlanAttrs.selectTextColor, currentDateTime.getDayOfMonth() + "");
                    }

                } else if (planBean.getCheckSize() + planBean.getUnCheckSize() > 1) {
                    if (isDialogCalender && Utils.isDatetimeToday(currentDateTime)) {
                        linearGradient = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom, bgEndColor, bgStartColor, Shader.TileMode.CLAMP);

                        signPaint.setColor(getContext().getResources().getColor(R.color.qc_repeate_check_bg));
                        canvas.drawRoundRect(rectF, Utils.dp2px(getContext(), 3), Utils.dp2px(getContext(), 3), signPaint);
                        newRect.set(rect.right - DpPxConvertUtil.dip2px(getContext(), 12), rect.top + DpPxConvertUtil.dip2px(getContext(), 2), rect.right - DpPxConvertUtil.dip2px(getContext(), 2), rect.top + DpPxConvertUtil.dip2px(getContext(), 12));
                        // Status 2 was handled earlier in drawSign, so only the normal icon can be
                        // needed here.
                        canvas.drawBitmap(bitmap, null, newRect, mLunarPaint);
                    }
                    // Bar width is the cell width minus the inset on both sides. Example at 3px
                    // per dp: 152 - 2 * 36 = 80px.
                    float progressBarWidth = itemWidth - progressBarPadding * 2;
                    float progressBarHeight = Utils.dp2px(getContext(), 3);

                    // The item total is kept as a float so that the share and segment divisions
                    // below are not integer divisions.
                    float sumSize = planBean.getCheckSize() + planBean.getUnCheckSize();

                    float progressBarTop = signY - (int) (Math.ceil(mLunarPaint.getFontMetrics().descent - mLunarPaint.getFontMetrics().top) + 2) / 2;

                    int progressBarTopHeight = (int) (progressBarTop + progressBarHeight / 2);

                    // The left cap takes the checked color as soon as one item is checked, and the
                    // unchecked color otherwise.
                    if (planBean.getCheckSize() == 0) {
                        mLunarPaint.setColor(PlanAttrs.selectTimeTextColor);
                    } else {

                        if (isDialogCalender) {
                            mLunarPaint.setColor(getResources().getColor(R.color.qc_text_white));
                        } else {
                            mLunarPaint.setColor(PlanAttrs.signBackGroundColor);
                        }
                    }
                    float roundRadius = progressBarHeight / 2;
                    canvas.drawCircle(rect.left + progressBarPadding + roundRadius, progressBarTopHeight + roundRadius, roundRadius, mLunarPaint);

                    // More than three items draw one continuous bar split in proportion; three or
                    // fewer draw one separate segment per item.
                    if (sumSize > 3) {
                        float startX = rect.left + progressBarPadding + roundRadius;

                        // The split point is the checked share of the bar width. Example: 2
                        // checked of 5 with an 80px bar puts it 32px right of startX.
                        float blueRectRight = startX + (progressBarWidth * planBean.getCheckSize() / sumSize);

                        mLunarPaint.setStyle(Paint.Style.FILL);

                        if (isDialogCalender) {
                            mLunarPaint.setColor(getResources().getColor(R.color.qc_text_white));
                        } else {
                            mLunarPaint.setColor(PlanAttrs.signBackGroundColor);
                        }


                        canvas.drawRect(new Rect((int) startX, progressBarTopHeight, (int) blueRectRight, (int) (progressBarTopHeight + progressBarHeight)), mLunarPaint);

                        // The remainder is drawn in the unchecked color, which the right cap below
                        // also inherits.
                        mLunarPaint.setColor(PlanAttrs.selectTimeTextColor);

                        canvas.drawRect(new Rect((int) blueRectRight, progressBarTopHeight,
                                (int) (rect.right - progressBarPadding - roundRadius), (int) (progressBarTopHeight + progressBarHeight)), mLunarPaint);


                    } else {

                        float allSize = sumSize;
                        // Segment length after removing the 1dp gaps between segments. Example at
                        // 3px per dp with 3 items: (80 - 2 * 3) / 3 ≈ 24.67px.
                        float itemSize = (progressBarWidth - padding * (allSize - 1)) / allSize;


                        float startX = rect.left + progressBarPadding;

                        // Compares the int index with the float count, so the loop runs once per
                        // item.
                        for (int index = 0; index < allSize; index++) {
                            float start;
                            float end;

                            // The first segment starts after the left cap's radius, and the last
                            // ends before the right cap's radius, so the caps round off the ends
                            // instead of overlapping them.
                            if (index == 0) {
                                start = (itemSize * index) + (padding * index) + startX + roundRadius;
                            } else {
                                start = (itemSize * index) + (padding * index) + startX;
                            }


                            if (index == allSize - 1) {
                                end = (rect.left + progressBarPadding + (itemSize * (index + 1)) + (index

                                        * padding)) - roundRadius;
                            } else {
                                end = rect.left + progressBarPadding + (itemSize * (index + 1)) + (index * padding);
                            }

                            // Segments fill from the left: the first getCheckSize segments get the
                            // checked color and the rest the unchecked color.
                            if (index < planBean.getCheckSize()) {
                                if (isDialogCalender) {
                                    mLunarPaint.setColor(getResources().getColor(R.color.qc_text_white));
                                } else {
                                    mLunarPaint.setColor(PlanAttrs.signBackGroundColor);
                                }
                            } else {
                                mLunarPaint.setColor(PlanAttrs.selectTimeTextColor);
                            }

                            canvas.drawRect(new Rect((int) start, progressBarTopHeight, (int) end, (int) (progressBarTopHeight + progressBarHeight)), mLunarPaint);

                        }


                    }

                    // The right cap uses whatever color the paint holds last: the unchecked color
                    // for the continuous bar, or the last segment's color for segments.
                    canvas.drawCircle((int) (rect.right - progressBarPadding)
                            - roundRadius, progressBarTopHeight + roundRadius, roundRadius, mLunarPaint);

                    // Same label rule as the single-item case: the "now" text for today, otherwise
                    // the day number.
                    if (Utils.isDatetimeToday(currentDateTime)) {
                        if (isDialogCalender) {
                            drawSolar(canvas, rect, textY, getResources().getColor(R.color.qc_text_white), BaseApplication.getStr(R.string.planPage_now));
                        } else {
                            drawSolar(canvas, rect, textY, PlanAttrs.selectTextColor, BaseApplication.getStr(R.string.planPage_now));
                        }
                    } else {
                        drawSolar(canvas, rect, textY, PlanAttrs.selectTextColor, currentDateTime.getDayOfMonth() + "");
                    }
                }
            }
        }
    }

    /**
     * Plain day label for cells without a plan: today reads as the "now" text and any other day as
     * its day-of-month number, colored by whether the cell is selected.
     */
    private void drawSolorByTimeAndSelected(Canvas canvas, Rect rect, int textY, DateTime currentDateTime, boolean isSelected) {
        if (isSelected) {
            if (Utils.isDatetimeToday(currentDateTime)) {
                drawSolar(canvas, rect, textY, PlanAttrs.selectTextColor, BaseApplication.getStr(R.string.planPage_now));
            } else {
                drawSolar(canvas, rect, textY, PlanAttrs.selectTextColor, currentDateTime.getDayOfMonth() + "");
            }

        } else {
            if (Utils.isDatetimeToday(currentDateTime)) {
                drawSolar(canvas, rect, textY, PlanAttrs.unselectTextColor, BaseApplication.getStr(R.string.planPage_now));
            } else {
                drawSolar(canvas, rect, textY, PlanAttrs.unselectTextColor, currentDateTime.getDayOfMonth() + "");
            }

        }
    }

    /**
     * onDraw calls this right after updating itemWidth, so the result uses the current cell width.
     */
    public int getDrawHeight() {
        return itemWidth * mRowNum;
    }

    /**
     * Draws a holiday name when mHolidayList holds the cell's date key, and the lunar day text
     * otherwise.
     */
    private void drawLunarOrHoliday(Canvas canvas, Rect rect, int textY, int lunarColor, int holidayColor, int j, int i) {
        if (mHolidayList != null) {
            DateTime dateTime = dateTimes.get(j * 7 + i);
            if (mHolidayList.containsKey(dateTime.toLocalDate().toString())) {
                drawHoliday(canvas, rect, textY, holidayColor, dateTime);
            } else {
                drawLunar(canvas, rect, textY, lunarColor, j, i);
            }
        } else {
            drawLunar(canvas, rect, textY, lunarColor, j, i);

        }
    }

    /**
     * 绘制农历
     */
    private void drawLunar(Canvas canvas, Rect rect, int textY, int color, int j, int i) {

        // Same offset as signY in drawSign; when the result is zero, nothing is drawn.
        textY = textY + getMonthHeight() / 80;
        if (textY == 0) {
            return;
        }
        mLunarPaint.setColor(color);
        canvas.drawText(lunarList.get(j * 7 + i).getLunarDayShow(), rect.centerX(), textY, mLunarPaint);
    }

    private void drawHoliday(Canvas canvas, Rect rect, int textY, int holidayColor, DateTime dateTime) {
        textY = textY + getMonthHeight() / 80;
        if (textY == 0) {
            return;
        }
        // Looked up by the same date key that drawLunarOrHoliday checked before calling.
        HolidayBean holiday = mHolidayList.get(dateTime.toLocalDate().toString());

        // The selected day is written in white. Types "1" and "2" get holidayColor, and any other
        // type keeps the paint's previous color.
        if (mSelectDateTime != null && dateTime.equals(mSelectDateTime)) {
            mLunarPaint.setColor(Color.parseColor("#ffffff"));
        } else {
            if ("1".equals(holiday.getType())) {
                mLunarPaint.setColor(holidayColor);
            } else if ("2".equals(holiday.getType())) {
                mLunarPaint.setColor(holidayColor);
            }
        }
        //标记节假日
        canvas.drawText(holiday.getFestivalName(), rect.centerX(), textY, mLunarPaint);
    }

    /**
     * These setters replace the stored references and call invalidate, so the next onDraw reads
     * the new data.
     */
    @Override
    public void setPlanList(HashMap<String, PlanBean> planLis) {
        this.planLis = planLis;
        invalidate();
    }

    @Override
    public void setPlanListAndPointList(HashMap<String, PlanBean> planLis, List<String> pointList) {
        this.planLis = planLis;
        this.pointList = pointList;
        invalidate();
    }

    @Override
    public void setDateTimeAndPlanList(DateTime mSelectDateTime, HashMap<String, PlanBean> planLis) {
        this.mSelectDateTime = mSelectDateTime;
        this.planLis = planLis;
        invalidate();
    }

    @Override
    public void setDateTimeAndPlanList(DateTime mSelectDateTime, HashMap<String, PlanBean> planLis, List<String> pointList) {
        this.mSelectDateTime = mSelectDateTime;
        this.planLis = planLis;
        this.pointList = pointList;
        invalidate();
    }

    /**
     * onDown returns true so that the detector keeps receiving the rest of the gesture and can
     * report onSingleTapUp.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Scans the rectangles from the last draw; the first one containing the point wins,
            // and its index picks the date from dateTimes.
            for (int i = 0; i < mRectList.size(); i++) {
                Rect rect = mRectList.get(i);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    DateTime dateTime = dateTimes.get(i);
                    // Days of the previous or next month go to their own callbacks, so the
                    // listener can change the month.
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


    /**
     * Set in the constructor and called directly by the tap handler.
     */
    private OnClickMonthViewListener mOnClickMonthViewListener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // All touch handling goes through the gesture detector, and its result is returned
        // unchanged.
        return mGestureDetector.onTouchEvent(event);
    }


    public int getRowNum() {
        return mRowNum;
    }

    /**
     * Grid row count, set in the constructor from the length of the date list.
     */
    private int mRowNum;

    public int getSelectRowIndex() {
        if (mSelectDateTime == null) {
            return 0;
        } else {
            // Row of the selected date; for example, index 16 gives row 2. indexOf uses DateTime
            // equality and returns -1 when the date is absent; -1 / 7 is 0 in Java, so the first
            // row is reported.
            return dateTimes.indexOf(mSelectDateTime) / 7;
        }
    }

    public boolean isDialogCalender() {
        return isDialogCalender;
    }

    /**
     * Only changes the style used by the next draw; no invalidate is called here.
     */
    public void setDialogCalender(boolean dialogCalender) {
        isDialogCalender = dialogCalender;
    }

    public void setBgEndColor(int bgEndColor) {
        this.bgEndColor = bgEndColor;
    }

    public void setBgStartColor(int bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    @Override
    public void applySkin() {
        // Skips the call while the helper is still null, before the constructor assigns it.
        if (planDetailMonthCalenderHelper != null) {
            planDetailMonthCalenderHelper.applySkin();
        }
    }
}
