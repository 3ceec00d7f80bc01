/*
 * Holds one cell's data for the weekly table view and exposes it through IData getters.
 * `Helper.obtainWeeklyBean` fills the public fields; the view reads them back and may set itemNode
 * and repeatHandleType. The original entity stays reachable through mRaw.
 */
package com.calvovo.module_week.bean;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.ui.weeklyviewtable.holder.IData;
import com.calvovo.ui.weeklyviewtable.holder.WeeklyTableViewDataType;
import com.calvovo.ui.weeklyviewtable.holder.WeeklyTableViewTimeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeeklyScheduleBean implements IData, NotProGuard {

    /**
     * Both static fields are public and non-final, so any code can reassign them.
     */
    public static String TAG = WeeklyScheduleBean.class.getSimpleName();
    public static String fm = "yyyy-MM-dd HH:mm:ss";

    /**
     * Starts empty and is returned as-is by `getChildData`, so callers can modify it directly.
     */
    public List<IData> child = new ArrayList<>();
    public Object mRaw;
    public String fromId;
    public String contextText;//展示内容
    public Calendar startTimeCalenda;//开始时间
    public Calendar endTimeCalenda;//结束时间
    public Calendar createCalenda;//创建时间的 calendar
    public Calendar repeatStartTimeCalenda;//周期循环开始时间
    public Calendar repeatEndTimeCalenda;//周期循环结束时间
    public String eventType;//cell的展示类型
    public boolean isFinish;//是否完成，用于判断是否添加完成的decoration
    public boolean isRepeat = false;
    /**
     * Defaults to ONLY_NOE_DAY until the view calls `setRepeatHandleType`.
     */
    public RepeatHandleType repeatHandleType = RepeatHandleType.ONLY_NOE_DAY;
    public WeeklyTableViewDataType dataType = WeeklyTableViewDataType.SCHEDULE;//日程类型：日程和实事
    public WeeklyTableViewTimeType timeType = WeeklyTableViewTimeType.ALL_DATA;
    public Object itemNode;
    public String backgroud;
    public String specialtype = "";
    public boolean deleteLineEnable;
    public int restCrossDayCount = 0;
    public long todoTime = 0;
    public long duration = 0;
    public String rawType = "";
    public long viewDateTime = 0;
    /**
     * Set nowhere in this class.
     */
    public int maxY = 0;
    public long rawTodoTime = 0;
    /**
     * Owned per instance and used only by `printCalendar` for `toString`.
     */
    SimpleDateFormat format =  new SimpleDateFormat( fm,  Locale.CHINA);
    @Override
    public String getBackground() {
        return backgroud;
    }

    @Override
    public boolean isFinish() {
        return isFinish;
    }

    /**
     * Seeds the flag from the user preference. `obtainWeeklyBean` later overwrites it so that it
     * also requires finish state 1.
     */
    public WeeklyScheduleBean() {
        deleteLineEnable = UserInfoPref.getInstance().getIsScheduleDeleteLineEnable();
    }

    @Override
    public String getParentDataId() {
        return fromId;
    }

    @Override
    public String getFromId() {
        return fromId;
    }

    @Override
    public Object getEntity() {
        return this;
    }

    @Override
    public WeeklyTableViewDataType getDataType() {
        return dataType;
    }

    @Override
    public WeeklyTableViewTimeType getTimeType() {
        return timeType;
    }

    @Override
    public boolean isEqual(IData data1, IData data2) {
        return TextUtils.equals(data1.getFromId(), data2.getFromId());
    }

    @Override
    public String getContextText() {
        return contextText;
    }

    @Override
    public Calendar getStartTime() {
        return startTimeCalenda;
    }


    @Override
    public Calendar getEndTime() {
        return endTimeCalenda;
    }

    @Override
    public Calendar getCreateTime() {
        return createCalenda;
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    @Override
    public Calendar getRepeatStartTime() {
        return repeatStartTimeCalenda;
    }

    @Override
    public Calendar getRepeatEndTime() {
        return repeatEndTimeCalenda;
    }

    @Override
    public boolean isRepeat() {
        return isRepeat;
    }

    @Override
    public List<IData> getChildData() {
        return child;
    }

    @Override
    public Object getItemNode() {
        return itemNode;
    }

    @Override
    public void setItemNode(Object node) {
        this.itemNode = node;
    }

    @Override
    public RepeatHandleType getRepeatHandleType() {
        return repeatHandleType;
    }

    @Override
    public void setRepeatHandleType(RepeatHandleType repeatHandleType) {
        this.repeatHandleType = repeatHandleType;
    }

    @Override
    public String getSpecialType() {
        return specialtype;
    }

    @Override
    public boolean isDeleteLineEnable() {
        return deleteLineEnable;
    }

    @Override
    public int restCrossDayCount() {
        return restCrossDayCount;
    }

    @Override
    public long todotime() {
        return todoTime;
    }

    @Override
    public long duration() {
        return duration;
    }

    @Override
    public long viewDateTime() {
        return viewDateTime;
    }

    @Override
    public String rawType() {
        return rawType;
    }

    @Override
    public Object mRaw() {
        return mRaw;
    }

    @Override
    public long rawTodoTime() {
        return rawTodoTime;
    }

    /**
     * Empty text for a null calendar keeps `toString` from failing before the times are set.
     */
    String printCalendar(Calendar c){
        if(c==null)return "";
        return format.format(c.getTime());
    }

    @Override
    public String toString() {
        return "WeeklyScheduleBean{" +
                ", fromId=" + fromId +
                ", startTimeCalenda=" + printCalendar(startTimeCalenda) +
                ", endTimeCalenda=" + printCalendar(endTimeCalenda) +
                ", createCalenda=" + printCalendar(createCalenda) +
                ", isFinish=" + isFinish +
                ", contextText='" + contextText + '\'' +
                ", isRepeat=" + isRepeat +
                ", repeatHandleType=" + repeatHandleType +
                ", dataType=" + dataType +
                ", timeType=" + timeType +
                '}';
    }
}
