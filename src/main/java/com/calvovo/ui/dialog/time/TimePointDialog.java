/*
 * Picks a single time or a start–end time pair on the wheel holder, storing the chosen hours and
 * minute indexes in the shared DialogDelegate and then resetting the holder to redraw. Callers
 * open it through onShow with either a time string or an IDateTimeBean. Both paths first choose
 * the delegate's show type, "point1" for the four single-point dialog types and "point" otherwise,
 * and then fill the delegate's fields. The header's left button can act as a clear action, which
 * reports onCancel and dismisses, or as a plain cancel.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import org.joda.time.DateTime;

public class TimePointDialog extends DefaultTimeTypeDialog implements IDialogObjectApi<IDateTimeBean, OnDialogTimeBtnClickListener> {
    public TimePointDialog(Context ctx, DialogDelegate delegate) {
        super(ctx, delegate);
    }

 
    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
        // Only the two all-time filter types get the clear button by default; other types keep the
        // base header's left button until setLeftClear is called.
        if(type == DialogType.LIT_PG_FILTER_TIME_POINT_ALL || type == DialogType.LIT_PG_FILTER_TIME_POINT_ALL_CLASS){
            mHeaderHolder.setLeftText(StringUtils.getString(R.string.ui_clear_time));
            mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onCancel();
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Can be called after initView to switch the left button: true reports onCancel and then
     * closes, false just closes without notifying the callback.
     */
    public void setLeftClear(boolean isClear){
        if(isClear){
            mHeaderHolder.setLeftText(StringUtils.getString(R.string.ui_clear_time));
            mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onCancel();
                    }
                    dismiss();
                }
            });
        }else{
            mHeaderHolder.setLeftText(StringUtils.getString(R.string.ui_cancel));
            mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onShow(String time) {
        super.onShow(time);
        // A null string shows the dialog through super but leaves the wheels untouched, while an
        // empty string falls through to the default point time.
        if (time == null) return;

        // Only non-point strings are parsed, so when a point-type string arrives, parseData keeps
        // whatever an earlier call left.
        if (!TextUtils.isEmpty(time) && !TimeSelectUtils.isPointType(time)) {
            parseData = ParseUtil.parse(type, time);
        }
        if (TextUtils.isEmpty(time)) {
            time = TimeSelectUtils.createDefaultPointTypeTime();
        }
        if (TextUtils.isEmpty(time)) {
            mDelegate.setDefaultTime();
        } else {
            // A non-empty string that fails the format check stops here, so neither the show type
            // nor the delegate fields change.
            if (!TimeSelectUtils.isFormat(time)) return;
        }
        setSelect(time);
    }

    private void setSelect(String mPointTypeTime) {
        if(DialogType.FILTER_TIME_POINT_SINGLE == type      || DialogType.LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE == type
                || DialogType.FILTER_TIME_POINT_SINGLE_CLEAR == type  || DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE == type){
            // 修改显示类型
            mDelegate.setOnShowType("point1");
        }else{
            // 修改显示类型
            mDelegate.setOnShowType("point");
        }
        if (TimeSelectUtils.isPointType(mPointTypeTime)) {
            mDelegate.mPointTypeTime = mPointTypeTime;
            mDelegate.initPointType();
            mTimeHolder.reset();
        } else if (TimeSelectUtils.isFormat(mPointTypeTime) && parseData != null) {
            mDelegate.mSectionTypeStartHours = parseData.getHour();
            // Minutes become wheel indexes by dividing by the delegate's minute step. For example,
            // minute 45 with a step of 15 gives index 3, and integer division drops minutes
            // between steps, so minute 50 also gives 3.
            mDelegate.mSectionTypeStartMinute = parseData.getMinute() / mDelegate.getMinuteStep();
            mDelegate.mSectionTypeEndHours = parseData.getEndHour();
            mDelegate.mSectionTypeEndMinute = parseData.getEndMinute() / mDelegate.getMinuteStep();
            mTimeHolder.reset();
        }
    }

    /**
     * Any show type other than "point", null included, becomes "point". Nothing happens before the
     * time holder exists.
     */
    public void changeUIType() {
        if(mTimeHolder!=null){
            if("point".equals(mDelegate.mOnShowType)){
                mDelegate.setOnShowType("point1");
            }else{
                mDelegate.setOnShowType("point");
            }
            mTimeHolder.reset();
        }
    }


    @Override
    public void onShow(IDateTimeBean dateTimeBean) {
        show();
        if (null == dateTimeBean) {
            return;
        }
        if(DialogType.FILTER_TIME_POINT_SINGLE == type      || DialogType.LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE == type
                || DialogType.FILTER_TIME_POINT_SINGLE_CLEAR == type  || DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE == type){
            // 修改显示类型
            mDelegate.setOnShowType("point1");
        }else{
            // 修改显示类型
            mDelegate.setOnShowType("point");
        }
        DateTime dateTime = dateTimeBean.getDateTime();
        dateTimeBean.getStartDateTime();
        DateTime endDateTime = dateTimeBean.getEndDateTime();

        // The start comes from getDateTime and the end from getEndDateTime, with the same
        // minute-to-index division as setSelect.
        mDelegate.mSectionTypeStartHours = dateTime.getHourOfDay();
        mDelegate.mSectionTypeStartMinute = dateTime.getMinuteOfHour() / mDelegate.getMinuteStep();
        mDelegate.mSectionTypeEndHours = endDateTime.getHourOfDay();
        mDelegate.mSectionTypeEndMinute = endDateTime.getMinuteOfHour() / mDelegate.getMinuteStep();
        mTimeHolder.reset();
    }

}
