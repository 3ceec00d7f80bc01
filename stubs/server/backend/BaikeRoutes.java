package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The personal wiki (module_baike, /service/encyclopedias/v1/…): the entries of its sections
 * (encyclopediasTemplateCode jyjl education, gzjl career, cjry achievements, shhd activities, zyyk
 * important moments, jbxx basic info, rwpj evaluation tags), the evaluation tags with the ones
 * that describe the user, and the life track.
 * <p>
 * Per user: {@code wikiEntries} ({id, code, items: the fields the editor sends, sort, created}),
 * {@code wikiState} ("tags": the evaluation tags were set up). The basic-info section is the stored
 * jbxx entry with the account's profile over it (nickname, gender, birthday, e-mail), as the
 * profile screen edits them.
 * <p>
 * Service-wide, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code wikiEvaluationTags} ({comment, sort}), the tags a user starts with.
 */
final class BaikeRoutes {

    private static final String P = "/service/encyclopedias/v1/";
    /** The sections in the order of the wiki page, with the most entries each may hold. */
    private static final String[] CODES = {"jbxx", "jyjl", "gzjl", "cjry", "shhd", "zyyk", "rwpj"};
    private static final int[] LIMITS = {1, 20, 20, 100, 100, 100, 100};

    private BaikeRoutes() {
    }

    static void register(Router r) {
        // The home card (WikiHomeWidget, applet 40): the evaluation tags, the checked ones shown.
        MainRoutes.shortcut("40", (req, input) -> entries(req, "rwpj"));

        // BaikeMainActivity: {templateVersion} → {rows: WikiDetailParentBean of each section}.
        r.post(P + "getAllEncyclopedias", Router.LOGIN, req -> {
            JsonArray sections = new JsonArray();
            for (String code : CODES) {
                sections.add(Router.obj("encyclopediasTemplateCode", code, "isExampleData", false,
                        "userEncyclopediasOutputList", entries(req, code)));
            }
            return Reply.ok(Router.obj("rows", sections));
        });

        // BaikeSpecificListActivity, BaikeEvaluateActivity, TagManagerActivity:
        // {encyclopediasTemplateCode} → {rows: BaseWikiBean of the section}.
        r.post(P + "getUserEncyclopedias", Router.LOGIN, req -> {
            String code = req.str("encyclopediasTemplateCode");
            if (limit(code) < 0) {
                return Reply.fail("400", "no such section " + code);
            }
            return Reply.ok(Router.obj("rows", entries(req, code)));
        });

        // The editors and the add-a-tag dialog: {encyclopediasTemplateCode, templateVersion, items}.
        r.post(P + "addUserEncyclopedias", Router.LOGIN, req -> {
            String code = req.str("encyclopediasTemplateCode");
            JsonObject items = req.body().has("items") && req.body().get("items").isJsonObject()
                    ? req.body().getAsJsonObject("items") : new JsonObject();
            String bad = check(req, code, items, null);
            if (bad != null) {
                return Reply.fail("400", bad);
            }
            synchronized (req.store) {
                if (stored(req, code).size() >= limit(code)) {
                    return Reply.fail("400", "this section holds at most " + limit(code) + " entries");
                }
                if ("rwpj".equals(code)) {
                    items.addProperty("checked", 0);
                }
                JsonObject e = Router.obj("code", code, "items", items, "sort", stored(req, code).size(),
                        "created", System.currentTimeMillis());
                String id = req.store.add(req.userId, "wikiEntries", "id", e);
                return Reply.ok(Router.obj("id", id));
            }
        });

        // The editors and the tag renaming: {id, items}; a tag keeps whether it is checked.
        r.post(P + "updateUserEncyclopedias", Router.LOGIN, req -> {
            JsonObject e = req.store.get(req.userId, "wikiEntries", req.str("id"));
            if (e == null) {
                return Reply.fail("404", "this entry no longer exists");
            }
            String code = e.get("code").getAsString();
            JsonObject items = req.body().has("items") && req.body().get("items").isJsonObject()
                    ? req.body().getAsJsonObject("items") : new JsonObject();
            String bad = check(req, code, items, req.str("id"));
            if (bad != null) {
                return Reply.fail("400", bad);
            }
            if ("rwpj".equals(code)) {
                items.add("checked", e.getAsJsonObject("items").get("checked"));
            }
            req.store.update(req.userId, "wikiEntries", req.str("id"), Router.obj("items", items));
            return Reply.ok(null);
        });

        r.post(P + "delUserEncyclopedias", Router.LOGIN, req -> req.store.delete(req.userId, "wikiEntries", req.str("id"))
                ? Reply.ok(null) : Reply.fail("404", "this entry no longer exists"));

        // BaikeEvaluateActivity: {comments} → the tags with these texts describe the user, the
        // others no longer.
        r.post(P + "saveEvaluation", Router.LOGIN, req -> {
            List<String> comments = new ArrayList<>();
            for (JsonElement c : req.array("comments")) {
                comments.add(c.getAsString());
            }
            req.store.batch(() -> {
                for (JsonObject e : stored(req, "rwpj")) {
                    JsonObject items = e.getAsJsonObject("items");
                    items.addProperty("checked", comments.contains(str(items, "comment")) ? 1 : 0);
                    req.store.update(req.userId, "wikiEntries", str(e, "id"), Router.obj("items", items));
                }
            });
            return Reply.ok(null);
        });

        // TagManagerActivity's drag order: {ids}.
        r.post(P + "updateCommentSort", Router.LOGIN, req -> {
            JsonArray ids = req.array("ids");
            req.store.batch(() -> {
                for (int i = 0; i < ids.size(); i++) {
                    req.store.update(req.userId, "wikiEntries", ids.get(i).getAsString(), Router.obj("sort", i));
                }
            });
            return Reply.ok(null);
        });

        // BaikeFootprintActivity: {rows: FootprintBean}, the dated entries from the earliest on
        // (the birthday, then each entry's start date).
        r.post(P + "getLifeTrack", Router.LOGIN, req -> {
            List<JsonObject> track = new ArrayList<>();
            for (String code : CODES) {
                for (JsonElement e : entries(req, code)) {
                    JsonObject items = e.getAsJsonObject().getAsJsonObject("items");
                    String date = "jbxx".equals(code) ? str(items, "birthday") : str(items, "startDate");
                    if (date == null || !date.matches("\\d{8}")) {
                        continue;
                    }
                    String title = "jbxx".equals(code) ? first(str(items, "name"), str(items, "nickname")) : str(items, "name");
                    String photo = str(items, "photo");
                    if (items.has("photos") && items.get("photos").isJsonArray() && items.getAsJsonArray("photos").size() > 0) {
                        photo = items.getAsJsonArray("photos").get(0).getAsString();
                    }
                    track.add(Router.obj("title", title, "date", date, "description", str(items, "description"),
                            "photo", photo, "encyclopediasTemplateCode", code));
                }
            }
            track.sort(Comparator.comparing(t -> t.get("date").getAsString()));
            JsonArray rows = new JsonArray();
            track.forEach(rows::add);
            return Reply.ok(Router.obj("rows", rows));
        });
    }

