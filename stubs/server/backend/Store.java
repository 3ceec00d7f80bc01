package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's state: users, tokens, e-mail codes and a generic document store, kept as
 * one JSON tree in memory and written to the data file (when one is given) after each change.
 * <p>
 * Documents: {@code docs.<owner>.<collection>.<id> = {...}}. The owner is a user id for the user's
 * own data, or {@link #SYS} for data the service operator keeps (dictionaries, themes, catalogue).
 * Every method is synchronized; a route that reads and then writes should do both inside
 * {@code synchronized (store) {...}}.
 */
public final class Store {

    /** Owner of service-wide documents (app config, dictionaries, themes, VIP catalogue). */
    public static final String SYS = "sys";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Path file;
    private JsonObject root;
    private int batching;

    public Store(Path file) throws IOException {
        this.file = file;
        if (file != null && Files.isRegularFile(file) && Files.size(file) > 0) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } else {
            root = new JsonObject();
        }
        for (String key : new String[]{"users", "tokens", "codes", "docs"}) {
            if (!root.has(key)) {
                root.add(key, new JsonObject());
            }
        }
        if (!root.has("seq")) {
            root.addProperty("seq", 100000L);
        }
        seed();
    }

    /**
     * The operator's data that the service always has (seed.json, next to this class: {collection:
     * {id: document}}), under the data file's own documents of the same ids.
     */
    private void seed() throws IOException {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> c : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                JsonObject coll = collection(SYS, c.getKey(), true);
                for (Map.Entry<String, JsonElement> d : c.getValue().getAsJsonObject().entrySet()) {
                    if (!coll.has(d.getKey())) {
                        coll.add(d.getKey(), d.getValue());
                    }
                }
            }
        }
    }

    /** A new numeric id, unique in this store (user ids and document ids); saved with the next write. */
    public synchronized String newId() {
        long next = root.get("seq").getAsLong() + 1;
        root.addProperty("seq", next);
        return String.valueOf(next);
    }

    /** A random hex string of {@code bytes} bytes (tokens, salts). */
    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A random decimal string of {@code digits} digits (e-mail codes). */
    public static String randomDigits(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    // ---- users -------------------------------------------------------------------------------

    /** The user record, or null. */
    public synchronized JsonObject user(String userId) {
        JsonElement e = userId == null ? null : root.getAsJsonObject("users").get(userId);
        return e == null ? null : e.getAsJsonObject();
    }

    /** The user with this e-mail (compared without case), or null. */
    public synchronized JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (u.has("email") && email.trim().equalsIgnoreCase(u.get("email").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** Stores a user record under its "id" (new or changed); the record is live, so save it after edits. */
    public synchronized void putUser(JsonObject user) {
        root.getAsJsonObject("users").add(user.get("id").getAsString(), user);
        save();
    }

    // ---- tokens ------------------------------------------------------------------------------

    /** Issues a token for the user; it stays valid for {@code ttlMillis} after its last use. */
    public synchronized String issueToken(String userId, String device, long ttlMillis) {
        String token = randomHex(24);
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("device", device);
        t.addProperty("ttl", ttlMillis);
        t.addProperty("expires", System.currentTimeMillis() + ttlMillis);
        root.getAsJsonObject("tokens").add(token, t);
        save();
        return token;
    }

    /** The user id a live token belongs to (and its expiry is pushed on), or null. */
    public synchronized String userForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonElement e = root.getAsJsonObject("tokens").get(token);
        if (e == null) {
            return null;
        }
        JsonObject t = e.getAsJsonObject();
        long now = System.currentTimeMillis();
        if (t.get("expires").getAsLong() < now) {
            root.getAsJsonObject("tokens").remove(token);
            save();
            return null;
        }
        t.addProperty("expires", now + t.get("ttl").getAsLong());
        return t.get("userId").getAsString();
    }

    public synchronized void dropToken(String token) {
        if (token != null && root.getAsJsonObject("tokens").remove(token) != null) {
            save();
        }
    }

    /** Drops every token of the user except {@code keep} (may be null). */
    public synchronized void dropTokensOf(String userId, String keep) {
        JsonObject tokens = root.getAsJsonObject("tokens");
        List<String> drop = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : tokens.entrySet()) {
            if (userId.equals(e.getValue().getAsJsonObject().get("userId").getAsString()) && !e.getKey().equals(keep)) {
                drop.add(e.getKey());
            }
        }
        for (String t : drop) {
            tokens.remove(t);
        }
        save();
    }

    // ---- e-mail codes ------------------------------------------------------------------------

    /** Issues a new code for the address (replacing an older one), valid for {@code ttlMillis}. */
    public synchronized String issueCode(String email, String type, long ttlMillis) {
        String code = randomDigits(4);
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("type", type);
        c.addProperty("expires", System.currentTimeMillis() + ttlMillis);
        root.getAsJsonObject("codes").add(email.trim().toLowerCase(), c);
        save();
        return code;
    }

    /** The code record last issued for the address ({code, type, expires}), or null. */
    public synchronized JsonObject lastCode(String email) {
        JsonElement e = email == null ? null : root.getAsJsonObject("codes").get(email.trim().toLowerCase());
        return e == null ? null : e.getAsJsonObject();
    }

    /** True if {@code code} is the live code of the address; a matching code is used up. */
    public synchronized boolean takeCode(String email, String code) {
        JsonObject c = lastCode(email);
        if (c == null || code == null || !code.trim().equals(c.get("code").getAsString())
                || c.get("expires").getAsLong() < System.currentTimeMillis()) {
            return false;
        }
        root.getAsJsonObject("codes").remove(email.trim().toLowerCase());
        save();
        return true;
    }

    // ---- documents ---------------------------------------------------------------------------

    private JsonObject collection(String owner, String collection, boolean create) {
        JsonObject docs = root.getAsJsonObject("docs");
        JsonObject byOwner = docs.getAsJsonObject(owner);
        if (byOwner == null) {
            if (!create) {
                return null;
            }
            byOwner = new JsonObject();
            docs.add(owner, byOwner);
        }
        JsonObject coll = byOwner.getAsJsonObject(collection);
        if (coll == null && create) {
            coll = new JsonObject();
            byOwner.add(collection, coll);
        }
        return coll;
    }

    /** The documents of a collection in the order they were first stored (copies). */
    public synchronized List<JsonObject> list(String owner, String collection) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject coll = collection(owner, collection, false);
        if (coll != null) {
            for (Map.Entry<String, JsonElement> e : coll.entrySet()) {
                out.add(e.getValue().getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** One document (a copy), or null. */
    public synchronized JsonObject get(String owner, String collection, String id) {
        JsonObject coll = collection(owner, collection, false);
        JsonElement e = coll == null || id == null ? null : coll.get(id);
        return e == null ? null : e.getAsJsonObject().deepCopy();
    }

    /** Stores (adds or replaces) a document under the id; returns the id. */
    public synchronized String put(String owner, String collection, String id, JsonObject doc) {
        collection(owner, collection, true).add(id, doc.deepCopy());
        save();
        return id;
    }

    /** Adds a document under a new id, which is also written into the document as {@code idField}. */
    public synchronized String add(String owner, String collection, String idField, JsonObject doc) {
        String id = newId();
        JsonObject copy = doc.deepCopy();
        copy.addProperty(idField, id);
        put(owner, collection, id, copy);
        return id;
    }

    /** Copies the given fields onto a stored document; false if there is none with that id. */
    public synchronized boolean update(String owner, String collection, String id, JsonObject fields) {
        JsonObject coll = collection(owner, collection, false);
        JsonElement e = coll == null || id == null ? null : coll.get(id);
        if (e == null) {
            return false;
        }
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            e.getAsJsonObject().add(f.getKey(), f.getValue().deepCopy());
        }
        save();
        return true;
    }

    /** Removes a document; false if there was none. */
    public synchronized boolean delete(String owner, String collection, String id) {
        JsonObject coll = collection(owner, collection, false);
        if (coll == null || id == null || coll.remove(id) == null) {
            return false;
        }
        save();
        return true;
    }

    /** Keeps only the newest {@code max} documents of a collection (for logs that only grow). */
    public synchronized void trim(String owner, String collection, int max) {
        JsonObject coll = collection(owner, collection, false);
        if (coll == null || coll.size() <= max) {
            return;
        }
        List<String> keys = new ArrayList<>(coll.keySet());
        for (int i = 0; i < keys.size() - max; i++) {
            coll.remove(keys.get(i));
        }
        save();
    }

    // ---- persistence -------------------------------------------------------------------------

    /** Runs several changes with one write of the data file at the end. */
    public synchronized void batch(Runnable changes) {
        batching++;
        try {
            changes.run();
        } finally {
            batching--;
            save();
        }
    }

    /** Writes the whole state to the data file (if any), through a temporary file. */
    public synchronized void save() {
        if (file == null || batching > 0) {
            return;
        }
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                GSON.toJson(root, w);
            }
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            System.err.println("backend: could not save " + file + ": " + e);
        }
    }
}
