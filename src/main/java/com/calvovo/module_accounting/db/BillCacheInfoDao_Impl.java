/*
 * Stores BillCacheInfo records in a local SQLite table through Room and reads them back. The three
 * write methods, add, delete and update, each run one prepared statement from an adapter inside
 * their own transaction. The constructor builds those adapters once and shares the database handle
 * with them. Each read method borrows a pooled query, binds its filter values in placeholder
 * order, walks the cursor, copies every column into a new BillCacheInfo, and then closes the
 * cursor and releases the query. Text, boolean, list and byte fields are encoded the same way on
 * write and decoded in the matching way on read, so a row read back matches the object that was
 * stored. Most reads filter on syncState being zero or nonzero together with yearMonth, day or
 * accountBookId, and none of them sorts its rows.
 */
package com.calvovo.module_accounting.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BillCacheInfoDao on top of one RoomDatabase. The instance keeps only the database
 * handle, one Converters object and three write adapters, all final and set in the constructor.
 * Every read builds its own query and cursor per call and shares no mutable state with other
 * calls. The unchecked-warning suppression affects only compiler diagnostics and does not change
 * what runs.
 */
@SuppressWarnings("unchecked")
public final class BillCacheInfoDao_Impl implements BillCacheInfoDao {
  /**
   * The database every statement here runs against. The adapters are built with this same
   * instance, so a transaction begun on it in add, delete or update also covers the adapter's
   * statement.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the code that maps a BillCacheInfo onto its 36
   * placeholders. add() is its only caller in this class, so any change to how a bill is written
   * on insert belongs in its bind method.
   */
  private final EntityInsertionAdapter<BillCacheInfo> __insertionAdapterOfBillCacheInfo;

  /**
   * The one Converters instance used for imgList in both directions. fromArrayList turns the
   * entity's list into the text stored in the column, and fromString turns that text back into an
   * ArrayList on every read. Because writes and reads rely on this pair, any change to one method
   * must stay readable by the other, or rows written before the change will stop reading back as
   * the same list.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes the row whose _id equals the entity's _id. No other field of the passed object has any
   * effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<BillCacheInfo> __deletionAdapterOfBillCacheInfo;

  /**
   * Rewrites all 36 columns of the row found by the entity's _id, following the conflict policy
   * written into its SQL. update() is its only caller here.
   */
  private final EntityDeletionOrUpdateAdapter<BillCacheInfo> __updateAdapterOfBillCacheInfo;

