package com.calvovo.lib_qccommon.native_java.db.dao;

import com.calvovo.lib_qccommon.native_java.db.model.SyncDO;

import java.util.List;

/**
 * Room DAO of the `sync` table (implemented by SyncDao_Impl).
 */
public interface SyncDao {
    void insert(SyncDO syncDO);

    void insert(SyncDO... syncDOs);

    void insert(List<? extends SyncDO> syncDOList);

    void delete(SyncDO syncDO);

    void update(SyncDO syncDO);

    List<SyncDO> queryAll();
}
