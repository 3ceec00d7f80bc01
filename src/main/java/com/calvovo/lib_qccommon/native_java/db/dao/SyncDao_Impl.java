/*
 * Stores SyncDO records, each a text `type` and an integer `version`, in the `sync` table using
 * Room. The constructor builds adapters for insert, delete by type and update by type. Write
 * methods wrap each adapter call in a transaction on the shared database, so a failure commits
 * nothing. queryAll maps every row back into a new SyncDO and always closes the cursor and
 * releases the query.
 */
package com.calvovo.lib_qccommon.native_java.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvovo.lib_qccommon.native_java.db.model.SyncDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncDao_Impl implements SyncDao {
  /**
   * Shared by the three adapters and by every method below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncDO> __insertionAdapterOfSyncDO;

  private final EntityDeletionOrUpdateAdapter<SyncDO> __deletionAdapterOfSyncDO;

  private final EntityDeletionOrUpdateAdapter<SyncDO> __updateAdapterOfSyncDO;

  public SyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncDO = new EntityInsertionAdapter<SyncDO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a duplicate key into an exception, which rolls back the surrounding
        // transaction. The column list fixes slot 1 as type and slot 2 as version.
        return "INSERT OR ABORT INTO `sync` (`type`,`version`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncDO value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVersion());
        }
      }
    };
    this.__deletionAdapterOfSyncDO = new EntityDeletionOrUpdateAdapter<SyncDO>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on `type` alone, and a null type matches nothing because `type` = NULL
        // is never true.
        return "DELETE FROM `sync` WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncDO value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
      }
    };
    this.__updateAdapterOfSyncDO = new EntityDeletionOrUpdateAdapter<SyncDO>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sync` SET `type` = ?,`version` = ? WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncDO value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVersion());
        }
        // Slot 3 repeats the type for the WHERE clause. An object with type "x" and version 5
        // becomes SET `type` = 'x', `version` = 5 WHERE `type` = 'x', so in effect only the
        // version changes. If no row has that type, zero rows change and nothing is raised.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
  }

  @Override
  public void insert(final SyncDO syncDO) {
    // Room's check that this blocking call isn't inside a suspending transaction comes before
    // beginTransaction, so misuse fails before anything is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncDO.insert(syncDO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SyncDO... syncDO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs and list inserts each run in one transaction, so a single clashing type rolls
      // back the whole batch.
      __insertionAdapterOfSyncDO.insert(syncDO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SyncDO> syncDOList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncDO.insert(syncDOList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SyncDO syncDO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSyncDO.handle(syncDO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SyncDO syncDO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncDO.handle(syncDO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SyncDO> queryAll() {
    // No placeholders, hence zero bind arguments; no ORDER BY, so row order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM sync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final List<SyncDO> _result = new ArrayList<SyncDO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncDO _item;
        _item = new SyncDO();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpVersion;
        // Checked first so a NULL version stays null rather than becoming 0 through getInt.
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, closing the cursor before returning the query to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since both fields map directly to SQLite text and integer
   * values.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
