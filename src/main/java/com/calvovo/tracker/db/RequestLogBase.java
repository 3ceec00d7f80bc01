/*
 * Lazily builds a single Room database for the process and hands out its DAO. The schema is
 * version 1 and is not exported.
 */
package com.calvovo.tracker.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calvovo.tracker.bean.RequestLogEntity;

/**
 * Room database of the queued network request logs (RequestLogBase_Impl).
 */
@Database(entities = {RequestLogEntity.class}, version = 1, exportSchema = false)
public abstract class RequestLogBase extends RoomDatabase {

    private static final String DB_NAME = "sgx_request_log.db";

    private static volatile RequestLogBase sInstance;

    public static RequestLogBase getInstance(Context context) {
        // Double-checked locking on a volatile field builds only one instance even when threads
        // call at once. The application context is kept, so no activity is held by the database.
        if (sInstance == null) {
            synchronized (RequestLogBase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), RequestLogBase.class, DB_NAME)
                            .build();
                }
            }
        }
        return sInstance;
    }

    // Room generates the implementation of this DAO.
    public abstract RequestLogDao getRequestLogDao();
}
