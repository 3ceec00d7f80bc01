package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The schedule categories ("classifies") and their folders, as the drawer and the category
 * screens (drawer, drawer.folder) add, edit, sort, delete and group them. The categories are the
 * user's {@code classify} collection that SystemRoutes lists (/service/aggregation/todo/classify/
 * v3/config and /list): ClassifyList.ListBean documents, id = classifyId, in {@code grade} order,
 * with {@code todoClassifyFolderId} naming their folder. Folders are the user's
 * {@code classifyFolder} collection: {id, name, grade}.
 * <p>
 * Service-wide data, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code classifyDefaults} (the categories a new user starts with, ListBean documents), and what
 * the category editor offers, which the module_user routes keep: {@code classifyConfig} id
 * "config" (ClasifyConfig: matter_sort_color, matter_sort_bg, matter_sort_icon) and
 * {@code classifyBg} (built-in backgrounds); the user's own backgrounds are the user's
 * {@code classifyBg}. A category's colour and background are stored with it as extParams, the
 * way the lists show them (the config's first where none was chosen: the app reads both unconditionally).
 * <p>
 * Record counts come from the records the native layer syncs (ScheduleRoutes' {@code records}:
 * the first schedule or todo row's classfyid, status 1 = not in the trash). Moving or deleting
 * the records of a deleted category is the app's own step (batchMoveToClassifyid on the device,
 * then a sync).
 */
final class ClassifyRoutes {

    /** FolderChooseDialog offers "add" below this many folders. */
    static final int MAX_FOLDERS = 50;

    private ClassifyRoutes() {
    }

    static void register(Router r) {
        // ClassFieldAddOrEditFragment: {classifyIcon, classifyName, classifyBgId, classifyColorId,
        // todoClassifyFolderId?} → {id}.
        r.post("/base/plan/classify/add", Router.LOGIN, req -> {
            String name = req.str("classifyName");
            if (name == null || name.trim().isEmpty()) {
                return Reply.fail("400", "please enter a name");
            }
            synchronized (req.store) {
                seed(req);
                Reply bad = checkFolder(req);
                if (bad != null) {
                    return bad;
                }
                JsonObject c = Router.obj("classifyType", 1, "defaulted", false, "recordCount", 0,
                        "grade", nextGrade(req));
                fields(req, c);
                String id = req.store.add(req.userId, "classify", "classifyId", c);
                return Reply.ok(Router.obj("id", id, "classifyId", id));
            }
        });

        // The same fields plus classifyId. Without todoClassifyFolderId the category stands on
        // its own (the editor sends none for "no folder").
        r.post("/base/plan/classify/edit", Router.LOGIN, req -> {
            String id = req.str("classifyId");
            String name = req.str("classifyName");
            if (name != null && name.trim().isEmpty()) {
                return Reply.fail("400", "please enter a name");
            }
            synchronized (req.store) {
                JsonObject c = req.store.get(req.userId, "classify", id);
                if (c == null) {
                    return Reply.fail("404", "no such classify");
                }
                Reply bad = checkFolder(req);
                if (bad != null) {
                    return bad;
                }
                c.remove("todoClassifyFolderId");
                fields(req, c);
                req.store.put(req.userId, "classify", id, c);
                return Reply.ok(c);
            }
        });

        // ClassifyPresenter.loadMyClassifyDelete: {classifyId, isFolder, isDeleteClassifyAndContent
        // "1" delete | "0" move, newClassifyId?}. A folder goes with its categories.
        r.post("/base/plan/v2/classify/delete", Router.LOGIN, req -> {
            String id = req.str("classifyId");
            boolean folder = "true".equals(req.str("isFolder"));
            String move = req.str("newClassifyId");
            if (id == null || id.isEmpty()) {
                return Reply.fail("400", "classifyId is missing");
            }
            synchronized (req.store) {
                List<String> gone = new ArrayList<>();
                if (folder) {
                    if (req.store.get(req.userId, "classifyFolder", id) == null) {
                        return Reply.fail("404", "no such folder");
                    }
                    for (JsonObject c : req.store.list(req.userId, "classify")) {
                        if (id.equals(text(c, "todoClassifyFolderId"))) {
                            gone.add(text(c, "classifyId"));
                        }
                    }
                } else {
                    if (req.store.get(req.userId, "classify", id) == null) {
                        return Reply.fail("404", "no such classify");
                    }
                    gone.add(id);
                }
                if ("0".equals(req.str("isDeleteClassifyAndContent"))
                        && (move == null || gone.contains(move) || req.store.get(req.userId, "classify", move) == null)) {
                    return Reply.fail("400", "choose another classify for the records");
                }
                req.store.batch(() -> {
                    if (folder) {
                        req.store.delete(req.userId, "classifyFolder", id);
                    }
                    for (String c : gone) {
                        req.store.delete(req.userId, "classify", c);
                    }
                });
                return Reply.ok(Router.obj("classifyIds", gone));
            }
        });

        // The drawer and the manager after a drag: {list: the whole tree in its new order}. The
        // order becomes the grades; a category listed inside a folder joins it, one listed on its
        // own leaves its folder.
        r.post("/base/plan/classify/sort", Router.LOGIN, req -> {
            JsonArray list = req.array("list");
            if (list.size() == 0) {
                return Reply.fail("400", "list is empty");
            }
            synchronized (req.store) {
                int[] grade = {0};
                req.store.batch(() -> {
                    for (JsonElement e : list) {
                        JsonObject item = e.getAsJsonObject();
                        if (bool(item, "isFolder")) {
                            String folderId = text(item, "classifyId");
                            req.store.update(req.userId, "classifyFolder", folderId, Router.obj("grade", grade[0]++));
                            if (item.has("subClassifys") && item.get("subClassifys").isJsonArray()) {
                                for (JsonElement s : item.getAsJsonArray("subClassifys")) {
                                    place(req, text(s.getAsJsonObject(), "classifyId"), folderId, grade[0]++);
                                }
                            }
                        } else {
                            place(req, text(item, "classifyId"), null, grade[0]++);
                        }
                    }
                });
            }
            return Reply.ok(null);
        });

        // The drawer, the manager and the record list: {classifyVersion, matterClassifyVersion,
        // withCount} → ClassifyList: folders (isFolder, their categories in subClassifys) and the
        // categories without one, in grade order.
        r.post("/service/aggregation/todo/listClassifyWithFolder", Router.LOGIN, req -> {
            synchronized (req.store) {
                seed(req);
                Map<String, Long> counts = "false".equals(req.str("withCount")) ? new HashMap<>() : counts(req);
                Map<String, JsonObject> folders = new HashMap<>();
                List<JsonObject> top = new ArrayList<>();
                for (JsonObject f : req.store.list(req.userId, "classifyFolder")) {
                    String fid = text(f, "id");
                    JsonObject entry = Router.obj("classifyId", fid, "classifyName", text(f, "name"),
                            "folderName", text(f, "name"), "isFolder", true, "grade", grade(f),
                            "recordCount", 0, "subClassifys", new JsonArray());
                    folders.put(fid, entry);
                    top.add(entry);
                }
                List<JsonObject> classifies = req.store.list(req.userId, "classify");
                classifies.sort(Comparator.comparingInt(ClassifyRoutes::grade));
                for (JsonObject c : classifies) {
                    long n = counts.getOrDefault(text(c, "classifyId"), 0L);
                    c.addProperty("recordCount", n);
                    JsonObject folder = folders.get(text(c, "todoClassifyFolderId"));
                    if (folder != null) {
                        folder.getAsJsonArray("subClassifys").add(c);
                        folder.addProperty("recordCount", folder.get("recordCount").getAsLong() + n);
                    } else {
                        top.add(c);
                    }
                }
                top.sort(Comparator.comparingInt(ClassifyRoutes::grade));
                JsonArray a = new JsonArray();
                top.forEach(a::add);
                return Reply.ok(Router.obj("isLimit", 0, "list", a));
            }
        });

        // FolderChooseDialog, RecordFragment: → BaseResultList<FolderInfo {id, name}>.
        r.post("/base/plan/classify/listClassifyFolder", Router.LOGIN, req -> {
            List<JsonObject> folders = req.store.list(req.userId, "classifyFolder");
            folders.sort(Comparator.comparingInt(ClassifyRoutes::grade));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject f : folders) {
                rows.add(Router.obj("id", text(f, "id"), "name", text(f, "name")));
            }
            return Reply.ok(Router.rows(rows));
        });

        // A new folder {name}, or a folder renamed {id, name} → FolderInfo {id, name}.
        r.post("/base/plan/classify/saveClassifyFolder", Router.LOGIN, req -> {
            String name = req.str("name");
            if (name == null || name.trim().isEmpty()) {
                return Reply.fail("400", "please enter a folder name");
            }
            String id = req.str("id");
            synchronized (req.store) {
                if (id != null && !id.isEmpty()) {
                    if (!req.store.update(req.userId, "classifyFolder", id, Router.obj("name", name.trim()))) {
                        return Reply.fail("404", "no such folder");
                    }
                } else {
                    if (req.store.list(req.userId, "classifyFolder").size() >= MAX_FOLDERS) {
                        return Reply.fail("400", "at most " + MAX_FOLDERS + " folders");
                    }
                    id = req.store.add(req.userId, "classifyFolder", "id",
                            Router.obj("name", name.trim(), "grade", nextGrade(req)));
                }
                return Reply.ok(Router.obj("id", id, "name", name.trim()));
            }
        });
    }

    /**
     * A user's categories start as the service's defaults (classifyDefaults), copied once; after
     * that they are the user's own, so deleting them all does not bring the defaults back.
     */
    static void seed(Request req) {
        synchronized (req.store) {
            JsonObject u = req.user();
            JsonObject flags = SystemRoutes.flags(u);
            if (flags.has("classifySeeded")) {
                return;
            }
            req.store.batch(() -> {
                if (req.store.list(req.userId, "classify").isEmpty()) {
                    for (JsonObject c : req.store.list(Store.SYS, "classifyDefaults")) {
                        String id = text(c, "classifyId");
                        if (id != null) {
                            req.store.put(req.userId, "classify", id, c);
                        }
                    }
                }
                flags.addProperty("classifySeeded", System.currentTimeMillis());
                req.store.putUser(u);
            });
        }
    }

    /** Copies the editor's fields onto the category, with the colour and background they name. */
    private static void fields(Request req, JsonObject c) {
        for (String f : new String[]{"classifyName", "classifyBgId", "classifyColorId", "todoClassifyFolderId"}) {
            String v = req.str(f);
            if (v != null && !v.isEmpty()) {
                c.addProperty(f, f.equals("classifyName") ? v.trim() : v);
            }
        }
        String icon = req.str("classifyIcon");
        if (icon != null && icon.matches("\\d+")) {
            c.addProperty("classifyIcon", Integer.parseInt(icon));
        }
        JsonObject ext = c.has("extParams") && c.get("extParams").isJsonObject() ? c.getAsJsonObject("extParams") : new JsonObject();
        JsonObject config = req.store.get(Store.SYS, "classifyConfig", "config");
        JsonObject color = find(config == null ? null : config.get("matter_sort_color"), text(c, "classifyColorId"));
        if (color == null && !ext.has("color") && config != null && config.has("matter_sort_color")) {
            color = config.getAsJsonArray("matter_sort_color").get(0).getAsJsonObject();   // the code reads one unconditionally
        }
        if (color != null) {
            ext.add("color", Router.obj("id", text(color, "id"), "appletId", text(color, "appletId"),
                    "version", text(color, "version"), "defaultColor", text(color, "defaultColor"),
                    "completeColor", text(color, "completeColor")));
        }
        List<JsonObject> bgs = new ArrayList<>();
        if (config != null && config.has("matter_sort_bg") && config.get("matter_sort_bg").isJsonArray()) {
            config.getAsJsonArray("matter_sort_bg").forEach(b -> bgs.add(b.getAsJsonObject()));
        }
        bgs.addAll(req.store.list(Store.SYS, "classifyBg"));
        bgs.addAll(req.store.list(req.userId, "classifyBg"));
        JsonObject bg = null;
        for (JsonObject b : bgs) {
            if (text(c, "classifyBgId") != null && text(c, "classifyBgId").equals(text(b, "id"))) {
                bg = b;
                break;
            }
        }
        if (bg == null && !ext.has("background") && !bgs.isEmpty()) {
            bg = bgs.get(0);   // likewise the background
        }
        if (bg != null) {
            ext.add("background", Router.obj("id", text(bg, "id"), "appletId", text(bg, "appletId"),
                    "version", text(bg, "version"), "bgImgUrl", text(bg, "bgImgUrl"),
                    "appletName", text(c, "classifyName")));
        }
        c.add("extParams", ext);
    }

    /** A todoClassifyFolderId that names no folder of the user is refused. */
    private static Reply checkFolder(Request req) {
        String folder = req.str("todoClassifyFolderId");
        if (folder != null && !folder.isEmpty() && req.store.get(req.userId, "classifyFolder", folder) == null) {
            return Reply.fail("404", "no such folder");
        }
        return null;
    }

    private static void place(Request req, String classifyId, String folderId, int grade) {
        JsonObject c = req.store.get(req.userId, "classify", classifyId);
        if (c == null) {
            return;
        }
        c.addProperty("grade", grade);
        if (folderId == null) {
            c.remove("todoClassifyFolderId");
        } else {
            c.addProperty("todoClassifyFolderId", folderId);
        }
        req.store.put(req.userId, "classify", classifyId, c);
    }

    /** The next grade after every category and folder, so a new one comes last. */
    private static int nextGrade(Request req) {
        int max = -1;
        for (String coll : new String[]{"classify", "classifyFolder"}) {
            for (JsonObject d : req.store.list(req.userId, coll)) {
                max = Math.max(max, grade(d));
            }
        }
        return max + 1;
    }

    /** Records per classify id that are not in the trash, from the synced records. */
    private static Map<String, Long> counts(Request req) {
        Map<String, Long> out = new HashMap<>();
        Set<String> kinds = new HashSet<>(List.of("schedule", "todo"));
        for (JsonObject rec : req.store.list(req.userId, "records")) {
            String kind = text(rec, "kind");
            if (!kinds.contains(kind) || bool(rec, "deleted") || !rec.has("tables") || !rec.get("tables").isJsonObject()) {
                continue;
            }
            JsonElement rows = rec.getAsJsonObject("tables").get(kind);
            if (rows == null || !rows.isJsonArray() || rows.getAsJsonArray().size() == 0) {
                continue;
            }
            JsonObject row = rows.getAsJsonArray().get(0).getAsJsonObject();
            String status = text(row, "status");
            String classify = text(row, "classfyid");
            if (classify != null && (status == null || "1".equals(status))) {
                out.merge(classify, 1L, Long::sum);
            }
        }
        return out;
    }

    private static JsonObject find(JsonElement list, String id) {
        if (list == null || !list.isJsonArray() || id == null) {
            return null;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonObject() && id.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int grade(JsonObject d) {
        String g = text(d, "grade");
        return g != null && g.matches("-?\\d+") ? Integer.parseInt(g) : 0;
    }

    private static boolean bool(JsonObject d, String field) {
        return "true".equals(text(d, field));
    }

    /** A field as text (numbers and booleans too), or null. */
    static String text(JsonObject d, String field) {
        JsonElement e = d == null ? null : d.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
