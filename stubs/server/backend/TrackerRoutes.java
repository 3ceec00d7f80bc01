package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The tracker host (HttpConfig.TRACKER_IP; TrackerRemoter through module tracker's TrackerApi).
 * Events and request logs are kept per user (token) or, before login, per device (owner
 * "device:" + the device's deviceTag), in the
 * collections {@code trackerEvents} and {@code requestLogs}, newest {@link #KEEP} of each. These
 * routes never answer "401": an upload without a live token must not log the user out.
 */
final class TrackerRoutes {

    static final int KEEP = 2000;

    private TrackerRoutes() {
    }

    static void register(Router r) {
        // TrackerRemoter.updateV2 → TrackerApi.submitUserActionV2:
        // {device, needToken, eventDatas:[{eventType, eventName, currentPath, params}]}
        r.post("/base/log/add-behavior-log", Router.OPEN, req -> {
            int n = store(req, "trackerEvents", "eventDatas");
            return Reply.ok(Router.obj("count", n));
        });

        // TrackerRemoter.uploadRequestTracker → TrackerApi.uploadRequestLog:
        // {requestList:[RequestLogEntity {reqId, url, startDateTime, endDateTime, httpStatusCode,
        // innerStatusCode, requestBody, netInfo, telecom, ip, device}]}
        r.post("/base/log/add-request-log", Router.OPEN, req -> {
            int n = store(req, "requestLogs", "requestList");
            return Reply.ok(Router.obj("count", n));
        });
    }

    /** The deviceTag of the request's device, or of its first entry's (a request log keeps it as JSON text). */
    private static String deviceTag(Request req, JsonArray items) {
        JsonElement device = req.body().get("device");
        if (device == null && items.size() > 0 && items.get(0).isJsonObject()) {
            device = items.get(0).getAsJsonObject().get("device");
        }
        if (device != null && device.isJsonPrimitive()) {
            try {
                device = JsonParser.parseString(device.getAsString());
            } catch (RuntimeException e) {
                return "";
            }
        }
        if (device != null && device.isJsonObject() && device.getAsJsonObject().has("deviceTag")) {
            return device.getAsJsonObject().get("deviceTag").getAsString();
        }
        return "";
    }

    private static int store(Request req, String collection, String field) {
        String owner = req.userId != null ? req.userId : "device:" + deviceTag(req, req.array(field));
        int[] n = {0};
        req.store.batch(() -> {
            for (JsonElement e : req.array(field)) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject doc = e.getAsJsonObject().deepCopy();
                doc.addProperty("receivedAt", System.currentTimeMillis());
                if (req.str("device") != null && !doc.has("device")) {
                    doc.addProperty("device", req.str("device"));
                }
                req.store.add(owner, collection, "serverId", doc);
                n[0]++;
            }
            req.store.trim(owner, collection, KEEP);
        });
        return n[0];
    }
}
