package backend;

import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home-screen widgets' and the today notification's day lists (module_appwidget AppWidgetApi),
 * read from the user's synced records (ScheduleRoutes' {@code records}): a single-time schedule
 * (repeatRule repeatType 0, its starttime the occurrence) on the day of its time, with its
 * scheduleDetail row's finishstate. Repeats are not expanded here. Checking an occurrence from a
 * widget sets that row's finishstate. The everything and quadrant widgets list the same items;
 * the habit widget's card is today's due habits of HabitRoutes.
 */
final class AppWidgetRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private AppWidgetRoutes() {
    }

    static void register(Router r) {
        // {startDate, endDate (yyyyMMdd), isFilterFinished} → {viewData: [{theDay, todos: [TodosBean]}]};
        // the month calendar widget asks the same for the days of its grid
        Router.Handler dayList = req -> {
            String start = req.str("startDate");
            String end = req.str("endDate");
            if (start == null || end == null || !start.matches("\\d{8}") || !end.matches("\\d{8}")) {
                return Reply.fail("400", "startDate and endDate are days");
            }
            boolean hideFinished = "true".equals(req.str("isFilterFinished"));
            List<JsonObject> items = singles(req.store.list(req.userId, "records"));
            JsonArray days = new JsonArray();
            for (LocalDate d = LocalDate.parse(start, DAY); !d.isAfter(LocalDate.parse(end, DAY)); d = d.plusDays(1)) {
                String day = d.format(DAY);
                JsonArray todos = new JsonArray();
                for (JsonObject item : items) {
                    if (item.get("todoTime").getAsString().startsWith(day) && !(hideFinished && item.get("finishState").getAsInt() == 1)) {
                        todos.add(item);
                    }
                }
                days.add(Router.obj("theDay", day, "todos", todos));
            }
            return Reply.ok(Router.obj("viewData", days, "festivalList", new JsonArray(), "restDayList", new JsonArray()));
        };
        r.post("/base/plan/appwidget/v1/dayList", Router.LOGIN, dayList);
        r.post("/base/plan/appwidget/v1/monthList", Router.LOGIN, dayList);

        // The everything widget's list of a bookmark: {keyword "all" | "classify" | "importance",
        // keyId (the class or the importance), isFilterFinished, sortType, pageSize} → {rows: [RowsBean]},
        // the open items first.
        r.post("/base/plan/appwidget/v1/everythingList", Router.LOGIN, req -> Reply.ok(Router.obj("rows", list(req))));

        // The quadrant widget: the same list, at most importancePerCount items of each importance (0-3).
        r.post("/base/plan/importance/viewload", Router.LOGIN, req -> {
            String per = req.str("importancePerCount");
            int max = per != null && per.matches("\\d+") ? Integer.parseInt(per) : Integer.MAX_VALUE;
            Map<Integer, Integer> counts = new HashMap<>();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(req)) {
                int importance = e.getAsJsonObject().get("importance").getAsInt();
                if (counts.merge(importance, 1, Integer::sum) <= max) {
                    rows.add(e);
                }
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // The habit widget's card (appletId 54 of getShortcutApplet): today's due habits, as the day list shows them.
        MainRoutes.shortcut("54", (req, input) -> {
            JsonArray habits = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonObject h : HabitRoutes.due(req, today)) {
                habits.add(HabitRoutes.view(req, h, today));
            }
            return habits;
        });

        // A schedule's occurrence checked from a widget or the today notification (ComponentSignUtil):
        // {todoId, todoTime, finishState}; the device gets the change at its next pull.
        for (String path : new String[]{"/base/plan/allCheckin", "/base/plan/checkin"}) {
            r.post(path, Router.LOGIN, req -> {
                String time = req.str("todoTime");
                if (time == null || !time.matches("\\d{12,14}")) {
                    return Reply.fail("400", "todoTime is not a time");
                }
                synchronized (req.store) {
                    JsonObject rec = ScheduleRoutes.record(req, "schedule", req.str("todoId"));
                    if (rec == null) {
                        return Reply.fail("404", "no schedule " + req.str("todoId"));
                    }
                    int state = "0".equals(req.str("finishState")) ? 0 : 1;
                    JsonObject occurrence = ScheduleRoutes.occurrence(rec, Long.parseLong(time));
                    occurrence.addProperty("finishstate", state);
                    occurrence.addProperty("finishtime", state == 0 ? 0 : Long.parseLong(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
                    ScheduleRoutes.save(req, rec);
                }
                return Reply.ok(null);
            });
        }
    }

    /** The items of an everything list request, filtered and sorted as it asks. */
    private static JsonArray list(Router.Request req) {
        String keyword = req.str("keyword") == null ? "all" : req.str("keyword");
        String keyId = req.str("keyId");
        boolean hideFinished = "true".equals(req.str("isFilterFinished"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : singles(req.store.list(req.userId, "records"))) {
            String field = "classify".equals(keyword) ? "todoClassifyId" : "importance".equals(keyword) ? "importance" : null;
            if ((field == null || keyId == null || keyId.equals(item.get(field).getAsString()))
                    && !(hideFinished && item.get("finishState").getAsInt() == 1)) {
                item.addProperty("creatTime", item.get("created").getAsLong());
                items.add(item);
            }
        }
        String sort = req.str("sortType");
        Comparator<JsonObject> order = "CREATE_TIME".equals(sort) ? Comparator.comparingLong(o -> -o.get("created").getAsLong())
                : "IMPORTANCE".equals(sort) ? Comparator.comparingInt(o -> -o.get("importance").getAsInt())
                : Comparator.comparing(o -> o.get("todoTime").getAsString());
        items.sort(Comparator.<JsonObject>comparingInt(o -> o.get("finishState").getAsInt()).thenComparing(order));
        String size = req.str("pageSize");
        JsonArray rows = new JsonArray();
        items.stream().limit(size != null && size.matches("\\d+") ? Long.parseLong(size) : Long.MAX_VALUE).forEach(rows::add);
        return rows;
    }

    /** The active single-time schedules as TodosBean fields, by time. */
    private static List<JsonObject> singles(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records) {
            if (!"schedule".equals(rec.get("kind").getAsString()) || (rec.has("deleted") && rec.get("deleted").getAsBoolean())) {
                continue;
            }
            JsonObject s = first(rec, "schedule");
            JsonObject rule = first(rec, "repeatRule");
            if (s == null || rule == null || !"1".equals(text(s, "status")) || !"0".equals(text(rule, "repeatType"))) {
                continue;
            }
            String time = text(rule, "starttime");
            int finish = 0;
            for (JsonElement e : rows(rec, "scheduleDetail")) {
                if (time.equals(text(e.getAsJsonObject(), "todotime"))) {
                    finish = "1".equals(text(e.getAsJsonObject(), "finishstate")) ? 1 : 0;
                }
            }
            String title = text(s, "shortTitle").isEmpty() ? text(s, "title") : text(s, "shortTitle");
            out.add(Router.obj("id", text(s, "id"), "recordId", text(s, "id"), "shortTitle", title, "todoTime", time,
                    "todoDate", time.length() >= 8 ? time.substring(0, 8) : time, "todoType", 1, "todoClassifyId", text(s, "classfyid"),
                    "importance", text(s, "importance").isEmpty() ? 0 : Integer.parseInt(text(s, "importance")),
                    "finishState", finish, "finished", finish, "totality", 1, "intervalType", 0, "showTime", true, "applet", false,
                    "created", text(s, "createtime").isEmpty() ? 0 : Long.parseLong(text(s, "createtime"))));
        }
        out.sort(Comparator.comparing(o -> o.get("todoTime").getAsString()));
        return out;
    }

    private static JsonArray rows(JsonObject rec, String table) {
        JsonObject tables = rec.has("tables") && rec.get("tables").isJsonObject() ? rec.getAsJsonObject("tables") : new JsonObject();
        return tables.has(table) && tables.get(table).isJsonArray() ? tables.getAsJsonArray(table) : new JsonArray();
    }

    private static JsonObject first(JsonObject rec, String table) {
        JsonArray rows = rows(rec, table);
        return rows.size() > 0 && rows.get(0).isJsonObject() ? rows.get(0).getAsJsonObject() : null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
