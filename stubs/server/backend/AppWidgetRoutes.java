package backend;

import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The home-screen widgets' and the today notification's day lists (module_appwidget AppWidgetApi),
 * read from the user's synced records (ScheduleRoutes' {@code records}): a single-time schedule
 * (repeatRule repeatType 0, its starttime the occurrence) on the day of its time, a repeat
 * (repeatType 1) on each day its rule gives ({@link #occurrences}), each with its occurrence's
 * scheduleDetail row's finishstate. Checking an occurrence from a widget sets that row's
 * finishstate. The everything and quadrant widgets list the same items, a repeat by its first
 * occurrence from today on, and the to-dos; the habit widget's card is today's due habits of HabitRoutes
 * that show on Today.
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
            LocalDate from = LocalDate.parse(start, DAY);
            LocalDate to = LocalDate.parse(end, DAY);
            List<JsonObject> items = items(req.store.list(req.userId, "records"), from, to, false);
            JsonArray days = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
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

        // The habit widget's card (appletId 54 of getShortcutApplet): today's due habits but those
        // saved with "Show on Today" off (viewShow false).
        MainRoutes.shortcut("54", (req, input) -> {
            JsonArray habits = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonObject h : HabitRoutes.due(req, today)) {
                if (!h.has("viewShow") || h.get("viewShow").getAsBoolean()) {
                    habits.add(HabitRoutes.view(req, h, today));
                }
            }
            return habits;
        });

        // A schedule's occurrence checked from a widget or the today notification (ComponentSignUtil):
        // {todoId, todoTime, finishState}; the device gets the change at its next pull.
        for (String path : new String[]{"/base/plan/allCheckin", "/base/plan/checkin", "/base/plan/repeat/uncheck"}) {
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
        LocalDate today = LocalDate.now();
        List<JsonObject> records = req.store.list(req.userId, "records");
        List<JsonObject> all = items(records, today, today.plusYears(1), true);
        all.addAll(todos(records));
        for (JsonObject item : all) {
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

    /**
     * The active schedules as TodosBean fields, by time: a single-time one at its time, a repeat at
     * each of its occurrences on the days from..to (with {@code firstOnly}, at the first of them).
     */
    private static List<JsonObject> items(List<JsonObject> records, LocalDate from, LocalDate to, boolean firstOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records) {
            if (!"schedule".equals(rec.get("kind").getAsString()) || (rec.has("deleted") && rec.get("deleted").getAsBoolean())) {
                continue;
            }
            JsonObject s = first(rec, "schedule");
            JsonObject rule = first(rec, "repeatRule");
            if (s == null || rule == null || !"1".equals(text(s, "status"))) {
                continue;
            }
            boolean repeat = "1".equals(text(rule, "repeatType"));
            List<String> times = new ArrayList<>();
            if (!repeat) {
                times.add(text(rule, "starttime"));
            } else {
                for (long t : occurrences(rule, from, to)) {
                    if (!firstOnly || times.isEmpty()) {
                        times.add(String.valueOf(t));
                    }
                }
            }
            for (String time : times) {
                int finish = 0;
                for (JsonElement e : rows(rec, "scheduleDetail")) {
                    if (time.equals(text(e.getAsJsonObject(), "todotime"))) {
                        finish = "1".equals(text(e.getAsJsonObject(), "finishstate")) ? 1 : 0;
                    }
                }
                String title = text(s, "shortTitle").isEmpty() ? text(s, "title") : text(s, "shortTitle");
                out.add(Router.obj("id", text(s, "id"), "recordId", text(s, "id"), "shortTitle", title, "todoTime", time,
                        "todoDate", time.length() >= 8 ? time.substring(0, 8) : time, "todoType", repeat ? 2 : 1, "todoClassifyId", text(s, "classfyid"),
                        "importance", text(s, "importance").isEmpty() ? 0 : Integer.parseInt(text(s, "importance")),
                        "finishState", finish, "finished", finish, "totality", 1, "intervalType", 0, "showTime", true, "applet", false,
                        "created", text(s, "createtime").isEmpty() ? 0 : Long.parseLong(text(s, "createtime"))));
            }
        }
        out.sort(Comparator.comparing(o -> o.get("todoTime").getAsString()));
        return out;
    }

    /** The to-dos (todoType 3, no time) as the same fields. */
    private static List<JsonObject> todos(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : records) {
            JsonObject t = "todo".equals(rec.get("kind").getAsString()) && !(rec.has("deleted") && rec.get("deleted").getAsBoolean())
                    ? first(rec, "todo") : null;
            if (t != null && "1".equals(text(t, "status"))) {
                int finish = "1".equals(text(t, "finishstate")) ? 1 : 0;
                out.add(Router.obj("id", text(t, "id"), "recordId", text(t, "id"), "shortTitle", text(t, "title"), "todoTime", "",
                        "todoType", 3, "todoClassifyId", text(t, "classfyid"),
                        "importance", text(t, "importance").isEmpty() ? 0 : Integer.parseInt(text(t, "importance")),
                        "finishState", finish, "finished", finish, "totality", 1, "intervalType", 0, "showTime", false, "applet", false,
                        "created", text(t, "createtime").isEmpty() ? 0 : Long.parseLong(text(t, "createtime"))));
            }
        }
        return out;
    }

    /**
     * The occurrences (yyyyMMddHHmmss) on the days from..to of a repeatRule row (repeatType 1): its
     * condition is the app's RepeatEntity JSON, each unit of its repeats at the unit's todotime
     * (HHmm; all-day rules, intervalType 0, at 000000). "d" every day; "w" the unit's weekdays
     * (1 Monday … 7 Sunday); "m" the unit's monthdays (key day * 10000 + HHmm, day 32 the month's
     * last); "y" the start's date; "fd"/"fw"/"fm"/"fy" every intervalValue days/weeks/months/years
     * from the start, fw on the weekdays and fm on the month days its frequencyRule value lists
     * (type "week": "which,weekday") or else the start's. Days outside the row's starttime..endtime and its deletetimes are left
     * out, its attachtimes added.
     */
    static List<Long> occurrences(JsonObject rule, LocalDate from, LocalDate to) {
        JsonElement c = rule.get("condition");
        JsonObject cond = c != null && c.isJsonObject() ? c.getAsJsonObject()
                : c != null && c.isJsonPrimitive() && c.getAsString().startsWith("{") ? JsonParser.parseString(c.getAsString()).getAsJsonObject() : new JsonObject();
        String type = text(cond, "repeatType");
        LocalDate start = day(text(rule, "starttime"));
        LocalDate end = day(text(rule, "endtime"));
        boolean allDay = "0".equals(text(rule, "intervalType"));
        JsonArray units = cond.has("repeats") && cond.get("repeats").isJsonArray() ? cond.getAsJsonArray("repeats") : new JsonArray();
        if (units.size() == 0) {
            units = new JsonArray();
            units.add(Router.obj("todotime", text(cond, "todotime")));
        }
        TreeSet<Long> out = new TreeSet<>();
        if (start == null) {
            return new ArrayList<>();
        }
        for (LocalDate d = start.isBefore(from) ? from : start; !d.isAfter(to) && (end == null || !d.isAfter(end)); d = d.plusDays(1)) {
            for (JsonElement e : units) {
                JsonObject unit = e.getAsJsonObject();
                long date = Long.parseLong(d.format(DAY)) * 1000000L;
                if ("m".equals(type) && unit.has("monthdays") && unit.get("monthdays").isJsonObject()) {
                    for (String key : unit.getAsJsonObject("monthdays").keySet()) {
                        int monthDay = Integer.parseInt(key) / 10000;
                        if (monthDay == d.getDayOfMonth() || monthDay == 32 && d.getDayOfMonth() == d.lengthOfMonth()) {
                            out.add(date + (allDay ? 0 : Integer.parseInt(key) % 10000 * 100L));
                        }
                    }
                } else if (repeatsOn(type, unit, start, d)) {
                    String t = text(unit, "todotime");
                    long hhmm = t.matches("\\d+") ? Long.parseLong(t) : 0;
                    out.add(date + (allDay ? 0 : (hhmm > 9999 ? hhmm % 1000000L / 100 : hhmm) * 100L));
                }
            }
        }
        for (String t : (text(rule, "attachtimes") + ",").split(",")) {
            if (t.matches("\\d{14}") && day(t) != null && !day(t).isBefore(from) && !day(t).isAfter(to)) {
                out.add(Long.parseLong(t));
            }
        }
        for (String t : text(rule, "deletetimes").split(",")) {
            out.remove(t.trim().matches("\\d+") ? Long.parseLong(t.trim()) : -1L);
        }
        return new ArrayList<>(out);
    }

    /** Whether a repeat unit of the given type has an occurrence on the day (the rule starting on start). */
    private static boolean repeatsOn(String type, JsonObject unit, LocalDate start, LocalDate d) {
        String n = text(unit, "intervalValue");
        long every = n.matches("\\d+") && Long.parseLong(n) > 0 ? Long.parseLong(n) : 1;
        JsonObject frequency = unit.has("frequencyRule") && unit.get("frequencyRule").isJsonObject() ? unit.getAsJsonObject("frequencyRule") : new JsonObject();
        List<String> values = new ArrayList<>();
        for (String v : text(frequency, "value").split(",")) {
            if (!v.trim().isEmpty()) {
                values.add(v.trim());
            }
        }
        String weekday = String.valueOf(d.getDayOfWeek().getValue());
        switch (type) {
            case "d":
                return true;
            case "w":
                JsonArray weekdays = unit.has("weekdays") && unit.get("weekdays").isJsonArray() ? unit.getAsJsonArray("weekdays") : new JsonArray();
                for (JsonElement w : weekdays) {
                    values.add(w.getAsString());
                }
                return values.isEmpty() ? d.getDayOfWeek() == start.getDayOfWeek() : values.contains(weekday);
            case "y":
                return d.getMonth() == start.getMonth() && d.getDayOfMonth() == start.getDayOfMonth();
            case "fd":
                return ChronoUnit.DAYS.between(start, d) % every == 0;
            case "fw":
                return ChronoUnit.WEEKS.between(start.with(DayOfWeek.MONDAY), d.with(DayOfWeek.MONDAY)) % every == 0
                        && (values.isEmpty() ? d.getDayOfWeek() == start.getDayOfWeek() : values.contains(weekday));
            case "fm":
                if (ChronoUnit.MONTHS.between(start.withDayOfMonth(1), d.withDayOfMonth(1)) % every != 0) {
                    return false;
                }
                if ("week".equals(text(frequency, "type")) && values.size() >= 2) {
                    // "which,weekday": the 1st … 4th, or (5 / -1) the last, of that weekday in the month
                    boolean last = "5".equals(values.get(0)) || "-1".equals(values.get(0));
                    return weekday.equals(values.get(1))
                            && (last ? d.plusWeeks(1).getMonth() != d.getMonth() : String.valueOf((d.getDayOfMonth() - 1) / 7 + 1).equals(values.get(0)));
                }
                return values.isEmpty() ? d.getDayOfMonth() == start.getDayOfMonth() : values.contains(String.valueOf(d.getDayOfMonth()));
            case "fy":
                return (d.getYear() - start.getYear()) % every == 0 && d.getMonth() == start.getMonth() && d.getDayOfMonth() == start.getDayOfMonth();
            default:
                return false;
        }
    }

    /** The day of a yyyyMMdd… time, or null. */
    private static LocalDate day(String time) {
        return time.matches("\\d{8,14}") ? LocalDate.parse(time.substring(0, 8), DAY) : null;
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
