/*
 * Holds one focus plan from the multi-focus list together with its repeat settings in a nested
 * object. id, title, finished and checked can only be read, while focusType and repeatConfig can
 * also be replaced. Both classes are Serializable so a plan and its settings can be passed as one
 * object.
 */
package com.calvovo.lib_qccommon.model.focus;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A focus plan of the multi-focus list: its kind (3 tomato, 4 lock phone, ...), title, whether
 * today's run is finished and its repeat settings.
 */
public class FocusMultiBean implements Serializable, NotProGuard {

    /**
     * Boxed fields may be null when a value is absent; unboxing getId, getFocusType or getFinished
     * into a primitive then throws NullPointerException.
     */
    private Long id;
    private String title;
    private Integer focusType;
    private Boolean finished;
    /**
     * checked is primitive, so it reads false unless filled, and it has no setter.
     */
    private boolean checked;
    private RepeatConfigDTO repeatConfig;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getFocusType() {
        return focusType;
    }

    public void setFocusType(Integer focusType) {
        this.focusType = focusType;
    }

    public Boolean getFinished() {
        return finished;
    }

    public boolean isChecked() {
        return checked;
    }

    public RepeatConfigDTO getRepeatConfig() {
        return repeatConfig;
    }

    /**
     * Replaces the whole settings object rather than merging fields; passing null removes it.
     */
    public void setRepeatConfig(RepeatConfigDTO repeatConfig) {
        this.repeatConfig = repeatConfig;
    }

    /**
     * Must implement Serializable itself, because Java serialization of a FocusMultiBean also
     * writes this referenced object and would throw NotSerializableException otherwise.
     */
    public static class RepeatConfigDTO implements Serializable, NotProGuard {
        /**
         * Every setting is boxed and has a getter and setter, so each can be null and edited on
         * its own.
         */
        private String focusModel;
        private Boolean stricted;
        /**
         * time, focusNum and restTime have no unit or range check here.
         */
        private Integer time;
        private Integer focusNum;
        private Integer restTime;
        private Boolean autoRested;
        private String lockType;
        private String weekRule;
        /**
         * startTime, endTime and weekRule are text; nothing here parses them or checks that start
         * comes before end.
         */
        private String startTime;
        private String endTime;
        private Boolean opened;
        private Boolean acrossed;

        public String getFocusModel() {
            return focusModel;
        }

        public void setFocusModel(String focusModel) {
            this.focusModel = focusModel;
        }

        public Boolean getStricted() {
            return stricted;
        }

        public void setStricted(Boolean stricted) {
            this.stricted = stricted;
        }

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public Integer getFocusNum() {
            return focusNum;
        }

        public void setFocusNum(Integer focusNum) {
            this.focusNum = focusNum;
        }

        public Integer getRestTime() {
            return restTime;
        }

        public void setRestTime(Integer restTime) {
            this.restTime = restTime;
        }

        public Boolean getAutoRested() {
            return autoRested;
        }

        public void setAutoRested(Boolean autoRested) {
            this.autoRested = autoRested;
        }

        public String getLockType() {
            return lockType;
        }

        public void setLockType(String lockType) {
            this.lockType = lockType;
        }

        public String getWeekRule() {
            return weekRule;
        }

        public void setWeekRule(String weekRule) {
            this.weekRule = weekRule;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Boolean getOpened() {
            return opened;
        }

        public void setOpened(Boolean opened) {
            this.opened = opened;
        }

        public void setAcrossed(Boolean acrossed) {
            this.acrossed = acrossed;
        }

        public Boolean getAcrossed() {
            return acrossed;
        }
    }
}
