/*
 * Maps RequestLogEntity objects to rows of the SGX_RequestLog table and back through Room's SQLite
 * layer. The constructor builds three reusable statements over the shared RoomDatabase: an
 * insert-or-replace adapter, a delete-by-_id adapter and a whole-table delete. Each write method
 * runs one of them inside its own transaction, which commits only if the statement finishes
 * without throwing. The two read methods run a SELECT, look up each column's index by name once,
 * and then copy every cursor row into a new entity, turning SQL NULL text columns into null
 * fields. Each of the five DAO methods first checks that it is not inside a suspending
 * transaction.
 */
package com.calvovo.tracker.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvovo.tracker.bean.RequestLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestLogDao_Impl implements RequestLogDao {
  // Database that owns the connection, the transactions and the statement pool used by every
  // adapter and query below.
  private final RoomDatabase __db;

  // Reused across addRequestLog calls; it takes its SQL from createQuery and fills the
  // placeholders through bind for each entity.
  private final EntityInsertionAdapter<RequestLogEntity> __insertionAdapterOfRequestLogEntity;

  private final EntityDeletionOrUpdateAdapter<RequestLogEntity> __deletionAdapterOfRequestLogEntity;

  // Whole-table delete; its statement is borrowed with acquire and must be handed back with
  // release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLog;

  public RequestLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestLogEntity = new EntityInsertionAdapter<RequestLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders follow the same order as the bind indices below. nullif(?, 0)
        // sends an _id of 0 as NULL and any other _id as given, so _id 0 is inserted as NULL and
        // _id 7 as 7. On a conflict with a primary or unique key, OR REPLACE removes the
        // conflicting row before inserting this one.
        return "INSERT OR REPLACE INTO `SGX_RequestLog` (`_id`,`startDateTime`,`endDateTime`,`httpStatusCode`,`ip`,`netInfo`,`reqId`,`requestBody`,`telecom`,`url`,`innerStatusCode`,`device`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestLogEntity value) {
        // Placeholders are 1-based: index 1 is _id, 2 to 4 are the numeric fields, and 5 to 12 are
        // the text columns in the listed order.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.getStartDateTime());
        stmt.bindLong(3, value.getEndDateTime());
        stmt.bindLong(4, value.getHttpStatusCode());
        // Each text field is checked first because bindString does not accept null; a null field
        // is stored as SQL NULL instead.
        if (value.getIp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIp());
        }
        if (value.getNetInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetInfo());
        }
        if (value.getReqId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReqId());
        }
        if (value.getRequestBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRequestBody());
        }
        if (value.getTelecom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTelecom());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getInnerStatusCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInnerStatusCode());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDevice());
        }
      }
    };
    this.__deletionAdapterOfRequestLogEntity = new EntityDeletionOrUpdateAdapter<RequestLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Only _id is matched, so the other fields of the passed entity are ignored, and an _id
        // with no row deletes nothing.
        return "DELETE FROM `SGX_RequestLog` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestLogEntity value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__preparedStmtOfDeleteAllLog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SGX_RequestLog";
        return _query;
      }
    };
  }

  @Override
  public void addRequestLog(RequestLogEntity log) {
    // Guards against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestLogEntity.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when the insert fails.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRequestLog(RequestLogEntity log) {
    __db.assertNotSuspendingTransaction();
    // Uses the same commit-or-roll-back pattern as addRequestLog: the delete is kept only if
    // handle returns normally.
    __db.beginTransaction();
    try {
      __deletionAdapterOfRequestLogEntity.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLog() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so no other caller reuses it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLog.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release sits in finally after endTransaction, so the statement returns to the pool even if
      // the delete throws.
      __preparedStmtOfDeleteAllLog.release(_stmt);
    }
  }

  @Override
  public List<RequestLogEntity> getRequestLogList() {
    final String _sql = "SELECT * FROM SGX_RequestLog";
    // The query has no placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal; rows are read from the live cursor before it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent, so a table without any of these twelve columns fails here rather
      // than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
      final int _cursorIndexOfHttpStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "httpStatusCode");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfNetInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "netInfo");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfTelecom = CursorUtil.getColumnIndexOrThrow(_cursor, "telecom");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfInnerStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "innerStatusCode");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<RequestLogEntity> _result = new ArrayList<RequestLogEntity>(_cursor.getCount());
      // Each row becomes a fresh entity. Numeric columns are read directly, while text columns go
      // through isNull so that SQL NULL maps to a null field.
      while(_cursor.moveToNext()) {
        final RequestLogEntity _item;
        _item = new RequestLogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // _id is written to the field directly, while every other column goes through its setter.
        _item._id = _tmpId;
        final long _tmpStartDateTime;
        _tmpStartDateTime = _cursor.getLong(_cursorIndexOfStartDateTime);
        _item.setStartDateTime(_tmpStartDateTime);
        final long _tmpEndDateTime;
        _tmpEndDateTime = _cursor.getLong(_cursorIndexOfEndDateTime);
        _item.setEndDateTime(_tmpEndDateTime);
        final int _tmpHttpStatusCode;
        _tmpHttpStatusCode = _cursor.getInt(_cursorIndexOfHttpStatusCode);
        _item.setHttpStatusCode(_tmpHttpStatusCode);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        _item.setIp(_tmpIp);
        final String _tmpNetInfo;
        if (_cursor.isNull(_cursorIndexOfNetInfo)) {
          _tmpNetInfo = null;
        } else {
          _tmpNetInfo = _cursor.getString(_cursorIndexOfNetInfo);
        }
        _item.setNetInfo(_tmpNetInfo);
        final String _tmpReqId;
        if (_cursor.isNull(_cursorIndexOfReqId)) {
          _tmpReqId = null;
        } else {
          _tmpReqId = _cursor.getString(_cursorIndexOfReqId);
        }
        _item.setReqId(_tmpReqId);
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        _item.setRequestBody(_tmpRequestBody);
        final String _tmpTelecom;
        if (_cursor.isNull(_cursorIndexOfTelecom)) {
          _tmpTelecom = null;
        } else {
          _tmpTelecom = _cursor.getString(_cursorIndexOfTelecom);
        }
        _item.setTelecom(_tmpTelecom);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpInnerStatusCode;
        if (_cursor.isNull(_cursorIndexOfInnerStatusCode)) {
          _tmpInnerStatusCode = null;
        } else {
          _tmpInnerStatusCode = _cursor.getString(_cursorIndexOfInnerStatusCode);
        }
        _item.setInnerStatusCode(_tmpInnerStatusCode);
        final String _tmpDevice;
        if (_cursor.isNull(_cursorIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        }
        _item.setDevice(_tmpDevice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws; after release the query is back in the shared pool and must not be used.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RequestLogEntity> queryRequestLogByUrL(String url) {
    final String _sql = "SELECT * FROM SGX_RequestLog where url =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds SQL NULL, and url = NULL is never true in SQL, so a null argument returns
    // an empty list, even when some rows have a NULL url.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // After this query runs, the cursor-to-entity mapping is the same as in getRequestLogList,
    // column for column.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime");
      final int _cursorIndexOfHttpStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "httpStatusCode");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfNetInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "netInfo");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfTelecom = CursorUtil.getColumnIndexOrThrow(_cursor, "telecom");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfInnerStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "innerStatusCode");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final List<RequestLogEntity> _result = new ArrayList<RequestLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RequestLogEntity _item;
        _item = new RequestLogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmpId;
        final long _tmpStartDateTime;
        _tmpStartDateTime = _cursor.getLong(_cursorIndexOfStartDateTime);
        _item.setStartDateTime(_tmpStartDateTime);
        final long _tmpEndDateTime;
        _tmpEndDateTime = _cursor.getLong(_cursorIndexOfEndDateTime);
        _item.setEndDateTime(_tmpEndDateTime);
        final int _tmpHttpStatusCode;
        _tmpHttpStatusCode = _cursor.getInt(_cursorIndexOfHttpStatusCode);
        _item.setHttpStatusCode(_tmpHttpStatusCode);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        _item.setIp(_tmpIp);
        final String _tmpNetInfo;
        if (_cursor.isNull(_cursorIndexOfNetInfo)) {
          _tmpNetInfo = null;
        } else {
          _tmpNetInfo = _cursor.getString(_cursorIndexOfNetInfo);
        }
        _item.setNetInfo(_tmpNetInfo);
        final String _tmpReqId;
        if (_cursor.isNull(_cursorIndexOfReqId)) {
          _tmpReqId = null;
        } else {
          _tmpReqId = _cursor.getString(_cursorIndexOfReqId);
        }
        _item.setReqId(_tmpReqId);
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        _item.setRequestBody(_tmpRequestBody);
        final String _tmpTelecom;
        if (_cursor.isNull(_cursorIndexOfTelecom)) {
          _tmpTelecom = null;
        } else {
          _tmpTelecom = _cursor.getString(_cursorIndexOfTelecom);
        }
        _item.setTelecom(_tmpTelecom);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpInnerStatusCode;
        if (_cursor.isNull(_cursorIndexOfInnerStatusCode)) {
          _tmpInnerStatusCode = null;
        } else {
          _tmpInnerStatusCode = _cursor.getString(_cursorIndexOfInnerStatusCode);
        }
        _item.setInnerStatusCode(_tmpInnerStatusCode);
        final String _tmpDevice;
        if (_cursor.isNull(_cursorIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
        }
        _item.setDevice(_tmpDevice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the one-argument query back to the pool after the cursor is closed.
      _statement.release();
    }
  }

  // Returns an empty list because every column here maps directly to an integer or text field, so
  // no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
