package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Schedules, to-dos and memos (module_schedule, module_record, module_memo): the schedule
 * settings, reminder settings, remind-ahead times, the all-purpose add history, the add tips,
 * the rating pop-up, memo folders and pages, and the records the native layer syncs
 * (base/sync/upload and base/sync/pull) with what the app asks the server to do to them (copy,
 * delete, batch edits) and the time reports made from them.
 * <p>
 * Per-user collections: {@code custom} id "planConfig" (SystemRoutes' custom settings; its value
 * holds defaultClassifyId, defaultImportance, isAutoPostponed, isContinueRemind, isFinishLine,
 * isShowTask), {@code remindUnfinished} id "config" ({opened, todoTime}), {@code remindTime}
 * (ScheduleNoticeTypeBean: id, advanceMinute, source "user"), {@code appletHistory} ({appletId,
 * dataId, created}), {@code popupAction} (id = type), {@code phoneRemind} id "config"
 * (PhoneSetConfigBean), {@code workRestConfig} id "config" ({todayViewSwitch}), {@code recordSetting}
 * id "config" ({isCloseRecordDetail, isCloseRecordType, isCloseRecordImportant}), {@code memoFolder}
 * ({id, folderName, sort}), {@code memo} (RecordBean fields with folderId), {@code records} (id "kind:id": a synced record
 * {kind, id, deleted, updatetime, version, tables:{table:[rows]}}, as the native layer's
 * SyncEngine sends it; one of kind "applet" for each important day and habit, kept here) and
 * {@code sync} id "version" ({version}).
 * Service-wide: {@code remindTimeDefault} (the system remind-ahead times), {@code todoTips}
 * (DictListBean rows, optionally with lang), {@code popupwindow} id "config" ({isevaluate}).
 * <p>
 * A record's tables follow the native layer: schedule (status 1 active, 0 in the trash),
 * repeatRule (repeatType 0 single time, 1 repeat with the RepeatEntity JSON in condition;
 * deletetimes lists occurrences taken out), scheduleDetail (todotime 0 the details, other rows one
 * occurrence's finishstate/finishtime/completeTime), subtask, schedulefinish, impression,
 * scheduleConfig, sortOperate; a to-do (kind "todo") has todo, subtask, scheduleConfig, sortOperate.
 */
final class ScheduleRoutes {

    /** The tables of a synced schedule and to-do, with the column naming the record (as SyncEngine). */
    private static final String[][] SCHEDULE_TABLES = {{"schedule", "id"}, {"repeatRule", "todoid"}, {"scheduleDetail", "id"},
            {"subtask", "todoid"}, {"schedulefinish", "todoid"}, {"impression", "id"}, {"scheduleConfig", "todoId"}, {"sortOperate", "id"}};
    private static final String[][] TODO_TABLES = {{"todo", "id"}, {"subtask", "todoid"}, {"scheduleConfig", "todoId"}, {"sortOperate", "id"}};
    private static final long DAY = 24L * 3600 * 1000;
    /** Ids of records made here: far above what a device hands out, and never twice. */
    static final AtomicLong NEXT_RECORD_ID = new AtomicLong(System.currentTimeMillis() * 1000);

    private ScheduleRoutes() {
    }

    static void register(Router r) {
        settings(r);
        reminders(r);
        addHistory(r);
        memos(r);
        records(r);
        statistics(r);
    }

    // ---- schedule settings (AddScheduleSettingActivity, RecordMainNoticeSetActivity) -----------

    private static void settings(Router r) {
        r.post("/base/plan/getPlanConfig", Router.LOGIN, req -> Reply.ok(planConfig(req)));

        // {defaultClassifyId}: kept as text, as the settings screen shows it by that text.
        r.post("/base/plan/updateDefaultClassify", Router.LOGIN, req -> {
            String id = req.str("defaultClassifyId");
            if (id == null || id.isEmpty()) {
                return Reply.fail("400", "defaultClassifyId is missing");
            }
            return setPlanConfig(req, "defaultClassifyId", new JsonPrimitive(id));
        });

        // {defaultImportance}: an importance code, kept as a number.
        r.post("/base/plan/updateDefaultImportance", Router.LOGIN, req -> {
            String value = req.str("defaultImportance");
            if (value == null || !value.matches("\\d+")) {
                return Reply.fail("400", "defaultImportance is not an importance code");
            }
            return setPlanConfig(req, "defaultImportance", new JsonPrimitive(Integer.parseInt(value)));
        });

        for (String flag : new String[]{"isAutoPostponed", "isContinueRemind", "isFinishLine", "isShowTask"}) {
            // /base/plan/updateIsAutoPostponed … {flag: true|false}
            r.post("/base/plan/update" + Character.toUpperCase(flag.charAt(0)) + flag.substring(1), Router.LOGIN, req -> {
                String value = req.str(flag);
                if (!"true".equals(value) && !"false".equals(value)) {
                    return Reply.fail("400", flag + " must be true or false");
                }
                return setPlanConfig(req, flag, new JsonPrimitive(Boolean.parseBoolean(value)));
            });
        }

        // RecordMainNoticeSetActivity: the phone (call) reminder scope; nothing in the app sets one,
        // so it is the user's stored scope or none.
        r.post("/base/plan/getTodoPhoneRemindConfig", Router.LOGIN, req -> {
            JsonObject c = req.store.get(req.userId, "phoneRemind", "config");
            return Reply.ok(c != null ? c : Router.obj("smsCount", 0, "importanceScopes", new JsonArray(), "classifyScopes", new JsonArray()));
        });

        // The daily reminder of unfinished items: {opened, todoTime: "HHmmss"}.
        r.post("/base/plan/schedule/getTodoRemindUnfinished", Router.LOGIN, req -> {
            JsonObject c = req.store.get(req.userId, "remindUnfinished", "config");
            return Reply.ok(c != null ? c : Router.obj("opened", false, "todoTime", null));
        });
        r.post("/base/plan/schedule/saveTodoRemindUnfinished", Router.LOGIN, req -> {
            String time = req.str("todoTime");
            if (time != null && !time.matches("\\d{1,6}")) {
                return Reply.fail("400", "todoTime is not a time");
            }
            JsonObject c = Router.obj("opened", "true".equals(req.str("opened")), "todoTime", time);
            req.store.put(req.userId, "remindUnfinished", "config", c);
            return Reply.ok(c);
        });

        // {customInputs: [{customType, customValue}]}: several custom settings at once (the same
        // documents as /base/user/custom/update) → {customType: customValue} of those stored.
        r.post("/base/user/custom/batchUpdate", Router.LOGIN, req -> {
            JsonArray inputs = req.array("customInputs");
            for (JsonElement e : inputs) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("customType")) {
                    return Reply.fail("400", "every custom input needs a customType");
                }
            }
            JsonObject out = new JsonObject();
            req.store.batch(() -> {
                for (JsonElement e : inputs) {
                    JsonObject in = e.getAsJsonObject();
                    String type = in.get("customType").getAsString();
                    JsonElement value = in.get("customValue");
                    req.store.put(req.userId, "custom", type, Router.obj("customType", type, "customValue", value));
                    out.add(type, value == null ? null : value.deepCopy());
                }
            });
            return Reply.ok(out);
        });

        // ScheduleUtils.loadCheckPopwindow: whether to ask for a rating. Only when the operator
        // turned it on, and only until the user answered it (popupwindow/addaction).
        r.post("/service/aggregation/user/getpopupwindow", Router.LOGIN, req -> {
            JsonObject cfg = req.store.get(Store.SYS, "popupwindow", "config");
            boolean on = cfg != null && cfg.has("isevaluate") && cfg.get("isevaluate").getAsBoolean();
            boolean answered = req.store.get(req.userId, "popupAction", "isevaluate") != null;
            return Reply.ok(Router.obj("isevaluate", on && !answered));
        });
        // {appName, appVersion, config: 1 good | 2 bad | 3 cancel, type}
        r.post("/base/user/popupwindow/addaction", Router.LOGIN, req -> {
            String type = req.str("type");
            if (type == null || type.isEmpty()) {
                return Reply.fail("400", "type is missing");
            }
            req.store.put(req.userId, "popupAction", type, Router.obj("type", type, "config", req.str("config"),
                    "appVersion", req.str("appVersion"), "time", System.currentTimeMillis()));
            return Reply.ok(null);
        });

        // MainPresenter.deleteTodayHealthy (My day): {todayViewSwitch} for the work-rest card.
        r.post("/base/clock/work_rest_schedule_config/update_today_view_switch", Router.LOGIN, req -> {
            String on = req.str("todayViewSwitch");
            if (!"true".equals(on) && !"false".equals(on)) {
                return Reply.fail("400", "todayViewSwitch must be true or false");
            }
            JsonObject c = Router.obj("todayViewSwitch", Boolean.parseBoolean(on));
            req.store.put(req.userId, "workRestConfig", "config", c);
            return Reply.ok(c);
        });

        // SubTitleShowDialog: {isCloseRecordDetail, isCloseRecordType, isCloseRecordImportant}, the
        // parts of a record's subtitle the user hides.
        r.post("/base/plan/recordSetting", Router.LOGIN, req -> {
            JsonObject c = new JsonObject();
            for (String field : new String[]{"isCloseRecordDetail", "isCloseRecordType", "isCloseRecordImportant"}) {
                String value = req.str(field);
                if (!"true".equals(value) && !"false".equals(value)) {
                    return Reply.fail("400", field + " must be true or false");
                }
                c.addProperty(field, Boolean.parseBoolean(value));
            }
            req.store.put(req.userId, "recordSetting", "config", c);
            return Reply.ok(null);
        });

        // HandWriteSchedulePresenter(V2).loadTipsMenuData: {lang?} → DictListBean {rows}.
        r.post("/base/sys/find-todo-text-tips", Router.OPEN, req -> {
            List<JsonElement> rows = new ArrayList<>();
            String lang = req.str("lang");
            for (JsonObject t : req.store.list(Store.SYS, "todoTips")) {
                if (lang == null || !t.has("lang") || lang.equals(t.get("lang").getAsString())) {
                    rows.add(t);
                }
            }
            return Reply.ok(Router.rows(rows));
        });
    }

    private static JsonObject planConfig(Request req) {
        JsonObject c = req.store.get(req.userId, "custom", "planConfig");
        JsonElement v = c == null ? null : c.get("customValue");
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    private static Reply setPlanConfig(Request req, String key, JsonElement value) {
        synchronized (req.store) {
            JsonObject config = planConfig(req);
            config.add(key, value);
            req.store.put(req.userId, "custom", "planConfig", Router.obj("customType", "planConfig", "customValue", config));
            return Reply.ok(config);
        }
    }

    // ---- remind-ahead times ---------------------------------------------------------------------

    private static void reminders(Router r) {
        // → AheadTimeBean {sysDefaultList, userList}, the user's own times in the order added.
        r.post("/service/aggregation/remind/time/v1_4/list", Router.LOGIN, req -> {
            JsonArray sys = new JsonArray();
            req.store.list(Store.SYS, "remindTimeDefault").forEach(sys::add);
            JsonArray user = new JsonArray();
            req.store.list(req.userId, "remindTime").forEach(user::add);
            return Reply.ok(Router.obj("sysDefaultList", sys, "userList", user));
        });

        // {addList: [{advanceMinute}]}: adds the times the user has not got yet.
        r.post("/base/plan/remind/time/add", Router.LOGIN, req -> {
            JsonArray add = req.array("addList");
            if (add.size() == 0) {
                return Reply.fail("400", "addList is empty");
            }
            synchronized (req.store) {
                Set<Integer> have = new LinkedHashSet<>();
                for (JsonObject t : req.store.list(req.userId, "remindTime")) {
                    have.add(t.get("advanceMinute").getAsInt());
                }
                for (JsonElement e : add) {
                    JsonElement m = e.isJsonObject() ? e.getAsJsonObject().get("advanceMinute") : null;
                    if (m == null || !m.isJsonPrimitive() || m.getAsInt() < 0) {
                        return Reply.fail("400", "advanceMinute is missing");
                    }
                    if (have.add(m.getAsInt())) {
                        req.store.add(req.userId, "remindTime", "id", Router.obj("userId", req.userId,
                                "advanceMinute", m.getAsInt(), "source", "user"));
                    }
                }
            }
            return Reply.ok(null);
        });

        // {id}
        r.post("/service/aggregation/remind/time/delete", Router.LOGIN, req -> {
            if (!req.store.delete(req.userId, "remindTime", req.str("id"))) {
                return Reply.fail("404", "no such remind time");
            }
            return Reply.ok(null);
        });
    }

    // ---- all-purpose add history (OverallAddScheduleActivity, ScheduleAddHistoryActivity) ---------

    private static void addHistory(Router r) {
        // {appletId, dataIds:[…], dataVersion} → {rows: AppletHistoryItem of the entries made}.
        r.post("/service/applet/v2/butler/recognize/addAppletHistory", Router.LOGIN, req -> {
            String appletId = req.str("appletId");
            JsonArray ids = req.array("dataIds");
            if (appletId == null || appletId.isEmpty() || ids.size() == 0) {
                return Reply.fail("400", "appletId and dataIds are needed");
            }
            List<JsonObject> made = new ArrayList<>();
            long now = System.currentTimeMillis();
            req.store.batch(() -> {
                for (JsonElement id : ids) {
                    JsonObject h = Router.obj("appletId", appletId, "dataId", id.getAsString(), "created", now);
                    h.addProperty("id", req.store.add(req.userId, "appletHistory", "id", h));
                    made.add(h);
                }
            });
            return Reply.ok(historyRows(req, made));
        });

        // → {rows}: today's entries, newest first.
        r.post("/service/applet/v2/butler/recognize/getAppletHistory", Router.LOGIN, req ->
                Reply.ok(historyRows(req, historySince(req, startOfToday()))));

        // → {rows}: the entries of the last seven days, newest first.
        r.post("/service/applet/v2/butler/recognize/getAppletHistoryRecentDay", Router.LOGIN, req ->
                Reply.ok(historyRows(req, historySince(req, startOfToday() - 6 * DAY))));
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static List<JsonObject> historySince(Request req, long since) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : req.store.list(req.userId, "appletHistory")) {
            if (h.get("created").getAsLong() >= since) {
                out.add(h);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject h) -> h.get("created").getAsLong()).reversed());
        return out;
    }

    /** AppletHistoryItem rows; a schedule's or to-do's title comes from its synced record. */
    static JsonObject historyRows(Request req, List<JsonObject> entries) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject h : entries) {
            String appletId = h.get("appletId").getAsString();
            String dataId = h.get("dataId").getAsString();
            String title = "";
            JsonObject rec = null;
            if ("1".equals(appletId) || "2".equals(appletId)) {
                rec = req.store.get(req.userId, "records", "schedule:" + dataId);
            } else if ("3".equals(appletId)) {
                rec = req.store.get(req.userId, "records", "todo:" + dataId);
            }
            JsonObject row = rec == null ? null : row(rec, "3".equals(appletId) ? "todo" : "schedule");
            if (row != null) {
                title = text(row, "shortTitle", text(row, "title", ""));
            }
            rows.add(Router.obj("id", h.get("id").getAsString(), "appletId", appletId, "dataId", dataId, "title", title, "subTitle", null, "iconImageUrl", "",
                    "createdDateTime", format.format(new Date(h.get("created").getAsLong()))));
        }
        return Router.rows(rows);
    }

    // ---- memos (MemoFragment, MemoFunFragment, MemoSearchFragment) --------------------------------

    private static void memos(Router r) {
        // → MemoSortListRes {summaryFolderList: [{id, folderName}]} in the user's order.
        r.post("/base/summary/folder/select-list", Router.LOGIN, req -> {
            List<JsonObject> folders = req.store.list(req.userId, "memoFolder");
            folders.sort(Comparator.comparingInt(f -> f.has("sort") ? f.get("sort").getAsInt() : Integer.MAX_VALUE));
            JsonArray a = new JsonArray();
            folders.forEach(a::add);
            return Reply.ok(Router.obj("summaryFolderList", a));
        });

        // {ids: "12,7,30"}: the folders' new order.
        r.post("/base/summary/sort-folder-memo", Router.LOGIN, req -> {
            String ids = req.str("ids");
            if (ids == null || ids.isEmpty()) {
                return Reply.fail("400", "ids is missing");
            }
            String[] order = ids.split(",");
            synchronized (req.store) {
                for (String id : order) {
                    if (req.store.get(req.userId, "memoFolder", id.trim()) == null) {
                        return Reply.fail("404", "no folder " + id);
                    }
                }
                req.store.batch(() -> {
                    for (int i = 0; i < order.length; i++) {
                        req.store.update(req.userId, "memoFolder", order[i].trim(), Router.obj("sort", i));
                    }
                });
            }
            return Reply.ok(null);
        });

        // {folderId?, pageNumber (from 1), pageSize} → MemoListRes, newest first.
        r.post("/service/aggregation/summary/select-by-folder-memo", Router.LOGIN, req -> {
            String folder = req.str("folderId");
            List<JsonObject> memos = new ArrayList<>();
            for (JsonObject m : newestMemos(req)) {
                if (folder == null || folder.isEmpty() || folder.equals(text(m, "folderId", null))) {
                    memos.add(m);
                }
            }
            return Reply.ok(page(memos, req.str("pageNumber"), req.str("pageSize")));
        });

        // {currentPage (from 1), pageSize, keyword} → {rows: the memos whose title or content holds
        // the keyword, newest first}.
        r.post("/base/summary/v2/list", Router.LOGIN, req -> {
            String keyword = req.str("keyword");
            if (keyword == null || keyword.isEmpty()) {
                return Reply.fail("400", "keyword is missing");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : newestMemos(req)) {
                if (text(m, "title", "").contains(keyword) || text(m, "content", "").contains(keyword)) {
                    found.add(m);
                }
            }
            JsonObject page = page(found, req.str("currentPage"), req.str("pageSize"));
            return Reply.ok(page).page(page.get("pageNumber").getAsInt(), page.get("pageSize").getAsInt(),
                    page.get("totalPages").getAsInt());
        });
    }

    private static List<JsonObject> newestMemos(Request req) {
        List<JsonObject> memos = req.store.list(req.userId, "memo");
        memos.sort(Comparator.comparingLong((JsonObject m) -> m.has("updateTime") ? m.get("updateTime").getAsLong() : 0).reversed());
        return memos;
    }

    private static JsonObject page(List<JsonObject> all, String number, String size) {
        int pageNumber = number != null && number.matches("\\d+") ? Math.max(1, Integer.parseInt(number)) : 1;
        int pageSize = size != null && size.matches("\\d+") ? Math.max(1, Integer.parseInt(size)) : 10;
        JsonArray rows = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(all.size(), pageNumber * pageSize); i++) {
            rows.add(all.get(i));
        }
        return Router.obj("rows", rows, "total", all.size(), "pageNumber", pageNumber, "pageSize", pageSize,
                "totalPages", (all.size() + pageSize - 1) / pageSize);
    }

    // ---- synced records and what the app asks the server to do to them ---------------------------

    private static void records(Router r) {
        // The native layer's upload: {type, apiVersion, records:[record]} → {version}.
        r.post("/base/sync/upload", Router.LOGIN, req -> {
            JsonArray records = req.array("records");
            for (JsonElement e : records) {
                JsonObject rec = e.isJsonObject() ? e.getAsJsonObject() : null;
                if (rec == null || !rec.has("kind") || !rec.has("id")) {
                    return Reply.fail("400", "a record needs kind and id");
                }
            }
            synchronized (req.store) {
                req.store.batch(() -> {
                    for (JsonElement e : records) {
                        save(req, e.getAsJsonObject().deepCopy());
                    }
                });
                return Reply.ok(Router.obj("version", version(req)));
            }
        });

        // The native layer's pull: {type, version} → {version, records changed after version}.
        r.post("/base/sync/pull", Router.LOGIN, req -> {
            String from = req.str("version");
            long after = from != null && from.matches("-?\\d+") ? Long.parseLong(from) : 0;
            synchronized (req.store) {
                req.store.batch(() -> applets(req));
                JsonArray changed = new JsonArray();
                List<JsonObject> all = req.store.list(req.userId, "records");
                all.sort(Comparator.comparingLong(rec -> rec.get("version").getAsLong()));
                for (JsonObject rec : all) {
                    if (rec.get("version").getAsLong() > after) {
                        changed.add(rec);
                    }
                }
                return Reply.ok(Router.obj("version", version(req), "records", changed));
            }
        });

        // Copies (ScheduleEditAdapterController.copySchedule, RecordBatchEditUtils.batchEditCopy):
        // {id} a whole schedule or to-do; {id, todoTime} of a repeat: from that occurrence on, or
        // that occurrence alone as a single schedule. The copies reach the device at its next pull.
        r.post("/base/plan/record/copySchedule", Router.LOGIN, req -> copy(req, "schedule", req.str("id"), null, false));
        r.post("/base/plan/record/copyChecklist", Router.LOGIN, req -> copy(req, "todo", req.str("id"), null, false));
        r.post("/base/plan/record/copyRepeat", Router.LOGIN, req -> copy(req, "schedule", req.str("id"), req.str("todoTime"), false));
        r.post("/base/plan/repeat/copyOneRepeat", Router.LOGIN, req -> copy(req, "schedule", req.str("id"), req.str("todoTime"), true));
        // {records: [{id, todoType, repeat, schedule, todoTime}]}
        r.post("/base/plan/record/batchCopy", Router.LOGIN, req -> {
            JsonArray list = req.array("records");
            if (list.size() == 0) {
                return Reply.fail("400", "records is empty");
            }
            synchronized (req.store) {
                for (JsonElement e : list) {
                    JsonObject one = e.getAsJsonObject();
                    boolean todo = "3".equals(text(one, "todoType", ""));
                    boolean repeat = one.has("repeat") && one.get("repeat").getAsBoolean();
                    Reply reply = copy(req, todo ? "todo" : "schedule", text(one, "id", null), repeat ? text(one, "todoTime", null) : null, false);
                    if (!"200".equals(reply.code)) {
                        return reply;
                    }
                }
            }
            return Reply.ok(null);
        });

        // Deletes from the statistics pages: {deleteInfos: [{id, todoTimes?}]}. With todoTimes, only
        // those occurrences of a repeat go; otherwise the schedule goes to the trash.
        r.post("/base/plan/delete", Router.LOGIN, req -> {
            JsonArray infos = req.array("deleteInfos");
            if (infos.size() == 0) {
                return Reply.fail("400", "deleteInfos is empty");
            }
            synchronized (req.store) {
                for (JsonElement e : infos) {
                    JsonObject info = e.getAsJsonObject();
                    JsonObject rec = record(req, "schedule", text(info, "id", null));
                    if (rec == null) {
                        return Reply.fail("404", "no schedule " + text(info, "id", null));
                    }
                    List<Long> times = new ArrayList<>();
                    if (info.has("todoTimes") && info.get("todoTimes").isJsonArray()) {
                        info.getAsJsonArray("todoTimes").forEach(t -> times.add(t.getAsLong()));
                    }
                    deleteOccurrencesOrTrash(req, rec, times);
                }
            }
            return Reply.ok(null);
        });

        // {deleteInfos: [{id}]}: to-dos to the trash.
        r.post("/base/plan/checklist/move-to-trash", Router.LOGIN, req -> {
            JsonArray infos = req.array("deleteInfos");
            if (infos.size() == 0) {
                return Reply.fail("400", "deleteInfos is empty");
            }
            synchronized (req.store) {
                for (JsonElement e : infos) {
                    JsonObject rec = record(req, "todo", text(e.getAsJsonObject(), "id", null));
                    if (rec == null) {
                        return Reply.fail("404", "no to-do " + text(e.getAsJsonObject(), "id", null));
                    }
                    setColumn(rec, "todo", "status", 0);
                    save(req, rec);
                }
            }
            return Reply.ok(null);
        });

        // {id, endDateTime}: a repeat ends at endDateTime, so that day's and later occurrences go.
        r.post("/base/plan/repeat/delTodayAndAfterRepeat", Router.LOGIN, req -> {
            String end = req.str("endDateTime");
            if (end == null || !end.matches("\\d{8,14}")) {
                return Reply.fail("400", "endDateTime is not a time");
            }
            synchronized (req.store) {
                JsonObject rec = record(req, "schedule", req.str("id"));
                JsonObject rule = rec == null ? null : row(rec, "repeatRule");
                if (rule == null || rule.get("repeatType").getAsInt() != 1) {
                    return Reply.fail("404", "no repeat " + req.str("id"));
                }
                long endTime = Long.parseLong(end);
                rule.addProperty("endtime", endTime);
                JsonObject condition = json(text(rule, "condition", null));
                condition.addProperty("endtime", endTime);
                condition.addProperty("forever", false);
                rule.addProperty("condition", condition.toString());
                setColumn(rec, "schedule", "endtime", endTime);
                save(req, rec);
            }
            return Reply.ok(null);
        });

        // {completeTime, id, todoTime}: the time spent on an occurrence or a to-do.
        r.post("/base/plan/setCompleteTime", Router.LOGIN, req -> {
            synchronized (req.store) {
                JsonObject rec = record(req, "schedule", req.str("id"));
                String time = req.str("todoTime");
                if (rec == null || time == null || !time.matches("\\d+")) {
                    return Reply.fail("404", "no such occurrence");
                }
                occurrence(rec, Long.parseLong(time)).addProperty("completeTime", number(req.str("completeTime")));
                save(req, rec);
            }
            return Reply.ok(null);
        });
        r.post("/base/plan/checklist/setCompleteTime", Router.LOGIN, req -> {
            synchronized (req.store) {
                JsonObject rec = record(req, "todo", req.str("id"));
                if (rec == null) {
                    return Reply.fail("404", "no to-do " + req.str("id"));
                }
                setColumn(rec, "todo", "completeTime", number(req.str("completeTime")));
                save(req, rec);
            }
            return Reply.ok(null);
        });

        // Batch edits of the schedule tab (RecordBatchEditUtils).
        // {classifyId | importance, updateInfos: [{id, todoType}]}
        for (String column : new String[]{"classfyid", "importance"}) {
            String field = "classfyid".equals(column) ? "classifyId" : "importance";
            r.post("/base/plan/" + ("classfyid".equals(column) ? "classify" : "importance") + "/transfer", Router.LOGIN, req -> {
                String value = req.str(field);
                if (value == null || !value.matches("\\d+")) {
                    return Reply.fail("400", field + " is missing");
                }
                synchronized (req.store) {
                    for (JsonElement e : req.array("updateInfos")) {
                        JsonObject info = e.getAsJsonObject();
                        String kind = "3".equals(text(info, "todoType", "")) ? "todo" : "schedule";
                        JsonObject rec = record(req, kind, text(info, "id", null));
                        if (rec == null) {
                            return Reply.fail("404", "no " + kind + " " + text(info, "id", null));
                        }
                        setColumn(rec, kind, column, Long.parseLong(value));
                        save(req, rec);
                    }
                }
                return Reply.ok(null);
            });
        }

        // {checklists: [{checklistId, finishState}], todos: [{todoId, todoTime}]}: marks them done.
        r.post("/base/plan/batchRecordCheckin", Router.LOGIN, req -> {
            synchronized (req.store) {
                long now = now14();
                for (JsonElement e : req.array("checklists")) {
                    JsonObject info = e.getAsJsonObject();
                    JsonObject rec = record(req, "todo", text(info, "checklistId", null));
                    if (rec == null) {
                        return Reply.fail("404", "no to-do " + text(info, "checklistId", null));
                    }
                    int state = info.has("finishState") ? info.get("finishState").getAsInt() : 1;
                    setColumn(rec, "todo", "finishstate", state);
                    setColumn(rec, "todo", "finishtime", state == 0 ? 0 : now);
                    save(req, rec);
                }
                for (JsonElement e : req.array("todos")) {
                    JsonObject info = e.getAsJsonObject();
                    JsonObject rec = record(req, "schedule", text(info, "todoId", null));
                    if (rec == null || !info.has("todoTime")) {
                        return Reply.fail("404", "no schedule " + text(info, "todoId", null));
                    }
                    JsonObject occurrence = occurrence(rec, info.get("todoTime").getAsLong());
                    occurrence.addProperty("finishstate", 1);
                    occurrence.addProperty("finishtime", now);
                    save(req, rec);
                }
            }
            return Reply.ok(null);
        });

        // A to-do checked (allCheckin) or unchecked (checkin) from a widget: {checklistId, finishState};
        // with a checklistTaskId, checkin marks that sub-task of the to-do instead.
        for (String path : new String[]{"/base/plan/checklist/allCheckin", "/base/plan/checklist/checkin"}) {
            r.post(path, Router.LOGIN, req -> {
                synchronized (req.store) {
                    JsonObject rec = record(req, "todo", req.str("checklistId"));
                    if (rec == null) {
                        return Reply.fail("404", "no to-do " + req.str("checklistId"));
                    }
                    int state = "0".equals(req.str("finishState")) ? 0 : 1;
                    String task = req.str("checklistTaskId");
                    if (task != null && !task.isEmpty()) {
                        JsonObject sub = null;
                        for (JsonElement row : rows(rec, "subtask")) {
                            if (task.equals(row.getAsJsonObject().get("id").getAsString())) {
                                sub = row.getAsJsonObject();
                            }
                        }
                        if (sub == null) {
                            return Reply.fail("404", "no sub-task " + task);
                        }
                        sub.addProperty("state", state);
                        rec.addProperty("updatetime", now14());
                    } else {
                        setColumn(rec, "todo", "finishstate", state);
                        setColumn(rec, "todo", "finishtime", state == 0 ? 0 : now14());
                    }
                    save(req, rec);
                }
                return Reply.ok(null);
            });
        }

        // {scheduleRemindEdits: [{id, todoTime, newTodoTime, intervalType, duration}],
        // checklistToSchedules: [...]}: single schedules move to their new time (their done state
        // with them). Moving one occurrence of a repeat, or giving a to-do a time, is not kept here.
        r.post("/service/aggregation/schedule/batchModTime2Schedule", Router.LOGIN, req -> {
            if (req.array("checklistToSchedules").size() > 0) {
                return Reply.fail("400", "to-dos are not given a time here");
            }
            synchronized (req.store) {
                for (JsonElement e : req.array("scheduleRemindEdits")) {
                    JsonObject edit = e.getAsJsonObject();
                    JsonObject rec = record(req, "schedule", text(edit, "id", null));
                    JsonObject rule = rec == null ? null : row(rec, "repeatRule");
                    if (rec == null || rule == null || !edit.has("newTodoTime") || !edit.has("todoTime")) {
                        return Reply.fail("404", "no schedule " + text(edit, "id", null));
                    }
                    if (rule.get("repeatType").getAsInt() != 0) {
                        return Reply.fail("400", "an occurrence of a repeat moves with its rule");
                    }
                    long from = edit.get("todoTime").getAsLong();
                    long to = edit.get("newTodoTime").getAsLong();
                    long type = edit.has("intervalType") ? edit.get("intervalType").getAsLong() : rule.get("intervalType").getAsLong();
                    long duration = edit.has("duration") ? edit.get("duration").getAsLong() : 0;
                    for (String column : new String[]{"starttime", "endtime"}) {
                        setColumn(rec, "schedule", column, to);
                        rule.addProperty(column, to);
                    }
                    setColumn(rec, "schedule", "todoType", type);
                    rule.addProperty("intervalType", type);
                    rule.addProperty("duration", String.valueOf(duration));
                    for (JsonElement d : rows(rec, "scheduleDetail")) {
                        JsonObject detail = d.getAsJsonObject();
                        long time = detail.get("todotime").getAsLong();
                        if (time == 0) {
                            detail.addProperty("duration", duration);
                        } else if (time == from) {
                            detail.addProperty("todotime", to);
                        }
                    }
                    save(req, rec);
                }
            }
            return Reply.ok(null);
        });

        // {scheduleInfos: [{id, todoTime}]}: the schedules lose their time and become to-dos, each a
        // new to-do with the schedule's title, category, importance, details and sub-tasks, done as
        // the occurrence was. A repeat gives up that occurrence; a single schedule is gone.
        r.post("/base/plan/checklist/batchSchedule2Checklist", Router.LOGIN, req -> {
            synchronized (req.store) {
                for (JsonElement e : req.array("scheduleInfos")) {
                    JsonObject info = e.getAsJsonObject();
                    JsonObject rec = record(req, "schedule", text(info, "id", null));
                    JsonObject rule = rec == null ? null : row(rec, "repeatRule");
                    if (rule == null || !info.has("todoTime")) {
                        return Reply.fail("404", "no schedule " + text(info, "id", null));
                    }
                    long time = info.get("todoTime").getAsLong();
                    long id = NEXT_RECORD_ID.incrementAndGet();
                    JsonObject todo = Router.obj("id", id, "status", 1, "createtime", now14(), "updatetime", now14());
                    copyColumns(row(rec, "schedule"), todo, "title", "shortTitle", "importance", "classfyid");
                    for (JsonElement d : rows(rec, "scheduleDetail")) {
                        long at = d.getAsJsonObject().get("todotime").getAsLong();
                        if (at == 0) {
                            copyColumns(d.getAsJsonObject(), todo, "remark", "zone", "lng", "lat", "country", "province", "city", "district",
                                    "address", "attJson");
                        } else if (at == time) {
                            copyColumns(d.getAsJsonObject(), todo, "finishstate", "finishtime", "completeTime");
                        }
                    }
                    JsonArray subtasks = new JsonArray();
                    for (JsonElement sub : rows(rec, "subtask")) {
                        JsonObject copy = sub.getAsJsonObject().deepCopy();
                        copy.addProperty("todoid", id);
                        copy.addProperty("type", 3001);
                        subtasks.add(copy);
                    }
                    JsonArray todos = new JsonArray();
                    todos.add(todo);
                    save(req, Router.obj("kind", "todo", "id", id, "deleted", false, "updatetime", now14(),
                            "tables", Router.obj("todo", todos, "subtask", subtasks)));
                    if (rule.get("repeatType").getAsInt() == 1) {
                        deleteOccurrencesOrTrash(req, rec, List.of(time));
                    } else {
                        rec.addProperty("deleted", true);
                        rec.addProperty("updatetime", now14());
                        save(req, rec);
                    }
                }
            }
            return Reply.ok(null);
        });

        // {deleteInfos: [{id, todoTime, todoType}]}: an occurrence of a repeat (type 2) goes, a
        // single schedule (1) or a to-do (3) goes to the trash.
        r.post("/base/plan/record/delete", Router.LOGIN, req -> {
            synchronized (req.store) {
                for (JsonElement e : req.array("deleteInfos")) {
                    JsonObject info = e.getAsJsonObject();
                    String type = text(info, "todoType", "");
                    JsonObject rec = record(req, "3".equals(type) ? "todo" : "schedule", text(info, "id", null));
                    if (rec == null) {
                        return Reply.fail("404", "no record " + text(info, "id", null));
                    }
                    if ("3".equals(type)) {
                        setColumn(rec, "todo", "status", 0);
                        save(req, rec);
                    } else {
                        List<Long> times = new ArrayList<>();
                        if ("2".equals(type) && info.has("todoTime")) {
                            times.add(info.get("todoTime").getAsLong());
                        }
                        deleteOccurrencesOrTrash(req, rec, times);
                    }
                }
            }
            return Reply.ok(null);
        });
    }

    /** The user's sync version: it grows by one with every record stored. */
    private static long version(Request req) {
        JsonObject v = req.store.get(req.userId, "sync", "version");
        return v == null ? 0 : v.get("version").getAsLong();
    }

    static void save(Request req, JsonObject rec) {
        long v = version(req) + 1;
        req.store.put(req.userId, "sync", "version", Router.obj("version", v));
        rec.addProperty("version", v);
        req.store.put(req.userId, "records", rec.get("kind").getAsString() + ":" + rec.get("id").getAsString(), rec);
    }

    /**
     * Keeps one record of kind "applet" for each of the user's important days and habits, the Applet
     * row that the native layer's calendar lists: stored anew when new or changed, marked deleted
     * once its day or habit is gone.
     */
    private static void applets(Request req) {
        List<JsonObject> rows = ImportantDayRoutes.applets(req);
        rows.addAll(HabitRoutes.applets(req));
        Set<String> kept = new HashSet<>();
        for (JsonObject row : rows) {
            JsonObject rec = Router.obj("kind", "applet", "id", row.get("id"), "deleted", false);
            rows(rec, "Applet").add(row);
            JsonObject old = req.store.get(req.userId, "records", "applet:" + text(row, "id", null));
            kept.add(text(row, "id", null));
            if (old == null || !rec.get("tables").equals(old.get("tables")) || old.get("deleted").getAsBoolean()) {
                save(req, rec);
            }
        }
        for (JsonObject old : req.store.list(req.userId, "records")) {
            if ("applet".equals(text(old, "kind", null)) && !old.get("deleted").getAsBoolean() && !kept.contains(text(old, "id", null))) {
                old.addProperty("deleted", true);
                save(req, old);
            }
        }
    }

    static JsonObject record(Request req, String kind, String id) {
        JsonObject rec = id == null ? null : req.store.get(req.userId, "records", kind + ":" + id);
        return rec == null || (rec.has("deleted") && rec.get("deleted").getAsBoolean()) ? null : rec;
    }

    /** The first row of a record's table (the record's own row of schedule, todo, repeatRule), or null. */
    private static JsonObject row(JsonObject rec, String table) {
        JsonObject tables = rec.has("tables") && rec.get("tables").isJsonObject() ? rec.getAsJsonObject("tables") : null;
        JsonArray rows = tables != null && tables.has(table) && tables.get(table).isJsonArray() ? tables.getAsJsonArray(table) : null;
        return rows == null || rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private static JsonArray rows(JsonObject rec, String table) {
        if (!rec.has("tables") || !rec.get("tables").isJsonObject()) {
            rec.add("tables", new JsonObject());
        }
        JsonObject tables = rec.getAsJsonObject("tables");
        if (!tables.has(table) || !tables.get(table).isJsonArray()) {
            tables.add(table, new JsonArray());
        }
        return tables.getAsJsonArray(table);
    }

    private static void copyColumns(JsonObject from, JsonObject to, String... columns) {
        for (String column : columns) {
            if (from != null && from.has(column)) {
                to.add(column, from.get(column).deepCopy());
            }
        }
    }

    private static void setColumn(JsonObject rec, String table, String column, long value) {
        JsonObject row = row(rec, table);
        if (row != null) {
            row.addProperty(column, value);
        }
        rec.addProperty("updatetime", now14());
    }

    /** The scheduleDetail row of one occurrence, made when there is none yet. */
    static JsonObject occurrence(JsonObject rec, long todoTime) {
        JsonObject rule = row(rec, "repeatRule");
        long ruleId = rule == null ? 0 : rule.get("id").getAsLong();
        for (JsonElement e : rows(rec, "scheduleDetail")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("todotime").getAsLong() == todoTime) {
                return d;
            }
        }
        JsonObject d = Router.obj("id", rec.get("id").getAsLong(), "todotime", todoTime, "ruleid", ruleId, "finishstate", 0);
        rows(rec, "scheduleDetail").add(d);
        rec.addProperty("updatetime", now14());
        return d;
    }

    private static void deleteOccurrencesOrTrash(Request req, JsonObject rec, List<Long> times) {
        JsonObject rule = row(rec, "repeatRule");
        if (rule != null && rule.get("repeatType").getAsInt() == 1 && !times.isEmpty()) {
            Set<String> deletes = split(text(rule, "deletetimes", ""));
            Set<String> attaches = split(text(rule, "attachtimes", ""));
            for (Long t : times) {
                deletes.add(String.valueOf(t));
                attaches.remove(String.valueOf(t));
            }
            rule.addProperty("deletetimes", String.join(",", deletes));
            rule.addProperty("attachtimes", String.join(",", attaches));
            rec.addProperty("updatetime", now14());
        } else {
            setColumn(rec, "schedule", "status", 0);
        }
        save(req, rec);
    }

    /**
     * A copy of a schedule or to-do under a new id, unfinished. With from (a repeat's occurrence
     * time) the copy's rule starts on that day; with single, it is that occurrence alone.
     */
    private static Reply copy(Request req, String kind, String id, String from, boolean single) {
        if (from != null && !from.matches("\\d{8,14}")) {
            return Reply.fail("400", "todoTime is not a time");
        }
        synchronized (req.store) {
            JsonObject source = record(req, kind, id);
            if (source == null) {
                return Reply.fail("404", "no " + kind + " " + id);
            }
            long newId = NEXT_RECORD_ID.incrementAndGet();
            JsonObject copy = source.deepCopy();
            copy.addProperty("id", newId);
            copy.addProperty("deleted", false);
            copy.addProperty("updatetime", now14());
            JsonObject tables = copy.has("tables") ? copy.getAsJsonObject("tables") : new JsonObject();
            for (String[] t : "todo".equals(kind) ? TODO_TABLES : SCHEDULE_TABLES) {
                if (tables.has(t[0]) && tables.get(t[0]).isJsonArray()) {
                    for (JsonElement e : tables.getAsJsonArray(t[0])) {
                        e.getAsJsonObject().addProperty(t[1], newId);
                    }
                }
            }
            // a copy starts unfinished: no finish states, impressions or finished occurrences
            tables.remove("schedulefinish");
            tables.remove("impression");
            if ("todo".equals(kind)) {
                setColumn(copy, "todo", "finishstate", 0);
                setColumn(copy, "todo", "finishtime", 0);
            } else {
                JsonArray details = new JsonArray();
                for (JsonElement e : rows(copy, "scheduleDetail")) {
                    if (e.getAsJsonObject().get("todotime").getAsLong() == 0) {
                        details.add(e);
                    }
                }
                tables.add("scheduleDetail", details);
                JsonObject rule = row(copy, "repeatRule");
                if (from != null && rule != null && rule.get("repeatType").getAsInt() == 1) {
                    long time = Long.parseLong(from);
                    if (single) {
                        rule.addProperty("repeatType", 0);
                        rule.remove("condition");
                        rule.addProperty("starttime", time);
                        rule.addProperty("endtime", time);
                        rule.addProperty("deletetimes", "");
                        rule.addProperty("attachtimes", "");
                        setColumn(copy, "schedule", "endtime", time);
                    } else {
                        long dayStart = String.valueOf(time).length() == 14 ? time / 1000000 * 1000000 : time / 10000 * 10000;
                        rule.addProperty("starttime", dayStart);
                        JsonObject condition = json(text(rule, "condition", null));
                        condition.addProperty("starttime", dayStart);
                        rule.addProperty("condition", condition.toString());
                        rule.addProperty("deletetimes", "");
                        rule.addProperty("attachtimes", "");
                    }
                    setColumn(copy, "schedule", "starttime", single ? time : rule.get("starttime").getAsLong());
                }
                setColumn(copy, "schedule", "status", 1);
            }
            save(req, copy);
            return Reply.ok(Router.obj("id", newId));
        }
    }

    // ---- time reports (ScheduleStaticsActivity: Day/Week/MonthStaticViewFragment) ---------------

    /** The report's importance rows in the app's order (ScheduleUtils.importantidsNew). */
    private static final int[] IMPORTANCES = {3, 2, 1, 0};

    private static void statistics(Router r) {
        // {startDay: yyyyMMdd, classifyId?, importance?} → ScheduleStaticsBean over the finished
        // items of that day, of the seven days from it, or of its month; compared with the period
        // before.
        r.post("/base/plan/statistic/getDayReport", Router.LOGIN, req -> report(req, Calendar.DAY_OF_MONTH, 1));
        r.post("/base/plan/statistic/getWeekReport", Router.LOGIN, req -> report(req, Calendar.DAY_OF_MONTH, 7));
        r.post("/base/plan/statistic/getMonthReport", Router.LOGIN, req -> report(req, Calendar.MONTH, 1));
    }

    private static Reply report(Request req, int field, int amount) throws Exception {
        String startDay = req.str("startDay");
        if (startDay == null || !startDay.matches("\\d{8}")) {
            return Reply.fail("400", "startDay is not a day");
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar start = Calendar.getInstance();
        start.setTime(dayFormat.parse(startDay));
        if (field == Calendar.MONTH) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar end = (Calendar) start.clone();
        end.add(field, amount);
        Calendar before = (Calendar) start.clone();
        before.add(field, -amount);
        String classify = req.str("classifyId");
        String importance = req.str("importance");
        List<JsonObject> items = finishedItems(req, classify, importance);

        long from = Long.parseLong(dayFormat.format(start.getTime()));
        long to = Long.parseLong(dayFormat.format(end.getTime()));
        long total = 0;
        long last = 0;
        long lastFrom = Long.parseLong(dayFormat.format(before.getTime()));
        JsonArray days = new JsonArray();
        Map<String, Long> byClassify = new LinkedHashMap<>();
        long[] byImportance = new long[IMPORTANCES.length];
        for (Calendar day = (Calendar) start.clone(); day.before(end); day.add(Calendar.DAY_OF_MONTH, 1)) {
            long key = Long.parseLong(dayFormat.format(day.getTime()));
            JsonArray dayItems = new JsonArray();
            long dayTotal = 0;
            for (JsonObject item : items) {
                if (item.get("day").getAsLong() != key) {
                    continue;
                }
                long used = item.get("usedTime").getAsLong();
                dayTotal += used;
                byClassify.merge(item.get("classifyId").getAsString(), used, Long::sum);
                for (int i = 0; i < IMPORTANCES.length; i++) {
                    if (IMPORTANCES[i] == item.get("importance").getAsInt()) {
                        byImportance[i] += used;
                    }
                }
                JsonObject out = item.deepCopy();
                out.addProperty("usedTime", String.valueOf(used));
                dayItems.add(out);
            }
            total += dayTotal;
            days.add(Router.obj("day", String.valueOf(key), "usedTime", String.valueOf(dayTotal), "dayStatisticItems", dayItems,
                    "isHasItems", dayItems.size() > 0));
        }
        for (JsonObject item : items) {
            long day = item.get("day").getAsLong();
            if (day >= lastFrom && day < from) {
                last += item.get("usedTime").getAsLong();
            }
        }
        Map<String, String> names = new HashMap<>();
        for (JsonObject c : req.store.list(req.userId, "classify")) {
            names.put(text(c, "classifyId", ""), text(c, "classifyName", ""));
        }
        JsonArray classifies = new JsonArray();
        for (Map.Entry<String, Long> e : byClassify.entrySet()) {
            classifies.add(Router.obj("classifyId", e.getKey(), "classifyName", names.getOrDefault(e.getKey(), ""),
                    "usedTime", String.valueOf(e.getValue()), "ptc", percent(e.getValue(), total)));
        }
        JsonArray importances = new JsonArray();
        for (int i = 0; i < IMPORTANCES.length; i++) {
            importances.add(Router.obj("importance", String.valueOf(IMPORTANCES[i]), "importanceValue", String.valueOf(IMPORTANCES[i]),
                    "importanceDesc", "", "usedTime", String.valueOf(byImportance[i]), "ptc", percent(byImportance[i], total)));
        }
        return Reply.ok(Router.obj("totalUsedTime", String.valueOf(total), "dayStatistics", days, "classifyStatistics", classifies,
                "importanceStatistics", importances, "comparedStatistic", Router.obj("thisUsedTime", total, "lastUsedTime", last)));
    }

    private static String percent(long part, long total) {
        return total == 0 ? "0" : String.valueOf(Math.round(part * 1000.0 / total) / 10.0);
    }

    /**
     * The user's finished occurrences and to-dos as DayStatisticItemsBean fields, with day the day
     * they belong to (an occurrence's day, a to-do's finish day) and usedTime the time spent on
     * them: the one given with setCompleteTime, else the schedule's duration.
     */
    private static List<JsonObject> finishedItems(Request req, String classify, String importance) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : req.store.list(req.userId, "records")) {
            if (rec.has("deleted") && rec.get("deleted").getAsBoolean()) {
                continue;
            }
            boolean todo = "todo".equals(rec.get("kind").getAsString());
            JsonObject row = row(rec, todo ? "todo" : "schedule");
            if (row == null || number(text(row, "status", "1")) == 0
                    || (classify != null && !classify.isEmpty() && !classify.equals(text(row, "classfyid", "")))
                    || (importance != null && !importance.isEmpty() && !importance.equals(text(row, "importance", "")))) {
                continue;
            }
            JsonObject base = Router.obj("id", rec.get("id").getAsString(), "shortTitle", text(row, "shortTitle", text(row, "title", "")),
                    "classifyId", number(text(row, "classfyid", "0")), "importance", number(text(row, "importance", "0")));
            if (todo) {
                long finished = number(text(row, "finishtime", "0"));
                if (number(text(row, "finishstate", "0")) == 1 && finished > 0) {
                    JsonObject item = base.deepCopy();
                    item.addProperty("todoType", "3");
                    item.addProperty("day", Long.parseLong(String.valueOf(finished).substring(0, 8)));
                    item.addProperty("todoTime", finished);
                    item.addProperty("duration", 0);
                    item.addProperty("usedTime", number(text(row, "completeTime", "0")));
                    out.add(item);
                }
                continue;
            }
            JsonObject rule = row(rec, "repeatRule");
            boolean repeat = rule != null && rule.get("repeatType").getAsInt() == 1;
            long duration = 0;
            for (JsonElement e : rows(rec, "scheduleDetail")) {
                if (e.getAsJsonObject().get("todotime").getAsLong() == 0) {
                    duration = number(text(e.getAsJsonObject(), "duration", "0"));
                }
            }
            for (JsonElement e : rows(rec, "scheduleDetail")) {
                JsonObject d = e.getAsJsonObject();
                long time = d.get("todotime").getAsLong();
                if (time == 0 || number(text(d, "finishstate", "0")) != 1) {
                    continue;
                }
                long complete = number(text(d, "completeTime", "0"));
                JsonObject item = base.deepCopy();
                item.addProperty("todoType", repeat ? "2" : "1");
                item.addProperty("intervalType", text(row, "todoType", "1"));
                item.addProperty("day", Long.parseLong(String.valueOf(time).substring(0, 8)));
                item.addProperty("todoTime", time);
                item.addProperty("duration", duration);
                item.addProperty("usedTime", complete > 0 ? complete : duration);
                out.add(item);
            }
        }
        out.sort(Comparator.comparingLong(i -> i.get("todoTime").getAsLong()));
        return out;
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private static long now14() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    private static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long number(String s) {
        return s != null && s.matches("-?\\d+") ? Long.parseLong(s) : 0;
    }

    private static JsonObject json(String s) {
        try {
            JsonElement e = s == null ? null : JsonParser.parseString(s);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Set<String> split(String s) {
        Set<String> out = new LinkedHashSet<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }
}
