/*
 * Holds one reminder time of a habit as hour and minutes, plus an optional HHmmss string that wins
 * when set. It serves as a list item whose view type comes from the constructor, and it sorts by
 * clock time.
 */
package com.calvovo.lib_qccommon.model.habit;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HabitRemindTimeBean implements MultiItemEntity, Comparable<HabitRemindTimeBean>, Serializable {
    private int type = 1;
    private String id;
    private int hour;
    private int minutes;
    private String habitId;
    private String remindTime; // 格式为：HHmmss

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public HabitRemindTimeBean(int type) {
        this.type = type;
    }

    /**
     * Builds HHmmss when no string is stored: hour 7 and minutes 5 give "07" + "05" + "00" =
     * "070500".
     */
    public String getRemindTime() {
        return TextUtils.isEmpty(remindTime) ? getFormatNumber(hour) + getFormatNumber(minutes) + "00" : remindTime;
    }

    public String getHabitId() {
        return habitId;
    }

    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Pads values 0 through 9 with a leading zero; 10 and above are used as they are.
     */
    public String getFormatNumber(int value) {
        return value > 9 ? String.valueOf(value) : "0" + value;
    }

    @Override
    public int compareTo(HabitRemindTimeBean habitRemindTimeBean) {
        int result = getHour() - habitRemindTimeBean.getHour();
        if (result == 0) {
            result = getMinutes() - habitRemindTimeBean.getMinutes();
        }

        return result;
    }
}
