/*
 * Builds the per-user Room database once and patches its open helper so that a DelegateProxy
 * replaces Room's delegate; DRLSqliteHandle reaches the database through getRoomDb.
 */
package com.calvovo.lib_qccommon.native_java.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.ReflectUtils;

public class RoomProxy {
    public static final int DB_VERSION = 1;

    /**
     * Volatile so that the double-checked lock below publishes a fully built instance to other
     * threads.
     */
    static volatile AppDatabase appDatabase=null;

    public static AppDatabase getRoomDb(){
        if (appDatabase ==null){
            synchronized (RoomProxy.class){
                if (appDatabase ==null){
                    // The file name is the current user id plus "b.db", so user 42 gives 42b.db.
                    // The name is fixed at first use, so a later change of user keeps the first
                    // user's file.
                    String dbName = UserInfoPref.getInstance().getuserId() + "b.db";
                    appDatabase =proxy(BaseApplication.getInstance(), dbName, DB_VERSION);
                }
            }
        }
        return appDatabase;

    }

    public static AppDatabase proxy(Context context,String appDatabaseName,int dbVersionCode){
        AppDatabase appDatabase = Room.databaseBuilder(context, AppDatabase.class, appDatabaseName)
                .allowMainThreadQueries()//允许在主线程中执行 DB 操作
                .build();
//代理createAllTables；onCreate；onOpen；
//        dropAllTables
        SupportSQLiteOpenHelper openHelper = appDatabase.getOpenHelper();
        LogUtils.d(openHelper);
        // The open helper's mCallback field is read, and its mDelegate field is then set to a
        // DelegateProxy that carries the given version.
        Object RoomDatabase=ReflectUtils.reflect(openHelper).field("mCallback").get();
        LogUtils.d(RoomDatabase);
        ReflectUtils.reflect(RoomDatabase).field("mDelegate",new DelegateProxy(dbVersionCode));


        return appDatabase;
    }
    private static boolean hasRoomMasterTable(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master "
                + "WHERE type = 'table' AND name='room_master_table'", null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

}
