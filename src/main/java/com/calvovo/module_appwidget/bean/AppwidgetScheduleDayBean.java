package com.calvovo.module_appwidget.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;

import java.io.Serializable;
import java.util.List;

/**
 * The items of a run of days (today-schedule, month-calendar and notification): per day
 * (theDay, yyyyMMdd) its items, plus the festivals and rest/work days of the range.
 */
public class AppwidgetScheduleDayBean implements NotProGuard {
    /**
     * Null until set; the getter returns the stored list itself, so changes to it show here.
     */
    private List<ViewDataBean> viewData;
    /**
     * Passed through in the calendar library's own types; this class does not check their dates
     * against viewData.
     */
    private List<HolidayBean> festivalList;
    private List<RestdayBean> restDayList;

    public List<ViewDataBean> getViewData() {
        return viewData;
    }

    public void setViewData(List<ViewDataBean> viewData) {
        this.viewData = viewData;
    }

    public List<HolidayBean> getFestivalList() {
        return festivalList;
    }

    public void setFestivalList(List<HolidayBean> festivalList) {
        this.festivalList = festivalList;
    }

    public List<RestdayBean> getRestDayList() {
        return restDayList;
    }

    public void setRestDayList(List<RestdayBean> restDayList) {
        this.restDayList = restDayList;
    }

    public static class ViewDataBean implements NotProGuard, Serializable {
        /**
         * Kept as the raw yyyyMMdd string with no parsing, so two beans for the same day are not
         * merged here.
         */
        private String theDay;
        /**
         * May be null as well as empty; both mean the day has no items, and readers have to handle
         * both.
         */
        private List<TodosBean> todos;

        public String getTheDay() {
            return theDay;
        }

        public void setTheDay(String theDay) {
            this.theDay = theDay;
        }

        public List<TodosBean> getTodos() {
            return todos;
        }

        public void setTodos(List<TodosBean> todos) {
            this.todos = todos;
        }

        /**
         * One item of the day: a schedule (todoType 1), repeat (2), checklist (3), subtask (2001
         * schedule's, 3001 checklist's: recordId is its parent) or an applet item (applet, todoType
         * its applet id). todoTime yyyyMMddHHmmss; finishState 0 open, 1 done, 2 failed; finished
         * of totality for items with parts; intervalType 0 all day, 1 timed, 2 span.
         */
        public static class TodosBean implements NotProGuard, Serializable {
            private String id;
            /**
             * Set for the subtask types 2001 and 3001 to point at the parent; for other types this
             * bean gives it no fixed meaning.
             */
            private String recordId;
            private String shortTitle;
            private String widgetSubTitle;
            private String todoTime;
            private String todoDate;
            private int todoType;
            private String specialtype;
            /**
             * A String here, while the everything list's RowsBean holds it as a long.
             */
            private String todoClassifyId;
            /**
             * 0 open, 1 done and 2 failed as the class comment gives them; any other int is stored
             * without a check.
             */
            private int finishState;
            private String finishTime;
            /**
             * For a checklist with 5 subtasks, 2 of them done, finished holds 2 and totality 5;
             * the two fields are set separately, so nothing here keeps finished at or below
             * totality.
             */
            private int finished;
            private int totality;
            private long duration;
            private long created;
            private int intervalType;
            private boolean showTime;
            private boolean applet;
            private boolean system;
            /**
             * Paired with system; for items that are not from the system calendar it reads 0
             * unless the data sets it.
             */
            private long sysEndTime;
            private String colour;
            private int weekNo;
            /**
             * The element type is left open, so a reader has to inspect or cast each element;
             * serialization succeeds only if every element is itself Serializable.
             */
            private List<Object> tasks;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public String getWidgetSubTitle() {
                return widgetSubTitle;
            }

            public void setWidgetSubTitle(String widgetSubTitle) {
                this.widgetSubTitle = widgetSubTitle;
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

            public String getSpecialtype() {
                return specialtype;
            }

            public void setSpecialtype(String specialtype) {
                this.specialtype = specialtype;
            }

            public String getTodoClassifyId() {
                return todoClassifyId;
            }

            public void setTodoClassifyId(String todoClassifyId) {
                this.todoClassifyId = todoClassifyId;
            }

            public int getFinishState() {
                return finishState;
            }

            public void setFinishState(int finishState) {
                this.finishState = finishState;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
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

            public long getCreated() {
                return created;
            }

            public void setCreated(long created) {
                this.created = created;
            }

            public int getIntervalType() {
                return intervalType;
            }

            public void setIntervalType(int intervalType) {
                this.intervalType = intervalType;
            }

            public boolean isShowTime() {
                return showTime;
            }

            public void setShowTime(boolean showTime) {
                this.showTime = showTime;
            }

            public boolean isApplet() {
                return applet;
            }

            public void setApplet(boolean applet) {
                this.applet = applet;
            }

            public boolean isSystem() {
                return system;
            }

            public void setSystem(boolean system) {
                this.system = system;
            }

            public long getSysEndTime() {
                return sysEndTime;
            }

            public void setSysEndTime(long sysEndTime) {
                this.sysEndTime = sysEndTime;
            }

            public String getColour() {
                return colour;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            public int getWeekNo() {
                return weekNo;
            }

            public void setWeekNo(int weekNo) {
                this.weekNo = weekNo;
            }

            public List<Object> getTasks() {
                return tasks;
            }

            public void setTasks(List<Object> tasks) {
                this.tasks = tasks;
            }
        }
    }
}
