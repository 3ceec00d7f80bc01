/*
 * Models a schedule time-statistics result. It has a comparison of this and last period's used
 * time, a total used-time text, per-category and per-importance breakdowns, and a per-day list
 * whose entries hold their own item lists. The static sliceIndex helper turns a position in the
 * category list into an index counted only over categories that have time, so list rows can be
 * matched to pie slices. DayStatisticsBean and DayStatisticItemsBean both report their type field
 * as the MultiItemEntity item type, so one adapter can show ITEM and EMPTY rows.
 */
package com.calvovo.module_schedule.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ScheduleStaticsBean {


    /**
     * comparedStatistic : {"thisUsedTime":"+200","lastUsedTime":"+123"}
     * totalUsedTime : 16小时24分
     * classifyStatistics : [{"classifyName":"人生","usedTime":"3时52分","ptc":"十二%"},{"classifyName":"旅行","usedTime":"1时3分","ptc":"十二%"}]
     * importanceStatistics : [{"importance":"1","importanceDesc":"重要不紧急","usedTime":"6时49分","ptc":"十二%"},{"importance":"2","importanceDesc":"重要紧急","usedTime":"17分","ptc":"十二%"}]
     * dayStatistics : [{"day":"1日","usedTime":"1时28分","dayStatisticItems":[{"day":"1日12分","shortTitle":"标题","classifyId":"","todoType":"普通事项","intervalType":"间隔事项","usedTime":"1时28分","id":"1"}]}]
     */

    private ComparedStatistic comparedStatistic;
    /**
     * Preformatted text such as 16小时24分 in the sample; nothing here parses or sums it.
     */
    private String totalUsedTime;
    /**
     * Input to sliceIndex; the positions sliceIndex takes refer to the order of this list.
     */
    private List<ClassifyStatisticsBean> classifyStatistics;
    private List<ImportanceStatisticsBean> importanceStatistics;
    /**
     * Each day entry carries its own nested item list. This list is null until set.
     */
    private List<DayStatisticsBean> dayStatistics;

    public ComparedStatistic getComparedStatistic() {
        return comparedStatistic;
    }

    public void setComparedStatistic(ComparedStatistic comparedStatistic) {
        this.comparedStatistic = comparedStatistic;
    }

    public String getTotalUsedTime() {
        return totalUsedTime;
    }

    public void setTotalUsedTime(String totalUsedTime) {
        this.totalUsedTime = totalUsedTime;
    }

    public List<ClassifyStatisticsBean> getClassifyStatistics() {
        return classifyStatistics;
    }

    public void setClassifyStatistics(List<ClassifyStatisticsBean> classifyStatistics) {
        this.classifyStatistics = classifyStatistics;
    }

    /**
     * Maps a class list position to its pie slice index; classes with no time get no slice.
     */
    public static int sliceIndex(List<ClassifyStatisticsBean> classes, int position) {
        // Counts the slices that come before the given position. That count is the slice index of
        // the row at that position whenever that row has a slice.
        int index = 0;
        // The loop stops at position or list size, whichever comes first. So a position past the
        // end yields the total slice count, and a position of 0 or less yields 0.
        for (int i = 0; i < position && i < classes.size(); i++) {
            ClassifyStatisticsBean x = classes.get(i);
            // A row is skipped when usedTime is exactly the string 0 or when ptc parses to 0. The
            // usedTime check runs first, so ptc is not parsed for such rows; otherwise ptc must
            // parse as a float, or parseFloat throws. Example: for rows A (3时52分, 12), B (0, 0)
            // and C (1时3分, 5), position 2 counts only A and returns 1, which is C's slice.
            // Position 1 also returns 1, even though B has no slice.
            if (!("0".equals(x.getUsedTime()) || Float.parseFloat(x.getPtc()) == 0)) index++;
        }
        return index;
    }

    public List<ImportanceStatisticsBean> getImportanceStatistics() {
        return importanceStatistics;
    }

    public void setImportanceStatistics(List<ImportanceStatisticsBean> importanceStatistics) {
        this.importanceStatistics = importanceStatistics;
    }

    public List<DayStatisticsBean> getDayStatistics() {
        return dayStatistics;
    }

    public void setDayStatistics(List<DayStatisticsBean> dayStatistics) {
        this.dayStatistics = dayStatistics;
    }

    /**
     * Static nested class. The fixed serialVersionUID stops Java serialization from deriving an id
     * from the class shape, so compatible field edits do not reject streams that were written
     * earlier.
     */
    public static class DayStatisticsBean implements MultiItemEntity, Serializable {
        /**
         * day : 1日
         * usedTime : 1时28分
         * dayStatisticItems : [{"day":"1日12分","shortTitle":"标题","classifyId":"","todoType":"普通事项","intervalType":"间隔事项","usedTime":"1时28分","id":"1"}]
         */

        private static final long serialVersionUID = -4619089470694588484L;
        /**
         * Day label text such as 1日; the nested item class keeps its day as a long instead.
         */
        private String day;
        private String usedTime;
        private List<DayStatisticItemsBean> dayStatisticItems;

        /**
         * Plain flag with no link to dayStatisticItems. An empty or null list does not change it;
         * only setHasItems does.
         */
        public boolean isHasItems() {
            return isHasItems;
        }

        public void setHasItems(boolean hasItems) {
            isHasItems = hasItems;
        }

        private boolean isHasItems;

        /**
         * ITEM and EMPTY are the two values getItemType reports. type starts as ITEM (0).
         */
        public static final int ITEM = 0;
        public static final int EMPTY = 1;
        private int type = ITEM;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public List<DayStatisticItemsBean> getDayStatisticItems() {
            return dayStatisticItems;
        }

        public void setDayStatisticItems(List<DayStatisticItemsBean> dayStatisticItems) {
            this.dayStatisticItems = dayStatisticItems;
        }

        /**
         * Returns type, so calling setType(EMPTY) changes the view type this entry reports to a
         * multi-item adapter from 0 to 1.
         */
        @Override
        public int getItemType() {
            return type;
        }

        /**
         * Static class nested in DayStatisticsBean, with its own ITEM and EMPTY constants and its
         * own serialVersionUID. It uses the same type-as-item-type pattern as its outer class.
         */
        public static class DayStatisticItemsBean implements MultiItemEntity, Serializable {
            /**
             * day : 1日12分
             * shortTitle : 标题
             * classifyId :
             * todoType : 普通事项
             * intervalType : 间隔事项
             * usedTime : 1时28分
             * id : 1
             */

            private static final long serialVersionUID = 6253737293568558919L;
            /**
             * A long here, while DayStatisticsBean keeps day as a String; nothing converts between
             * the two.
             */
            private long day;
            private String shortTitle;
            private long classifyId;
            private String todoType;
            private String intervalType;
            private String usedTime;
            private String id;
            /**
             * Plain int that reads 0 until set, while ImportanceStatisticsBean keeps importance as
             * a String.
             */
            private int importance;

            public boolean isHasItems() {
                return isHasItems;
            }

            public void setHasItems(boolean hasItems) {
                isHasItems = hasItems;
            }

            /**
             * Declared after its accessors. Like the outer class's flag, it changes only through
             * setHasItems.
             */
            private boolean isHasItems;

            public int getImportance() {
                return importance;
            }

            public void setImportance(int importance) {
                this.importance = importance;
            }

            public static final int ITEM = 0;
            public static final int EMPTY = 1;
            private int type = ITEM;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            private long duration;

            public long getDay() {
                return day;
            }

            public void setDay(long day) {
                this.day = day;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public long getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(long classifyId) {
                this.classifyId = classifyId;
            }

            public String getTodoType() {
                return todoType;
            }

            public void setTodoType(String todoType) {
                this.todoType = todoType;
            }

            public String getIntervalType() {
                return intervalType;
            }

            public void setIntervalType(String intervalType) {
                this.intervalType = intervalType;
            }

            public long getTodoTime() {
                return todoTime;
            }

            public void setTodoTime(long todoTime) {
                this.todoTime = todoTime;
            }

            /**
             * Declared between accessors; it reads 0 until setTodoTime is called.
             */
            private long todoTime;

            public String getUsedTime() {
                return usedTime;
            }

            public void setUsedTime(String usedTime) {
                this.usedTime = usedTime;
            }

            /**
             * Reports type, either ITEM or EMPTY, as the adapter view type, the same way the outer
             * class does.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }

    /**
     * One row per importance level. All five fields are strings, including usedTime and ptc, so
     * any formatting comes from the source unchanged.
     */
    public static class ImportanceStatisticsBean {
        /**
         * importance : 1
         * importanceDesc : 重要不紧急
         * usedTime : 6时49分
         * ptc : 十二%
         */

        private String importance;
        private String importanceDesc;
        private String usedTime;
        /**
         * Not present in the sample, so it stays null unless set.
         */
        private String importanceValue;
        private String ptc;

        public String getImportance() {
            return importance;
        }

        public void setImportance(String importance) {
            this.importance = importance;
        }

        public String getImportanceDesc() {
            return importanceDesc;
        }

        public void setImportanceDesc(String importanceDesc) {
            this.importanceDesc = importanceDesc;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public String getImportanceValue() {
            return importanceValue;
        }

        public void setImportanceValue(String importanceValue) {
            this.importanceValue = importanceValue;
        }

        public String getPtc() {
            return ptc;
        }

        public void setPtc(String ptc) {
            this.ptc = ptc;
        }
    }

    /**
     * One row per category. sliceIndex reads its usedTime and ptc; isSelct is a plain flag that
     * starts false and is not in the sample.
     */
    public static class ClassifyStatisticsBean {
        /**
         * classifyName : 人生
         * usedTime : 3时52分
         * ptc : 十二%
         */
        private boolean isSelct;
        private String classifyName;
        private String classifyId;
        /**
         * sliceIndex compares this to the exact string 0, so a value such as 0分 is not treated as
         * empty.
         */
        private String usedTime;
        /**
         * Parsed with Float.parseFloat by sliceIndex whenever usedTime is not exactly 0.
         */
        private String ptc;

        public boolean isSelct() {
            return isSelct;
        }

        public void setSelct(boolean selct) {
            isSelct = selct;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public String getPtc() {
            return ptc;
        }

        public void setPtc(String ptc) {
            this.ptc = ptc;
        }
    }

    /**
     * Two long values that read 0 until set; nothing here computes their difference or any ratio.
     */
    public static class ComparedStatistic {
        /**
         * thisUsedTime : +200
         * lastUsedTime : +123
         */

        private long thisUsedTime;
        private long lastUsedTime;

        public long getThisUsedTime() {
            return thisUsedTime;
        }

        public void setThisUsedTime(long thisUsedTime) {
            this.thisUsedTime = thisUsedTime;
        }

        public long getLastUsedTime() {
            return lastUsedTime;
        }

        public void setLastUsedTime(long lastUsedTime) {
            this.lastUsedTime = lastUsedTime;
        }
    }
}
