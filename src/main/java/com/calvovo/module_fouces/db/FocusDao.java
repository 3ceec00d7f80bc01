/*
 * Reads and writes the focus rows kept on the phone. The status codes split rows into the running
 * one (0), the synced ones (5) and the pending ones (1, 2, 3, 4, 6), which both count queries
 * total.
 */
package com.calvovo.module_fouces.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calvovo.lib_qccommon.model.focus.FocusData;

import java.util.List;

/**
 * Access to the t_focus table (implemented by FocusDao_Impl). Status of a row: 0 running,
 * 1 unsent, 2 title to send, 3 remark to send, 4 deleted, 5 synced, 6 unlocked early.
 */
@Dao
public interface FocusDao {

    /**
     * REPLACE makes a row with an existing localId overwrite the old one; the returned long is the
     * row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(FocusData focus);

    @Delete
    void delete(FocusData data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(FocusData data);

    @Query("SELECT * FROM t_focus WHERE userId = :userId AND status = '0' limit 1")
    FocusData queryProcessing(String userId);

    @Query("SELECT * FROM t_focus WHERE userId = :userId AND status = :status")
    List<FocusData> queryByStatus(String userId, int status);

    @Query("SELECT * FROM t_focus WHERE userId = :userId AND id = :focusId limit 1")
    FocusData queryByFocusId(String userId, long focusId);

    /**
     * Looks up by the local key alone, with no userId filter, unlike queryByFocusId, which matches
     * the server id.
     */
    @Query("SELECT * FROM t_focus WHERE localId = :localId limit 1")
    FocusData queryById(long localId);

    @Query("SELECT count(1) FROM t_focus WHERE userId = :userId AND status IN (1,2,3,4,6)")
    int countUnSyncNum(String userId);

    /**
     * Gives the same count as countUnSyncNum, but as LiveData that re-runs whenever t_focus
     * changes.
     */
    @Query("SELECT count(1) FROM t_focus WHERE userId = :userId AND status IN (1,2,3,4,6)")
    LiveData<Integer> countUnSync(String userId);
}
