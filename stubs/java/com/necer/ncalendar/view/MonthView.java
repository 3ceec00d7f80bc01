// Stand-in for the NCalendar fork's MonthView: the month page of a MonthCalendar. It draws the
// month's whole weeks in the colours of Attrs (day number, optional lunar day, a circle on the
// selected day, a dot under marked days) and reports taps to the pager.
package com.necer.ncalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import org.joda.time.DateTime;

import java.util.List;

public class MonthView extends CalendarView {

    private final List<Lunar> mLunarList;
    private final int mRowNum;
    private final OnClickMonthViewListener mListener;

    private final GestureDetector mGestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    for (int i = 0; i < mRectList.size(); i++) {
                        if (mRectList.get(i).contains((int) e.getX(), (int) e.getY())) {
                            DateTime day = dateTimes.get(i);
                            if (Utils.isLastMonth(day, mInitialDateTime)) {
                                mListener.onClickLastMonth(day);
                            } else if (Utils.isNextMonth(day, mInitialDateTime)) {
                                mListener.onClickNextMonth(day);
                            } else {
                                mListener.onClickCurrentMonth(day);
                            }
                            break;
                        }
                    }
                    return true;
                }
            });

    public MonthView(Context context, DateTime initialDateTime, OnClickMonthViewListener listener) {
        super(context);
        mInitialDateTime = initialDateTime;
        mListener = listener;
        Utils.NCalendar calendar = Utils.getMonthCalendarByType(initialDateTime, Attrs.firstDayOfWeek);
        dateTimes = calendar.dateTimeList;
        mLunarList = calendar.lunarList;
        mRowNum = dateTimes.size() / 7;
    }

    @Override
    public void resetResource() {
        super.resetResource();
        setBackgroundColor(Attrs.calendarviewBackgroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();
        mRectList.clear();
        float radius = Math.min(mSelectCircleRadius, Math.min(mWidth / 14f, mHeight / (mRowNum * 2f)));
        for (int i = 0; i < dateTimes.size(); i++) {
            int row = i / 7;
            int col = i % 7;
            Rect rect = new Rect(mWidth * col / 7, mHeight * row / mRowNum,
                    mWidth * (col + 1) / 7, mHeight * (row + 1) / mRowNum);
            mRectList.add(rect);
            DateTime day = dateTimes.get(i);
            boolean inMonth = Utils.isEqualsMonth(day, mInitialDateTime);
            boolean selected = mSelectDateTime != null && inMonth
                    && day.toLocalDate().equals(mSelectDateTime.toLocalDate());
            boolean today = Utils.isToday(day);
            Paint.FontMetrics fm = mSorlarPaint.getFontMetrics();
            float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
            if (Attrs.isShowLunar) {
                baseline -= mLunarPaint.getTextSize() / 2f;
            }
            if (selected) {
                mCirclePaint.setColor(mSelectCircleColor);
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, mCirclePaint);
            } else if (today && inMonth) {
                mCirclePaint.setColor(mTodayCircleColor);
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, mCirclePaint);
            }
            int textColor;
            if (selected) {
                textColor = Attrs.todayTextColor;
            } else if (!inMonth) {
                textColor = Attrs.notThisMonthTextColor;
            } else if (today) {
                textColor = mSelectCircleColor;
            } else {
                textColor = Attrs.solarTextColor;
            }
            mSorlarPaint.setColor(textColor);
            canvas.drawText(String.valueOf(day.getDayOfMonth()), rect.centerX(), baseline, mSorlarPaint);
            if (Attrs.isShowLunar) {
                mLunarPaint.setColor(selected ? Attrs.todayTextColor : inMonth ? Attrs.lunarTextColor : Attrs.notThisMonthTextColor);
                canvas.drawText(mLunarList.get(i).getLunarDayShow(), rect.centerX(),
                        baseline + mLunarPaint.getTextSize() + 2f, mLunarPaint);
            }
            if (!selected && pointList != null && pointList.contains(day.toLocalDate().toString())) {
                mCirclePaint.setColor(mMarkCircleColor);
                canvas.drawCircle(rect.centerX(), rect.centerY() + radius * 0.75f, Utils.dp2px(getContext(), 2), mCirclePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
