/*
 * Supplies the current selection both as ScheduleEntity objects and as RecordFunBean objects.
 */
package com.calvovo.module_record.impl;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_record.bean.RecordFunBean;

import java.util.List;

public interface IBatchEditSelectCallback {
    List<ScheduleEntity> getSelectList();
    List<RecordFunBean> getSelectRecordFunBean();
}
