package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Habits (module_habit, /future/record/habit/v1/…): habits with their rule, check-ins with an
 * amount, a remark, pictures and a time, pausing, completing, order, the day list, the month
 * calendars, statistics, the template library and the guide, and the habit part of the global
 * search.
 * <p>
 * Per user: {@code habits} (what the add sheet sends, HabitAddBean: id, name, color, icon, iconType,
 * finishPeriod "all_day"|"am"|"pm"|"eve", habitStartDate yyyyMMdd, remark, viewShow,
 * finishRemarkOpen, remindTimeList [HHmmss], rule {finishType "week_fixed"|"week_times"|
 * "month_times", fixedRuleDayList ["1".."7", Monday = 1], timesCount, dayFinishGoalSwitch,
 * dayFinishGoalTotal, dayFinishGoalPerTime, dayFinishGoalUnit}; plus status "running"|"suspend"|
 * "complete", sort, created, suspendList [{startDate, endDate}], completeDate), {@code habitFinish}
 * (id habitId:day: {habitId, day, finishState, dayFinishGoalActual, finishTime HHmmss, remark,
 * imgUrl}), {@code habitConfig} ("config": {hideFinished}).
 * <p>
 * Service-wide, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code habitColors} ({colorName, sort}), {@code habitIcons} ({iconUrl, sort}; an iconUrl starting with "/" is
 * answered as a file of this server),
 * {@code habitTemplateClassifies} (the template library: {classifyName, sort, habitList:[{name,
 * icon, color}]}), {@code habitGuideTemplates} ({id, name, icon, iconType, color, finishPeriod,
 * rule, sort}).
 * <p>
 * A habit is due on a day from its start date on, while running (not in a pause, not after it was
 * completed): on the fixed weekdays, or, for "n days a week/month", on every day until n days of
 * that week or month are done. A day with a daily goal is done when the amount reaches the goal.
 */
final class HabitRoutes {

    private static final String P = "/future/record/habit/v1/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final String[] PERIODS = {"all_day", "am", "pm", "eve"};
    static final String FIXED = "week_fixed";
    static final String WEEK_TIMES = "week_times";
    static final String MONTH_TIMES = "month_times";

    private HabitRoutes() {
    }

