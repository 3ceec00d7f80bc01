package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The focus timer (module_fouces, and module_main's FocuesCountDownUtil): the user's focus
 * records (add, continue, detail, title, remark, delete, give-ups, early unlocks), statistics by
 * day, week, month, year or a custom range, the multi-focus plans, the full-screen tips and the
 * music catalogues.
 * <p>
 * Per user: {@code focusRecords} (id = the record's id: the FoucesFinish fields as the app sent
 * them; startTime and endTime yyyyMMddHHmmss (DateUtils.transformDate2YYYYMMddHHmm), useTime and fullTime in minutes, focusType 1
 * countdown, 2 count-up, 3 tomato, 4 lock-phone, repeatId of a multi-focus plan or 0),
 * {@code focusGiveUps} (the FoucesFinish of each abandoned session), {@code focusPlans} (id = the
 * plan's id: FocusMultiBean {id, title, focusType, finished, sort, repeatConfig}),
 * {@code focusTips} (id = the tip's id: {id, content}), {@code focusSettings} (id "tips":
 * {tipsSwitch}), {@code focusEarlyFinish} (id = yyyyMM: {count}).
 * <p>
 * Service-wide (backend/seed.json from the start, the data file, /__test/sys-put): {@code focusMusic} and
 * {@code focusCompleteMusic} (FoucesRingBean {title, code, url, type, seconds, blueimg, blackimg,
 * grayimg, sort}; a url or picture starting with "/" is a file of this server), {@code focusBackgrounds}
 * ({url, color, sort}), empty until the operator stores them.
 */
final class FocusRoutes {

    /** Early unlocks of a lock-phone focus allowed in one calendar month. */
    static final int EARLY_FINISH_PER_MONTH = 5;
    static final String CODE_BAD_REQUEST = "400";
    static final String CODE_NOT_FOUND = "404";

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    /** Slice colours of the pie chart, taken in turn. */
    private static final String[] COLORS = {"#FF2899FB", "#FFFF9F2E", "#FF36C88A", "#FFF45B69", "#FF8E6CEF",
            "#FF2EC7D6", "#FFFFCD3C", "#FFB07A5A"};

    private FocusRoutes() {
    }

    static void register(Router r) {
        registerRecords(r);
        registerStatistics(r);
        registerPlans(r);
        registerTipsAndMusic(r);
    }

    // ---- records -------------------------------------------------------------------------------

    private static void registerRecords(Router r) {
        // A finished session (FoucesFinish) → the stored record with its new id.
        r.post("/base/focus/v2/add", Router.LOGIN, req -> addRecord(req, req.body()));
        // The same from a multi-focus plan: the record keeps the plan's repeatId.
        r.post("/base/focus/v3/repeat/addFocusRecord", Router.LOGIN, req -> addRecord(req, req.body()));

        // A session continued after a finished one: the earlier record (agin.id, or the body's own
        // id) takes on the new segment, whose minutes, events and tomatoes add to it. A body without
        // a segment flag replaces the record's fields.
        r.post("/base/focus/v2/update", Router.LOGIN, req -> {
            JsonObject body = req.body();
            JsonObject agin = body.has("agin") && body.get("agin").isJsonObject() ? body.getAsJsonObject("agin") : null;
            long id = agin != null && num(agin, "id") > 0 ? num(agin, "id") : num(body, "id");
            JsonObject stored = req.store.get(req.userId, "focusRecords", String.valueOf(id));
            if (stored == null) {
                return Reply.fail(CODE_NOT_FOUND, "the focus record no longer exists");
            }
            boolean segment = agin != null || bool(body, "isAgain");
            JsonObject merged = stored.deepCopy();
            for (String field : new String[]{"title", "remark", "musicName", "linkId", "linkType", "finishState"}) {
                String v = str(body, field);
                if (v != null && !v.isEmpty()) {
                    merged.addProperty(field, v);
                }
            }
            if (num(body, "endTime") > 0) {
                merged.addProperty("endTime", num(body, "endTime"));
            }
            if (segment) {
                merged.addProperty("useTime", num(stored, "useTime") + num(body, "useTime"));
                merged.addProperty("fullTime", num(stored, "fullTime") + num(body, "fullTime"));
                if (str(body, "focusNum") != null && !str(body, "focusNum").isEmpty()) {
                    merged.addProperty("focusNum", String.valueOf(num(stored, "focusNum") + num(body, "focusNum")));
                }
                JsonArray events = stored.has("eventList") && stored.get("eventList").isJsonArray()
                        ? stored.getAsJsonArray("eventList").deepCopy() : new JsonArray();
                if (body.has("eventList") && body.get("eventList").isJsonArray()) {
                    events.addAll(body.getAsJsonArray("eventList"));
                }
                merged.add("eventList", events);
            } else {
                for (String field : new String[]{"useTime", "fullTime", "focusNum", "eventList"}) {
                    if (body.has(field) && !body.get(field).isJsonNull()) {
                        merged.add(field, body.get(field).deepCopy());
                    }
                }
            }
            merged.remove("agin");
            merged.addProperty("id", id);
            req.store.put(req.userId, "focusRecords", String.valueOf(id), merged);
            return Reply.ok(merged);
        });

        // FoucesFinishNewActivity, FocusStatisticsDetailActivity: {id} → the record.
        r.post("/base/focus/v2/detail", Router.LOGIN, req -> {
            JsonObject rec = req.store.get(req.userId, "focusRecords", String.valueOf(num(req.body(), "id")));
            return rec == null ? Reply.fail(CODE_NOT_FOUND, "the focus record no longer exists") : Reply.ok(rec);
        });
        r.post("/base/focus/v2/updateTitle", Router.LOGIN, req -> setField(req, "title"));
        r.post("/base/focus/update_remark", Router.LOGIN, req -> setField(req, "remark"));
        r.post("/base/focus/del", Router.LOGIN, req -> {
            String id = String.valueOf(num(req.body(), "id"));
            return req.store.delete(req.userId, "focusRecords", id)
                    ? Reply.ok(null) : Reply.fail(CODE_NOT_FOUND, "the focus record no longer exists");
        });

        // A session given up before its end: kept for the statistics' give-up count.
        r.post("/base/focus/v3/giveup/add", Router.LOGIN, req -> {
            req.store.add(req.userId, "focusGiveUps", "id", req.body());
            return Reply.ok(null);
        });

        // LockPhoneService: the early unlocks used this month, of the allowed number.
        r.post("/base/focus/v2/getEarlyFinishCount", Router.LOGIN, req -> {
            JsonObject month = req.store.get(req.userId, "focusEarlyFinish", thisMonth());
            return Reply.ok(Router.obj("allTimes", EARLY_FINISH_PER_MONTH,
                    "recordTimes", month == null ? 0 : num(month, "count")));
        });
        r.post("/base/focus/v2/addEarLyFinishCount", Router.LOGIN, req -> {
            JsonObject month = req.store.get(req.userId, "focusEarlyFinish", thisMonth());
            long count = (month == null ? 0 : num(month, "count")) + 1;
            req.store.put(req.userId, "focusEarlyFinish", thisMonth(), Router.obj("count", count));
            return Reply.ok(Router.obj("allTimes", EARLY_FINISH_PER_MONTH, "recordTimes", count));
        });

        // The old statistics screen: today's records, and the last seven days by day.
        r.post("/base/focus/search_by_day", Router.LOGIN, req -> {
            long today = Long.parseLong(LocalDate.now().format(DAY));
            return Reply.ok(dayTotals(records(req, today, today, 0)));
        });
        r.post("/base/focus/search_by_week", Router.LOGIN, req -> {
            LocalDate now = LocalDate.now();
            long from = Long.parseLong(now.minusDays(6).format(DAY));
            long to = Long.parseLong(now.format(DAY));
            List<JsonObject> recs = records(req, from, to, 0);
            JsonObject out = dayTotals(recs);
            JsonArray days = new JsonArray();
            for (LocalDate d = now; !d.isBefore(now.minusDays(6)); d = d.minusDays(1)) {
                long day = Long.parseLong(d.format(DAY));
                JsonArray list = new JsonArray();
                for (JsonObject rec : recs) {
                    if (day(rec) == day) {
                        list.add(listItem(rec));
                    }
                }
                if (list.size() > 0) {
                    days.add(Router.obj("day", day, "list", list));
                }
            }
            out.add("list", days);
            return Reply.ok(out);
        });
    }

    private static Reply addRecord(Request req, JsonObject body) {
        if (num(body, "startTime") <= 0) {
            return Reply.fail(CODE_BAD_REQUEST, "the focus record has no start time");
        }
        JsonObject rec = body.deepCopy();
        rec.remove("agin");
        String id = req.store.newId();
        rec.addProperty("id", Long.parseLong(id));
        req.store.put(req.userId, "focusRecords", id, rec);
        return Reply.ok(rec);
    }

    private static Reply setField(Request req, String field) {
        String id = String.valueOf(num(req.body(), "id"));
        String value = req.str(field);
        if (value == null) {
            return Reply.fail(CODE_BAD_REQUEST, "nothing to change");
        }
        return req.store.update(req.userId, "focusRecords", id, Router.obj(field, value))
                ? Reply.ok(null) : Reply.fail(CODE_NOT_FOUND, "the focus record no longer exists");
    }

    /** Totals of the old statistics screen and its rows (FoucesStaticBean). */
    private static JsonObject dayTotals(List<JsonObject> recs) {
        long sum = 0;
        int finished = 0;
        JsonArray list = new JsonArray();
        for (JsonObject rec : recs) {
            sum += num(rec, "useTime");
            if ("1".equals(str(rec, "finishState"))) {
                finished++;
            }
            list.add(listItem(rec));
        }
        return Router.obj("checkCount", finished, "allCount", recs.size(), "sumTime", sum, "list", list);
    }

    private static JsonObject listItem(JsonObject rec) {
        return Router.obj("id", String.valueOf(num(rec, "id")), "startTime", num(rec, "startTime"),
                "endTime", num(rec, "endTime"), "fullTime", num(rec, "fullTime"), "title", str(rec, "title"),
                "useTime", num(rec, "useTime"), "finishState", str(rec, "finishState"));
    }

    // ---- statistics ----------------------------------------------------------------------------

    private static void registerStatistics(Router r) {
        // One day: totals, minutes by hour of start, and the day's records.
        r.post("/base/focus/v3/statistic/dayBarChart", Router.LOGIN, req -> {
            Range range = range(req);
            if (range == null) {
                return Reply.fail(CODE_BAD_REQUEST, "no date range");
            }
            List<JsonObject> recs = records(req, range.from, range.to, range.repeatId);
            JsonObject out = totals(req, range, recs);
            long[] hours = new long[24];
            for (JsonObject rec : recs) {
                hours[(int) (num(rec, "startTime") / 10000 % 100) % 24] += num(rec, "useTime");
            }
            JsonArray hourList = new JsonArray();
            for (int h = 0; h < 24; h++) {
                hourList.add(Router.obj("hour", h, "useTime", hours[h]));
            }
            out.add("hourUseTimeList", hourList);
            JsonArray details = new JsonArray();
            for (JsonObject rec : recs) {
                details.add(recordItem(rec));
            }
            out.add("detailList", details);
            return Reply.ok(out);
        });

        // A week or month (a bar a day), a year (a bar a month) or a custom range (a bar a year),
        // with the totals and, for the record list, each bar's range, count and minutes.
        r.post("/base/focus/v3/statistic/barChart", Router.LOGIN, req -> {
            Range range = range(req);
            if (range == null) {
                return Reply.fail(CODE_BAD_REQUEST, "no date range");
            }
            List<JsonObject> recs = records(req, range.from, range.to, range.repeatId);
            JsonObject out = totals(req, range, recs);
            JsonArray bars = new JsonArray();
            JsonArray rows = new JsonArray();
            LocalDate from = date(range.from);
            LocalDate to = date(range.to);
            for (LocalDate start = from; !start.isAfter(to); ) {
                LocalDate end;
                if ("YEAR".equals(range.type)) {
                    end = start.withDayOfMonth(start.lengthOfMonth());
                } else if ("CUSTOM".equals(range.type)) {
                    end = start.withDayOfYear(start.lengthOfYear());
                } else {
                    end = start;
                }
                if (end.isAfter(to)) {
                    end = to;
                }
                long b = Long.parseLong(start.format(DAY));
                long e = Long.parseLong(end.format(DAY));
                long minutes = 0;
                int count = 0;
                for (JsonObject rec : recs) {
                    if (day(rec) >= b && day(rec) <= e) {
                        minutes += num(rec, "useTime");
                        count++;
                    }
                }
                bars.add(Router.obj("day", String.valueOf(b), "dayUseTime", minutes));
                if (count > 0) {
                    rows.add(Router.obj("beginDate", String.valueOf(b), "endDate", String.valueOf(e),
                            "day", String.valueOf(b), "dayUseCount", count, "dayUseTime", minutes));
                }
                start = end.plusDays(1);
            }
            out.add("barChartItemList", bars);
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                newestFirst.add(rows.get(i));
            }
            out.add("recordList", newestFirst);
            return Reply.ok(out);
        });

        // Minutes in the range: a plan's records in one slice (id = repeatId, which the app's
        // record list filters by), each other record in its own (id = the record's id).
        r.post("/base/focus/v3/statistic/pieChart", Router.LOGIN, req -> {
            Range range = range(req);
            if (range == null) {
                return Reply.fail(CODE_BAD_REQUEST, "no date range");
            }
            List<JsonObject> recs = records(req, range.from, range.to, range.repeatId);
            JsonObject out = totals(req, range, recs);
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject rec : recs) {
                String key = num(rec, "repeatId") > 0 ? "plan:" + num(rec, "repeatId") : "record:" + num(rec, "id");
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(rec);
            }
            long total = 0;
            for (JsonObject rec : recs) {
                total += num(rec, "useTime");
            }
            List<JsonObject> slices = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                List<JsonObject> members = g.getValue();
                long minutes = 0;
                for (JsonObject rec : members) {
                    minutes += num(rec, "useTime");
                }
                JsonObject first = members.get(0);
                long id = members.size() == 1 ? num(first, "id") : num(first, "repeatId");
                String title = g.getKey().startsWith("plan:") ? planTitle(req, num(first, "repeatId"), str(first, "title")) : str(first, "title");
                slices.add(Router.obj("id", id, "title", title, "useTime", minutes, "count", members.size(),
                        "percent", total == 0 ? 0f : (float) minutes / total));
            }
            slices.sort(Comparator.comparingLong((JsonObject o) -> num(o, "useTime")).reversed());
            JsonArray pie = new JsonArray();
            for (int i = 0; i < slices.size(); i++) {
                JsonObject s = slices.get(i);
                s.addProperty("color", COLORS[i % COLORS.length]);
                pie.add(s);
            }
            out.add("pieChartItemList", pie);
            return Reply.ok(out);
        });

        // FocusStatisticsRecordDialog: one page (pageNum from 1) of the range's records, newest
        // first, optionally of one plan.
        r.post("/base/focus/v3/statistic/recordList", Router.LOGIN, req -> {
            JsonObject body = req.body();
            long from = num(body, "beginDate");
            long to = num(body, "endDate");
            if (from <= 0 || to <= 0) {
                return Reply.fail(CODE_BAD_REQUEST, "no date range");
            }
            List<JsonObject> recs = records(req, from, to, num(body, "repeatId"));
            int size = (int) Math.max(1, num(body, "pageSize") == 0 ? 10 : num(body, "pageSize"));
            int page = (int) Math.max(1, num(body, "pageNum"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < recs.size() && i < page * size; i++) {
                rows.add(recordItem(recs.get(i)));
            }
            return Reply.ok(Router.obj("rows", rows, "total", recs.size()));
        });
    }

    /** The request's range: yyyyMMdd begin and end, type, and the plan filter (0 for none). */
    private static final class Range {
        long from;
        long to;
        String type;
        long repeatId;
    }

    private static Range range(Request req) {
        Range range = new Range();
        range.from = num(req.body(), "beginDate");
        range.to = num(req.body(), "endDate");
        range.type = req.str("type") == null ? "DAY" : req.str("type");
        range.repeatId = num(req.body(), "repeatId");
        if (range.from <= 0 || range.to <= 0 || range.to < range.from) {
            return null;
        }
        return range;
    }

    /**
     * Count, minutes, minutes per session and give-ups of the range, and the minutes of the
     * period before it (the day, week, month or year before, or a custom range's length before).
     */
    private static JsonObject totals(Request req, Range range, List<JsonObject> recs) {
        long minutes = 0;
        for (JsonObject rec : recs) {
            minutes += num(rec, "useTime");
        }
        LocalDate from = date(range.from);
        LocalDate to = date(range.to);
        LocalDate lastFrom;
        LocalDate lastTo;
        switch (range.type) {
            case "WEEK":
                lastFrom = from.minusWeeks(1);
                lastTo = to.minusWeeks(1);
                break;
            case "MONTH":
                lastFrom = from.minusMonths(1).withDayOfMonth(1);
                lastTo = lastFrom.withDayOfMonth(lastFrom.lengthOfMonth());
                break;
            case "YEAR":
                lastFrom = from.minusYears(1).withDayOfYear(1);
                lastTo = lastFrom.withDayOfYear(lastFrom.lengthOfYear());
                break;
            case "DAY":
                lastFrom = from.minusDays(1);
                lastTo = lastFrom;
                break;
            default:
                long days = ChronoUnit.DAYS.between(from, to) + 1;
                lastFrom = from.minusDays(days);
                lastTo = from.minusDays(1);
                break;
        }
        long last = 0;
        for (JsonObject rec : records(req, Long.parseLong(lastFrom.format(DAY)), Long.parseLong(lastTo.format(DAY)), range.repeatId)) {
            last += num(rec, "useTime");
        }
        int giveUps = 0;
        for (JsonObject g : req.store.list(req.userId, "focusGiveUps")) {
            if (day(g) >= range.from && day(g) <= range.to && (range.repeatId == 0 || num(g, "repeatId") == range.repeatId)) {
                giveUps++;
            }
        }
        return Router.obj("totalCount", recs.size(), "totalUseTime", minutes,
                "averageUseTime", recs.isEmpty() ? 0 : minutes / recs.size(),
                "giveupCount", giveUps, "lastTotalUseTime", last);
    }

    /** The user's records started between two days (yyyyMMdd, both included), newest first. */
    private static List<JsonObject> records(Request req, long from, long to, long repeatId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : req.store.list(req.userId, "focusRecords")) {
            if (day(rec) >= from && day(rec) <= to && (repeatId <= 0 || num(rec, "repeatId") == repeatId)) {
                out.add(rec);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> num(o, "startTime")).reversed());
        return out;
    }

    /** A record as the statistics lists show it (FocusStatisticsRecordBean). */
    private static JsonObject recordItem(JsonObject rec) {
        return Router.obj("id", num(rec, "id"), "title", str(rec, "title"), "focusType", num(rec, "focusType"),
                "startTime", num(rec, "startTime") + "", "endTime", num(rec, "endTime") + "",
                "useTime", num(rec, "useTime"));
    }

    private static String planTitle(Request req, long repeatId, String fallback) {
        JsonObject plan = req.store.get(req.userId, "focusPlans", String.valueOf(repeatId));
        return plan != null && str(plan, "title") != null ? str(plan, "title") : fallback;
    }

    // ---- multi-focus plans ---------------------------------------------------------------------

    private static void registerPlans(Router r) {
        r.post("/base/focus/v3/repeat/list", Router.LOGIN, req -> {
            List<JsonObject> plans = req.store.list(req.userId, "focusPlans");
            plans.sort(Comparator.comparingLong(p -> num(p, "sort")));
            JsonArray unfinished = new JsonArray();
            JsonArray finished = new JsonArray();
            for (JsonObject p : plans) {
                (bool(p, "finished") ? finished : unfinished).add(p);
            }
            return Reply.ok(Router.obj("unFinishList", unfinished, "finishList", finished));
        });

        // FocusMultiReq {focusType, title, repeatConfig} → the new plan, last of the unfinished.
        r.post("/base/focus/v3/repeat/add", Router.LOGIN, req -> {
            JsonObject body = req.body();
            Reply invalid = checkPlan(body);
            if (invalid != null) {
                return invalid;
            }
            long sort = 0;
            for (JsonObject p : req.store.list(req.userId, "focusPlans")) {
                sort = Math.max(sort, num(p, "sort") + 1);
            }
            String id = req.store.newId();
            JsonObject plan = Router.obj("id", Long.parseLong(id), "title", str(body, "title"),
                    "focusType", num(body, "focusType"), "finished", false, "sort", sort,
                    "repeatConfig", body.get("repeatConfig").deepCopy());
            req.store.put(req.userId, "focusPlans", id, plan);
            return Reply.ok(plan, "added");
        });

        // FocusMultiReq with the plan's id: its title, type and settings (a timing lock's switch
        // too).
        r.post("/base/focus/v3/repeat/update", Router.LOGIN, req -> {
            JsonObject body = req.body();
            String id = String.valueOf(num(body, "id"));
            JsonObject plan = req.store.get(req.userId, "focusPlans", id);
            if (plan == null) {
                return Reply.fail(CODE_NOT_FOUND, "the focus plan no longer exists");
            }
            Reply invalid = checkPlan(body);
            if (invalid != null) {
                return invalid;
            }
            plan.addProperty("title", str(body, "title"));
            plan.addProperty("focusType", num(body, "focusType"));
            plan.add("repeatConfig", body.get("repeatConfig").deepCopy());
            req.store.put(req.userId, "focusPlans", id, plan);
            return Reply.ok(plan, "saved");
        });

        r.post("/base/focus/v3/repeat/updateStatus", Router.LOGIN, req -> {
            String id = String.valueOf(num(req.body(), "id"));
            JsonObject plan = req.store.get(req.userId, "focusPlans", id);
            if (plan == null) {
                return Reply.fail(CODE_NOT_FOUND, "the focus plan no longer exists");
            }
            plan.addProperty("finished", bool(req.body(), "finished"));
            req.store.put(req.userId, "focusPlans", id, plan);
            return Reply.ok(plan, "saved");
        });

        // {id, deleteRecord}: the plan, and with deleteRecord its records as well.
        r.post("/base/focus/v3/repeat/delete", Router.LOGIN, req -> {
            long id = num(req.body(), "id");
            if (!req.store.delete(req.userId, "focusPlans", String.valueOf(id))) {
                return Reply.fail(CODE_NOT_FOUND, "the focus plan no longer exists");
            }
            if (bool(req.body(), "deleteRecord")) {
                req.store.batch(() -> {
                    for (JsonObject rec : req.store.list(req.userId, "focusRecords")) {
                        if (num(rec, "repeatId") == id) {
                            req.store.delete(req.userId, "focusRecords", String.valueOf(num(rec, "id")));
                        }
                    }
                });
            }
            return Reply.ok(null, "deleted");
        });

        // {ids}: the unfinished plans from top to bottom.
        r.post("/base/focus/v3/repeat/sort", Router.LOGIN, req -> {
            JsonArray ids = req.array("ids");
            for (JsonElement e : ids) {
                if (req.store.get(req.userId, "focusPlans", e.getAsString()) == null) {
                    return Reply.fail(CODE_NOT_FOUND, "the focus plan no longer exists");
                }
            }
            req.store.batch(() -> {
                for (int i = 0; i < ids.size(); i++) {
                    req.store.update(req.userId, "focusPlans", ids.get(i).getAsString(), Router.obj("sort", i));
                }
            });
            return Reply.ok(null);
        });
    }

    /** A plan needs a title, a type 1 to 4 and its settings. */
    private static Reply checkPlan(JsonObject body) {
        String title = str(body, "title");
        if (title == null || title.trim().isEmpty()) {
            return Reply.fail(CODE_BAD_REQUEST, "please enter a title");
        }
        long type = num(body, "focusType");
        if (type < 1 || type > 4 || !body.has("repeatConfig") || !body.get("repeatConfig").isJsonObject()) {
            return Reply.fail(CODE_BAD_REQUEST, "the focus plan has no settings");
        }
        return null;
    }

    // ---- tips and music ------------------------------------------------------------------------

    private static void registerTipsAndMusic(Router r) {
        r.post("/base/focus/v2/getTips", Router.LOGIN, req -> {
            JsonObject settings = req.store.get(req.userId, "focusSettings", "tips");
            JsonArray tips = new JsonArray();
            for (JsonObject t : req.store.list(req.userId, "focusTips")) {
                tips.add(Router.obj("id", str(t, "id"), "content", str(t, "content")));
            }
            return Reply.ok(Router.obj("tipsSwitch", settings != null && bool(settings, "tipsSwitch"), "tipsList", tips));
        });
        r.post("/base/focus/v2/addTips", Router.LOGIN, req -> {
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter the tip");
            }
            req.store.add(req.userId, "focusTips", "id", Router.obj("content", content.trim()));
            return Reply.ok(null);
        });
        r.post("/base/focus/v2/updateTips", Router.LOGIN, req -> {
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter the tip");
            }
            return req.store.update(req.userId, "focusTips", req.str("id"), Router.obj("content", content.trim()))
                    ? Reply.ok(null) : Reply.fail(CODE_NOT_FOUND, "the tip no longer exists");
        });
        r.post("/base/focus/v2/deleteTips", Router.LOGIN, req ->
                req.store.delete(req.userId, "focusTips", req.str("id"))
                        ? Reply.ok(null) : Reply.fail(CODE_NOT_FOUND, "the tip no longer exists"));
        r.post("/base/focus/v2/updateTipsSwitch", Router.LOGIN, req -> {
            req.store.put(req.userId, "focusSettings", "tips", Router.obj("tipsSwitch", bool(req.body(), "tipsSwitch")));
            return Reply.ok(null);
        });

        r.post("/service/applet/focus/v4/music", Router.LOGIN, req -> Reply.ok(Router.obj("list", catalogue(req, "focusMusic"))));
        r.post("/base/focus/v2/complete/music", Router.LOGIN, req -> Reply.ok(Router.obj("list", catalogue(req, "focusCompleteMusic"))));
        r.post("/service/applet/focus/bg_img", Router.LOGIN, req -> Reply.ok(Router.obj("list", catalogue(req, "focusBackgrounds"))));
    }

    private static JsonArray catalogue(Request req, String collection) {
        List<JsonObject> items = req.store.list(Store.SYS, collection);
        items.sort(Comparator.comparingLong(o -> num(o, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            for (String field : new String[]{"url", "blueimg", "blackimg", "grayimg"}) {
                req.ownAddress(item, field);   // a file of this server (GET /files/…)
            }
            out.add(item);
        }
        return out;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The day (yyyyMMdd) a record or give-up started on, from its yyyyMMddHHmmss start. */
    private static long day(JsonObject rec) {
        return num(rec, "startTime") / 1000000;
    }

    private static LocalDate date(long yyyyMMdd) {
        return LocalDate.parse(String.valueOf(yyyyMMdd), DAY);
    }

    private static String thisMonth() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    /** A field as a whole number (a JSON number or numeric text), else 0. */
    static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : (long) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && ("true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
