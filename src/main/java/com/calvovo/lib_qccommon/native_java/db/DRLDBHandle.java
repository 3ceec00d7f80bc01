package com.calvovo.lib_qccommon.native_java.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Holds the data layer's open database: the current user's file, opened through Room
 * (AppDatabase_Impl creates its tables on a new file). It is also the database RoomProxy hands out.
 */
public class DRLDBHandle {
    private static final DRLDBHandle INSTANCE = new DRLDBHandle();
    private final DRLSqliteHandle sgxDB = new DRLSqliteHandle();
    private volatile AppDatabase database;

    public static DRLDBHandle get() {
        return INSTANCE;
    }

    public DRLSqliteHandle sgxDB() {
        return sgxDB;
    }

    /**
     * Opens the database file at path (absolute). The journal is kept in the main file (no
     * write-ahead log), so a file copied over it, such as the demo data, is read on the next query.
     */
    public synchronized AppDatabase open(Context context, String path) {
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, path)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .build();
        database = db;
        RoomProxy.appDatabase = db;
        return db;
    }

    /**
     * Closes the open database (on a change of user).
     */
    public synchronized void close() {
        AppDatabase db = database;
        if (db != null) {
            db.close();
            if (RoomProxy.appDatabase == db) {
                RoomProxy.appDatabase = null;
            }
        }
        database = null;
    }

    public AppDatabase database() {
        AppDatabase db = database;
        return db != null ? db : RoomProxy.getRoomDb();
    }
}
