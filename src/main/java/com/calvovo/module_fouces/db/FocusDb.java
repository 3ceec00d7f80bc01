package com.calvovo.module_fouces.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calvovo.lib_qccommon.model.focus.FocusData;

/**
 * Room database of the focus records kept on the phone until they reach the server
 * (FocusDb_Impl). The provider and the focus screens query it on the calling thread.
 */
@Database(entities = {FocusData.class}, version = 1, exportSchema = false)
public abstract class FocusDb extends RoomDatabase {

    private static final String DB_NAME = "focus.db";

    private static volatile FocusDb sInstance;

    public static FocusDb getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FocusDb.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), FocusDb.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract FocusDao focusDao();
}
