package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the home screen and its applet screens read and write (module_main): the user's applets
 * (subscribe, order, hide, click, mark read, previews, guides), the home widgets ("fast applets"),
 * the day/week/month display switches, the daily motto and its favourites, the first-run task
 * templates, and the global search.
 * <p>
 * Service-wide data, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code applets} (id = appletId: the MyApplicationItemBean / AppManagementBean fields appletId,
 * appletName, appletIcon, appletType, appletTypeName, path, sort, defaulted, cannotUnsubscribe,
 * appletSubTitle, appletIntroduce, appletPreviewImgs, appletFastPreviewImgs, needGuide,
 * widgetPath (the route of its card on the applets page),
 * subWidgetList:[{appletId, appletName, appletFastPreviewImgs}]), {@code viewDisplay} (id free:
 * {viewType "DAY"|"WEEK"|"MONTH", appletId, appletName, appletIcon, sort, subViewList:[{appletId,
 * appletName}]}), {@code mottos} (id = the motto's id: {id, content, imageUrl, mottoDate
 * yyyyMMddHHmmss}), {@code recordTemplates} (id = templateId: {templateId, title, desc, condition (a repeat's RepeatEntity JSON), section 1
 * plan | 2 repeat | 3 to-do}).
 * <p>
 * Per user: {@code applets} (id = appletId: subscribed, subscribedSort, fastShown, fastSort,
 * guideDone, clicks, lastClick, readAt, operate; an applet without a record is subscribed and
 * shown as a widget when the catalogue marks it defaulted), {@code appletSwitch} (id = sub-widget
 * appletId: {state}), {@code viewSwitch} (id = viewType_appletId: {state}), {@code mottos} (the
 * favourites: {id, templateId, content, imageUrl, mottoDate}), {@code myTab} id "tabs" ({ids}: the
 * home tabs' applet ids), {@code guides} (id = guideType_guideCode: {step}).
 */
final class MainRoutes {

    /** One kind of the user's data for the global search: the rows matching the key word. */
    interface Search {
        JsonElement find(Request req, String keyWord) throws Exception;
    }

    /**
     * The search's "applet" names (bill, diary, habit, course, …) with the reply field and the
     * search of each. The parts that keep that data add theirs with {@link #searchable}.
     */
    private static final Map<String, Map.Entry<String, Search>> SEARCHES = new LinkedHashMap<>();

    /** One applet's home card: the rows (appletDatas) it shows for the user, from {appletId, appletVersion}. */
    interface Shortcut {
        JsonArray rows(Request req, JsonObject input) throws Exception;
    }

    /** The home cards by appletId; the parts that keep an applet's data add theirs with {@link #shortcut}. */
    private static final Map<String, Shortcut> SHORTCUTS = new LinkedHashMap<>();

    private MainRoutes() {
    }

    /** Adds a kind of data to /service/applet/globalSearch: {applet} answers under {field}. */
    static synchronized void searchable(String applet, String field, Search search) {
        SEARCHES.put(applet, Map.entry(field, search));
    }

    /** Adds an applet's home card to /service/applet/v1/butler/getShortcutApplet. */
    static synchronized void shortcut(String appletId, Shortcut card) {
        SHORTCUTS.put(appletId, card);
    }

    private static synchronized Shortcut shortcutOf(String appletId) {
        return SHORTCUTS.get(appletId);
    }

    static void register(Router r) {
        registerApplets(r);
        registerFastApplets(r);
        registerViewDisplay(r);
        registerMottos(r);

        // ScheduleGuideActivity: the task templates of the first-run guide, by section, and the
        // server's day.
        r.post("/base/plan/v1/getInitUserDataTemplate", Router.LOGIN, req -> {
            JsonObject out = Router.obj("currDay", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
            for (int section = 1; section <= 3; section++) {
                JsonArray rows = new JsonArray();
                for (JsonObject t : sorted(req.store.list(Store.SYS, "recordTemplates"), "templateId")) {
                    if (t.has("section") && t.get("section").getAsInt() == section) {
                        rows.add(t);
                    }
                }
                out.add("records_" + section, rows);
            }
            return Reply.ok(out);
        });

        // ScheduleGuideActivity's next step: {recordTpls: the chosen templateIds, currDay} → each
        // template becomes the user's record on that day (1 a plan at 09:00, 2 a repeat with the
        // template's RepeatEntity condition, 3 a to-do), reaching the device at its next pull.
        r.post("/base/plan/v1/init", Router.LOGIN, req -> {
            String day = req.str("currDay");
            if (day == null || !day.matches("\\d{8}")) {
                return Reply.fail("400", "currDay is not a day");
            }
            long now = Long.parseLong(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            synchronized (req.store) {
                for (String id : ids(req, "recordTpls")) {
                    JsonObject t = req.store.get(Store.SYS, "recordTemplates", id);
                    if (t == null) {
                        continue;   // the guide's section headers come along with the chosen rows
                    }
                    long recordId = ScheduleRoutes.NEXT_RECORD_ID.incrementAndGet();
                    int section = num(t, "section");
                    JsonObject tables = new JsonObject();
                    if (section == 3) {
                        tables.add("todo", rowsOf(Router.obj("id", recordId, "title", str(t, "title"), "remark", str(t, "desc"),
                                "status", 1, "finishstate", 0, "createtime", now, "updatetime", now)));
                    } else {
                        long start = Long.parseLong(day + "090000");
                        boolean repeat = section == 2 && str(t, "condition") != null;
                        tables.add("schedule", rowsOf(Router.obj("id", recordId, "title", str(t, "title"), "todoType", 1,
                                "starttime", start, "endtime", start, "createtime", now, "updatetime", now, "status", 1)));
                        tables.add("repeatRule", rowsOf(Router.obj("id", recordId, "todoid", recordId, "repeatType", repeat ? 1 : 0,
                                "condition", repeat ? str(t, "condition") : null, "starttime", start, "endtime", repeat ? 0 : start, "deleted", 0)));
                    }
                    ScheduleRoutes.save(req, Router.obj("kind", section == 3 ? "todo" : "schedule", "id", recordId,
                            "deleted", false, "updatetime", now, "tables", tables));
                }
            }
            return Reply.ok(null);
        });

        // The search screens: {applet: "all" | one kind, input:{keyWord, pageNumber, pageSize}} →
        // MemoAppBean, one field per kind searched.
        searchable("applet", "appletInfo", (req, keyWord) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : catalogue(req.store)) {
                String name = str(a, "appletName");
                if (name != null && name.toLowerCase(Locale.ROOT).contains(keyWord.toLowerCase(Locale.ROOT))) {
                    rows.add(item(req, a));
                }
            }
            return rows;
        });
        r.post("/service/applet/globalSearch", Router.LOGIN, req -> {
            JsonObject input = req.body().has("input") && req.body().get("input").isJsonObject()
                    ? req.body().getAsJsonObject("input") : new JsonObject();
            String keyWord = str(input, "keyWord");
            if (keyWord == null || keyWord.trim().isEmpty()) {
                return Reply.fail("400", "please enter a key word");
            }
            String applet = req.str("applet") == null ? "all" : req.str("applet");
            JsonObject out = new JsonObject();
            List<Map.Entry<String, Map.Entry<String, Search>>> searches;
            synchronized (MainRoutes.class) {
                searches = new ArrayList<>(SEARCHES.entrySet());
            }
            for (Map.Entry<String, Map.Entry<String, Search>> s : searches) {
                if ("all".equals(applet) || s.getKey().equals(applet)) {
                    out.add(s.getValue().getKey(), s.getValue().getValue().find(req, keyWord.trim()));
                }
            }
            return Reply.ok(out);
        });
    }

    // ---- applets -------------------------------------------------------------------------------

    private static void registerApplets(Router r) {
        // HomeWidgetApplicationFragment, MoreApplicationActivity, LittleProgramService: the
        // subscribed applets in the user's order (v2: one-column style, v1: two-column style).
        Router.Handler myApplets = req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : subscribed(req)) {
                rows.add(item(req, a));
            }
            return Reply.ok(Router.obj("rows", rows));
        };
        r.post("/service/applet/v2/butler/getAllMyApplet", Router.LOGIN, myApplets);
        r.post("/service/applet/v1/butler/getAllMyApplet", Router.LOGIN, myApplets);
        r.post("/base/manage/v1/applet/queryMyApplet", Router.LOGIN, myApplets);   // the home ball's list

        // CustomAppUtil (a member's home tabs changed): {ids} the tabs' applet ids in order.
        r.post("/base/manage/v1/myTab/update", Router.LOGIN, req -> {
            JsonArray ids = new JsonArray();
            ids(req, "ids").forEach(ids::add);
            req.store.put(req.userId, "myTab", "tabs", Router.obj("ids", ids));
            return Reply.ok(null);
        });

        // MyAppManagementActivity: every applet with its subscription state.
        r.post("/base/manage/v1/applet/queryAppletWithState", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : catalogue(req.store)) {
                rows.add(item(req, a));
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // MyAppManagementActivity.onSave: {ids} is the whole subscribed set, in order.
        r.post("/base/manage/v1/applet/subscribe", Router.LOGIN, req -> {
            List<String> ids = ids(req, "ids");
            synchronized (req.store) {
                for (JsonObject a : catalogue(req.store)) {
                    String id = str(a, "appletId");
                    int at = ids.indexOf(id);
                    JsonObject s = Router.obj("subscribed", at >= 0);
                    if (at >= 0) {
                        s.addProperty("subscribedSort", at);
                    }
                    putState(req, id, s);
                }
            }
            return Reply.ok(null);
        });

        // JumpUtils, SearchAllFragment: {ids} join the subscribed applets at the end.
        r.post("/base/manage/v1/applet/subscribeIncrement", Router.LOGIN, req -> {
            synchronized (req.store) {
                int next = nextSubscribedSort(req);
                for (String id : ids(req, "ids")) {
                    if (!known(req, id)) {
                        return Reply.fail("400", "no applet " + id);
                    }
                    if (!isSubscribed(req, id)) {
                        putState(req, id, Router.obj("subscribed", true, "subscribedSort", next++));
                    }
                }
            }
            return Reply.ok(null);
        });

        // HomeWidgetApplicationFragment: {ids} are hidden from the user's applets.
        r.post("/base/manage/v1/applet/unsubscribe", Router.LOGIN, req -> {
            synchronized (req.store) {
                for (String id : ids(req, "ids")) {
                    JsonObject a = req.store.get(Store.SYS, "applets", id);
                    if (a != null && bool(a, "cannotUnsubscribe")) {
                        return Reply.fail("400", str(a, "appletName") + " can't be hidden");
                    }
                    putState(req, id, Router.obj("subscribed", false));
                }
            }
            return Reply.ok(null);
        });

        // The applet lists' drag: {ids} in their new order.
        r.post("/base/manage/v1/applet/sort", Router.LOGIN, req -> {
            synchronized (req.store) {
                List<String> ids = ids(req, "ids");
                for (int i = 0; i < ids.size(); i++) {
                    putState(req, ids.get(i), Router.obj("subscribedSort", i));
                }
            }
            return Reply.ok(null);
        });

        // The preview dialog: {ids} → {rows: PreviewProgramBean}.
        r.post("/base/manage/v1/applet/preview", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (String id : ids(req, "ids")) {
                JsonObject a = req.store.get(Store.SYS, "applets", id);
                if (a != null) {
                    rows.add(item(req, a));
                }
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // Opening an applet from the lists (from the home ball's list: .../click): {appletId}.
        Router.Handler click = req -> {
            String id = req.str("appletId");
            synchronized (req.store) {
                JsonObject s = state(req, id);
                int clicks = s != null && s.has("clicks") ? s.get("clicks").getAsInt() : 0;
                putState(req, id, Router.obj("clicks", clicks + 1, "lastClick", System.currentTimeMillis()));
            }
            return Reply.ok(null);
        };
        r.post("/base/manage/v1/applet/clickApplet", Router.LOGIN, click);
        r.post("/base/manage/v1/applet/click", Router.LOGIN, click);

        // The swipe action "do not disturb": {appletId, operate}.
        r.post("/base/manage/v1/applet/readed", Router.LOGIN, req -> {
            String id = req.str("appletId");
            if (!known(req, id)) {
                return Reply.fail("400", "no applet " + id);
            }
            putState(req, id, Router.obj("readAt", System.currentTimeMillis(), "operate", req.str("operate")));
            return Reply.ok(null);
        });

        // Opening an applet: {appletId} → {isNeedAppletGuide}, true until its guide is finished.
        r.post("/service/applet/v1/butler/isNeedAppletGuide", Router.LOGIN, req -> {
            String id = req.str("appletId");
            JsonObject a = req.store.get(Store.SYS, "applets", id);
            JsonObject s = state(req, id);
            boolean need = a != null && bool(a, "needGuide") && !(s != null && bool(s, "guideDone"));
            return Reply.ok(Router.obj("isNeedAppletGuide", need));
        });

        r.post("/base/manage/v1/applet/finishAppletGuide", Router.LOGIN, req -> {
            putState(req, req.str("appletId"), Router.obj("guideDone", true));
            return Reply.ok(null);
        });

        // AppletGuideCacheUtil, at every start: {guides:[{guideCode, guideType}]} → {rows:[{guideCode,
        // guideType, step}]}, step "0" until the user's guide has moved on.
        r.post("/base/manage/v1/guide/getGuides", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : req.array("guides")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject s = req.store.get(req.userId, "guides", str(g, "guideType") + "_" + str(g, "guideCode"));
                rows.add(Router.obj("guideCode", str(g, "guideCode"), "guideType", str(g, "guideType"),
                        "step", s == null ? "0" : str(s, "step")));
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // {guideCode, guideType, step}: the step the user's guide has come to.
        r.post("/base/manage/v1/guide/updateGuide", Router.LOGIN, req -> {
            String code = req.str("guideCode");
            if (code == null) {
                return Reply.fail("400", "guideCode is missing");
            }
            req.store.put(req.userId, "guides", req.str("guideType") + "_" + code, Router.obj("step", req.str("step")));
            return Reply.ok(null);
        });
    }

    // ---- home widgets ----------------------------------------------------------------------------

    private static void registerFastApplets(Router r) {
        // The home cards (WidgetDetailUtil): {appletInputs:[{appletId, appletVersion}], adcode,
        // userLocalDateTime} → {rows:[{appletId, appletDatas, exampleData}]}, one row per applet asked
        // for that has a card.
        r.post("/service/applet/v1/butler/getShortcutApplet", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : req.array("appletInputs")) {
                JsonObject input = e.getAsJsonObject();
                Shortcut card = shortcutOf(str(input, "appletId"));
                if (card != null) {
                    rows.add(Router.obj("appletId", str(input, "appletId"), "appletDatas", card.rows(req, input),
                            "exampleData", false));
                }
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // The applets' cards (HomeWidgetLinearLayout, after "change"): {dataVersion} → {rows:[{appletIcon,
        // path}]}, a card for each of the user's applets, in their order, whose entry names its card's
        // route (widgetPath).
        r.post("/base/manage/v1/fastApplet/query", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : subscribed(req)) {
                if (str(a, "widgetPath") != null) {
                    rows.add(Router.obj("appletIcon", str(a, "appletIcon"), "path", str(a, "widgetPath")));
                }
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // FastApplicationManagementActivity, NewUserGuideManager: {sortList: the widgets shown,
        // in order; otherSortList: the other applets}.
        r.post("/base/manage/v2/fastApplet/queryAll", Router.LOGIN, req -> {
            List<JsonObject> shown = new ArrayList<>();
            JsonArray others = new JsonArray();
            for (JsonObject a : catalogue(req.store)) {
                String id = str(a, "appletId");
                JsonObject s = state(req, id);
                boolean fastShown = s != null && s.has("fastShown") ? bool(s, "fastShown") : bool(a, "defaulted");
                if (fastShown && isSubscribed(req, id)) {
                    JsonObject it = item(req, a);
                    it.addProperty("fastSort", s != null && s.has("fastSort") ? s.get("fastSort").getAsInt() : num(a, "sort"));
                    shown.add(it);
                } else {
                    others.add(item(req, a));
                }
            }
            shown.sort(Comparator.comparingInt(o -> o.get("fastSort").getAsInt()));
            JsonArray sortList = new JsonArray();
            shown.forEach(sortList::add);
            return Reply.ok(Router.obj("sortList", sortList, "otherSortList", others));
        });

        // The save of the widget screen: the applets of sortList are subscribed and shown in
        // that order, those of otherSortList no longer shown.
        r.post("/base/manage/v1/fastApplet/appletSortAndSubscribe", Router.LOGIN, req -> {
            synchronized (req.store) {
                List<String> sort = ids(req, "sortList");
                int next = nextSubscribedSort(req);
                for (int i = 0; i < sort.size(); i++) {
                    String id = sort.get(i);
                    if (!known(req, id)) {
                        return Reply.fail("400", "no applet " + id);
                    }
                    JsonObject s = Router.obj("fastShown", true, "fastSort", i);
                    if (!isSubscribed(req, id)) {
                        s.addProperty("subscribed", true);
                        s.addProperty("subscribedSort", next++);
                    }
                    putState(req, id, s);
                }
                for (String id : ids(req, "otherSortList")) {
                    putState(req, id, Router.obj("fastShown", false));
                }
            }
            return Reply.ok(null);
        });

        // The sub-widget switches (all tasks / four quadrants): {appletList:[{appletId, state}]}.
        r.post("/base/manage/v2/fastApplet/appletManage", Router.LOGIN, req -> {
            for (JsonElement e : req.array("appletList")) {
                JsonObject o = e.getAsJsonObject();
                req.store.put(req.userId, "appletSwitch", str(o, "appletId"), Router.obj("state", bool(o, "state")));
            }
            return Reply.ok(null);
        });
    }

    // ---- day / week / month display ----------------------------------------------------------------

    private static void registerViewDisplay(Router r) {
        // ShowManagerActivity: {viewType} → the applets of that view, each with its sub-items'
        // switches; an applet shows while one of its sub-items does.
        r.post("/base/manage/v2/viewDisplay/list", Router.LOGIN, req -> {
            String viewType = req.str("viewType");
            JsonArray rows = new JsonArray();
            for (JsonObject v : sorted(req.store.list(Store.SYS, "viewDisplay"), "sort")) {
                if (viewType == null || !viewType.equals(str(v, "viewType"))) {
                    continue;
                }
                JsonArray subs = new JsonArray();
                boolean any = false;
                if (v.has("subViewList") && v.get("subViewList").isJsonArray()) {
                    for (JsonElement e : v.getAsJsonArray("subViewList")) {
                        JsonObject sub = e.getAsJsonObject().deepCopy();
                        sub.addProperty("state", viewState(req, viewType, str(sub, "appletId")));
                        any |= bool(sub, "state");
                        subs.add(sub);
                    }
                }
                v.add("subViewList", subs);
                v.addProperty("state", subs.size() == 0 ? viewState(req, viewType, str(v, "appletId")) : any);
                rows.add(v);
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // ShowManagerActivity, CommonHeader: {appletList:[{appletId, state}], viewType}.
        r.post("/base/manage/v1/viewDisplay/modifySwitch", Router.LOGIN, req -> {
            String viewType = req.str("viewType");
            if (viewType == null) {
                return Reply.fail("400", "viewType is missing");
            }
            for (JsonElement e : req.array("appletList")) {
                JsonObject o = e.getAsJsonObject();
                req.store.put(req.userId, "viewSwitch", viewType + "_" + str(o, "appletId"), Router.obj("state", bool(o, "state")));
            }
            return Reply.ok(null);
        });
    }

    private static boolean viewState(Request req, String viewType, String appletId) {
        JsonObject s = req.store.get(req.userId, "viewSwitch", viewType + "_" + appletId);
        return s == null || bool(s, "state");
    }

    // ---- daily motto -------------------------------------------------------------------------------

    private static void registerMottos(Router r) {
        // DailyLoadingActivity: the mottos up to today, newest first, each with the id of the
        // user's favourite of it (or none). The page shows the one dated today: without one, the
        // latest before today is today's.
        r.post("/service/user/everyday_motto_templateListHomePage", Router.LOGIN, req -> {
            String today = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
            String now = today + "235959";
            List<JsonObject> mottos = new ArrayList<>();
            for (JsonObject m : req.store.list(Store.SYS, "mottos")) {
                String date = str(m, "mottoDate");
                if (date != null && date.compareTo(now) <= 0) {
                    mottos.add(m);
                }
            }
            mottos.sort(Comparator.comparing((JsonObject m) -> str(m, "mottoDate")).reversed());
            if (!mottos.isEmpty()) {
                mottos.get(0).addProperty("mottoDate", today + "000000");
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject m : mottos) {
                JsonObject fav = favourite(req, str(m, "id"));
                rows.add(Router.obj("everyDayMottoTemplate", m, "userMottoId", fav == null ? null : str(fav, "id")));
            }
            return Reply.ok(Router.rows(rows));
        });

        // DailyLoadingActivity / schedule: keeps a motto as a favourite ({templateId, …}) →
        // {userMottoId}; a motto kept twice keeps its first favourite.
        r.post("/base/user/everyday_motto/insert", Router.LOGIN, req -> {
            String templateId = req.str("templateId");
            if (templateId == null || req.store.get(Store.SYS, "mottos", templateId) == null) {
                return Reply.fail("400", "no motto " + templateId);
            }
            synchronized (req.store) {
                JsonObject fav = favourite(req, templateId);
                String id = fav != null ? str(fav, "id") : req.store.add(req.userId, "mottos", "id",
                        copyOf(req.store.get(Store.SYS, "mottos", templateId), "templateId", templateId));
                return Reply.ok(Router.obj("userMottoId", id));
            }
        });

        // {id}: the user's favourite to drop.
        r.post("/base/user/everyday_motto/delete", Router.LOGIN, req -> {
            if (!req.store.delete(req.userId, "mottos", req.str("id"))) {
                return Reply.fail("400", "no such favourite");
            }
            return Reply.ok(null);
        });
    }

    private static JsonObject favourite(Request req, String templateId) {
        for (JsonObject f : req.store.list(req.userId, "mottos")) {
            if (templateId != null && templateId.equals(str(f, "templateId"))) {
                return f;
            }
        }
        return null;
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** The service's applets in their catalogue order. */
    private static List<JsonObject> catalogue(Store store) {
        return sorted(store.list(Store.SYS, "applets"), "sort");
    }

    private static List<JsonObject> sorted(List<JsonObject> docs, String field) {
        docs.sort(Comparator.comparingInt(d -> num(d, field)));
        return docs;
    }

    /** The user's subscribed applets, in the user's order. */
    private static List<JsonObject> subscribed(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : catalogue(req.store)) {
            if (isSubscribed(req, str(a, "appletId"))) {
                JsonObject s = state(req, str(a, "appletId"));
                a.addProperty("subscribedSort", s != null && s.has("subscribedSort") ? s.get("subscribedSort").getAsInt() : num(a, "sort"));
                out.add(a);
            }
        }
        out.sort(Comparator.comparingInt(a -> a.get("subscribedSort").getAsInt()));
        return out;
    }

    /** The catalogue entry with the user's state: subscribed, order, sub-widget switches. */
    private static JsonObject item(Request req, JsonObject applet) {
        JsonObject it = applet.deepCopy();
        String id = str(applet, "appletId");
        JsonObject s = state(req, id);
        it.addProperty("subscribed", isSubscribed(req, id));
        it.addProperty("subscribedSort", s != null && s.has("subscribedSort") ? s.get("subscribedSort").getAsInt() : num(applet, "sort"));
        if (s != null && s.has("operate")) {
            it.addProperty("operate", str(s, "operate"));
        }
        if (applet.has("subWidgetList") && applet.get("subWidgetList").isJsonArray()) {
            JsonArray subs = new JsonArray();
            for (JsonElement e : applet.getAsJsonArray("subWidgetList")) {
                JsonObject sub = e.getAsJsonObject().deepCopy();
                JsonObject sw = req.store.get(req.userId, "appletSwitch", str(sub, "appletId"));
                sub.addProperty("state", sw == null || bool(sw, "state"));
                subs.add(sub);
            }
            it.add("subWidgetList", subs);
        }
        return it;
    }

    private static boolean known(Request req, String appletId) {
        return appletId != null && req.store.get(Store.SYS, "applets", appletId) != null;
    }

    private static boolean isSubscribed(Request req, String appletId) {
        JsonObject s = state(req, appletId);
        if (s != null && s.has("subscribed")) {
            return bool(s, "subscribed");
        }
        JsonObject a = req.store.get(Store.SYS, "applets", appletId);
        return a != null && bool(a, "defaulted");
    }

    private static int nextSubscribedSort(Request req) {
        int next = 0;
        for (JsonObject a : subscribed(req)) {
            next = Math.max(next, a.get("subscribedSort").getAsInt() + 1);
        }
        return next;
    }

    private static JsonObject state(Request req, String appletId) {
        return req.store.get(req.userId, "applets", appletId);
    }

    /** Copies fields onto the user's record of an applet (made if missing). */
    private static void putState(Request req, String appletId, JsonObject fields) {
        if (appletId == null) {
            return;
        }
        synchronized (req.store) {
            if (!req.store.update(req.userId, "applets", appletId, fields)) {
                req.store.put(req.userId, "applets", appletId, fields);
            }
        }
    }

    /** A body field that is a list of ids (numbers or strings), as strings. */
    private static List<String> ids(Request req, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : req.array(field)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static JsonArray rowsOf(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private static JsonObject copyOf(JsonObject doc, String field, String value) {
        JsonObject c = doc.deepCopy();
        c.remove("id");
        c.addProperty(field, value);
        return c;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    private static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}
