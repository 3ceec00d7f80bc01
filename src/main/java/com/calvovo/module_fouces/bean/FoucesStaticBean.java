/*
 * Holds one day's focus summary: the success count, total count, summed focus time, the day's
 * timestamp and the list of focus records. The nested record type carries id, start and end times,
 * full and used time, user code, title and finish state. StaticsChildAdapter reads the start time,
 * title and use time of each record to fill a row.
 */
package com.calvovo.module_fouces.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * 日专注
 **/
public class FoucesStaticBean implements NotProGuard {

    private int checkCount;//成功数量
    private int allCount;//总数量
    private int sumTime;//累计专注时长
    /**
     * Defaults to the moment the bean is built, so a bean that is never given a date reports its
     * creation time.
     */
    private long daydate = System.currentTimeMillis();

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public long getDaydate() {
        return daydate;
    }

    public void setDaydate(long daydate) {
        this.daydate = daydate;
    }

    public List<FoucesListBean> getList() {
        return list;
    }

    public void setList(List<FoucesListBean> list) {
        this.list = list;
    }

    /**
     * Declared after its accessors but used only through them; it is null until set.
     */
    private List<FoucesListBean> list;

    /**
     * A single focus record that implements MultiItemEntity so multi-type list adapters can take
     * it.
     */
    public static class FoucesListBean implements MultiItemEntity, NotProGuard {

        private String id;
        /**
         * StaticsChildAdapter converts this value through DateUtils and shows it as HH:mm.
         */
        private long startTime;
        private long endTime;
        private int fullTime;
        private int usercode;
        private String title;
        /**
         * StaticsChildAdapter shows this value as plain text by concatenating it with an empty
         * string.
         */
        private int useTime;

        private String finishState;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getFullTime() {
            return fullTime;
        }

        public void setFullTime(int fullTime) {
            this.fullTime = fullTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            // Always 0, so every record falls into the same view type.
            return 0;
        }

        public String getFinishState() {
            return finishState;
        }

        public void setFinishState(String finishState) {
            this.finishState = finishState;
        }

        public int getUsercode() {
            return usercode;
        }

        public void setUsercode(int usercode) {
            this.usercode = usercode;
        }

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }
    }

}
