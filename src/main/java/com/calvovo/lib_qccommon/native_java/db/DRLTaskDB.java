/*
 * Reads subtask rows into DateScheduleEntity objects, with the SQL tail supplied by the caller and
 * columns mapped by position.
 */
package com.calvovo.lib_qccommon.native_java.db;

import android.database.Cursor;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.native_java.Utils;

import java.util.ArrayList;
import java.util.List;

public class DRLTaskDB extends BaseDB {
    public List<ScheduleEntity> queryTaskWithSql(String condition) {
        List<ScheduleEntity> results = new ArrayList<>();
        String sql = "select id,todoid,title,grade,starttime,endtime,todotime,type,intervalType,duration from subtask " + condition;
        Cursor cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            DateScheduleEntity scheduleEntity = new DateScheduleEntity();
            scheduleEntity.setSid(cursor.getInt(1));
            scheduleEntity.setTitle(cursor.getString(2));
            scheduleEntity.setArea(cursor.getString(3));
            scheduleEntity.setStarttime(cursor.getInt(4));
            scheduleEntity.setEndtime(cursor.getInt(5));
            scheduleEntity.setTodotime(cursor.getInt(6));
            scheduleEntity.setType(cursor.getInt(7));
            // The numeric interval type is turned into a string by Utils.timeTypeStr before it is
            // stored.
            scheduleEntity.setTodosubtype(Utils.timeTypeStr(cursor.getInt(8)));
            scheduleEntity.setDuration(cursor.getInt(9));
            // Every task starts unfinished, since the query reads no status column.
            scheduleEntity.setFinishstate(0);
            results.add(scheduleEntity);
        }
        cursor.close();

        return results;
    }

    int insertTask(final long taskId) {
        return 0;
    }
}
