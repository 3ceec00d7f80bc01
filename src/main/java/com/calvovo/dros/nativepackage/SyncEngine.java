/*
 * Runs sync on one daemon background thread. A full or typed sync first uploads local changes,
 * then pulls newer records, and reports progress through Http2CXXHelper.syncCallBack strings.
 * Database access is wrapped in CXXOperateHelper.call, while the posts to the backend happen
 * between those calls. Pending changes are scheduleState rows with state 1. Each is sent as every
 * row of its kind's tables and marked clean afterwards only if its updatetime has not moved.
 * Pulled records replace their rows table by table unless local changes are pending, and they
 * commit together with the new version in one transaction.
 */
package com.calvovo.dros.nativepackage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.lib_qccommon.native_java.db.model.SyncDO;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sync with the backend. A record travels as its rows: {"kind":"schedule"|"todo"|"applet",
 * "id":…, "deleted":bool, "updatetime":…, "tables":{"&lt;table&gt;":[{column:value,…}],…}}.
 * <ul>
 * <li>POST base/sync/upload {"type":t, "apiVersion":…, "records":[…]} sends the records changed
 * since the last upload; the answer is a BaseResult whose data is {"version":n}.</li>
 * <li>POST base/sync/pull {"type":t, "version":v} asks for what changed after version v; the
 * answer's data is {"version":n, "records":[…]}.</li>
 * </ul>
 * Types are SyncHelperUtils' codes: 0 schedules, 1 checklists, 21 both, -1 everything, other codes
 * applet items of that applet type. The last version pulled is kept per type in the sync table.
 */
final class SyncEngine {
    private static final String TAG = "SyncEngine";
    static final String UPLOAD = "base/sync/upload";
    static final String PULL = "base/sync/pull";
    static final int ALL = -1;
    static final int RECORDS = 21;

