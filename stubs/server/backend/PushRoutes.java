package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Push and reminders (module_remind RemindAPIService; the widgets' themes go through
 * SystemRoutes' /base/user/custom/get and /update).
 * <ul>
 * <li>A device report (PushProvider: UserDevice {device:{deviceTag, pushKey, directPushSupplier,
 * supportPush, …}}) is kept in the collection {@code devices} under its deviceTag, for the user
 * of the token or, before login, for the device itself (owner "device:&lt;deviceTag&gt;").</li>
 * <li>"I know" on a reminder (ScheduleNoticePresenter.planiKnow: {todoId, todoTime}) is kept in
 * {@code remindAcks} under todoId_todoTime.</li>
 * <li>Test-only: /__test/devices?email=… lists the devices reported for the account (what the
 * push service would send to).</li>
 * </ul>
 */
final class PushRoutes {

    private PushRoutes() {
    }

    static void register(Router r) {
        // PushProvider.activityDevice: the device and its push token (none from the stand-in
        // FCM/HMS until one arrives).
        r.post("/base/user/deviceActivity", Router.OPEN, req -> {
            JsonObject device = device(req);
            if (device == null) {
                return Reply.fail("400", "device is missing");
            }
            device.addProperty("reportedAt", System.currentTimeMillis());
            JsonObject before = req.store.get(owner(req, device), "devices", tag(device));
            if (before != null && before.has("directPushRemind")) {
                device.add("directPushRemind", before.get("directPushRemind"));
            }
            req.store.put(owner(req, device), "devices", tag(device), device);
            return Reply.ok(device);
        });

        // PushProvider.activityPushDirect: this device takes reminders by vendor push.
        r.post("/base/thirdparty/activitePushDirectRemind", Router.LOGIN, req -> {
            JsonObject device = device(req);
            if (device == null) {
                return Reply.fail("400", "device is missing");
            }
            JsonObject stored = req.store.get(req.userId, "devices", tag(device));
            JsonObject doc = stored != null ? stored : device;
            doc.addProperty("directPushRemind", true);
            req.store.put(req.userId, "devices", tag(device), doc);
            return Reply.ok(null);
        });

        // ScheduleNoticePresenter.planiKnow: the user has seen the reminder of todoId at todoTime.
        r.post("/base/plan/iKnow", Router.LOGIN, req -> {
            String todoId = req.str("todoId");
            if (todoId == null || todoId.isEmpty()) {
                return Reply.fail("400", "todoId is missing");
            }
            String todoTime = req.str("todoTime") == null ? "" : req.str("todoTime");
            JsonObject ack = Router.obj("todoId", todoId, "todoTime", todoTime, "ackAt", System.currentTimeMillis());
            req.store.put(req.userId, "remindAcks", todoId + "_" + todoTime, ack);
            return Reply.ok(null);
        });

        r.any("/__test/devices", Router.OPEN, req -> {
            JsonObject u = req.store.userByEmail(req.str("email"));
            if (u == null) {
                return Reply.fail("404", "no account " + req.str("email"));
            }
            JsonArray list = new JsonArray();
            req.store.list(u.get("id").getAsString(), "devices").forEach(list::add);
            return Reply.ok(list);
        });
    }

    private static JsonObject device(Request req) {
        JsonElement d = req.body().get("device");
        return d != null && d.isJsonObject() ? d.getAsJsonObject().deepCopy() : null;
    }

    private static String tag(JsonObject device) {
        JsonElement t = device.get("deviceTag");
        return t == null || t.isJsonNull() || t.getAsString().isEmpty() ? "unknown" : t.getAsString();
    }

    private static String owner(Request req, JsonObject device) {
        return req.userId != null ? req.userId : "device:" + tag(device);
    }
}
