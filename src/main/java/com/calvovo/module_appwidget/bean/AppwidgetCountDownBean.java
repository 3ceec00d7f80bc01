package com.calvovo.module_appwidget.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A count-down day: the item (todoType as in the day lists) and its date, yyyyMMdd.
 */
public class AppwidgetCountDownBean implements NotProGuard {
    /**
     * Serializable, and every field is a String or an int, so default serialization writes a row
     * whole with nothing more to do.
     */
    public static class RowsBean implements NotProGuard, Serializable {
        private String id;
        private String shortTitle;
        /**
         * Kept as the raw yyyyMMdd string; no parsing or date checking happens here.
         */
        private String todoDate;
        private int todoType;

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
    }
}
