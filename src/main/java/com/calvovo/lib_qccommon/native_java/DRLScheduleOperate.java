package com.calvovo.lib_qccommon.native_java;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a list of records to the data layer.
 */
public class DRLScheduleOperate {
    private final List<ScheduleEntity> list;

    public DRLScheduleOperate(List<ScheduleEntity> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * Stores the records in the background: a schedule or checklist item with an id replaces the
     * stored one, the others are added.
     */
    public void asyncReplace() {
        List<DateScheduleEntity> added = new ArrayList<>();
        List<TodoEntity> addedTodos = new ArrayList<>();
        for (ScheduleEntity e : list) {
            if (e instanceof DateScheduleEntity && ((DateScheduleEntity) e).getSid() > 0) {
                CXXOperateHelper.updateSchedule((DateScheduleEntity) e, null);
            } else if (e instanceof DateScheduleEntity) {
                added.add((DateScheduleEntity) e);
            } else if (e instanceof TodoEntity && ((TodoEntity) e).getId() > 0) {
                CXXOperateHelper.updateTodo((TodoEntity) e, null);
            } else if (e instanceof TodoEntity) {
                addedTodos.add((TodoEntity) e);
            }
        }
        if (!added.isEmpty() || !addedTodos.isEmpty()) {
            CXXOperateHelper.batchAddRecord(added, addedTodos, new long[0], null);
        }
    }
}
