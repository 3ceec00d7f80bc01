/*
 * Room database implementation for RequestLogBase at schema version 1, holding the single table
 * SGX_RequestLog. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, validates
 * and opens that table, and it compares the identity hash stored in room_master_table against the
 * one passed in. The invalidation tracker watches the same table, clearAllTables empties it, and
 * getRequestLogDao hands out one shared DAO bound to this database.
 */
package com.calvovo.tracker.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RequestLogBase_Impl extends RequestLogBase {
  /**
   * volatile, so the double-checked lazy creation below publishes a fully built DAO to every
   * thread.
   */
  private volatile RequestLogDao _requestLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is compared with the version of the file on disk to decide whether to create,
    // migrate or simply open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and null rules must match onValidateSchema below exactly: the primitive
        // long and int fields become NOT NULL INTEGER, and the String fields become nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SGX_RequestLog` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDateTime` INTEGER NOT NULL, `endDateTime` INTEGER NOT NULL, `httpStatusCode` INTEGER NOT NULL, `ip` TEXT, `netInfo` TEXT, `reqId` TEXT, `requestBody` TEXT, `telecom` TEXT, `url` TEXT, `innerStatusCode` TEXT, `device` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper; a different
        // stored hash on a later open means the schema changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f2822ca8a2e90139634a5fb218aeef7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table destroys every stored log, so registered callbacks are told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `SGX_RequestLog`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so those
        // callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table: 12 columns, _id at primary key position 1, all others at 0,
        // and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsSGXRequestLog = new HashMap<String, TableInfo.Column>(12);
        _columnsSGXRequestLog.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("startDateTime", new TableInfo.Column("startDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("endDateTime", new TableInfo.Column("endDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("httpStatusCode", new TableInfo.Column("httpStatusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("netInfo", new TableInfo.Column("netInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("reqId", new TableInfo.Column("reqId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("telecom", new TableInfo.Column("telecom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("innerStatusCode", new TableInfo.Column("innerStatusCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSGXRequestLog.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSGXRequestLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSGXRequestLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSGXRequestLog = new TableInfo("SGX_RequestLog", _columnsSGXRequestLog, _foreignKeysSGXRequestLog, _indicesSGXRequestLog);
        final TableInfo _existingSGXRequestLog = TableInfo.read(_db, "SGX_RequestLog");
        // On any mismatch, the result carries the expected and found table descriptions, and Room
        // refuses to open the database.
        if (! _infoSGXRequestLog.equals(_existingSGXRequestLog)) {
          return new RoomOpenHelper.ValidationResult(false, "SGX_RequestLog(com.calvovo.tracker.bean.RequestLogEntity).\n"
                  + " Expected:\n" + _infoSGXRequestLog + "\n"
                  + " Found:\n" + _existingSGXRequestLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8f2822ca8a2e90139634a5fb218aeef7", "23606f9e225e9309b913d5f29fd628c2");
    // Builds the SQLite helper from the configured context, file name and the callback above,
    // through the factory chosen in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only SGX_RequestLog is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SGX_RequestLog");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below do blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SGX_RequestLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint and VACUUM shrink the file. VACUUM is
      // skipped while an enclosing transaction is still open, because SQLite cannot vacuum inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO needs, so Room can check that they were supplied.
    _typeConvertersMap.put(RequestLogDao.class, RequestLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RequestLogDao getRequestLogDao() {
    // Returns without locking once the DAO exists; the second null check under the lock ensures
    // only one RequestLogDao_Impl is created per database, even when threads race.
    if (_requestLogDao != null) {
      return _requestLogDao;
    } else {
      synchronized(this) {
        if(_requestLogDao == null) {
          _requestLogDao = new RequestLogDao_Impl(this);
        }
        return _requestLogDao;
      }
    }
  }
}
