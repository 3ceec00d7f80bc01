/*
 * Week picker like the week-with-day dialog, but it marks the shared delegate with isEndTodayWeek
 * when it is built. A string start value is parsed, defaulted and checked with isFormat before
 * setSelect loads the week from parseData or from today. An ICalendarBean start value is read with
 * the calendar's own time zone and first day of the week, and its start and end strings set the
 * year range. The holder is reset after the delegate is loaded.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.text.TextUtils;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.holder.TimeDateWeekWithDayHolder;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.util.Calendar;

/**
 * 按照星期来选择的一种形式
 * 是星期选择形式
 */
public class TimeDateWeekWithDayEndTodayWeekDialog extends DefaultTimeTypeDialog implements IDialogObjectApi<ICalendarBean, OnDialogTimeBtnClickListener> {

    public TimeDateWeekWithDayEndTodayWeekDialog(Context context, DialogDelegate mDelegate) {
        super(context, mDelegate);
        // The flag is set after the base constructor has finished, so any setup done inside that
        // constructor runs with it unset.
        mDelegate.isEndTodayWeek =true;
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
    }

    /**
     * 默认显示时间点类型的值--year--month--week
     *
     * @param timePoint
     */
    @Override
    public void onShow(String timePoint) {
        // Empty strings get a default point time, and strings that fail isFormat return before the
        // base onShow runs.
        if (!TextUtils.isEmpty(timePoint) && !TimeSelectUtils.isPointType(timePoint)) {
            parseData = ParseUtil.parse(type, timePoint);
        }
        if (TextUtils.isEmpty(timePoint)) {
            timePoint = TimeSelectUtils.createDefaultPointTypeTime();
        }
        if (TextUtils.isEmpty(timePoint)) {
            mDelegate.setDefaultTime();
        } else {
            if (!TimeSelectUtils.isFormat(timePoint)) {
                return;
            }
            //是格式字段传递过来的字符串
        }
        super.onShow(timePoint);
        setSelect(timePoint);
    }

    /**
     * The argument is not used; parseData decides whether the parsed week or today's week is
     * loaded.
     */
    private void setSelect(String mPointTypeTime) {
        mDelegate.setOnShowType("point");
        if (parseData != null) {
            mDelegate.initCalendarForWeek(parseData.getYear(), parseData.getMonth(), parseData.getWeek());
            if (mTimeHolder instanceof TimeDateWeekWithDayHolder) {
                ((TimeDateWeekWithDayHolder) mTimeHolder).initYearRange(ParseData.str2int(parseData.getStart()), ParseData.str2int(parseData.getEnd()));
            }
        } else {
            // Calendar.MONTH is 0-based, and WEEK_OF_MONTH follows the default locale's first day
            // of the week.
            Calendar calendar = Calendar.getInstance();
            mDelegate.initCalendarForWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.WEEK_OF_MONTH));
            // Without parsed data the year range is 1900 to 2070.
            if (mTimeHolder instanceof TimeDateWeekWithDayHolder) {
                ((TimeDateWeekWithDayHolder) mTimeHolder).initYearRange(1900, 2070);
            }
        }
        mTimeHolder.reset();
    }


    /**
     * 默认显示时间点类型的值--year--month--week
     *
     * @param timePiotTag
     */
    @Override
    public void onShow(ICalendarBean timePiotTag) {
        show();
        mDelegate.setOnShowType("point");
        // No time zone or week-start preference is applied here, and the delegate's current
        // calendar is not set.
        Calendar calendar = timePiotTag.getCalendar();
        mDelegate.initCalendarForWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.WEEK_OF_MONTH));
        if (mTimeHolder instanceof TimeDateWeekWithDayHolder) {
            ((TimeDateWeekWithDayHolder) mTimeHolder).initYearRange(ParseData.str2int(timePiotTag.getStart()), ParseData.str2int(timePiotTag.getEnd()));
        }
        mTimeHolder.reset();
    }


    @Override
    public void setTitle(String s) {
        super.setTitle(s);
    }
}
