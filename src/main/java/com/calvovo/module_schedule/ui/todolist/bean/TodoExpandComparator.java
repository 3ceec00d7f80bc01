/*
 * Orders to-do items for the expandable list by finish state. Two unfinished items (state 0) sort
 * newest-created first, and two finished items (state 1) sort latest-finished first. Any other
 * pair sorts by ascending state, so 0 comes before 1.
 */
package com.calvovo.module_schedule.ui.todolist.bean;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.todo.TodoModel;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;

import java.util.Comparator;

public class TodoExpandComparator implements Comparator<ExpandBeanImpl> {
    @Override
    public int compare(ExpandBeanImpl leveftModel, ExpandBeanImpl rightModel) {
        ScheduleEntity lef = ((TodoModel) leveftModel).getEntity();
        ScheduleEntity right = ((TodoModel) rightModel).getEntity();

        long loef = lef.getFinishtime();
        long roig = right.getFinishtime();
        long create = lef.getCreatetime();
        long creatright = right.getCreatetime();
        int leftstate = lef.getFinishstate();
        int righstate = right.getFinishstate();

        if (leftstate == 0 && righstate == 0) {
            return Long.compare(creatright, create);
        }

        if (leftstate == 1 && righstate == 1) {
            return Long.compare(roig, loef);
        }

        return Integer.compare(leftstate, righstate);
    }
}
