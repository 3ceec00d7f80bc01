/*
 * Implements the BillDataBase Room database for a single table, BillCacheInfo, at schema version
 * 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates that table
 * and forwards lifecycle events to registered callbacks. The helper factory from the
 * DatabaseConfiguration builds the actual SQLite helper. The invalidation tracker watches
 * BillCacheInfo, clearAllTables empties it, and getBillCacheInfoDao lazily creates one shared DAO
 * bound to this database. The CREATE statement and the column map in onValidateSchema describe the
 * same schema and must change together.
 */
package com.calvovo.module_accounting.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class BillDataBase_Impl extends BillDataBase {
  // Volatile, so the unlocked read in getBillCacheInfoDao sees a fully built DAO published by
  // another thread.
  private volatile BillCacheInfoDao _billCacheInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version given to the delegate. The first string after the delegate
    // repeats the identity hash stored in room_master_table, and Room compares the two on open to
    // detect a schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive fields map to NOT NULL columns and nullable ones to plain TEXT, and _id alone
        // is the auto-increment key. Any edit here must be mirrored in the column map in
        // onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillCacheInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `useTime` INTEGER NOT NULL, `walletId` INTEGER NOT NULL, `title` TEXT, `symbol` TEXT, `remark` TEXT, `money` REAL NOT NULL, `created` INTEGER NOT NULL, `accountTypeId` INTEGER NOT NULL, `accountBookId` INTEGER NOT NULL, `accountBookName` TEXT, `accountTypeName` TEXT, `accountTypeLogo` TEXT, `accountTypeLogoUrl` TEXT, `borrowLendId` TEXT, `walletLogo` TEXT, `walletLogoUrl` TEXT, `walletName` TEXT, `imgList` TEXT, `canEdit` INTEGER NOT NULL, `dataType` TEXT, `fromWalletId` INTEGER NOT NULL, `fromWalletLogoUrl` TEXT, `fromWalletName` TEXT, `mid` INTEGER NOT NULL, `toWalletId` INTEGER NOT NULL, `toWalletLogoUrl` TEXT, `toWalletName` TEXT, `color` TEXT, `billGlobalAddType` TEXT, `showMinute` INTEGER NOT NULL, `yearMonth` TEXT, `day` TEXT, `syncState` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps a single row, overwriting any earlier hash
        // instead of adding a second.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0fbc14f0730553de6541bc19742ac8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks are told only after the table is gone, so an onDestructiveMigration handler
        // sees the database without BillCacheInfo.
        _db.execSQL("DROP TABLE IF EXISTS `BillCacheInfo`");
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to each registered callback in list order. mCallbacks may be null, in
        // which case nothing is forwarded.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before user callbacks run,
        // so a callback that queries or observes through this database finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns, one per column of the CREATE statement (36 entries, hence the initial
        // capacity). Each Column gives name, type affinity, not-null flag, primary key position
        // and default value. For example, _id is INTEGER, not null, position 1, while title is
        // TEXT, nullable, position 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsBillCacheInfo = new HashMap<String, TableInfo.Column>(36);
        _columnsBillCacheInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("accountTypeId", new TableInfo.Column("accountTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("accountBookId", new TableInfo.Column("accountBookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("accountBookName", new TableInfo.Column("accountBookName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("accountTypeName", new TableInfo.Column("accountTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("accountTypeLogo", new TableInfo.Column("accountTypeLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("accountTypeLogoUrl", new TableInfo.Column("accountTypeLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("borrowLendId", new TableInfo.Column("borrowLendId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("walletLogo", new TableInfo.Column("walletLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("walletLogoUrl", new TableInfo.Column("walletLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("walletName", new TableInfo.Column("walletName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("imgList", new TableInfo.Column("imgList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("fromWalletId", new TableInfo.Column("fromWalletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("fromWalletLogoUrl", new TableInfo.Column("fromWalletLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("fromWalletName", new TableInfo.Column("fromWalletName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("toWalletId", new TableInfo.Column("toWalletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("toWalletLogoUrl", new TableInfo.Column("toWalletLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("toWalletName", new TableInfo.Column("toWalletName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("billGlobalAddType", new TableInfo.Column("billGlobalAddType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("showMinute", new TableInfo.Column("showMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("yearMonth", new TableInfo.Column("yearMonth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillCacheInfo.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so both sets are empty. An index created on the
        // table by any other means makes the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillCacheInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillCacheInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillCacheInfo = new TableInfo("BillCacheInfo", _columnsBillCacheInfo, _foreignKeysBillCacheInfo, _indicesBillCacheInfo);
        // Reads the live schema of BillCacheInfo. If it differs from the expected one in any
        // column, key or index, the failing result carries both descriptions so the mismatch can
        // be read from the message.
        final TableInfo _existingBillCacheInfo = TableInfo.read(_db, "BillCacheInfo");
        if (! _infoBillCacheInfo.equals(_existingBillCacheInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "BillCacheInfo(com.calvovo.module_accounting.db.BillCacheInfo).\n"
                  + " Expected:\n" + _infoBillCacheInfo + "\n"
                  + " Found:\n" + _existingBillCacheInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0fbc14f0730553de6541bc19742ac8", "e5d8b5f8653a0dca8ee248daf710fe8b");
    // The SQLite helper gets the context and file name from the configuration, plus the Room
    // callback built above.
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
    // Only BillCacheInfo is observed. There are no FTS shadow tables or database views, so both
    // maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BillCacheInfo");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete and vacuum below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, so it removes either every row or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BillCacheInfo`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the delete succeeded. The transaction is ended first, then a full WAL
      // checkpoint writes pending pages back to the main file so VACUUM can shrink it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller already holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes its implementation needs, so Room can check them
    // against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BillCacheInfoDao.class, BillCacheInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BillCacheInfoDao getBillCacheInfoDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_billCacheInfoDao != null) {
      return _billCacheInfoDao;
    } else {
      synchronized(this) {
        if(_billCacheInfoDao == null) {
          _billCacheInfoDao = new BillCacheInfoDao_Impl(this);
        }
        return _billCacheInfoDao;
      }
    }
  }
}
