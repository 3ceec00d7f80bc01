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
import java.util.List;

/**
 * The home-screen widgets' and the today notification's day lists (module_appwidget AppWidgetApi),
 * read from the user's synced records (ScheduleRoutes' {@code records}): a single-time schedule
 * (repeatRule repeatType 0, its starttime the occurrence) on the day of its time, with its
 * scheduleDetail row's finishstate. Repeats are not expanded here. Checking an occurrence from a
 * widget sets that row's finishstate.
 */
final class AppWidgetRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private AppWidgetRoutes() {
    }

    static void register(Router r) {
        // {startDate, endDate (yyyyMMdd), isFilterFinished} → {viewData: [{theDay, todos: [TodosBean]}]}
        r.post("/base/plan/appwidget/v1/dayList", Router.LOGIN, req -> {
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
