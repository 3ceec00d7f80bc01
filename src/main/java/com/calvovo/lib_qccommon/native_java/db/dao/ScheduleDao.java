/*
 * Declares the same row operations for schedule rows: one insert per form of input (single,
 * varargs, list), plus delete, update and an unfiltered queryAll.
 */
package com.calvovo.lib_qccommon.native_java.db.dao;

import com.calvovo.lib_qccommon.native_java.db.model.ScheduleDO;

import java.util.List;

/**
 * Room DAO of the `schedule` table (implemented by ScheduleDao_Impl).
 */
public interface ScheduleDao {
    void insert(ScheduleDO scheduleDO);

    void insert(ScheduleDO... scheduleDOs);

    void insert(List<? extends ScheduleDO> scheduleDOList);

    void delete(ScheduleDO scheduleDO);

    void update(ScheduleDO scheduleDO);

    List<ScheduleDO> queryAll();
}
