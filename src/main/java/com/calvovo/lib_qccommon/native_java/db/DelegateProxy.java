/*
 * Stands in for Room's open-helper delegate: table creation only logs, open and drop do nothing,
 * and schema validation always passes.
 */
package com.calvovo.lib_qccommon.native_java.db;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvovo.lib_qccommon.utils.LogUtils;

public class DelegateProxy extends RoomOpenHelper.Delegate {
    /**
     * The version is handed to Room's base delegate unchanged.
     */
    public DelegateProxy(int version) {
        super(version);
    }


    @Override
    protected void createAllTables(SupportSQLiteDatabase database) {
        LogUtils.d("createAllTables");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase database) {
        LogUtils.d("onCreate");

    }

    @Override
    protected void onOpen(SupportSQLiteDatabase database) {
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase database) {

    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        LogUtils.d("onValidateSchema");
        // Reporting valid with no message means whatever tables the file holds are accepted as
        // they are.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
