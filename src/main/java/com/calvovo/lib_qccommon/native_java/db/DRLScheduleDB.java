/*
 * Reads schedule rows into DateScheduleEntity objects and passes schedules one by one to an insert
 * step. The query is built from a fixed column list plus a tail the caller supplies, and columns
 * are mapped by position.
 */
package com.calvovo.lib_qccommon.native_java.db;

import android.database.Cursor;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;

public class DRLScheduleDB extends BaseDB {
    public List<ScheduleEntity> queryScheduleWithSql(String condition) {
        List<ScheduleEntity> results = new ArrayList<>();
        // The condition is appended verbatim after the trailing space, for example "where status =
        // 0 order by starttime".
        String sql = "select id, title, shortTitle, status, importance, classfyid, starttime, endtime, createtime, updatetime, todoType, aheadType from schedule " + condition;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            DateScheduleEntity schedule = new DateScheduleEntity();
            // Columns are read by index, so the select list order must match these indices. The id
            // column becomes the sid and status becomes the finish state.
            schedule.setSid(cursor.getInt(0));
            schedule.setTitle(cursor.getString(1));
            schedule.setShorttitle(cursor.getString(2));
            schedule.setFinishstate(cursor.getInt(3));
            schedule.setImportance(cursor.getInt(4));
            schedule.setTodoclassifyid(cursor.getLong(5));
            schedule.setStarttime(cursor.getLong(6));
            schedule.setEndtime(cursor.getLong(7));
            schedule.setCreatetime(cursor.getLong(8));
            schedule.setUpdatetime(cursor.getLong(9));
            schedule.setTodotype(cursor.getString(10));
            schedule.setAheadtype(cursor.getString(11));
            results.add(schedule);
        }
        cursor.close();
        return results;
    }

    public boolean insertSchedules(List<DateScheduleEntity> results) {
        if (null == results) return true;

        for (DateScheduleEntity schedule : results) {
            // Entries whose localid and sid are both 0 are skipped, and the result is true even
            // for a null list, whatever each insert returns.
            if (schedule.getLocalid() != 0 || schedule.getSid() != 0) {
                insertCommonScheduleInfo(schedule);
            }
        }
        return true;
    }

    int insertCommonScheduleInfo(ScheduleEntity schedule) {
        return 0;
    }
}
