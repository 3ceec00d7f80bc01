package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Important days (module_importantday): countdowns, anniversaries, birthdays and festivals, the
 * home list with its order, filter and settings, birthday relationships, blessings, the life day,
 * the reminder settings of applet 55 and the important-day part of the global search.
 * <p>
 * Per user: {@code idayCountdowns}, {@code idayAnniversaries}, {@code idayBirthdays},
 * {@code idayFestivals} (the fields the add screens send, plus id and createdTime), {@code idayOrder}
 * (id "order": {keys: ["type:id", …]}, the manual order, newest first), {@code idayConfig} (id
 * "config": ImportantDayInitBean's stored fields), {@code birthdayRelations} ({id, name, remark,
 * sort}), {@code birthdayBlessLogs}, {@code lifeDay} (id "lifeday": LifeDayBean's stored fields),
 * {@code appletRemind} (id = appletId: {reminded, remindTime, remindDays}).
 * <p>
 * Service-wide data, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code idayCountdownTemplates} (CountDownTemBean: {typeName, templateByDateList:[{dateTitle,
 * templateList:[{name, content, endTime yyyyMMdd}]}], sort}), {@code idayAnniversaryTemplates}
 * ({id, name, content, anniversary yyyyMMdd as a number}), {@code idayFestivalTemplates}
 * ({festivalId, festivalName, festivalLogo, dateStr, category china|international|religion|online,
 * group, month, day, isLunar, isLeapMonth}), {@code idayGuideTemplates} ({id, importantDayType,
 * detail: the fields an add screen sends}), {@code birthdayRelations} (copied to a user who has
 * none), {@code birthdayCards} (BirthdayCardList.BirthdayCard), {@code birthdayBlessWords}
 * (BirthdayBlessList.BirthdayBless), {@code skinImages} (SkinPhotoNetBean with its typeKey
 * "SysSkinImg" and appletId), {@code appletRemindConfig} (id = appletId: {remindTime,
 * remindDays:[{offset, checked}]}).
 * <p>
 * Days are counted from today on the server's calendar: a repeating day moves to its next
 * occurrence (lunar ones by the lunar calendar), countdownDay is negative once a day has passed.
 * A birthday with a year carries its sign (zodiacName) and Chinese zodiac (chineseZodiacName, by the
 * lunar year it falls in), each with its picture in the file store (zodiacIcon, chineseZodiacIcon:
 * {@code zodiac/<name>.png} of the seed's ossObjects).
 */
final class ImportantDayRoutes {

    /** Server type name, the app's applet id, the user's collection. */
    private static final String[][] TYPES = {
            {"countdown", "13", "idayCountdowns"},
            {"anniversary", "12", "idayAnniversaries"},
            {"birthday", "4", "idayBirthdays"},
            {"festival", "5", "idayFestivals"}};
    private static final String[] HOME_TYPES = {"countdown", "anniversary", "birthday", "festival", "lifeday"};
    /** A day's repeatType as RepeatEntity's; the others, and a lunar day of the year, are fixed days ("c"). */
    private static final Map<String, String> REPEATS = Map.of("YEARLY", "y", "MONTHLY", "fm", "CUSTOMIZE_MONTHS", "fm",
            "CUSTOMIZE_DAYS", "fd", "CUSTOMIZE_WEEKS", "fw");
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** The signs of the zodiac, Capricorn first; in month m the sign of month m % 12 begins on day SIGN_CUSPS[m - 1]. */
    private static final String[] SIGNS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo",
            "Virgo", "Libra", "Scorpio", "Sagittarius"};
    private static final int[] SIGN_CUSPS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};
    /** The animals of the Chinese zodiac, from the Rat (lunar 1900, 1912, …, years ≡ 4 mod 12). */
    private static final String[] ANIMALS = {"Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Goat", "Monkey",
            "Rooster", "Dog", "Pig"};

    private ImportantDayRoutes() {
    }

    static void register(Router r) {
        registerConfig(r);
        registerItems(r);
        registerTemplates(r);
        registerBirthdays(r);
        registerLifeDay(r);
        registerRemind(r);
        MainRoutes.searchable("importantDay", "importantDays", ImportantDayRoutes::search);
        // The home card: the days of the kinds the home shows, in the home's order.
        MainRoutes.shortcut("55", (req, input) -> homeRows(req, homeTypes(req)));
    }

    private static List<String> homeTypes(Request req) {
        List<String> types = new ArrayList<>();
        for (JsonElement e : config(req).getAsJsonArray("homeDisplayTypeSet")) {
            types.add(e.getAsString());
        }
        return types;
    }

    // ---- settings of the home --------------------------------------------------------------------

    private static void registerConfig(Router r) {
        // DrinkWaterProvider, the first open: the settings are set up once.
        r.post("/future/record/importantDay/v4/initImportantDayConfig", Router.LOGIN, req -> {
            if (req.store.get(req.userId, "idayConfig", "config") == null) {
                req.store.put(req.userId, "idayConfig", "config", config(req));
            }
            return Reply.ok(configView(config(req)));
        });
        r.post("/future/record/importantDay/v1/getImportantDayConfig", Router.LOGIN,
                req -> Reply.ok(configView(config(req))));
        r.post("/future/record/importantDay/v1/updateSortType", Router.LOGIN, req -> {
            String sortType = req.str("sortType");
            if (!"created".equals(sortType) && !"countdown".equals(sortType)) {
                return Reply.fail("400", "unknown sort type");
            }
            return saveConfig(req, Router.obj("sortType", sortType));
        });
        r.post("/future/record/importantDay/v1/switchCountdownFilterFinish", Router.LOGIN, req ->
                saveConfig(req, Router.obj("countdownFilterFinish", Boolean.parseBoolean(req.str("countdownFilterFinish")))));
        r.post("/future/record/importantDay/v2/updateHomeDisplayType", Router.LOGIN, req ->
                saveConfig(req, Router.obj("homeDisplayTypeSet", req.array("homeDisplayTypeSet"))));
        r.post("/future/record/importantDay/v1/updateUserBirthday", Router.LOGIN, req -> {
            if (parseDay(req.str("birthday")) == null) {
                return Reply.fail("400", "please choose a birthday");
            }
            return saveConfig(req, Router.obj("birthday", req.str("birthday"),
                    "isLunar", Boolean.parseBoolean(req.str("isLunar"))));
        });
        r.post("/future/record/importantDay/v1/updateUserImg", Router.LOGIN, req ->
                saveConfig(req, Router.obj("img", req.str("img"))));
    }

    /** The stored settings, or the first ones. */
    private static JsonObject config(Request req) {
        JsonObject c = req.store.get(req.userId, "idayConfig", "config");
        if (c == null) {
            JsonArray types = new JsonArray();
            for (String t : HOME_TYPES) {
                types.add(t);
            }
            c = Router.obj("id", "config", "sortType", "created", "countdownFilterFinish", false,
                    "homeDisplayTypeSet", types);
        }
        return c;
    }

    private static Reply saveConfig(Request req, JsonObject fields) {
        JsonObject c = config(req);
        for (String k : fields.keySet()) {
            c.add(k, fields.get(k));
        }
        req.store.put(req.userId, "idayConfig", "config", c);
        return Reply.ok(configView(c));
    }

    /** ImportantDayInitBean: the settings with the days to the user's own next birthday. */
    private static JsonObject configView(JsonObject c) {
        JsonObject out = c.deepCopy();
        LocalDate birthday = parseDay(str(c, "birthday"));
        if (birthday != null) {
            LocalDate today = LocalDate.now();
            boolean lunar = bool(c, "isLunar");
            LocalDate next;
            int age;
            if (lunar) {
                int[] l = Lunar.fromSolar(birthday);
                next = l == null ? null : Lunar.next(l[1], l[2], l[3] == 1, today);
                age = next == null ? 0 : Lunar.fromSolar(next)[0] - l[0];
            } else {
                next = nextYearly(birthday.getMonthValue(), birthday.getDayOfMonth(), today);
                age = next.getYear() - birthday.getYear();
            }
            if (next != null) {
                out.addProperty("futureBirthday", next.format(DAY));
                out.addProperty("countdownDay", ChronoUnit.DAYS.between(today, next));
                out.addProperty("futureAge", age);
            }
        }
        return out;
    }

    // ---- the days themselves ---------------------------------------------------------------------

    private static void registerItems(Router r) {
        r.post("/base/countdown/v3/add", Router.LOGIN, req -> add(req, "countdown", req.body()));
        r.post("/base/countdown/v2/update", Router.LOGIN, req -> update(req, "countdown"));
        r.post("/base/anniversary/v3/add", Router.LOGIN, req -> add(req, "anniversary", req.body()));
        r.post("/base/anniversary/v2/update", Router.LOGIN, req -> update(req, "anniversary"));
        r.post("/base/birthday/v6/add", Router.LOGIN, req -> add(req, "birthday", req.body()));
        r.post("/base/birthday/v6/update", Router.LOGIN, req -> update(req, "birthday"));
        r.post("/base/festival/v6/custom/add", Router.LOGIN, req -> add(req, "festival", req.body()));
        r.post("/base/festival/v6/custom/update", Router.LOGIN, req -> update(req, "festival"));

        r.post("/base/countdown/v2/delCountdownById", Router.LOGIN, req -> delete(req, "countdown"));
        r.post("/base/anniversary/v2/delAnniversaryById", Router.LOGIN, req -> delete(req, "anniversary"));
        r.post("/base/birthday/v4/delBirthdayById", Router.LOGIN, req -> delete(req, "birthday"));
        r.post("/base/festival/v1/custom/delFestivalCustomById", Router.LOGIN, req -> delete(req, "festival"));

        // ImportantDayDetailActivity: show on the home every day, time style, background.
        r.post("/base/countdown/v2/updateDisplay", Router.LOGIN, req ->
                change(req, "countdown", req.str("id"), Router.obj("display", Boolean.parseBoolean(req.str("display")))));
        r.post("/service/applet/importantDay/v1/custom/updateTimeStyle", Router.LOGIN, req ->
                change(req, typeOfApplet(req.str("appletId")), req.str("id"), Router.obj("timeStyle", req.str("timeStyle"))));
        String[][] backgrounds = {{"/base/countdown/v2/updateBackground", "countdown"},
                {"/base/anniversary/v2/updateBackground", "anniversary"},
                {"/base/birthday/v4/updateBackground", "birthday"},
                {"/base/festival/v1/custom/updateBackground", "festival"}};
        for (String[] b : backgrounds) {
            r.post(b[0], Router.LOGIN, req -> {
                JsonObject fields = new JsonObject();
                for (String k : new String[]{"backgroundImage", "backgroundType", "backgroundVideo",
                        "backgroundLoadingImage", "isSystemDefaultBackground"}) {
                    if (req.body().has(k)) {
                        fields.add(k, req.body().get(k));
                    }
                }
                return change(req, b[1], req.str("id"), fields);
            });
        }

        // ImportantDaySkinSettingActivity: the system backgrounds of each asked type (typeKey) for
        // the asked applet, in skinSort order; a member-only one says so (memberExclusive).
        r.post("/base/manage/v1/special/skin/img/list", Router.LOGIN, req -> {
            JsonObject out = new JsonObject();
            JsonArray configs = req.array("configs");
            for (JsonElement e : configs == null ? new JsonArray() : configs) {
                JsonObject config = e.getAsJsonObject();
                JsonObject filter = config.has("filterParams") ? config.getAsJsonObject("filterParams") : new JsonObject();
                List<JsonObject> skins = new ArrayList<>();
                for (JsonObject skin : req.store.list(Store.SYS, "skinImages")) {
                    if (String.valueOf(str(config, "typeKey")).equals(str(skin, "typeKey"))
                            && (str(filter, "appletId") == null || str(filter, "appletId").equals(str(skin, "appletId")))) {
                        skins.add(skin);
                    }
                }
                skins.sort(Comparator.comparingInt(o -> intOf(o, "skinSort", 0)));
                JsonArray list = new JsonArray();
                skins.forEach(list::add);
                out.add(str(config, "typeKey"), list);
            }
            return Reply.ok(out);
        });

        // The home list of one kind ("4", "5", "12", "13") or of all kinds shown on it ("55").
        r.post("/service/applet/importantDay/v2/listImportantDayHomeByAppletId", Router.LOGIN, req -> {
            String appletId = req.str("appletId");
            List<String> types = new ArrayList<>();
            if ("55".equals(appletId)) {
                types = homeTypes(req);
            } else if (typeOfApplet(appletId) != null) {
                types.add(typeOfApplet(appletId));
            } else {
                return Reply.fail("400", "unknown applet");
            }
            return Reply.ok(Router.obj("rows", homeRows(req, types)));
        });
        r.post("/service/applet/importantDay/v1/getImportantDayDetail", Router.LOGIN, req -> {
            String type = req.str("importantDayType");
            JsonObject doc = type == null || collection(type) == null ? null
                    : req.store.get(req.userId, collection(type), req.str("dataId"));
            if (doc == null) {
                return Reply.fail("404", "this day no longer exists");
            }
            return Reply.ok(row(req, type, doc, LocalDate.now()));
        });
        // The list's drag sort: the moved day goes right after the one it now follows (first
        // when there is none).
        r.post("/future/record/importantDay/v1/sortImportantDay", Router.LOGIN, req -> {
            List<String> keys = order(req);
            String from = req.str("fromImportantDayType") + ":" + req.str("fromDataId");
            if (!keys.remove(from)) {
                return Reply.fail("404", "this day no longer exists");
            }
            String to = req.str("toDataId") == null ? null : req.str("toImportantDayType") + ":" + req.str("toDataId");
            int at = to == null ? 0 : keys.indexOf(to) + 1;
            keys.add(at, from);
            saveOrder(req, keys);
            return Reply.ok(null);
        });
        r.post("/service/applet/importantDay/getAnniversaryAlbum", Router.LOGIN, req -> {
            List<String> types = new ArrayList<>();
            types.add("anniversary");
            return Reply.ok(Router.obj("rows", homeRows(req, types)));
        });
        Router.Handler search = req -> {
            String title = req.str("searchTitle");
            return Reply.ok(Router.obj("rows", search(req, title == null ? "" : title)));
        };
        r.post("/service/applet/importantDay/v1/searchImportantDay", Router.LOGIN, search);
        r.post("/service/applet/importantDay/v1/intentionSearchImportantDay", Router.LOGIN, search);

        // The assistant: a day of the kind of appletId from year, month and day (year -1: none).
        r.post("/service/applet/importantDay/v1/intentionAddImportantDay", Router.LOGIN, req -> {
            String type = typeOfApplet(req.str("appletId"));
            if (type == null) {
                return Reply.fail("400", "unknown applet");
            }
            JsonObject doc = req.body().deepCopy();
            doc.remove("appletId");
            if ("countdown".equals(type) || "anniversary".equals(type)) {
                int year = intOf(doc, "year", -1);
                LocalDate d = LocalDate.of(year == -1 ? LocalDate.now().getYear() : year, intOf(doc, "month", 1), intOf(doc, "day", 1));
                doc.addProperty("day", d.format(DAY));
                doc.remove("month");
                doc.remove("year");
                doc.remove("isLeapMonth");
            }
            // ImportantDayBean: the home row of the new day, its kind's bean under detail.
            Reply added = add(req, type, doc);
            if (!"200".equals(added.code)) {
                return added;
            }
            String id = added.data.getAsJsonObject().get("id").getAsString();
            return Reply.ok(row(req, type, req.store.get(req.userId, collection(type), id), LocalDate.now()));
        });
    }

    private static Reply add(Request req, String type, JsonObject body) {
        JsonObject doc = body.deepCopy();
        doc.remove("id");
        String problem = check(type, doc);
        if (problem != null) {
            return Reply.fail("400", problem);
        }
        if (!doc.has("repeatType")) {
            doc.addProperty("repeatType", "birthday".equals(type) || "festival".equals(type) ? "YEARLY" : "NONE");
        }
        doc.addProperty("createdTime", LocalDateTime.now().format(TIME));
        String id = req.store.add(req.userId, collection(type), "id", doc);
        List<String> keys = order(req);
        keys.add(0, type + ":" + id);
        saveOrder(req, keys);
        return Reply.ok(detail(req, type, req.store.get(req.userId, collection(type), id), LocalDate.now()));
    }

    private static Reply update(Request req, String type) {
        String id = req.str("id");
        JsonObject old = req.store.get(req.userId, collection(type), id);
        if (old == null) {
            return Reply.fail("404", "this day no longer exists");
        }
        JsonObject fields = req.body().deepCopy();
        fields.remove("id");
        JsonObject merged = old.deepCopy();
        for (String k : fields.keySet()) {
            merged.add(k, fields.get(k));
        }
        String problem = check(type, merged);
        if (problem != null) {
            return Reply.fail("400", problem);
        }
        req.store.put(req.userId, collection(type), id, merged);
        return Reply.ok(detail(req, type, merged, LocalDate.now()));
    }

    private static Reply change(Request req, String type, String id, JsonObject fields) {
        if (type == null || !req.store.update(req.userId, collection(type), id, fields)) {
            return Reply.fail("404", "this day no longer exists");
        }
        return Reply.ok(null);
    }

    private static Reply delete(Request req, String type) {
        String id = req.str("id");
        if (!req.store.delete(req.userId, collection(type), id)) {
            return Reply.fail("404", "this day no longer exists");
        }
        List<String> keys = order(req);
        keys.remove(type + ":" + id);
        saveOrder(req, keys);
        return Reply.ok(null);
    }

    /** What makes a day unusable: no name, or no valid date. */
    private static String check(String type, JsonObject doc) {
        String name = str(doc, "name");
        if (name == null || name.trim().isEmpty()) {
            return "please enter a title";
        }
        if ("countdown".equals(type) || "anniversary".equals(type)) {
            if (parseDay(str(doc, "day")) == null) {
                return "please choose a date";
            }
        } else {
            int month = Math.abs(intOf(doc, "month", 0));
            int day = intOf(doc, "day", 0);
            if (month < 1 || month > 12 || day < 1 || day > 31) {
                return "please choose a date";
            }
        }
        return null;
    }

    /** The rows of the given kinds: filtered and sorted as the settings say. */
    private static JsonArray homeRows(Request req, List<String> types) {
        JsonObject config = config(req);
        LocalDate today = LocalDate.now();
        List<JsonObject> rows = new ArrayList<>();
        for (String type : types) {
            if (collection(type) == null) {
                continue;
            }
            for (JsonObject doc : req.store.list(req.userId, collection(type))) {
                JsonObject row = row(req, type, doc, today);
                if ("countdown".equals(type) && bool(config, "countdownFilterFinish") && row.get("countDownDay").getAsInt() < 0) {
                    continue;
                }
                rows.add(row);
            }
        }
        if ("countdown".equals(str(config, "sortType"))) {
            // Days to come, nearest first, then days passed, latest first.
            rows.sort(Comparator.comparingLong(o -> {
                long d = o.get("countDownDay").getAsLong();
                return d >= 0 ? d : 100000L - d;
            }));
        } else {
            List<String> keys = order(req);
            rows.sort(Comparator.comparingInt(o -> {
                int i = keys.indexOf(o.get("importantDayType").getAsString() + ":" + o.get("id").getAsString());
                return i < 0 ? Integer.MAX_VALUE : i;
            }));
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("index", i);
            out.add(rows.get(i));
        }
        return out;
    }

    /** The days of every kind whose name holds the text. */
    private static JsonArray search(Request req, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        List<String> types = new ArrayList<>();
        for (String[] type : TYPES) {
            types.add(type[0]);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : homeRows(req, types)) {
            String title = str(e.getAsJsonObject(), "title");
            if (title != null && title.toLowerCase(Locale.ROOT).contains(t)) {
                out.add(e);
            }
        }
        return out;
    }

    /** ImportantDayBean: one day of the lists, its kind's bean in detail. */
    private static JsonObject row(Request req, String type, JsonObject doc, LocalDate today) {
        JsonObject detail = detail(req, type, doc, today);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(doc, "id"));
        row.addProperty("title", str(doc, "name"));
        LocalDate future = parseDay(str(detail, "futureDay"));
        row.addProperty("subTitle", future == null ? "" : future.format(DateTimeFormatter.ISO_LOCAL_DATE));
        row.addProperty("countDownDay", detail.get("countdownDay").getAsInt());
        row.addProperty("importantDayType", type);
        row.addProperty("startDay", "countdown".equals(type) || "anniversary".equals(type) ? str(doc, "day")
                : (intOf(doc, "year", -1) == -1 ? "" : String.format("%04d", intOf(doc, "year", -1)))
                + String.format("%02d%02d", Math.abs(intOf(doc, "month", 1)), intOf(doc, "day", 1)));
        row.addProperty("appletId", appletOf(type));
        row.addProperty("myBirthday", req.userId == null ? null : str(config(req), "birthday"));
        row.addProperty("isImportant", bool(doc, "isImportant"));
        row.add("detail", detail);
        return row;
    }

    /** The kind's bean: the stored fields with the next day (futureDay), the days to it and the count. */
    private static JsonObject detail(Request req, String type, JsonObject doc, LocalDate today) {
        JsonObject out = doc.deepCopy();
        LocalDate next;
        long days;
        if ("countdown".equals(type) || "anniversary".equals(type)) {
            LocalDate start = parseDay(str(doc, "day"));
            next = next(start, str(doc, "repeatType"), intOf(doc, "repeatValue", 1), bool(doc, "isLunar"), today);
            days = ChronoUnit.DAYS.between(today, next);
            if ("anniversary".equals(type)) {
                long count = "MONTHLY".equals(str(doc, "repeatType"))
                        ? ChronoUnit.MONTHS.between(start, next) : next.getYear() - start.getYear();
                out.addProperty("comeValue", count);
                out.addProperty("comeDesc", String.valueOf(count));
            }
        } else {
            int year = intOf(doc, "year", -1);
            int month = Math.abs(intOf(doc, "month", 1));
            int day = intOf(doc, "day", 1);
            boolean lunar = bool(doc, "isLunar");
            boolean leap = bool(doc, "isLeapMonth");
            if ("festival".equals(type) && "NONE".equals(str(doc, "repeatType")) && year != -1) {
                next = lunar ? Lunar.toSolar(year, month, day, leap) : validDay(year, month, day);
            } else {
                next = lunar ? Lunar.next(month, day, leap, today) : nextYearly(month, day, today);
            }
            if (next == null) {
                next = today;
            }
            days = ChronoUnit.DAYS.between(today, next);
            if ("birthday".equals(type)) {
                int age = year == -1 ? 0 : (lunar ? Lunar.fromSolar(next)[0] : next.getYear()) - year;
                out.addProperty("comeValue", age);
                out.addProperty("comeDesc", String.valueOf(age));
                JsonObject relation = req.userId == null ? null
                        : req.store.get(req.userId, "birthdayRelations", str(doc, "birthdayRelationshipId"));
                if (relation != null) {
                    out.addProperty("birthdayRelationshipName", str(relation, "name"));
                }
                LocalDate born = year == -1 ? null : lunar ? Lunar.toSolar(year, month, day, leap) : validDay(year, month, day);
                int[] bornLunar = born == null ? null : Lunar.fromSolar(born);
                if (bornLunar != null) {   // the sign by the day of birth, the animal by its lunar year
                    String sign = SIGNS[(born.getDayOfMonth() >= SIGN_CUSPS[born.getMonthValue() - 1] ? born.getMonthValue() : born.getMonthValue() - 1) % 12];
                    String animal = ANIMALS[Math.floorMod(bornLunar[0] - 4, 12)];
                    out.addProperty("zodiacName", sign);
                    out.addProperty("zodiacIcon", "zodiac/" + sign.toLowerCase(Locale.ROOT) + ".png");
                    out.addProperty("chineseZodiacName", animal);
                    out.addProperty("chineseZodiacIcon", "zodiac/" + animal.toLowerCase(Locale.ROOT) + ".png");
                }
            }
        }
        out.addProperty("futureDay", next.format(DAY));
        out.addProperty("countdownDay", days);
        if (!out.has("createdDay") && str(doc, "createdTime") != null) {
            out.addProperty("createdDay", str(doc, "createdTime").substring(0, 8));
        }
        return out;
    }

    /**
     * The user's days as rows of the native layer's Applet table, which its calendar lists: ruleList
     * is the RepeatEntity of a day's dates from its first one (a day without a year from a year ago),
     * fixed days up to ten years on; a countdown's ends on its next day, the one it counts down to.
     */
    static List<JsonObject> applets(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (String[] t : TYPES) {
            for (JsonObject doc : req.store.list(req.userId, t[2])) {
                boolean dated = "countdown".equals(t[0]) || "anniversary".equals(t[0]);
                LocalDate first = parseDay(str(detail(req, t[0], doc, dated ? LocalDate.MIN : today.minusYears(1)), "futureDay"));
                String repeat = bool(doc, "isLunar") && "YEARLY".equals(str(doc, "repeatType")) ? null : REPEATS.get(str(doc, "repeatType"));
                JsonArray units = new JsonArray();
                for (LocalDate n = first, last = LocalDate.MIN; repeat == null && n.isAfter(last) && n.getYear() <= today.getYear() + 10;
                        last = n, n = parseDay(str(detail(req, t[0], doc, n.plusDays(1)), "futureDay"))) {
                    units.add(Router.obj("intervalValue", Long.parseLong(n.format(DAY))));
                }
                if (repeat != null) {
                    units.add(Router.obj("intervalValue", "MONTHLY".equals(str(doc, "repeatType")) ? 1 : intOf(doc, "repeatValue", 1)));
                }
                String end = "countdown".equals(t[0]) ? str(detail(req, t[0], doc, today), "futureDay") + "000000" : "0";
                JsonObject rule = Router.obj("repeatType", repeat == null ? "c" : repeat, "starttime",
                        Long.parseLong(first.format(DAY) + "000000"), "endtime", Long.parseLong(end), "repeats", units);
                rows.add(Router.obj("id", str(doc, "id"), "type", t[1], "shortTitle", str(doc, "name"), "ruleList", rule.toString(),
                        "created", str(doc, "createdTime"), "extend", doc.toString()));
            }
        }
        return rows;
    }

    /** The first day from today on that a day starting on start falls on (start itself if it is not past). */
    private static LocalDate next(LocalDate start, String repeatType, int repeatValue, boolean lunar, LocalDate today) {
        if (!start.isBefore(today) || repeatType == null) {
            return start;
        }
        int step = Math.max(1, repeatValue);
        switch (repeatType) {
            case "YEARLY":
                if (lunar) {
                    int[] l = Lunar.fromSolar(start);
                    LocalDate n = l == null ? null : Lunar.next(l[1], l[2], l[3] == 1, today);
                    return n == null ? start : n;
                }
                return nextYearly(start.getMonthValue(), start.getDayOfMonth(), today);
            case "MONTHLY":
            case "CUSTOMIZE_MONTHS": {
                int each = "MONTHLY".equals(repeatType) ? 1 : step;
                long n = ChronoUnit.MONTHS.between(start, today) / each * each;
                LocalDate d = start.plusMonths(n);
                while (d.isBefore(today)) {
                    n += each;
                    d = start.plusMonths(n);
                }
                return d;
            }
            case "CUSTOMIZE_DAYS":
            case "CUSTOMIZE_WEEKS": {
                long each = "CUSTOMIZE_WEEKS".equals(repeatType) ? 7L * step : step;
                long past = ChronoUnit.DAYS.between(start, today);
                return start.plusDays((past + each - 1) / each * each);
            }
            default:
                return start;
        }
    }

    /** The next month/day from today on (29 February falls on the 28th in other years). */
    private static LocalDate nextYearly(int month, int day, LocalDate today) {
        LocalDate d = validDay(today.getYear(), month, day);
        return d.isBefore(today) ? validDay(today.getYear() + 1, month, day) : d;
    }

    private static LocalDate validDay(int year, int month, int day) {
        LocalDate first = LocalDate.of(year, month, 1);
        return first.withDayOfMonth(Math.min(day, first.lengthOfMonth()));
    }

    // ---- the manual order --------------------------------------------------------------------------

    private static List<String> order(Request req) {
        List<String> keys = new ArrayList<>();
        JsonObject o = req.store.get(req.userId, "idayOrder", "order");
        if (o != null) {
            for (JsonElement e : o.getAsJsonArray("keys")) {
                keys.add(e.getAsString());
            }
        }
        return keys;
    }

    private static void saveOrder(Request req, List<String> keys) {
        JsonArray a = new JsonArray();
        keys.forEach(a::add);
        req.store.put(req.userId, "idayOrder", "order", Router.obj("keys", a));
    }

    // ---- templates -----------------------------------------------------------------------------------

    private static void registerTemplates(Router r) {
        r.post("/base/countdown/v1/countdownTemplate", Router.LOGIN, req ->
                Reply.ok(Router.rows(sorted(req.store.list(Store.SYS, "idayCountdownTemplates")))));
        r.post("/base/anniversary/v1/anniversaryTemplate", Router.LOGIN, req ->
                Reply.ok(Router.rows(sorted(req.store.list(Store.SYS, "idayAnniversaryTemplates")))));
        // CountDownStockesFragment: countdowns made from chosen templates.
        r.post("/service/applet/importantDay/v1/batchAddCountdownByTemplate", Router.LOGIN, req -> {
            if (!req.json.isJsonArray()) {
                return Reply.fail("400", "please choose a template");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : req.json.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                JsonObject doc = Router.obj("name", str(t, "name"), "remark", str(t, "content"),
                        "day", str(t, "endTime"), "isLunar", bool(t, "lunar"), "display", bool(t, "display"),
                        "isRemind", false, "repeatType", "NONE", "images", new JsonArray());
                Reply reply = add(req, "countdown", doc);
                if (!"200".equals(reply.code)) {
                    return reply;
                }
                ids.add(reply.data.getAsJsonObject().get("id"));
            }
            return Reply.ok(Router.obj("ids", ids));
        });
        // FestivalStrokesFragment: the festivals offered, each marked when the user keeps it.
        r.post("/base/festival/v2/system/getFestivalSelectList", Router.LOGIN, req -> {
            List<String> kept = new ArrayList<>();
            for (JsonObject f : req.store.list(req.userId, "idayFestivals")) {
                if (str(f, "festivalId") != null) {
                    kept.add(str(f, "festivalId"));
                }
            }
            JsonObject out = new JsonObject();
            for (JsonObject t : req.store.list(Store.SYS, "idayFestivalTemplates")) {
                String field = str(t, "category") + "Festival";
                if (!out.has(field)) {
                    out.add(field, new JsonObject());
                }
                JsonObject groups = out.getAsJsonObject(field);
                String group = str(t, "group") == null ? "" : str(t, "group");
                if (!groups.has(group)) {
                    groups.add(group, new JsonArray());
                }
                groups.getAsJsonArray(group).add(Router.obj("festivalId", t.get("festivalId"),
                        "festivalName", str(t, "festivalName"), "festivalLogo", str(t, "festivalLogo"),
                        "dateStr", str(t, "dateStr"), "selected", kept.contains(str(t, "festivalId"))));
            }
            return Reply.ok(out);
        });
        // The chosen set is the whole selection: festivals newly chosen are added, ones no longer
        // chosen are removed.
        r.post("/service/applet/importantDay/v5/batchAddFestivalByTemplate", Router.LOGIN, req -> {
            List<String> chosen = new ArrayList<>();
            for (JsonElement e : req.array("festivalIdSet")) {
                chosen.add(e.getAsString());
            }
            List<String> kept = new ArrayList<>();
            for (JsonObject f : req.store.list(req.userId, "idayFestivals")) {
                String fid = str(f, "festivalId");
                if (fid == null) {
                    continue;
                }
                if (chosen.contains(fid)) {
                    kept.add(fid);
                } else {
                    req.store.delete(req.userId, "idayFestivals", str(f, "id"));
                    List<String> keys = order(req);
                    keys.remove("festival:" + str(f, "id"));
                    saveOrder(req, keys);
                }
            }
            JsonArray ids = new JsonArray();
            JsonArray rows = new JsonArray();
            for (JsonObject t : req.store.list(Store.SYS, "idayFestivalTemplates")) {
                String fid = str(t, "festivalId");
                if (!chosen.contains(fid) || kept.contains(fid)) {
                    continue;
                }
                JsonObject doc = Router.obj("festivalId", fid, "name", str(t, "festivalName"),
                        "year", -1, "month", t.get("month"), "day", t.get("day"),
                        "isLunar", bool(t, "isLunar"), "isLeapMonth", bool(t, "isLeapMonth"),
                        "isRemind", false, "repeatType", "YEARLY", "images", new JsonArray());
                Reply reply = add(req, "festival", doc);
                if ("200".equals(reply.code)) {
                    String id = str(reply.data.getAsJsonObject(), "id");
                    ids.add(id);
                    rows.add(row(req, "festival", req.store.get(req.userId, "idayFestivals", id), LocalDate.now()));
                }
            }
            return Reply.ok(Router.obj("ids", ids, "rows", rows));
        });
        // ImportantDayNewGuideActivity: the days a new user may start with, and the chosen ones.
        r.post("/service/applet/importantDay/v1/getImportantDayTemplate", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject t : sorted(req.store.list(Store.SYS, "idayGuideTemplates"))) {
                String type = str(t, "importantDayType");
                if (collection(type) == null || !t.has("detail")) {
                    continue;
                }
                JsonObject doc = t.getAsJsonObject("detail").deepCopy();
                doc.addProperty("id", str(t, "id"));
                if (check(type, doc) == null) {
                    rows.add(row(req, type, doc, LocalDate.now()));
                }
            }
            return Reply.ok(Router.obj("rows", rows));
        });
        r.post("/service/applet/importantDay/v1/init", Router.LOGIN, req -> {
            for (String[] type : TYPES) {
                for (JsonElement e : req.array(type[0])) {
                    if (e.isJsonObject()) {
                        Reply reply = add(req, type[0], e.getAsJsonObject());
                        if (!"200".equals(reply.code)) {
                            return reply;
                        }
                    }
                }
            }
            for (JsonElement e : req.array("lifeday")) {
                if (e.isJsonObject()) {
                    saveLifeDay(req, e.getAsJsonObject());
                }
            }
            return Reply.ok(null);
        });
    }

    private static List<JsonObject> sorted(List<JsonObject> docs) {
        docs.sort(Comparator.comparingInt(o -> intOf(o, "sort", 0)));
        return docs;
    }

    // ---- birthdays: relationships, the universe, cards, blessings --------------------------------

    private static void registerBirthdays(Router r) {
        r.post("/base/birthday/relationship/v1/queryAll", Router.LOGIN, req -> Reply.ok(Router.obj("rows", relations(req))));
        r.post("/base/birthday/relationship/v1/add", Router.LOGIN, req -> {
            String name = req.str("name");
            if (name == null || name.trim().isEmpty()) {
                return Reply.fail("400", "please enter a relationship");
            }
            JsonArray all = relations(req);
            int sort = all.size() == 0 ? 0 : intOf(all.get(all.size() - 1).getAsJsonObject(), "sort", 0) + 1;
            JsonObject doc = Router.obj("name", name.trim(), "remark", req.str("remark"), "sort", sort);
            String id = req.store.add(req.userId, "birthdayRelations", "id", doc);
            return Reply.ok(req.store.get(req.userId, "birthdayRelations", id));
        });
        r.post("/base/birthday/relationship/v1/update", Router.LOGIN, req -> {
            String name = req.str("name");
            if (name == null || name.trim().isEmpty()) {
                return Reply.fail("400", "please enter a relationship");
            }
            if (!req.store.update(req.userId, "birthdayRelations", req.str("id"),
                    Router.obj("name", name.trim(), "remark", req.str("remark")))) {
                return Reply.fail("404", "this relationship no longer exists");
            }
            return Reply.ok(req.store.get(req.userId, "birthdayRelations", req.str("id")));
        });
        // The people of the relationship move to newId (when given) before it goes.
        r.post("/base/birthday/relationship/v1/delete", Router.LOGIN, req -> {
            String id = req.str("id");
            String newId = req.str("newId");
            if (req.store.get(req.userId, "birthdayRelations", id) == null) {
                return Reply.fail("404", "this relationship no longer exists");
            }
            for (JsonObject b : req.store.list(req.userId, "idayBirthdays")) {
                if (id.equals(str(b, "birthdayRelationshipId"))) {
                    req.store.update(req.userId, "idayBirthdays", str(b, "id"),
                            Router.obj("birthdayRelationshipId", newId));
                }
            }
            req.store.delete(req.userId, "birthdayRelations", id);
            return Reply.ok(null);
        });
        r.post("/base/birthday/relationship/v1/deleteAll", Router.LOGIN, req -> {
            String id = req.str("id");
            for (JsonObject b : req.store.list(req.userId, "idayBirthdays")) {
                if (id != null && id.equals(str(b, "birthdayRelationshipId"))) {
                    req.store.delete(req.userId, "idayBirthdays", str(b, "id"));
                    List<String> keys = order(req);
                    keys.remove("birthday:" + str(b, "id"));
                    saveOrder(req, keys);
                }
            }
            return Reply.ok(null);
        });
        r.post("/base/birthday/relationship/v1/sort", Router.LOGIN, req -> {
            JsonArray ids = req.array("ids");
            for (int i = 0; i < ids.size(); i++) {
                req.store.update(req.userId, "birthdayRelations", ids.get(i).getAsString(), Router.obj("sort", i));
            }
            return Reply.ok(null);
        });
        // BirthdayUniverseFragment: the first five relationships with their people, and the
        // important people.
        r.post("/base/birthday/v6/getEarthData", Router.LOGIN, req -> {
            LocalDate today = LocalDate.now();
            String[] fields = {"one", "two", "three", "four", "five"};
            JsonObject out = new JsonObject();
            JsonArray relations = relations(req);
            List<JsonObject> birthdays = req.store.list(req.userId, "idayBirthdays");
            JsonArray important = new JsonArray();
            for (JsonObject b : birthdays) {
                if (bool(b, "isImportant")) {
                    important.add(detail(req, "birthday", b, today));
                }
            }
            out.add("attention", Router.obj("id", "attention", "list", important));
            for (int i = 0; i < fields.length && i < relations.size(); i++) {
                JsonObject rel = relations.get(i).getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject b : birthdays) {
                    if (str(rel, "id").equals(str(b, "birthdayRelationshipId"))) {
                        list.add(detail(req, "birthday", b, today));
                    }
                }
                out.add(fields[i], Router.obj("id", str(rel, "id"), "name", str(rel, "name"), "list", list));
            }
            return Reply.ok(out);
        });
        // AddBirthdayCardActivity: who the card is for.
        r.post("/service/applet/birthday/v3/info", Router.LOGIN, req -> {
            JsonObject b = req.store.get(req.userId, "idayBirthdays", req.str("id"));
            if (b == null) {
                return Reply.fail("404", "this birthday no longer exists");
            }
            JsonObject d = detail(req, "birthday", b, LocalDate.now());
            return Reply.ok(Router.obj("id", Long.parseLong(str(b, "id")), "nickName", str(b, "name"),
                    "age", d.get("comeValue"), "betweenDay", d.get("countdownDay"),
                    "isLeapMonth", bool(b, "isLeapMonth"), "birthdayRelationshipId", str(b, "birthdayRelationshipId"),
                    "birthdayRelationshipName", str(d, "birthdayRelationshipName")));
        });
        r.post("/base/birthday/v2/findcardtemps", Router.LOGIN, req ->
                Reply.ok(Router.obj("rows", toArray(sorted(req.store.list(Store.SYS, "birthdayCards"))))));
        r.post("/base/birthday/findblessingwordstemps", Router.LOGIN, req -> {
            JsonObject last = null;
            for (JsonObject log : req.store.list(req.userId, "birthdayBlessLogs")) {
                if (req.str("relationId") != null && req.str("relationId").equals(str(log, "relationId"))) {
                    last = log;
                }
            }
            return Reply.ok(Router.obj("birthdayTemplateOutputList", toArray(sorted(req.store.list(Store.SYS, "birthdayBlessWords"))),
                    "isPush", last != null && bool(last, "isPush"), "remindTime", last == null ? null : str(last, "remindTime"),
                    "sender", last == null ? null : str(last, "sender")));
        });
        // BirthdaySendBlessActivity: the blessing to send on the birthday.
        r.post("/service/applet/birthday/logadd", Router.LOGIN, req -> {
            if (req.store.get(req.userId, "idayBirthdays", req.str("relationId")) == null) {
                return Reply.fail("404", "this birthday no longer exists");
            }
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail("400", "please enter a blessing");
            }
            JsonObject log = req.body().deepCopy();
            log.addProperty("createdTime", LocalDateTime.now().format(TIME));
            req.store.add(req.userId, "birthdayBlessLogs", "id", log);
            JsonObject template = req.store.get(Store.SYS, "birthdayCards", req.str("templateId"));
            return Reply.ok(Router.obj("type", intOf(log, "type", 0),
                    "imgUrl", template == null ? null : str(template, "imgUrl"),
                    "gifUrl", template == null ? null : str(template, "gifUrl")));
        });
    }

    /** The user's relationships in their order (the service's first ones when the user has none). */
    private static JsonArray relations(Request req) {
        List<JsonObject> own = req.store.list(req.userId, "birthdayRelations");
        if (own.isEmpty()) {
            for (JsonObject d : sorted(req.store.list(Store.SYS, "birthdayRelations"))) {
                JsonObject copy = d.deepCopy();
                copy.remove("id");
                req.store.add(req.userId, "birthdayRelations", "id", copy);
            }
            own = req.store.list(req.userId, "birthdayRelations");
        }
        return toArray(sorted(own));
    }

    // ---- life day ------------------------------------------------------------------------------------

    private static void registerLifeDay(Router r) {
        r.post("/base/lifeday/v1/getLifeDay", Router.LOGIN, req -> {
            JsonObject d = req.store.get(req.userId, "lifeDay", "lifeday");
            return Reply.ok(d == null ? null : lifeDayView(d));
        });
        r.post("/base/lifeday/v1/saveLifeDay", Router.LOGIN, req -> {
            JsonObject d = saveLifeDay(req, req.body());
            return d == null ? Reply.fail("400", "please choose a birthday and a life expectancy") : Reply.ok(lifeDayView(d));
        });
        r.post("/base/lifeday/v1/removeLifeDay", Router.LOGIN, req -> {
            req.store.delete(req.userId, "lifeDay", "lifeday");
            return Reply.ok(null);
        });
    }

    private static JsonObject saveLifeDay(Request req, JsonObject body) {
        if (parseDay(str(body, "birthday")) == null || intOf(body, "lifeExpectancy", 0) <= 0) {
            return null;
        }
        JsonObject old = req.store.get(req.userId, "lifeDay", "lifeday");
        JsonObject d = Router.obj("id", old == null ? req.store.newId() : str(old, "id"), "userId", req.userId,
                "birthday", str(body, "birthday"), "lifeExpectancy", intOf(body, "lifeExpectancy", 0),
                "sex", intOf(body, "sex", 0), "isLunar", intOf(body, "isLunar", 0));
        req.store.put(req.userId, "lifeDay", "lifeday", d);
        return d;
    }

    /** LifeDayBean: lifeExpectancyDay is the expected last day, yyyyMMdd. */
    private static JsonObject lifeDayView(JsonObject d) {
        JsonObject out = d.deepCopy();
        out.addProperty("lifeExpectancyDay", parseDay(str(d, "birthday")).plusYears(intOf(d, "lifeExpectancy", 0)).format(DAY));
        return out;
    }

    // ---- reminders of the applet ---------------------------------------------------------------------

    private static void registerRemind(Router r) {
        // LittleProgramAheadBean: whether the applet reminds, at what time, which days before.
        r.post("/base/manage/v1/appRemind/getAppletRemindConfig", Router.LOGIN, req -> {
            String appletId = req.str("appletId");
            JsonObject own = req.store.get(req.userId, "appletRemind", appletId);
            JsonObject sys = req.store.get(Store.SYS, "appletRemindConfig", appletId);
            JsonObject out = new JsonObject();
            out.addProperty("isRemind", own == null || !own.has("reminded") || bool(own, "reminded"));
            out.add("remindTime", pick(own, sys, "remindTime", null));
            out.add("remindDays", pick(own, sys, "remindDays", new JsonArray()));
            return Reply.ok(out);
        });
        r.post("/service/applet/v1/butler/config/setAppletRemindTime", Router.LOGIN, req ->
                setRemind(req, Router.obj("remindTime", req.str("remindTime"))));
        r.post("/base/manage/v1/appRemind/setAppletRemindDay", Router.LOGIN, req ->
                setRemind(req, Router.obj("remindDays", req.array("remindDays"))));
        // The switch is shared with the other applets' reminder screens (module_user's RemindActivity).
        r.post("/base/manage/v1/appRemind/setAppletRemind", Router.LOGIN, req ->
                setRemind(req, Router.obj("reminded", Boolean.parseBoolean(req.str("reminded")))));
    }

    private static Reply setRemind(Request req, JsonObject fields) {
        String appletId = req.str("appletId");
        if (appletId == null) {
            return Reply.fail("400", "no applet");
        }
        JsonObject own = req.store.get(req.userId, "appletRemind", appletId);
        if (own == null) {
            own = Router.obj("appletId", appletId);
        }
        for (String k : fields.keySet()) {
            own.add(k, fields.get(k));
        }
        req.store.put(req.userId, "appletRemind", appletId, own);
        return Reply.ok(null);
    }

    private static JsonElement pick(JsonObject own, JsonObject sys, String field, JsonElement none) {
        if (own != null && own.has(field)) {
            return own.get(field);
        }
        if (sys != null && sys.has(field)) {
            return sys.get(field);
        }
        return none;
    }

    // ---- small helpers ---------------------------------------------------------------------------------

    private static String collection(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[2];
            }
        }
        return null;
    }

    private static String appletOf(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return null;
    }

    private static String typeOfApplet(String appletId) {
        for (String[] t : TYPES) {
            if (t[1].equals(appletId)) {
                return t[0];
            }
        }
        return null;
    }

    private static JsonArray toArray(List<JsonObject> docs) {
        JsonArray a = new JsonArray();
        docs.forEach(a::add);
        return a;
    }

    private static LocalDate parseDay(String s) {
        try {
            return s == null ? null : LocalDate.parse(s, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : "true".equals(p.getAsString()) || "1".equals(p.getAsString());
    }

    private static int intOf(JsonObject o, String field, int none) {
        try {
            JsonElement e = o.get(field);
            return e == null || e.isJsonNull() ? none : (int) Double.parseDouble(e.getAsString());
        } catch (RuntimeException e) {
            return none;
        }
    }

    /**
     * The Chinese lunar calendar of 1900-2100. Each year is one number: bits 0-12 the lengths of its
     * months in order, leap month included (1: 30 days, 0: 29), bits 13-16 the month a leap month
     * follows (0: none). Lunar 1900-01-01 is 1900-01-31.
     */
    static final class Lunar {
        private static final int[] YEARS = {
                0x116d2, 0x00752, 0x00ea5, 0x0b64a, 0x0064b, 0x00a9b, 0x09556, 0x0056a, 0x00b59, 0x05752,
                0x00752, 0x0db25, 0x00b25, 0x00a4b, 0x0b4ab, 0x002ad, 0x0056b, 0x06b69, 0x00da9, 0x0fd92,
                0x00e92, 0x00d25, 0x0da4d, 0x00a56, 0x002b6, 0x095b5, 0x006d4, 0x00ea9, 0x05e92, 0x00e92,
                0x0cd26, 0x0052b, 0x00a57, 0x0b2b6, 0x00b5a, 0x006d4, 0x06ec9, 0x00749, 0x0f693, 0x00a93,
                0x0052b, 0x0ca5b, 0x00aad, 0x0056a, 0x09b55, 0x00ba4, 0x00b49, 0x05a93, 0x00a95, 0x0f52d,
                0x00536, 0x00aad, 0x0b5aa, 0x00db2, 0x00da4, 0x07d49, 0x00d4a, 0x10a95, 0x00a97, 0x00556,
                0x0cab5, 0x00ad5, 0x006d2, 0x08ea5, 0x00ea5, 0x0064a, 0x06c97, 0x00a9b, 0x0f55a, 0x0056a,
                0x00b69, 0x0b752, 0x00b52, 0x00b25, 0x0964b, 0x00a4b, 0x114ab, 0x002ad, 0x0056d, 0x0cb69,
                0x00da9, 0x00d92, 0x09d25, 0x00d25, 0x15a4d, 0x00a56, 0x002b6, 0x0e5b5, 0x006d5, 0x00ea9,
                0x0be92, 0x00e92, 0x00d26, 0x06a56, 0x00a57, 0x114d6, 0x0035a, 0x006d5, 0x0aec9, 0x00749,
                0x00693, 0x0952b, 0x0052b, 0x00a5b, 0x0555a, 0x0056a, 0x0fb55, 0x00ba4, 0x00b49, 0x0ba93,
                0x00a95, 0x0052d, 0x08a6d, 0x00ab5, 0x135aa, 0x005d2, 0x00da5, 0x0dd4a, 0x00e4a, 0x00c95,
                0x0952e, 0x00556, 0x00ab5, 0x055b2, 0x006d2, 0x0cea5, 0x00f25, 0x0064a, 0x0ac97, 0x004ab,
                0x0055b, 0x06ad6, 0x00b69, 0x17752, 0x00b52, 0x00b25, 0x0da4b, 0x00a4b, 0x004ab, 0x0a55b,
                0x005ad, 0x00b6a, 0x05b52, 0x00d92, 0x0fd25, 0x00d25, 0x00a55, 0x0b4ad, 0x004b6, 0x005b5,
                0x06daa, 0x00ec9, 0x11e92, 0x00e92, 0x00d26, 0x0ca56, 0x00a57, 0x004d6, 0x086d5, 0x00755,
                0x00749, 0x06e93, 0x00693, 0x0f52b, 0x0052b, 0x00a5b, 0x0b55a, 0x0056a, 0x00b65, 0x0974a,
                0x00b49, 0x11a95, 0x00a95, 0x0052d, 0x0caad, 0x00ab5, 0x005aa, 0x08ba5, 0x00da5, 0x00d4a,
                0x07c95, 0x00c96, 0x0f94e, 0x00556, 0x00ab5, 0x0b5b2, 0x006d2, 0x00ea5, 0x08e4a, 0x0068b,
                0x10c97, 0x004ab, 0x0055b, 0x0cad6, 0x00b6a, 0x00752, 0x09725, 0x00b45, 0x00a8b, 0x0549b,
                0x004ab};
        private static final LocalDate START = LocalDate.of(1900, 1, 31);

        private static int months(int year) {
            return leapMonth(year) == 0 ? 12 : 13;
        }

        private static int leapMonth(int year) {
            return YEARS[year - 1900] >> 13 & 0xf;
        }

        private static int length(int year, int index) {
            return (YEARS[year - 1900] >> index & 1) == 1 ? 30 : 29;
        }

        /** The index of a month in its year's list, or -1. */
        private static int index(int year, int month, boolean leap) {
            int lm = leapMonth(year);
            if (leap && lm != month) {
                return -1;
            }
            return month - 1 + (lm != 0 && (month > lm || leap) ? 1 : 0);
        }

        /** The solar day of a lunar date, or null out of range (a too long day is the month's last). */
        static LocalDate toSolar(int year, int month, int day, boolean leap) {
            if (year < 1900 || year > 2100 || month < 1 || month > 12) {
                return null;
            }
            int i = index(year, month, leap);
            if (i < 0) {
                return null;
            }
            long offset = 0;
            for (int y = 1900; y < year; y++) {
                for (int m = 0; m < months(y); m++) {
                    offset += length(y, m);
                }
            }
            for (int m = 0; m < i; m++) {
                offset += length(year, m);
            }
            return START.plusDays(offset + Math.min(day, length(year, i)) - 1);
        }

        /** {year, month, day, leap 1/0} of a solar day, or null out of range. */
        static int[] fromSolar(LocalDate date) {
            long offset = ChronoUnit.DAYS.between(START, date);
            if (offset < 0) {
                return null;
            }
            for (int y = 1900; y <= 2100; y++) {
                for (int m = 0; m < months(y); m++) {
                    int len = length(y, m);
                    if (offset < len) {
                        int lm = leapMonth(y);
                        boolean leap = lm != 0 && m == lm;
                        int month = lm != 0 && m >= lm ? m : m + 1;
                        return new int[]{y, month, (int) offset + 1, leap ? 1 : 0};
                    }
                    offset -= len;
                }
            }
            return null;
        }

        /** The next solar day, from today on, of a lunar month and day (a leap month only in years with it). */
        static LocalDate next(int month, int day, boolean leap, LocalDate today) {
            int[] now = fromSolar(today);
            if (now == null) {
                return null;
            }
            for (int y = now[0] - 1; y <= now[0] + 1 && y <= 2100; y++) {
                LocalDate d = toSolar(y, month, day, leap && leapMonth(y) == month);
                if (d != null && !d.isBefore(today)) {
                    return d;
                }
            }
            return null;
        }
    }
}
