package com.calvovo.module_schedule.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * What the recognition script (parseSchedule, and the record of globalGetIntent) makes of a typed
 * or spoken line. Date and time fields are -1 where the text named none. The expressions are the
 * words of the text that gave the time, the repeat and the duration ("undefined" where none).
 * repeatType is one of d, w, m, sp, fd, fw, fm (empty for none) and repeatTime its values: weekdays
 * 1-7, days of the month, or the interval. As a row of TodoListAdapter it is a parent
 * (itemType 0) or child (1) item, with its remark or address shown under the title.
 */
public class TodoData implements MultiItemEntity, IExpandable<TodoData>, NotProGuard {
    private String title;
    private String shorttitle;
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private int hour = -1;
    private int minute = -1;
    private int second = -1;
    private long duration;
    private int importance;
    private String todoclassifyid;
    private String repeatType;
    private String repeatTime;
    private String timeexpression;
    private String repeatexpression;
    private String timePointExpression;
    private String durationExpression;
    private String remark;
    private String address;
    private int itemType;
    private boolean expanded;
    private List<TodoData> subItems;

    public String getTitle() {
        return title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public long getDuration() {
        return duration;
    }

    public int getImportance() {
        return importance;
    }

    public String getTodoclassifyid() {
        return todoclassifyid;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public String getTimeexpression() {
        return timeexpression;
    }

    public String getRepeatexpression() {
        return repeatexpression;
    }

    public String getTimePointExpression() {
        return timePointExpression;
    }

    public String getDurationExpression() {
        return durationExpression;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<TodoData> getSubItems() {
        return subItems;
    }

    @Override
    public int getLevel() {
        return itemType;
    }
}
