package com.calvovo.lib_qccommon.native_java.db;

import androidx.room.RoomDatabase;

import com.calvovo.lib_qccommon.native_java.db.dao.RepeatRuleDao;
import com.calvovo.lib_qccommon.native_java.db.dao.ScheduleDao;
import com.calvovo.lib_qccommon.native_java.db.dao.SyncDao;

/**
 * The per-user database of the data layer (schema version 1, see AppDatabase_Impl).
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ScheduleDao scheduleDao();

    public abstract RepeatRuleDao repeatRuleDao();

    public abstract SyncDao syncDao();
}
