/*
 * Opens, creates, checks and clears the single t_focus table behind FocusDb. createOpenHelper
 * gives RoomOpenHelper a delegate that builds the table on first open, drops it on destructive
 * migration and compares the on-disk schema with the expected one on each open. The identity hash
 * written into room_master_table must match the one passed to RoomOpenHelper.
 * createInvalidationTracker watches t_focus so LiveData queries refresh, and focusDao lazily
 * builds the one DAO that shares this database.
 */
package com.calvovo.module_fouces.db;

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

/**
 * Room database of t_focus at schema version 1, in the form Room 2.4 generates. The table's
 * columns follow FocusDao_Impl's statements one to one: primitive fields are NOT NULL, strings
 * nullable, localId the auto-generated key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FocusDb_Impl extends FocusDb {
  // Volatile so that a DAO set under the lock in focusDao is seen by other threads that read it
  // without locking.
  private volatile FocusDao _focusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version; RoomOpenHelper calls these hooks while the
    // file is opened, created or migrated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match onValidateSchema exactly, or the check
        // fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_focus` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `userId` TEXT, `focusType` INTEGER NOT NULL, `linkId` TEXT, `linkType` TEXT, `fullTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `eventList` TEXT, `musicName` TEXT, `focusNum` TEXT, `autoRest` INTEGER NOT NULL, `restTime` INTEGER NOT NULL, `repeatId` INTEGER NOT NULL, `mode` TEXT, `strict` INTEGER NOT NULL, `pause` INTEGER NOT NULL, `useTime` INTEGER NOT NULL, `recordTime` INTEGER NOT NULL, `title` TEXT, `remark` TEXT, `again` INTEGER NOT NULL, `sourceData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed row id 42, so a later open can compare it with
        // the hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80c5898a3dc0613999b5ddf7f760ebea')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a version change has no migration and destructive fallback is allowed. The
        // table is dropped before the callbacks hear of it, and RoomOpenHelper then recreates it.
        _db.execSQL("DROP TABLE IF EXISTS `t_focus`");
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
        // The database must be stored and the invalidation tracker set up before user callbacks
        // run, so observers of t_focus work from the first query.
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
        // Clears FTS sync triggers before a migration starts; t_focus is not an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, NOT NULL flag and primary-key position. localId is
        // position 1 and every other column is 0, and the TEXT columns are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsTFocus = new HashMap<String, TableInfo.Column>(24);
        _columnsTFocus.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("focusType", new TableInfo.Column("focusType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("linkId", new TableInfo.Column("linkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("linkType", new TableInfo.Column("linkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("fullTime", new TableInfo.Column("fullTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("eventList", new TableInfo.Column("eventList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("musicName", new TableInfo.Column("musicName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("focusNum", new TableInfo.Column("focusNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("autoRest", new TableInfo.Column("autoRest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("restTime", new TableInfo.Column("restTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("repeatId", new TableInfo.Column("repeatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("strict", new TableInfo.Column("strict", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("pause", new TableInfo.Column("pause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("again", new TableInfo.Column("again", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTFocus.put("sourceData", new TableInfo.Column("sourceData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTFocus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTFocus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTFocus = new TableInfo("t_focus", _columnsTFocus, _foreignKeysTFocus, _indicesTFocus);
        // TableInfo.read reads the table as it exists in the file, so a difference in any column,
        // foreign key or index fails the check.
        final TableInfo _existingTFocus = TableInfo.read(_db, "t_focus");
        if (! _infoTFocus.equals(_existingTFocus)) {
          // On a mismatch, the message lists the expected and found schemas, and RoomOpenHelper
          // refuses to open the database.
          return new RoomOpenHelper.ValidationResult(false, "t_focus(com.calvovo.lib_qccommon.model.focus.FocusData).\n"
                  + " Expected:\n" + _infoTFocus + "\n"
                  + " Found:\n" + _existingTFocus);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "80c5898a3dc0613999b5ddf7f760ebea", "72adb5ca9e4d028cc6a882b3bf85b998");
    // The open helper uses the configured file name, focus.db through FocusDb, with the callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only t_focus is tracked; countUnSync's LiveData re-queries when a write touches it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_focus");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting inside a transaction empties the table in one step, and endTransaction in finally
      // ends the transaction even if the delete throws.
      _db.execSQL("DELETE FROM `t_focus`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file, and VACUUM then shrinks the
      // file. VACUUM cannot run inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes that FocusDao_Impl reports it needs.
    _typeConvertersMap.put(FocusDao.class, FocusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FocusDao focusDao() {
    // Double-checked creation: the fast path skips the lock once the DAO is set, and the second
    // null test under the lock keeps two threads from building two DAOs.
    if (_focusDao != null) {
      return _focusDao;
    } else {
      synchronized(this) {
        if(_focusDao == null) {
          _focusDao = new FocusDao_Impl(this);
        }
        return _focusDao;
      }
    }
  }
}
