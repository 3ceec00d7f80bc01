/*
 * Stores and reads FocusData records in the SQLite table t_focus through Room. The constructor
 * builds three statement adapters for insert, delete and update. Each write method wraps one
 * adapter call in its own transaction, so a failure rolls that write back. Each read method takes
 * a pooled query and binds its arguments. It then walks the cursor, copying every column into a
 * fresh FocusData through its setters, and closes the cursor and releases the query in a finally
 * block. Columns are bound by position, so the column order in each SQL string must match the bind
 * indices in the matching bind method.
 */
package com.calvovo.module_fouces.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvovo.lib_qccommon.model.focus.FocusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FocusDao against one RoomDatabase. Every method runs its SQL inside the call, except
 * countUnSync, whose query Room runs later through the invalidation tracker.
 */
public final class FocusDao_Impl implements FocusDao {
  /**
   * The database shared by all adapters and queries; every transaction and cursor in this class is
   * opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call, so its SQL text and bind order
   * apply to all inserts.
   */
  private final EntityInsertionAdapter<FocusData> __insertionAdapterOfFocusData;

  /**
   * Deletes by localId only; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FocusData> __deletionAdapterOfFocusData;

  /**
   * Rewrites every column of the row whose localId equals the object's localId.
   */
  private final EntityDeletionOrUpdateAdapter<FocusData> __updateAdapterOfFocusData;

