package backend;

import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The shared screens' lists (lib_qccommon/ui): the banks of the bank chooser; the app's file store
 * read back and the text reading of an uploaded picture.
 * <p>
 * Service-wide, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code banks} ({id, bankName, bankCode, logo, type, sort}); {@code files} (id = file name: {type,
 * data: base64}), the pages and downloads the operator publishes (web pages, app updates);
 * {@code appletCommands} ({typeName, sort, appletCommandList: [{appletName, appletIconUrl,
 * appletCommandItems: [{content, desc}]}]}), the AI helper's command help, one per command type;
 * {@code ocr} id "config" ({dailyTimes}), the text readings each user has a day.
 * The AI helper's add history lists the user's {@code appletHistory} (what the all-purpose add
 * recorded, ScheduleRoutes).
 */
final class UtilRoutes {

    private static final int HISTORY_PAGE = 20;

    private UtilRoutes() {
    }

    static void register(Router r) {
        // BankChooseActivity (bookkeeping): → {bankOutput: BillBankBean of each bank, in sort order}.
        r.post("/base/bill/account_bank_list", Router.LOGIN, req -> {
            List<JsonObject> banks = req.store.list(Store.SYS, "banks");
            banks.sort(Comparator.comparingInt(b -> b.has("sort") ? b.get("sort").getAsInt() : 0));
            JsonArray out = new JsonArray();
            banks.forEach(out::add);
            return Reply.ok(Router.obj("bankOutput", out));
        });
        // AIHelperActivity: {dataVersion} → {rows: the command types, in sort order}.
        r.post("/base/manage/v1/applet/getCommandHelp", Router.LOGIN, req -> {
            List<JsonObject> types = req.store.list(Store.SYS, "appletCommands");
            types.sort(Comparator.comparingInt(t -> t.has("sort") ? t.get("sort").getAsInt() : 0));
            JsonArray out = new JsonArray();
            types.forEach(out::add);
            return Reply.ok(Router.obj("rows", out));
        });
        // AIAddHistoryActivity: {dataVersion, id} → {rows: the user's add history, newest first, a page
        // of HISTORY_PAGE after the entry with that id (from the newest without one); createdDateTime
        // as yyyyMMddHHmmss}.
        r.post("/base/manage/v2/appletHistory/getAppletHistory", Router.LOGIN, req -> {
            List<JsonObject> all = req.store.list(req.userId, "appletHistory");
            all.sort(Comparator.comparingLong((JsonObject h) -> h.get("created").getAsLong())
                    .thenComparingLong(h -> h.get("id").getAsLong()).reversed());
            String after = req.str("id");
            int from = after == null ? 0 : all.size();   // an unknown entry: nothing after it
            for (int i = 0; i < all.size() && after != null; i++) {
                if (all.get(i).get("id").getAsString().equals(after)) {
                    from = i + 1;
                    break;
                }
            }
            JsonObject page = ScheduleRoutes.historyRows(req, all.subList(from, Math.min(all.size(), from + HISTORY_PAGE)));
            for (JsonElement row : page.getAsJsonArray("rows")) {
                JsonObject o = row.getAsJsonObject();
                o.addProperty("createdDateTime", o.get("createdDateTime").getAsString().replaceAll("\\D", ""));
            }
            return Reply.ok(page);
        });
        // AIAddHistoryActivity, before it opens an entry: {appletId, params} → ok while the user's add
        // history holds entries of that applet.
        r.post("/service/applet/v2/butler/recognize/checkHistoryData", Router.LOGIN, req -> {
            for (JsonObject h : req.store.list(req.userId, "appletHistory")) {
                if (h.get("appletId").getAsString().equals(req.str("appletId"))) {
                    return Reply.ok(null);
                }
            }
            return Reply.fail("404", "this record no longer exists");
        });
        // The file store's objects read back (UserRoutes keeps the uploads in SYS ossObjects; the app
        // config's ossFilePath is <this server>/tplan/).
        r.get("/tplan/*", Router.OPEN, req -> {
            JsonObject file = req.store.get(Store.SYS, "ossObjects", req.path.substring("/tplan/".length()));
            if (file == null) {
                return Reply.fail("404", "no such file");
            }
            JsonElement type = file.get("contentType");
            return Reply.file(Base64.getDecoder().decode(file.get("data").getAsString()),
                    type == null || type.isJsonNull() ? "application/octet-stream" : type.getAsString());
        });
        // OCRActivity: → {totalTimes, availableTimes}: the operator's daily allowance (SYS ocr
        // "config" {dailyTimes}) and what the user has left of it today.
        r.post("/base/thirdparty/v1/baidu/getOcrTimes", Router.LOGIN, req -> Reply.ok(ocrTimes(req)));
        // {imgUrl: an uploaded picture} → {content}. No text recognition here: the answer has one line
        // per band of dark marks on the picture, one "?" per mark. Each reading counts against today's
        // allowance.
        r.post("/base/thirdparty/v1/baidu/ocr", Router.LOGIN, req -> {
            JsonObject times = ocrTimes(req);
            if (times.get("availableTimes").getAsInt() <= 0) {
                return Reply.fail("400", "no text reading left today");
            }
            String url = req.str("imgUrl");
            int at = url == null ? -1 : url.indexOf("/tplan/");
            JsonObject file = at < 0 ? null : req.store.get(Store.SYS, "ossObjects", url.substring(at + "/tplan/".length()));
            BufferedImage picture = file == null ? null
                    : ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(file.get("data").getAsString())));
            if (picture == null) {
                return Reply.fail("404", "the picture has not been uploaded");
            }
            int used = times.get("totalTimes").getAsInt() - times.get("availableTimes").getAsInt();
            req.store.put(req.userId, "ocrUse", today(), Router.obj("count", used + 1));
            return Reply.ok(Router.obj("content", marks(picture)));
        });
        // LoadUrlActivity's pages, DownloadService's app update: GET /files/<name> → the stored bytes.
        r.get("/files/*", Router.OPEN, req -> {
            JsonObject file = req.store.get(Store.SYS, "files", req.path.substring("/files/".length()));
            return file == null ? Reply.fail("404", "no such file")
                    : Reply.file(Base64.getDecoder().decode(file.get("data").getAsString()), file.get("type").getAsString());
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static JsonObject ocrTimes(Router.Request req) {
        JsonObject cfg = req.store.get(Store.SYS, "ocr", "config");
        JsonObject use = req.store.get(req.userId, "ocrUse", today());
        int total = cfg == null || !cfg.has("dailyTimes") ? 0 : cfg.get("dailyTimes").getAsInt();
        int used = use == null ? 0 : use.get("count").getAsInt();
        return Router.obj("totalTimes", total, "availableTimes", Math.max(0, total - used));
    }

    /** One line per band of rows with dark pixels, one "?" per run of columns with dark pixels in it. */
    private static String marks(BufferedImage picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[][] light = new int[h][w];
        int min = 255;
        int max = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = picture.getRGB(x, y);
                light[y][x] = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                min = Math.min(min, light[y][x]);
                max = Math.max(max, light[y][x]);
            }
        }
        if (max - min < 64) {
            return ""; // one even tone: nothing is written on it
        }
        int cut = (min + max) / 2;
        StringBuilder out = new StringBuilder();
        for (int y = 0; y < h; ) {
            int top = y;
            while (y < h && dark(light, y, y + 1, 0, w, cut)) {
                y++;
            }
            if (y == top) {
                y++;
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (int x = 0, prev = 0; x <= w; x++) {
                int ink = x < w && dark(light, top, y, x, x + 1, cut) ? 1 : 0;
                if (ink == 1 && prev == 0) {
                    line.append('?');
                }
                prev = ink;
            }
            out.append(out.length() == 0 ? "" : "\n").append(line);
        }
        return out.toString();
    }

    private static boolean dark(int[][] light, int y0, int y1, int x0, int x1, int cut) {
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (light[y][x] < cut) {
                    return true;
                }
            }
        }
        return false;
    }
}
