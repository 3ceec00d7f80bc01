package com.calvovo.lib_qccommon.native_java.db;

import android.database.Cursor;

/**
 * Base of the table helpers: db reads the data layer's current database.
 */
public class BaseDB {
    protected final Db db = new Db();

    public static class Db {
        /**
         * Runs a query with its values bound to the ? placeholders.
         */
        public Cursor rawQuery(String sql, Object[] bindArgs) {
            return DRLDBHandle.get().database().getOpenHelper().getReadableDatabase()
                    .query(sql, bindArgs == null ? new Object[0] : bindArgs);
        }
    }
}
