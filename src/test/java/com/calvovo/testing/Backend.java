package com.calvovo.testing;

import android.graphics.Bitmap;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small HTTP client for tests to the backend stand-in ({@link TestHost#backendUrl()}): to arrange
 * data the way the app would send it, and to read back what the app stored there.
 */
public final class Backend {
    private static final Gson GSON = new Gson();

    private Backend() {
    }

    /** POSTs a JSON body (a Map, a JsonObject or null) with the token (or null); returns the whole reply {code, msg, data}. */
    public static JsonObject post(String path, Object body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestHost.backendUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(60_000);
            c.setReadTimeout(60_000);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            String json = body == null ? "{}" : body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new RuntimeException(path, e);
        }
    }

    /** The reply's data, failing on a code other than "200". */
    public static JsonElement data(JsonObject reply) {
        if (!"200".equals(reply.get("code").getAsString())) {
            throw new AssertionError("backend refused: " + reply);
        }
        return reply.get("data");
    }

    /** Registers an account as the app's register screen sends it; returns the LoginMessage (id, token, email, ...). */
    public static JsonObject register(String email, String password) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("email", email);
        body.put("code", "");
        body.put("password", password);
        body.put("type", "3");
        body.put("appType", "1");
        return data(post("/base/user/v2/register", body, null)).getAsJsonObject();
    }

    /** The last e-mail code the stand-in issued for the address (no mail goes out). */
    public static String lastCode(String email) {
        return data(post("/__test/last-code?email=" + enc(email), null, null)).getAsJsonObject().get("code").getAsString();
    }

    /** Makes the account a member for the given days (negative: a membership that ran out). */
    public static JsonObject setVip(String email, int days) {
        return data(post("/__test/set-vip?email=" + enc(email) + "&days=" + days, null, null)).getAsJsonObject();
    }

    /** Stores a service-wide document (app config, dict, themes, ...: see the stand-in's SystemRoutes). */
    public static void sysPut(String collection, String id, JsonObject doc) {
        JsonObject body = new JsonObject();
        body.addProperty("collection", collection);
        body.addProperty("id", id);
        body.add("doc", doc);
        data(post("/__test/sys-put", body, null));
    }

    /** Stores a document of the logged-in user, as the part of the service that keeps it does. */
    public static void put(String collection, String id, JsonObject doc) {
        JsonObject body = new JsonObject();
        body.addProperty("collection", collection);
        body.addProperty("id", id);
        body.add("doc", doc);
        data(post("/__test/put", body, UserInfoPref.getInstance().getToken()));
    }

    /** Serves a small picture from the stand-in under the name given; returns its address. */
    public static String putPicture(String name) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject file = new JsonObject();
        file.addProperty("type", "image/png");
        file.addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray()));
        sysPut("files", name, file);
        return TestHost.backendUrl() + "/files/" + name;
    }

    /** The app config's file store is the stand-in's, as the operator sets it and the app has loaded it. */
    public static void fileStoreIsTheStandIn() {
        String here = TestHost.backendUrl() + "/tplan/";
        JsonObject config = new JsonObject();
        config.addProperty("ossFilePath", here);
        sysPut("appConfig", "SGX_86", config);
        Constant.systemConfig.setOssFilePath(here);
    }

    /** The bytes the app uploaded to the stand-in's file store under the object key. */
    public static byte[] uploaded(String key) {
        for (JsonElement o : data(post("/__test/docs?collection=ossObjects&owner=sys", null, null)).getAsJsonArray()) {
            if (key.equals(o.getAsJsonObject().get("key").getAsString())) {
                return Base64.getDecoder().decode(o.getAsJsonObject().get("data").getAsString());
            }
        }
        throw new AssertionError("not in the file store: " + key);
    }

    /** A new address for each call, so tests never share an account. */
    public static String newEmail() {
        return "u" + System.nanoTime() + "@example.com";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
