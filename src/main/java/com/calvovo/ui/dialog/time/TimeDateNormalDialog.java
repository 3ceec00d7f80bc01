/*
 * Date picker shown as a calendar of year, month and day, with optional start and end limits,
 * inside the shared time-dialog base. A string start value is parsed into parseData, or replaced
 * by a default point-type time when empty, then checked with TimeSelectUtils.isFormat before the
 * base onShow runs and setSelect loads the delegate. An IDateTimeBean start value is shown first,
 * and its dates are then written straight into the delegate calendars. Both paths finish with
 * mTimeHolder.reset, which runs after the delegate has been set.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.text.TextUtils;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import org.joda.time.DateTime;

/**
 * 普通的时间选择器 常规 包含具体时分和全天两种类型:
 * 是日历选择年月日
 */
public class TimeDateNormalDialog extends DefaultTimeTypeDialog implements IDialogObjectApi<IDateTimeBean, OnDialogTimeBtnClickListener> {
    public TimeDateNormalDialog(Context context, DialogDelegate mDelegate) {
        super(context, mDelegate);
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
    }

    /**
     * 默认显示时间点类型的值
     *
     * @param timePoint
     */
    @Override
    public void onShow(String timePoint) {
        // Only a non-empty, non-point string is parsed; otherwise parseData keeps whatever it held
        // before.
        if (!TextUtils.isEmpty(timePoint) && !TimeSelectUtils.isPointType(timePoint)) {
            parseData = ParseUtil.parse(type, timePoint);
        }
        // An empty value is replaced by a default point-type time, so the string goes down the
        // point branch of setSelect.
        if (TextUtils.isEmpty(timePoint)) {
            timePoint = TimeSelectUtils.createDefaultPointTypeTime();
        }

        // This branch runs only if the generated default is itself empty.
        if (TextUtils.isEmpty(timePoint)) {
            mDelegate.setDefaultTime();
        } else {
            // A string that fails isFormat returns here, so neither the base onShow nor setSelect
            // runs for it.
            if (!TimeSelectUtils.isFormat(timePoint)) {
                return;
            }
            //是格式字段传递过来的字符串
        }
        super.onShow(timePoint);
        setSelect(timePoint);
    }

    private void setSelect(String mPointTypeTime) {
        //设置显示时间类型 全天类型
        mDelegate.setOnShowType("allDay");
        // Point strings are handed to the delegate as they are and shown through the all-day
        // setup; format strings need parseData.
        if (TimeSelectUtils.isPointType(mPointTypeTime)) {
            //时间点类型
            mDelegate.mPointTypeTime = mPointTypeTime;
            mDelegate.initAllDayType();
            mTimeHolder.reset();
        } else {
            //格式字段
            if (TimeSelectUtils.isFormat(mPointTypeTime) && parseData != null) {
                mDelegate.initCalendar(parseData.getYear(), parseData.getMonth(), parseData.getDay());
                // A year of zero or below means no start limit, so the start calendar is left as
                // it was; the end limit below works the same way.
                if (parseData.getStartYear() > 0) {
                    mDelegate.initStartCalendar(parseData.getStartYear(), parseData.getStartMonth(), parseData.getStartDay());
                }
                if (parseData.getEndYear() > 0) {
                    mDelegate.initEndCalendar(parseData.getEndYear(), parseData.getEndMonth(), parseData.getEndDay());
                }
                mTimeHolder.reset();
            }
        }
    }


    @Override
    public void onShow(IDateTimeBean dateInfo) {
        show();
        if (dateInfo != null) {
            // The bean must carry a current date-time, because its fields are read without a null
            // check; start and end are optional.
            DateTime nowTime = dateInfo.getDateTime();
            DateTime beginTime = dateInfo.getStartDateTime();
            DateTime endTime = dateInfo.getEndDateTime();
            // Value and key are copied to the delegate only when the data is a non-empty String.
            if (dateInfo.getData() instanceof String) {
                if (!TextUtils.isEmpty((String) dateInfo.getData())) {
                    mDelegate.value = (String) dateInfo.getData();
                    mDelegate.key = dateInfo.getKey();
                }
            }
            //设置显示时间类型 全天类型
            mDelegate.setOnShowType("allDay");
            // Joda months run from 1 to 12, so a date in March passes 3 here.
            mDelegate.initCalendar(nowTime.getYear(), nowTime.getMonthOfYear(), nowTime.getDayOfMonth());
            if (beginTime != null) {
                mDelegate.initStartCalendar(beginTime.getYear(), beginTime.getMonthOfYear(), beginTime.getDayOfMonth());
            }
            if (endTime != null) {
                mDelegate.initEndCalendar(endTime.getYear(), endTime.getMonthOfYear(), endTime.getDayOfMonth());
            }
            mTimeHolder.reset();
        }
    }

    @Override
    public void setCanScrollLoop(boolean enable) {
        // Guards against a call made before the time holder exists.
        if (null != mTimeHolder) {
            mTimeHolder.setCanScrollLoop(enable);
        }
    }
}
