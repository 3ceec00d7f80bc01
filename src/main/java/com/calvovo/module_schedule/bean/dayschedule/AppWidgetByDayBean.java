package com.calvovo.module_schedule.bean.dayschedule;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

public class AppWidgetByDayBean implements Serializable, NotProGuard {

    private List<TodolistBean> todolist;
    private List<TodolistBean> tklist;

    /**
     * Returns the stored reference itself, which may be null, and not a copy.
     */
    public List<TodolistBean> getTodolist() {
        return todolist;
    }

    /**
     * Keeps the caller's list object instead of copying it, so later edits the caller makes to
     * that list change this bean too.
     */
    public void setTodolist(List<TodolistBean> todolist) {
        this.todolist = todolist;
    }

    public List<TodolistBean> getTklist() {
        return tklist;
    }

    public void setTklist(List<TodolistBean> tklist) {
        this.tklist = tklist;
    }

    /**
     * Static nested, so items can be built without an outer instance. It must itself be
     * Serializable because serializing the outer lists writes each element, and a non-serializable
     * element would make writeObject throw NotSerializableException. No serialVersionUID is
     * declared, so the runtime computes one from the class shape, and adding or removing fields
     * changes it.
     */
    public static class TodolistBean implements Serializable, NotProGuard{

        /**
         * The long ids id, planid, blockid and linkid default to 0 when unset, which cannot be
         * told apart here from an explicit 0.
         */
        private long id;
        private long planid;
        private long blockid;
        private String title;
        private String remark;
        private String tododate;
        private String todotimeHHmm;
        /**
         * finishstate is an int defaulting to 0, whereas delstate is a String defaulting to null.
         */
        private int finishstate;
        private String shorttitle;
        private int todoclassifyid;
        private String specialtype;
        private String exttype;
        private String color;
        private String todosubtype;
        private long todotime;
        private String todotype;
        private String tagname;
        /**
         * importance is a String here but an int in the widget schedule bean, so copying between
         * the two needs parsing or formatting.
         */
        private String importance;
        private String blocktype;
        private String linkcode;
        private String delstate;
        private long linkid;

        public String getBlocktype() {
            return blocktype;
        }

        public void setBlocktype(String blocktype) {
            this.blocktype = blocktype;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDelstate() {
            return delstate;
        }

        public void setDelstate(String delstate) {
            this.delstate = delstate;
        }

        public String getExttype() {
            return exttype;
        }

        public void setExttype(String exttype) {
            this.exttype = exttype;
        }

        public int getFinishstate() {
            return finishstate;
        }

        public void setFinishstate(int finishstate) {
            this.finishstate = finishstate;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getLinkcode() {
            return linkcode;
        }

        public void setLinkcode(String linkcode) {
            this.linkcode = linkcode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public String getSpecialtype() {
            return specialtype;
        }

        public void setSpecialtype(String specialtype) {
            this.specialtype = specialtype;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTodoclassifyid() {
            return todoclassifyid;
        }

        public void setTodoclassifyid(int todoclassifyid) {
            this.todoclassifyid = todoclassifyid;
        }

        public String getTododate() {
            return tododate;
        }

        public void setTododate(String tododate) {
            this.tododate = tododate;
        }

        public String getTodosubtype() {
            return todosubtype;
        }

        public void setTodosubtype(String todosubtype) {
            this.todosubtype = todosubtype;
        }

        public long getTodotime() {
            return todotime;
        }

        public void setTodotime(long todotime) {
            this.todotime = todotime;
        }

        public String getTodotimeHHmm() {
            return todotimeHHmm;
        }

        public void setTodotimeHHmm(String todotimeHHmm) {
            this.todotimeHHmm = todotimeHHmm;
        }

        public String getTodotype() {
            return todotype;
        }

        public void setTodotype(String todotype) {
            this.todotype = todotype;
        }

        public long getBlockid() {
            return blockid;
        }

        public void setBlockid(long blockid) {
            this.blockid = blockid;
        }

        public long getPlanid() {
            return planid;
        }

        public void setPlanid(long planid) {
            this.planid = planid;
        }

        public String getImportance() {
            return importance;
        }

        public void setImportance(String importance) {
            this.importance = importance;
        }

        public long getLinkid() {
            return linkid;
        }

        public void setLinkid(long linkid) {
            this.linkid = linkid;
        }
    }
}
