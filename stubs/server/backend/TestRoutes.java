package backend;

import backend.Router.Reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Test-only routes under /__test/ (GET or POST; parameters in the query or the body). The app
 * never calls them: tests and the start command do, to read what a real service would send by
 * mail and to set what only a purchase or the operator would set.
 * <ul>
 * <li>/__test/last-code?email=… → {email, code, type, expires}: the last e-mail code issued.</li>
 * <li>/__test/set-vip?email=…&vip=true&days=30 (or &allLife=true) → UserVipInfo: makes the
 * account a member until now + days (a negative number gives a membership that ran out);
 * vip=false drops the membership record (never a member).</li>
 * <li>/__test/sys-put {collection, id, doc} → stores a service-wide document (app config, dict,
 * themes, vipPrerogative, vipAcquisition, activities: see SystemRoutes).</li>
 * <li>/__test/docs?collection=…[&owner=…] → the documents the owner (default: the token's user)
 * keeps in the collection, as stored (what the app sent that no route of its own reads back).</li>
 * </ul>
 */
final class TestRoutes {

    private TestRoutes() {
    }

    static void register(Router r) {
        r.any("/__test/last-code", Router.OPEN, req -> {
            String email = req.str("email");
            JsonObject c = req.store.lastCode(email);
            if (c == null) {
                return Reply.fail("404", "no code was issued for " + email);
            }
            c = c.deepCopy();
            c.addProperty("email", email);
            return Reply.ok(c);
        });

        r.any("/__test/set-vip", Router.OPEN, req -> {
            synchronized (req.store) {
                JsonObject u = req.store.userByEmail(req.str("email"));
                if (u == null) {
                    return Reply.fail("404", "no account " + req.str("email"));
                }
                if ("false".equals(req.str("vip"))) {
                    u.remove("vip");
                } else {
                    long now = System.currentTimeMillis();
                    boolean allLife = "true".equals(req.str("allLife"));
                    long days = req.str("days") == null ? 365 : Long.parseLong(req.str("days"));
                    JsonObject vip = new JsonObject();
                    vip.addProperty("start", now);
                    vip.addProperty("end", allLife ? now + 100L * 365 * 24 * 3600 * 1000 : now + days * 24 * 3600 * 1000);
                    vip.addProperty("allLife", allLife);
                    u.add("vip", vip);
                }
                req.store.putUser(u);
                return Reply.ok(SystemRoutes.vipInfo(u));
            }
        });

        r.any("/__test/docs", Router.OPEN, req -> {
            String owner = req.str("owner") != null ? req.str("owner") : req.userId;
            if (owner == null || req.str("collection") == null) {
                return Reply.fail("400", "give collection, and owner or a token");
            }
            return Reply.ok(req.store.list(owner, req.str("collection")));
        });

        // A document of the token's user, as a part of the app that the tree lacks would store it
        // (the memo editor): {collection, id, doc}.
        r.any("/__test/put", Router.LOGIN, req -> {
            String collection = req.str("collection");
            String id = req.str("id");
            JsonElement doc = req.body().get("doc");
            if (collection == null || id == null || doc == null || !doc.isJsonObject()) {
                return Reply.fail("400", "give collection, id and doc (an object)");
            }
            req.store.put(req.userId, collection, id, doc.getAsJsonObject());
            return Reply.ok(doc);
        });

        r.any("/__test/sys-put", Router.OPEN, req -> {
            String collection = req.str("collection");
            String id = req.str("id");
            JsonElement doc = req.body().get("doc");
            if (collection == null || id == null || doc == null || !doc.isJsonObject()) {
                return Reply.fail("400", "give collection, id and doc (an object)");
            }
            req.store.put(Store.SYS, collection, id, doc.getAsJsonObject());
            return Reply.ok(doc);
        });
    }
}
