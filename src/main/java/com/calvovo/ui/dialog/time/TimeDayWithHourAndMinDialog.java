/*
 * Picker for a day count, hour and minute with no clear button. The string start value is parsed
 * when it is not a point type, defaulted when empty and dropped when it fails isFormat; setSelect
 * then loads either the point string or the parsed day, hour and minute into the delegate before
 * resetting the holder.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.text.TextUtils;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

/**
 * day hour miniute
 */
public class TimeDayWithHourAndMinDialog extends DefaultTimeTypeDialog {

    /**
     * 时间戳
     */
    long timeLong;

    public TimeDayWithHourAndMinDialog(Context context, DialogDelegate mDelegate) {
        super(context, mDelegate);
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_please_select_when_to_spend));
    }

    /**
     * 默认显示时间点类型的值
     *
     * @param timePoint
     */
    @Override
    public void onShow(String timePoint) {
        // Only non-empty, non-point strings are parsed, so parseData may keep an earlier value for
        // other inputs.
        if (!TextUtils.isEmpty(timePoint) && !TimeSelectUtils.isPointType(timePoint)) {
            parseData = ParseUtil.parse(type, timePoint);
        }
        if (TextUtils.isEmpty(timePoint)) {
            timePoint = TimeSelectUtils.createDefaultPointTypeTime();
        }
        if (TextUtils.isEmpty(timePoint)) {
            mDelegate.setDefaultTime();
        } else {
            // A value that fails isFormat stops here, so the dialog is not shown for it.
            if (!TimeSelectUtils.isFormat(timePoint)) {
                return;
            }
            //是格式字段传递过来的字符串
        }
        super.onShow(timePoint);
        setSelect(timePoint);
    }

    /**
     * Both branches end with a holder reset, but a format string with no parseData leaves the
     * delegate and holder untouched.
     */
    private void setSelect(String mPointTypeTime) {
        //时间点类型   day/hour/minute类型
        mDelegate.setOnShowType("point");
        if (TimeSelectUtils.isPointType(mPointTypeTime)) {
            //时间点类型
            mDelegate.mPointTypeTime = mPointTypeTime;
            mDelegate.initPointType();
            mTimeHolder.reset();
        } else {
            //格式字段
            if (TimeSelectUtils.isFormat(mPointTypeTime) && parseData != null) {
                // The parsed day goes to the delegate as text, for example 2 becomes "2", while
                // hour and minute are stored as integers.
                mDelegate.curDay = String.valueOf(parseData.getDay());
                mDelegate.mPointTypeHours = parseData.getHour();
                mDelegate.mPointTypeMinute = parseData.getMinute();
                mTimeHolder.reset();
            }
        }
    }

}
