/*
 * Runs write SQL on the writable database of RoomProxy's shared instance, which the first call
 * creates; update passes bind arguments only when at least one is given.
 */
package com.calvovo.lib_qccommon.native_java.db;

public class DRLSqliteHandle {
    public void update(String sql, Object... bindArgs) {
        if (bindArgs != null && bindArgs.length > 0) {
            execSQL(sql, bindArgs);
        } else {
            execSQL(sql);
        }
    }

    public void execSQL(String sql, Object... bindArgs) {
        RoomProxy.getRoomDb().getOpenHelper().getWritableDatabase().execSQL(sql, bindArgs);
    }
}
