/*
 * Lets Room generate SQL for inserting, deleting and reading rows of the request log table.
 */
package com.calvovo.tracker.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calvovo.tracker.bean.RequestLogEntity;

import java.util.List;

/**
 * Access to the SGX_RequestLog table (implemented by RequestLogDao_Impl).
 */
@Dao
public interface RequestLogDao {

    /**
     * Inserting a log whose primary key already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRequestLog(RequestLogEntity log);

    @Delete
    void deleteRequestLog(RequestLogEntity log);

    @Query("DELETE FROM SGX_RequestLog")
    void deleteAllLog();

    @Query("SELECT * FROM SGX_RequestLog")
    List<RequestLogEntity> getRequestLogList();

    /**
     * Exact match on url; an empty list when no row matches.
     */
    @Query("SELECT * FROM SGX_RequestLog where url =:url")
    List<RequestLogEntity> queryRequestLogByUrL(String url);
}
