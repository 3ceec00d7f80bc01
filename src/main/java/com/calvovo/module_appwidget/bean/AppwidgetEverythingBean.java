/*
 * Carries one list response as a rows list of RowsBean, each a flat set of properties with getters
 * and setters. The same RowsBean type stands for both a header row and an item row: nothing in the
 * type stops a header from carrying item fields or the reverse, and uiType is the only field that
 * tells them apart. RowsBean is Serializable and holds only Strings, primitives and booleans, so a
 * row can be serialized on its own.
 */
package com.calvovo.module_appwidget.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A list of items for the everything and quadrant widgets (rows). A row is an item, or, with
 * uiType 1, a header carrying the finished and total counts.
 */
public class AppwidgetEverythingBean implements NotProGuard {
    /**
     * Null until setRows is called; getRows returns this field itself rather than a copy, so
     * changes made to the returned list show up in this bean.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * An item: id, titles, todoTime (yyyyMMddHHmmss) or todoDate (yyyyMMdd), todoType as in
     * TodosBean, its class and quadrant (importance), finish state; local: kept on the device and
     * not yet uploaded (upload: being uploaded); system: from the system calendar.
     */
    public static class RowsBean implements NotProGuard, Serializable {
        private String id;
        private String shortTitle;
        private String subTitle;
        private String todoTime;
        private String todoDate;
        private int todoType;
        private long todoClassifyId;
        /**
         * The quadrant number is stored as given, with no range check; it reads 0 until set.
         */
        private int importance;
        /**
         * Stored as an int with no limit to the values the day lists use.
         */
        private int finishState;
        /**
         * Two pairs of counters exist, finished/totality and finishCount/allCount; each field is
         * set on its own, and no code here keeps the pairs in step.
         */
        private int finished;
        private int totality;
        /**
         * Like creatTime and sysEndTime, a long that reads 0 until set; no unit or conversion is
         * applied here.
         */
        private long duration;
        private int intervalType;
        private long creatTime;
        private long sysEndTime;
        /**
         * Three independent flags, system, local and upload, all false until set; nothing here
         * stops, for example, local and system from both being true.
         */
        private boolean system;
        private boolean local;
        private boolean upload;
        /**
         * Reads 0 until set, so a row built in code without setUiType is not a uiType 1 header.
         */
        private int uiType;
        private int finishCount;
        private int allCount;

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

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTodoTime() {
            return todoTime;
        }

        public void setTodoTime(String todoTime) {
            this.todoTime = todoTime;
        }

        public String getTodoDate() {
            return todoDate;
        }

        public void setTodoDate(String todoDate) {
            this.todoDate = todoDate;
        }

        public int getTodoType() {
            return todoType;
        }

        public void setTodoType(int todoType) {
            this.todoType = todoType;
        }

        public long getTodoClassifyId() {
            return todoClassifyId;
        }

        public void setTodoClassifyId(long todoClassifyId) {
            this.todoClassifyId = todoClassifyId;
        }

        public int getImportance() {
            return importance;
        }

        public void setImportance(int importance) {
            this.importance = importance;
        }

        public int getFinishState() {
            return finishState;
        }

        public void setFinishState(int finishState) {
            this.finishState = finishState;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getTotality() {
            return totality;
        }

        public void setTotality(int totality) {
            this.totality = totality;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getIntervalType() {
            return intervalType;
        }

        public void setIntervalType(int intervalType) {
            this.intervalType = intervalType;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(long creatTime) {
            this.creatTime = creatTime;
        }

        public long getSysEndTime() {
            return sysEndTime;
        }

        public void setSysEndTime(long sysEndTime) {
            this.sysEndTime = sysEndTime;
        }

        public boolean isSystem() {
            return system;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public boolean isLocal() {
            return local;
        }

        public void setLocal(boolean local) {
            this.local = local;
        }

        public boolean isUpload() {
            return upload;
        }

        public void setUpload(boolean upload) {
            this.upload = upload;
        }

        public int getUiType() {
            return uiType;
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }
    }
}
