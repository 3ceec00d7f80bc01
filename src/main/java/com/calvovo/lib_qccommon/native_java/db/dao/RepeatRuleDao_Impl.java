/*
 * Implements RepeatRuleDao on the repeatRule table with three statement adapters built once in the
 * constructor: insert, delete and update. Each write method first asserts it is not inside a
 * suspending transaction. It then opens a transaction, runs one adapter, marks success and ends
 * the transaction in finally, so a throw rolls the whole call back. queryAll reads every row, maps
 * columns by name into RepeatRuleDO objects, and keeps SQL NULL as Java null.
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

import com.calvovo.lib_qccommon.native_java.db.model.RepeatRuleDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RepeatRuleDao_Impl implements RepeatRuleDao {
  /**
   * Shared by all three adapters and queryAll; every transaction in this class is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one row per entity with INSERT OR ABORT, so a duplicate key aborts the statement and
   * throws.
   */
  private final EntityInsertionAdapter<RepeatRuleDO> __insertionAdapterOfRepeatRuleDO;

  private final EntityDeletionOrUpdateAdapter<RepeatRuleDO> __deletionAdapterOfRepeatRuleDO;

  private final EntityDeletionOrUpdateAdapter<RepeatRuleDO> __updateAdapterOfRepeatRuleDO;

  public RepeatRuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRepeatRuleDO = new EntityInsertionAdapter<RepeatRuleDO>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, one per column in this order; bind below must fill indices 1 to 11
        // in the same order, so index 9 is duration.
        return "INSERT OR ABORT INTO `repeatRule` (`id`,`todoid`,`condition`,`deleted`,`repeatType`,`intervalType`,`starttime`,`endtime`,`duration`,`attachtimes`,`deletetimes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepeatRuleDO value) {
        // Each boxed field is null-checked so that a missing value becomes SQL NULL instead of
        // throwing on unboxing. Ids and numbers bind as long, and text columns bind as string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTodoid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTodoid());
        }
        if (value.getCondition() == null) {
          stmt.bindNull(3);
        } else {
          // condition is text, while deleted, repeatType and intervalType are Integers widened to
          // long.
          stmt.bindString(3, value.getCondition());
        }
        if (value.getDeleted() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeleted());
        }
        if (value.getRepeatType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRepeatType());
        }
        if (value.getIntervalType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIntervalType());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStarttime());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEndtime());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          // duration, attachtimes and deletetimes are bound as strings, so their text format is
          // whatever the entity holds.
          stmt.bindString(9, value.getDuration());
        }
        if (value.getAttachtimes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachtimes());
        }
        if (value.getDeletetimes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeletetimes());
        }
      }
    };
    this.__deletionAdapterOfRepeatRuleDO = new EntityDeletionOrUpdateAdapter<RepeatRuleDO>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `repeatRule` WHERE `id` = ? AND `todoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepeatRuleDO value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTodoid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTodoid());
        }
      }
    };
    this.__updateAdapterOfRepeatRuleDO = new EntityDeletionOrUpdateAdapter<RepeatRuleDO>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `repeatRule` SET `id` = ?,`todoid` = ?,`condition` = ?,`deleted` = ?,`repeatType` = ?,`intervalType` = ?,`starttime` = ?,`endtime` = ?,`duration` = ?,`attachtimes` = ?,`deletetimes` = ? WHERE `id` = ? AND `todoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepeatRuleDO value) {
        // Indices 1 to 11 fill the SET list exactly as the insert binds them.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTodoid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTodoid());
        }
        if (value.getCondition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCondition());
        }
        if (value.getDeleted() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeleted());
        }
        if (value.getRepeatType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRepeatType());
        }
        if (value.getIntervalType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIntervalType());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStarttime());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEndtime());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        if (value.getAttachtimes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachtimes());
        }
        if (value.getDeletetimes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeletetimes());
        }
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
        if (value.getTodoid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTodoid());
        }
      }
    };
  }

  @Override
  public void insert(RepeatRuleDO repeatRule) {
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the adapter returns, so endTransaction
    // commits on success and rolls back if the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRepeatRuleDO.insert(repeatRule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(RepeatRuleDO... repeatRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the array go through one transaction, so a failure on any one of them,
      // such as an aborted duplicate, discards the earlier rows too.
      __insertionAdapterOfRepeatRuleDO.insert(repeatRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends RepeatRuleDO> repeatRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array form: the list is inserted all or nothing.
      __insertionAdapterOfRepeatRuleDO.insert(repeatRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RepeatRuleDO repeatRule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the two key fields and runs the delete; an entity with no matching row is
      // ignored.
      __deletionAdapterOfRepeatRuleDO.handle(repeatRule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RepeatRuleDO repeatRule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity, and the row count it returns is dropped.
      __updateAdapterOfRepeatRuleDO.handle(repeatRule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RepeatRuleDO> queryAll() {
    final String _sql = "SELECT * FROM repeatRule ";
    // No arguments are bound, so the statement is acquired from Room's shared pool with a count of
    // 0 and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means no cancellation signal,
    // so rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the column order of SELECT * does not matter, and
      // a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTodoid = CursorUtil.getColumnIndexOrThrow(_cursor, "todoid");
      final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalType");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAttachtimes = CursorUtil.getColumnIndexOrThrow(_cursor, "attachtimes");
      final int _cursorIndexOfDeletetimes = CursorUtil.getColumnIndexOrThrow(_cursor, "deletetimes");
      // The list is sized to the row count up front; an empty table yields an empty list, not
      // null.
      final List<RepeatRuleDO> _result = new ArrayList<RepeatRuleDO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RepeatRuleDO _item;
        _item = new RepeatRuleDO();
        final Long _tmpId;
        // Every column is tested with isNull first because getLong and getInt cannot return null
        // for a NULL column. Checking first keeps a NULL as a null field rather than a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpTodoid;
        if (_cursor.isNull(_cursorIndexOfTodoid)) {
          _tmpTodoid = null;
        } else {
          _tmpTodoid = _cursor.getLong(_cursorIndexOfTodoid);
        }
        _item.setTodoid(_tmpTodoid);
        final String _tmpCondition;
        if (_cursor.isNull(_cursorIndexOfCondition)) {
          _tmpCondition = null;
        } else {
          _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
        }
        _item.setCondition(_tmpCondition);
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _item.setDeleted(_tmpDeleted);
        final Integer _tmpRepeatType;
        if (_cursor.isNull(_cursorIndexOfRepeatType)) {
          _tmpRepeatType = null;
        } else {
          _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        }
        _item.setRepeatType(_tmpRepeatType);
        final Integer _tmpIntervalType;
        if (_cursor.isNull(_cursorIndexOfIntervalType)) {
          _tmpIntervalType = null;
        } else {
          _tmpIntervalType = _cursor.getInt(_cursorIndexOfIntervalType);
        }
        _item.setIntervalType(_tmpIntervalType);
        final Long _tmpStarttime;
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _tmpStarttime = null;
        } else {
          _tmpStarttime = _cursor.getLong(_cursorIndexOfStarttime);
        }
        _item.setStarttime(_tmpStarttime);
        final Long _tmpEndtime;
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _tmpEndtime = null;
        } else {
          _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
        }
        _item.setEndtime(_tmpEndtime);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpAttachtimes;
        if (_cursor.isNull(_cursorIndexOfAttachtimes)) {
          _tmpAttachtimes = null;
        } else {
          _tmpAttachtimes = _cursor.getString(_cursorIndexOfAttachtimes);
        }
        _item.setAttachtimes(_tmpAttachtimes);
        final String _tmpDeletetimes;
        if (_cursor.isNull(_cursorIndexOfDeletetimes)) {
          _tmpDeletetimes = null;
        } else {
          _tmpDeletetimes = _cursor.getString(_cursorIndexOfDeletetimes);
        }
        _item.setDeletetimes(_tmpDeletetimes);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen in finally, so both run even if
      // mapping a row throws; release returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every field maps to a Long, Integer or String column.
    return Collections.emptyList();
  }
}
