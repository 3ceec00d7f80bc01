/*
 * Deletes repeatRule rows for a schedule by running one delete statement through the shared handle
 * for each entry in the list, and always returns 0.
 */
package com.calvovo.lib_qccommon.native_java.db;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;

import java.util.List;

public class DRLRepeatDB extends BaseDB {
    int insertRepeatInfo(DateScheduleEntity schedule, List<RepeatEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        for (RepeatEntity repeatType : list) {
            Object[] bindArgs = new Object[2];
            // The keys come from the schedule, not the entry. A localid that differs from sid
            // binds localid twice. Otherwise, when the entry starts after it ends, sid and ruleId
            // are bound. If neither holds, both slots stay null, and the NULL comparison matches
            // no row.
            if ((repeatType.getStarttime() > repeatType.getEndtime()) || schedule.getLocalid() != schedule.getSid()) {
                if (schedule.getLocalid() != schedule.getSid()) {
                    bindArgs[0] = schedule.getLocalid();
                    bindArgs[1] = schedule.getLocalid();
                } else {
                    bindArgs[0] = schedule.getSid();
                    bindArgs[1] = schedule.getRuleId();
                    LogUtils.w("schedule.getLocalid() == schedule.getSid()");
                }
            }
            DRLDBHandle.get().sgxDB().update("delete from repeatRule where todoid = ? and id = ?", bindArgs);
        }
        return 0;
    }
}
