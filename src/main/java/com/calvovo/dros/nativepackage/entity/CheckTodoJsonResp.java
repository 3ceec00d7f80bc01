/*
 * Models, in a serializable form, the data of a check answer. It is a list of per-item results,
 * each with the item id, its finish state and its finish time. Each result also nests per-subtask
 * results with the same three fields. Times stay as text rather than the long yyyyMMddHHmmss that
 * ScheduleEntity uses, so readers parse them themselves.
 */
package com.calvovo.dros.nativepackage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the answer to checking a checklist item: its finish state and its subtasks'.
 */
public class CheckTodoJsonResp implements Serializable {
    private static final long serialVersionUID = -4022478795917813962L;

    /**
     * Null unless set, so readers check before iterating.
     */
    private List<PersonalizedInfoBean> personalizedInfo;

    public List<PersonalizedInfoBean> getPersonalizedInfo() {
        return personalizedInfo;
    }

    public void setPersonalizedInfo(List<PersonalizedInfoBean> personalizedInfo) {
        this.personalizedInfo = personalizedInfo;
    }

    /**
     * Static nested, so deserializers can create it without an outer object. It has no explicit
     * constructor, so the default one is used.
     */
    public static class PersonalizedInfoBean implements Serializable {
        private static final long serialVersionUID = 3154101879201546277L;

        private String todoId;
        private int finishState;
        /**
         * Kept as a String, so convert it before comparing with the long finishtime of the record
         * model.
         */
        private String finishTime;
        private List<TaskFinishsBean> taskFinishs;

        public String getTodoId() {
            return todoId;
        }

        public void setTodoId(String todoId) {
            this.todoId = todoId;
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

        public List<TaskFinishsBean> getTaskFinishs() {
            return taskFinishs;
        }

        public void setTaskFinishs(List<TaskFinishsBean> taskFinishs) {
            this.taskFinishs = taskFinishs;
        }

        public static class TaskFinishsBean implements Serializable {
            private static final long serialVersionUID = -6488151402853571519L;

            private String todoTaskId;
            private int finishState;
            private String finishTime;

            public String getTodoTaskId() {
                return todoTaskId;
            }

            public void setTodoTaskId(String todoTaskId) {
                this.todoTaskId = todoTaskId;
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
        }
    }
}
