package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A habit as the add sheet sends it (addHabit, updateHabit), caches it as a draft, and as the guide
 * lists its templates. Dates are yyyyMMdd text, reminder times HHmmss text.
 */
public class HabitAddBean implements Serializable, NotProGuard {

    /** Finish periods of a day: any time, morning, afternoon, evening. */
    public static final String FINISH_TYPE_ALL_DAY = "all_day";
    public static final String FINISH_TYPE_AM = "am";
    public static final String FINISH_TYPE_PM = "pm";
    public static final String FINISH_TYPE_EVE = "eve";

    private String id;
    private String name;
    private String color;
    private String icon;
    /** "img" for a picture icon (icon is its url), "word" for a character icon; a new habit's sheet opens on pictures. */
    private String iconType = "img";
    private String finishPeriod;
    private String habitStartDate;
    private String remark;
    private String ruleDesc;
    private boolean viewShow;
    private boolean finishRemarkOpen;
    private boolean selected;
    private List<String> remindTimeList;
    private Rule rule;
    /** The picture shown for the image icon while a character icon is chosen. */
    public String displayUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getFinishPeriod() {
        return finishPeriod;
    }

    public void setFinishPeriod(String finishPeriod) {
        this.finishPeriod = finishPeriod;
    }

    public String getHabitStartDate() {
        return habitStartDate;
    }

    public void setHabitStartDate(String habitStartDate) {
        this.habitStartDate = habitStartDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public boolean isViewShow() {
        return viewShow;
    }

    public void setViewShow(boolean viewShow) {
        this.viewShow = viewShow;
    }

    public boolean isFinishRemarkOpen() {
        return finishRemarkOpen;
    }

    public void setFinishRemarkOpen(boolean finishRemarkOpen) {
        this.finishRemarkOpen = finishRemarkOpen;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<String> getRemindTimeList() {
        return remindTimeList;
    }

    public void setRemindTimeList(List<String> remindTimeList) {
        this.remindTimeList = remindTimeList;
    }

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    /**
     * How often the habit is due, and its optional daily goal (an amount in a unit, done in steps).
     */
    public static class Rule implements Serializable, NotProGuard {

        /** Fixed days of the week (fixedRuleDayList, 1 = Monday … 7 = Sunday). */
        public static final String FINISH_TYPE_WEEK_FIXED = "week_fixed";
        /** Any timesCount days a week. */
        public static final String FINISH_TYPE_WEEK_TIMES = "week_times";
        /** Any timesCount days a month. */
        public static final String FINISH_TYPE_MONTH_TIMES = "month_times";

        private String finishType;
        private List<String> fixedRuleDayList;
        private String timesCount;
        private boolean dayFinishGoalSwitch;
        private String dayFinishGoalTotal;
        private String dayFinishGoalPerTime;
        private String dayFinishGoalUnit;

        public String getFinishType() {
            return finishType;
        }

        public void setFinishType(String finishType) {
            this.finishType = finishType;
        }

        public List<String> getFixedRuleDayList() {
            return fixedRuleDayList;
        }

        public void setFixedRuleDayList(List<String> fixedRuleDayList) {
            this.fixedRuleDayList = fixedRuleDayList;
        }

        public String getTimesCount() {
            return timesCount;
        }

        public void setTimesCount(String timesCount) {
            this.timesCount = timesCount;
        }

        public boolean isDayFinishGoalSwitch() {
            return dayFinishGoalSwitch;
        }

        public void setDayFinishGoalSwitch(boolean dayFinishGoalSwitch) {
            this.dayFinishGoalSwitch = dayFinishGoalSwitch;
        }

        public String getDayFinishGoalTotal() {
            return dayFinishGoalTotal;
        }

        public void setDayFinishGoalTotal(String dayFinishGoalTotal) {
            this.dayFinishGoalTotal = dayFinishGoalTotal;
        }

        public String getDayFinishGoalPerTime() {
            return dayFinishGoalPerTime;
        }

        public void setDayFinishGoalPerTime(String dayFinishGoalPerTime) {
            this.dayFinishGoalPerTime = dayFinishGoalPerTime;
        }

        public String getDayFinishGoalUnit() {
            return dayFinishGoalUnit;
        }

        public void setDayFinishGoalUnit(String dayFinishGoalUnit) {
            this.dayFinishGoalUnit = dayFinishGoalUnit;
        }
    }
}
