/*
 * Stores ScheduleDO objects in the `schedule` table through Room. The constructor builds three
 * adapters: insert, delete by id, and full-row update by id. Each adapter owns one SQL string and
 * a bind step that copies the object's getters into numbered placeholders. Every write method
 * wraps its adapter call in its own transaction on the shared RoomDatabase, so a thrown SQL error
 * leaves nothing committed. queryAll runs a plain SELECT and maps each cursor row into a new
 * ScheduleDO by column name. It then closes the cursor and releases the pooled query before
 * returning.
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

import com.calvovo.lib_qccommon.native_java.db.model.ScheduleDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScheduleDao_Impl implements ScheduleDao {
  /**
   * Shared by all three adapters and by queryAll, and every transaction in this class is opened
   * and closed on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScheduleDO> __insertionAdapterOfScheduleDO;

  /**
   * The delete and update adapters both match rows on `id`. Their handle calls return affected-row
   * counts that this class discards, so deleting or updating a row that isn't there raises
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<ScheduleDO> __deletionAdapterOfScheduleDO;

  private final EntityDeletionOrUpdateAdapter<ScheduleDO> __updateAdapterOfScheduleDO;

  /**
   * Builds all three adapters against the same database; no SQL runs here, only when a write
   * method calls an adapter.
   */
  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleDO = new EntityInsertionAdapter<ScheduleDO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clash on a unique or primary-key column throw, which the caller's
        // transaction turns into a rollback. The thirteen column names fix the placeholder order,
        // so bind must fill slots 1 to 13 in exactly this sequence.
        return "INSERT OR ABORT INTO `schedule` (`id`,`title`,`shortTitle`,`aheadType`,`todoType`,`importance`,`classfyid`,`isPhoneRemind`,`starttime`,`endtime`,`createtime`,`updatetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDO value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getAheadType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAheadType());
        }
        if (value.getTodoType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTodoType());
        }
        if (value.getImportance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getImportance());
        }
        if (value.getClassfyid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getClassfyid());
        }
        if (value.getIsPhoneRemind() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getIsPhoneRemind());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStarttime());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getEndtime());
        }
        if (value.getCreatetime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCreatetime());
        }
        if (value.getUpdatetime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUpdatetime());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfScheduleDO = new EntityDeletionOrUpdateAdapter<ScheduleDO>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed object play no part in choosing
        // the row.
        return "DELETE FROM `schedule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDO value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfScheduleDO = new EntityDeletionOrUpdateAdapter<ScheduleDO>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 13 overwrite every column, including those left null in the object, and slot
        // 14 is the WHERE key.
        return "UPDATE OR ABORT `schedule` SET `id` = ?,`title` = ?,`shortTitle` = ?,`aheadType` = ?,`todoType` = ?,`importance` = ?,`classfyid` = ?,`isPhoneRemind` = ?,`starttime` = ?,`endtime` = ?,`createtime` = ?,`updatetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDO value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getAheadType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAheadType());
        }
        if (value.getTodoType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTodoType());
        }
        if (value.getImportance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getImportance());
        }
        if (value.getClassfyid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getClassfyid());
        }
        if (value.getIsPhoneRemind() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getIsPhoneRemind());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStarttime());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getEndtime());
        }
        if (value.getCreatetime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCreatetime());
        }
        if (value.getUpdatetime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUpdatetime());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        // The key is bound a second time for the WHERE clause. For an object with id 7, slots 1
        // and 14 both get 7, giving SET `id` = 7 ... WHERE `id` = 7. With a null id the WHERE
        // matches no row, so the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ScheduleDO scheduleDO) {
    // This is Room's check that the blocking call isn't made inside a suspending transaction, and
    // it runs before a transaction is opened so misuse fails first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleDO.insert(scheduleDO);
      // Success is marked only after the insert returns, so an exception skips this line and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ScheduleDO... scheduleDO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go through one statement inside one transaction. If the second of three rows
      // clashes with an existing id, the first is rolled back too and none are stored.
      __insertionAdapterOfScheduleDO.insert(scheduleDO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ScheduleDO> scheduleDOList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the varargs form; an empty list commits an empty transaction.
      __insertionAdapterOfScheduleDO.insert(scheduleDOList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScheduleDO scheduleDO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScheduleDO.handle(scheduleDO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScheduleDO scheduleDO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScheduleDO.handle(scheduleDO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScheduleDO> queryAll() {
    // The query has no placeholders, hence the zero argument count passed to acquire. It also has
    // no WHERE or ORDER BY, so every row comes back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM schedule ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and null passes no cancellation signal,
    // so the cursor reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name rather than position, so the order of SELECT * doesn't matter.
      // A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfAheadType = CursorUtil.getColumnIndexOrThrow(_cursor, "aheadType");
      final int _cursorIndexOfTodoType = CursorUtil.getColumnIndexOrThrow(_cursor, "todoType");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfClassfyid = CursorUtil.getColumnIndexOrThrow(_cursor, "classfyid");
      final int _cursorIndexOfIsPhoneRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneRemind");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatetime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<ScheduleDO> _result = new ArrayList<ScheduleDO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleDO _item;
        _item = new ScheduleDO();
        final Long _tmpId;
        // Each column is tested with isNull first because getLong and getInt return 0 for NULL,
        // which would look the same as a stored zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpShortTitle;
        if (_cursor.isNull(_cursorIndexOfShortTitle)) {
          _tmpShortTitle = null;
        } else {
          _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        }
        _item.setShortTitle(_tmpShortTitle);
        final String _tmpAheadType;
        if (_cursor.isNull(_cursorIndexOfAheadType)) {
          _tmpAheadType = null;
        } else {
          _tmpAheadType = _cursor.getString(_cursorIndexOfAheadType);
        }
        _item.setAheadType(_tmpAheadType);
        final Integer _tmpTodoType;
        if (_cursor.isNull(_cursorIndexOfTodoType)) {
          _tmpTodoType = null;
        } else {
          // Integer-typed fields are read with getInt and Long ones with getLong, matching the
          // Java types the setters take.
          _tmpTodoType = _cursor.getInt(_cursorIndexOfTodoType);
        }
        _item.setTodoType(_tmpTodoType);
        final Integer _tmpImportance;
        if (_cursor.isNull(_cursorIndexOfImportance)) {
          _tmpImportance = null;
        } else {
          _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        }
        _item.setImportance(_tmpImportance);
        final Long _tmpClassfyid;
        if (_cursor.isNull(_cursorIndexOfClassfyid)) {
          _tmpClassfyid = null;
        } else {
          _tmpClassfyid = _cursor.getLong(_cursorIndexOfClassfyid);
        }
        _item.setClassfyid(_tmpClassfyid);
        final Integer _tmpIsPhoneRemind;
        if (_cursor.isNull(_cursorIndexOfIsPhoneRemind)) {
          _tmpIsPhoneRemind = null;
        } else {
          _tmpIsPhoneRemind = _cursor.getInt(_cursorIndexOfIsPhoneRemind);
        }
        _item.setIsPhoneRemind(_tmpIsPhoneRemind);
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
        final Long _tmpCreatetime;
        if (_cursor.isNull(_cursorIndexOfCreatetime)) {
          _tmpCreatetime = null;
        } else {
          _tmpCreatetime = _cursor.getLong(_cursorIndexOfCreatetime);
        }
        _item.setCreatetime(_tmpCreatetime);
        final Long _tmpUpdatetime;
        if (_cursor.isNull(_cursorIndexOfUpdatetime)) {
          _tmpUpdatetime = null;
        } else {
          _tmpUpdatetime = _cursor.getLong(_cursorIndexOfUpdatetime);
        }
        _item.setUpdatetime(_tmpUpdatetime);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the type converters this DAO needs, and there are none because every field is a String,
   * Integer or Long that SQLite stores directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
