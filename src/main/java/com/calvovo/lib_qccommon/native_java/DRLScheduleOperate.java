package com.calvovo.lib_qccommon.native_java;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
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
     * stored one, the others are added. cb (may be null) is answered once, after the last write:
     * with the records, or with the first update that stored nothing or failed.
     */
    public void asyncReplace(AddOrUpdateScheduleCallBack cb) {
        List<DateScheduleEntity> added = new ArrayList<>();
        List<TodoEntity> addedTodos = new ArrayList<>();
        // The first update's answer that stored nothing (no such record, no user), or its failure.
        String[] missed = new String[2];
        AddOrUpdateScheduleCallBack updated = new AddOrUpdateScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys, String json) {
                if (entitys.isEmpty() && missed[0] == null && missed[1] == null) {
                    missed[0] = json;
                }
            }

            @Override
            public void onFail(String msg) {
                if (missed[0] == null && missed[1] == null) {
                    missed[1] = msg;
                }
            }
        };
        for (ScheduleEntity e : list) {
            if (e instanceof DateScheduleEntity && ((DateScheduleEntity) e).getSid() > 0) {
                CXXOperateHelper.updateSchedule((DateScheduleEntity) e, updated);
            } else if (e instanceof DateScheduleEntity) {
                added.add((DateScheduleEntity) e);
            } else if (e instanceof TodoEntity && ((TodoEntity) e).getId() > 0) {
                CXXOperateHelper.updateTodo((TodoEntity) e, updated);
            } else if (e instanceof TodoEntity) {
                addedTodos.add((TodoEntity) e);
            }
        }
        // The data thread runs the writes in turn, so this one's answer comes after the updates'.
        if (!added.isEmpty() || !addedTodos.isEmpty() || cb != null) {
            CXXOperateHelper.batchAddRecord(added, addedTodos, new long[0], cb == null ? null : new OperateJsonCallBack() {
                @Override
                public void onSuccess(String entityJson) {
                    if (missed[1] != null) {
                        cb.onFail(missed[1]);
                    } else {
                        cb.onSuccess(new ArrayList<>(list), missed[0] != null ? missed[0] : entityJson);
                    }
                }

                @Override
                public void onFail(String msg) {
                    cb.onFail(missed[1] != null ? missed[1] : msg);
                }
            });
        }
    }
}
