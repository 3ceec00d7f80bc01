/*
 * Holds, in a serializable form, the list of records a repeat rule produced. Each entry pairs a
 * record id with its rule id, and both are kept as text.
 */
package com.calvovo.dros.nativepackage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the answer to adding a repeat rule: the records created for it.
 */
public class AddRepeatEntity implements Serializable {
    private static final long serialVersionUID = 6271945006330017124L;

    /**
     * Stays null until it is set or filled from data that carries it, so callers check before
     * iterating.
     */
    private List<TodosBean> todos;

    public List<TodosBean> getTodos() {
        return todos;
    }

    public void setTodos(List<TodosBean> todos) {
        this.todos = todos;
    }

    /**
     * Static nested, so it can be built or deserialized without an outer instance. The no-argument
     * constructor serves deserializers and the two-argument one direct construction.
     */
    public static class TodosBean implements Serializable {
        private static final long serialVersionUID = -1446052962779000372L;

        private String id;
        private String ruleId;

        public TodosBean() {
        }

        public TodosBean(String id, String ruleId) {
            this.id = id;
            this.ruleId = ruleId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }
    }
}
