package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Path → handler table of the backend stand-in, with the reply envelope, body parsing and login.
 * <p>
 * Every reply is the app's BaseResult: {@code {"code":"200","msg":"…","data":…}} with HTTP 200
 * (code is a string; "200" is success). A route registered with {@link #LOGIN} answers code "401"
 * unless the request carries a live token in the {@code token} or {@code sid} header (the app's
 * LoginInterceptor logs the user out on "401"). Routes with {@link #OPEN} work without one; their
 * handler still sees the user when a live token comes along.
 */
public final class Router implements HttpHandler {

    /** The route needs a logged-in user. */
    public static final boolean LOGIN = true;
    /** The route works without a token. */
    public static final boolean OPEN = false;

    /** Header names of the app's HttpRequestInterceptor (Constant.TOKEN_KEY / TOKEN_KEY_ACCESS_CREDENTIAL). */
    public static final String TOKEN_HEADER = "token";
    public static final String SID_HEADER = "sid";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** A reply envelope: code, msg, data. */
    public static final class Reply {
        final String code;
        final String msg;
        final JsonElement data;
        byte[] raw;
        String type;
        final Map<String, String> headers = new LinkedHashMap<>();
        final JsonObject top = new JsonObject();
        int status = 200;

        private Reply(String code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        /** Success with data (a JsonElement, a bean, a Map or List, or null). */
        public static Reply ok(Object data) {
            return new Reply("200", "success", toJson(data));
        }

        public static Reply ok(Object data, String msg) {
            return new Reply("200", msg, toJson(data));
        }

        /** A file as it is (a page, a download), not in the envelope. */
        public static Reply file(byte[] bytes, String type) {
            Reply r = new Reply("200", "success", JsonNull.INSTANCE);
            r.raw = bytes;
            r.type = type;
            return r;
        }

        /** Adds a reply header (a file store's ETag, ...). */
        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** BaseResult's paging beside the data: the page returned, its size and the number of pages. */
        public Reply page(int page, int size, int total) {
            top.addProperty("page", page);
            top.addProperty("size", size);
            top.addProperty("total", total);
            return this;
        }

        /** The HTTP status (a file store's refusal; the app's API always has 200). */
        public Reply status(int status) {
            this.status = status;
            return this;
        }

        /** A refusal: a code other than "200" and a message the app shows. */
        public static Reply fail(String code, String msg) {
            return new Reply(code, msg, JsonNull.INSTANCE);
        }
    }

    /** One request: method, path, headers, query, parsed body and the caller. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String raw;
        /** The body as sent (a file's bytes). */
        public final byte[] bytes;
        /** The body as JSON (object or array), a form turned into an object, or JsonNull. */
        public final JsonElement json;
        public final Store store;
        private final HttpExchange exchange;
        /** The live token the request came with, or null. */
        public String token;
        /** The user of that token, or null. */
        public String userId;

        Request(HttpExchange ex, String path, Store store) throws IOException {
            this.exchange = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            this.store = store;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            this.bytes = ex.getRequestBody().readAllBytes();
            this.raw = new String(bytes, StandardCharsets.UTF_8);
            this.json = parseBody(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Makes the document's field, where it names a file of this server ("/…"), that file's full address here. */
        public void ownAddress(JsonObject doc, String field) {
            if (doc != null && doc.has(field) && doc.get(field).isJsonPrimitive() && doc.get(field).getAsString().startsWith("/")) {
                doc.addProperty(field, "http://" + header("Host") + doc.get(field).getAsString());
            }
        }

        /** The body object (an empty one when the body is no JSON object or form). */
        public JsonObject body() {
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A body field as text (JSON values other than strings as JSON), else the query parameter, else null. */
        public String str(String name) {
            JsonElement e = body().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        /** A body field that is a JSON array (empty if absent). */
        public JsonArray array(String name) {
            JsonElement e = body().get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** The logged-in user's record (only null on OPEN routes without a token). */
        public JsonObject user() {
            return store.user(userId);
        }
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Store store;

    public Router(Store store) {
        this.store = store;
    }

    public Store store() {
        return store;
    }

    public void post(String path, boolean login, Handler handler) {
        add("POST", path, login, handler);
    }

    public void get(String path, boolean login, Handler handler) {
        add("GET", path, login, handler);
    }

    public void put(String path, boolean login, Handler handler) {
        add("PUT", path, login, handler);
    }

    /** Answers GET and POST alike. */
    public void any(String path, boolean login, Handler handler) {
        add("POST", path, login, handler);
        add("GET", path, login, handler);
    }

    private synchronized void add(String method, String path, boolean login, Handler handler) {
        String key = method + " " + normalize(path);
        if (routes.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        routes.put(key, new Route(login, handler));
    }

    /** Drops a trailing slash and doubled slashes: "/base/user/custom/get/" → "/base/user/custom/get". */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = normalize(ex.getRequestURI().getPath());
        int status = 200;
        Reply reply;
        try {
            Route route;
            synchronized (this) {
                route = routes.get(ex.getRequestMethod().toUpperCase() + " " + path);
                // "/files/*" answers every path in /files and below
                for (String dir = path; route == null && dir.lastIndexOf('/') >= 0; dir = dir.substring(0, dir.lastIndexOf('/'))) {
                    route = routes.get(ex.getRequestMethod().toUpperCase() + " " + dir.substring(0, dir.lastIndexOf('/') + 1) + "*");
                }
            }
            Request req = new Request(ex, path, store);
            if (route == null) {
                status = 404;
                reply = Reply.fail("404", "no such endpoint: " + ex.getRequestMethod() + " " + path);
            } else {
                for (String h : new String[]{TOKEN_HEADER, SID_HEADER}) {
                    String t = req.header(h);
                    String uid = store.userForToken(t);
                    if (uid != null && store.user(uid) != null) {
                        req.token = t;
                        req.userId = uid;
                        break;
                    }
                }
                if (route.login && req.userId == null) {
                    reply = Reply.fail("401", "login expired, please log in again");
                } else {
                    reply = route.handler.handle(req);
                    status = reply.status;
                }
            }
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            System.err.println("backend: " + path + ": " + sw);
            status = 500;
            reply = Reply.fail("500", "server error: " + e);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", reply.code);
        out.addProperty("msg", reply.msg);
        out.add("data", reply.data == null ? JsonNull.INSTANCE : reply.data);
        reply.top.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        byte[] bytes = reply.raw != null ? reply.raw : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        if (Boolean.getBoolean("backend.log")) {
            System.err.println("backend: " + ex.getRequestMethod() + " " + path + " -> " + reply.code);
        }
        ex.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.type : "application/json;charset=UTF-8");
        reply.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** Any value as JSON (null → JsonNull). */
    public static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return GSON.toJsonTree(data);
    }

    /** A JSON object from key/value pairs: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), toJson(kv[i + 1]));
        }
        return o;
    }

    /** The app's BaseResultList: {"rows":[…],"total":n}. */
    public static JsonObject rows(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return obj("rows", a, "total", a.size());
    }

    static JsonElement parseBody(String raw, String contentType) {
        String t = raw.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }
        boolean form = contentType != null && contentType.toLowerCase().contains("x-www-form-urlencoded");
        if (form || (!t.isEmpty() && t.contains("=") && !t.contains("\n"))) {
            JsonObject o = new JsonObject();
            parseForm(t).forEach(o::addProperty);
            return o;
        }
        return JsonNull.INSTANCE;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