    private static int limit(String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return LIMITS[i];
            }
        }
        return -1;
    }

    private static String check(Request req, String code, JsonObject items, String id) {
        if (limit(code) < 0) {
            return "no such section " + code;
        }
        if ("rwpj".equals(code)) {
            String comment = str(items, "comment") == null ? "" : str(items, "comment").trim();
            if (comment.isEmpty()) {
                return "please enter the tag";
            }
            if (comment.length() > 50) {
                return "a tag has at most 50 characters";
            }
            for (JsonObject e : stored(req, code)) {
                if (comment.equals(str(e.getAsJsonObject("items"), "comment")) && !str(e, "id").equals(id)) {
                    return "this tag already exists";
                }
            }
            items.addProperty("comment", comment);
        } else if (!"jbxx".equals(code) && (str(items, "name") == null || str(items, "name").trim().isEmpty())) {
            return "please enter the name";
        }
        return null;
    }

    /** The user's stored entries of a section, in order (the evaluation tags set up on first use). */
    private static List<JsonObject> stored(Request req, String code) {
        if ("rwpj".equals(code) && req.store.get(req.userId, "wikiState", "tags") == null) {
            synchronized (req.store) {
                if (req.store.get(req.userId, "wikiState", "tags") == null) {
                    List<JsonObject> tags = req.store.list(Store.SYS, "wikiEvaluationTags");
                    tags.sort(Comparator.comparingInt(t -> t.has("sort") ? t.get("sort").getAsInt() : 0));
                    for (int i = 0; i < tags.size(); i++) {
                        JsonObject items = Router.obj("comment", str(tags.get(i), "comment"), "checked", 0);
                        req.store.add(req.userId, "wikiEntries", "id", Router.obj("code", "rwpj", "items", items, "sort", i,
                                "created", System.currentTimeMillis()));
                    }
                    req.store.put(req.userId, "wikiState", "tags", Router.obj("setUp", true));
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : req.store.list(req.userId, "wikiEntries")) {
            if (code.equals(str(e, "code"))) {
                out.add(e);
            }
        }
        if ("rwpj".equals(code)) {
            out.sort(Comparator.comparingInt(e -> e.get("sort").getAsInt()));
        } else {
            // newest first
            out.sort(Comparator.comparing((JsonObject e) -> first(str(e.getAsJsonObject("items"), "startDate"), ""))
                    .thenComparingLong(e -> e.get("created").getAsLong()).reversed());
        }
        return out;
    }

    /** BaseWikiBean rows of a section. */
    private static JsonArray entries(Request req, String code) {
        JsonArray rows = new JsonArray();
        if ("jbxx".equals(code)) {
            JsonObject basic = basicInfo(req);
            if (basic != null) {
                rows.add(basic);
            }
            return rows;
        }
        for (JsonObject e : stored(req, code)) {
            rows.add(Router.obj("id", str(e, "id"), "encyclopediasTemplatedCode", code, "items", e.get("items")));
        }
        return rows;
    }

    /** The basic-info entry: the stored jbxx entry with the account's profile over it. */
    private static JsonObject basicInfo(Request req) {
        List<JsonObject> own = stored(req, "jbxx");
        JsonObject items = own.isEmpty() ? new JsonObject() : own.get(0).getAsJsonObject("items").deepCopy();
        JsonObject user = req.user();
        JsonObject profile = user != null && user.has("profile") ? user.getAsJsonObject("profile") : new JsonObject();
        if (str(profile, "nickName") != null) {
            items.addProperty("nickname", str(profile, "nickName"));
        }
        if (str(profile, "gender") != null) {
            items.addProperty("gender", str(profile, "gender"));
        }
        int year = num(profile, "birthYear");
        int month = num(profile, "birthMonth");
        int day = num(profile, "birthDay");
        if (year > 0 && month > 0 && day > 0) {
            items.addProperty("birthday", String.format("%04d%02d%02d", year, month, day));
        }
        if (str(items, "email") == null && user != null && str(user, "email") != null) {
            items.addProperty("email", str(user, "email"));
        }
        if (items.size() == 0) {
            return null;
        }
        return Router.obj("id", own.isEmpty() ? "jbxx" : str(own.get(0), "id"), "encyclopediasTemplatedCode", "jbxx", "items", items);
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String field) {
        String s = str(o, field);
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
