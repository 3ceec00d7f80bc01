package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * What start-up reads (LoadingActivity, HomeActivity): app config, dictionaries, widget themes,
 * to-do classifications, the user's custom settings, the one-time task sort, membership state and
 * member centre, operational activities, the cycle config.
 * <p>
 * Service-wide data (what the operator would configure) lives in {@link Store#SYS} collections and
 * is what it keeps (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code appConfig} (id = channelKey, or "default": SystemConfig fields; an ossFilePath of "/…"
 * is this server's own, GET /tplan/…), {@code dict} (docs with
 * dictKey, lang, dictValue…), {@code themes} (docs with type…), {@code vipPrerogative} and
 * {@code vipAcquisition} (VipCenter list entries), {@code activities} (OperationalActivitiesBean).
 * Per-user collections: {@code custom} (id = customType: {customType, customValue}),
 * {@code classify} (ClassifyList.ListBean, id = classifyId), {@code auntConfig} (id "config"),
 * {@code activityLog}.
 */
final class SystemRoutes {

    private SystemRoutes() {
    }

    static void register(Router r) {
        // LoadingActivity.requestSystemConfig / LoginOneSGActivity: {channelKey, versionKey} →
        // SystemConfig. Without a stored config the app keeps its built-in defaults ({}).
        r.post("/base/sys/app-config", Router.OPEN, req -> {
            JsonObject cfg = req.store.get(Store.SYS, "appConfig", req.str("channelKey"));
            if (cfg == null) {
                cfg = req.store.get(Store.SYS, "appConfig", "default");
            }
            req.ownAddress(cfg, "ossFilePath");   // "/tplan/": this server's file store
            return Reply.ok(cfg == null ? new JsonObject() : cfg);
        });

        // LoadingActivity.loadDictTips, focus finish texts: {dictKey, lang} → DictListBean {rows}.
        r.post("/base/sys/dict", Router.OPEN, req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject d : req.store.list(Store.SYS, "dict")) {
                if (matches(d, "dictKey", req.str("dictKey")) && matches(d, "lang", req.str("lang"))) {
                    req.ownAddress(d, "url");   // a file of this server (GET /files/…)
                    rows.add(d);
                }
            }
            return Reply.ok(Router.rows(rows));
        });

        // LoadingActivity.requestThemesList: {langKey, type} → AppwidgetThemesBean {rows}.
        r.post("/base/sys/getThemes", Router.LOGIN, req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject t : req.store.list(Store.SYS, "themes")) {
                if (matches(t, "type", req.str("type")) && matches(t, "langKey", req.str("langKey"))) {
                    rows.add(t);
                }
            }
            return Reply.ok(Router.rows(rows));
        });

        // LoadingActivity / HomeActivity.loadClassFiedList: {classifyVersion, matterClassifyVersion}
        // → ClassifyList {isLimit, list}; and the user's own list (same shape). A new user's start as
        // the service's defaults.
        Router.Handler classifies = req -> {
            ClassifyRoutes.seed(req);
            List<JsonObject> list = req.store.list(req.userId, "classify");
            list.sort(Comparator.comparingInt(c -> c.has("grade") ? c.get("grade").getAsInt() : 0));
            JsonArray a = new JsonArray();
            list.forEach(a::add);
            return Reply.ok(Router.obj("isLimit", 0, "list", a));
        };
        r.post("/service/aggregation/todo/classify/v3/config", Router.LOGIN, classifies);
        r.post("/service/aggregation/todo/classify/v3/list", Router.LOGIN, classifies);

        // LoadingActivity / HomeActivity.loadProgramSettingShow: {customs:[types]} → {type: value}
        // for the stored ones. A value that is a JSON object (e.g. planConfig) is spread into its
        // fields, since the callers read those keys (isShowTask, isFinishLine…) from the map.
        r.post("/service/aggregation/custom/v1_4/list", Router.LOGIN, req -> {
            JsonObject out = new JsonObject();
            for (JsonElement t : req.array("customs")) {
                JsonObject c = req.store.get(req.userId, "custom", t.getAsString());
                if (c == null || !c.has("customValue") || c.get("customValue").isJsonNull()) {
                    continue;
                }
                JsonElement v = c.get("customValue");
                if (v.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                        out.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else {
                    out.addProperty(t.getAsString(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            return Reply.ok(out);
        });

        // LoadingActivity.loadUserAppWidgetTheme: {customType} → {customType, customValue}.
        r.post("/base/user/custom/get", Router.LOGIN, req -> {
            String type = req.str("customType");
            JsonObject c = req.store.get(req.userId, "custom", type);
            return Reply.ok(c != null ? c : Router.obj("customType", type, "customValue", null));
        });

        // Settings screens (module_user, module_week, module_month, module_schedule):
        // {customType, customValue} → the stored pair.
        r.post("/base/user/custom/update", Router.LOGIN, req -> {
            String type = req.str("customType");
            if (type == null || type.isEmpty()) {
                return Reply.fail("400", "customType is missing");
            }
            JsonElement value = req.body().get("customValue");
            JsonObject c = Router.obj("customType", type, "customValue", value);
            req.store.put(req.userId, "custom", type, c);
            return Reply.ok(c);
        });

        // LoadingActivity / HomeActivity.loadtaskSortProcess: the one-time re-sort of child tasks.
        // The stand-in holds no server-side tasks to re-sort, so it records that the step ran.
        r.post("/base/plan/schedule/taskSortProcess", Router.LOGIN, req -> {
            synchronized (req.store) {
                JsonObject u = req.user();
                flags(u).addProperty("taskSortProcessed", System.currentTimeMillis());
                req.store.putUser(u);
            }
            return Reply.ok(null);
        });

        // HomeActivity.getUserVip, VipPresenter, HomePersonalView: → UserVipInfo.
        r.post("/base/user/vip/getUserVip", Router.LOGIN, req -> Reply.ok(vipInfo(req.user())));

        // VipPresenter.memberCenter: {device} → VipCenter {prerogativeList, acquisitionList} and
        // the membership state (UserVipInfo fields).
        r.post("/base/user/member/center", Router.LOGIN, req -> {
            JsonObject c = vipInfo(req.user());
            c.add("prerogativeList", array(req.store.list(Store.SYS, "vipPrerogative")));
            List<JsonObject> acquisitions = req.store.list(Store.SYS, "vipAcquisition");
            acquisitions.replaceAll(a -> "sign".equals(a.has("acquisitionType") ? a.get("acquisitionType").getAsString() : null)
                    ? UserRoutes.withSignState(req, a) : a);
            c.add("acquisitionList", array(acquisitions));
            return Reply.ok(c);
        });

        // HomeActivity.memberCenter: {device} → VipCenter {prerogativeList}.
        r.post("/base/user/member/prerogative", Router.LOGIN, req ->
                Reply.ok(Router.obj("prerogativeList", array(req.store.list(Store.SYS, "vipPrerogative")))));

        // HomeActivity.showActivitiesDialog: the first operational activity this user has not
        // answered yet, or null.
        r.post("/base/user/v1/activities/get", Router.LOGIN, req -> {
            for (JsonObject a : req.store.list(Store.SYS, "activities")) {
                String id = a.has("id") ? a.get("id").getAsString() : null;
                if (id != null && req.store.get(req.userId, "activityLog", id) == null) {
                    return Reply.ok(a);
                }
            }
            return Reply.ok(null);
        });

        // HomeActivity.addActivitiesLog: {id, eventType ("OK" | "CANCEL")}.
        r.post("/base/user/v1/activities/log/add", Router.LOGIN, req -> {
            String id = req.str("id");
            if (id == null) {
                return Reply.fail("400", "id is missing");
            }
            req.store.put(req.userId, "activityLog", id,
                    Router.obj("id", id, "eventType", req.str("eventType"), "time", System.currentTimeMillis()));
            return Reply.ok(null);
        });

        // LoadingActivity.loadMenstruationConfig: → MenstruationConfigBean (monthDisplaySwitch,
        // firstTime…) as the cycle screens stored it, or null.
        r.post("/base/aunt/config_info", Router.LOGIN, req -> Reply.ok(req.store.get(req.userId, "auntConfig", "config")));
    }

    /** True if the wanted value is empty or the document has no such field or the same value. */
    private static boolean matches(JsonObject doc, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || !doc.has(field) || wanted.equals(doc.get(field).getAsString());
    }

    private static JsonArray array(List<JsonObject> docs) {
        JsonArray a = new JsonArray();
        docs.forEach(a::add);
        return a;
    }

    static JsonObject flags(JsonObject u) {
        if (!u.has("flags")) {
            u.add("flags", new JsonObject());
        }
        return u.getAsJsonObject("flags");
    }

    /**
     * UserVipInfo from the user's membership record {start, end (ms), allLife, vipId}: a member
     * while now is before the end (or for life). No record: never a member. Times are sent as
     * yyyyMMddHHmm, the form HomeActivity parses.
     */
    static JsonObject vipInfo(JsonObject u) {
        JsonObject v = new JsonObject();
        JsonObject profile = u.has("profile") ? u.getAsJsonObject("profile") : new JsonObject();
        JsonObject vip = u.has("vip") ? u.getAsJsonObject("vip") : null;
        long now = System.currentTimeMillis();
        boolean allLife = vip != null && vip.has("allLife") && vip.get("allLife").getAsBoolean();
        boolean member = vip != null && (allLife || vip.get("end").getAsLong() > now);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        v.addProperty("id", u.get("id").getAsString());
        v.addProperty("userName", profile.has("userName") ? profile.get("userName").getAsString() : profile.has("nickName") ? profile.get("nickName").getAsString() : u.get("email").getAsString());
        v.add("userImage", profile.get("userImage"));
        v.add("signature", profile.get("signature"));
        v.addProperty("isVip", member);
        v.addProperty("vipState", member);
        v.addProperty("everVip", vip != null);
        v.addProperty("allLifeVip", allLife);
        v.addProperty("isPopupAllLifeVip", false);
        v.addProperty("isShowLimit", false);
        if (vip != null) {
            long end = vip.get("end").getAsLong();
            v.addProperty("vipStartTime", f.format(new Date(vip.get("start").getAsLong())));
            v.addProperty("vipEndTime", f.format(new Date(end)));
            // Calendar days from today to the end day: 0 = ends today, negative = ran out.
            ZoneId zone = ZoneId.systemDefault();
            v.addProperty("expireDay", ChronoUnit.DAYS.between(LocalDate.now(zone),
                    Instant.ofEpochMilli(end).atZone(zone).toLocalDate()));
            if (vip.has("vipId")) {
                v.add("vipId", vip.get("vipId"));
                v.add("vipIdCreatedTime", vip.get("vipIdCreatedTime"));
            }
        } else {
            v.addProperty("expireDay", 0);
        }
        v.add("adList", new JsonArray());
        return v;
    }
}
