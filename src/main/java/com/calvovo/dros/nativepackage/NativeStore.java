/*
 * Keeps one user's schedules and checklist items in SQLite, writing through AppDatabase's DAOs and
 * raw SQL on the same database. Write methods load a schedule into a Rec with loadRec, change its
 * rows, and end by calling changed so the record is uploaded later. Read methods select the
 * matching Recs, expand each one's occurrences between two times through RepeatRule, and build a
 * DateScheduleEntity per occurrence with toEntity. toEntity adds per-occurrence state,
 * impressions, switches, sort position and subtasks. Times are longs laid out as yyyyMMddHHmmss.
 * No method opens a transaction itself, so a caller wraps several writes in one when they must
 * stand or fall together.
 */
package com.calvovo.dros.nativepackage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.DeleteEntity;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.native_java.IdManagerService;
import com.calvovo.lib_qccommon.native_java.db.AppDatabase;
import com.calvovo.lib_qccommon.native_java.db.model.RepeatRuleDO;
import com.calvovo.lib_qccommon.native_java.db.model.ScheduleDO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The records of one user in the tables of AppDatabase:
 * <ul>
 * <li>schedule: one row a schedule (status 1 active, 0 in the trash); todoType holds its time
 * type (0 all day, 1 time point, 2 duration).</li>
 * <li>repeatRule: one row a schedule (id is its rule id). repeatType 0 is a single date
 * (starttime is its time), 1 a repeat whose RepeatEntity is the JSON in condition.
 * deletetimes/attachtimes list occurrences taken out of or added to the rule.</li>
 * <li>scheduleDetail: todotime 0 holds a schedule's details (remark, place, pictures; the other
 * fields as JSON in notifyJson); other rows hold one occurrence's finish state (and a duration of
 * its own, once set, as startNow does).</li>
 * <li>subtask (type 2001 of a schedule, 3001 of a checklist), schedulefinish (a schedule
 * subtask's state per occurrence), todo (checklist items; time fields as JSON in subTaskJson),
 * impression, scheduleConfig (switches per record), pushDelayTbl (snoozed reminders), appSetting,
 * sortOperate (drag order), AppletCheckTbl, scheduleState (records changed since the last
 * upload).</li>
 * </ul>
 * All methods run on the data layer's one thread.
 */
final class NativeStore {
    /**
     * KIND_SCHEDULE and KIND_TODO are the kinds stored by changed, and they choose the subtask
     * type: 2001 for schedules, 3001 for checklist items.
     */
    static final int KIND_SCHEDULE = 1;
    static final int KIND_TODO = 3;
    /**
     * The last second of 2099 in the yyyyMMddHHmmss layout; the end given to rules that have no
     * end.
     */
    static final long FOREVER = 20991231235959L;
    /**
     * Used to copy RepeatEntity objects through a JSON round trip and to read JSON columns.
     */
    private static final Gson GSON = new Gson();

    final AppDatabase room;
    /**
     * The writable database behind room; raw SQL goes here so it shares the connection the DAOs
     * use.
     */
    final SupportSQLiteDatabase db;

    NativeStore(AppDatabase room) {
        this.room = room;
        this.db = room.getOpenHelper().getWritableDatabase();
    }

    // ------------------------------------------------------------------ time helpers

    static long now() {
        LocalDateTime t = LocalDateTime.now();
        // Packs the local time into yyyyMMddHHmmss, for example 2:30:07 pm becomes the day's
        // digits followed by 143007.
        return ((t.getYear() * 100L + t.getMonthValue()) * 100L + t.getDayOfMonth()) * 1000000L
                + t.getHour() * 10000L + t.getMinute() * 100L + t.getSecond();
    }

    static long dayStart(long time) {
        // Integer division drops the last six digits (hour, minute and second), so a time ending
        // in 143007 becomes the same day ending in 000000.
        return time / 1000000L * 1000000L;
    }

    static long dayEnd(long time) {
        // Adds 235959 to the start of the day, giving the day's last second.
        return dayStart(time) + 235959L;
    }

    // ------------------------------------------------------------------ schedules: write

    /**
     * Stores a new schedule (single, or repeating when it carries a RepeatEntity) and returns its
     * id.
     */
    long addSchedule(DateScheduleEntity e) {
        // The caller's sid is kept when it is positive and not yet used; otherwise
        // IdManagerService gives a new one. The rule id is always new.
        long sid = e.getSid() > 0 && !scheduleExists(e.getSid()) ? e.getSid() : IdManagerService.selectByParam();
        long ruleId = IdManagerService.selectByParam();
        long now = now();
        // A given createtime is kept, so a restored record keeps its age; otherwise the record is
        // created now.
        ScheduleDO row = scheduleRow(e, sid, e.getCreatetime() > 0 ? e.getCreatetime() : now, now, 1);
        room.scheduleDao().insert(row);
        // The rule row is needed: activeRecs joins on repeatRule, so a schedule without one is
        // never listed.
        room.repeatRuleDao().insert(ruleRow(e, sid, ruleId));
        // keepRemind false leaves the remind key out, so readDetail later treats the reminder as
        // on.
        writeDetail(sid, ruleId, e, false);
        writeSubtasks(sid, KIND_SCHEDULE, e.getSonlist());
        history(sid, e, KIND_SCHEDULE);
        changed(sid, KIND_SCHEDULE);
        // The ids are written back into the caller's entity so it can refer to the stored record.
        e.setSid(sid);
        e.setLocalid(sid);
        e.setRuleId(ruleId);
        return sid;
    }

    /**
     * Updates a schedule from one of its occurrences. When backuptodotime names the occurrence's
     * former time, only that occurrence of a repeat moves; a single schedule takes the new time.
     */
    boolean updateSchedule(DateScheduleEntity e) {
        Rec rec = loadRec(e.getSid());
        if (rec == null) {
            return false;
        }
        ScheduleDO row = scheduleRow(e, rec.sid, rec.createtime, now(), rec.status);
        // Editing one occurrence of a repeat without sending a new rule keeps the schedule row's
        // rule span; otherwise scheduleRow would set start and end to the occurrence's time.
        if (rec.repeat != null && e.getRepeatEntity() == null) {
            row.setStarttime(rec.starttime);
            row.setEndtime(rec.endtime);
        }
        room.scheduleDao().update(row);
        if (rec.repeat != null && e.getRepeatEntity() == null) {
            long from = e.getBackuptodotime();
            // Moves one occurrence: for example, from 090000 to 100000 on a day, the old time
            // joins deletes, the new one joins attaches, and the occurrence's finish rows move
            // with it.
            if (from > 0 && from != e.getTodotime()) {
                rec.deletes.add(from);
                // Taken out of attaches too, since the moved occurrence may itself have been an
                // added one.
                rec.attaches.remove(from);
                rec.attaches.add(e.getTodotime());
                moveOccurrence(rec, from, e.getTodotime());
            }
            saveTimes(rec);
        } else {
            // A single schedule, or a repeat given a new rule, gets a rebuilt rule row. ruleRow
            // starts both time lists empty, so the stored ones are copied back in.
            RepeatRuleDO rule = ruleRow(e, rec.sid, rec.ruleId);
            rule.setDeletetimes(join(rec.deletes));
            rule.setAttachtimes(join(rec.attaches));
            room.repeatRuleDao().update(rule);
        }
        writeDetail(rec.sid, rec.ruleId, e, true);
        // Subtasks are replaced by the entity's list, and a null list removes them all.
        writeSubtasks(rec.sid, KIND_SCHEDULE, e.getSonlist());
        changed(rec.sid, KIND_SCHEDULE);
        return true;
    }

    /**
     * Turns a schedule into a repeat with the given rule, or adds a new repeating schedule when
     * repeatId names none. Returns the schedule's id.
     */
    long addRepeat(RepeatEntity rule) {
        // A repeatId of 0 or less, or one naming no schedule, makes a new repeating schedule from
        // the rule's own fields.
        Rec rec = rule.getRepeatId() > 0 ? loadRec(rule.getRepeatId()) : null;
        if (rec == null) {
            DateScheduleEntity e = new DateScheduleEntity();
            copyBase(rule, e);
            e.setTodotime(rule.getTodotime() > 0 ? rule.getTodotime() : rule.getStarttime());
            e.setType(2);
            e.setRepeatEntity(rule);
            e.setRepeatType(rule.getRepeatType());
            return addSchedule(e);
        }
        // An existing schedule takes the rule through updateRepeat, and the id returned is still
        // the existing one.
        updateRepeat(rule);
        return rec.sid;
    }

    /**
     * Replaces the rule of the schedule repeatId (and its title, class and importance when the
     * rule carries them).
     */
    boolean updateRepeat(RepeatEntity rule) {
        Rec rec = loadRec(rule.getRepeatId());
        if (rec == null) {
            return false;
        }
        DateScheduleEntity e = toEntity(rec, rec.repeat != null ? rec.repeat.getTodotime() : rec.todotime, rec.duration);
        if (!TextUtils.isEmpty(rule.getTitle())) {
            // a short title other than the stored one is a new name (the repeat editor saves its name field there)
            e.setTitle(TextUtils.isEmpty(rule.getShorttitle()) || rule.getShorttitle().equals(rec.shortTitle) ? rule.getTitle() : rule.getShorttitle());
            // An empty short title falls back to the rule's title.
            e.setShorttitle(TextUtils.isEmpty(rule.getShorttitle()) ? rule.getTitle() : rule.getShorttitle());
        }
        // 0 means not given, both for the class and for the importance below.
        if (rule.getTodoclassifyid() > 0) {
            e.setTodoclassifyid(rule.getTodoclassifyid());
        }
        if (rule.getImportance() > 0) {
            e.setImportance(rule.getImportance());
        }
        if (!TextUtils.isEmpty(rule.getTodosubtype())) {
            e.setTodosubtype(rule.getTodosubtype());
            e.setTodotype(rule.getTodotype());
        }
        e.setTodotime(rule.getTodotime() > 0 ? rule.getTodotime() : rule.getStarttime());
        e.setDuration(rule.getDuration());
        e.setRepeatEntity(rule);
        // This method never writes subtasks, so the stored ones stay as they are.
        e.setSonlist(null);
        room.scheduleDao().update(scheduleRow(e, rec.sid, rec.createtime, now(), rec.status));
        RepeatRuleDO row = ruleRow(e, rec.sid, rec.ruleId);
        // ruleRow starts the time lists empty, so the stored exclusions and additions are carried
        // over.
        row.setDeletetimes(join(rec.deletes));
        row.setAttachtimes(join(rec.attaches));
        room.repeatRuleDao().update(row);
        // keepRemind true writes back the remind flag that toEntity derived for the record.
        writeDetail(rec.sid, rec.ruleId, e, true);
        changed(rec.sid, KIND_SCHEDULE);
        return true;
    }

    private static void copyBase(ScheduleEntity from, ScheduleEntity to) {
        to.setTitle(from.getTitle());
        // An empty short title falls back to the title.
        to.setShorttitle(TextUtils.isEmpty(from.getShorttitle()) ? from.getTitle() : from.getShorttitle());
        to.setTodoclassifyid(from.getTodoclassifyid());
        to.setImportance(from.getImportance());
        to.setTodotype(from.getTodotype());
        to.setTodosubtype(from.getTodosubtype());
        to.setDuration(from.getDuration());
        to.setAheadtype(from.getAheadtype());
        to.setRemark(from.getRemark());
        to.setStarttime(from.getStarttime());
        to.setEndtime(from.getEndtime());
    }

    /**
     * Deletes occurrences (an occurrence of a repeat leaves the rule) or whole schedules (they go
     * to the trash).
     */
    void deleteSchedules(List<DeleteEntity> list) {
        for (DeleteEntity d : list) {
            Rec rec = loadRec(d.getDeleteId());
            // Ids with no schedule row are skipped.
            if (rec == null) {
                continue;
            }
            // Only a repeat that names times loses just those occurrences. A single schedule, or a
            // repeat with no times given, goes to the trash as a whole (status 0), with its rows
            // kept so it can be restored.
            if (rec.repeat != null && d.getTodoTimes() != null && !d.getTodoTimes().isEmpty()) {
                rec.deletes.addAll(d.getTodoTimes());
                rec.attaches.removeAll(d.getTodoTimes());
                saveTimes(rec);
            } else {
                // updatetime is set because trashSchedules lists the most recently trashed first.
                db.execSQL("UPDATE schedule SET status = 0, updatetime = ? WHERE id = ?", new Object[]{now(), rec.sid});
            }
            changed(rec.sid, KIND_SCHEDULE);
        }
    }

    /**
     * Sets the schedules' status: 1 takes them out of the trash, 0 puts them in.
     */
    void setScheduleStatus(long[] ids, int status) {
        for (long id : ids) {
            // There is no existence check, so an unknown id still gets a change mark.
            db.execSQL("UPDATE schedule SET status = ?, updatetime = ? WHERE id = ?", new Object[]{status, now(), id});
            changed(id, KIND_SCHEDULE);
        }
    }

    /**
     * Removes schedules and everything that belongs to them.
     */
    void purgeSchedules(long[] ids) {
        for (long id : ids) {
            purgeSchedule(id);
            changed(id, KIND_SCHEDULE);
        }
    }

    void purgeSchedule(long id) {
        Object[] arg = {id};
        // Removes the schedule's rows from every table. Only subtasks of type 2001 go, so a
        // checklist item's subtasks under the same parent id are untouched. No change mark is made
        // here; purgeSchedules adds it.
        db.execSQL("DELETE FROM schedule WHERE id = ?", arg);
        db.execSQL("DELETE FROM repeatRule WHERE todoid = ?", arg);
        db.execSQL("DELETE FROM scheduleDetail WHERE id = ?", arg);
        db.execSQL("DELETE FROM subtask WHERE todoid = ? AND type = 2001", arg);
        db.execSQL("DELETE FROM schedulefinish WHERE todoid = ?", arg);
        db.execSQL("DELETE FROM impression WHERE id = ?", arg);
        db.execSQL("DELETE FROM scheduleConfig WHERE todoId = ?", arg);
        db.execSQL("DELETE FROM sortOperate WHERE id = ?", arg);
    }

    /**
     * Sets the finish state of an occurrence (childId 0) or of one of its subtasks. Checking a
     * schedule sets its subtasks along.
     */
    boolean checkSchedule(long sid, long todoTime, long childId, long ruleId, int finishState) {
        Rec rec = loadRec(sid);
        if (rec == null) {
            return false;
        }
        // Unchecking (state 0) clears finishtime; any other state stamps the current time.
        long finishTime = finishState == 0 ? 0 : now();
        if (childId > 0) {
            // A subtask changes only for this occurrence, and the parent's own state is left as it
            // is.
            setSubFinish(rec, childId, todoTime, finishState);
        } else {
            setOccurrence(rec, todoTime, "finishstate", finishState);
            setOccurrence(rec, todoTime, "finishtime", finishTime);
            if (finishState == 0) {
                // completeTime is cleared only on unchecking; checking leaves any earlier value
                // for the caller to set.
                setOccurrence(rec, todoTime, "completeTime", 0);
            }
            // Each subtask takes the parent's new state for the same occurrence.
            for (Sub sub : rec.subs) {
                setSubFinish(rec, sub.id, todoTime, finishState);
            }
        }
        changed(sid, KIND_SCHEDULE);
        return true;
    }

    void setOccurrenceValue(long sid, long todoTime, String column, long value) {
        Rec rec = loadRec(sid);
        if (rec != null) {
            // The column must be one of scheduleDetail's columns, such as completeTime or
            // finishtime; the occurrence row is created if needed.
            setOccurrence(rec, todoTime, column, value);
            changed(sid, KIND_SCHEDULE);
        }
    }

    private void setSubFinish(Rec rec, long subId, long todoTime, int state) {
        db.execSQL("INSERT OR REPLACE INTO schedulefinish (id, todoid, ruleId, todotime, finishstate) VALUES (?,?,?,?,?)",
                new Object[]{subId, rec.sid, rec.ruleId, todoTime, state});
    }

    private void setOccurrence(Rec rec, long todoTime, String column, long value) {
        // Makes sure the occurrence has a row, starting unfinished. IGNORE leaves an existing row
        // as it is, so the UPDATE below always has a row to change.
        db.execSQL("INSERT OR IGNORE INTO scheduleDetail (id, todotime, ruleid, finishstate) VALUES (?,?,?,0)",
                new Object[]{rec.sid, todoTime, rec.ruleId});
        // column is one of the fixed names used in this class, never a caller's text
        db.execSQL("UPDATE scheduleDetail SET " + column + " = ? WHERE id = ? AND todotime = ? AND ruleid = ?",
                new Object[]{value, rec.sid, todoTime, rec.ruleId});
    }

    private void moveOccurrence(Rec rec, long from, long to) {
        // OR REPLACE lets the moved row take the place of any row already at the target time, so
        // the state follows the occurrence. Its subtask states move the same way.
        db.execSQL("UPDATE OR REPLACE scheduleDetail SET todotime = ? WHERE id = ? AND todotime = ?", new Object[]{to, rec.sid, from});
        db.execSQL("UPDATE OR REPLACE schedulefinish SET todotime = ? WHERE todoid = ? AND todotime = ?", new Object[]{to, rec.sid, from});
    }

    private void saveTimes(Rec rec) {
        // Writes back only the two time lists, as comma-joined text, on the record's own rule row.
        db.execSQL("UPDATE repeatRule SET deletetimes = ?, attachtimes = ? WHERE id = ? AND todoid = ?",
                new Object[]{join(rec.deletes), join(rec.attaches), rec.ruleId, rec.sid});
    }

    void moveToClassify(long[] ids, long classifyId) {
        for (long id : ids) {
            db.execSQL("UPDATE schedule SET classfyid = ?, updatetime = ? WHERE id = ?", new Object[]{classifyId, now(), id});
            // Both tables are updated because the ids don't say which kind each one is; the table
            // without that id changes nothing. changed then records the kind that exists.
            db.execSQL("UPDATE todo SET classfyid = ?, updatetime = ? WHERE id = ?", new Object[]{classifyId, now(), id});
            changed(id, scheduleExists(id) ? KIND_SCHEDULE : KIND_TODO);
        }
    }

    /**
     * Moves every record of class src to class dest.
     */
    void moveClassify(long dest, long src) {
        List<long[]> records = new ArrayList<>();
        // The ids and their kinds (1 or 3, the KIND values) are read first, and the cursor is
        // closed before any row is updated. Trashed records move too, since status isn't filtered.
        try (Cursor c = db.query("SELECT id, 1 FROM schedule WHERE classfyid = ? UNION ALL SELECT id, 3 FROM todo WHERE classfyid = ?",
                new Object[]{src, src})) {
            while (c.moveToNext()) {
                records.add(new long[]{c.getLong(0), c.getLong(1)});
            }
        }
        for (long[] r : records) {
            db.execSQL(r[1] == KIND_SCHEDULE ? "UPDATE schedule SET classfyid = ? WHERE id = ?" : "UPDATE todo SET classfyid = ? WHERE id = ?",
                    new Object[]{dest, r[0]});
            changed(r[0], (int) r[1]);
        }
    }

    boolean classifyUsed(long classifyId) {
        // Only active records count, so a class used only by trashed ones counts as unused. The
        // first matching row is enough.
        try (Cursor c = db.query("SELECT 1 FROM schedule WHERE classfyid = ? AND status = 1 UNION ALL SELECT 1 FROM todo WHERE classfyid = ? AND status = 1",
                new Object[]{classifyId, classifyId})) {
            return c.moveToFirst();
        }
    }

    void updateImpression(long sid, long checkday, String content, String images) {
        Rec rec = loadRec(sid);
        // Takes a day as yyyyMMdd or a full time: any value above 99991231 has its six time digits
        // cut off. A missing schedule still stores the impression, with rule id 0.
        long day = checkday > 99991231L ? checkday / 1000000L : checkday;
        db.execSQL("INSERT OR REPLACE INTO impression (id, ruleId, checkday, impression, images) VALUES (?,?,?,?,?)",
                new Object[]{sid, rec == null ? 0 : rec.ruleId, day, content, images});
        changed(sid, KIND_SCHEDULE);
    }

    /**
     * Puts a record just after another (targetId -1: first) in the record list's own order, and
     * numbers that whole order from 1 in sortOperate.
     */
    void dragSort(long recordId, int recordType, long targetId, int targetType) {
        List<Long> order = ownOrder();
        order.remove(Long.valueOf(recordId));
        // For example, with order [A,B,C,D], dragging D after A removes D to give [A,B,C] and
        // inserts it at index 1, giving [A,D,B,C]. A target of -1 isn't in the list, so indexOf
        // gives -1 and the record goes to index 0. Only rows whose number changes are written and
        // marked changed.
        order.add(order.indexOf(targetId) + 1, recordId);
        for (int i = 0; i < order.size(); i++) {
            long id = order.get(i);
            if (sortOf(id) != i + 1) {
                // Insert-if-missing followed by an update sets the number while keeping the other
                // columns of an existing row.
                db.execSQL("INSERT OR IGNORE INTO sortOperate (id, sort) VALUES (?,?)", new Object[]{id, i + 1});
                db.execSQL("UPDATE sortOperate SET sort = ? WHERE id = ?", new Object[]{i + 1, id});
                changed(id, scheduleExists(id) ? KIND_SCHEDULE : KIND_TODO);
            }
        }
        // Only the dragged record keeps what it was dropped after.
        db.execSQL("UPDATE sortOperate SET type = ?, b_id = ?, b_type = ? WHERE id = ?", new Object[]{recordType, targetId, targetType, recordId});
    }

    /**
     * The record list's own order (sort type 1, "creation time"): the records a drag has numbered,
     * in that order, then the others as they were created.
     */
    private List<Long> ownOrder() {
        // "o.sort IS NULL" is 0 for numbered rows and 1 for the rest, so numbered records come
        // first by number. Unnumbered ones follow by creation time, with ties broken by id. Only
        // active records of both tables are listed.
        return ids("SELECT r.id FROM (SELECT id, createtime FROM schedule WHERE status = 1 UNION ALL SELECT id, createtime FROM todo WHERE status = 1) r"
                + " LEFT JOIN sortOperate o ON o.id = r.id ORDER BY o.sort IS NULL, o.sort, r.createtime, r.id");
    }

    private long sortOf(long id) {
        try (Cursor c = db.query("SELECT sort FROM sortOperate WHERE id = ?", new Object[]{id})) {
            // 0 for a record no drag has numbered.
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /**
     * Switches kept per record: POSTPONED (roll over to today while unfinished), SUSPEND, IGNORE,
     * and the impression switch; an applet item's HIDE_ of a view stays on the device (it is no
     * record that syncs).
     */
    void setSwitch(long todoId, String type, boolean open) {
        db.execSQL("INSERT OR REPLACE INTO scheduleConfig (todoId, todoTime, isOpen, todoSwitchType) VALUES (?,0,?,?)",
                new Object[]{todoId, open ? 1 : 0, type});
        if (scheduleExists(todoId) || todoExists(todoId)) {
            changed(todoId, scheduleExists(todoId) ? KIND_SCHEDULE : KIND_TODO);
        }
    }

    boolean isSwitchOn(long todoId, String type) {
        try (Cursor c = db.query("SELECT isOpen FROM scheduleConfig WHERE todoId = ? AND todoSwitchType = ? AND todoTime = 0",
                new Object[]{todoId, type})) {
            // false when no row exists for that record and type.
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    /**
     * Adds one occurrence at todoTime to a repeating schedule.
     */
    boolean attach(long sid, long todoTime) {
        Rec rec = loadRec(sid);
        if (rec == null || rec.repeat == null) {
            return false;
        }
        // Taking the time out of deletes first brings back an occurrence that was removed before.
        // Only repeats can take added occurrences.
        rec.deletes.remove(todoTime);
        rec.attaches.add(todoTime);
        saveTimes(rec);
        changed(sid, KIND_SCHEDULE);
        return true;
    }

    /**
     * Starts the occurrence todoTime now: it moves to the current minute, and ends at endTime when
     * one is given.
     */
    boolean startNow(long sid, long todoTime, long endTime) {
        Rec rec = loadRec(sid);
        if (rec == null) {
            return false;
        }
        // The current time cut to the minute: a time ending in 143027 becomes one ending in
        // 143000.
        long start = now() / 100L * 100L;
        // With an end time later than start, the duration is the seconds between them; for
        // example, 140000 to 153000 gives 5400. Otherwise the stored duration is kept.
        long duration = endTime > start ? java.time.Duration.between(toDateTime(start), toDateTime(endTime)).getSeconds() : rec.duration;
        if (rec.repeat == null) {
            // A single schedule moves as a whole: its rule and schedule rows get start as both
            // start and end, in the layout ruleRow uses for single dates.
            db.execSQL("UPDATE repeatRule SET starttime = ?, endtime = ?, duration = ? WHERE id = ? AND todoid = ?",
                    new Object[]{start, start, String.valueOf(duration), rec.ruleId, sid});
            db.execSQL("UPDATE schedule SET starttime = ?, endtime = ?, updatetime = ? WHERE id = ?", new Object[]{start, start, now(), sid});
            moveOccurrence(rec, todoTime, start);
        } else {
            // In a repeat only this occurrence moves. Its old time is excluded and the new one
            // added, and start leaves deletes in case that minute had been removed. The duration
            // goes on the occurrence's own row, which toEntity prefers when above 0.
            rec.deletes.add(todoTime);
            rec.attaches.remove(todoTime);
            rec.attaches.add(start);
            rec.deletes.remove(start);
            saveTimes(rec);
            moveOccurrence(rec, todoTime, start);
            setOccurrence(rec, start, "duration", duration);
        }
        changed(sid, KIND_SCHEDULE);
        return true;
    }

    /**
     * Keeps the order of a day's list ("my day"): sortJson is a list of {id, type, todoTime}.
     */
    void myDaySort(String day, String sortJson) {
        // One row per day in each table; the second also stamps when the order was saved.
        db.execSQL("INSERT OR REPLACE INTO MyDaySorTable (day, sortJson) VALUES (?,?)", new Object[]{day, sortJson});
        db.execSQL("INSERT OR REPLACE INTO MyDaySorOperateTable (day, sortJson, updateTime) VALUES (?,?,?)", new Object[]{day, sortJson, now()});
    }

    /**
     * Puts a day's list ("my day", day yyyyMMdd…) in the order the user dragged it to: the rows
     * that myDaySort keeps come first, in its order; the others follow as they were, or with
     * byCreation as they were created (rows of neither table, applet items and subtasks, last).
     */
    void applyMyDaySort(long day, List<ScheduleEntity> list, boolean byCreation) {
        if (byCreation) {
            // Orders by creation across both tables first, including trashed rows. Ids in neither
            // table rank Integer.MAX_VALUE and keep their order at the end, because the sort is
            // stable.
            sortByRank(list, ids("SELECT id FROM (SELECT id, createtime FROM schedule UNION ALL SELECT id, createtime FROM todo) ORDER BY createtime, id"),
                    Integer.MAX_VALUE);
        }
        // Only the first eight digits are the key, so day may be a full time or a date.
        String key = String.valueOf(day).substring(0, 8);
        com.google.gson.JsonArray items;
        try (Cursor c = db.query("SELECT sortJson FROM MyDaySorTable WHERE day = ?", new Object[]{key})) {
            items = c.moveToFirst() ? fromJson(c.getString(0), com.google.gson.JsonArray.class) : null;
        }
        // Without a saved order for that day, the list keeps the order it has.
        if (items == null) {
            return;
        }
        List<Long> order = new ArrayList<>();
        for (com.google.gson.JsonElement item : items) {
            // Only the id of each saved item is used, so every row with that id, such as several
            // occurrences of a repeat, shares one place.
            order.add(num(item.getAsJsonObject(), "id"));
        }
        // The second stable sort puts the saved rows first in their saved order, and the others
        // keep the order from the step before.
        sortByRank(list, order, Integer.MAX_VALUE);
    }

    /**
     * Sorts a list (stably) by where each row's id first stands in order; a row whose id is not
     * there ranks as missing.
     */
    private static void sortByRank(List<ScheduleEntity> list, List<Long> order, int missing) {
        Map<Long, Integer> rank = new HashMap<>();
        for (long id : order) {
            // putIfAbsent keeps an id's first position: [7,3,7] gives 7 rank 0 and 3 rank 1.
            rank.putIfAbsent(id, rank.size());
        }
        // The row's id comes from getFromId; a missing or non-numeric id parses to 0. List.sort is
        // stable, so rows of equal rank keep their order.
        list.sort(Comparator.comparingInt(e -> rank.getOrDefault(parseLong(e.getFromId()), missing)));
    }

    // ------------------------------------------------------------------ schedules: read

    /**
     * The occurrences of active schedules between start and end, with the checklist items whose
     * time lies in it, in time order. Unfinished single schedules whose roll-over switch is on, and
     * the checklist items shown every day, show on today when the range holds today. With the
     * show_child_task setting "1", subtasks whose own time lies in the range are listed as well.
     */
    ArrayList<ScheduleEntity> occurrences(long start, long end) {
        ArrayList<ScheduleEntity> result = new ArrayList<>();
        // activeRecs picks schedules whose rule span touches the range, and each Rec then lists
        // only its occurrences inside it.
        for (Rec rec : activeRecs(start, end)) {
            for (RepeatRule.Occurrence o : rec.occurrences(start, end)) {
                result.add(toEntity(rec, o.todotime, o.duration));
            }
        }
        long today = dayStart(now());
        // True when the range overlaps any part of today.
        if (start <= today + 235959L && end >= today) {
            for (Rec rec : postponedRecs(today)) {
                // Today's date with the record's own time of day: a record at 093000 on an earlier
                // day shows at today's 093000.
                long todotime = today + rec.todotime % 1000000L;
                // The state is read at the original time, so only occurrences still unfinished
                // there roll over.
                DateScheduleEntity e = toEntity(rec, rec.todotime, rec.duration);
                if (e.getFinishstate() == 0) {
                    e.setTodotime(todotime);
                    e.setValidTime(todotime);
                    // The original time goes along, so a later update through updateSchedule moves
                    // the right occurrence.
                    e.setBackuptodotime(rec.todotime);
                    e.setExtendStartTime(rec.todotime);
                    e.setPostponedDay(Utils.diffDate(todotime, rec.todotime));
                    result.add(e);
                }
            }
        }
        // Active checklist items show when their time is in the range. Untimed items marked daily
        // show when the range holds today.
        for (TodoEntity t : todos(-1, 0, 0, 1)) {
            if (t.getTodotime() > 0 ? t.getTodotime() >= start && t.getTodotime() <= end
                    : t.isDailyShow() && start <= today + 235959L && end >= today) {
                result.add(t);
            }
        }
        // Subtasks come from the entities already collected, including rolled-over ones. They are
        // gathered in a second list so result isn't changed while it is being iterated.
        if ("1".equals(setting("show_child_task"))) {
            List<ScheduleEntity> children = new ArrayList<>();
            for (ScheduleEntity e : result) {
                if (e.getSonlist() != null) {
                    for (ScheduleEntity child : e.getSonlist()) {
                        if (child.getTodotime() >= start && child.getTodotime() <= end) {
                            children.add(child);
                        }
                    }
                }
            }
            result.addAll(children);
        }
        result.addAll(appletItems(start, end));
        // Applet items are added for every type, and the whole list is then ordered by time and by
        // sort position.
        sortByTime(result);
        return result;
    }

    /**
     * The schedule as one entity: its occurrence today or the next one, else its last one.
     */
    ScheduleEntity scheduleById(long sid) {
        Rec rec = loadRec(sid);
        if (rec == null) {
            return null;
        }
        long today = dayStart(now());
        // Looks from the start of today to the end of the day 366 days on. When nothing lies
        // there, it takes the first of every occurrence from the rule's start on.
        List<RepeatRule.Occurrence> next = rec.occurrences(today, dayEnd(plusDays(today, 366)));
        if (next.isEmpty()) {
            next = rec.occurrences(rec.starttime, FOREVER);
        }
        if (next.isEmpty()) {
            // A record with no occurrence at all, such as one whose every time is excluded, is
            // shown at its stored time.
            return toEntity(rec, rec.todotime, rec.duration);
        }
        RepeatRule.Occurrence o = next.get(0);
        return toEntity(rec, o.todotime, o.duration);
    }

    /**
     * Occurrences of one schedule between start and end.
     */
    ArrayList<ScheduleEntity> occurrencesOf(long sid, long start, long end) {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        Rec rec = loadRec(sid);
        if (rec != null) {
            for (RepeatRule.Occurrence o : rec.occurrences(start, end)) {
                list.add(toEntity(rec, o.todotime, o.duration));
            }
        }
        return list;
    }

    /**
     * {finished, all} occurrences of a schedule between start and end.
     */
    int[] progress(long sid, long start, long end) {
        // Only state 1 counts as finished; an occurrence with state 2 counts toward the total
        // only.
        int finished = 0;
        List<ScheduleEntity> list = occurrencesOf(sid, start, end);
        for (ScheduleEntity e : list) {
            if (e.getFinishstate() == 1) {
                finished++;
            }
        }
        return new int[]{finished, list.size()};
    }

    RepeatEntity repeatOf(long sid) {
        Rec rec = loadRec(sid);
        // null for a missing or single schedule.
        return rec == null || rec.repeat == null ? null : repeatEntity(rec);
    }

    /**
     * The active repeating schedules whose rule overlaps start…end, with their progress in it;
     * -1…-1 gives them all, with their progress over the whole rule (-1 for a rule with no end).
     */
    ArrayList<RepeatEntity> repeats(long start, long end) {
        ArrayList<RepeatEntity> list = new ArrayList<>();
        boolean all = start == -1 && end == -1;
        if (all) {
            start = 0;
            end = FOREVER;
        }
        for (Rec rec : activeRecs(start, end)) {
            if (rec.repeat != null) {
                RepeatEntity r = repeatEntity(rec);
                // In the -1…-1 case a rule without an end gets -1/-1, since its total can't be
                // counted. Otherwise progress counts from the later of start and the rule's start
                // up to end.
                int[] p = all && repeatEnd(rec.repeat) == FOREVER ? new int[]{-1, -1} : progress(rec.sid, Math.max(start, rec.starttime), end);
                r.setFinishCount(p[0]);
                r.setAllCount(p[1]);
                list.add(r);
            }
        }
        return list;
    }

    /**
     * Past unfinished occurrences (type 0), or the schedules whose POSTPONED (1), SUSPEND (2) or
     * IGNORE (3) switch is on.
     */
    ArrayList<ScheduleEntity> unfinished(int type) {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        long today = dayStart(now());
        String[] switches = {null, "POSTPONED", "SUSPEND", "IGNORE"};
        // Selects schedules whose rules began before today.
        for (Rec rec : activeRecs(0, today - 1)) {
            boolean suspended = isSwitchOn(rec.sid, "SUSPEND") || isSwitchOn(rec.sid, "IGNORE");
            if (type == 0) {
                // && binds tighter than ||. A suspended or ignored record is skipped, and so is a
                // single record rolling over to today, which occurrences shows on today instead.
                if (suspended || isSwitchOn(rec.sid, "POSTPONED") && rec.repeat == null) {
                    continue;
                }
                // A repeat looks back at most three months from today, and never before its rule's
                // start; a single schedule has its one time, so it looks from 0.
                long from = rec.repeat == null ? 0 : Math.max(rec.starttime, dayStart(fromDateTime(toDateTime(today).minusMonths(3))));
                for (RepeatRule.Occurrence o : rec.occurrences(from, today - 1)) {
                    DateScheduleEntity e = toEntity(rec, o.todotime, o.duration);
                    if (e.getFinishstate() == 0) {
                        list.add(e);
                    }
                }
            } else if (type < switches.length && isSwitchOn(rec.sid, switches[type])) {
                // Lists the record's current occurrence through scheduleById, not a past one.
                list.add(scheduleById(rec.sid));
            }
        }
        sortByTime(list);
        return list;
    }

    /**
     * Finished (state 1) or failed (state 2) occurrences and checklist items, latest first.
     */
    ArrayList<ScheduleEntity> history(int state) {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        List<long[]> rows = new ArrayList<>();
        try (Cursor c = db.query("SELECT d.id, d.todotime FROM scheduleDetail d JOIN schedule s ON s.id = d.id "
                + "WHERE d.todotime > 0 AND d.finishstate = ? AND s.status = 1 ORDER BY d.finishtime DESC", new Object[]{state})) {
            while (c.moveToNext()) {
                rows.add(new long[]{c.getLong(0), c.getLong(1)});
            }
        }
        for (long[] row : rows) {
            Rec rec = loadRec(row[0]);
            if (rec != null) {
                // toEntity replaces the record's duration with the occurrence's own when one is
                // stored.
                list.add(toEntity(rec, row[1], rec.duration));
            }
        }
        for (TodoEntity t : todos(-1, 0, 0, 1)) {
            if (t.getFinishstate() == state) {
                int i = 0;
                // Each checklist item goes before the first entry with an earlier finish time,
                // keeping newest first. On equal times it goes after the entries already there.
                while (i < list.size() && list.get(i).getFinishtime() >= t.getFinishtime()) {
                    i++;
                }
                list.add(i, t);
            }
        }
        return list;
    }

    ArrayList<ScheduleEntity> trashSchedules() {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        // The most recently trashed come first, since trashing sets updatetime.
        for (long id : ids("SELECT id FROM schedule WHERE status = 0 ORDER BY updatetime DESC")) {
            Rec rec = loadRec(id);
            if (rec != null) {
                list.add(toEntity(rec, rec.todotime, rec.duration));
            }
        }
        return list;
    }

    /**
     * The record list behind the record tab, widgets and search: every active schedule once (its
     * next occurrence from startDate, or its last one) and every checklist item, filtered; by time,
     * or with ownOrder in the list's own order.
     */
    ArrayList<ScheduleEntity> records(int filter, String value, long startDate, boolean ownOrder) {
        RecordFilterType type = RecordFilterType.valueOf(filter);
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        if (type == RecordFilterType.INTRASH) {
            // The trash view returns trashed schedules and items unfiltered and unsorted.
            list.addAll(trashSchedules());
            list.addAll(todos(-1, 0, 0, 0));
            return list;
        }
        value = value == null ? "" : value.trim();
        // With ALL or TIMESETTING, the value "t" keeps only checklist items and "s" only
        // schedules.
        boolean onlyTodos = (type == RecordFilterType.ALL || type == RecordFilterType.TIMESETTING) && "t".equals(value);
        boolean onlySchedules = (type == RecordFilterType.ALL || type == RecordFilterType.TIMESETTING) && "s".equals(value);
        if (!onlyTodos) {
            for (long id : ids("SELECT id FROM schedule WHERE status = 1")) {
                Rec rec = loadRec(id);
                // nextOf gives null when a start date is set and the record has nothing within the
                // year after it, which drops the record.
                ScheduleEntity e = rec == null ? null : nextOf(rec, startDate);
                if (e != null) {
                    list.add(e);
                }
            }
        }
        if (!onlySchedules) {
            list.addAll(todos(-1, 0, 0, 1));
        }
        // Walks backwards so removing a row never shifts one still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!accept(list.get(i), type, value)) {
                list.remove(i);
            }
        }
        if (ownOrder) {
            // Rows without a place rank -1, ahead of the ordered ones.
            sortByRank(list, ownOrder(), -1);
        } else {
            sortByTime(list);
        }
        return list;
    }

    private ScheduleEntity nextOf(Rec rec, long startDate) {
        long from = startDate > 0 ? startDate : dayStart(now());
        // The window runs from the start date, or today, to the end of the day 366 days on, capped
        // at FOREVER.
        List<RepeatRule.Occurrence> next = rec.occurrences(from, Math.min(FOREVER, dayEnd(plusDays(from, 366))));
        if (!next.isEmpty()) {
            return toEntity(rec, next.get(0).todotime, next.get(0).duration);
        }
        if (startDate > 0) {
            return null;
        }
        // With no start date and nothing ahead, the last occurrence up to today stands for the
        // record, or its stored time when it has none.
        List<RepeatRule.Occurrence> all = rec.occurrences(rec.starttime, from);
        RepeatRule.Occurrence last = all.isEmpty() ? null : all.get(all.size() - 1);
        return last == null ? toEntity(rec, rec.todotime, rec.duration) : toEntity(rec, last.todotime, last.duration);
    }

    private static boolean accept(ScheduleEntity e, RecordFilterType type, String value) {
        switch (type) {
            case CLASSIFY:
                // Compares as text, so a CLASSIFY value "12" matches class id 12, and IMPORTANCE
                // and FINISIHSTATE work the same way.
                return String.valueOf(e.getTodoclassifyid()).equals(value);
            case IMPORTANCE:
                return String.valueOf(e.getImportance()).equals(value);
            case FINISIHSTATE:
                return String.valueOf(e.getFinishstate()).equals(value);
            case REPEATTYPE:
                // An empty value matches any record. Otherwise the value must equal the repeat
                // type, and "1" also matches any repeating schedule (type 2).
                return value.isEmpty() || value.equals(e.getRepeatType()) || "1".equals(value) && e.getType() == 2;
            case KEYWORD:
                // A case-insensitive part of the short title, the title or the remark; an empty
                // keyword matches nothing.
                return contains(e.getShorttitle(), value) || contains(e.getTitle(), value) || contains(e.getRemark(), value);
            default:
                return true;
        }
    }

    private static boolean contains(String text, String part) {
        // Both sides are lowered with the default locale.
        return text != null && !part.isEmpty() && text.toLowerCase().contains(part.toLowerCase());
    }

    static void sortByTime(List<ScheduleEntity> list) {
        // Equal times are ordered by the drag sort position.
        Collections.sort(list, Comparator.comparingLong(ScheduleEntity::getTodotime).thenComparingLong(ScheduleEntity::getTodosort));
    }

    // ------------------------------------------------------------------ checklist items

    long addTodo(TodoEntity t) {
        // The caller's id is kept when it is positive and unused; otherwise a new one is made.
        long id = t.getId() > 0 && !todoExists(t.getId()) ? t.getId() : IdManagerService.selectByParam();
        long now = now();
        ContentValues v = todoValues(t);
        v.put("id", id);
        v.put("status", 1);
        v.put("createtime", t.getCreatetime() > 0 ? t.getCreatetime() : now);
        v.put("updatetime", now);
        // CONFLICT_REPLACE overwrites a row that already has this id.
        db.insert("todo", SQLiteDatabase.CONFLICT_REPLACE, v);
        writeSubtasks(id, KIND_TODO, t.getSonlist());
        history(id, t, KIND_TODO);
        changed(id, KIND_TODO);
        // The id is written back into the caller's entity.
        t.setId(id);
        t.setLocalId(id);
        return id;
    }

    boolean updateTodo(TodoEntity t) {
        if (!todoExists(t.getId())) {
            return false;
        }
        ContentValues v = todoValues(t);
        v.put("updatetime", now());
        db.update("todo", SQLiteDatabase.CONFLICT_REPLACE, v, "id = ?", new Object[]{t.getId()});
        writeSubtasks(t.getId(), KIND_TODO, t.getSonlist());
        changed(t.getId(), KIND_TODO);
        return true;
    }

    private ContentValues todoValues(TodoEntity t) {
        ContentValues v = new ContentValues();
        v.put("title", t.getTitle());
        v.put("shortTitle", TextUtils.isEmpty(t.getShorttitle()) ? t.getTitle() : t.getShorttitle());
        v.put("remark", t.getRemark());
        v.put("importance", t.getImportance());
        v.put("classfyid", t.getTodoclassifyid());
        v.put("finishstate", t.getFinishstate());
        v.put("province", t.getProvince());
        v.put("city", t.getCity());
        v.put("district", t.getArea());
        v.put("address", t.getAddress());
        v.put("lng", t.getLng());
        v.put("lat", t.getLat());
        v.put("attJson", t.getPicinfo());
        v.put("completeTime", t.getCompleteTime());
        v.put("finishtime", t.getFinishtime());
        v.put("dailyShow", t.isDailyShow() ? 1 : 0);
        // Fields without a column of their own are kept as JSON in subTaskJson, and toTodo reads
        // them back.
        JsonObject extra = new JsonObject();
        extra.addProperty("todotime", t.getTodotime());
        extra.addProperty("duration", t.getDuration());
        extra.addProperty("todotype", t.getTodotype());
        extra.addProperty("todosubtype", t.getTodosubtype());
        extra.addProperty("aheadtype", t.getAheadtype());
        extra.addProperty("calltype", t.getCalltype());
        extra.addProperty("latertype", t.getLatertype());
        extra.addProperty("repeatType", t.getRepeatType());
        v.put("subTaskJson", extra.toString());
        return v;
    }

    /**
     * Checklist items: all (id < 1) or one; with start/end > 0 only those whose time lies between
     * them; status 1 active, 0 trash.
     */
    ArrayList<TodoEntity> todos(long id, long start, long end, int status) {
        ArrayList<TodoEntity> list = new ArrayList<>();
        String sql = "SELECT * FROM todo WHERE status = ?" + (id > 0 ? " AND id = ?" : "") + " ORDER BY createtime";
        try (Cursor c = db.query(sql, id > 0 ? new Object[]{status, id} : new Object[]{status})) {
            while (c.moveToNext()) {
                TodoEntity t = toTodo(c);
                // The time filter applies only when end is above 0.
                if (end <= 0 || t.getTodotime() >= start && t.getTodotime() <= end) {
                    list.add(t);
                }
            }
        }
        // Subtasks and sort positions are filled after the cursor is closed, since both run their
        // own queries.
        for (TodoEntity t : list) {
            t.setSonlist(todoChildren(t));
            t.setTodosort(sortOf(t.getId()));
        }
        return list;
    }

    private TodoEntity toTodo(Cursor c) {
        // The item's id serves as both of the entity's ids.
        TodoEntity t = new TodoEntity(lng(c, "id"), lng(c, "id"));
        t.setType(3);
        t.setTitle(str(c, "title"));
        t.setShorttitle(str(c, "shortTitle"));
        t.setRemark(str(c, "remark"));
        t.setImportance((int) lng(c, "importance"));
        t.setTodoclassifyid(lng(c, "classfyid"));
        t.setFinishstate((int) lng(c, "finishstate"));
        t.setProvince(str(c, "province"));
        t.setCity(str(c, "city"));
        t.setArea(str(c, "district"));
        t.setAddress(str(c, "address"));
        t.setLng(str(c, "lng"));
        t.setLat(str(c, "lat"));
        t.setPicinfo(str(c, "attJson"));
        t.setCreatetime(lng(c, "createtime"));
        t.setUpdatetime(lng(c, "updatetime"));
        t.setCompleteTime(lng(c, "completeTime"));
        t.setFinishtime(lng(c, "finishtime"));
        t.setDailyShow(lng(c, "dailyShow") == 1);
        JsonObject extra = json(str(c, "subTaskJson"));
        t.setTodotime(num(extra, "todotime"));
        t.setValidTime(t.getTodotime());
        t.setDuration(num(extra, "duration"));
        // A missing time type reads as "t".
        t.setTodotype(text(extra, "todotype", "t"));
        t.setTodosubtype(text(extra, "todosubtype", "t"));
        t.setAheadtype(text(extra, "aheadtype", null));
        t.setCalltype((int) num(extra, "calltype"));
        t.setLatertype((int) num(extra, "latertype"));
        t.setRepeatType(text(extra, "repeatType", null));
        return t;
    }

    private ArrayList<ScheduleEntity> todoChildren(TodoEntity parent) {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        for (Sub sub : subs(parent.getId(), KIND_TODO)) {
            TodoEntity child = new TodoEntity(sub.id, sub.id);
            child.setType(3001);
            child.setTitle(sub.title);
            child.setShorttitle(sub.title);
            child.setTodosort(sub.grade);
            child.setTodotime(sub.todotime);
            child.setValidTime(sub.todotime);
            child.setDuration(sub.duration);
            // An untimed subtask gets "t"; a timed one gets the name of its own time type.
            child.setTodosubtype(sub.todotime > 0 ? timeTypeName(sub.intervalType) : "t");
            child.setTodotype("t");
            child.setFinishstate(sub.state);
            child.setParenttodoid(String.valueOf(parent.getId()));
            child.setParenttodotime(parent.getTodotime());
            child.setTodoclassifyid(parent.getTodoclassifyid());
            list.add(child);
        }
        return list;
    }

    /**
     * Sets the state of a checklist item (childId < 1, its subtasks along) or of one subtask.
     * Returns the item's state after the change, or null when it does not exist.
     */
    TodoEntity checkTodo(long todoId, long childId, int finishState) {
        if (!todoExists(todoId)) {
            return null;
        }
        long finishTime = finishState == 0 ? 0 : now();
        if (childId > 0) {
            // Only that subtask changes, and the item keeps its own state.
            db.execSQL("UPDATE subtask SET state = ? WHERE id = ? AND todoid = ? AND type = 3001", new Object[]{finishState, childId, todoId});
        } else {
            db.execSQL("UPDATE todo SET finishstate = ?, finishtime = ?, updatetime = ? WHERE id = ?",
                    new Object[]{finishState, finishTime, now(), todoId});
            if (finishState == 0) {
                // completeTime is cleared only when unchecking.
                db.execSQL("UPDATE todo SET completeTime = 0 WHERE id = ?", new Object[]{todoId});
            }
            // Every subtask of the item follows its state.
            db.execSQL("UPDATE subtask SET state = ? WHERE todoid = ? AND type = 3001", new Object[]{finishState, todoId});
        }
        changed(todoId, KIND_TODO);
        // Reads the item back, so the caller sees the stored result. A trashed item is updated all
        // the same but reads back null, since only active items are listed.
        return todos(todoId, 0, 0, 1).stream().findFirst().orElse(null);
    }

    void setTodoStatus(long[] ids, int status) {
        for (long id : ids) {
            // There is no existence check, so unknown ids are still marked changed.
            db.execSQL("UPDATE todo SET status = ?, updatetime = ? WHERE id = ?", new Object[]{status, now(), id});
            changed(id, KIND_TODO);
        }
    }

    void purgeTodos(long[] ids) {
        for (long id : ids) {
            purgeTodo(id);
            changed(id, KIND_TODO);
        }
    }

    void purgeTodo(long id) {
        // Removes the item, its type-3001 subtasks and its sort row; the caller adds the change
        // mark.
        db.execSQL("DELETE FROM todo WHERE id = ?", new Object[]{id});
        db.execSQL("DELETE FROM subtask WHERE todoid = ? AND type = 3001", new Object[]{id});
        db.execSQL("DELETE FROM sortOperate WHERE id = ?", new Object[]{id});
    }

    /**
     * Deletes checklist items (to the trash) or subtasks (removed).
     */
    void deleteTodos(List<TodoEntity> list) {
        for (TodoEntity t : list) {
            // A subtask is deleted outright, and its parent item is what gets marked changed. An
            // item goes to the trash.
            if (t.isChildTask()) {
                long parent = parseLong(t.getParenttodoid());
                db.execSQL("DELETE FROM subtask WHERE id = ? AND todoid = ? AND type = 3001", new Object[]{t.getId(), parent});
                changed(parent, KIND_TODO);
            } else {
                setTodoStatus(new long[]{t.getId()}, 0);
            }
        }
    }

    void updateTodoCompleteTime(long id, long completeTime, long finishTime) {
        // Used after a check to replace the finish time that checkTodo stamped.
        db.execSQL("UPDATE todo SET completeTime = ?, finishtime = ?, updatetime = ? WHERE id = ?",
                new Object[]{completeTime, finishTime, now(), id});
        changed(id, KIND_TODO);
    }

    // ------------------------------------------------------------------ reminders

    /**
     * The next reminders from {@code from} on (at most count): the ahead offsets of unfinished
     * occurrences whose reminder is on and subtasks within two days, and snoozed reminders.
     */
    ArrayList<PushEntity> pushes(long from, int count) {
        ArrayList<PushEntity> list = new ArrayList<>();
        // The window runs from from, or the current time, to the end of the day two days later.
        from = from > 0 ? from : now();
        long until = dayEnd(plusDays(from, 2));
        // Occurrences are read one day past the window, so an occurrence whose early reminder
        // falls inside it is found. For example, one at 090000 three days on with a one-day offset
        // pushes at 090000 two days on.
        for (ScheduleEntity s : occurrences(dayStart(from), plusDays(until, 1))) {
            // Only unfinished schedule occurrences remind; checklist items, applet items and the
            // subtask entries themselves are skipped.
            if (!(s instanceof DateScheduleEntity) || s.isChildTask() || s.getFinishstate() != 0) {
                continue;
            }
            DateScheduleEntity e = (DateScheduleEntity) s;
            String type = e.getType() == 2 ? PushEntity.REPEAT : PushEntity.SCHEDULE;
            for (AheadTypeData ahead : e.isRemind() ? e.getAheadTypeList() : new ArrayList<AheadTypeData>()) {
                // Each ahead offset is subtracted in seconds from the occurrence's time.
                addPush(list, e, type, 0, e.getTodotime(), minusSeconds(e.getTodotime(), ahead.getOffset()), from, until);
            }
            if (e.getSonlist() != null) {
                for (ScheduleEntity child : e.getSonlist()) {
                    if (child.getTodotime() > 0 && child.getFinishstate() == 0) {
                        // A timed, unfinished subtask reminds at its own time, with its id as
                        // taskId.
                        addPush(list, e, PushEntity.SCHEDULE_CHILD, parseLong(child.getFromId()), e.getTodotime(), child.getTodotime(), from, until);
                    }
                }
            }
        }
        // Snoozed reminders carry only the stored fields and no schedule.
        try (Cursor c = db.query("SELECT * FROM pushDelayTbl WHERE pushTime >= ? ORDER BY pushTime", new Object[]{from})) {
            while (c.moveToNext()) {
                PushEntity p = new PushEntity();
                p.setRecordId(lng(c, "id"));
                p.setPushType(String.valueOf(lng(c, "type")));
                p.setTaskId(lng(c, "taskId"));
                p.setTodoTime(lng(c, "todotime"));
                p.setRuleId(lng(c, "ruleId"));
                p.setPushTime(lng(c, "pushTime"));
                p.setShorttitle(str(c, "remark"));
                list.add(p);
            }
        }
        Collections.sort(list, Comparator.comparingLong(PushEntity::getPushTime));
        // Sorted by time and cut to count. A new list is returned, not a view onto the longer one.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    private static void addPush(List<PushEntity> list, DateScheduleEntity e, String type, long taskId, long todoTime, long pushTime, long from, long until) {
        // Push times outside from…until are dropped.
        if (pushTime < from || pushTime > until) {
            return;
        }
        PushEntity p = new PushEntity();
        p.setRecordId(e.getSid());
        p.setTaskId(taskId);
        p.setRuleId(e.getRuleId());
        p.setTodoTime(todoTime);
        p.setPushTime(pushTime);
        p.setPushType(type);
        p.setShorttitle(e.getShorttitle());
        p.setTitle(e.getTitle());
        p.setTodosubtype(e.getTodosubtype());
        p.setDuration(e.getDuration());
        p.setSchedule(e);
        list.add(p);
    }

    void snooze(PushEntity p, long pushTime) {
        // pushType is stored as a number, and text that doesn't parse becomes 0. remark keeps the
        // short title.
        db.execSQL("INSERT OR REPLACE INTO pushDelayTbl (id, type, taskId, todotime, ruleId, taskTodoTime, pushTime, offset, remark, isEndTime) "
                        + "VALUES (?,?,?,?,?,?,?,0,?,0)",
                new Object[]{p.getRecordId(), parseLong(p.getPushType()), p.getTaskId(), p.getTodoTime(), p.getRuleId(), p.getTodoTime(), pushTime,
                        p.getShorttitle()});
    }

    // ------------------------------------------------------------------ applets, settings

    /**
     * The day's check state of an applet item.
     */
    void checkApplet(long recordId, long todotime, String type, int finishState) {
        db.execSQL("INSERT OR REPLACE INTO AppletCheckTbl (id, type, checkday, finishState) VALUES (?,?,?,?)",
                new Object[]{recordId, parseLong(type), todotime / 1000000L, finishState});
    }

    /**
     * Applet items (Applet table: ruleList holds the RepeatEntity of their dates) between start and
     * end, of the given applet types (all when empty). With end 0, each item once, on its next date
     * from today.
     */
    ArrayList<ScheduleEntity> appletItems(long start, long end, int... types) {
        ArrayList<ScheduleEntity> list = new ArrayList<>();
        Set<Integer> wanted = new HashSet<>();
        for (int t : types) {
            wanted.add(t);
        }
        try (Cursor c = db.query("SELECT * FROM Applet")) {
            while (c.moveToNext()) {
                int type = (int) lng(c, "type");
                // An empty types list means every type.
                if (!wanted.isEmpty() && !wanted.contains(type)) {
                    continue;
                }
                RepeatEntity rule = fromJson(str(c, "ruleList"), RepeatEntity.class);
                if (rule == null) {
                    continue;
                }
                // "ad" expands as all-day. Applet items have no excluded or added times.
                RepeatRule expander = new RepeatRule(rule, "ad".equals(rule.getTodosubtype()), null, null);
                long from = Math.max(start, dayStart(now()));
                // With an end, every date in the range is listed. With end 0, the dates run from
                // today, or start when later, up to the end of the day 730 days on, and only the
                // first is kept.
                List<RepeatRule.Occurrence> dates = end > 0 ? expander.occurrences(start, end) : expander.occurrences(from, dayEnd(plusDays(from, 730)));
                for (RepeatRule.Occurrence o : dates.subList(0, end > 0 ? dates.size() : Math.min(1, dates.size()))) {
                    AppletEntity a = new AppletEntity();
                    a.setRecordId(lng(c, "id"));
                    a.setSpecialtype(String.valueOf(type));
                    a.setShorttitle(str(c, "shortTitle"));
                    a.setTitle(str(c, "shortTitle"));
                    a.setTodotime(o.todotime);
                    a.setValidTime(o.todotime);
                    a.setDuration(o.duration);
                    a.setTodosubtype(rule.getTodosubtype() == null ? "ad" : rule.getTodosubtype());
                    a.setTodotype(a.getTodosubtype());
                    a.setAheadtype(str(c, "aheadTime"));
                    a.setExtendData(str(c, "extend"));
                    a.setCreatetime(lng(c, "created"));
                    // The rule's end time is used as the countdown target.
                    a.setCountDownTime(rule.getEndtime());
                    a.setFinishstate(appletState(a.getRecordId(), type, o.todotime));
                    list.add(a);
                }
            }
        }
        return list;
    }

    private int appletState(long id, int type, long todotime) {
        try (Cursor c = db.query("SELECT finishState FROM AppletCheckTbl WHERE id = ? AND type = ? AND checkday = ?",
                new Object[]{id, type, todotime / 1000000L})) {
            // 0 (unchecked) when the day has no check row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    void putSetting(String key, String value) {
        // One row per key; a new value replaces the old one.
        db.execSQL("INSERT OR REPLACE INTO appSetting (settingKey, settingValue) VALUES (?,?)", new Object[]{key, value});
    }

    String setting(String key) {
        try (Cursor c = db.query("SELECT settingValue FROM appSetting WHERE settingKey = ?", new Object[]{key})) {
            // null when the key was never set.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    // ------------------------------------------------------------------ record holder

    /** A stored schedule with its rule, details and subtasks. */
    final class Rec {
        long sid;
        long ruleId;
        String title;
        String shortTitle;
        String aheadType;
        int intervalType;
        int importance;
        long classfyid;
        boolean phoneRemind;
        long starttime;
        long endtime;
        long createtime;
        long updatetime;
        int status;
        long todotime;
        long duration;
        RepeatEntity repeat;
        /**
         * Ordered sets keep their order when joined for storage and drop duplicate times.
         */
        Set<Long> deletes = new LinkedHashSet<>();
        Set<Long> attaches = new LinkedHashSet<>();
        List<Sub> subs = new ArrayList<>();
        ScheduleEntity detail;

        List<RepeatRule.Occurrence> occurrences(long start, long end) {
            if (repeat == null) {
                List<RepeatRule.Occurrence> list = new ArrayList<>();
                // A single schedule has its one time when that time is in range and not excluded.
                if (todotime >= start && todotime <= end && !deletes.contains(todotime)) {
                    list.add(new RepeatRule.Occurrence(todotime, duration));
                }
                return list;
            }
            // A repeat expands through RepeatRule, as all-day when the time type is 0, and applies
            // the excluded and added times.
            return new RepeatRule(repeat, intervalType == 0, deletes, attaches).occurrences(start, end);
        }
    }

    /** A subtask row. */
    static final class Sub {
        /**
         * grade is the subtask's position under its parent.
         */
        long id;
        String title;
        long grade;
        int state;
        long todotime;
        int intervalType;
        long duration;
    }

    Rec loadRec(long sid) {
        Rec rec = new Rec();
        try (Cursor c = db.query("SELECT * FROM schedule WHERE id = ?", new Object[]{sid})) {
            // null when the schedule row is missing; trashed schedules still load.
            if (!c.moveToFirst()) {
                return null;
            }
            rec.sid = sid;
            rec.title = str(c, "title");
            rec.shortTitle = str(c, "shortTitle");
            rec.aheadType = str(c, "aheadType");
            rec.intervalType = (int) lng(c, "todoType");
            rec.importance = (int) lng(c, "importance");
            rec.classfyid = lng(c, "classfyid");
            rec.phoneRemind = lng(c, "isPhoneRemind") == 1;
            rec.starttime = lng(c, "starttime");
            rec.endtime = lng(c, "endtime");
            rec.createtime = lng(c, "createtime");
            rec.updatetime = lng(c, "updatetime");
            rec.status = (int) lng(c, "status");
        }
        // Uses the first rule row that isn't marked deleted. Without one, ruleId and the times
        // stay 0.
        try (Cursor c = db.query("SELECT * FROM repeatRule WHERE todoid = ? AND (deleted IS NULL OR deleted = 0)", new Object[]{sid})) {
            if (c.moveToFirst()) {
                rec.ruleId = lng(c, "id");
                // The duration is stored as text; text that doesn't parse gives 0.
                rec.duration = parseLong(str(c, "duration"));
                if (lng(c, "repeatType") == 0) {
                    // repeatType 0 is a single date whose time is the row's starttime.
                    rec.todotime = lng(c, "starttime");
                } else {
                    rec.repeat = fromJson(str(c, "condition"), RepeatEntity.class);
                    if (rec.repeat != null) {
                        // The row's start and end columns replace those inside the stored JSON.
                        // JSON that doesn't parse leaves repeat null, so the record reads as a
                        // single schedule at time 0.
                        rec.repeat.setStarttime(lng(c, "starttime"));
                        rec.repeat.setEndtime(lng(c, "endtime"));
                        rec.todotime = rec.repeat.getTodotime();
                    }
                }
                rec.deletes.addAll(split(str(c, "deletetimes")));
                rec.attaches.addAll(split(str(c, "attachtimes")));
            }
        }
        rec.detail = readDetail(sid);
        rec.subs = subs(sid, KIND_SCHEDULE);
        return rec;
    }

    private List<Rec> activeRecs(long start, long end) {
        List<Rec> list = new ArrayList<>();
        // Placeholders run in the order end, start: the rule starts no later than end, and it ends
        // no earlier than start or has added times, which may lie outside its span.
        Object[] args = {end, start};
        for (long id : ids("SELECT s.id FROM schedule s JOIN repeatRule r ON r.todoid = s.id WHERE s.status = 1 "
                + "AND (r.deleted IS NULL OR r.deleted = 0) AND r.starttime <= ? AND (r.endtime >= ? OR r.attachtimes <> '')", args)) {
            Rec rec = loadRec(id);
            if (rec != null) {
                list.add(rec);
            }
        }
        return list;
    }

    private List<Rec> postponedRecs(long today) {
        List<Rec> list = new ArrayList<>();
        // Single schedules dated before today whose POSTPONED switch is on.
        for (long id : ids("SELECT s.id FROM schedule s JOIN repeatRule r ON r.todoid = s.id JOIN scheduleConfig c ON c.todoId = s.id "
                + "WHERE s.status = 1 AND r.repeatType = 0 AND r.starttime < ? AND c.todoSwitchType = 'POSTPONED' AND c.isOpen = 1", new Object[]{today})) {
            Rec rec = loadRec(id);
            if (rec != null) {
                list.add(rec);
            }
        }
        return list;
    }

    private List<Sub> subs(long parent, int kind) {
        List<Sub> list = new ArrayList<>();
        // Ordered by grade, then id.
        try (Cursor c = db.query("SELECT * FROM subtask WHERE todoid = ? AND type = ? ORDER BY grade, id",
                new Object[]{parent, kind == KIND_TODO ? 3001 : 2001})) {
            while (c.moveToNext()) {
                Sub s = new Sub();
                s.id = lng(c, "id");
                s.title = str(c, "title");
                s.grade = lng(c, "grade");
                s.state = (int) lng(c, "state");
                s.todotime = lng(c, "todotime");
                s.intervalType = (int) lng(c, "intervalType");
                s.duration = lng(c, "duration");
                list.add(s);
            }
        }
        return list;
    }

    /**
     * One occurrence of a schedule as the screens see it.
     */
    DateScheduleEntity toEntity(Rec rec, long todotime, long duration) {
        DateScheduleEntity e = new DateScheduleEntity(rec.sid, rec.sid);
        // readDetail always returns an entity, with defaults when no details row exists, so d is
        // never null.
        ScheduleEntity d = rec.detail;
        e.setRuleId(rec.ruleId);
        e.setType(rec.repeat != null ? 2 : 1);
        e.setCrossDayIndex(-1);
        e.setTitle(rec.title);
        e.setShorttitle(rec.shortTitle);
        e.setAheadtype(rec.aheadType);
        e.setImportance(rec.importance);
        e.setTodoclassifyid(rec.classfyid);
        e.setTellphoneOpen(rec.phoneRemind);
        // The reminder is on only when the details allow it and there is an aheadType other than
        // an empty JSON array.
        e.setRemind(d.isRemind() && !TextUtils.isEmpty(rec.aheadType) && !"[]".equals(rec.aheadType));
        e.setCreatetime(rec.createtime);
        e.setUpdatetime(rec.updatetime);
        e.setTodotime(todotime);
        e.setValidTime(todotime);
        e.setDuration(duration);
        e.setStarttime(rec.repeat != null ? rec.repeat.getStarttime() : rec.starttime);
        e.setEndtime(rec.repeat != null ? rec.repeat.getEndtime() : rec.endtime);
        e.setTodosubtype(timeTypeName(rec.intervalType));
        e.setTodotype(TextUtils.isEmpty(d.getTodotype()) ? e.getTodosubtype() : d.getTodotype());
        e.setRemark(d.getRemark());
        e.setPicinfo(d.getPicinfo());
        e.setAddress(d.getAddress());
        e.setProvince(d.getProvince());
        e.setCity(d.getCity());
        e.setArea(d.getArea());
        e.setLat(d.getLat());
        e.setLng(d.getLng());
        e.setCalltype(d.getCalltype());
        e.setLatertype(d.getLatertype());
        e.setTimeexpression(d.getTimeexpression());
        e.setExtendData(d.getExtendData());
        if (rec.repeat != null) {
            e.setRepeatType(rec.repeat.getRepeatType());
            e.setRepeatEntity(repeatEntity(rec));
        }
        try (Cursor c = db.query("SELECT * FROM scheduleDetail WHERE id = ? AND todotime = ?", new Object[]{rec.sid, todotime})) {
            if (todotime > 0 && c.moveToFirst()) {
                e.setFinishstate((int) lng(c, "finishstate"));
                e.setFinishtime(lng(c, "finishtime"));
                e.setCompleteTime(lng(c, "completeTime"));
                // A duration of the occurrence's own, set by startNow, wins over the record's.
                if (lng(c, "duration") > 0) {
                    e.setDuration(lng(c, "duration"));
                }
            }
        }
        // Impressions are kept per day, so the occurrence's date part picks the row.
        try (Cursor c = db.query("SELECT impression, images FROM impression WHERE id = ? AND checkday = ?", new Object[]{rec.sid, todotime / 1000000L})) {
            if (c.moveToFirst()) {
                e.setImpression(c.getString(0));
                e.setImpressionImages(c.getString(1));
            }
        }
        e.setExtendState(isSwitchOn(rec.sid, "POSTPONED") ? 1 : 0);
        e.setTodosort(sortOf(rec.sid));
        ArrayList<ScheduleEntity> sons = new ArrayList<>();
        for (Sub sub : rec.subs) {
            DateScheduleEntity child = new DateScheduleEntity(sub.id, sub.id);
            child.setType(2001);
            child.setTitle(sub.title);
            child.setShorttitle(sub.title);
            child.setTodosort(sub.grade);
            child.setTodotime(sub.todotime);
            child.setValidTime(sub.todotime);
            child.setDuration(sub.duration);
            child.setTodosubtype(sub.todotime > 0 ? timeTypeName(sub.intervalType) : "t");
            child.setTodotype(child.getTodosubtype());
            child.setParenttodoid(String.valueOf(rec.sid));
            child.setParenttodotime(todotime);
            child.setParentruleid(rec.ruleId);
            child.setRuleId(rec.ruleId);
            child.setTodoclassifyid(rec.classfyid);
            // Each subtask's state belongs to this occurrence; 0 when it has no row.
            try (Cursor c = db.query("SELECT finishstate FROM schedulefinish WHERE id = ? AND todoid = ? AND todotime = ?",
                    new Object[]{sub.id, rec.sid, todotime})) {
                child.setFinishstate(c.moveToFirst() ? c.getInt(0) : 0);
            }
            sons.add(child);
        }
        e.setSonlist(sons);
        return e;
    }

    private RepeatEntity repeatEntity(Rec rec) {
        // A JSON copy, so changes to the result never reach rec.repeat.
        RepeatEntity r = fromJson(GSON.toJson(rec.repeat), RepeatEntity.class);
        r.setRepeatId(rec.sid);
        r.setStarttime(rec.repeat.getStarttime());
        r.setEndtime(rec.repeat.getEndtime());
        r.setTitle(rec.title);
        r.setShorttitle(rec.shortTitle);
        r.setTodoclassifyid(rec.classfyid);
        r.setImportance(rec.importance);
        r.setTodosubtype(timeTypeName(rec.intervalType));
        r.setTodotype(TextUtils.isEmpty(rec.detail.getTodotype()) ? r.getTodosubtype() : rec.detail.getTodotype());
        r.setType(2);
        try (Cursor c = db.query("SELECT isOpen FROM scheduleConfig WHERE todoId = ? AND todoSwitchType = 'IMPRESSION'", new Object[]{rec.sid})) {
            if (c.moveToFirst()) {
                r.setImpressionCheckOpen(c.getInt(0) == 1);
            }
        }
        return r;
    }

    // ------------------------------------------------------------------ rows

    private ScheduleDO scheduleRow(DateScheduleEntity e, long sid, long createtime, long updatetime, int status) {
        RepeatEntity repeat = e.getRepeatEntity();
        ScheduleDO row = new ScheduleDO();
        row.setId(sid);
        row.setTitle(e.getTitle());
        row.setShortTitle(TextUtils.isEmpty(e.getShorttitle()) ? e.getTitle() : e.getShorttitle());
        row.setAheadType(e.getAheadtype());
        row.setTodoType(timeType(e.getTodosubtype()));
        row.setImportance(e.getImportance());
        row.setClassfyid(e.getTodoclassifyid());
        row.setIsPhoneRemind(e.isTellphoneOpen() ? 1 : 0);
        // A repeat's row spans from the rule's first day to its last (or FOREVER); a single
        // schedule has its time as both start and end.
        row.setStarttime(repeat != null ? repeatStart(repeat, e) : e.getTodotime());
        row.setEndtime(repeat != null ? repeatEnd(repeat) : e.getTodotime());
        row.setCreatetime(createtime);
        row.setUpdatetime(updatetime);
        row.setStatus(status);
        return row;
    }

    private RepeatRuleDO ruleRow(DateScheduleEntity e, long sid, long ruleId) {
        RepeatEntity repeat = e.getRepeatEntity();
        RepeatRuleDO row = new RepeatRuleDO();
        // Both time lists start empty; update paths copy the stored ones back after this.
        row.setId(ruleId);
        row.setTodoid(sid);
        row.setDeleted(0);
        row.setIntervalType(timeType(e.getTodosubtype()));
        row.setDuration(String.valueOf(e.getDuration()));
        row.setAttachtimes("");
        row.setDeletetimes("");
        if (repeat == null) {
            row.setRepeatType(0);
            row.setStarttime(e.getTodotime());
            row.setEndtime(e.getTodotime());
        } else {
            RepeatEntity copy = fromJson(GSON.toJson(repeat), RepeatEntity.class);
            // A rule without its own time or duration takes the entity's.
            if (copy.getTodotime() <= 0) {
                copy.setTodotime(e.getTodotime());
            }
            if (copy.getDuration() <= 0) {
                copy.setDuration(e.getDuration());
            }
            row.setRepeatType(1);
            row.setCondition(GSON.toJson(copy));
            row.setStarttime(repeatStart(repeat, e));
            row.setEndtime(repeatEnd(repeat));
        }
        return row;
    }

    private static long repeatStart(RepeatEntity repeat, ScheduleEntity e) {
        // The rule's start, or the entity's time when it has none, cut to the start of that day.
        long start = repeat.getStarttime() > 0 ? repeat.getStarttime() : e.getTodotime();
        return dayStart(start);
    }

    private static long repeatEnd(RepeatEntity repeat) {
        // A forever rule, or one without an end, ends at FOREVER; otherwise the end is the last
        // second of its end day.
        return repeat.isForever() || repeat.getEndtime() <= 0 ? FOREVER : dayEnd(repeat.getEndtime());
    }

    /** keepRemind: the entity's reminder flag is stored; a new record's is not (the add screens never set it). */
    private void writeDetail(long sid, long ruleId, ScheduleEntity e, boolean keepRemind) {
        JsonObject extra = new JsonObject();
        extra.addProperty("todotype", e.getTodotype());
        extra.addProperty("calltype", e.getCalltype());
        extra.addProperty("latertype", e.getLatertype());
        extra.addProperty("timeexpression", e.getTimeexpression());
        extra.addProperty("extendData", e.getExtendData());
        if (keepRemind) {
            extra.addProperty("remind", e.isRemind());
        }
        // Replaces the whole details row, so a field not passed in goes back to its default.
        db.execSQL("INSERT OR REPLACE INTO scheduleDetail (id, todotime, ruleid, duration, lng, lat, province, city, district, address, "
                        + "notifyJson, attJson, remark) VALUES (?,0,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{sid, ruleId, e.getDuration(), e.getLng(), e.getLat(), e.getProvince(), e.getCity(), e.getArea(), e.getAddress(),
                        extra.toString(), e.getPicinfo(), e.getRemark()});
    }

    private ScheduleEntity readDetail(long sid) {
        ScheduleEntity d = new ScheduleEntity();
        // The reminder defaults to on, both without a details row and when the stored JSON has no
        // remind key.
        d.setRemind(true);
        try (Cursor c = db.query("SELECT * FROM scheduleDetail WHERE id = ? AND todotime = 0", new Object[]{sid})) {
            if (c.moveToFirst()) {
                d.setRemark(str(c, "remark"));
                d.setPicinfo(str(c, "attJson"));
                d.setAddress(str(c, "address"));
                d.setProvince(str(c, "province"));
                d.setCity(str(c, "city"));
                d.setArea(str(c, "district"));
                d.setLat(str(c, "lat"));
                d.setLng(str(c, "lng"));
                JsonObject extra = json(str(c, "notifyJson"));
                d.setTodotype(text(extra, "todotype", null));
                d.setCalltype((int) num(extra, "calltype"));
                d.setLatertype((int) num(extra, "latertype"));
                d.setTimeexpression(text(extra, "timeexpression", null));
                d.setExtendData(text(extra, "extendData", null));
                d.setRemind(!extra.has("remind") || extra.get("remind").getAsBoolean());
            }
        }
        return d;
    }

    private void writeSubtasks(long parent, int kind, List<ScheduleEntity> sons) {
        int type = kind == KIND_TODO ? 3001 : 2001;
        Set<Long> keep = new HashSet<>();
        if (sons != null) {
            int grade = 0;
            for (ScheduleEntity son : sons) {
                // Entries with neither a title nor a short title are skipped.
                if (TextUtils.isEmpty(son.getTitle()) && TextUtils.isEmpty(son.getShorttitle())) {
                    continue;
                }
                // A subtask without an id of its own gets a new one.
                long id = parseLong(son.getFromId());
                if (id <= 0) {
                    id = IdManagerService.selectByParam();
                }
                keep.add(id);
                // The grade is the entry's sort value when non-zero, else its position among the
                // written entries.
                db.execSQL("INSERT OR REPLACE INTO subtask (id, todoid, type, title, grade, state, todotime, intervalType, duration, starttime, endtime) "
                                + "VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{id, parent, type, TextUtils.isEmpty(son.getTitle()) ? son.getShorttitle() : son.getTitle(),
                                son.getTodosort() != 0 ? son.getTodosort() : grade, son.getFinishstate(), son.getTodotime(),
                                timeType(son.getTodosubtype()), son.getDuration(), son.getStarttime(), son.getEndtime()});
                grade++;
            }
        }
        // Stored subtasks missing from the list are removed with their finish states, so a null
        // list removes them all.
        for (Sub old : subs(parent, kind)) {
            if (!keep.contains(old.id)) {
                db.execSQL("DELETE FROM subtask WHERE id = ? AND todoid = ? AND type = ?", new Object[]{old.id, parent, type});
                db.execSQL("DELETE FROM schedulefinish WHERE id = ? AND todoid = ?", new Object[]{old.id, parent});
            }
        }
    }

    /**
     * Keeps what was added, for the add screens' history (HistoryListTable, newest kept).
     */
    private void history(long id, ScheduleEntity e, int kind) {
        // One row per record; adding it again replaces it with the newer entry.
        db.execSQL("INSERT OR REPLACE INTO HistoryListTable (id, fromId, repeatType, createTime, todoType, shortTitle, classfyid, remark, todoTime, type, duration) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{id, String.valueOf(id), e.getRepeatType(), now(), e.getTodosubtype(), e.getShorttitle(), e.getTodoclassifyid(),
                        e.getRemark(), e.getTodotime(), kind, e.getDuration()});
    }

    /**
     * Marks a record as changed since the last upload.
     */
    void changed(long id, int kind) {
        // One row per record. A later change replaces it and refreshes the time, with state 1.
        db.execSQL("INSERT OR REPLACE INTO scheduleState (id, todoType, updatetime, state) VALUES (?,?,?,1)", new Object[]{id, kind, now()});
    }

    boolean scheduleExists(long id) {
        try (Cursor c = db.query("SELECT 1 FROM schedule WHERE id = ?", new Object[]{id})) {
            return c.moveToFirst();
        }
    }

    boolean todoExists(long id) {
        try (Cursor c = db.query("SELECT 1 FROM todo WHERE id = ?", new Object[]{id})) {
            return c.moveToFirst();
        }
    }

    List<Long> ids(String sql, Object... args) {
        List<Long> list = new ArrayList<>();
        // Returns the first column of each row as a long.
        try (Cursor c = db.query(sql, args)) {
            while (c.moveToNext()) {
                list.add(c.getLong(0));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ small helpers

    /** Time type of a todosubtype: 0 all day, 1 time point, 2 duration. */
    static int timeType(String subtype) {
        // null and unknown names count as 1, a time point.
        return "ad".equals(subtype) ? 0 : "d".equals(subtype) ? 2 : 1;
    }

    static String timeTypeName(int timeType) {
        // 0 gives "ad", 2 gives "d", and any other value gives "s".
        return timeType == 0 ? "ad" : timeType == 2 ? "d" : "s";
    }

    static long plusDays(long time, int days) {
        // Adds calendar days, so month and year ends roll over properly.
        LocalDateTime t = toDateTime(time).plusDays(days);
        return fromDateTime(t);
    }

    static long minusSeconds(long time, long seconds) {
        return fromDateTime(toDateTime(time).minusSeconds(seconds));
    }

    private static LocalDateTime toDateTime(long t) {
        // Splits the digits back into fields. A value that isn't a valid time, such as 0, makes
        // LocalDateTime.of throw.
        return LocalDateTime.of((int) (t / 10000000000L), (int) (t / 100000000L % 100), (int) (t / 1000000L % 100),
                (int) (t / 10000L % 100), (int) (t / 100L % 100), (int) (t % 100));
    }

    private static long fromDateTime(LocalDateTime t) {
        return ((t.getYear() * 100L + t.getMonthValue()) * 100L + t.getDayOfMonth()) * 1000000L + t.getHour() * 10000L + t.getMinute() * 100L + t.getSecond();
    }

    static String str(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        // A missing column or a NULL value gives null; lng below gives 0 in the same cases.
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    static long lng(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }

    static long parseLong(String s) {
        try {
            // null, or text that isn't a whole number, gives 0.
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> T fromJson(String json, Class<T> type) {
        try {
            // Empty text or unreadable JSON gives null.
            return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject json(String s) {
        JsonObject o = fromJson(s, JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static long num(JsonObject o, String key) {
        // A missing key or JSON null gives 0.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static String text(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static List<Long> split(String csv) {
        List<Long> list = new ArrayList<>();
        if (!TextUtils.isEmpty(csv)) {
            for (String part : csv.split(",")) {
                long v = parseLong(part);
                // Non-positive and unreadable parts are dropped: "5,,x,7" gives [5, 7].
                if (v > 0) {
                    list.add(v);
                }
            }
        }
        return list;
    }

    private static String join(Collection<Long> values) {
        // [5, 7] gives "5,7"; an empty collection gives "".
        return TextUtils.join(",", values);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new HashMap<>();
        // Keys and values alternate; a trailing key without a value is ignored.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