    static void register(Router r) {
        registerHabits(r);
        registerFinish(r);
        registerLists(r);
        registerCatalogue(r);
        registerShared(r);
        // The home card (HabitHomeWidget, applet 54): today's habits, each with its day's state;
        // one saved with "Show on Today" off (viewShow false) is left off.
        MainRoutes.shortcut("54", (req, input) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject h : due(req, LocalDate.now())) {
                if (!h.has("viewShow") || bool(h, "viewShow")) {
                    rows.add(view(req, h, LocalDate.now()));
                }
            }
            return rows;
        });
        MainRoutes.searchable("habit", "habitInfo", (req, keyWord) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject h : habits(req)) {
                if (str(h, "name") != null && str(h, "name").toLowerCase(Locale.ROOT).contains(keyWord.toLowerCase(Locale.ROOT))) {
                    rows.add(view(req, h, LocalDate.now()));
                }
            }
            return rows;
        });
    }

    // ---- habits --------------------------------------------------------------------------------

    private static void registerHabits(Router r) {
        // HabitAddBottomSheetFragment.addHabit: HabitAddBean → HabitDetailBean of the new habit.
        r.post(P + "addHabit", Router.LOGIN, req -> {
            JsonObject h = fields(req.body());
            String bad = check(h);
            if (bad != null) {
                return Reply.fail("400", bad);
            }
            synchronized (req.store) {
                h.addProperty("status", "running");
                h.addProperty("sort", habits(req).size());
                h.addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                h.add("suspendList", new JsonArray());
                String id = req.store.add(req.userId, "habits", "id", h);
                return Reply.ok(detail(req, req.store.get(req.userId, "habits", id), LocalDate.now().withDayOfMonth(1)));
            }
        });

        // HabitAddBottomSheetFragment.updateHabit: HabitAddBean with id; state, order and
        // check-ins stay.
        r.post(P + "updateHabit", Router.LOGIN, req -> {
            JsonObject old = habit(req, req.str("id"));
            if (old == null) {
                return Reply.fail("404", "this habit no longer exists");
            }
            JsonObject h = fields(req.body());
            String bad = check(h);
            if (bad != null) {
                return Reply.fail("400", bad);
            }
            req.store.update(req.userId, "habits", str(old, "id"), h);
            return Reply.ok(detail(req, habit(req, str(old, "id")), LocalDate.now().withDayOfMonth(1)));
        });

        // The add sheet in edit mode: {id} → HabitBean.
        r.post(P + "getSimpleDetail", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("id"));
            return h == null ? Reply.fail("404", "this habit no longer exists") : Reply.ok(view(req, h, LocalDate.now()));
        });

        // HabitDetailActivity: {id, firstDayOfMonth} → HabitDetailBean.
        r.post(P + "habitDetail", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("id"));
            if (h == null) {
                return Reply.fail("404", "this habit no longer exists");
            }
            LocalDate first = day(req.str("firstDayOfMonth"));
            return Reply.ok(detail(req, h, first == null ? LocalDate.now().withDayOfMonth(1) : first.withDayOfMonth(1)));
        });

        r.post(P + "deleteHabit", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("id"));
            if (h == null) {
                return Reply.fail("404", "this habit no longer exists");
            }
            req.store.batch(() -> {
                req.store.delete(req.userId, "habits", str(h, "id"));
                for (JsonObject f : req.store.list(req.userId, "habitFinish")) {
                    if (str(h, "id").equals(str(f, "habitId"))) {
                        req.store.delete(req.userId, "habitFinish", str(f, "habitId") + ":" + str(f, "day"));
                    }
                }
            });
            return Reply.ok(null);
        });

        // The detail's menu: {id, status "suspend"|"complete"|"running"}. A pause is kept as a
        // span of days, open until the habit runs again.
        r.post(P + "updateStatus", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("id"));
            String status = req.str("status");
            if (h == null) {
                return Reply.fail("404", "this habit no longer exists");
            }
            if (!"suspend".equals(status) && !"complete".equals(status) && !"running".equals(status)) {
                return Reply.fail("400", "unknown state " + status);
            }
            String today = LocalDate.now().format(DAY);
            JsonArray pauses = h.has("suspendList") ? h.getAsJsonArray("suspendList") : new JsonArray();
            JsonObject open = pauses.size() == 0 ? null : pauses.get(pauses.size() - 1).getAsJsonObject();
            boolean paused = open != null && str(open, "endDate") == null;
            if ("suspend".equals(status) && !paused) {
                pauses.add(Router.obj("startDate", today, "endDate", null));
            } else if (!"suspend".equals(status) && paused) {
                open.addProperty("endDate", LocalDate.now().minusDays(1).format(DAY));
            }
            JsonObject fields = Router.obj("status", status, "suspendList", pauses);
            fields.addProperty("completeDate", "complete".equals(status) ? today : null);
            req.store.update(req.userId, "habits", str(h, "id"), fields);
            return Reply.ok(null);
        });

        // The lists' drag order: {ids} in the new order.
        r.post(P + "habitListSort", Router.LOGIN, req -> {
            JsonArray ids = req.array("ids");
            req.store.batch(() -> {
                for (int i = 0; i < ids.size(); i++) {
                    req.store.update(req.userId, "habits", ids.get(i).getAsString(), Router.obj("sort", i));
                }
            });
            return Reply.ok(null);
        });

        r.post(P + "updateHideFinished", Router.LOGIN, req -> {
            req.store.put(req.userId, "habitConfig", "config", Router.obj("hideFinished", "true".equals(req.str("hideFinished"))));
            return Reply.ok(null);
        });
    }

    /** The stored fields of a habit from what the add sheet sends. */
    private static JsonObject fields(JsonObject body) {
        JsonObject h = new JsonObject();
        for (String f : new String[]{"name", "color", "icon", "iconType", "finishPeriod", "habitStartDate", "remark",
                "viewShow", "finishRemarkOpen", "remindTimeList", "rule"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                h.add(f, body.get(f).deepCopy());
            }
        }
        if (str(h, "name") != null) {
            h.addProperty("name", str(h, "name").trim());
        }
        if (str(h, "finishPeriod") == null) {
            h.addProperty("finishPeriod", "all_day");
        }
        if (day(str(h, "habitStartDate")) == null) {
            h.addProperty("habitStartDate", LocalDate.now().format(DAY));
        }
        return h;
    }

    private static String check(JsonObject h) {
        if (str(h, "name") == null || str(h, "name").isEmpty()) {
            return "please enter the habit's name";
        }
        JsonObject rule = h.has("rule") && h.get("rule").isJsonObject() ? h.getAsJsonObject("rule") : null;
        String type = rule == null ? null : str(rule, "finishType");
        if (FIXED.equals(type)) {
            if (weekdays(rule).isEmpty()) {
                return "please choose the days of the week";
            }
        } else if (WEEK_TIMES.equals(type) || MONTH_TIMES.equals(type)) {
            int n = num(rule, "timesCount");
            if (n < 1 || n > (WEEK_TIMES.equals(type) ? 7 : 31)) {
                return "please choose how many days";
            }
        } else {
            return "please choose how often";
        }
        if (bool(rule, "dayFinishGoalSwitch") && dec(str(rule, "dayFinishGoalTotal")) <= 0) {
            return "please set the daily goal";
        }
        return null;
    }

    // ---- check-ins -----------------------------------------------------------------------------

    private static void registerFinish(Router r) {
        // HabitFinishProvider, the detail's calendar, the home card, the push notice:
        // {habitId, day, finishState, imgUrl?, remark?, dayFinishGoalActual?} → FinishRemarkBean.
        // finishState false undoes the day; an amount sets the day's progress toward its goal.
        r.post(P + "addNormalAndGoalFinish", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("habitId"));
            LocalDate day = day(req.str("day"));
            if (h == null) {
                return Reply.fail("404", "this habit no longer exists");
            }
            if (day == null) {
                return Reply.fail("400", "no day");
            }
            if ("complete".equals(str(h, "status"))) {
                return Reply.fail("400", "a completed habit can't be checked in");
            }
            if (paused(h, day)) {
                return Reply.fail("400", "a paused habit can't be checked in");
            }
            if (day.isAfter(LocalDate.now())) {
                return Reply.fail("400", "a day that hasn't come yet can't be checked in");
            }
            if (day.isBefore(day(str(h, "habitStartDate")))) {
                return Reply.fail("400", "the habit starts on " + str(h, "habitStartDate"));
            }
            JsonObject rule = rule(h);
            JsonObject f = finish(req, h, day);
            boolean state = "true".equals(req.str("finishState"));
            if (bool(rule, "dayFinishGoalSwitch")) {
                double total = dec(str(rule, "dayFinishGoalTotal"));
                double actual = req.str("dayFinishGoalActual") != null ? dec(req.str("dayFinishGoalActual"))
                        : state ? total : 0;
                f.addProperty("dayFinishGoalActual", plain(actual));
                state = actual >= total;
            }
            f.addProperty("finishState", state);
            f.addProperty("finishTime", state ? LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss")) : null);
            if (req.str("remark") != null) {
                f.addProperty("remark", req.str("remark"));
            }
            if (req.str("imgUrl") != null) {
                f.addProperty("imgUrl", req.str("imgUrl"));
            }
            saveFinish(req, f);
            return Reply.ok(remarkBean(req, h, day));
        });

        // HabitFinishDialog: the day's record {habitId, day} → FinishRemarkBean.
        r.post(P + "finishRemarkInfo", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("habitId"));
            LocalDate day = day(req.str("day"));
            return h == null || day == null ? Reply.fail("404", "this habit no longer exists") : Reply.ok(remarkBean(req, h, day));
        });

        // HabitFinishDialog: {habitId, day, remark?, imgUrl, finishRemarkOpen}; "not now" saves
        // finishRemarkOpen false, which stops the remark question for this habit.
        r.post(P + "updateFinishRemark", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("habitId"));
            LocalDate day = day(req.str("day"));
            if (h == null || day == null) {
                return Reply.fail("404", "this habit no longer exists");
            }
            boolean open = "true".equals(req.str("finishRemarkOpen"));
            JsonObject f = finish(req, h, day);
            if (open) {
                f.addProperty("remark", req.str("remark") == null ? "" : req.str("remark"));
                f.addProperty("imgUrl", req.str("imgUrl") == null ? "" : req.str("imgUrl"));
                saveFinish(req, f);
            }
            req.store.update(req.userId, "habits", str(h, "id"), Router.obj("finishRemarkOpen", open));
            return Reply.ok(null);
        });

        // HabitFinishDialog's time picker: {habitId, day, finishTime HHmmss} of a done day.
        r.post(P + "updateFinishTime", Router.LOGIN, req -> {
            JsonObject h = habit(req, req.str("habitId"));
            LocalDate day = day(req.str("day"));
            String time = req.str("finishTime");
            if (h == null || day == null) {
                return Reply.fail("404", "this habit no longer exists");
            }
            if (time == null || !time.matches("([01]\\d|2[0-3])[0-5]\\d[0-5]\\d")) {
                return Reply.fail("400", "the time must be HHmmss");
            }
            JsonObject f = finish(req, h, day);
            if (!bool(f, "finishState")) {
                return Reply.fail("400", "the habit wasn't done that day");
            }
            f.addProperty("finishTime", time);
            saveFinish(req, f);
            return Reply.ok(null);
        });
    }

    /** The day's check-in record of a habit (a new, undone one if there is none). */
    private static JsonObject finish(Request req, JsonObject h, LocalDate day) {
        JsonObject f = req.store.get(req.userId, "habitFinish", str(h, "id") + ":" + day.format(DAY));
        return f != null ? f : Router.obj("habitId", str(h, "id"), "day", day.format(DAY), "finishState", false);
    }

    private static void saveFinish(Request req, JsonObject f) {
        req.store.put(req.userId, "habitFinish", str(f, "habitId") + ":" + str(f, "day"), f);
    }

    private static JsonObject remarkBean(Request req, JsonObject h, LocalDate day) {
        JsonObject f = finish(req, h, day);
        JsonObject out = new JsonObject();
        out.addProperty("currentConsecutiveDayCount", String.valueOf(streak(req, h, LocalDate.now())));
        out.add("habitBean", view(req, h, day));
        out.add("dayRule", ruleView(h));
        out.add("dayFinishInfo", dayInfo(f));
        out.addProperty("remark", str(f, "remark") == null ? "" : str(f, "remark"));
        out.addProperty("finishRemarkOpen", bool(h, "finishRemarkOpen"));
        return out;
    }

    // ---- lists, calendars, statistics ----------------------------------------------------------

    private static void registerLists(Router r) {
        // HabitTodayFragment: {day} → HabitDayBean, the habits due that day by finish period;
        // done ones are left out while the user hides them.
        r.post(P + "dayHabitList", Router.LOGIN, req -> {
            LocalDate day = day(req.str("day"));
            if (day == null) {
                return Reply.fail("400", "no day");
            }
            JsonObject cfg = req.store.get(req.userId, "habitConfig", "config");
            boolean hide = cfg != null && bool(cfg, "hideFinished");
            List<JsonObject> due = due(req, day);
            boolean allDone = !due.isEmpty();
            JsonArray periods = new JsonArray();
            for (String period : PERIODS) {
                JsonArray list = new JsonArray();
                for (JsonObject h : due) {
                    boolean done = done(req, h, day);
                    allDone &= done;
                    if (period.equals(str(h, "finishPeriod")) && !(hide && done)) {
                        list.add(view(req, h, day));
                    }
                }
                periods.add(Router.obj("finishPeriod", period, "habitList", list));
            }
            return Reply.ok(Router.obj("allHabitFinish", allDone, "exampleData", false, "finishPeriodList", periods));
        });

        // HabitAllFragment: AllHabitBeanWarpper.
        r.post(P + "allHabitList", Router.LOGIN, req -> {
            JsonArray running = new JsonArray();
            JsonArray complete = new JsonArray();
            JsonArray suspend = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonObject h : habits(req)) {
                String status = str(h, "status");
                ("complete".equals(status) ? complete : "suspend".equals(status) ? suspend : running).add(view(req, h, today));
            }
            return Reply.ok(Router.obj("runningList", running, "completeList", complete, "suspendList", suspend,
                    "hasHabit", running.size() + complete.size() + suspend.size() > 0));
        });

        r.post(P + "suspendHabitList", Router.LOGIN, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : habits(req)) {
                if ("suspend".equals(str(h, "status"))) {
                    list.add(view(req, h, LocalDate.now()));
                }
            }
            return Reply.ok(Router.obj("habitList", list));
        });

        // HabitCalendarDialog: {firstDayOfMonth} → {dayList}, each day's state over all habits.
        r.post(P + "monthFinishState", Router.LOGIN, req -> {
            LocalDate first = day(req.str("firstDayOfMonth"));
            if (first == null) {
                return Reply.fail("400", "no month");
            }
            JsonArray days = new JsonArray();
            for (JsonObject d : monthDays(req, first.withDayOfMonth(1))) {
                d.remove("dayHabitList");
                days.add(d);
            }
            return Reply.ok(Router.obj("dayList", days));
        });

        // HabitStatisticalActivity: {firstDayOfMonth} → HabitStatisticsBean: the three habits
        // done on most days that month (finishDayCount = those days), and each day's state with
        // its habits.
        r.post(P + "habitStatistics", Router.LOGIN, req -> {
            LocalDate first = day(req.str("firstDayOfMonth"));
            if (first == null) {
                return Reply.fail("400", "no month");
            }
            LocalDate start = first.withDayOfMonth(1);
            List<JsonObject> most = new ArrayList<>();
            for (JsonObject h : habits(req)) {
                int count = 0;
                for (LocalDate d = start; !d.isAfter(start.plusMonths(1).minusDays(1)); d = d.plusDays(1)) {
                    count += done(req, h, d) ? 1 : 0;
                }
                if (count > 0) {
                    JsonObject v = view(req, h, LocalDate.now());
                    v.addProperty("finishDayCount", count);
                    most.add(v);
                }
            }
            most.sort(Comparator.comparingInt((JsonObject v) -> -v.get("finishDayCount").getAsInt()));
            JsonArray mostRows = new JsonArray();
            most.stream().limit(3).forEach(mostRows::add);
            JsonArray days = new JsonArray();
            monthDays(req, start).forEach(days::add);
            return Reply.ok(Router.obj("mostFinishedHabit", mostRows, "monthFinishDayList", days));
        });
    }

    /** The days of a month up to today that have habits due: done (all), part, or none. */
    private static List<JsonObject> monthDays(Request req, LocalDate start) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate end = start.plusMonths(1).minusDays(1);
        for (LocalDate d = start; !d.isAfter(end) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            List<JsonObject> due = due(req, d);
            if (due.isEmpty()) {
                continue;
            }
            JsonArray list = new JsonArray();
            int done = 0;
            for (JsonObject h : due) {
                done += done(req, h, d) ? 1 : 0;
                list.add(view(req, h, d));
            }
            String state = done == due.size() ? "done" : done > 0 ? "part" : "none";
            out.add(Router.obj("day", d.format(DAY), "dayFinishState", state, "dayHabitList", list));
        }
        return out;
    }

    /** HabitDetailBean of a habit with the month starting at {@code start}. */
    private static JsonObject detail(Request req, JsonObject h, LocalDate start) {
        LocalDate today = LocalDate.now();
        LocalDate begin = day(str(h, "habitStartDate"));
        JsonObject out = new JsonObject();
        out.addProperty("id", str(h, "id"));
        out.add("habit", view(req, h, today));
        out.addProperty("currentConsecutiveDayCount", streak(req, h, today));
        double sum = 0;
        List<JsonObject> finishes = finishes(req, h);
        for (JsonObject f : finishes) {
            sum += dec(str(f, "dayFinishGoalActual"));
        }
        out.addProperty("currentGoalRuleActualSumCount", (int) sum);

        JsonArray days = new JsonArray();
        int monthDone = 0;
        int monthMiss = 0;
        int monthShould = 0;
        LocalDate end = start.plusMonths(1).minusDays(1);
        for (LocalDate d = start; !d.isAfter(end) && !d.isAfter(today); d = d.plusDays(1)) {
            if (d.isBefore(begin)) {
                continue;
            }
            boolean done = done(req, h, d);
            boolean due = due(req, h, d);
            String state = done ? "done" : due ? "none" : "not_need";
            monthDone += done ? 1 : 0;
            monthShould += done || due ? 1 : 0;
            monthMiss += !done && due && d.isBefore(today) ? 1 : 0;
            days.add(Router.obj("day", d.format(DAY), "dayFinishState", state, "dayRule", ruleView(h),
                    "dayFinishInfo", dayInfo(finish(req, h, d))));
        }
        out.add("habitMonthDayList", days);
        out.add("monthProgress", Router.obj("finishDay", monthDone, "missDay", monthMiss, "shouldFinishDay", monthShould));

        int should = 0;
        for (LocalDate d = begin; !d.isAfter(today); d = d.plusDays(1)) {
            should += due(req, h, d) || done(req, h, d) ? 1 : 0;
        }
        out.add("totalProgress", Router.obj("createTime", str(h, "created"), "finishDay", doneDays(finishes),
                "longestConsecutiveDayCount", longest(req, h), "shouldFinishDay", should,
                "sinceNow", Math.max(0, ChronoUnit.DAYS.between(begin, today) + 1)));

        JsonArray remarks = new JsonArray();
        finishes.sort(Comparator.comparing((JsonObject f) -> str(f, "day")).reversed());
        for (JsonObject f : finishes) {
            if (notEmpty(str(f, "remark")) || notEmpty(str(f, "imgUrl"))) {
                JsonObject row = dayInfo(f);
                row.addProperty("habitId", str(h, "id"));
                row.addProperty("day", str(f, "day"));
                remarks.add(row);
            }
        }
        out.add("finishRemarkList", remarks);
        return out;
    }

    // ---- the service's catalogue ---------------------------------------------------------------

    private static void registerCatalogue(Router r) {
        r.post(P + "getColorList", Router.LOGIN, req -> Reply.ok(Router.rows(sys(req, "habitColors"))));
        r.post(P + "getIconList", Router.LOGIN, req -> {
            List<JsonObject> icons = sys(req, "habitIcons");
            for (JsonObject icon : icons) {
                req.ownAddress(icon, "iconUrl");   // a file of this server (GET /files/…)
            }
            return Reply.ok(Router.rows(icons));
        });

        // HabitAllDialog: {keyword} → {classifyList}; a key word keeps the templates whose name
        // holds it.
        r.post(P + "habitStorehouse", Router.LOGIN, req -> {
            String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray classifies = new JsonArray();
            for (JsonObject c : sys(req, "habitTemplateClassifies")) {
                JsonArray list = new JsonArray();
                for (JsonElement t : c.has("habitList") ? c.getAsJsonArray("habitList") : new JsonArray()) {
                    String name = str(t.getAsJsonObject(), "name");
                    if (keyword.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(keyword))) {
                        list.add(t);
                    }
                }
                if (!list.isEmpty()) {
                    classifies.add(Router.obj("classifyName", str(c, "classifyName"), "habitList", list));
                }
            }
            return Reply.ok(Router.obj("classifyList", classifies));
        });

        r.post(P + "habitGuideTemplate", Router.LOGIN, req -> {
            List<JsonObject> rows = sys(req, "habitGuideTemplates");
            for (JsonObject t : rows) {
                t.addProperty("ruleDesc", ruleDesc(rule(t)));
            }
            return Reply.ok(Router.rows(rows));
        });

        // GuideActivity: {ids} of guide templates → a running habit from each, starting today.
        r.post(P + "batchAddHabitByGuideTemplateId", Router.LOGIN, req -> {
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement id : req.array("ids")) {
                JsonObject t = req.store.get(Store.SYS, "habitGuideTemplates", id.getAsString());
                if (t == null) {
                    return Reply.fail("404", "no habit template " + id.getAsString());
                }
                JsonObject h = fields(t);
                if (str(h, "iconType") == null) {
                    h.addProperty("iconType", "img");
                }
                if (check(h) != null) {
                    return Reply.fail("400", check(h));
                }
                made.add(h);
            }
            if (made.isEmpty()) {
                return Reply.fail("400", "please choose a habit");
            }
            synchronized (req.store) {
                int sort = habits(req).size();
                for (JsonObject h : made) {
                    h.addProperty("status", "running");
                    h.addProperty("sort", sort++);
                    h.addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                    h.add("suspendList", new JsonArray());
                    req.store.add(req.userId, "habits", "id", h);
                }
            }
            return Reply.ok(null);
        });
    }

    /**
     * Settings endpoints the applets share (the habit settings ask them for applet 54): the first
     * part to register one serves it, on the same collections as its siblings (appletSwitch of
     * /base/manage/v2/fastApplet/appletManage, appletRemind of the reminder switch).
     */
    private static void registerShared(Router r) {
        try {
            r.post("/base/manage/v1/fastApplet/getFastAppletState", Router.LOGIN, req -> {
                JsonObject s = req.store.get(req.userId, "appletSwitch", req.str("appletId"));
                return Reply.ok(Router.obj("appletId", req.str("appletId"), "state", s != null && bool(s, "state")));
            });
        } catch (IllegalStateException registered) {
            // another part serves it
        }
        try {
            r.post("/base/manage/v1/appRemind/queryAppletRemind", Router.LOGIN, req -> {
                JsonObject s = req.store.get(req.userId, "appletRemind", req.str("appletId"));
                return Reply.ok(Router.obj("appletId", req.str("appletId"), "reminded", s != null && s.has("reminded") ? bool(s, "reminded") : BillRoutes.remindedByDefault(req, req.str("appletId"))));
            });
        } catch (IllegalStateException registered) {
            // another part serves it
        }
    }

    // ---- a habit's days ------------------------------------------------------------------------

    /** The user's habits in their order. */
    private static List<JsonObject> habits(Request req) {
        List<JsonObject> list = req.store.list(req.userId, "habits");
        list.sort(Comparator.comparingInt(h -> num(h, "sort")));
        return list;
    }

    private static JsonObject habit(Request req, String id) {
        return id == null ? null : req.store.get(req.userId, "habits", id);
    }

    private static List<JsonObject> finishes(Request req, JsonObject h) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : req.store.list(req.userId, "habitFinish")) {
            if (str(h, "id").equals(str(f, "habitId"))) {
                out.add(f);
            }
        }
        return out;
    }

    private static int doneDays(List<JsonObject> finishes) {
        int n = 0;
        for (JsonObject f : finishes) {
            n += bool(f, "finishState") ? 1 : 0;
        }
        return n;
    }

    private static boolean done(Request req, JsonObject h, LocalDate day) {
        JsonObject f = req.store.get(req.userId, "habitFinish", str(h, "id") + ":" + day.format(DAY));
        return f != null && bool(f, "finishState");
    }

    /** The habits due on a day, or done on it. */
    static List<JsonObject> due(Request req, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : habits(req)) {
            if (due(req, h, day) || done(req, h, day)) {
                out.add(h);
            }
        }
        return out;
    }

    /** Whether the habit still has to be done on the day (see the class comment). */
    private static boolean due(Request req, JsonObject h, LocalDate day) {
        LocalDate begin = day(str(h, "habitStartDate"));
        LocalDate completed = day(str(h, "completeDate"));
        if ((begin != null && day.isBefore(begin)) || (completed != null && !day.isBefore(completed)) || paused(h, day)
                || done(req, h, day)) {
            return false;
        }
        JsonObject rule = rule(h);
        String type = str(rule, "finishType");
        if (FIXED.equals(type)) {
            return weekdays(rule).contains(day.getDayOfWeek().getValue());
        }
        LocalDate from;
        LocalDate to;
        if (WEEK_TIMES.equals(type)) {
            from = day.minusDays(day.getDayOfWeek().getValue() - 1);
            to = from.plusDays(6);
        } else {
            from = day.withDayOfMonth(1);
            to = from.plusMonths(1).minusDays(1);
        }
        int n = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            n += done(req, h, d) ? 1 : 0;
        }
        return n < num(rule, "timesCount");
    }

    private static boolean paused(JsonObject h, LocalDate day) {
        if (!h.has("suspendList") || !h.get("suspendList").isJsonArray()) {
            return false;
        }
        for (JsonElement e : h.getAsJsonArray("suspendList")) {
            LocalDate from = day(str(e.getAsJsonObject(), "startDate"));
            LocalDate to = day(str(e.getAsJsonObject(), "endDate"));
            if (from != null && !day.isBefore(from) && (to == null || !day.isAfter(to))) {
                return true;
            }
        }
        return false;
    }

    /** Done days in a row up to the day (the day itself counts once done); days not due are skipped. */
    private static int streak(Request req, JsonObject h, LocalDate until) {
        LocalDate begin = day(str(h, "habitStartDate"));
        int n = 0;
        for (LocalDate d = done(req, h, until) ? until : until.minusDays(1); begin != null && !d.isBefore(begin); d = d.minusDays(1)) {
            if (done(req, h, d)) {
                n++;
            } else if (due(req, h, d)) {
                break;
            }
        }
        return n;
    }

    private static int longest(Request req, JsonObject h) {
        LocalDate begin = day(str(h, "habitStartDate"));
        int best = 0;
        int run = 0;
        for (LocalDate d = begin; d != null && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            if (done(req, h, d)) {
                best = Math.max(best, ++run);
            } else if (due(req, h, d) && d.isBefore(LocalDate.now())) {
                run = 0;
            }
        }
        return best;
    }

    // ---- what the app reads --------------------------------------------------------------------

    /**
     * The user's habits as rows of the native layer's Applet table (type 54), which its calendar
     * lists: on their weekdays, or every day for n days a week or month, from their start until they
     * were completed; extend holds what the calendar reads of its HabitBean (not the day's state,
     * so that the record changes only with the habit).
     */
    static List<JsonObject> applets(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : habits(req)) {
            LocalDate completed = day(str(h, "completeDate"));
            JsonArray units = new JsonArray();
            units.add(Router.obj("weekdays", weekdays(rule(h))));
            JsonObject rule = Router.obj("repeatType", FIXED.equals(str(rule(h), "finishType")) ? "w" : "d", "starttime",
                    Long.parseLong(str(h, "habitStartDate") + "000000"), "repeats", units,
                    "endtime", completed == null ? 0 : Long.parseLong(completed.minusDays(1).format(DAY) + "000000"));
            rows.add(Router.obj("id", str(h, "id"), "type", "54", "shortTitle", str(h, "name"), "ruleList", rule.toString(),
                    "created", str(h, "created"), "extend", Router.obj("habit", Router.obj("id", str(h, "id"), "name", str(h, "name"),
                    "finishRemarkOpen", bool(h, "finishRemarkOpen"), "currentHabitRule", ruleView(h))).toString()));
        }
        return rows;
    }

    /** HabitBean of a habit on a day (finishState, dayRule and dayFinishInfo are that day's). */
    static JsonObject view(Request req, JsonObject h, LocalDate day) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "name", "color", "icon", "iconType", "finishPeriod", "habitStartDate", "remark",
                "viewShow", "finishRemarkOpen", "status", "created"}) {
            if (h.has(f)) {
                v.add(f, h.get(f));
            }
        }
        JsonObject rule = rule(h);
        String status = str(h, "status");
        List<JsonObject> finishes = finishes(req, h);
        JsonObject f = finish(req, h, day);
        v.addProperty("finishType", str(rule, "finishType"));
        v.addProperty("suspendState", "suspend".equals(status));
        v.addProperty("finishState", bool(f, "finishState"));
        v.addProperty("finishDayCount", doneDays(finishes));
        LocalDate begin = day(str(h, "habitStartDate"));
        v.addProperty("sinceNow", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(begin, LocalDate.now()) + 1)));
        v.add("currentHabitRule", ruleView(h));
        v.add("dayRule", ruleView(h));
        v.add("dayFinishInfo", dayInfo(f));
        JsonArray times = new JsonArray();
        for (JsonElement t : h.has("remindTimeList") && h.get("remindTimeList").isJsonArray() ? h.getAsJsonArray("remindTimeList") : new JsonArray()) {
            times.add(Router.obj("id", str(h, "id") + ":" + t.getAsString(), "habitId", str(h, "id"), "remindTime", t.getAsString()));
        }
        v.add("remindTimeList", times);
        JsonArray pauses = new JsonArray();
        for (JsonElement e : h.has("suspendList") ? h.getAsJsonArray("suspendList") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("habitId", str(h, "id"));
            pauses.add(p);
        }
        v.add("suspendList", pauses);
        return v;
    }

    /** CurrentHabitRuleBean of a habit: the stored rule with the weekdays as numbers and its text. */
    private static JsonObject ruleView(JsonObject h) {
        JsonObject rule = rule(h);
        JsonObject v = new JsonObject();
        v.addProperty("id", str(h, "id") + ":rule");
        v.addProperty("habitId", str(h, "id"));
        v.addProperty("currentRule", true);
        v.addProperty("finishType", str(rule, "finishType"));
        JsonArray days = new JsonArray();
        weekdays(rule).forEach(days::add);
        v.add("fixedRuleDayList", days);
        v.addProperty("timesCount", num(rule, "timesCount"));
        v.addProperty("ruleDesc", ruleDesc(rule));
        v.addProperty("dayFinishGoalSwitch", bool(rule, "dayFinishGoalSwitch"));
        v.addProperty("dayFinishGoalTotal", str(rule, "dayFinishGoalTotal"));
        v.addProperty("dayFinishGoalPerTime", str(rule, "dayFinishGoalPerTime"));
        v.addProperty("dayFinishGoalUnit", str(rule, "dayFinishGoalUnit") == null ? "" : str(rule, "dayFinishGoalUnit"));
        v.addProperty("startDate", str(h, "habitStartDate"));
        return v;
    }

    /** DayFinishInfo of a day's record (an amount of 0 when nothing was logged). */
    private static JsonObject dayInfo(JsonObject f) {
        return Router.obj("finishState", bool(f, "finishState"),
                "dayFinishGoalActual", str(f, "dayFinishGoalActual") == null ? "0" : str(f, "dayFinishGoalActual"),
                "finishTime", str(f, "finishTime"), "remark", str(f, "remark"), "imgUrl", str(f, "imgUrl"));
    }

    private static String ruleDesc(JsonObject rule) {
        String type = str(rule, "finishType");
        if (FIXED.equals(type)) {
            List<Integer> days = weekdays(rule);
            if (days.size() == 7) {
                return "Every day";
            }
            String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
            StringBuilder sb = new StringBuilder("Every week: ");
            for (int i = 0; i < days.size(); i++) {
                sb.append(i == 0 ? "" : ", ").append(names[days.get(i) - 1]);
            }
            return sb.toString();
        }
        if (WEEK_TIMES.equals(type)) {
            return num(rule, "timesCount") + " days a week";
        }
        if (MONTH_TIMES.equals(type)) {
            return num(rule, "timesCount") + " days a month";
        }
        return "";
    }

    private static JsonObject rule(JsonObject h) {
        return h.has("rule") && h.get("rule").isJsonObject() ? h.getAsJsonObject("rule") : new JsonObject();
    }

    /** The fixed weekdays of a rule, 1 (Monday) to 7, in week order. */
    private static List<Integer> weekdays(JsonObject rule) {
        List<Integer> out = new ArrayList<>();
        if (rule.has("fixedRuleDayList") && rule.get("fixedRuleDayList").isJsonArray()) {
            for (JsonElement e : rule.getAsJsonArray("fixedRuleDayList")) {
                try {
                    int d = Integer.parseInt(e.getAsString().trim());
                    if (d >= 1 && d <= 7 && !out.contains(d)) {
                        out.add(d);
                    }
                } catch (RuntimeException ignored) {
                    // not a weekday
                }
            }
        }
        out.sort(Integer::compare);
        return out;
    }

    private static List<JsonObject> sys(Request req, String collection) {
        List<JsonObject> list = req.store.list(Store.SYS, collection);
        list.sort(Comparator.comparingInt(o -> num(o, "sort")));
        return list;
    }

    // ---- small helpers -------------------------------------------------------------------------

    /** A yyyyMMdd day (text or number), or null. */
    static LocalDate day(String s) {
        if (s == null || !s.trim().matches("\\d{8}")) {
            return null;
        }
        try {
            return LocalDate.parse(s.trim(), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double dec(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    private static int num(JsonObject o, String field) {
        String s = str(o, field);
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
