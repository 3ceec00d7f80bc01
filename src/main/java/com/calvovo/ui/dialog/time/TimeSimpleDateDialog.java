/*
 * Lets the user pick a count from scrolling columns: a single day column, or, for
 * FILTER_TIME_DATE_SIMPLE, day, week, month and year unit columns. initData builds those columns
 * into filterValueData and hands them to the holder. The onShow overloads then take a formatted
 * string, an IDateTimeBean or an ICalendarBean. Where the type is not the simple one, they narrow
 * the first column to a start–end range, and in all cases they set the current index and reset the
 * holder.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.text.TextUtils;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDateApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.ui.dialog.time.holder.TimeSimpleDateHolder;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class TimeSimpleDateDialog extends DefaultTimeTypeDialog implements IDialogDateApi<OnDialogTimeBtnClickListener> {

    /**
     * Column data shared between initData and the onShow overloads; index 0 is always the day
     * column, whose values the non-simple onShow paths overwrite.
     */
    private ArrayList<ScrollValueData> filterValueData;

    public TimeSimpleDateDialog(Context ctx, DialogDelegate delegate) {
        super(ctx, delegate);
    }

    @Override
    public void onShow(List list) {
        super.onShow(list);
    }

    @Override
    protected void initView() {
        super.initView();
        // Lets the holder adjust its view to the dialog type; this step is skipped when the holder
        // is some other kind.
        if(mTimeHolder instanceof TimeSimpleDateHolder){
            ((TimeSimpleDateHolder)mTimeHolder).updateView(type);
        }
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onSetListener(OnDialogTimeBtnClickListener mCallBack){
        super.onSetListener(mCallBack);
    }
 
    @Override
    protected void initData() {
        super.initData();
        filterValueData = new ArrayList<>();
        // 日
        List<String> dayValues = new ArrayList<>();
        // Day values run from 1 to 30 one by one, then from 35 to 300 in steps of 5, giving 84
        // entries in all.
        for (int i = 1; i <= 30; i++) {
            dayValues.add(i + "");
        }
        for (int i = 35; i <= 300; i += 5) {
            dayValues.add(i + "");
        }
        List<String> weekValues = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            weekValues.add(i + "");
        }
        List<String> monthValues = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthValues.add(i + "");
        }

        List<String> yearValues = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            yearValues.add(i + "");
        }

        // type decides the columns here, so it must already be set when initData runs.
        if (DialogType.FILTER_TIME_DATE_SIMPLE != type ) {
            ScrollValueData data = new ScrollValueData();
            data.name = StringUtils.getString(R.string.ui_day2);
            data.value = dayValues;
            filterValueData.add(data);
        } else {
            String[] titles = {StringUtils.getString(R.string.ui_day2), StringUtils.getString(R.string.ui_week), StringUtils.getString(R.string.ui_month), StringUtils.getString(R.string.ui_year2)};
            for (int i = 0; i < titles.length; i++) {

                ScrollValueData data = new ScrollValueData();
                data.name = titles[i];
                // The titles are in the order day, week, month, year, so i picks the matching
                // value list.
                if (i == 0) {
                    data.value = dayValues;
                }
                if (i == 1) {
                    data.value = weekValues;
                }
                if (i == 2) {
                    data.value = monthValues;
                }
                if (i == 3) {
                    data.value = yearValues;
                }
                filterValueData.add(data);
            }
        }
        mTimeHolder.setDatas(filterValueData);
    }


    @Override
    public void onShow(String time) {
        super.onShow(time);
        // Empty or point-type strings carry no range, so the holder is just reset with its current
        // data.
        if (TextUtils.isEmpty(time) || TimeSelectUtils.isPointType(time)) {
            mTimeHolder.reset();
            return;
        }
       
        parseData = ParseUtil.parse(type, time);
 
        // A string ParseUtil cannot parse gives null and is handled like an empty one.
        if(parseData==null){
            mTimeHolder.reset();
            return;
        }

        if (DialogType.FILTER_TIME_DATE_SIMPLE != type) {
            if (mTimeHolder instanceof TimeSimpleDateHolder) {
                ((TimeSimpleDateHolder)mTimeHolder).setLeftText(parseData.getStart());
                ((TimeSimpleDateHolder)mTimeHolder).setRightText(parseData.getEnd());
                List<String> minValues = new ArrayList<>();
                int xMin = parseData.getStartDay();
                int xMax = parseData.getEndDay();
                // For example, start day 3 and end day 7 yield "3" to "7", five entries; if the
                // end is below the start, the list stays empty.
                for (int i = xMin; i <= xMax; i++) {
                    minValues.add(i + "");
                }

                // This replaces the initData day column in place, so later shows of this dialog
                // keep this range until initData runs again.
                filterValueData.get(0).value = minValues;
                mTimeHolder.setDatas(filterValueData);
            }
            mTimeHolder.setCurIndex(parseData.getCurIndex());
        }else{
            // For the simple type no range is built; the parsed end goes to the holder's unit
            // value, and getCurValue sets the current index.
            if (mTimeHolder instanceof TimeSimpleDateHolder) {
                ((TimeSimpleDateHolder)mTimeHolder).setCurUnitsValue(parseData.getEnd());
            }

            mTimeHolder.setCurIndex(parseData.getCurValue());
        }
        mTimeHolder.reset();
    }


    @Override
    public void onShow(IDateTimeBean dateTimeBean) {
        show();
        if (null == dateTimeBean) {
            return;
        }
        // The day-of-month values of the three dates are used: start and end bound the day column,
        // and the main date picks the current entry.
        DateTime dateTime = dateTimeBean.getDateTime();
        DateTime startDateTime = dateTimeBean.getStartDateTime();
        DateTime endDateTime = dateTimeBean.getEndDateTime();
        if(DialogType.FILTER_TIME_DATE_SIMPLE !=  type  ){
            if (mTimeHolder instanceof TimeSimpleDateHolder) {
                List<String> minValues = new ArrayList<>();
                // Only the day of month is compared, so a start on the 28th and an end on the 3rd
                // give an empty column.
                int xMin = startDateTime.getDayOfMonth();
                int xMax = endDateTime.getDayOfMonth();
                for (int i = xMin; i <= xMax; i++) {
                    minValues.add(i+"");
                }
                filterValueData.get(0).value = minValues;
                mTimeHolder.setDatas(filterValueData);
            }
            ((TimeSimpleDateHolder) mTimeHolder).setLeftText(dateTimeBean.getStart());
            ((TimeSimpleDateHolder) mTimeHolder).setRightText(dateTimeBean.getEnd());
            mTimeHolder.setCurIndex(dateTime.getDayOfMonth()+"");

        }else{
            // The simple type uses the end date's day of month as the unit value and the main
            // date's day of month as the current index.
            if (mTimeHolder instanceof TimeSimpleDateHolder) {
                ((TimeSimpleDateHolder)mTimeHolder).setCurUnitsValue(endDateTime.getDayOfMonth()+"");
            }
            mTimeHolder.setCurIndex(dateTime.getDayOfMonth()+"");
        }
        mTimeHolder.reset();
    }


    @Override
    public void onShow(ICalendarBean calendarBean) {
        show();
        if (null == calendarBean) {
            return;
        }
        // Same flow as the date overload, but using Calendar.WEEK_OF_YEAR, so the column lists
        // week numbers; for example, weeks 10 to 12 give "10", "11", "12".
        Calendar calendar = calendarBean.getCalendar();

        Calendar startCalendar = calendarBean.getStartCalendar();
        Calendar endCalendar = calendarBean.getEndCalendar();

        if(DialogType.FILTER_TIME_DATE_SIMPLE !=  type   ){
            if (mTimeHolder instanceof TimeSimpleDateHolder) {
                List<String> minValues = new ArrayList<>();
                int xMin = startCalendar.get(Calendar.WEEK_OF_YEAR);
                int xMax = endCalendar.get(Calendar.WEEK_OF_YEAR);
                for (int i = xMin; i <= xMax; i++) {
                    minValues.add(i+"");
                }
                filterValueData.get(0).value = minValues;
                mTimeHolder.setDatas(filterValueData);
            }
            ((TimeSimpleDateHolder) mTimeHolder).setLeftText(calendarBean.getStart());
            ((TimeSimpleDateHolder) mTimeHolder).setRightText(calendarBean.getEnd());
            mTimeHolder.setCurIndex(calendar.get(Calendar.WEEK_OF_YEAR)+"");

        }else{
            if (mTimeHolder instanceof TimeSimpleDateHolder) {
                ((TimeSimpleDateHolder)mTimeHolder).setCurUnitsValue(endCalendar.get(Calendar.WEEK_OF_YEAR)+"");
            }
            mTimeHolder.setCurIndex(calendar.get(Calendar.WEEK_OF_YEAR)+"");
        }
        mTimeHolder.reset();
    }

    /**
     * Forwards straight to the holder, so the holder must exist before this is called.
     */
    @Override
    public void setCanScrollLoop(boolean canScrollLoop){
        mTimeHolder.setCanScrollLoop(canScrollLoop);
    }
}