    /**
     * A single thread runs sync tasks one at a time, so uploads and pulls from different callers
     * never overlap. Being a daemon thread, it does not keep the process alive.
     */
    private static final ScheduledExecutorService NET = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "native-sync");
        t.setDaemon(true);
        return t;
    });
    /**
     * Read and replaced only inside the synchronized uploadSoon.
     */
    private static ScheduledFuture<?> pendingUpload;

    private SyncEngine() {
    }

    /** The tables of a record of each kind, with the column naming its record. */
    private static final String[][] SCHEDULE_TABLES = {{"schedule", "id"}, {"repeatRule", "todoid"}, {"scheduleDetail", "id"},
            {"subtask", "todoid"}, {"schedulefinish", "todoid"}, {"impression", "id"}, {"scheduleConfig", "todoId"}, {"sortOperate", "id"}};
    private static final String[][] TODO_TABLES = {{"todo", "id"}, {"subtask", "todoid"}, {"scheduleConfig", "todoId"}, {"sortOperate", "id"}};
    /**
     * Used only when applying pulled records of kind "applet"; changedRecords never builds such
     * records.
     */
    private static final String[][] APPLET_TABLES = {{"Applet", "id"}, {"AppletCheckTbl", "id"}};

    static void syncAll() {
        NET.execute(() -> {
            Http2CXXHelper helper = Http2CXXHelper.getInstance();
            // Guests get only "end", with no "begin".
            if (!loggedIn()) {
                helper.syncCallBack("end");
                return;
            }
            helper.syncCallBack("begin");
            try {
                // Upload runs before pull, so local edits reach the backend before pulled records
                // could overwrite them. A failure in either step sends "enderror" instead of
                // "businessend" and "end".
                upload(ALL);
                boolean changed = pull(ALL);
                if (changed) {
                    helper.syncCallBack("49");
                }
                helper.syncCallBack("businessend");
                helper.syncCallBack("end");
            } catch (Exception e) {
                Log.w(TAG, "sync failed", e);
                helper.syncCallBack("enderror");
            }
        });
    }

    static void syncType(int type, CommonBooleanCallBack callBack) {
        NET.execute(() -> {
            boolean ok = true;
            // When not logged in, nothing is attempted and the callback still receives true.
            if (loggedIn()) {
                try {
                    upload(type);
                    if (pull(type)) {
                        // Schedules, checklists and both together report "49"; other types report
                        // their own code.
                        Http2CXXHelper.getInstance().syncCallBack(type == 0 || type == 1 || type == RECORDS ? "49" : String.valueOf(type));
                    }
                } catch (Exception e) {
                    Log.w(TAG, "sync of " + type + " failed", e);
                    ok = false;
                }
            }
            if (callBack != null) {
                callBack.callBack(ok);
            }
        });
    }

    /**
     * Uploads the changes a moment after a write, once the writes of one action are done.
     */
    static synchronized void uploadSoon() {
        if (pendingUpload != null) {
            // cancel(false) drops an upload that has not started yet but lets a running one
            // finish. A burst of writes within a second therefore yields one upload, one second
            // after the last write.
            pendingUpload.cancel(false);
        }
        pendingUpload = NET.schedule(() -> {
            if (loggedIn()) {
                try {
                    upload(ALL);
                } catch (Exception e) {
                    Log.w(TAG, "upload failed", e);
                }
            }
        }, 1, TimeUnit.SECONDS);
    }

    /**
     * Guests (no user, or the negative demo ids) keep their data on the device.
     */
    private static boolean loggedIn() {
        String user = CXXOperateHelper.userId();
        // A demo id is recognised by a leading "-".
        return user != null && !user.isEmpty() && !user.startsWith("-");
    }

    /**
     * Sends the changed records; returns whether there were any. Throws when the backend refuses.
     */
    static boolean upload(int type) throws Exception {
        // The record list does not depend on type; type only labels the request. With no store,
        // nothing is sent.
        JsonArray records = CXXOperateHelper.call(() -> {
            NativeStore s = CXXOperateHelper.store();
            return s == null ? new JsonArray() : changedRecords(s);
        });
        if (records.size() == 0) {
            return false;
        }
        JsonObject request = new JsonObject();
        request.addProperty("type", type);
        request.addProperty("apiVersion", apiVersion());
        request.add("records", records);
        // post throws when refused, so the rows keep state 1 and are sent again on the next
        // upload.
        JsonObject data = post(UPLOAD, request);
        CXXOperateHelper.call(() -> {
            NativeStore s = CXXOperateHelper.store();
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                // Matching updatetime leaves state 1 on a record edited after it was read, so that
                // newer version goes in a later upload.
                s.db.execSQL("UPDATE scheduleState SET state = 0, lastUpdateTime = ? WHERE id = ? AND updatetime = ?",
                        new Object[]{NativeStore.now(), r.get("id").getAsLong(), r.get("updatetime").getAsLong()});
            }
            return null;
        });
        // post never returns null, so this is true whenever records were sent.
        return data != null;
    }

    /**
     * Asks for the changes after the last version of type; returns whether any record changed.
     */
    static boolean pull(int type) throws Exception {
        String key = String.valueOf(type);
        // Takes the first sync row of this type that has a version. 0 asks the backend for
        // everything.
        long version = CXXOperateHelper.call(() -> {
            NativeStore s = CXXOperateHelper.store();
            for (SyncDO row : s.room.syncDao().queryAll()) {
                if (key.equals(row.getType()) && row.getVersion() != null) {
                    return (long) row.getVersion();
                }
            }
            return 0L;
        });
        JsonObject request = new JsonObject();
        request.addProperty("type", type);
        request.addProperty("version", version);
        JsonObject data = post(PULL, request);
        // A reply without records applies nothing, and a reply without version keeps the old one.
        JsonArray records = data.has("records") && data.get("records").isJsonArray() ? data.getAsJsonArray("records") : new JsonArray();
        long newVersion = data.has("version") ? data.get("version").getAsLong() : version;
        return CXXOperateHelper.call(() -> {
            NativeStore s = CXXOperateHelper.store();
            boolean changed = false;
            // The records and the new version commit together. If any apply throws, none of the
            // pulled rows are kept and the version stays, so the same pull repeats.
            s.db.beginTransaction();
            try {
                for (JsonElement e : records) {
                    changed |= apply(s, e.getAsJsonObject());
                }
                SyncDO row = new SyncDO();
                row.setType(key);
                row.setVersion((int) newVersion);
                // Deleting before inserting keeps one sync row per type.
                s.db.execSQL("DELETE FROM sync WHERE type = ?", new Object[]{key});
                s.room.syncDao().insert(row);
                s.db.setTransactionSuccessful();
            } finally {
                s.db.endTransaction();
            }
            return changed;
        });
    }

    private static JsonObject post(String path, JsonObject request) throws Exception {
        String reply = Http2CXXHelper.getInstance().doPostRequest(path, request.toString());
        // A reply that is not a JSON object makes parseString or getAsJsonObject throw. An empty
        // reply, a missing code or a code other than CXXOperateHelper.OK throws below.
        JsonObject result = reply == null || reply.isEmpty() ? null : JsonParser.parseString(reply).getAsJsonObject();
        if (result == null || !result.has("code") || !CXXOperateHelper.OK.equals(result.get("code").getAsString())) {
            throw new IllegalStateException(path + " refused: " + reply);
        }
        // A missing or non-object data field yields an empty object.
        return result.has("data") && result.get("data").isJsonObject() ? result.getAsJsonObject("data") : new JsonObject();
    }

    private static String apiVersion() {
        // Returns "" when the local answer does not parse as a JSON object or has no version.
        String answer = Http2CXXHelper.getInstance().localRequest("apiVersion");
        try {
            JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
            return o.has("version") ? o.get("version").getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ rows

    static JsonArray changedRecords(NativeStore s) {
        JsonArray records = new JsonArray();
        try (Cursor c = s.db.query("SELECT id, todoType, updatetime FROM scheduleState WHERE state = 1")) {
            while (c.moveToNext()) {
                long id = c.getLong(0);
                boolean todo = c.getInt(1) == NativeStore.KIND_TODO;
                JsonObject r = new JsonObject();
                r.addProperty("kind", todo ? "todo" : "schedule");
                r.addProperty("id", id);
                r.addProperty("updatetime", c.getLong(2));
                // A record whose main row is gone is sent as deleted, still with whatever rows
                // remain in its other tables.
                r.addProperty("deleted", todo ? !s.todoExists(id) : !s.scheduleExists(id));
                r.add("tables", dump(s, todo ? TODO_TABLES : SCHEDULE_TABLES, id, todo ? 3001 : 2001));
                records.add(r);
            }
        }
        return records;
    }

    private static JsonObject dump(NativeStore s, String[][] tables, long id, int subtaskType) {
        JsonObject out = new JsonObject();
        for (String[] t : tables) {
            JsonArray rows = new JsonArray();
            // Table and column names come only from the constant arrays.
            String sql = "SELECT * FROM " + t[0] + " WHERE " + t[1] + " = ?" + ("subtask".equals(t[0]) ? " AND type = " + subtaskType : "");
            try (Cursor c = s.db.query(sql, new Object[]{id})) {
                while (c.moveToNext()) {
                    JsonObject row = new JsonObject();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        // Values are copied by SQLite storage type. NULL and BLOB columns are left
                        // out of the row object.
                        switch (c.getType(i)) {
                            case Cursor.FIELD_TYPE_INTEGER:
                                row.addProperty(c.getColumnName(i), c.getLong(i));
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                row.addProperty(c.getColumnName(i), c.getDouble(i));
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                row.addProperty(c.getColumnName(i), c.getString(i));
                                break;
                            default:
                                break;
                        }
                    }
                    rows.add(row);
                }
            }
            // Every table appears as a key, with an empty array when it has no rows.
            out.add(t[0], rows);
        }
        return out;
    }

    /**
     * Stores a pulled record unless it has local changes still to upload. Returns whether it was
     * stored.
     */
    static boolean apply(NativeStore s, JsonObject record) {
        String kind = record.has("kind") ? record.get("kind").getAsString() : "";
        long id = record.get("id").getAsLong();
        // A missing or unknown kind falls back to the schedule tables.
        String[][] tables = "todo".equals(kind) ? TODO_TABLES : "applet".equals(kind) ? APPLET_TABLES : SCHEDULE_TABLES;
        int subtaskType = "todo".equals(kind) ? 3001 : 2001;
        // Pending local edits win: the pulled record is skipped and counts as unchanged.
        try (Cursor c = s.db.query("SELECT 1 FROM scheduleState WHERE id = ? AND state = 1", new Object[]{id})) {
            if (c.moveToFirst()) {
                return false;
            }
        }
        // Old rows are removed first, so rows absent from the pulled record disappear locally.
        for (String[] t : tables) {
            s.db.execSQL("DELETE FROM " + t[0] + " WHERE " + t[1] + " = ?" + ("subtask".equals(t[0]) ? " AND type = " + subtaskType : ""),
                    new Object[]{id});
        }
        boolean deleted = record.has("deleted") && record.get("deleted").getAsBoolean();
        JsonObject rows = record.has("tables") && record.get("tables").isJsonObject() ? record.getAsJsonObject("tables") : new JsonObject();
        for (String[] t : tables) {
            // A deleted record stops after the delete pass.
            if (deleted || !rows.has(t[0]) || !rows.get(t[0]).isJsonArray()) {
                continue;
            }
            // Fields naming columns the local table lacks are dropped, so unknown server columns
            // do not break the insert.
            Set<String> columns = columns(s, t[0]);
            for (JsonElement e : rows.getAsJsonArray(t[0])) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                    if (!columns.contains(field.getKey()) || !field.getValue().isJsonPrimitive()) {
                        continue;
                    }
                    if (field.getValue().getAsJsonPrimitive().isNumber()) {
                        Number n = field.getValue().getAsNumber();
                        // Whole numbers are stored as long and others as double, so 3.0 becomes 3
                        // and 2.5 stays 2.5.
                        if (n.doubleValue() == Math.rint(n.doubleValue())) {
                            values.put(field.getKey(), n.longValue());
                        } else {
                            values.put(field.getKey(), n.doubleValue());
                        }
                    } else {
                        // Strings and booleans are stored as text, so true becomes "true".
                        values.put(field.getKey(), field.getValue().getAsString());
                    }
                }
                s.db.insert(t[0], SQLiteDatabase.CONFLICT_REPLACE, values);
            }
        }
        // Returns true for deleted or empty records too, since their old rows were removed.
        return true;
    }

    private static Set<String> columns(NativeStore s, String table) {
        Set<String> set = new HashSet<>();
        try (Cursor c = s.db.query("PRAGMA table_info(" + table + ")")) {
            while (c.moveToNext()) {
                set.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        return set;
    }
}
