/*
 * Shows a reminder-time picker whose hour column covers the bean's start-to-end hour range and
 * whose minute column steps by a value read from WidgetUserInfoPref. onShow(IDateTimeBean) fills
 * the delegate's point hour and minute and rebuilds mDataList. It passes labels and minute values
 * to the holder when the holder is a TimeRemindViewClockHolder, and finally resets the holder to
 * redraw. Through setCancelSetting, the left header button can be made to report onCancel and
 * dismiss.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.ui.dialog.time.holder.TimeRemindViewClockHolder;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TimeRemindDialog extends DefaultTimeTypeDialog implements IDialogObjectApi<IDateTimeBean, OnDialogTimeBtnClickListener> {

    /**
     * Minute step for the minute column, reread from preferences on each onShow(IDateTimeBean).
     */
    private int defaultMinValue;
    /**
     * When true, the left button notifies onCancel before dismissing. initView reads this flag,
     * and setCancelSetting also applies it at once.
     */
    private boolean cancelSetting = false;

    public TimeRemindDialog(Context ctx, DialogDelegate delegate) {
        super(ctx, delegate);
    }

    @Override
    public void onShow(List list) {
        super.onShow(list);
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_dialog_repeat_edit_title));
        // This only takes effect if cancelSetting is already true when initView runs;
        // setCancelSetting covers calls made later.
        if(cancelSetting){
            mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallBack != null){
                        mCallBack.onCancel();
                    }
                    dismiss();
                }
            });
        }
    }

    public void setLeftTextColor(int color){
        mHeaderHolder.setLeftTextColor(color);
    }

    /**
     * Passing false stores the flag but leaves any listener already installed in place.
     */
    public void setCancelSetting(boolean cancelSetting){
        this.cancelSetting = cancelSetting;
        if(cancelSetting){
            mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallBack != null){
                        mCallBack.onCancel();
                    }
                    dismiss();
                }
            });
        }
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
    public void onShow(String time) {
        super.onShow(time);
        if(mTimeHolder!=null){
            mTimeHolder.reset();
        }
    }

 
    @Override
    public void onShow(IDateTimeBean dateTimeBean) {
        show();
        if (null != dateTimeBean) {
            DateTime dateTime = dateTimeBean.getDateTime();
            DateTime startDateTime = dateTimeBean.getStartDateTime();
            DateTime endDateTime = dateTimeBean.getEndDateTime();
            if(dateTime!=null){
                mDelegate.mPointTypeHours = dateTime.getHourOfDay();
                // The minute is stored as-is, not divided by a minute step.
                mDelegate.mPointTypeMinute = dateTime.getMinuteOfHour();
            }
            // Example: a start at 08:xx and an end at 18:xx give hours 8 to 18, which is 11
            // entries. With no start or end the range is 0 to 23 inclusive, which is 24 entries.
            int mHours = 0;
            if(startDateTime!=null){
                if(startDateTime.getHourOfDay()>0){
                    mHours = startDateTime.getHourOfDay();
                }
            }
            int mEndHours = 23;
            if(endDateTime!=null){
                // An end hour that is not after the start collapses the range to the start hour
                // alone; for example, start 20 and end 6 give the single entry "20".
                if(endDateTime.getHourOfDay()>mHours){
                    mEndHours = endDateTime.getHourOfDay();
                }else{
                    mEndHours = mHours;
                }
            }
            List<ScrollValueData> hourValues = new ArrayList<>();
            for (int i = mHours; i <= mEndHours; i++) {
                ScrollValueData hour = new ScrollValueData();
                hour.setName(i + "");
                hourValues.add(hour);
            }
            // When the bean is null this block is skipped, so mDataList keeps its earlier contents
            // and is handed to the holder unchanged.
            mDataList.clear();
            mDataList.addAll(hourValues);
        }
        mTimeHolder.setDatas(mDataList);
        if(mTimeHolder instanceof TimeRemindViewClockHolder && dateTimeBean != null){
            ((TimeRemindViewClockHolder)mTimeHolder).setLeftText(dateTimeBean.getStart());
            ((TimeRemindViewClockHolder)mTimeHolder).setCenterText(dateTimeBean.getCenter());
            ((TimeRemindViewClockHolder)mTimeHolder).setRightText(dateTimeBean.getEnd());
        }
        // 60 / defaultMinValue rounds down, so a step of 15 gives 0, 15, 30, 45, and a step of 7
        // gives eight entries, 0 to 49.
        List<String> minValues = new ArrayList<>();
        this.defaultMinValue = WidgetUserInfoPref.getInstance(mContext).getDefautlMinValue();
        // minute steps of defaultMinValue; a step of 0 yields 60 entries of "0"
        for (int i = 0; i < (this.defaultMinValue == 0 ? 60 : 60 / this.defaultMinValue); i++) {
            minValues.add(String.valueOf(this.defaultMinValue * i));
        }
        if(mTimeHolder instanceof TimeRemindViewClockHolder){
            ((TimeRemindViewClockHolder)mTimeHolder).setMinList(minValues);
        }

        // Reset runs last so the holder redraws with both the hour list and the minute list in
        // place.
        if(mTimeHolder!=null){
            mTimeHolder.reset();
        }
    }

    

}
