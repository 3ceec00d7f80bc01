/*
 * Week picker that selects a year, month and week of the month, and for one dialog type adds a
 * manage button under the picker. A string start value goes through the same parse, default and
 * format checks as the other time dialogs, after which setSelect loads the week from parseData or
 * from today. An ICalendarBean start value is read in the GMT+8 time zone with the first day of
 * the week taken from a stored user preference. In both cases the year range is passed to the
 * holder only when it is a TimeDateWeekWithDayHolder, and mTimeHolder.reset is called last.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dourong.ui.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.bottompopupmenu.util.BottomPopupMenuUtil;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.littleprogram.month.holder.ManagerFootHolder;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.holder.TimeDateWeekWithDayHolder;
import com.calvovo.ui.dialog.time.util.ParseUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 按照星期来选择的一种形式+底部有管理按钮
 * 是星期选择形式
 */
public class TimeDateWeekWithDayDialog extends DefaultTimeTypeDialog implements IDialogObjectApi<ICalendarBean, OnDialogTimeBtnClickListener> {

    private ManagerFootHolder managerFootHolder;

    public TimeDateWeekWithDayDialog(Context context, DialogDelegate mDelegate) {
        super(context, mDelegate);
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
        // The foot area gets square corners here because addFootView puts a rounded manage button
        // inside it for the same type.
        if (mDelegate.type == DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY_MANAGE) {
            getFootGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
        }
    }

    /**
     * 默认显示时间点类型的值
     *
     * @param timePoint
     */
    @Override
    public void onShow(String timePoint) {
        // Same order as the other time dialogs: parse non-point strings, default empty ones, and
        // stop on any value that fails isFormat.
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

    @Override
    protected void addFootView(ViewGroup flBtnFl) {
        // Only the manage type gets a foot view; for other types the container passed in is left
        // empty.
        if (mDelegate.type == DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY_MANAGE) {
            managerFootHolder = new ManagerFootHolder(getContext(), mDelegate);
            View footView = managerFootHolder.getView();
            footView.setBackgroundDrawable(getContext().getResources().getDrawable(com.dourong.ui.R.drawable.cv_shape_time_select_background_corner));
            flBtnFl.addView(footView);
            // The foot area is fixed at 58 dp high with an 8 dp gap above it, both converted to
            // pixels.
            heightFixed(getFootGroup(), (int) BottomPopupMenuUtil.dp2px(58));
            setMargins(getFootGroup(), 0, (int) BottomPopupMenuUtil.dp2px(8), 0, 0);
            managerFootHolder.setOnFootClickListener(new ManagerFootHolder.OnFootClickListener() {
                @Override
                public void onClick() {

                    // The manage click is sent only to callbacks implementing
                    // OnDialogTimeBtnClickListener2, and the dialog stays open.
                    if (mCallBack != null && mCallBack instanceof OnDialogTimeBtnClickListener2) {
                        ((OnDialogTimeBtnClickListener2) mCallBack).onManageClick();
                    }
                }
            });
        }
    }

    /**
     * The string argument is not read; the week comes from parseData when present and from the
     * current date otherwise.
     */
    private void setSelect(String mPointTypeTime) {
        mDelegate.setOnShowType("point");
        if (parseData != null) {
            mDelegate.initCalendarForWeek(parseData.getYear(), parseData.getMonth(), parseData.getWeek());
            // Start and end strings are turned into years by ParseData.str2int before being used
            // as the year range.
            if (mTimeHolder instanceof TimeDateWeekWithDayHolder) {
                ((TimeDateWeekWithDayHolder) mTimeHolder).initYearRange(ParseData.str2int(parseData.getStart()), ParseData.str2int(parseData.getEnd()));
            }
        } else {
            // Calendar.MONTH is 0-based, so this passes 0 for January, unlike the 1-based months
            // from Joda in the date dialog.
            Calendar calendar = Calendar.getInstance();
            mDelegate.initCalendarForWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.WEEK_OF_MONTH));
            // With no parsed value the selectable years run from 1900 to 2070.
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
        Calendar calendar = timePiotTag.getCalendar();
        // The time zone is set before any field is read, so year, month and week are worked out in
        // GMT+8.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Preference 0 starts weeks on Sunday, 1 on Monday and 2 on Saturday; any other value
        // keeps the calendar's own first day. This changes WEEK_OF_MONTH: for a month that begins
        // on a Saturday, with one minimum day in the first week, the next day is in week 2 when
        // weeks start on Sunday but still in week 1 when they start on Monday.
        int firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        //星期选择
        if (firstDayOfWeek == 0) {
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        } else if (firstDayOfWeek == 1) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
        } else if (firstDayOfWeek == 2) {
            calendar.setFirstDayOfWeek(Calendar.SATURDAY);
        }
        mDelegate.initCalendarForWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.WEEK_OF_MONTH));
        if (mTimeHolder instanceof TimeDateWeekWithDayHolder) {
            // The bean's calendar is also stored as the delegate's current calendar, but only when
            // the holder is a TimeDateWeekWithDayHolder.
            mDelegate.mCurCalendar = timePiotTag.getCalendar();
            ((TimeDateWeekWithDayHolder) mTimeHolder).initYearRange(ParseData.str2int(timePiotTag.getStart()), ParseData.str2int(timePiotTag.getEnd()));
        }
        mTimeHolder.reset();
    }


    @Override
    public void setTitle(String s) {
        super.setTitle(s);
    }

    /**
     * Expects the view to already have layout parameters, and changes only their height.
     */
    public void heightFixed(View v, int height) {
        ViewGroup.LayoutParams params =
                v.getLayoutParams();
        params.height = height;
        v.setLayoutParams(params);

    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Margins are applied only when the parameters support them; otherwise the call does
        // nothing.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
