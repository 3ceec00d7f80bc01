/*
 * Carries everything shown for one habit's detail: the habit, streak and goal counts, a month
 * summary, a lifetime summary, per-day finish remarks and a month of calendar days. The class and
 * all three nested beans implement Serializable so the whole object can pass through Java
 * serialization; that also needs HabitBean and HabitCalendarBean to be Serializable, or writing
 * throws NotSerializableException. The accessors do no validation, so every object or list field
 * may be null until set.
 */
package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.model.habit.HabitBean;

import java.io.Serializable;
import java.util.List;

public class HabitDetailBean implements Serializable {

    private int currentGoalRuleActualSumCount;
    private String id;
    private int currentConsecutiveDayCount;
    private HabitBean habit;
    private MonthProgressBean monthProgress;
    private TotalProgressBean totalProgress;
    /**
     * Entries keep whatever order the list given to the setter has; nothing here sorts them.
     */
    private List<FinishRemarkListBean> finishRemarkList;
    /**
     * The setter stores the caller's list reference, so later changes the caller makes to that
     * list show through here.
     */
    private List<HabitCalendarBean> habitMonthDayList;

    public int getCurrentConsecutiveDayCount() {
        return currentConsecutiveDayCount;
    }

    public void setCurrentConsecutiveDayCount(int currentConsecutiveDayCount) {
        this.currentConsecutiveDayCount = currentConsecutiveDayCount;
    }

    public int getCurrentGoalRuleActualSumCount() {
        return currentGoalRuleActualSumCount;
    }

    public void setCurrentGoalRuleActualSumCount(int currentGoalRuleActualSumCount) {
        this.currentGoalRuleActualSumCount = currentGoalRuleActualSumCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Alias of getCurrentConsecutiveDayCount: both read currentConsecutiveDayCount, and
     * setConsecutiveDayCount writes the same field, so the two accessor pairs can never disagree.
     */
    public int getConsecutiveDayCount() {
        return currentConsecutiveDayCount;
    }

    public void setConsecutiveDayCount(int currentConsecutiveDayCount) {
        this.currentConsecutiveDayCount = currentConsecutiveDayCount;
    }

    public HabitBean getHabit() {
        return habit;
    }

    public void setHabit(HabitBean habit) {
        this.habit = habit;
    }


    public MonthProgressBean getMonthProgress() {
        return monthProgress;
    }

    public void setMonthProgress(MonthProgressBean monthProgress) {
        this.monthProgress = monthProgress;
    }

    public TotalProgressBean getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(TotalProgressBean totalProgress) {
        this.totalProgress = totalProgress;
    }

    public List<FinishRemarkListBean> getFinishRemarkList() {
        return finishRemarkList;
    }

    public void setFinishRemarkList(List<FinishRemarkListBean> finishRemarkList) {
        this.finishRemarkList = finishRemarkList;
    }

    public List<HabitCalendarBean> getHabitMonthDayList() {
        return habitMonthDayList;
    }

    public void setHabitMonthDayList(List<HabitCalendarBean> habitMonthDayList) {
        this.habitMonthDayList = habitMonthDayList;
    }


    /**
     * Month counters held as three independent ints; nothing here keeps finishDay plus missDay
     * equal to shouldFinishDay, so a consumer relying on that must check it.
     */
    public static class MonthProgressBean implements Serializable {

        private int finishDay;
        private int missDay;
        private int shouldFinishDay;

        public int getFinishDay() {
            return finishDay;
        }

        public void setFinishDay(int finishDay) {
            this.finishDay = finishDay;
        }

        public int getMissDay() {
            return missDay;
        }

        public void setMissDay(int missDay) {
            this.missDay = missDay;
        }

        public int getShouldFinishDay() {
            return shouldFinishDay;
        }

        public void setShouldFinishDay(int shouldFinishDay) {
            this.shouldFinishDay = shouldFinishDay;
        }
    }

    /**
     * Lifetime counters: createTime stays an unparsed string, while finishDay, shouldFinishDay,
     * longestConsecutiveDayCount and sinceNow are plain ints with no bounds checks.
     */
    public static class TotalProgressBean implements Serializable {

        private String createTime;
        private int finishDay;
        private int longestConsecutiveDayCount;
        private int shouldFinishDay;
        private int sinceNow;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getFinishDay() {
            return finishDay;
        }

        public void setFinishDay(int finishDay) {
            this.finishDay = finishDay;
        }

        public int getLongestConsecutiveDayCount() {
            return longestConsecutiveDayCount;
        }

        public void setLongestConsecutiveDayCount(int longestConsecutiveDayCount) {
            this.longestConsecutiveDayCount = longestConsecutiveDayCount;
        }

        public int getShouldFinishDay() {
            return shouldFinishDay;
        }

        public void setShouldFinishDay(int shouldFinishDay) {
            this.shouldFinishDay = shouldFinishDay;
        }

        public int getSinceNow() {
            return sinceNow;
        }

        public void setSinceNow(int sinceNow) {
            this.sinceNow = sinceNow;
        }
    }

    /**
     * One remark entry: habit id, day and finish time as strings, the achieved goal amount, a
     * finished flag, free text and an image URL.
     */
    public static class FinishRemarkListBean implements Serializable {

        private String habitId;
        /**
         * Kept as a string rather than a number, so arithmetic on it needs parsing first.
         */
        private String dayFinishGoalActual;
        private String finishTime;
        private boolean finishState;
        private String day;
        private String remark;
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getHabitId() {
            return habitId;
        }

        public void setHabitId(String habitId) {
            this.habitId = habitId;
        }
        public String getDayFinishGoalActual() {
            return dayFinishGoalActual;
        }

        public void setDayFinishGoalActual(String dayFinishGoalActual) {
            this.dayFinishGoalActual = dayFinishGoalActual;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public boolean isFinishState() {
            return finishState;
        }

        public void setFinishState(boolean finishState) {
            this.finishState = finishState;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}
