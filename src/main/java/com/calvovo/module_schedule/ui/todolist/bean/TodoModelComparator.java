package com.calvovo.module_schedule.ui.todolist.bean;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.todo.TodoModel;

import java.util.Comparator;

public class TodoModelComparator implements Comparator<TodoModel> {
    @Override
    public int compare(TodoModel leveftModel, TodoModel rightModel) {
        ScheduleEntity lef = (leveftModel).getEntity();
        ScheduleEntity right = (rightModel).getEntity();

        long loef = lef.getFinishtime();
        long roig = right.getFinishtime();
        long create = lef.getCreatetime();
        long creatright = right.getCreatetime();

        int leftstate = lef.getFinishstate();
        int righstate = right.getFinishstate();

        if (leftstate == 0 && righstate == 0) {
            // The arguments are swapped to get descending order: left created at 100 and right at
            // 200 gives compare(200, 100) = 1, so left sorts after right.
            return Long.compare(creatright, create);
        }

        if (leftstate == 1 && righstate == 1) {
            return Long.compare(roig, loef);
        }

        return Integer.compare(leftstate, righstate);
    }
}
