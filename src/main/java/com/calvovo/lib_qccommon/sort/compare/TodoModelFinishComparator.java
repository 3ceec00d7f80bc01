package com.calvovo.lib_qccommon.sort.compare;

import com.calvovo.lib_qccommon.model.todo.TodoModel;

import java.util.Comparator;

public class TodoModelFinishComparator implements Comparator<TodoModel> {

    @Override
    public int compare(TodoModel o1, TodoModel o2) {
        long finishtime1 = o1.getEntity().getFinishtime();
        long finishtime2 = o2.getEntity().getFinishtime();
        // Explicit branches avoid the overflow that subtracting two longs and casting to int could
        // cause.
        if (finishtime1 == finishtime2) {
            return 0;
        } else if (finishtime1 > finishtime2) {
            return -1;
        } else {
            return 1;
        }
    }
}
