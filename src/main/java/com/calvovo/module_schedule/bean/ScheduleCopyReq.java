package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * Body of the copy endpoints: id (and the occurrence's todoTime for a repeat) for a single copy,
 * records for a batch copy.
 */
public class ScheduleCopyReq implements NotProGuard {
    private String id;
    private String todoTime;
    private List<Record> records;

    public ScheduleCopyReq() {
    }

    /**
     * Only id is set; a repeat occurrence still needs setTodoTime before the request is sent.
     */
    public ScheduleCopyReq(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(String todoTime) {
        this.todoTime = todoTime;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public static class Record implements NotProGuard {
        private String id;
        private int todoType;
        /**
         * Both flags default to false, so a record whose flags are never set counts as
         * non-repeating and not a schedule.
         */
        private boolean repeat;
        private boolean schedule;
        private String todoTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTodoType() {
            return todoType;
        }

        public void setTodoType(int todoType) {
            this.todoType = todoType;
        }

        public boolean isRepeat() {
            return repeat;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        public boolean isSchedule() {
            return schedule;
        }

        public void setSchedule(boolean schedule) {
            this.schedule = schedule;
        }

        public String getTodoTime() {
            return todoTime;
        }

        public void setTodoTime(String todoTime) {
            this.todoTime = todoTime;
        }
    }
}
