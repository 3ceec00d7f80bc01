package backend;

import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * The shared screens' lists (lib_qccommon/ui): the banks of the bank chooser.
 * <p>
 * Service-wide, empty until the operator (the data file, or /__test/sys-put) stores it:
 * {@code banks} ({id, bankName, bankCode, logo, type, sort}); {@code files} (id = file name: {type,
 * data: base64}), the pages and downloads the operator publishes (web pages, app updates);
 * {@code appletCommands} ({typeName, sort, appletCommandList: [{appletName, appletIconUrl,
 * appletCommandItems: [{content, desc}]}]}), the AI helper's command help, one per command type.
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
        // LoadUrlActivity's pages, DownloadService's app update: GET /files/<name> → the stored bytes.
        r.get("/files/*", Router.OPEN, req -> {
            JsonObject file = req.store.get(Store.SYS, "files", req.path.substring("/files/".length()));
            return file == null ? Reply.fail("404", "no such file")
                    : Reply.file(Base64.getDecoder().decode(file.get("data").getAsString()), file.get("type").getAsString());
        });
    }
}
