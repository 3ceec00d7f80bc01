package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The skin editor's libraries (module_user's CustomAppActivity, the theme manager and the background
 * warehouse): themes and background pictures a user adds to their own, nameplates and mascots.
 * <p>
 * Service-wide, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code skinThemes} (id = systemSkinThemeId: SkinThemeBean {systemSkinThemeId, skinName, sortType,
 * preview, themeZipUrl, themeColor, tabTitleColorDef, tabTitleColorSel}; the zip, in the file store,
 * holds the theme's pictures), {@code skinPictures} (id = systemSkinImgId: SkinLibDetailBean
 * {systemSkinImgId, skinName, sortType, skinImg, preView}), {@code skinNameplates} (id =
 * systemSkinNameplateId: SystemNameplateBean {systemSkinNameplateId, skinName, skinImg, preView})
 * and {@code skinMascots} (id = systemSkinAiId: SystemAiBean {systemSkinAiId, skinName, skinImg,
 * preView}); pictures are keys of the file store ({@code ossObjects}, read at GET /tplan/…).
 * <p>
 * Per user, under the library's name: {@code skinThemes} ({id, systemSkinThemeId}) and {@code skinPictures}
 * ({id, systemSkinImgId}), what the user added from the libraries.
 */
final class SkinRoutes {

    private SkinRoutes() {
    }

    static void register(Router r) {
        // CustomAppThemeViewHolder, SkinMyThemeFragment: → {mySkinThemeList: the user's themes, each
        // the library's with the user's copy id (what a delete names)}.
        r.post("/base/manage/v1/skin/theme/myList", Router.LOGIN, req ->
                Reply.ok(Router.obj("mySkinThemeList", own(req, "skinThemes", "systemSkinThemeId"))));
        // SkinThemeLibraryFragment: → {materialLibraryList: the library, those the user has selected}.
        r.post("/base/manage/v1/skin/theme/list", Router.LOGIN, req ->
                Reply.ok(Router.obj("materialLibraryList", library(req, "skinThemes", "systemSkinThemeId"))));
        // ThemeLibraryView: {systemSkinThemeId} → the theme is the user's.
        r.post("/base/manage/v1/skin/theme/add", Router.LOGIN, req -> add(req, "skinThemes", "systemSkinThemeId"));
        // SkinMyThemeFragment: {id} → the user's copy is gone.
        r.post("/base/manage/v1/skin/theme/delete", Router.LOGIN, req -> delete(req, "skinThemes"));

        // CustomAppBgViewHolder, SkinMaterialLibraryFragment (and a member's SkinMyBackgroundFragment):
        // → {skinImgList: the user's pictures with the user's copy id, systemSkinImgList: the library}.
        Router.Handler pictures = req -> Reply.ok(Router.obj("skinImgList", own(req, "skinPictures", "systemSkinImgId"),
                "systemSkinImgList", library(req, "skinPictures", "systemSkinImgId")));
        r.post("/base/manage/v1/skin/list", Router.LOGIN, pictures);
        r.post("/base/manage/v1/skin/myList", Router.LOGIN, pictures);
        // MaterialLibraryView: {systemSkinImgId} → the picture is the user's.
        r.post("/base/manage/v1/skin/addSystemSkinImg", Router.LOGIN, req -> add(req, "skinPictures", "systemSkinImgId"));
        // SkinMyBackgroundFragment, MaterialLibraryView: {id} → the user's copy is gone.
        r.post("/base/manage/v1/skin/deleteSkinImg", Router.LOGIN, req -> delete(req, "skinPictures"));

        // CustomAppNameplateViewHolder, CustomAppMascotViewHolder: → {rows: the operator's}.
        r.post("/base/manage/v1/skin/nameplateList", Router.LOGIN, req -> Reply.ok(Router.obj("rows", rows(req, "skinNameplates"))));
        r.post("/base/manage/v1/skin/aiList", Router.LOGIN, req -> Reply.ok(Router.obj("rows", rows(req, "skinMascots"))));
    }

    private static JsonArray rows(Request req, String collection) {
        JsonArray out = new JsonArray();
        req.store.list(Store.SYS, collection).forEach(out::add);
        return out;
    }

    /** The user's copies, each the library's document with the copy's id (and deletable); those the operator withdrew are left out. */
    private static JsonArray own(Request req, String collection, String libraryId) {
        JsonArray out = new JsonArray();
        for (JsonObject copy : req.store.list(req.userId, collection)) {
            JsonObject doc = req.store.get(Store.SYS, collection, UserRoutes.str(copy, libraryId));
            if (doc != null) {
                doc.addProperty("id", UserRoutes.str(copy, "id"));
                doc.addProperty("canDelete", true);
                out.add(doc);
            }
        }
        return out;
    }

    /** The library, each marked selected where the user has a copy. */
    private static JsonArray library(Request req, String collection, String libraryId) {
        JsonArray out = new JsonArray();
        for (JsonObject doc : req.store.list(Store.SYS, collection)) {
            doc.addProperty("selected", copyOf(req, collection, libraryId, UserRoutes.str(doc, libraryId)) != null);
            out.add(doc);
        }
        return out;
    }

    private static Reply add(Request req, String collection, String libraryId) {
        String id = req.str(libraryId);
        if (id == null || req.store.get(Store.SYS, collection, id) == null) {
            return Reply.fail("404", "no such skin in the library");
        }
        synchronized (req.store) {
            if (copyOf(req, collection, libraryId, id) == null) {
                req.store.add(req.userId, collection, "id", Router.obj(libraryId, id));
            }
        }
        return Reply.ok(null);
    }

    private static Reply delete(Request req, String collection) {
        return req.store.delete(req.userId, collection, req.str("id")) ? Reply.ok(null) : Reply.fail("404", "no such skin of yours");
    }

    private static JsonObject copyOf(Request req, String collection, String libraryId, String id) {
        for (JsonObject copy : req.store.list(req.userId, collection)) {
            if (id != null && id.equals(UserRoutes.str(copy, libraryId))) {
                return copy;
            }
        }
        return null;
    }
}
