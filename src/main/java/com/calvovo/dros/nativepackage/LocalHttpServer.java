/*
 * Runs a small HTTP/1.1 server on the loopback address and answers each request as BaseResult
 * JSON. The accept thread hands each connection to a worker, and serve reads the request line,
 * headers and body, either by Content-Length or chunked. Requests that carry the key go on to
 * answer, which looks the exact path up in the route map built by the constructor. Data routes run
 * inside local, which wraps the work in one database transaction on the current NativeStore, and
 * the add-and-check route also uploads through uploaded. Any other path is forwarded to the
 * backend. get lazily creates the single instance, and clients reach it through port and key.
 */
package com.calvovo.dros.nativepackage;

import android.text.TextUtils;
import android.util.Log;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The loopback HTTP server of the data layer (http://127.0.0.1:&lt;port&gt;). The routes listed in
 * ROUTES are answered from the current user's data; every other path is passed on to the backend
 * through Http2CXXHelper.doPostRequest/doGetRequest and its answer returned as it came. Answers
 * are BaseResult JSON. Only a request that carries the key this server issued at its start (header
 * CXXOperateHelper.HTTP_KEY_HEADER, which the app's own clients send) is answered; any other gets 403.
 */
final class LocalHttpServer {
    private static final String TAG = "LocalHttpServer";
    /**
     * Set once inside get's double-checked lock; volatile so a thread that skips the lock never
     * sees a half-built server.
     */
    private static volatile LocalHttpServer instance;

    /**
     * One local endpoint. body is the request body parsed as a JSON object, or an empty object
     * when the body isn't one. raw is the body text as received, which the custom-update route
     * forwards unchanged.
     */
    interface Route {
        String handle(JsonObject body, String raw) throws Exception;
    }

    /**
     * Filled only in the constructor before the accept thread starts, and only read afterwards, so
     * a plain HashMap is enough.
     */
    private final Map<String, Route> routes = new HashMap<>();
    private final ServerSocket socket;
    /**
     * A new random key for each process; requests must echo it in the key header, and clients get
     * it from key().
     */
    private final String key = UUID.randomUUID().toString();
    /**
     * The cached pool makes a thread per concurrent connection and reuses idle ones. The threads
     * are daemons so they never keep the process alive on their own.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "native-http");
        t.setDaemon(true);
        return t;
    });

    static LocalHttpServer get() {
        if (instance == null) {
            synchronized (LocalHttpServer.class) {
                if (instance == null) {
                    // If binding fails, instance stays null, so the next call to get tries again
                    // instead of caching the failure.
                    try {
                        instance = new LocalHttpServer();
                    } catch (IOException e) {
                        throw new IllegalStateException("local server", e);
                    }
                }
            }
        }
        return instance;
    }

    private LocalHttpServer() throws IOException {
        // Port 0 lets the system choose a free port, which port() reports; 50 is the backlog of
        // waiting connections.
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        routes.put("/local/fake/records", (body, raw) -> fakeRecords());
        routes.put("/base/plan/record/myday/sort", (body, raw) -> local(s -> {
            s.myDaySort(text(body, "day"), text(body, "sortJson"));
            return CXXOperateHelper.ok(null);
        }));
        routes.put("/base/plan/recordPostponed", (body, raw) -> local(s -> {
            if (body.has("rows") && body.get("rows").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("rows")) {
                    JsonObject row = e.getAsJsonObject();
                    s.setSwitch(number(row, "todoId"), text(row, "operType"), number(row, "opened") == 1);
                }
            }
            return CXXOperateHelper.ok(null);
        }));
        // the statistics screen reads the record back from the backend's report as soon as this answers
        routes.put("/base/plan/record/addRecordAndCheckin", (body, raw) -> uploaded(local(s -> addAndCheck(s, body))));
        // Answers 404 through result when the schedule is missing or is not a repeat.
        routes.put("/base/plan/v2/repeat/attach", (body, raw) -> local(s -> result(s.attach(number(body, "todoId"), number(body, "todoTime")))));
        routes.put("/base/plan/updateFinishImpressionSwitch", (body, raw) -> local(s -> {
            // A missing isOpen counts as false, which switches the impression off.
            s.setSwitch(number(body, "todoId"), "IMPRESSION", body.has("isOpen") && body.get("isOpen").getAsBoolean());
            return CXXOperateHelper.ok(null);
        }));
        // The end time is read from the body key endTme; when it is 0 or not after the current
        // minute, startNow keeps the record's stored duration.
        routes.put("/localServer/startPush", (body, raw) -> local(s -> result(s.startNow(number(body, "id"), number(body, "todoTime"),
                number(body, "endTme")))));
        // RedPointManager: the schedule tab's badge, the count of what the unfinished page lists
        routes.put("/localServer/unfinishSchedule", (body, raw) -> local(s -> CXXOperateHelper.ok(NativeStore.map("count", s.unfinished(0).size()))));
        routes.put("/service/applet/delete", (body, raw) -> local(s -> {
            // The switch type is "HIDE_" followed by the showType text. For an id that is neither
            // a schedule nor a checklist item, setSwitch stores the switch without marking a
            // change for upload.
            s.setSwitch(number(body, "id"), "HIDE_" + text(body, "showType"), true);
            return CXXOperateHelper.ok(null);
        }));
        // Stores the setting locally first, in its own transaction, then forwards the raw body to
        // the backend path with a trailing slash and returns the backend's reply when there is
        // one. With no reply it answers ok with a one-entry map of customType to customValue. When
        // customType is empty nothing is stored and the map's key is "".
        Route custom = (body, raw) -> {
            String type = text(body, "customType");
            local(s -> {
                if (!TextUtils.isEmpty(type)) {
                    s.putSetting("custom." + type, text(body, "customValue"));
                }
                // The value that local returns is not used here, so null is enough.
                return null;
            });
            String forwarded = forward("POST", "/base/user/custom/update/", raw);
            if (!forwarded.isEmpty()) {
                return forwarded;
            }
            Map<String, String> settings = new HashMap<>();
            settings.put(type, text(body, "customValue"));
            return CXXOperateHelper.ok(settings);
        };
        // Lookup in answer is exact, so the paths with and without the trailing slash each need an
        // entry.
        routes.put("/base/user/custom/update", custom);
        routes.put("/base/user/custom/update/", custom);
        // Started last, so no request is served before every route is in the map.
        Thread accept = new Thread(this::acceptLoop, "native-http-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    String key() {
        return key;
    }

    private void acceptLoop() {
        // Runs until the socket is closed; a failed accept is logged and the loop keeps accepting.
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                // Each connection is served on a worker, so one slow client never holds up
                // accepting the next.
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                Log.w(TAG, "accept", e);
            }
        }
    }

    private void serve(Socket client) {
        // One request per connection: the socket is closed when serve returns, which matches the
        // Connection: close header of the answer.
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String requestLine = line(in);
            // An empty line or end of stream before any byte ends the connection without an
            // answer.
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            // For example, "POST /base/user/custom/update HTTP/1.1" gives method POST and target
            // /base/user/custom/update. A request line without a space gives target "/".
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            int length = -1;
            boolean chunked = false;
            String given = null;
            // Headers run up to the first empty line, and their names are matched without regard
            // to case.
            for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-length:")) {
                    // 15 is the length of "content-length:", so the value starts right after the
                    // colon.
                    length = Integer.parseInt(header.substring(15).trim());
                } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                    chunked = true;
                } else if (lower.startsWith(CXXOperateHelper.HTTP_KEY_HEADER.toLowerCase(Locale.ROOT) + ":")) {
                    // Skips the header name and its colon; the value is compared with key below.
                    given = header.substring(CXXOperateHelper.HTTP_KEY_HEADER.length() + 1).trim();
                }
            }
            // Chunked encoding wins over Content-Length. With neither header, length stays -1, so
            // zero bytes are read and raw is "".
            String raw = new String(chunked ? chunked(in) : read(in, Math.max(length, 0)), StandardCharsets.UTF_8);
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            // The query string is used only when a GET is forwarded; local routes read just the
            // body.
            String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            // A missing header leaves given null, so equals is false and the request gets the 403
            // JSON. A path without a leading slash gets one, so it matches the route keys.
            String answer = key.equals(given) ? answer(method, path.startsWith("/") ? path : "/" + path, query, raw)
                    : CXXOperateHelper.result("403", "forbidden", null);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            OutputStream out = c.getOutputStream();
            // The status line is always 200; the outcome travels in the JSON's code.
            // Content-Length counts the UTF-8 bytes, not the characters.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            Log.w(TAG, "request failed", e);
        }
    }

    /**
     * The answer to one request: a local route's, or the backend's.
     */
    String answer(String method, String path, String query, String raw) {
        // Exact match on the path only; the query string is already split off.
        Route route = routes.get(path);
        if (route == null) {
            // GET passes its query string to the backend, and every other method passes the raw
            // body.
            String forwarded = forward(method, path, "GET".equalsIgnoreCase(method) ? query : raw);
            // forward turns a missing backend reply into "", which becomes a 500 "network
            // unavailable" answer.
            return forwarded.isEmpty() ? CXXOperateHelper.result("500", "network unavailable", null) : forwarded;
        }
        try {
            // A body that isn't a JSON object, such as an empty body or form text, gives an empty
            // object, so handlers read 0 and "" for every key.
            JsonObject body = raw.trim().startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
            return route.handle(body, raw);
        } catch (Exception e) {
            Log.w(TAG, path, e);
            // String.valueOf turns an exception without a message into the text "null".
            return CXXOperateHelper.result("500", String.valueOf(e.getMessage()), null);
        }
    }

    private static String forward(String method, String path, String content) {
        // The helper takes the path without its leading slash, so "/base/x" goes out as "base/x".
        String relative = path.startsWith("/") ? path.substring(1) : path;
        Http2CXXHelper helper = Http2CXXHelper.getInstance();
        String reply = "GET".equalsIgnoreCase(method) ? helper.doGetRequest(relative, content) : helper.doPostRequest(relative, content);
        // null becomes "" so callers have one test for "no reply".
        return reply == null ? "" : reply;
    }

    private static String local(CXXOperateHelper.Work<String> work) throws Exception {
        // With no signed-in user's store the work never runs and the answer is 401 "no user".
        return CXXOperateHelper.call(() -> {
            NativeStore s = CXXOperateHelper.store();
            if (s == null) {
                return CXXOperateHelper.result("401", "no user", null);
            }
            // The transaction is marked successful only when work returns normally. An exception
            // skips setTransactionSuccessful, so endTransaction rolls back every write the work
            // made, and the exception reaches answer.
            s.db.beginTransaction();
            try {
                String answer = work.run(s);
                s.db.setTransactionSuccessful();
                return answer;
            } finally {
                s.db.endTransaction();
            }
        });
    }

    /** Sends the changes of a local write to the backend before its answer goes back. */
    private static String uploaded(String answer) {
        try {
            // A failed upload is only logged; the local write stays committed and its answer is
            // still returned.
            SyncEngine.upload(SyncEngine.ALL);
        } catch (Exception e) {
            Log.w(TAG, "upload failed", e);
        }
        return answer;
    }

    private static String result(boolean done) {
        // false means the store found no matching record, which becomes 404 "record not found".
        return done ? CXXOperateHelper.ok(null) : CXXOperateHelper.result("404", "record not found", null);
    }

    /**
     * Example rows for the home cards while nobody is signed in: the current user's (the demo
     * user's) records from today on.
     */
    private String fakeRecords() throws Exception {
        return local(s -> {
            // Takes records from the start of today in time order (ownOrder false) and keeps the
            // first 20.
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ScheduleEntity e : s.records(RecordFilterType.ALL.getValue(), "", NativeStore.dayStart(NativeStore.now()), false)) {
                if (rows.size() >= 20) {
                    break;
                }
                Map<String, Object> row = new HashMap<>();
                // A repeat (type 2) counts its occurrences from its start up to the end of today;
                // for example, 3 finished out of 5 gives finishCnt 3 and allCnt 5. Any other
                // record counts as one, finished or not: {1,1} or {0,1}.
                int[] progress = e.getType() == 2 ? s.progress(NativeStore.parseLong(e.getFromId()), e.getStarttime(), NativeStore.dayEnd(NativeStore.now()))
                        : new int[]{e.getFinishstate() == 1 ? 1 : 0, 1};
                row.put("finishCnt", progress[0]);
                row.put("allCnt", progress[1]);
                row.put("importance", e.getImportance());
                row.put("repeatType", e.getRepeatType());
                row.put("recordType", e.getType());
                row.put("remark", e.getRemark());
                row.put("shortTitle", e.getShorttitle());
                row.put("shorttitle", e.getShorttitle());
                row.put("specialtype", e.getSpecialtype());
                row.put("todoclassifyid", e.getTodoclassifyid());
                row.put("todosubtype", e.getTodosubtype());
                row.put("todotime", e.getTodotime());
                row.put("todotype", e.getTodotype());
                rows.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("rows", rows);
            // total is the number of rows returned, at most 20, not the number of matching
            // records.
            data.put("total", rows.size());
            return CXXOperateHelper.ok(data);
        });
    }

    /**
     * Adds records that are done at once (finishData: completeTime seconds, finishTime).
     */
    private static String addAndCheck(NativeStore s, JsonObject body) {
        // Each entry pairs the new id (as a string) with the client's localId, so the client can
        // match what it sent to what was stored.
        List<Map<String, Object>> ids = new ArrayList<>();
        // Runs inside local's transaction, so an exception on any record rolls back the records
        // already added in this batch.
        if (!body.has("records") || !body.get("records").isJsonArray()) {
            return CXXOperateHelper.result("400", "no records", null);
        }
        for (JsonElement e : body.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            // Without finishData, completeTime is 0 and finishTime falls back to the current time.
            JsonObject finish = r.has("finishData") && r.get("finishData").isJsonObject() ? r.getAsJsonObject("finishData") : new JsonObject();
            long completeTime = number(finish, "completeTime");
            long finishTime = number(finish, "finishTime") > 0 ? number(finish, "finishTime") : NativeStore.now();
            // The aheadType value is kept as JSON text, whatever its kind, and fill parses it as
            // an AheadTypeData array.
            String aheadType = r.has("aheadType") ? r.get("aheadType").toString() : null;
            if (number(r, "todoType") == 3) {
                TodoEntity t = new TodoEntity();
                fill(t, r, aheadType);
                t.setTodotype("t");
                t.setTodosubtype("t");
                t.setType(3);
                long id = s.addTodo(t);
                // childId -1 finishes the whole item and its subtasks and stamps the current time;
                // the next call then replaces completeTime and finishtime with the given values.
                s.checkTodo(id, -1, 1);
                s.updateTodoCompleteTime(id, completeTime, finishTime);
                ids.add(NativeStore.map("id", String.valueOf(id), "localId", number(r, "localId")));
            } else {
                DateScheduleEntity d = new DateScheduleEntity();
                fill(d, r, aheadType);
                // intervalType defaults to 1: 1 gives "s", 0 gives "ad" and 2 gives "d".
                String subtype = NativeStore.timeTypeName(r.has("intervalType") ? (int) number(r, "intervalType") : 1);
                d.setTodosubtype(subtype);
                d.setTodotype(subtype);
                d.setTodotime(number(r, "todoTime"));
                d.setDuration(number(r, "duration"));
                d.setType(1);
                long id = s.addSchedule(d);
                s.checkSchedule(id, d.getTodotime(), 0, d.getRuleId(), 1);
                s.setOccurrenceValue(id, d.getTodotime(), "completeTime", completeTime);
                s.setOccurrenceValue(id, d.getTodotime(), "finishtime", finishTime);
                ids.add(NativeStore.map("id", String.valueOf(id), "localId", number(r, "localId")));
            }
        }
        return CXXOperateHelper.ok(ids);
    }

    private static void fill(ScheduleEntity e, JsonObject r, String aheadType) {
        e.setTitle(text(r, "title"));
        // An empty shortTitle falls back to the title.
        e.setShorttitle(TextUtils.isEmpty(text(r, "shortTitle")) ? text(r, "title") : text(r, "shortTitle"));
        e.setTodoclassifyid(number(r, "todoClassifyId"));
        e.setImportance((int) number(r, "importance"));
        // The aheadType text is parsed into AheadTypeData objects and written back as JSON, so the
        // stored text always has that array's form.
        e.setAheadtype(aheadType == null ? null : CXXOperateHelper.GSON.toJson(
                CXXOperateHelper.GSON.fromJson(aheadType, AheadTypeData[].class)));
    }

    // ------------------------------------------------------------------ small helpers

    private static String text(JsonObject o, String key) {
        // A missing key, JSON null, object or array gives "". A number gives its text, for example
        // 12 gives "12".
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static long number(JsonObject o, String key) {
        try {
            // A missing key or a non-primitive value gives 0.
            return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsLong() : 0;
        } catch (NumberFormatException e) {
            // A text value that Long.parseLong rejects is read as a double and cut, so "12.7"
            // gives 12.
            return (long) o.get(key).getAsDouble();
        }
    }

    private static String line(InputStream in) throws IOException {
        // Reads one byte at a time so nothing past the line is taken from the stream, which leaves
        // the body for read or chunked. Carriage returns are dropped, and the bytes are decoded as
        // UTF-8.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                buffer.write(b);
            }
        }
        // null only when the stream ended before any byte; a last line without a newline is still
        // returned.
        return b == -1 && buffer.size() == 0 ? null : buffer.toString("UTF-8");
    }

    private static byte[] read(InputStream in, int length) throws IOException {
        // The array always has the requested length. If the stream ends early, the remaining bytes
        // stay zero.
        byte[] bytes = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return bytes;
    }

    private static byte[] chunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String size = line(in); size != null; size = line(in)) {
            // The size is hexadecimal, and any extensions after ';' are ignored; for example,
            // "1a;x=y" gives 26.
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                // A zero size ends the body, and the one line after it is read away.
                line(in);
                break;
            }
            body.write(read(in, n));
            // Reads away the line break that ends each chunk's data.
            line(in);
        }
        return body.toByteArray();
    }
}
