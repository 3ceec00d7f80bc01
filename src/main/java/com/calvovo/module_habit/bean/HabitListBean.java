/*
 * Wraps a list of habits; the list has no setter here and is null until filled.
 */
package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.habit.HabitBean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of habits (the paused habits).
 */
public class HabitListBean implements Serializable, NotProGuard {

    private List<HabitBean> habitList;

    /**
     * Returns the held list itself, so a caller's changes alter this bean's contents.
     */
    public List<HabitBean> getHabitList() {
        return habitList;
    }
}
