/*
 * Picker for a day count, hour and minute that can add a clear-time button to the header. The
 * string start value goes through the shared parse, default and format checks, then setSelect puts
 * either the point string or the parsed day, hour and minute into the delegate and resets the
 * holder. When the parsed value is not all zero, the header's left button clears the time by
 * reporting a cancel to the callback and closing the dialog.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

/**
 * day hour miniute
 */
public class TimeDayWithHourAndMinAndClearTimeDialog extends DefaultTimeTypeDialog {

    /**
     * 时间戳
     */
    long timeLong;

    public TimeDayWithHourAndMinAndClearTimeDialog(Context context, DialogDelegate mDelegate) {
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
        // parseData is set only for non-empty, non-point strings, and a string that fails isFormat
        // stops before anything is shown.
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
        // The clear button appears only if at least one of day, hour or minute is non-zero; a
        // value of 0 days, 0 hours and 0 minutes leaves the header as it is.
        if (parseData != null) {
            if (parseData.getMinute() != 0 || parseData.getHour() != 0 || parseData.getDay() != 0) {
                getHeaderHolder().setLeftText(StringUtils.getString(R.string.ui_clear_time));
                getHeaderHolder().setLeftTextColor(Color.parseColor("#2899fb"));
                getHeaderHolder().setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing is reported through onCancel, so callers treat a cancel from
                        // this button as removing the time.
                        if (mCallBack != null) {
                            mCallBack.onCancel();
                        }
                        dismiss();

                    }
                });
            }
        }

    }

    private void setSelect(String mPointTypeTime) {
        //时间点类型   day/hour/minute类型
        mDelegate.setOnShowType("point");
        // Point strings go to the delegate's point setup; format strings are unpacked from
        // parseData field by field.
        if (TimeSelectUtils.isPointType(mPointTypeTime)) {
            //时间点类型
            mDelegate.mPointTypeTime = mPointTypeTime;
            mDelegate.initPointType();
            mTimeHolder.reset();
        } else {
            //格式字段
            if (TimeSelectUtils.isFormat(mPointTypeTime) && parseData != null) {
                // The day is stored as text, so a parsed day of 3 becomes "3", while hour and
                // minute stay integers.
                mDelegate.curDay = String.valueOf(parseData.getDay());
                mDelegate.mPointTypeHours = parseData.getHour();
                mDelegate.mPointTypeMinute = parseData.getMinute();
                mTimeHolder.reset();
            }
        }
    }


}