  /**
   * Wires the three write adapters to the given database. No SQL is run against the database while
   * the object is being built, so constructing the DAO cannot fail on schema problems; those show
   * up on first use.
   */
  public BillCacheInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An anonymous adapter that supplies the INSERT text and the per-field binding. Room reuses
    // its statement across calls to insert.
    this.__insertionAdapterOfBillCacheInfo = new EntityInsertionAdapter<BillCacheInfo>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay in the same order as the bind indexes
        // below: position 1 is _id and position 36 is syncState. nullif(?, 0) turns an _id of 0
        // into NULL; if _id is an INTEGER PRIMARY KEY, SQLite then assigns a fresh rowid, while
        // any nonzero _id goes to exactly that key. OR REPLACE deletes a conflicting row and
        // inserts the new one instead of raising a constraint error, so add() also overwrites a
        // stored row that has the same key.
        return "INSERT OR REPLACE INTO `BillCacheInfo` (`_id`,`serviceId`,`userId`,`useTime`,`walletId`,`title`,`symbol`,`remark`,`money`,`created`,`accountTypeId`,`accountBookId`,`accountBookName`,`accountTypeName`,`accountTypeLogo`,`accountTypeLogoUrl`,`borrowLendId`,`walletLogo`,`walletLogoUrl`,`walletName`,`imgList`,`canEdit`,`dataType`,`fromWalletId`,`fromWalletLogoUrl`,`fromWalletName`,`mid`,`toWalletId`,`toWalletLogoUrl`,`toWalletName`,`color`,`billGlobalAddType`,`showMinute`,`yearMonth`,`day`,`syncState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs for each insert with the entity being written. SQLite keeps earlier bindings on a
      // reused statement, so every one of the 36 indexes must be bound on every call; a skipped
      // index would silently carry over the previous bill's value.
      @Override
      public void bind(SupportSQLiteStatement stmt, BillCacheInfo value) {
        // Index 1 is _id. The nullif in the SQL turns a 0 here into NULL, and any other value is
        // stored exactly as given.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getServiceId());
        stmt.bindLong(3, value.getUserId());
        // Numeric fields such as useTime are bound directly with bindLong and have no null branch.
        // They always write a number and never NULL, unlike the text fields that follow.
        stmt.bindLong(4, value.getUseTime());
        stmt.bindLong(5, value.getWalletId());
        // Text fields are checked for null first, because SupportSQLiteStatement.bindString
        // rejects a null value. A null getter result is written as SQL NULL, and the read methods
        // mirror this with isNull checks, so a null title reads back as null rather than as an
        // empty string.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSymbol());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemark());
        }
        // money is stored as a REAL through bindDouble. The column receives exactly the double
        // held by the entity, so any rounding already present in that double, such as 0.1 being
        // inexact in binary, is kept as is.
        stmt.bindDouble(9, value.getMoney());
        stmt.bindLong(10, value.getCreated());
        stmt.bindLong(11, value.getAccountTypeId());
        stmt.bindLong(12, value.getAccountBookId());
        if (value.getAccountBookName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountBookName());
        }
        if (value.getAccountTypeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccountTypeName());
        }
        if (value.getAccountTypeLogo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAccountTypeLogo());
        }
        if (value.getAccountTypeLogoUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAccountTypeLogoUrl());
        }
        if (value.getBorrowLendId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBorrowLendId());
        }
        if (value.getWalletLogo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWalletLogo());
        }
        if (value.getWalletLogoUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWalletLogoUrl());
        }
        if (value.getWalletName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWalletName());
        }
        // A list is not a type SQLite can store, so the shared converter flattens it into one
        // string first. If the converter returns null, the column gets NULL; what the converter
        // returns for an empty list is decided in Converters, not here.
        final String _tmp = __converters.fromArrayList(value.getImgList());
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp);
        }
        // canEdit is written as 1 for true and 0 for false. The read side treats any nonzero
        // integer as true, so only a stored 0 reads back as false.
        final int _tmp_1 = value.getCanEdit() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        if (value.getDataType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDataType());
        }
        stmt.bindLong(24, value.getFromWalletId());
        if (value.getFromWalletLogoUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFromWalletLogoUrl());
        }
        if (value.getFromWalletName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFromWalletName());
        }
        // mid, like fromWalletId and toWalletId around it, is bound as a plain long. This class
        // does not check these values against any other table.
        stmt.bindLong(27, value.getMid());
        stmt.bindLong(28, value.getToWalletId());
        if (value.getToWalletLogoUrl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getToWalletLogoUrl());
        }
        if (value.getToWalletName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getToWalletName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getColor());
        }
        if (value.getBillGlobalAddType() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBillGlobalAddType());
        }
        // showMinute uses the same 1/0 encoding as canEdit at index 22. Moving either index would
        // pair the value with the wrong column name in the SQL above.
        final int _tmp_2 = value.getShowMinute() ? 1 : 0;
        stmt.bindLong(33, _tmp_2);
        // yearMonth and day are the text values the read queries filter on with = and >=. A row
        // written with null here matches none of those filters, because a comparison with NULL is
        // never true in SQL, so such a row is reachable only through the _id or serviceId lookups
        // and getBillInfoByMonth cannot find it.
        if (value.getYearMonth() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getYearMonth());
        }
        if (value.getDay() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDay());
        }
        // syncState is widened to a long for binding. The read methods narrow it back with a byte
        // cast, so only values from -128 to 127 come back unchanged. The sync filters compare the
        // stored integer with 0, not the narrowed byte.
        stmt.bindLong(36, value.getSyncState());
      }
    };
    // The delete adapter shares the database handle with the others, so its statement runs inside
    // the transaction that delete() opens.
    this.__deletionAdapterOfBillCacheInfo = new EntityDeletionOrUpdateAdapter<BillCacheInfo>(__db) {
      @Override
      public String createQuery() {
        // The match is on _id alone. If no row has that _id, the statement removes nothing and
        // raises no error.
        return "DELETE FROM `BillCacheInfo` WHERE `_id` = ?";
      }

      // Only the key is bound, so the other fields of the passed object may be stale or unset
      // without changing which row is deleted.
      @Override
      public void bind(SupportSQLiteStatement stmt, BillCacheInfo value) {
        // An object still holding _id 0, for example one built in memory and never read back after
        // insert, matches no row unless a row was really stored with key 0.
        stmt.bindLong(1, value.get_id());
      }
    };
    // The update adapter. Its SQL and bind code must stay aligned with the insert adapter's column
    // order, since both list the same 36 columns in the same sequence.
    this.__updateAdapterOfBillCacheInfo = new EntityDeletionOrUpdateAdapter<BillCacheInfo>(__db) {
      @Override
      public String createQuery() {
        // SETs every column, including _id itself, and finds the row through the WHERE clause at
        // placeholder 37. OR REPLACE means that if the new values collide with another row's
        // unique key, that other row is deleted so the update can go ahead. When no row has the
        // given _id, nothing is changed and nothing is inserted, which is unlike add().
        return "UPDATE OR REPLACE `BillCacheInfo` SET `_id` = ?,`serviceId` = ?,`userId` = ?,`useTime` = ?,`walletId` = ?,`title` = ?,`symbol` = ?,`remark` = ?,`money` = ?,`created` = ?,`accountTypeId` = ?,`accountBookId` = ?,`accountBookName` = ?,`accountTypeName` = ?,`accountTypeLogo` = ?,`accountTypeLogoUrl` = ?,`borrowLendId` = ?,`walletLogo` = ?,`walletLogoUrl` = ?,`walletName` = ?,`imgList` = ?,`canEdit` = ?,`dataType` = ?,`fromWalletId` = ?,`fromWalletLogoUrl` = ?,`fromWalletName` = ?,`mid` = ?,`toWalletId` = ?,`toWalletLogoUrl` = ?,`toWalletName` = ?,`color` = ?,`billGlobalAddType` = ?,`showMinute` = ?,`yearMonth` = ?,`day` = ?,`syncState` = ? WHERE `_id` = ?";
      }

      // Binds 37 values: the same 36 as the insert, followed by the _id for the WHERE clause.
      // Every index is bound on every call, for the same reuse reason as in the insert binder.
      @Override
      public void bind(SupportSQLiteStatement stmt, BillCacheInfo value) {
        // Unlike the insert, there is no nullif here, so an _id of 0 is written as 0. It is also
        // looked up as 0 at index 37, so an object whose key was never filled in updates nothing.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getServiceId());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getUseTime());
        stmt.bindLong(5, value.getWalletId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSymbol());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemark());
        }
        stmt.bindDouble(9, value.getMoney());
        stmt.bindLong(10, value.getCreated());
        stmt.bindLong(11, value.getAccountTypeId());
        stmt.bindLong(12, value.getAccountBookId());
        if (value.getAccountBookName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccountBookName());
        }
        if (value.getAccountTypeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccountTypeName());
        }
        if (value.getAccountTypeLogo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAccountTypeLogo());
        }
        if (value.getAccountTypeLogoUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAccountTypeLogoUrl());
        }
        if (value.getBorrowLendId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBorrowLendId());
        }
        if (value.getWalletLogo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWalletLogo());
        }
        if (value.getWalletLogoUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWalletLogoUrl());
        }
        if (value.getWalletName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWalletName());
        }
        // The image list is re-encoded through the converter on every update, even when it has not
        // changed, because this statement always rewrites every column.
        final String _tmp = __converters.fromArrayList(value.getImgList());
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp);
        }
        final int _tmp_1 = value.getCanEdit() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        if (value.getDataType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDataType());
        }
        stmt.bindLong(24, value.getFromWalletId());
        if (value.getFromWalletLogoUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFromWalletLogoUrl());
        }
        if (value.getFromWalletName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFromWalletName());
        }
        stmt.bindLong(27, value.getMid());
        stmt.bindLong(28, value.getToWalletId());
        if (value.getToWalletLogoUrl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getToWalletLogoUrl());
        }
        if (value.getToWalletName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getToWalletName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getColor());
        }
        if (value.getBillGlobalAddType() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBillGlobalAddType());
        }
        final int _tmp_2 = value.getShowMinute() ? 1 : 0;
        stmt.bindLong(33, _tmp_2);
        if (value.getYearMonth() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getYearMonth());
        }
        if (value.getDay() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDay());
        }
        stmt.bindLong(36, value.getSyncState());
        // Index 37 feeds WHERE `_id` = ? with the same value bound at index 1. The row is
        // therefore rewritten in place and never moved to a different key by this method.
        stmt.bindLong(37, value.get_id());
      }
    };
  }

  /**
   * Inserts the bill, or replaces a stored row with the same key, inside its own transaction. If
   * the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the change
   * back, so a failed add leaves the table as it was.
   */
  @Override
  public void add(BillCacheInfo data) {
    // Room's check that this blocking method is not called from inside a suspending transaction on
    // this database. It throws instead of running the statement outside that transaction.
    __db.assertNotSuspendingTransaction();
    // A transaction is opened even for one statement. If the caller already has one open, this one
    // nests inside it, and the insert becomes permanent only when the outer transaction commits.
    __db.beginTransaction();
    try {
      // Uses the adapter's insert with no return value, so the key SQLite assigns for an _id of 0
      // is not reported to the caller. The stored row can be found again later, for example
      // through getBillInfoByServiceId.
      __insertionAdapterOfBillCacheInfo.insert(data);
      // Marks the work as successful only after the statement ran without throwing. This call must
      // come before endTransaction, or the change is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing if it was marked successful and rolling back
      // otherwise, so an exception does not leave the transaction open.
      __db.endTransaction();
    }
  }

  /**
   * Removes the stored row whose _id equals data's _id, inside a transaction. The number of
   * deleted rows returned by handle is ignored, so deleting a bill that is not stored completes
   * without any signal.
   */
  @Override
  public void delete(BillCacheInfo data) {
    // The same coroutine-transaction guard as in add(). It must run before beginTransaction so
    // that a misuse throws before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and executes the DELETE. The other fields of data are not read.
      __deletionAdapterOfBillCacheInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the delete succeeded. A thrown exception rolls back
      // the delete because success was never marked.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same _id with every field of data. For an object that
   * was never inserted this changes nothing, and the method does not fall back to an insert; use
   * add() for that.
   */
  @Override
  public void update(BillCacheInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were changed, and this method drops that count. A caller
      // cannot tell whether the bill existed unless it checks separately, for example with
      // getBillInfoByLocalId.
      __updateAdapterOfBillCacheInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose yearMonth text equals month, across all account books and both sync
   * states, each copied into a new BillCacheInfo. The list is empty, never null, when nothing
   * matches, and with no ORDER BY the row order is whatever SQLite produces.
   */
  @Override
  public List<BillCacheInfo> getBillInfoByMonth(String month) {
    // yearMonth is compared as exact text, so the caller must pass the same spelling that was
    // stored. A month written with a leading zero does not match one stored without it.
    final String _sql = "select * from BillCacheInfo where yearMonth = ?";
    // Borrows a statement from Room's shared pool, sized for one argument. It must be released
    // exactly once after use, which the finally block guarantees even if reading a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null month binds NULL, and yearMonth = NULL is never true in SQL. A null argument
    // therefore returns an empty list, not the rows whose yearMonth is null.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    // The same coroutine-transaction guard as in the writes, placed after binding and before the
    // query runs, so a misuse fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query with maybeCopy set to false and no cancellation signal. The cursor is read
    // directly and the call cannot be cancelled once it has started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop, so reading a row costs
      // only integer indexing. select * returns every name, and if a column were missing
      // getColumnIndexOrThrow would throw IllegalArgumentException before any row was read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The list is presized to the cursor's row count, so adding items in the loop never has to
      // grow it. For an empty result this is a zero-capacity list.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends when moveToNext returns false, which covers an empty result without a special case.
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        // A fresh object for each row, with nothing shared between items. A caller can change one
        // returned bill without affecting any other.
        _item = new BillCacheInfo();
        final long _tmp;
        // Long columns such as _id are read with getLong and no isNull check, because these fields
        // have no null state in the entity.
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        // Text columns get an explicit isNull check, so a stored NULL becomes a Java null. This
        // matches the bindNull branch in the binders and keeps null and empty text distinct.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        // money comes back through getDouble and is the same double that bindDouble stored.
        // Reading it adds no rounding of its own.
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        // The imgList text is fetched with the same null guard as the plain strings, so a NULL
        // column reaches the converter as a Java null, not as an empty string.
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        // The converter decides what the stored text, possibly null, becomes as a list, and its
        // result is set on the item unchanged. A null or empty list here reflects how Converters
        // treats its input.
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        // canEdit is read as an int and any nonzero value counts as true. For example, a stored 2
        // reads as true and is written back as 1 on the next update.
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // syncState is read as a short and then cast to a byte, which keeps only the low 8 bits.
        // Values from -128 to 127 come through unchanged, while a stored 300 would read as 44 (300
        // − 256).
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        // The item is added only after all 36 fields are set, so a column read that throws midway
        // never leaves a half-filled bill in the list.
        _result.add(_item);
      }
      // The list is returned only after every row has been copied into plain objects. Closing the
      // cursor in finally therefore does not affect what the caller receives.
      return _result;
    } finally {
      // Closes the cursor first and then releases the statement. Both steps run on the normal
      // return and when any column read throws.
      _cursor.close();
      // Returns the query to Room's pool for reuse. Nothing here may touch _statement after this
      // line, because another call may already be reusing it.
      _statement.release();
    }
  }

  /**
   * Looks up one bill by its local _id and returns it, or null when no row has that id. This is
   * the way to check whether update() or delete() would find a row for a given object.
   */
  @Override
  public BillCacheInfo getBillInfoByLocalId(long id) {
    // The lookup is by the same key that delete and update use, so a bill found here is the one
    // those methods would change.
    final String _sql = "select * from BillCacheInfo where _id = ?";
    // A one-argument statement from the same pool used by the month queries. Statements are pooled
    // by argument count, so this call may reuse one that an earlier query released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so there is no null branch. An id of 0 finds nothing unless a
    // row was actually stored with _id 0.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, as in the list queries. At most one row is used below, so
    // presizing a list is not needed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final BillCacheInfo _result;
      // Only the first row is read. With _id as the row key there is at most one match, and when
      // the cursor is empty moveToFirst returns false and the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        // The object is created only when a row exists, so no empty BillCacheInfo is ever returned
        // in place of a missing row.
        _result = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _result.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _result.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _result.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _result.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _result.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _result.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _result.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _result.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _result.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _result.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _result.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _result.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _result.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _result.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _result.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _result.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _result.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _result.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _result.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _result.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _result.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _result.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _result.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _result.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _result.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _result.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _result.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _result.setDay(_tmp_37);
        final byte _tmp_38;
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        // The same byte narrowing as in the list queries applies to the single result: a syncState
        // of 300 stored in this row would read back as 44.
        _result.setSyncState(_tmp_38);
      } else {
        // A missing row is reported as null, and callers must check for it before using the
        // result.
        _result = null;
      }
      // The result is complete before the finally block closes the cursor, so the returned object
      // does not depend on the cursor staying open.
      return _result;
    } finally {
      // Cleanup runs in the same order as in the list queries: the cursor is closed first and the
      // pooled statement is released afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a bill by its serviceId column rather than the local _id, and returns null when none
   * matches. This is the lookup to use when a caller holds only the serviceId value.
   */
  @Override
  public BillCacheInfo getBillInfoByServiceId(long serviceId) {
    // Nothing in this class makes serviceId unique. If several rows share one, only the first row
    // the query yields is returned, and with no ORDER BY which one that is can change.
    final String _sql = "select * from BillCacheInfo where serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Every row inserted with serviceId 0 matches a lookup for 0, so passing 0 returns an
    // arbitrary one of them, or null if there are none.
    _statement.bindLong(_argIndex, serviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final BillCacheInfo _result;
      // Only one row is read even if more match. Any further rows with the same serviceId stay in
      // the table and are left out of the result.
      if(_cursor.moveToFirst()) {
        _result = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        // The serviceId read back always equals the argument, because the WHERE clause fixed it.
        _result.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _result.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _result.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _result.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _result.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _result.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _result.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _result.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _result.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _result.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _result.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _result.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _result.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _result.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _result.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _result.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _result.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _result.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _result.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _result.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _result.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _result.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _result.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _result.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _result.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _result.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _result.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _result.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _result.setDay(_tmp_37);
        final byte _tmp_38;
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _result.setSyncState(_tmp_38);
      } else {
        // null means no row carries this serviceId, whatever its local _id or sync state.
        _result = null;
      }
      // Like getBillInfoByLocalId, the returned object is a detached copy, and changing it does
      // not touch the stored row until update() is called.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one month's rows whose syncState is anything other than 0, which the method name calls
   * sync-failed. The rows come from every account book.
   */
  @Override
  public List<BillCacheInfo> getSyncFailedBillInfosByMonth(String month) {
    // syncState != 0 matches every nonzero value, positive or negative. Together with
    // getSyncSuccessBillInfosByMonth it splits a month into two lists, and each row written by add
    // or update lands in exactly one of them, because the binder always writes a number there.
    final String _sql = "select * from BillCacheInfo where syncState != 0 and yearMonth = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null month binds NULL and matches nothing, so the result is empty rather than every
    // nonzero-state row in the table.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The list capacity is the number of nonzero-state rows for the month, so an empty list here
      // means every row in that month has syncState 0.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        // Each filtered row is copied in full, not just its sync columns, so a caller can resend
        // the whole bill without a second lookup.
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        // The image list is decoded for each row even though this query filters only on state and
        // month, so the converter runs once per returned row.
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // The filter tested the stored integer, but the value set here is narrowed to a byte. A
        // stored 256 passes syncState != 0 and still reads back as 0, because 256 keeps no bits in
        // the low byte.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        // Rows are appended in cursor order, and with no ORDER BY that order is not guaranteed to
        // match insertion order or useTime.
        _result.add(_item);
      }
      // An empty month returns an empty list, so callers can iterate without a null check.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one month's rows whose syncState equals 0, across every account book. It is the
   * counterpart of getSyncFailedBillInfosByMonth.
   */
  @Override
  public List<BillCacheInfo> getSyncSuccessBillInfosByMonth(String month) {
    // Only an exact stored 0 matches. NULL syncState cannot occur through the binders here, so the
    // two month queries cover every row of that month.
    final String _sql = "select * from BillCacheInfo where syncState = 0 and yearMonth = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same null rule as the other month queries: a null month matches no row.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Presized to the count of state-0 rows for the month, so the list never grows during the
      // loop.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        // userId is copied as stored. The query does not filter on it, so the list can hold rows
        // for any user whose bills share this table.
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        // imgList goes through the same converter as on insert, so a list written by add() decodes
        // back to the same elements when Converters reads what it writes.
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // Every row here passed syncState = 0, so the byte cast cannot change the value: it reads
        // back as 0.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // The returned list holds detached copies, and editing one does not change its stored state
      // until update() writes it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the nonzero-syncState rows for one month, limited to one account book. It is a
   * narrower version of getSyncFailedBillInfosByMonth.
   */
  @Override
  public List<BillCacheInfo> getSyncFailedBillInfosByMonthAndBookID(String month, long bookId) {
    // All three conditions must hold at once. A row in the right month but another book, or with
    // syncState 0, is left out.
    final String _sql = "select * from BillCacheInfo where syncState != 0 and yearMonth = ? and accountBookId = ?";
    // A two-argument statement from the pool. The count must match the number of placeholders in
    // the SQL, or binding index 2 would fail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    // Placeholders are numbered by their position in the SQL, so the month always goes to 1 and
    // the book to 2, whatever order the Java parameters come in.
    _argIndex = 2;
    // bookId is a primitive long and is bound directly. An id of 0 matches only rows whose
    // accountBookId really is 0.
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Sized to the rows that meet all three conditions, which is at most the size of the
      // unfiltered month result.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        // accountBookId read back always equals bookId, because the WHERE clause fixed it.
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // The same narrowing caveat as the other nonzero-state queries applies here: a stored 256
        // is selected but reads back as syncState 0.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // An empty list means this book has no nonzero-state rows in the month. It does not mean the
      // book has no rows at all.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the syncState-0 rows of one month for one account book. Its filters mirror
   * getSyncFailedBillInfosByMonthAndBookID except for the state test.
   */
  @Override
  public List<BillCacheInfo> getSyncSuccessBillInfosByMonthAndBookId(String month, long bookId) {
    // For the same month and book, this query and its nonzero-state twin together return every row
    // of that book in that month, with no overlap.
    final String _sql = "select * from BillCacheInfo where syncState = 0 and yearMonth = ? and accountBookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    _argIndex = 2;
    // Index 2 takes the book id after the month at index 1, following the order of the
    // placeholders in the SQL text.
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        // The accountBookId read here always equals the bookId argument, so callers grouping the
        // results by book will find just one group.
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // Every row matched syncState = 0, so this cast always yields 0.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // The order of the returned rows is unspecified because the query has no ORDER BY, so a
      // caller needing a fixed order must sort the list itself.
      return _result;
    } finally {
      // The cursor is closed in finally as in every read, even if the converter throws while
      // decoding imgList.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the nonzero-syncState rows for one day value within one account book. It filters on
   * day rather than on yearMonth.
   */
  @Override
  public List<BillCacheInfo> getSyncFailedBillInfosByDayOfMonthAndBookID(String day,
      long bookId) {
    // day is matched as exact text, and yearMonth is not checked at all. If the stored day value
    // does not itself include its month, rows with the same day text from different months are all
    // returned.
    final String _sql = "select * from BillCacheInfo where syncState != 0 and day = ? and accountBookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null day binds NULL, which matches nothing, so the result is empty.
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // Placeholder 2 receives the book id; day is placeholder 1 because it comes first in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Presized from the cursor count for this one day and book, which is usually a small subset
      // of the month queries' results.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        // accountBookId always equals the bookId argument in this result.
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          // The day text read back always equals the day argument, because the WHERE clause
          // matched it exactly.
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // The same nonzero filter on the stored integer applies, so the low-byte narrowing can
        // still turn a selected 256 into 0 in the returned object.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // Returns detached copies of the matching rows, or an empty list when the book has none for
      // that day.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the nonzero-syncState rows for one day value across every account book. It differs
   * from getSyncFailedBillInfosByDayOfMonthAndBookID only by dropping the book filter.
   */
  @Override
  public List<BillCacheInfo> getSyncFailedBillInfosByDayOfMonthForAllBook(String day) {
    // With no accountBookId or yearMonth condition, the only filters are the sync state and the
    // exact day text.
    final String _sql = "select * from BillCacheInfo where syncState != 0 and day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null day again yields an empty list rather than every nonzero-state row.
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The list can hold rows from several books, so its size is the sum over all books for that
      // day.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        // accountBookId varies from row to row here, because no book filter was applied, so
        // callers that need per-book handling must read it from each item.
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          // day read back equals the argument, while yearMonth is copied as stored and may differ
          // between rows that share the same day text.
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // The nonzero syncState is narrowed to a byte here too, with the same wrap-around for
        // stored values outside -128 to 127.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // An empty list means no book has a nonzero-state row for that day.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the syncState-0 rows for one day value within one account book. It is the state-0
   * counterpart of getSyncFailedBillInfosByDayOfMonthAndBookID.
   */
  @Override
  public List<BillCacheInfo> getSyncSuccessBillInfosByDayOfMonthAndBookId(String day, long bookId) {
    // Only exact day text, exact book and a stored 0 qualify, and yearMonth plays no part in this
    // filter.
    final String _sql = "select * from BillCacheInfo where syncState = 0 and day = ? and accountBookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    _argIndex = 2;
    // bookId is bound at placeholder 2, after the day at 1, in SQL order.
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // The list capacity is the number of state-0 rows for that day and book.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          // day read back always equals the day argument, since the match is exact text equality.
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // syncState is 0 for every row here, so the byte cast returns it unchanged.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // Detached copies, or an empty list when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the syncState-0 rows for one day value across every account book. Together with
   * getSyncFailedBillInfosByDayOfMonthForAllBook it returns every row that has that day text.
   */
  @Override
  public List<BillCacheInfo> getSyncSuccessBillInfosByDayOfMonthForAllBook(String day) {
    // Only two filters, sync state and exact day text, so the result can mix rows from any book
    // and any yearMonth.
    final String _sql = "select * from BillCacheInfo where syncState = 0 and day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null day binds NULL and returns an empty list.
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Presized to every state-0 row with this day text, across all books.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        // accountBookId differs between rows here, because no book filter narrowed the query.
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // Always 0 after the cast, since the filter demanded a stored 0.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // The returned order is unspecified because there is no ORDER BY.
      return _result;
    } finally {
      // Cursor and pooled statement are released here just as in the other reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the syncState-0 rows of one yearMonth and one account book whose day text is greater
   * than or equal to day. The Java parameters are ordered day, month, bookId, but they are bound
   * in the SQL's own order.
   */
  @Override
  public List<BillCacheInfo> getSyncSuccessBillInfosSinceDayByBookIdWithinMonth(String day,
      String month, long bookId) {
    // day >= ? compares text, not numbers, so the order is chronological only when every stored
    // day and the argument share one fixed-width format. For example, the text 9 sorts after 10,
    // so a day of 9 would leave out rows stored as 10 through 19.
    final String _sql = "select * from BillCacheInfo where syncState = 0 and yearMonth = ? and accountBookId = ? and day >= ?";
    // A three-argument pooled statement. The count must match the three placeholders for month,
    // book and day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The first placeholder is yearMonth, so month is bound first even though day is the method's
    // first parameter.
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    // Index 2 is the accountBookId placeholder in the SQL, which comes before the day comparison.
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    // day goes last, at index 3, because its comparison comes last in the WHERE clause. Swapping 1
    // and 3 would bind the month text to the day test with no error, and the query would simply
    // return the wrong rows.
    _argIndex = 3;
    // A null day binds NULL, and day >= NULL is never true, so the result is empty even when month
    // and book match.
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Sized to the rows on or after the given day within the month and book.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          // Each day value returned compares greater than or equal to the argument under SQLite's
          // text ordering, which is not necessarily the numeric order.
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // Stored syncState is 0 for all of these rows, so the byte cast leaves it at 0.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // An empty list means no state-0 rows from that day onward in the month and book, or a null
      // month or day.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the syncState-0 rows of one yearMonth whose day text is at least day, across every
   * account book. It is getSyncSuccessBillInfosSinceDayByBookIdWithinMonth without the book
   * filter.
   */
  @Override
  public List<BillCacheInfo> getSyncSuccessBillInfoSinceDayWithinMonth(String day, String month) {
    // The same text comparison rule applies: day >= ? follows SQLite's text order, so day values
    // must share a fixed-width format for the range to mean from this day on.
    final String _sql = "select * from BillCacheInfo where syncState = 0 and yearMonth = ? and day >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // month takes placeholder 1 although it is the second Java parameter, because yearMonth comes
    // first in the SQL.
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    // Index 2 belongs to the day comparison, the last condition in the WHERE clause.
    _argIndex = 2;
    // A null day makes day >= NULL never true, so nothing is returned.
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookId");
      final int _cursorIndexOfAccountBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountBookName");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeName");
      final int _cursorIndexOfAccountTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogo");
      final int _cursorIndexOfAccountTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeLogoUrl");
      final int _cursorIndexOfBorrowLendId = CursorUtil.getColumnIndexOrThrow(_cursor, "borrowLendId");
      final int _cursorIndexOfWalletLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogo");
      final int _cursorIndexOfWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "walletLogoUrl");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "walletName");
      final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfFromWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletId");
      final int _cursorIndexOfFromWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletLogoUrl");
      final int _cursorIndexOfFromWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWalletName");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfToWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletId");
      final int _cursorIndexOfToWalletLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletLogoUrl");
      final int _cursorIndexOfToWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "toWalletName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfBillGlobalAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "billGlobalAddType");
      final int _cursorIndexOfShowMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "showMinute");
      final int _cursorIndexOfYearMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      // Presized to every matching row from all books within the month.
      final List<BillCacheInfo> _result = new ArrayList<BillCacheInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillCacheInfo _item;
        _item = new BillCacheInfo();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfServiceId);
        _item.setServiceId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUseTime);
        _item.setUseTime(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfWalletId);
        _item.setWalletId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSymbol);
        }
        _item.setSymbol(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmp_7);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfMoney);
        _item.setMoney(_tmp_8);
        final long _tmp_9;
        _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmp_9);
        final long _tmp_10;
        _tmp_10 = _cursor.getLong(_cursorIndexOfAccountTypeId);
        _item.setAccountTypeId(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfAccountBookId);
        _item.setAccountBookId(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfAccountBookName)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfAccountBookName);
        }
        _item.setAccountBookName(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfAccountTypeName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfAccountTypeName);
        }
        _item.setAccountTypeName(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfAccountTypeLogo);
        }
        _item.setAccountTypeLogo(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfAccountTypeLogoUrl)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfAccountTypeLogoUrl);
        }
        _item.setAccountTypeLogoUrl(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfBorrowLendId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfBorrowLendId);
        }
        _item.setBorrowLendId(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfWalletLogo)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfWalletLogo);
        }
        _item.setWalletLogo(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfWalletLogoUrl)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfWalletLogoUrl);
        }
        _item.setWalletLogoUrl(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfWalletName);
        }
        _item.setWalletName(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfImgList)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfImgList);
        }
        final ArrayList<String> _tmp_21;
        _tmp_21 = __converters.fromString(_tmp_20);
        _item.setImgList(_tmp_21);
        final boolean _tmp_22;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmp_22 = _tmp_23 != 0;
        _item.setCanEdit(_tmp_22);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmp_24);
        final long _tmp_25;
        _tmp_25 = _cursor.getLong(_cursorIndexOfFromWalletId);
        _item.setFromWalletId(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfFromWalletLogoUrl)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfFromWalletLogoUrl);
        }
        _item.setFromWalletLogoUrl(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfFromWalletName)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfFromWalletName);
        }
        _item.setFromWalletName(_tmp_27);
        final long _tmp_28;
        _tmp_28 = _cursor.getLong(_cursorIndexOfMid);
        _item.setMid(_tmp_28);
        final long _tmp_29;
        _tmp_29 = _cursor.getLong(_cursorIndexOfToWalletId);
        _item.setToWalletId(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfToWalletLogoUrl)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfToWalletLogoUrl);
        }
        _item.setToWalletLogoUrl(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfToWalletName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfToWalletName);
        }
        _item.setToWalletName(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmp_32);
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfBillGlobalAddType)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfBillGlobalAddType);
        }
        _item.setBillGlobalAddType(_tmp_33);
        final boolean _tmp_34;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfShowMinute);
        _tmp_34 = _tmp_35 != 0;
        _item.setShowMinute(_tmp_34);
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfYearMonth)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfYearMonth);
        }
        _item.setYearMonth(_tmp_36);
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmp_37 = null;
        } else {
          // day read back satisfies the text comparison, and accountBookId can differ from row to
          // row.
          _tmp_37 = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmp_37);
        final byte _tmp_38;
        // The value is 0 for every row here, so the cast has nothing to narrow.
        _tmp_38 = (byte) _cursor.getShort(_cursorIndexOfSyncState);
        _item.setSyncState(_tmp_38);
        _result.add(_item);
      }
      // Returns detached copies in unspecified order, or an empty list when nothing matches.
      return _result;
    } finally {
      // Closes the cursor before returning the statement to the pool, as every read in this class
      // does.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that Room does not need to supply any type converter class to this DAO. The only
   * converter it uses is the Converters instance created directly in the field above, so nothing
   * has to be provided from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