  /**
   * Takes the database that owns t_focus; nothing is queried here, only the three adapters are
   * created.
   */
  public FocusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFocusData = new EntityInsertionAdapter<FocusData>(__db) {
      @Override
      public String createQuery() {
        // Lists 24 columns and 24 placeholders, and position n in the column list is filled by
        // bind index n below. nullif(?, 0) turns a localId of 0 into NULL, so such an object
        // reaches the table with a NULL key rather than 0. With OR REPLACE, an insert whose key or
        // unique value matches an existing row deletes that row and writes this one instead of
        // failing.
        return "INSERT OR REPLACE INTO `t_focus` (`localId`,`id`,`status`,`userId`,`focusType`,`linkId`,`linkType`,`fullTime`,`startTime`,`eventList`,`musicName`,`focusNum`,`autoRest`,`restTime`,`repeatId`,`mode`,`strict`,`pause`,`useTime`,`recordTime`,`title`,`remark`,`again`,`sourceData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders strictly by index, so adding or reordering a column means changing
      // both the column list above and these indices together.
      @Override
      public void bind(SupportSQLiteStatement stmt, FocusData value) {
        // Index 1 feeds the nullif placeholder. For example, localId 0 binds 0, which nullif turns
        // into NULL, while localId 7 is stored as 7.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getStatus());
        // Nullable string fields bind SQL NULL explicitly, because bindString does not accept a
        // Java null.
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        // Numeric getters are bound with bindLong without a null check, so these columns always
        // receive a number.
        stmt.bindLong(5, value.getFocusType());
        if (value.getLinkId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkId());
        }
        if (value.getLinkType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkType());
        }
        stmt.bindLong(8, value.getFullTime());
        stmt.bindLong(9, value.getStartTime());
        if (value.getEventList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventList());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMusicName());
        }
        if (value.getFocusNum() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFocusNum());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The read methods turn them
        // back with != 0.
        _tmp = value.isAutoRest() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.getRestTime());
        stmt.bindLong(15, value.getRepeatId());
        if (value.getMode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMode());
        }
        final int _tmp_1;
        _tmp_1 = value.isStrict() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPause() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.getUseTime());
        stmt.bindLong(20, value.getRecordTime());
        if (value.getTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTitle());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRemark());
        }
        final int _tmp_3;
        _tmp_3 = value.isAgain() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (value.getSourceData() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSourceData());
        }
      }
    };
    // Room's delete adapter; handle runs the statement once per object, and delete below does not
    // use the affected-row count.
    this.__deletionAdapterOfFocusData = new EntityDeletionOrUpdateAdapter<FocusData>(__db) {
      @Override
      public String createQuery() {
        // Matches only localId, so deleting an object whose localId is not in the table removes
        // nothing and raises no error.
        return "DELETE FROM `t_focus` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusData value) {
        // The single placeholder gets localId, so the object must carry the key of the stored row
        // for anything to be removed.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // Update adapter; handle binds all 25 parameters and runs the statement once per object.
    this.__updateAdapterOfFocusData = new EntityDeletionOrUpdateAdapter<FocusData>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 24 columns as the insert, in the same order, plus a 25th placeholder for
        // the WHERE clause. With OR REPLACE, if the new values clash with a unique key held by
        // another row, that row is deleted instead of the update failing. If no row has this
        // localId, nothing changes and no row is inserted.
        return "UPDATE OR REPLACE `t_focus` SET `localId` = ?,`id` = ?,`status` = ?,`userId` = ?,`focusType` = ?,`linkId` = ?,`linkType` = ?,`fullTime` = ?,`startTime` = ?,`eventList` = ?,`musicName` = ?,`focusNum` = ?,`autoRest` = ?,`restTime` = ?,`repeatId` = ?,`mode` = ?,`strict` = ?,`pause` = ?,`useTime` = ?,`recordTime` = ?,`title` = ?,`remark` = ?,`again` = ?,`sourceData` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusData value) {
        // Unlike the insert, localId 0 is bound here as the plain value 0, with no nullif, so it
        // only matches a row whose key is literally 0.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getStatus());
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        stmt.bindLong(5, value.getFocusType());
        if (value.getLinkId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkId());
        }
        if (value.getLinkType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkType());
        }
        stmt.bindLong(8, value.getFullTime());
        stmt.bindLong(9, value.getStartTime());
        if (value.getEventList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventList());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMusicName());
        }
        if (value.getFocusNum() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFocusNum());
        }
        final int _tmp;
        _tmp = value.isAutoRest() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.getRestTime());
        stmt.bindLong(15, value.getRepeatId());
        if (value.getMode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMode());
        }
        final int _tmp_1;
        _tmp_1 = value.isStrict() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPause() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.getUseTime());
        stmt.bindLong(20, value.getRecordTime());
        if (value.getTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTitle());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRemark());
        }
        final int _tmp_3;
        _tmp_3 = value.isAgain() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (value.getSourceData() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSourceData());
        }
        // The WHERE parameter comes after all the SET parameters. For localId 7, the value is
        // bound at both 1 and 25, giving SET localId = 7 ... WHERE localId = 7, so an update never
        // moves a row to another key.
        stmt.bindLong(25, value.getLocalId());
      }
    };
  }

  /**
   * Inserts or replaces one record and returns the row id that the insert statement reports.
   */
  @Override
  public long insert(FocusData focus) {
    // Room guard that throws when this blocking call is made from inside a suspending
    // transaction's context.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction before the write. If this thread already has one open, this call nests
    // inside it and the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      // Binds focus into the shared insert statement and executes it, yielding the id of the
      // written row.
      long _result = __insertionAdapterOfFocusData.insertAndReturnId(focus);
      // Marks success only after the write has returned. If insertAndReturnId throws, this is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed; it
      // commits only if marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose localId matches data; other rows with the same id or userId are left
   * untouched.
   */
  @Override
  public void delete(FocusData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception from the statement propagates to the caller after the finally block has
      // rolled back.
      __deletionAdapterOfFocusData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with data's current values, matched by localId. Fields that are null
   * in data are written as NULL rather than kept from the old row.
   */
  @Override
  public void update(FocusData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds data into the update statement and executes it once inside this transaction.
      __updateAdapterOfFocusData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one row for userId whose status is 0, or null when none exists. There is no ORDER BY,
   * so if several rows match, the SQL does not define which one comes back.
   */
  @Override
  public FocusData queryProcessing(String userId) {
    // limit 1 makes SQLite stop after the first match, so the cursor holds at most one row.
    final String _sql = "SELECT * FROM t_focus WHERE userId = ? AND status = '0' limit 1";
    // Takes a query object from Room's shared pool, sized for one argument. It must be released in
    // the finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL, and userId = NULL is never true in SQL. A null argument
    // therefore returns null rather than rows with a NULL userId.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without asking Room to copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before any row is read; a missing column
      // throws instead of reading the wrong data.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFocusType = CursorUtil.getColumnIndexOrThrow(_cursor, "focusType");
      final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkId");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fullTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEventList = CursorUtil.getColumnIndexOrThrow(_cursor, "eventList");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "musicName");
      final int _cursorIndexOfFocusNum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusNum");
      final int _cursorIndexOfAutoRest = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRest");
      final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
      final int _cursorIndexOfRepeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatId");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfStrict = CursorUtil.getColumnIndexOrThrow(_cursor, "strict");
      final int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "pause");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "again");
      final int _cursorIndexOfSourceData = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceData");
      final FocusData _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        _result = new FocusData();
        // Each column is read with the cursor getter that matches the setter's type, such as
        // getLong for localId and getInt for status.
        _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        // String columns are checked with isNull first, so a NULL column becomes a Java null
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        _result.setFocusType(_cursor.getInt(_cursorIndexOfFocusType));
        if (_cursor.isNull(_cursorIndexOfLinkId)) {
          _result.setLinkId(null);
        } else {
          _result.setLinkId(_cursor.getString(_cursorIndexOfLinkId));
        }
        if (_cursor.isNull(_cursorIndexOfLinkType)) {
          _result.setLinkType(null);
        } else {
          _result.setLinkType(_cursor.getString(_cursorIndexOfLinkType));
        }
        _result.setFullTime(_cursor.getLong(_cursorIndexOfFullTime));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        if (_cursor.isNull(_cursorIndexOfEventList)) {
          _result.setEventList(null);
        } else {
          _result.setEventList(_cursor.getString(_cursorIndexOfEventList));
        }
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _result.setMusicName(null);
        } else {
          _result.setMusicName(_cursor.getString(_cursorIndexOfMusicName));
        }
        if (_cursor.isNull(_cursorIndexOfFocusNum)) {
          _result.setFocusNum(null);
        } else {
          _result.setFocusNum(_cursor.getString(_cursorIndexOfFocusNum));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRest);
        // A stored 1 reads back as true and 0 as false; any other non-zero integer also reads as
        // true.
        _result.setAutoRest(_tmp != 0);
        _result.setRestTime(_cursor.getLong(_cursorIndexOfRestTime));
        _result.setRepeatId(_cursor.getLong(_cursorIndexOfRepeatId));
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.setMode(null);
        } else {
          _result.setMode(_cursor.getString(_cursorIndexOfMode));
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStrict);
        _result.setStrict(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPause);
        _result.setPause(_tmp_2 != 0);
        _result.setUseTime(_cursor.getLong(_cursorIndexOfUseTime));
        _result.setRecordTime(_cursor.getLong(_cursorIndexOfRecordTime));
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.setTitle(null);
        } else {
          _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _result.setRemark(null);
        } else {
          _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAgain);
        _result.setAgain(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfSourceData)) {
          _result.setSourceData(null);
        } else {
          _result.setSourceData(_cursor.getString(_cursorIndexOfSourceData));
        }
      } else {
        // No row exists for this userId with status 0.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the query, and both steps run even when reading a
      // column throws.
      _cursor.close();
      // Returns the query object to the pool; it must not be used after this point.
      _statement.release();
    }
  }

  /**
   * Returns every row for userId with the given status, in no defined order. The list is empty,
   * never null, when nothing matches, and a null userId also gives an empty list.
   */
  @Override
  public List<FocusData> queryByStatus(String userId, int status) {
    // Unlike queryProcessing, there is no limit, so every matching row is loaded into memory at
    // once.
    final String _sql = "SELECT * FROM t_focus WHERE userId = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The second placeholder receives status as a number.
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFocusType = CursorUtil.getColumnIndexOrThrow(_cursor, "focusType");
      final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkId");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fullTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEventList = CursorUtil.getColumnIndexOrThrow(_cursor, "eventList");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "musicName");
      final int _cursorIndexOfFocusNum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusNum");
      final int _cursorIndexOfAutoRest = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRest");
      final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
      final int _cursorIndexOfRepeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatId");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfStrict = CursorUtil.getColumnIndexOrThrow(_cursor, "strict");
      final int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "pause");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "again");
      final int _cursorIndexOfSourceData = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceData");
      // Presized to the cursor's row count, so adding the rows does not have to grow the list.
      final List<FocusData> _result = new ArrayList<FocusData>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row. An empty cursor skips the loop entirely.
      while (_cursor.moveToNext()) {
        final FocusData _item;
        _item = new FocusData();
        _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        _item.setFocusType(_cursor.getInt(_cursorIndexOfFocusType));
        if (_cursor.isNull(_cursorIndexOfLinkId)) {
          _item.setLinkId(null);
        } else {
          _item.setLinkId(_cursor.getString(_cursorIndexOfLinkId));
        }
        if (_cursor.isNull(_cursorIndexOfLinkType)) {
          _item.setLinkType(null);
        } else {
          _item.setLinkType(_cursor.getString(_cursorIndexOfLinkType));
        }
        _item.setFullTime(_cursor.getLong(_cursorIndexOfFullTime));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        if (_cursor.isNull(_cursorIndexOfEventList)) {
          _item.setEventList(null);
        } else {
          _item.setEventList(_cursor.getString(_cursorIndexOfEventList));
        }
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _item.setMusicName(null);
        } else {
          _item.setMusicName(_cursor.getString(_cursorIndexOfMusicName));
        }
        if (_cursor.isNull(_cursorIndexOfFocusNum)) {
          _item.setFocusNum(null);
        } else {
          _item.setFocusNum(_cursor.getString(_cursorIndexOfFocusNum));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRest);
        _item.setAutoRest(_tmp != 0);
        _item.setRestTime(_cursor.getLong(_cursorIndexOfRestTime));
        _item.setRepeatId(_cursor.getLong(_cursorIndexOfRepeatId));
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStrict);
        _item.setStrict(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPause);
        _item.setPause(_tmp_2 != 0);
        _item.setUseTime(_cursor.getLong(_cursorIndexOfUseTime));
        _item.setRecordTime(_cursor.getLong(_cursorIndexOfRecordTime));
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.setTitle(null);
        } else {
          _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _item.setRemark(null);
        } else {
          _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAgain);
        _item.setAgain(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfSourceData)) {
          _item.setSourceData(null);
        } else {
          _item.setSourceData(_cursor.getString(_cursorIndexOfSourceData));
        }
        // A new FocusData is built for each row, so the list holds distinct objects that callers
        // may change independently.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a record by userId and its id column, which is separate from localId, and returns the
   * first match or null. Both values must match, so the same id stored under another userId is not
   * returned.
   */
  @Override
  public FocusData queryByFocusId(String userId, long focusId) {
    // limit 1 keeps the cursor to one row even if several rows share this userId and id.
    final String _sql = "SELECT * FROM t_focus WHERE userId = ? AND id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // focusId binds into the id column, not localId. For example, focusId 42 matches only rows
    // where id = 42 and userId equals the bound string.
    _statement.bindLong(_argIndex, focusId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFocusType = CursorUtil.getColumnIndexOrThrow(_cursor, "focusType");
      final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkId");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fullTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEventList = CursorUtil.getColumnIndexOrThrow(_cursor, "eventList");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "musicName");
      final int _cursorIndexOfFocusNum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusNum");
      final int _cursorIndexOfAutoRest = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRest");
      final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
      final int _cursorIndexOfRepeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatId");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfStrict = CursorUtil.getColumnIndexOrThrow(_cursor, "strict");
      final int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "pause");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "again");
      final int _cursorIndexOfSourceData = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceData");
      final FocusData _result;
      // An empty cursor means no row has both this userId and id, and the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new FocusData();
        _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        _result.setFocusType(_cursor.getInt(_cursorIndexOfFocusType));
        if (_cursor.isNull(_cursorIndexOfLinkId)) {
          _result.setLinkId(null);
        } else {
          _result.setLinkId(_cursor.getString(_cursorIndexOfLinkId));
        }
        if (_cursor.isNull(_cursorIndexOfLinkType)) {
          _result.setLinkType(null);
        } else {
          _result.setLinkType(_cursor.getString(_cursorIndexOfLinkType));
        }
        _result.setFullTime(_cursor.getLong(_cursorIndexOfFullTime));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        if (_cursor.isNull(_cursorIndexOfEventList)) {
          _result.setEventList(null);
        } else {
          _result.setEventList(_cursor.getString(_cursorIndexOfEventList));
        }
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _result.setMusicName(null);
        } else {
          _result.setMusicName(_cursor.getString(_cursorIndexOfMusicName));
        }
        if (_cursor.isNull(_cursorIndexOfFocusNum)) {
          _result.setFocusNum(null);
        } else {
          _result.setFocusNum(_cursor.getString(_cursorIndexOfFocusNum));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRest);
        _result.setAutoRest(_tmp != 0);
        _result.setRestTime(_cursor.getLong(_cursorIndexOfRestTime));
        _result.setRepeatId(_cursor.getLong(_cursorIndexOfRepeatId));
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.setMode(null);
        } else {
          _result.setMode(_cursor.getString(_cursorIndexOfMode));
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStrict);
        _result.setStrict(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPause);
        _result.setPause(_tmp_2 != 0);
        _result.setUseTime(_cursor.getLong(_cursorIndexOfUseTime));
        _result.setRecordTime(_cursor.getLong(_cursorIndexOfRecordTime));
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.setTitle(null);
        } else {
          _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _result.setRemark(null);
        } else {
          _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAgain);
        _result.setAgain(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfSourceData)) {
          _result.setSourceData(null);
        } else {
          _result.setSourceData(_cursor.getString(_cursorIndexOfSourceData));
        }
      } else {
        // Reached when no row has both this userId and this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches a record by localId alone, with no userId filter, so it can return a row that belongs
   * to any user.
   */
  @Override
  public FocusData queryById(long localId) {
    // localId is the key that the delete and update adapters match on, so this returns the row
    // those calls would affect.
    final String _sql = "SELECT * FROM t_focus WHERE localId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only read with no string argument, so no null check is needed before binding.
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFocusType = CursorUtil.getColumnIndexOrThrow(_cursor, "focusType");
      final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkId");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfFullTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fullTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEventList = CursorUtil.getColumnIndexOrThrow(_cursor, "eventList");
      final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "musicName");
      final int _cursorIndexOfFocusNum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusNum");
      final int _cursorIndexOfAutoRest = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRest");
      final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
      final int _cursorIndexOfRepeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatId");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfStrict = CursorUtil.getColumnIndexOrThrow(_cursor, "strict");
      final int _cursorIndexOfPause = CursorUtil.getColumnIndexOrThrow(_cursor, "pause");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "again");
      final int _cursorIndexOfSourceData = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceData");
      final FocusData _result;
      // At most one row can be present, because of limit 1.
      if (_cursor.moveToFirst()) {
        _result = new FocusData();
        _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        _result.setFocusType(_cursor.getInt(_cursorIndexOfFocusType));
        if (_cursor.isNull(_cursorIndexOfLinkId)) {
          _result.setLinkId(null);
        } else {
          _result.setLinkId(_cursor.getString(_cursorIndexOfLinkId));
        }
        if (_cursor.isNull(_cursorIndexOfLinkType)) {
          _result.setLinkType(null);
        } else {
          _result.setLinkType(_cursor.getString(_cursorIndexOfLinkType));
        }
        _result.setFullTime(_cursor.getLong(_cursorIndexOfFullTime));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        if (_cursor.isNull(_cursorIndexOfEventList)) {
          _result.setEventList(null);
        } else {
          _result.setEventList(_cursor.getString(_cursorIndexOfEventList));
        }
        if (_cursor.isNull(_cursorIndexOfMusicName)) {
          _result.setMusicName(null);
        } else {
          _result.setMusicName(_cursor.getString(_cursorIndexOfMusicName));
        }
        if (_cursor.isNull(_cursorIndexOfFocusNum)) {
          _result.setFocusNum(null);
        } else {
          _result.setFocusNum(_cursor.getString(_cursorIndexOfFocusNum));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRest);
        _result.setAutoRest(_tmp != 0);
        _result.setRestTime(_cursor.getLong(_cursorIndexOfRestTime));
        _result.setRepeatId(_cursor.getLong(_cursorIndexOfRepeatId));
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _result.setMode(null);
        } else {
          _result.setMode(_cursor.getString(_cursorIndexOfMode));
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStrict);
        _result.setStrict(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPause);
        _result.setPause(_tmp_2 != 0);
        _result.setUseTime(_cursor.getLong(_cursorIndexOfUseTime));
        _result.setRecordTime(_cursor.getLong(_cursorIndexOfRecordTime));
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.setTitle(null);
        } else {
          _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _result.setRemark(null);
        } else {
          _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAgain);
        _result.setAgain(_tmp_3 != 0);
        if (_cursor.isNull(_cursorIndexOfSourceData)) {
          _result.setSourceData(null);
        } else {
          _result.setSourceData(_cursor.getString(_cursorIndexOfSourceData));
        }
      } else {
        // Reached when localId is not present in the table.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows for userId whose status is 1, 2, 3, 4 or 6; rows with status 0, 5 or any other
   * value are not counted. This is the blocking counterpart of countUnSync and runs the same SQL.
   */
  @Override
  public int countUnSyncNum(String userId) {
    // count(1) returns exactly one row even when nothing matches. For example, a userId with no
    // rows gives a single row holding 0.
    final String _sql = "SELECT count(1) FROM t_focus WHERE userId = ? AND status IN (1,2,3,4,6)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Since count always yields a row, the else branch is only a fallback; either way the result
      // is 0 when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives the same count as countUnSyncNum, but as LiveData that is recomputed whenever t_focus
   * changes through this database while the LiveData is observed.
   */
  @Override
  public LiveData<Integer> countUnSync(String userId) {
    final String _sql = "SELECT count(1) FROM t_focus WHERE userId = ? AND status IN (1,2,3,4,6)";
    // The query is acquired and bound once, here, and reused by every re-run of call below, so it
    // is not released in a finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watches only t_focus, so writes to other tables never trigger a recount. The false argument
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_focus"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each run opens a fresh cursor over the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // SQL count() never yields NULL, so the value delivered is the count itself, 0 when
            // nothing matches.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query stays bound for the next recount.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage collected, because the
      // LiveData may re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because no type converters are involved; booleans are converted inline
   * to and from 1 and 0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
