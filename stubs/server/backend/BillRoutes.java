package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Bookkeeping (module_accounting, /base/bill/… and the month list of the bill applet): account
 * books, categories, wallets, bills, transfers, the recycle bin, borrow and lend, recurring bills,
 * settings, statistics and the assistant's bill intents.
 * <p>
 * Per user: {@code billBook} (BillAccountBookBean fields: id, name, logo, logoUrl,
 * accountBookSysId, budget, budgetType "notSet"|"week"|"month"|"quarter"|"year", budgetSwitch,
 * sort, isDefault), {@code billType} (BillTypeBean fields: id, accountBookId, iconType
 * "expend"|"income", iconId = the template's id, name, logo, logoUrl, logoSelected,
 * logoSelectedUrl, color, classify, type "customize", budget, sort), {@code billWallet}
 * (BillWalletBean fields; balance is the opening balance, the answer adds every entry),
 * {@code bill} (BillMonthBean fields; dataType "bill" | "transfer" | "change"; trash marks a bill
 * in the recycle bin), {@code billBorrow} (a borrowing or a loan: type "borrow"|"lend", name,
 * money, walletId, borrowTime, repayTime yyyyMMddHHmmss, remark, imgList), {@code billRepay} (a
 * repayment or a receipt: borrowLendId, type "repay"|"receive", money, walletId, repayTime),
 * {@code billCycle} (BillCircleBean fields plus generatedUntil), {@code billState} ("current":
 * bookId, walletId), {@code billConfig} ("config"), {@code billMonthBudget} (yyyyMM → budget of
 * the old list screen). Times of bills (useTime) are yyyyMMddHHmmss numbers, days yyyyMMdd.
 * <p>
 * Service-wide (the operator's data, seed.json or /__test/sys-put): {@code billBookTemplates} (account-book
 * covers: id, name, logo, logoUrl, sort), {@code billTypeTemplates} (category icons: id, name,
 * iconType, classify, logo, logoUrl, logoSelected, logoSelectedUrl, color, sort, defaulted: a new
 * book gets these; a url starting with "/" is a file of this server), {@code billTypeColors} (color, sort).
 * <p>
 * A user's first bookkeeping request creates the default book (with the defaulted categories)
 * and a cash wallet, as the service does for a new account. Books, wallets and categories are
 * limited to 50 each, 100 for members (categories per book and kind); recurring bills to 10.
 */
final class BillRoutes {

    static final String BOOK = "billBook";
    static final String TYPE = "billType";
    static final String WALLET = "billWallet";
    static final String BILL = "bill";
    static final String BORROW = "billBorrow";
    static final String REPAY = "billRepay";
    static final String CYCLE = "billCycle";
    static final String STATE = "billState";
    static final String CONFIG = "billConfig";
    static final String MONTH_BUDGET = "billMonthBudget";
    static final String SYS_BOOKS = "billBookTemplates";
    static final String SYS_TYPES = "billTypeTemplates";
    static final String SYS_COLORS = "billTypeColors";

    static final String BAD = "400";
    static final String NOT_FOUND = "404";
    static final int LIMIT = 50;
    static final int LIMIT_VIP = 100;
    static final int MAX_CYCLE = 10;

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private BillRoutes() {
    }

    static void register(Router r) {
        registerBooks(r);
        registerTypes(r);
        registerBills(r);
        registerWallets(r);
        registerBorrowLend(r);
        registerCycles(r);
        registerStatistics(r);
        registerSettings(r);
        MainRoutes.searchable("bill", "billInfo", (req, keyWord) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject b : search(req, keyWord)) {
                rows.add(b);
            }
            return rows;
        });
    }

    // ---- account books -------------------------------------------------------------------------

    private static void registerBooks(Router r) {
        // The home, the add screen, statistics, the budget screen, the home card: the book in use.
        r.post("/base/bill/v2/get_account_book_current", Router.LOGIN, req -> {
            ensure(req);
            return Reply.ok(bookOut(req, currentBook(req), weekStart(req)));
        });

        // The home's book picker: {accountBookId}.
        r.post("/base/bill/updateAccountBookCurrent", Router.LOGIN, req -> {
            ensure(req);
            JsonObject book = book(req, num(req.body(), "accountBookId"));
            if (book == null) {
                return Reply.fail(NOT_FOUND, "no such account book");
            }
            putState(req, "bookId", book.get("id").getAsLong());
            return Reply.ok(null);
        });

        // The book list and pickers: {showAllBook, startDay}. With showAllBook the "all books"
        // entry (id -1) comes first.
        r.post("/base/bill/v3/account_book_list", Router.LOGIN, req -> {
            ensure(req);
            JsonArray rows = new JsonArray();
            if (bool(req.body(), "showAllBook", false)) {
                JsonObject all = Router.obj("id", -1, "accountBookSysId", -1, "name", "全部账本",
                        "budgetType", "notSet", "budget", 0, "sort", 0);
                rows.add(all);
            }
            for (JsonObject b : books(req)) {
                rows.add(bookOut(req, b, weekStart(req)));
            }
            return Reply.ok(Router.obj("accountBookList", rows));
        });

        r.post("/base/bill/v2/account_book_sys_list", Router.LOGIN, req ->
                Reply.ok(Router.obj("accountBookList", toArray(sorted(req.store.list(Store.SYS, SYS_BOOKS), "sort")))));

        // The template picker and the edit sheet: {accountBookSysId, logo, logoUrl, budget,
        // budgetType, name}. Without a name the template's name is used.
        r.post("/base/bill/v2/account_book_add", Router.LOGIN, req -> {
            ensure(req);
            JsonObject in = req.body();
            synchronized (req.store) {
                if (books(req).size() >= limit(req)) {
                    return Reply.fail(BAD, "you can keep at most " + limit(req) + " account books");
                }
                String name = str(in, "name");
                JsonObject template = req.store.get(Store.SYS, SYS_BOOKS, String.valueOf(num(in, "accountBookSysId")));
                if (isBlank(name) && template != null) {
                    name = str(template, "name");
                }
                if (isBlank(name)) {
                    return Reply.fail(BAD, "please enter the name of the account book");
                }
                JsonObject book = newBook(req, name, num(in, "accountBookSysId"), str(in, "logo"), str(in, "logoUrl"));
                applyBudget(book, in);
                req.store.put(req.userId, BOOK, book.get("id").getAsString(), book);
                return Reply.ok(bookOut(req, book, weekStart(req)));
            }
        });

        // The edit sheet and the budget screen: {id, accountBookSysId, budget, budgetType, logo,
        // logoUrl, name, budgetSwitch, startDay}.
        r.post("/base/bill/account_book_update", Router.LOGIN, req -> {
            ensure(req);
            JsonObject in = req.body();
            JsonObject book = book(req, num(in, "id"));
            if (book == null) {
                return Reply.fail(NOT_FOUND, "no such account book");
            }
            if (in.has("name")) {
                if (isBlank(str(in, "name"))) {
                    return Reply.fail(BAD, "please enter the name of the account book");
                }
                book.addProperty("name", str(in, "name"));
            }
            for (String f : new String[]{"logo", "logoUrl"}) {
                if (in.has(f)) {
                    book.add(f, in.get(f));
                }
            }
            if (in.has("accountBookSysId")) {
                book.addProperty("accountBookSysId", num(in, "accountBookSysId"));
            }
            if (in.has("budgetSwitch")) {
                book.addProperty("budgetSwitch", bool(in, "budgetSwitch", false));
            }
            applyBudget(book, in);
            req.store.put(req.userId, BOOK, book.get("id").getAsString(), book);
            return Reply.ok(bookOut(req, book, weekStart(req)));
        });

        r.post("/base/bill/account_book_detail", Router.LOGIN, req -> {
            ensure(req);
            JsonObject book = book(req, num(req.body(), "id"));
            return book == null ? Reply.fail(NOT_FOUND, "no such account book") : Reply.ok(bookOut(req, book, weekStart(req)));
        });

        // Deletes the book with its categories, bills and recurring bills: {id}.
        r.post("/base/bill/account_book_delete_all", Router.LOGIN, req -> {
            ensure(req);
            long id = num(req.body(), "id");
            synchronized (req.store) {
                if (book(req, id) == null) {
                    return Reply.fail(NOT_FOUND, "no such account book");
                }
                if (books(req).size() <= 1) {
                    return Reply.fail(BAD, "the last account book cannot be deleted");
                }
                req.store.batch(() -> {
                    for (JsonObject b : req.store.list(req.userId, BILL)) {
                        if (num(b, "accountBookId") == id) {
                            req.store.delete(req.userId, BILL, b.get("id").getAsString());
                        }
                    }
                    deleteWhere(req, TYPE, t -> num(t, "accountBookId") == id);
                    deleteWhere(req, CYCLE, c -> num(c, "accountBookId") == id);
                    req.store.delete(req.userId, BOOK, String.valueOf(id));
                });
                dropCurrentBook(req, id);
            }
            return Reply.ok(null, "deleted");
        });

        // Deletes the book and moves its bills into another: {id, newId}. Each category moves
        // with them, onto the target's category of the same kind and name when there is one.
        r.post("/base/bill/account_book_delete_remove", Router.LOGIN, req -> {
            ensure(req);
            long id = num(req.body(), "id");
            long newId = num(req.body(), "newId");
            synchronized (req.store) {
                if (book(req, id) == null || book(req, newId) == null || id == newId) {
                    return Reply.fail(NOT_FOUND, "no such account book");
                }
                req.store.batch(() -> {
                    Map<Long, Long> typeMap = new HashMap<>();
                    for (JsonObject t : types(req, id, null)) {
                        JsonObject same = null;
                        for (JsonObject n : types(req, newId, str(t, "iconType"))) {
                            if (eq(str(n, "name"), str(t, "name"))) {
                                same = n;
                            }
                        }
                        if (same != null) {
                            typeMap.put(t.get("id").getAsLong(), same.get("id").getAsLong());
                            req.store.delete(req.userId, TYPE, t.get("id").getAsString());
                        } else {
                            req.store.update(req.userId, TYPE, t.get("id").getAsString(), Router.obj("accountBookId", newId));
                        }
                    }
                    for (JsonObject b : req.store.list(req.userId, BILL)) {
                        if (num(b, "accountBookId") == id) {
                            JsonObject f = Router.obj("accountBookId", newId);
                            Long type = typeMap.get(num(b, "accountTypeId"));
                            if (type != null) {
                                f.addProperty("accountTypeId", type);
                            }
                            req.store.update(req.userId, BILL, b.get("id").getAsString(), f);
                        }
                    }
                    for (JsonObject c : req.store.list(req.userId, CYCLE)) {
                        if (num(c, "accountBookId") == id) {
                            req.store.update(req.userId, CYCLE, str(c, "id"), Router.obj("accountBookId", String.valueOf(newId)));
                        }
                    }
                    req.store.delete(req.userId, BOOK, String.valueOf(id));
                });
                dropCurrentBook(req, id);
            }
            return Reply.ok(null, "deleted");
        });

        // {ids} in display order.
        r.post("/base/bill/sort_account_book", Router.LOGIN, req -> {
            sort(req, BOOK, req.array("ids"));
            return Reply.ok(null);
        });
    }

    private static JsonObject newBook(Request req, String name, long sysId, String logo, String logoUrl) {
        JsonObject book = new JsonObject();
        book.addProperty("id", Long.parseLong(req.store.newId()));
        book.addProperty("name", name);
        book.addProperty("accountBookSysId", sysId);
        book.addProperty("logo", logo);
        book.addProperty("logoUrl", logoUrl);
        book.addProperty("budget", 0);
        book.addProperty("budgetType", "notSet");
        book.addProperty("budgetSwitch", false);
        book.addProperty("sort", nextSort(req, BOOK));
        book.addProperty("isDefault", false);
        // Every book starts with the service's default categories.
        for (JsonObject t : sorted(req.store.list(Store.SYS, SYS_TYPES), "sort")) {
            if (bool(t, "defaulted", false)) {
                JsonObject type = typeFrom(req, t, book.get("id").getAsLong(), str(t, "iconType"), str(t, "name"), str(t, "color"));
                req.store.put(req.userId, TYPE, type.get("id").getAsString(), type);
            }
        }
        return book;
    }

    private static void applyBudget(JsonObject book, JsonObject in) {
        if (in.has("budgetType") && !isBlank(str(in, "budgetType"))) {
            book.addProperty("budgetType", str(in, "budgetType"));
        }
        if (in.has("budget")) {
            book.addProperty("budget", Math.max(0, dbl(in, "budget")));
        }
    }

    /** The book as the app reads it: the stored fields and the budget of the period of today. */
    private static JsonObject bookOut(Request req, JsonObject book, DayOfWeek weekStart) {
        if (book == null) {
            return null;
        }
        JsonObject out = book.deepCopy();
        long id = book.get("id").getAsLong();
        String budgetType = str(book, "budgetType");
        out.addProperty("haveRecord", !bills(req, b -> num(b, "accountBookId") == id).isEmpty());
        double budget = dbl(book, "budget");
        if (!"notSet".equals(budgetType) && budgetType != null) {
            LocalDate[] period = period(budgetType, LocalDate.now(), weekStart);
            double spent = expendOf(req, b -> num(b, "accountBookId") == id, period);
            out.addProperty("remainingBudget", round(Math.abs(budget - spent)));
            out.addProperty("remainingBudgetSymbol", budget >= spent ? "+" : "-");
            out.addProperty("budgetPercent", budget > 0 ? String.valueOf(round(Math.max(0, budget - spent) / budget)) : "0");
        }
        JsonObject budgets = new JsonObject();
        for (String t : new String[]{"week", "month", "quarter", "year"}) {
            budgets.addProperty(t + "Budget", t.equals(budgetType) ? budget : 0);
        }
        out.add("budgets", budgets);
        return out;
    }

    private static void dropCurrentBook(Request req, long id) {
        JsonObject state = state(req);
        if (num(state, "bookId") == id) {
            putState(req, "bookId", 0);
        }
    }

    static List<JsonObject> books(Request req) {
        return sorted(req.store.list(req.userId, BOOK), "sort");
    }

    static JsonObject book(Request req, long id) {
        return id == 0 ? null : req.store.get(req.userId, BOOK, String.valueOf(id));
    }

    static JsonObject currentBook(Request req) {
        JsonObject book = book(req, num(state(req), "bookId"));
        if (book == null) {
            List<JsonObject> all = books(req);
            book = all.isEmpty() ? null : all.get(0);
        }
        return book;
    }

    // ---- categories ----------------------------------------------------------------------------

    private static void registerTypes(Router r) {
        // A book's categories of one kind, with their budgets: {accountBookId, iconType, startDay}.
        r.post("/base/bill/getAccountTypeList", Router.LOGIN, req -> {
            ensure(req);
            JsonObject book = book(req, num(req.body(), "accountBookId"));
            if (book == null) {
                book = currentBook(req);
            }
            String iconType = str(req.body(), "iconType") == null ? "expend" : str(req.body(), "iconType");
            long bookId = book.get("id").getAsLong();
            LocalDate[] period = period(str(book, "budgetType"), LocalDate.now(), weekStart(req));
            JsonArray rows = new JsonArray();
            for (JsonObject t : types(req, bookId, iconType)) {
                JsonObject out = t.deepCopy();
                out.addProperty("budgetType", str(book, "budgetType"));
                double budget = dbl(t, "budget");
                if (budget > 0 && period != null) {
                    long typeId = t.get("id").getAsLong();
                    double spent = expendOf(req, b -> num(b, "accountTypeId") == typeId, period);
                    out.addProperty("remainingBudget", round(Math.abs(budget - spent)));
                    out.addProperty("remainingBudgetSymbol", budget >= spent ? "+" : "-");
                    out.addProperty("budgetPercent", String.valueOf(round(Math.max(0, budget - spent) / budget)));
                }
                rows.add(out);
            }
            return Reply.ok(Router.obj("accountBookList", rows, "accountTypeColorList", colors(req)));
        });

        // The icons a category can take, grouped by classify, and the colours: {iconType}.
        r.post("/base/bill/account_type_list_all", Router.LOGIN, req -> {
            String iconType = str(req.body(), "iconType");
            JsonArray rows = new JsonArray();
            for (JsonObject t : sorted(req.store.list(Store.SYS, SYS_TYPES), "sort")) {
                if (iconType == null || iconType.equals(str(t, "iconType"))) {
                    copyIcon(req, t, t);
                    rows.add(t);
                }
            }
            return Reply.ok(Router.obj("accountBookList", rows, "accountTypeColorList", colors(req)));
        });

        // {accountTypeId: the icon, name, iconType, accountBookId, color}.
        r.post("/base/bill/accountTypeAdd", Router.LOGIN, req -> {
            ensure(req);
            JsonObject in = req.body();
            JsonObject book = book(req, num(in, "accountBookId"));
            if (book == null) {
                return Reply.fail(NOT_FOUND, "no such account book");
            }
            if (isBlank(str(in, "name"))) {
                return Reply.fail(BAD, "please enter the name of the category");
            }
            JsonObject icon = req.store.get(Store.SYS, SYS_TYPES, String.valueOf(num(in, "accountTypeId")));
            if (icon == null) {
                return Reply.fail(NOT_FOUND, "please choose an icon");
            }
            String iconType = str(in, "iconType") == null ? str(icon, "iconType") : str(in, "iconType");
            synchronized (req.store) {
                if (types(req, book.get("id").getAsLong(), iconType).size() >= limit(req)) {
                    return Reply.fail(BAD, "a book can keep at most " + limit(req) + " categories of a kind");
                }
                JsonObject type = typeFrom(req, icon, book.get("id").getAsLong(), iconType, str(in, "name"), str(in, "color"));
                req.store.put(req.userId, TYPE, type.get("id").getAsString(), type);
                return Reply.ok(type);
            }
        });

        // {id, name, accountTypeId: the icon, color, budget, iconType}.
        r.post("/base/bill/accountTypeUpdate", Router.LOGIN, req -> {
            JsonObject in = req.body();
            JsonObject type = req.store.get(req.userId, TYPE, String.valueOf(num(in, "id")));
            if (type == null) {
                return Reply.fail(NOT_FOUND, "no such category");
            }
            if (in.has("name")) {
                if (isBlank(str(in, "name"))) {
                    return Reply.fail(BAD, "please enter the name of the category");
                }
                type.addProperty("name", str(in, "name"));
            }
            JsonObject icon = req.store.get(Store.SYS, SYS_TYPES, String.valueOf(num(in, "accountTypeId")));
            if (icon != null && num(in, "accountTypeId") != num(type, "iconId")) {
                type.addProperty("iconId", num(in, "accountTypeId"));
                copyIcon(req, icon, type);
            }
            if (!isBlank(str(in, "color"))) {
                type.addProperty("color", str(in, "color"));
            }
            if (in.has("budget")) {
                type.addProperty("budget", isBlank(str(in, "budget")) ? "" : String.valueOf(Math.max(0, dbl(in, "budget"))));
            }
            req.store.put(req.userId, TYPE, type.get("id").getAsString(), type);
            return Reply.ok(type);
        });

        // Deleting a category moves its bills to the recycle bin: {id}.
        Router.Handler deleteType = req -> {
            long id = num(req.body(), "id");
            if (req.store.get(req.userId, TYPE, String.valueOf(id)) == null) {
                return Reply.fail(NOT_FOUND, "no such category");
            }
            req.store.batch(() -> {
                for (JsonObject b : bills(req, b -> num(b, "accountTypeId") == id)) {
                    trash(req, b, true);
                }
                req.store.delete(req.userId, TYPE, String.valueOf(id));
            });
            return Reply.ok(null, "deleted");
        };
        r.post("/base/bill/accountTypeDelete", Router.LOGIN, deleteType);
        r.post("/base/bill/v2/accountTypeDeleteAll", Router.LOGIN, deleteType);

        // Deletes a category and moves its bills to another: {id, newId}.
        r.post("/base/bill/v2/accountTypeDeleteMove", Router.LOGIN, req -> {
            long id = num(req.body(), "id");
            long newId = num(req.body(), "newId");
            JsonObject target = req.store.get(req.userId, TYPE, String.valueOf(newId));
            if (req.store.get(req.userId, TYPE, String.valueOf(id)) == null || target == null || id == newId) {
                return Reply.fail(NOT_FOUND, "no such category");
            }
            req.store.batch(() -> {
                for (JsonObject b : req.store.list(req.userId, BILL)) {
                    if (num(b, "accountTypeId") == id) {
                        req.store.update(req.userId, BILL, b.get("id").getAsString(),
                                Router.obj("accountTypeId", newId, "accountBookId", num(target, "accountBookId")));
                    }
                }
                req.store.delete(req.userId, TYPE, String.valueOf(id));
            });
            return Reply.ok(null, "deleted");
        });

        r.post("/base/bill/sortAccountType", Router.LOGIN, req -> {
            sort(req, TYPE, req.array("ids"));
            return Reply.ok(null);
        });
    }

    private static JsonObject typeFrom(Request req, JsonObject icon, long bookId, String iconType, String name, String color) {
        JsonObject type = new JsonObject();
        type.addProperty("id", Long.parseLong(req.store.newId()));
        type.addProperty("accountBookId", bookId);
        type.addProperty("iconType", iconType);
        type.addProperty("iconId", icon.has("id") ? num(icon, "id") : 0);
        type.addProperty("name", name);
        copyIcon(req, icon, type);
        type.addProperty("color", isBlank(color) ? ("income".equals(iconType) ? "#46D378" : "#00AEC6") : color);
        type.addProperty("type", "customize");
        type.addProperty("canDelete", 1);
        type.addProperty("budget", "");
        type.addProperty("sort", nextSort(req, TYPE));
        return type;
    }

    /** The icon's pictures and group onto the category; a url starting with "/" is a file of this server (GET /files/…). */
    private static void copyIcon(Request req, JsonObject icon, JsonObject type) {
        for (String f : new String[]{"logo", "logoUrl", "logoSelected", "logoSelectedUrl", "classify"}) {
            type.add(f, icon.has(f) ? icon.get(f) : JsonNull.INSTANCE);
        }
        req.ownAddress(type, "logoUrl");
        req.ownAddress(type, "logoSelectedUrl");
    }

    /** The book's categories of a kind (every kind when iconType is null), in order. */
    static List<JsonObject> types(Request req, long bookId, String iconType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : sorted(req.store.list(req.userId, TYPE), "sort")) {
            if (num(t, "accountBookId") == bookId && (iconType == null || iconType.equals(str(t, "iconType")))) {
                out.add(t);
            }
        }
        return out;
    }

    private static JsonArray colors(Request req) {
        return toArray(sorted(req.store.list(Store.SYS, SYS_COLORS), "sort"));
    }

    // ---- bills ---------------------------------------------------------------------------------

    private static void registerBills(Router r) {
        // The applet's month: {accountBookId, isAllData, year, month, startDay} →
        // BillMonthlyBeanV2 {bookId, bookName, bookImageUrl, income, expend, monthBudget, list of
        // days (BillMonthList: day, income, expend, dayList), newest first}.
        r.post("/service/applet/search_bookkeeping_bill_by_monthV3", Router.LOGIN, req -> {
            ensure(req);
            JsonObject in = req.body();
            boolean all = bool(in, "isAllData", false);
            JsonObject book = all ? null : book(req, num(in, "accountBookId"));
            if (!all && book == null) {
                book = currentBook(req);
            }
            long bookId = book == null ? -1 : book.get("id").getAsLong();
            int year = (int) num(in, "year");
            int month = (int) num(in, "month");
            LocalDate first = LocalDate.of(year, month, 1);
            LocalDate[] range = {first, first.with(TemporalAdjusters.lastDayOfMonth())};
            List<JsonObject> bills = bills(req, b -> (bookId == -1 || num(b, "accountBookId") == bookId) && in(b, range));
            JsonObject out = Router.obj("bookId", bookId, "bookName", book == null ? "全部账本" : str(book, "name"),
                    "bookImageUrl", book == null ? null : str(book, "logoUrl"));
            out.addProperty("income", round(sum(bills, "+")));
            out.addProperty("expend", round(sum(bills, "-")));
            out.add("list", days(req, bills));
            if (book != null && !"notSet".equals(str(book, "budgetType")) && str(book, "budgetType") != null) {
                LocalDate at = yearMonthOf(LocalDate.now()).equals(yearMonthOf(first)) ? LocalDate.now() : first;
                LocalDate[] period = period(str(book, "budgetType"), at, weekStart(req));
                double spent = expendOf(req, b -> num(b, "accountBookId") == bookId, period);
                double budget = dbl(book, "budget");
                out.add("monthBudget", Router.obj("budgetType", str(book, "budgetType"), "budget", budget,
                        "money", round(Math.abs(budget - spent)), "symbol", budget >= spent ? "+" : "-"));
            }
            return Reply.ok(out);
        });

        // {accountBookId, accountTypeId, money, remark, symbol, title, imgList, useTime, walletId,
        // showMinute} → BillMonthBean. The old screen sends {title, symbol, money, useTime} only.
        r.post("/base/bill/add_bookkeeping_bill", Router.LOGIN, req -> {
            ensure(req);
            JsonObject bill = new JsonObject();
            String error = fillBill(req, bill, req.body(), true);
            if (error != null) {
                return Reply.fail(BAD, error);
            }
            bill.addProperty("id", Long.parseLong(req.store.newId()));
            bill.addProperty("created", System.currentTimeMillis());
            bill.addProperty("dataType", "bill");
            req.store.put(req.userId, BILL, bill.get("id").getAsString(), bill);
            if (num(bill, "walletId") != 0) {
                putState(req, "walletId", num(bill, "walletId"));
            }
            return Reply.ok(billOut(req, bill));
        });

        // The same fields with the bill's id.
        r.post("/base/bill/update_bookkeeping_bill", Router.LOGIN, req -> {
            ensure(req);
            JsonObject bill = liveBill(req, num(req.body(), "id"));
            if (bill == null || !"bill".equals(str(bill, "dataType"))) {
                return Reply.fail(NOT_FOUND, "no such bill");
            }
            String error = fillBill(req, bill, req.body(), false);
            if (error != null) {
                return Reply.fail(BAD, error);
            }
            req.store.put(req.userId, BILL, bill.get("id").getAsString(), bill);
            return Reply.ok(billOut(req, bill));
        });

        // A deleted bill goes to the recycle bin: {id}.
        r.post("/base/bill/delete_bookkeeping_bill", Router.LOGIN, req -> {
            JsonObject bill = liveBill(req, num(req.body(), "id"));
            if (bill == null || !"bill".equals(str(bill, "dataType"))) {
                return Reply.fail(NOT_FOUND, "no such bill");
            }
            trash(req, bill, true);
            return Reply.ok(null, "deleted");
        });

        r.post("/base/bill/getBillDetailById", Router.LOGIN, req -> {
            JsonObject bill = liveBill(req, num(req.body(), "id"));
            return bill == null ? Reply.fail(NOT_FOUND, "no such bill") : Reply.ok(billOut(req, bill));
        });

        // Before adding: is there a bill of the same book, category, sign, amount and minute?
        // {…the add fields} → {isExist: 1 | 0}.
        r.post("/base/bill/isExistBill", Router.LOGIN, req -> {
            JsonObject in = req.body();
            boolean exists = !bills(req, b -> num(b, "accountBookId") == num(in, "accountBookId")
                    && num(b, "accountTypeId") == num(in, "accountTypeId")
                    && eq(str(b, "symbol"), str(in, "symbol"))
                    && dbl(b, "money") == dbl(in, "money")
                    && num(b, "useTime") == num(in, "useTime")).isEmpty();
            return Reply.ok(Router.obj("isExist", exists ? 1 : 0));
        });

        // {batchDeleteIds: [{id}]}: to the recycle bin.
        r.post("/base/bill/v2/batchDeleteBill", Router.LOGIN, req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : req.array("batchDeleteIds")) {
                JsonObject bill = liveBill(req, idOf(e));
                if (bill != null && "bill".equals(str(bill, "dataType"))) {
                    found.add(bill);
                }
            }
            if (found.isEmpty()) {
                return Reply.fail(BAD, "please choose the bills to delete");
            }
            req.store.batch(() -> found.forEach(b -> trash(req, b, true)));
            return Reply.ok(null, "deleted");
        });

        // {batchUpdateIds: [{id}], updateId: the wallet}.
        r.post("/base/bill/v2/batchUpdateBillWallet", Router.LOGIN, req -> {
            JsonObject wallet = wallet(req, num(req.body(), "updateId"));
            if (wallet == null) {
                return Reply.fail(NOT_FOUND, "no such wallet");
            }
            req.store.batch(() -> {
                for (JsonElement e : req.array("batchUpdateIds")) {
                    JsonObject bill = liveBill(req, idOf(e));
                    if (bill != null && "bill".equals(str(bill, "dataType"))) {
                        req.store.update(req.userId, BILL, bill.get("id").getAsString(), Router.obj("walletId", wallet.get("id").getAsLong()));
                    }
                }
            });
            return Reply.ok(null);
        });

        // The bill search: {keyword} → {rows: bills whose title, note, category, wallet or book
        // holds the word}, newest first.
        r.post("/base/bill/v1/select-by-keyword", Router.LOGIN, req -> {
            String keyword = str(req.body(), "keyword");
            if (isBlank(keyword)) {
                return Reply.fail(BAD, "please enter a key word");
            }
            return Reply.ok(Router.obj("rows", toArray(search(req, keyword.trim()))));
        });

        // The old month list: {year, month} → BillListBean.
        r.post("/base/bill/search_bookkeeping_bill_by_month", Router.LOGIN, req -> {
            ensure(req);
            int year = (int) num(req.body(), "year");
            int month = (int) num(req.body(), "month");
            LocalDate first = LocalDate.of(year, month, 1);
            LocalDate[] range = {first, first.with(TemporalAdjusters.lastDayOfMonth())};
            List<JsonObject> bills = bills(req, b -> in(b, range));
            TreeMap<String, List<JsonObject>> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject b : bills) {
                byDay.computeIfAbsent(dayOf(b), k -> new ArrayList<>()).add(b);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
                double income = sum(e.getValue(), "+");
                double expend = sum(e.getValue(), "-");
                JsonArray daily = new JsonArray();
                for (JsonObject b : e.getValue()) {
                    daily.add(Router.obj("id", str(b, "id"), "title", str(b, "title"), "symbol", str(b, "symbol"),
                            "money", money(dbl(b, "money")), "useTime", str(b, "useTime")));
                }
                LocalDate d = LocalDate.parse(e.getKey(), DAY);
                list.add(Router.obj("date", d.format(DateTimeFormatter.ofPattern("MM月dd日")), "day", e.getKey(),
                        "income", money(income), "expend", money(expend), "surplus", money(income - expend), "daylist", daily));
            }
            double income = sum(bills, "+");
            double expend = sum(bills, "-");
            JsonObject out = Router.obj("income", money(income), "expend", money(expend), "surplus", money(income - expend), "list", list);
            JsonObject budget = req.store.get(req.userId, MONTH_BUDGET, String.format("%d%02d", year, month));
            if (budget != null) {
                double b = dbl(budget, "money");
                out.add("monthBudget", Router.obj("budget", money(b), "symbol", b >= expend ? "+" : "-", "money", money(Math.abs(b - expend))));
            }
            return Reply.ok(out);
        });

        // The old list's month budget: {money, year, month}.
        r.post("/base/bill/set_budget_by_month", Router.LOGIN, req -> {
            JsonObject in = req.body();
            if (isBlank(str(in, "money"))) {
                return Reply.fail(BAD, "please enter the budget");
            }
            String key = String.format("%d%02d", num(in, "year"), num(in, "month"));
            req.store.put(req.userId, MONTH_BUDGET, key, Router.obj("money", Math.max(0, dbl(in, "money"))));
            return Reply.ok(null);
        });

        // The recycle bin, by day of deletion's bill day, newest first: {list: [BillMonthList]}.
        r.post("/base/bill/trashList", Router.LOGIN, req -> {
            List<JsonObject> trashed = new ArrayList<>();
            for (JsonObject b : req.store.list(req.userId, BILL)) {
                if (bool(b, "trash", false)) {
                    trashed.add(b);
                }
            }
            return Reply.ok(Router.obj("list", days(req, trashed)));
        });

        // {ids}: a bill in the bin comes back, any other goes into it.
        r.post("/base/bill/batchMoveInOrOutTrash", Router.LOGIN, req -> {
            req.store.batch(() -> {
                for (JsonElement e : req.array("ids")) {
                    JsonObject b = req.store.get(req.userId, BILL, String.valueOf(idOf(e)));
                    if (b != null) {
                        trash(req, b, !bool(b, "trash", false));
                    }
                }
            });
            return Reply.ok(null);
        });

        // {ids}: deletes bills of the bin for good.
        r.post("/base/bill/batchRealDelete", Router.LOGIN, req -> {
            req.store.batch(() -> {
                for (JsonElement e : req.array("ids")) {
                    JsonObject b = req.store.get(req.userId, BILL, String.valueOf(idOf(e)));
                    if (b != null && bool(b, "trash", false)) {
                        req.store.delete(req.userId, BILL, b.get("id").getAsString());
                    }
                }
            });
            return Reply.ok(null);
        });
    }

    /**
     * Copies the bill fields of a request onto a bill; null when they are valid, else the reason.
     * A new bill without a book, category or wallet gets the current book and wallet.
     */
    private static String fillBill(Request req, JsonObject bill, JsonObject in, boolean isNew) {
        if (isNew || in.has("money")) {
            if (isBlank(str(in, "money")) || !isNumber(str(in, "money"))) {
                return "please enter the amount";
            }
            if (dbl(in, "money") < 0) {
                return "the amount cannot be negative";
            }
            bill.addProperty("money", round(dbl(in, "money")));
        }
        if (isNew || in.has("symbol")) {
            String symbol = str(in, "symbol");
            if (!"+".equals(symbol) && !"-".equals(symbol)) {
                return "a bill is an income (+) or an expense (-)";
            }
            bill.addProperty("symbol", symbol);
        }
        if (isNew || in.has("accountBookId")) {
            JsonObject book = book(req, num(in, "accountBookId"));
            if (book == null && !in.has("accountBookId")) {
                book = currentBook(req);
            }
            if (book == null) {
                return "no such account book";
            }
            bill.addProperty("accountBookId", book.get("id").getAsLong());
        }
        if (in.has("accountTypeId")) {
            JsonObject type = req.store.get(req.userId, TYPE, String.valueOf(num(in, "accountTypeId")));
            if (type == null) {
                return "no such category";
            }
            bill.addProperty("accountTypeId", type.get("id").getAsLong());
        } else if (isNew) {
            bill.addProperty("accountTypeId", 0);
        }
        if (in.has("walletId")) {
            if (wallet(req, num(in, "walletId")) == null) {
                return "no such wallet";
            }
            bill.addProperty("walletId", num(in, "walletId"));
        } else if (isNew) {
            JsonObject w = currentWallet(req);
            bill.addProperty("walletId", w == null ? 0 : w.get("id").getAsLong());
        }
        if (isNew || in.has("useTime")) {
            long useTime = num(in, "useTime");
            if (String.valueOf(useTime).length() == 13) {
                // the old screen's epoch milliseconds
                useTime = Long.parseLong(LocalDateTime.ofInstant(Instant.ofEpochMilli(useTime), ZoneId.systemDefault()).format(SECOND));
            } else if (String.valueOf(useTime).length() == 12) {
                useTime *= 100;   // a yyyyMMddHHmm time, to the app's yyyyMMddHHmmss (DateUtils.transformDate2YYYYMMddHHmm)
            }
            if (time(useTime) == null) {
                useTime = Long.parseLong(LocalDateTime.now().format(SECOND));
            }
            bill.addProperty("useTime", useTime);
            bill.addProperty("day", String.valueOf(useTime).substring(0, 8));
        }
        for (String f : new String[]{"title", "remark"}) {
            if (isNew || in.has(f)) {
                bill.addProperty(f, str(in, f) == null ? "" : str(in, f));
            }
        }
        if (isNew || in.has("imgList")) {
            bill.add("imgList", in.has("imgList") && in.get("imgList").isJsonArray() ? in.get("imgList") : new JsonArray());
        }
        if (isNew || in.has("showMinute")) {
            bill.addProperty("showMinute", bool(in, "showMinute", false));
        }
        return null;
    }

    /** A bill that is not in the recycle bin, or null. */
    private static JsonObject liveBill(Request req, long id) {
        JsonObject b = req.store.get(req.userId, BILL, String.valueOf(id));
        return b == null || bool(b, "trash", false) ? null : b;
    }

    private static void trash(Request req, JsonObject bill, boolean in) {
        req.store.update(req.userId, BILL, bill.get("id").getAsString(), Router.obj("trash", in, "trashedAt", System.currentTimeMillis()));
    }

    /**
     * The user's bills (dataType "bill", not in the recycle bin) that match, after the recurring
     * bills due by now have been written.
     */
    static List<JsonObject> bills(Request req, Predicate<JsonObject> filter) {
        generateCycles(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : req.store.list(req.userId, BILL)) {
            if ("bill".equals(str(b, "dataType")) && !bool(b, "trash", false) && filter.test(b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** The bill as the app reads it (BillMonthBean): names and logos of its category, wallet and book. */
    static JsonObject billOut(Request req, JsonObject bill) {
        JsonObject out = bill.deepCopy();
        out.remove("trash");
        out.remove("trashedAt");
        JsonObject type = req.store.get(req.userId, TYPE, String.valueOf(num(bill, "accountTypeId")));
        if (type != null) {
            out.addProperty("accountTypeName", str(type, "name"));
            out.addProperty("accountTypeLogo", str(type, "logoSelected") != null ? str(type, "logoSelected") : str(type, "logo"));
            out.addProperty("accountTypeLogoUrl", str(type, "logoSelectedUrl") != null ? str(type, "logoSelectedUrl") : str(type, "logoUrl"));
            out.addProperty("color", str(type, "color"));
        } else if (!out.has("color")) {
            out.addProperty("color", "+".equals(str(bill, "symbol")) ? "#46D378" : "#00AEC6");
        }
        for (String side : new String[]{"", "from", "to"}) {
            String key = side.isEmpty() ? "walletId" : side + "WalletId";
            JsonObject w = bill.has(key) ? wallet(req, num(bill, key)) : null;
            if (w != null) {
                String p = side.isEmpty() ? "wallet" : side + "Wallet";
                out.addProperty(p + "Name", str(w, "name"));
                out.addProperty(p + "LogoUrl", str(w, "logoUrl"));
                if (side.isEmpty()) {
                    out.addProperty("walletLogo", str(w, "logo"));
                }
            }
        }
        JsonObject book = book(req, num(bill, "accountBookId"));
        if (book != null) {
            out.addProperty("accountBookName", str(book, "name"));
        }
        out.addProperty("userId", Long.parseLong(req.userId));
        out.addProperty("canEdit", true);
        return out;
    }

    /** Bills grouped by day (BillMonthList), newest day and newest bill first. */
    private static JsonArray days(Request req, List<JsonObject> bills) {
        TreeMap<String, List<JsonObject>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject b : bills) {
            byDay.computeIfAbsent(dayOf(b), k -> new ArrayList<>()).add(b);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            List<JsonObject> dayBills = newestFirst(e.getValue());
            JsonArray list = new JsonArray();
            for (JsonObject b : dayBills) {
                list.add(billOut(req, b));
            }
            out.add(Router.obj("day", e.getKey(), "income", round(sum(dayBills, "+")), "expend", round(sum(dayBills, "-")), "dayList", list));
        }
        return out;
    }

    private static List<JsonObject> search(Request req, String keyWord) {
        String k = keyWord.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : newestFirst(bills(req, b -> true))) {
            JsonObject o = billOut(req, b);
            for (String f : new String[]{"title", "remark", "accountTypeName", "walletName", "accountBookName"}) {
                String v = str(o, f);
                if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    // ---- wallets -------------------------------------------------------------------------------

    private static void registerWallets(Router r) {
        // The wallets with their balances, the assets and debts, and the open borrowing and
        // lending.
        r.post("/base/bill/v2/wallet_list", Router.LOGIN, req -> {
            ensure(req);
            JsonArray rows = new JsonArray();
            double asset = 0;
            double debt = 0;
            for (JsonObject w : wallets(req)) {
                JsonObject out = walletOut(req, w);
                double balance = !bool(w, "countBalance", true) ? 0 : owes(w) ? -dbl(out, "balance") : dbl(out, "balance");
                if (balance >= 0) {
                    asset += balance;
                } else {
                    debt += -balance;
                }
                rows.add(out);
            }
            double borrowed = pending(req, "borrow");
            double lent = pending(req, "lend");
            JsonObject out = Router.obj("walletList", rows, "asset", round(asset), "debt", round(debt + borrowed),
                    "totalAssets", round(asset + lent - debt - borrowed), "availableAsset", round(asset));
            out.add("borrow", Router.obj("type", "borrow", "balance", money(borrowed)));
            out.add("lend", Router.obj("type", "lend", "balance", money(lent)));
            return Reply.ok(out);
        });

        // {type, name, balance, bankCardNo, bankName, totalQuota, countBalance, remark}.
        r.post("/base/bill/v2/wallet_add", Router.LOGIN, req -> {
            ensure(req);
            JsonObject in = req.body();
            synchronized (req.store) {
                if (wallets(req).size() >= limit(req)) {
                    return Reply.fail(BAD, "you can keep at most " + limit(req) + " wallets");
                }
                if (isBlank(str(in, "type"))) {
                    return Reply.fail(BAD, "please choose the kind of wallet");
                }
                JsonObject w = new JsonObject();
                w.addProperty("id", Long.parseLong(req.store.newId()));
                w.addProperty("sort", nextSort(req, WALLET));
                String error = fillWallet(req, w, in, true);
                if (error != null) {
                    return Reply.fail(BAD, error);
                }
                req.store.put(req.userId, WALLET, w.get("id").getAsString(), w);
                return Reply.ok(walletOut(req, w));
            }
        });

        // The same fields with the id. A new balance is kept as a balance change in the
        // wallet's history.
        r.post("/base/bill/v2/wallet_update", Router.LOGIN, req -> {
            JsonObject in = req.body();
            JsonObject w = wallet(req, num(in, "id"));
            if (w == null) {
                return Reply.fail(NOT_FOUND, "no such wallet");
            }
            double before = balance(req, w);
            JsonObject fields = w.deepCopy();
            String error = fillWallet(req, fields, in, false);
            if (error != null) {
                return Reply.fail(BAD, error);
            }
            req.store.put(req.userId, WALLET, w.get("id").getAsString(), fields);
            if (in.has("balance") && isNumber(str(in, "balance"))) {
                double diff = round(dbl(in, "balance") - before);
                if (diff != 0) {
                    JsonObject change = Router.obj("id", Long.parseLong(req.store.newId()), "dataType", "change",
                            "walletId", w.get("id").getAsLong(), "symbol", diff > 0 != owes(w) ? "+" : "-", "money", Math.abs(diff),
                            "title", "余额变更", "remark", "", "created", System.currentTimeMillis());
                    long now = Long.parseLong(LocalDateTime.now().format(SECOND));
                    change.addProperty("useTime", now);
                    change.addProperty("day", String.valueOf(now).substring(0, 8));
                    req.store.put(req.userId, BILL, change.get("id").getAsString(), change);
                }
            }
            return Reply.ok(walletOut(req, wallet(req, w.get("id").getAsLong())));
        });

        r.post("/base/bill/get_wallet_current", Router.LOGIN, req -> {
            ensure(req);
            JsonObject w = currentWallet(req);
            return Reply.ok(w == null ? null : walletOut(req, w));
        });

        r.post("/base/bill/wallet_detail", Router.LOGIN, req -> {
            JsonObject w = wallet(req, num(req.body(), "id"));
            return w == null ? Reply.fail(NOT_FOUND, "no such wallet") : Reply.ok(walletOut(req, w));
        });

        // Deletes the wallet and the bills, transfers and balance changes in it: {id}.
        r.post("/base/bill/wallet_delete_all", Router.LOGIN, req -> {
            long id = num(req.body(), "id");
            if (wallet(req, id) == null) {
                return Reply.fail(NOT_FOUND, "no such wallet");
            }
            req.store.batch(() -> {
                deleteWhere(req, BILL, b -> num(b, "walletId") == id || num(b, "fromWalletId") == id || num(b, "toWalletId") == id);
                req.store.delete(req.userId, WALLET, String.valueOf(id));
            });
            dropCurrentWallet(req, id);
            return Reply.ok(null, "deleted");
        });

        // Deletes the wallet and moves what was in it to another: {id, newId}.
        r.post("/base/bill/wallet_delete_remove", Router.LOGIN, req -> {
            long id = num(req.body(), "id");
            long newId = num(req.body(), "newId");
            if (wallet(req, id) == null || wallet(req, newId) == null || id == newId) {
                return Reply.fail(NOT_FOUND, "no such wallet");
            }
            req.store.batch(() -> {
                for (JsonObject b : req.store.list(req.userId, BILL)) {
                    JsonObject f = new JsonObject();
                    for (String k : new String[]{"walletId", "fromWalletId", "toWalletId"}) {
                        if (num(b, k) == id) {
                            f.addProperty(k, newId);
                        }
                    }
                    if (f.size() > 0) {
                        req.store.update(req.userId, BILL, b.get("id").getAsString(), f);
                    }
                }
                for (String coll : new String[]{BORROW, REPAY}) {
                    for (JsonObject b : req.store.list(req.userId, coll)) {
                        if (num(b, "walletId") == id) {
                            req.store.update(req.userId, coll, str(b, "id"), Router.obj("walletId", String.valueOf(newId)));
                        }
                    }
                }
                // Moving the opening balance keeps the other wallet's total right.
                JsonObject target = wallet(req, newId);
                req.store.update(req.userId, WALLET, String.valueOf(newId),
                        Router.obj("balance", round(dbl(target, "balance") + (owes(target) == owes(wallet(req, id)) ? 1 : -1) * dbl(wallet(req, id), "balance"))));
                req.store.delete(req.userId, WALLET, String.valueOf(id));
            });
            dropCurrentWallet(req, id);
            return Reply.ok(null, "deleted");
        });

        r.post("/base/bill/sort_wallet", Router.LOGIN, req -> {
            sort(req, WALLET, req.array("ids"));
            return Reply.ok(null);
        });

        // A wallet's history by month, newest first, a few months a page: {walletId, date: the
        // last month key of the previous page}.
        r.post("/base/bill/v2/walletDetailListByMonth", Router.LOGIN, req -> {
            JsonObject w = wallet(req, num(req.body(), "walletId"));
            if (w == null) {
                return Reply.fail(NOT_FOUND, "no such wallet");
            }
            long id = w.get("id").getAsLong();
            List<JsonObject> entries = walletEntries(req, id);
            double inflow = 0;
            double outflow = 0;
            for (JsonObject e : entries) {
                if ("+".equals(str(e, "symbol"))) {
                    inflow += dbl(e, "money");
                } else {
                    outflow += dbl(e, "money");
                }
            }
            double balance = balance(req, w);
            JsonObject out = new JsonObject();
            out.addProperty("totalBalance", round(balance));
            if (owes(w) && !"liabilities".equals(str(w, "type"))) {   // a liability has no limit: the app shows its flows
                out.addProperty("leftBalance", round(dbl(w, "totalQuota")));
                out.addProperty("rightBalance", round(dbl(w, "totalQuota") - balance));
            } else {
                out.addProperty("leftBalance", round(inflow));
                out.addProperty("rightBalance", round(outflow));
            }
            TreeMap<String, TreeMap<String, List<JsonObject>>> months = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject e : entries) {
                String day = str(e, "day");
                months.computeIfAbsent(day.substring(0, 6) + "01", k -> new TreeMap<>(Comparator.reverseOrder()))
                        .computeIfAbsent(day, k -> new ArrayList<>()).add(e);
            }
            String after = str(req.body(), "date");
            JsonArray monthList = new JsonArray();
            for (Map.Entry<String, TreeMap<String, List<JsonObject>>> m : months.entrySet()) {
                if (after != null && !after.isEmpty() && m.getKey().compareTo(after) >= 0) {
                    continue;
                }
                if (monthList.size() == 6) {
                    break;
                }
                double mIn = 0;
                double mOut = 0;
                JsonArray dayRows = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> d : m.getValue().entrySet()) {
                    double dIn = sum(d.getValue(), "+");
                    double dOut = sum(d.getValue(), "-");
                    mIn += dIn;
                    mOut += dOut;
                    LocalDate date = LocalDate.parse(d.getKey(), DAY);
                    dayRows.add(Router.obj("day", d.getKey(), "date", date.format(DateTimeFormatter.ofPattern("MM/dd")),
                            "week", date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA),
                            "income", round(dIn), "expend", round(dOut), "surplus", round(dIn - dOut), "dayList", toArray(newestFirst(d.getValue()))));
                }
                monthList.add(Router.obj("day", m.getKey(), "income", round(mIn), "expend", round(mOut), "surplus", round(mIn - mOut), "list", dayRows));
            }
            out.add("monthList", monthList);
            return Reply.ok(out);
        });

        // {fromWalletId, toWalletId, money, title, remark, useTime, imgList} → the transfer.
        Router.Handler transfer = req -> {
            JsonObject in = req.body();
            boolean isNew = !in.has("id");
            JsonObject t = isNew ? new JsonObject() : liveBill(req, num(in, "id"));
            if (t == null || (!isNew && !"transfer".equals(str(t, "dataType")))) {
                return Reply.fail(NOT_FOUND, "no such transfer");
            }
            long from = num(in, "fromWalletId");
            long to = num(in, "toWalletId");
            if (wallet(req, from) == null || wallet(req, to) == null) {
                return Reply.fail(NOT_FOUND, "please choose both wallets");
            }
            if (from == to) {
                return Reply.fail(BAD, "the two wallets must differ");
            }
            if (!isNumber(str(in, "money")) || dbl(in, "money") <= 0) {
                return Reply.fail(BAD, "please enter the amount of the transfer");
            }
            long useTime = time(num(in, "useTime")) == null ? Long.parseLong(LocalDateTime.now().format(SECOND)) : num(in, "useTime");
            if (isNew) {
                t.addProperty("id", Long.parseLong(req.store.newId()));
                t.addProperty("created", System.currentTimeMillis());
                t.addProperty("dataType", "transfer");
            }
            t.addProperty("fromWalletId", from);
            t.addProperty("toWalletId", to);
            t.addProperty("walletId", from);
            t.addProperty("symbol", "-");
            t.addProperty("money", round(dbl(in, "money")));
            t.addProperty("title", str(in, "title") == null ? "" : str(in, "title"));
            t.addProperty("remark", str(in, "remark") == null ? "" : str(in, "remark"));
            t.addProperty("useTime", useTime);
            t.addProperty("day", String.valueOf(useTime).substring(0, 8));
            t.add("imgList", in.has("imgList") && in.get("imgList").isJsonArray() ? in.get("imgList") : new JsonArray());
            req.store.put(req.userId, BILL, t.get("id").getAsString(), t);
            return Reply.ok(billOut(req, t));
        };
        r.post("/base/bill/walletTransferLogAdd", Router.LOGIN, transfer);
        r.post("/base/bill/walletTransferLogUpdate", Router.LOGIN, transfer);

        r.post("/base/bill/walletTransferLogDelete", Router.LOGIN, req -> deleteEntry(req, "transfer"));
        r.post("/base/bill/walletBalanceLogDelete", Router.LOGIN, req -> deleteEntry(req, "change"));
    }

    private static Reply deleteEntry(Request req, String dataType) {
        JsonObject e = req.store.get(req.userId, BILL, String.valueOf(num(req.body(), "id")));
        if (e == null || !dataType.equals(str(e, "dataType"))) {
            return Reply.fail(NOT_FOUND, "no such record");
        }
        req.store.delete(req.userId, BILL, e.get("id").getAsString());
        return Reply.ok(null, "deleted");
    }

    private static final Map<String, String[]> WALLET_KINDS = new LinkedHashMap<>();

    static {
        WALLET_KINDS.put("cash", new String[]{"现金", "img_wallet_xianjin"});
        WALLET_KINDS.put("debit", new String[]{"储蓄卡", "img_wallet_chuxuka"});
        WALLET_KINDS.put("credit", new String[]{"信用卡", "img_wallet_xinyongka"});
        WALLET_KINDS.put("alipay", new String[]{"支付宝", "img_wallet_zhifubao"});
        WALLET_KINDS.put("wechat", new String[]{"微信", "img_wallet_weixin"});
        WALLET_KINDS.put("others", new String[]{"其他", "img_wallet_qita"});
    }

    private static String fillWallet(Request req, JsonObject w, JsonObject in, boolean isNew) {
        for (String f : new String[]{"type", "bankCardNo", "bankName", "remark", "bankCardId", "coverName"}) {
            if (in.has(f)) {
                w.addProperty(f, str(in, f));
            }
        }
        if (in.has("totalQuota")) {
            w.addProperty("totalQuota", round(dbl(in, "totalQuota")));
        }
        if (in.has("countBalance") || isNew) {
            w.addProperty("countBalance", bool(in, "countBalance", true));
        }
        if (isNew) {
            if (in.has("balance") && !isBlank(str(in, "balance")) && !isNumber(str(in, "balance"))) {
                return "please enter the balance";
            }
            w.addProperty("balance", round(dbl(in, "balance")));
        }
        String type = str(w, "type");
        boolean card = "debit".equals(type) || "credit".equals(type);
        String cardNo = str(w, "bankCardNo");
        if (card && (isBlank(str(w, "bankName")) || isBlank(cardNo))) {
            return "please enter the bank and the card number";
        }
        if (card && (cardNo.length() < 8 || cardNo.length() > 25)) {
            return "a card number has 8 to 25 digits";
        }
        w.addProperty("isBankCard", card);
        String[] kind = WALLET_KINDS.getOrDefault(type, WALLET_KINDS.get("others"));
        String name = str(in, "name");
        if (isBlank(name)) {
            name = isBlank(str(w, "name")) || in.has("bankName") ? (card ? str(w, "bankName") + "(" + cardNo.substring(cardNo.length() - 4) + ")" : kind[0]) : str(w, "name");
        }
        w.addProperty("name", name);
        w.addProperty("logo", kind[1]);
        return null;
    }

    static List<JsonObject> wallets(Request req) {
        return sorted(req.store.list(req.userId, WALLET), "sort");
    }

    static JsonObject wallet(Request req, long id) {
        return id == 0 ? null : req.store.get(req.userId, WALLET, String.valueOf(id));
    }

    static JsonObject currentWallet(Request req) {
        JsonObject w = wallet(req, num(state(req), "walletId"));
        if (w == null) {
            List<JsonObject> all = wallets(req);
            w = all.isEmpty() ? null : all.get(0);
        }
        return w;
    }

    private static void dropCurrentWallet(Request req, long id) {
        if (num(state(req), "walletId") == id) {
            putState(req, "walletId", 0);
        }
    }

    private static JsonObject walletOut(Request req, JsonObject w) {
        JsonObject out = w.deepCopy();
        double balance = balance(req, w);
        out.addProperty("balance", round(balance));
        double cost = owes(w) ? balance : Math.max(0, -balance);
        out.addProperty("cost", round(cost));
        out.addProperty("quota", round(dbl(w, "totalQuota") - cost));
        double in = 0;
        double outflow = 0;
        for (JsonObject e : walletEntries(req, w.get("id").getAsLong())) {
            if ("+".equals(str(e, "symbol"))) {
                in += dbl(e, "money");
            } else {
                outflow += dbl(e, "money");
            }
        }
        out.addProperty("allIncome", round(in));
        out.addProperty("allExpend", round(outflow));
        out.addProperty("haveRecord", in + outflow > 0);
        // The name the wallet is shown by: its own, or a card's bank and last four digits.
        if (isBlank(str(out, "coverName"))) {
            String card = str(w, "bankCardNo");
            out.addProperty("coverName", !isBlank(str(w, "bankName")) && card != null && card.length() >= 4
                    ? str(w, "bankName") + "(" + card.substring(card.length() - 4) + ")" : str(w, "name"));
        }
        return out;
    }

    /** The opening balance plus every entry of the wallet; of a credit-type wallet, what is owed (money out adds to it). */
    static double balance(Request req, JsonObject w) {
        double balance = dbl(w, "balance");
        for (JsonObject e : walletEntries(req, w.get("id").getAsLong())) {
            balance += ("+".equals(str(e, "symbol")) != owes(w) ? 1 : -1) * dbl(e, "money");
        }
        return round(balance);
    }

    /** A credit card, Huabei, Baitiao or a liability: its balance is what is owed, as the app sends it. */
    static boolean owes(JsonObject w) {
        return "credit".equals(str(w, "type")) || "huabei".equals(str(w, "type")) || "baitiao".equals(str(w, "type")) || "liabilities".equals(str(w, "type"));
    }

    /**
     * Everything that moved money in or out of a wallet, as BillMonthBean rows signed from the
     * wallet's side: bills, transfers, balance changes, borrowing and lending and their
     * repayments.
     */
    static List<JsonObject> walletEntries(Request req, long walletId) {
        generateCycles(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : req.store.list(req.userId, BILL)) {
            if (bool(b, "trash", false)) {
                continue;
            }
            String dataType = str(b, "dataType");
            if ("transfer".equals(dataType)) {
                if (num(b, "fromWalletId") == walletId || num(b, "toWalletId") == walletId) {
                    JsonObject o = billOut(req, b);
                    o.addProperty("symbol", num(b, "toWalletId") == walletId ? "+" : "-");
                    o.addProperty("accountTypeName", "转账");
                    o.addProperty("walletId", walletId);
                    out.add(o);
                }
            } else if (num(b, "walletId") == walletId) {
                JsonObject o = billOut(req, b);
                if ("change".equals(dataType)) {
                    o.addProperty("accountTypeName", "余额变更");
                }
                out.add(o);
            }
        }
        for (JsonObject bl : req.store.list(req.userId, BORROW)) {
            if (num(bl, "walletId") == walletId) {
                out.add(loanEntry(req, bl, str(bl, "type"), "borrow".equals(str(bl, "type")) ? "+" : "-", str(bl, "borrowTime"), str(bl, "id")));
            }
        }
        for (JsonObject rp : req.store.list(req.userId, REPAY)) {
            if (num(rp, "walletId") == walletId) {
                JsonObject loan = req.store.get(req.userId, BORROW, str(rp, "borrowLendId"));
                JsonObject e = loanEntry(req, rp, str(rp, "type"), "receive".equals(str(rp, "type")) ? "+" : "-", str(rp, "repayTime"), str(rp, "borrowLendId"));
                if (loan != null) {
                    e.addProperty("title", str(loan, "name"));
                }
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject loanEntry(Request req, JsonObject doc, String dataType, String symbol, String time, String borrowLendId) {
        long useTime = time != null && time.length() >= 12 ? Long.parseLong((time + "00").substring(0, 14)) : Long.parseLong(LocalDateTime.now().format(SECOND));
        JsonObject o = Router.obj("id", num(doc, "id"), "dataType", dataType, "symbol", symbol, "money", dbl(doc, "money"),
                "useTime", useTime, "day", String.valueOf(useTime).substring(0, 8), "remark", str(doc, "remark"),
                "title", str(doc, "name"), "borrowLendId", borrowLendId, "walletId", num(doc, "walletId"),
                "accountTypeName", LOAN_NAMES.get(dataType), "imgList", doc.has("imgList") ? doc.get("imgList") : new JsonArray(),
                "canEdit", true, "color", "+".equals(symbol) ? "#46D378" : "#00AEC6");
        JsonObject w = wallet(req, num(doc, "walletId"));
        if (w != null) {
            o.addProperty("walletName", str(w, "name"));
        }
        return o;
    }

    private static final Map<String, String> LOAN_NAMES = Map.of("borrow", "借入", "lend", "借出", "repay", "还款", "receive", "收款");

    // ---- borrow and lend -----------------------------------------------------------------------

    private static void registerBorrowLend(Router r) {
        // {type: "borrow" | "lend", state: "all" | "pending" | "returned"} → the records with
        // the totals of the kind.
        r.post("/base/bill/getBorrowList", Router.LOGIN, req -> {
            String type = str(req.body(), "type");
            String state = str(req.body(), "state") == null ? "all" : str(req.body(), "state");
            double total = 0;
            double returned = 0;
            JsonArray list = new JsonArray();
            for (JsonObject bl : newestLoans(req)) {
                if (type != null && !type.equals(str(bl, "type"))) {
                    continue;
                }
                double back = repaid(req, str(bl, "id"));
                total += dbl(bl, "money");
                returned += Math.min(back, dbl(bl, "money"));
                boolean done = back >= dbl(bl, "money");
                if ("all".equals(state) || ("pending".equals(state) && !done) || ("returned".equals(state) && done)) {
                    list.add(loanOut(req, bl));
                }
            }
            return Reply.ok(Router.obj("list", list, "total", round(total), "returned", round(returned), "pending", round(total - returned)));
        });

        // {type, name, money, walletId, borrowTime, repayTime, remark, imgList} (with id: update).
        Router.Handler save = req -> {
            JsonObject in = req.body();
            boolean isNew = !in.has("id");
            JsonObject bl = isNew ? new JsonObject() : req.store.get(req.userId, BORROW, String.valueOf(num(in, "id")));
            if (bl == null) {
                return Reply.fail(NOT_FOUND, "no such record");
            }
            String type = str(in, "type") == null ? str(bl, "type") : str(in, "type");
            if (!"borrow".equals(type) && !"lend".equals(type)) {
                return Reply.fail(BAD, "a record is a borrowing or a loan");
            }
            if (isBlank(str(in, "name"))) {
                return Reply.fail(BAD, "please enter who it is with");
            }
            if (!isNumber(str(in, "money")) || dbl(in, "money") <= 0) {
                return Reply.fail(BAD, "please enter the amount");
            }
            if (in.has("walletId") && wallet(req, num(in, "walletId")) == null) {
                return Reply.fail(NOT_FOUND, "no such wallet");
            }
            if (isNew) {
                bl.addProperty("id", req.store.newId());
                bl.addProperty("created", System.currentTimeMillis());
            }
            bl.addProperty("type", type);
            bl.addProperty("name", str(in, "name"));
            bl.addProperty("money", round(dbl(in, "money")));
            bl.addProperty("walletId", in.has("walletId") ? String.valueOf(num(in, "walletId")) : str(bl, "walletId"));
            bl.addProperty("borrowTime", isBlank(str(in, "borrowTime")) ? LocalDateTime.now().format(SECOND) : str(in, "borrowTime"));
            bl.addProperty("repayTime", str(in, "repayTime"));
            bl.addProperty("remark", str(in, "remark") == null ? "" : str(in, "remark"));
            bl.add("imgList", in.has("imgList") && in.get("imgList").isJsonArray() ? in.get("imgList") : new JsonArray());
            req.store.put(req.userId, BORROW, str(bl, "id"), bl);
            return Reply.ok(loanOut(req, bl));
        };
        r.post("/base/bill/borrowLendAdd", Router.LOGIN, save);
        r.post("/base/bill/borrowLendUpdate", Router.LOGIN, save);

        // Deletes the record with its repayments: {id}.
        r.post("/base/bill/borrowLendDelete", Router.LOGIN, req -> {
            String id = String.valueOf(num(req.body(), "id"));
            if (req.store.get(req.userId, BORROW, id) == null) {
                return Reply.fail(NOT_FOUND, "no such record");
            }
            req.store.batch(() -> {
                deleteWhere(req, REPAY, rp -> id.equals(str(rp, "borrowLendId")));
                req.store.delete(req.userId, BORROW, id);
            });
            return Reply.ok(null, "deleted");
        });

        // {id} → the record with its repayments or receipts.
        r.post("/base/bill/getBorrowDetail", Router.LOGIN, req -> {
            String id = String.valueOf(num(req.body(), "id"));
            JsonObject bl = req.store.get(req.userId, BORROW, id);
            if (bl == null) {
                return Reply.fail(NOT_FOUND, "no such record");
            }
            JsonObject out = loanOut(req, bl);
            JsonArray list = new JsonArray();
            for (JsonObject rp : repayments(req, id)) {
                list.add(repayOut(req, rp, bl));
            }
            out.add("list", list);
            out.addProperty("repay", round(repaid(req, id)));
            out.addProperty("total", dbl(bl, "money"));
            return Reply.ok(out);
        });

        // {borrowLendId, type: "repay" | "receive", money, walletId, repayTime, remark, imgList}
        // (with id: update).
        Router.Handler repay = req -> {
            JsonObject in = req.body();
            boolean isNew = !in.has("id");
            JsonObject rp = isNew ? new JsonObject() : req.store.get(req.userId, REPAY, String.valueOf(num(in, "id")));
            if (rp == null) {
                return Reply.fail(NOT_FOUND, "no such record");
            }
            String loanId = isNew ? String.valueOf(num(in, "borrowLendId")) : str(rp, "borrowLendId");
            JsonObject loan = req.store.get(req.userId, BORROW, loanId);
            if (loan == null) {
                return Reply.fail(NOT_FOUND, "no such borrowing or loan");
            }
            if (!isNumber(str(in, "money")) || dbl(in, "money") <= 0) {
                return Reply.fail(BAD, "please enter the amount");
            }
            double others = repaid(req, loanId) - (isNew ? 0 : dbl(rp, "money"));
            if (others + dbl(in, "money") > dbl(loan, "money") + 1e-9) {
                return Reply.fail(BAD, "the amount is more than what is left");
            }
            if (in.has("walletId") && wallet(req, num(in, "walletId")) == null) {
                return Reply.fail(NOT_FOUND, "no such wallet");
            }
            if (isNew) {
                rp.addProperty("id", req.store.newId());
                rp.addProperty("borrowLendId", loanId);
            }
            rp.addProperty("type", "borrow".equals(str(loan, "type")) ? "repay" : "receive");
            rp.addProperty("money", round(dbl(in, "money")));
            rp.addProperty("walletId", in.has("walletId") ? String.valueOf(num(in, "walletId")) : str(rp, "walletId"));
            rp.addProperty("repayTime", isBlank(str(in, "repayTime")) ? LocalDateTime.now().format(SECOND) : str(in, "repayTime"));
            rp.addProperty("remark", str(in, "remark") == null ? "" : str(in, "remark"));
            rp.add("imgList", in.has("imgList") && in.get("imgList").isJsonArray() ? in.get("imgList") : new JsonArray());
            req.store.put(req.userId, REPAY, str(rp, "id"), rp);
            return Reply.ok(repayOut(req, rp, loan));
        };
        r.post("/base/bill/borrowLendRepayAdd", Router.LOGIN, repay);
        r.post("/base/bill/borrowLendRepayUpdate", Router.LOGIN, repay);

        r.post("/base/bill/borrowLendRepayDelete", Router.LOGIN, req -> {
            String id = String.valueOf(num(req.body(), "id"));
            return req.store.delete(req.userId, REPAY, id) ? Reply.ok(null, "deleted") : Reply.fail(NOT_FOUND, "no such record");
        });

        r.post("/base/bill/getRepayReceiveDetail", Router.LOGIN, req -> {
            JsonObject rp = req.store.get(req.userId, REPAY, String.valueOf(num(req.body(), "id")));
            if (rp == null) {
                return Reply.fail(NOT_FOUND, "no such record");
            }
            return Reply.ok(repayOut(req, rp, req.store.get(req.userId, BORROW, str(rp, "borrowLendId"))));
        });
    }

    private static List<JsonObject> newestLoans(Request req) {
        List<JsonObject> all = req.store.list(req.userId, BORROW);
        all.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "borrowTime"))).reversed());
        return all;
    }

    private static List<JsonObject> repayments(Request req, String loanId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rp : req.store.list(req.userId, REPAY)) {
            if (loanId.equals(str(rp, "borrowLendId"))) {
                out.add(rp);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "repayTime"))).reversed());
        return out;
    }

    private static double repaid(Request req, String loanId) {
        double sum = 0;
        for (JsonObject rp : repayments(req, loanId)) {
            sum += dbl(rp, "money");
        }
        return round(sum);
    }

    /** What is still owed on the records of a kind. */
    private static double pending(Request req, String type) {
        double sum = 0;
        for (JsonObject bl : req.store.list(req.userId, BORROW)) {
            if (type.equals(str(bl, "type"))) {
                sum += Math.max(0, dbl(bl, "money") - repaid(req, str(bl, "id")));
            }
        }
        return round(sum);
    }

    private static JsonObject loanOut(Request req, JsonObject bl) {
        JsonObject out = bl.deepCopy();
        out.addProperty("dateTime", str(bl, "borrowTime"));
        out.addProperty("returned", repaid(req, str(bl, "id")));
        out.addProperty("coverRemark", str(bl, "remark"));
        out.addProperty("haveImg", bl.has("imgList") && bl.getAsJsonArray("imgList").size() > 0);
        JsonObject w = wallet(req, num(bl, "walletId"));
        if (w != null) {
            out.addProperty("walletName", str(w, "name"));
            out.addProperty("logoUrl", str(w, "logoUrl"));
        }
        return out;
    }

    private static JsonObject repayOut(Request req, JsonObject rp, JsonObject loan) {
        JsonObject out = rp.deepCopy();
        out.addProperty("dateTime", str(rp, "repayTime"));
        out.addProperty("name", loan == null ? null : str(loan, "name"));
        out.addProperty("haveImg", rp.has("imgList") && rp.getAsJsonArray("imgList").size() > 0);
        if (loan != null) {
            out.addProperty("repay", repaid(req, str(loan, "id")));
            out.addProperty("total", dbl(loan, "money"));
        }
        JsonObject w = wallet(req, num(rp, "walletId"));
        if (w != null) {
            out.addProperty("walletName", str(w, "name"));
            out.addProperty("logoUrl", str(w, "logoUrl"));
        }
        return out;
    }

    // ---- recurring bills -----------------------------------------------------------------------

    private static void registerCycles(Router r) {
        // {accountBookId, accountTypeId, walletId, symbol, money, remark, repeatType "1" daily |
        // "2" weekly | "3" monthly, startDatetime, endDatetime yyyyMMddHHmmss} (with id: update).
        Router.Handler save = req -> {
            JsonObject in = req.body();
            boolean isNew = !in.has("id");
            synchronized (req.store) {
                JsonObject c = isNew ? new JsonObject() : req.store.get(req.userId, CYCLE, String.valueOf(num(in, "id")));
                if (c == null) {
                    return Reply.fail(NOT_FOUND, "no such recurring bill");
                }
                if (isNew && req.store.list(req.userId, CYCLE).size() >= MAX_CYCLE) {
                    return Reply.fail(BAD, "you can keep at most " + MAX_CYCLE + " recurring bills");
                }
                if (!"1".equals(str(in, "repeatType")) && !"2".equals(str(in, "repeatType")) && !"3".equals(str(in, "repeatType"))) {
                    return Reply.fail(BAD, "please choose how often it repeats");
                }
                LocalDateTime start = parse(str(in, "startDatetime"));
                LocalDateTime end = parse(str(in, "endDatetime"));
                if (start == null || end == null || end.isBefore(start)) {
                    return Reply.fail(BAD, "please choose when it starts and ends");
                }
                if (!isNumber(str(in, "money")) || dbl(in, "money") <= 0) {
                    return Reply.fail(BAD, "please enter the amount");
                }
                if (book(req, num(in, "accountBookId")) == null || req.store.get(req.userId, TYPE, String.valueOf(num(in, "accountTypeId"))) == null) {
                    return Reply.fail(NOT_FOUND, "please choose the book and the category");
                }
                if (isNew) {
                    c.addProperty("id", req.store.newId());
                }
                for (String f : new String[]{"accountBookId", "accountTypeId", "walletId", "symbol", "remark", "repeatType", "startDatetime", "endDatetime", "title"}) {
                    c.addProperty(f, str(in, f) == null ? "" : str(in, f));
                }
                c.addProperty("money", money(dbl(in, "money")));
                c.addProperty("useTime", isBlank(str(in, "useTime")) ? LocalDateTime.now().format(SECOND) : str(in, "useTime"));
                c.add("imgList", in.has("imgList") && in.get("imgList").isJsonArray() ? in.get("imgList") : new JsonArray());
                if (isNew || !eq(str(in, "startDatetime"), str(c, "startDatetime"))) {
                    c.remove("generatedUntil");
                }
                req.store.put(req.userId, CYCLE, str(c, "id"), c);
                return Reply.ok(cycleOut(req, c));
            }
        };
        r.post("/base/bill/addCycleBill", Router.LOGIN, save);
        r.post("/base/bill/updateCycleBill", Router.LOGIN, save);

        r.post("/base/bill/deleteCycleBill", Router.LOGIN, req -> {
            String id = String.valueOf(num(req.body(), "id"));
            return req.store.delete(req.userId, CYCLE, id) ? Reply.ok(null, "deleted") : Reply.fail(NOT_FOUND, "no such recurring bill");
        });

        r.post("/base/bill/cycleBillList", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : req.store.list(req.userId, CYCLE)) {
                rows.add(cycleOut(req, c));
            }
            return Reply.ok(Router.obj("rows", rows));
        });
    }

    private static JsonObject cycleOut(Request req, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("generatedUntil");
        JsonObject book = book(req, num(c, "accountBookId"));
        JsonObject type = req.store.get(req.userId, TYPE, String.valueOf(num(c, "accountTypeId")));
        JsonObject w = wallet(req, num(c, "walletId"));
        out.addProperty("accountBookName", book == null ? null : str(book, "name"));
        out.addProperty("coverName", book == null ? null : str(book, "logo"));
        out.addProperty("accountTypeName", type == null ? null : str(type, "name"));
        out.addProperty("accountTypeLogoUrl", type == null ? null : str(type, "logoSelectedUrl"));
        out.addProperty("color", type == null ? null : str(type, "color"));
        out.addProperty("walletName", w == null ? null : str(w, "name"));
        return out;
    }

    /** Writes the bills of every recurring bill that fell due between its last run and now. */
    private static void generateCycles(Request req) {
        LocalDateTime now = LocalDateTime.now();
        synchronized (req.store) {
            for (JsonObject c : req.store.list(req.userId, CYCLE)) {
                LocalDateTime start = parse(str(c, "startDatetime"));
                LocalDateTime end = parse(str(c, "endDatetime"));
                if (start == null || end == null) {
                    continue;
                }
                LocalDateTime last = parse(str(c, "generatedUntil"));
                LocalDateTime next = last == null ? start : step(last, str(c, "repeatType"), start);
                String until = null;
                while (!next.isAfter(now) && !next.isAfter(end)) {
                    long useTime = Long.parseLong(next.format(SECOND));
                    JsonObject bill = Router.obj("id", Long.parseLong(req.store.newId()), "dataType", "bill",
                            "accountBookId", num(c, "accountBookId"), "accountTypeId", num(c, "accountTypeId"),
                            "walletId", num(c, "walletId"), "symbol", str(c, "symbol"), "money", dbl(c, "money"),
                            "title", str(c, "title"), "remark", str(c, "remark"), "useTime", useTime,
                            "day", String.valueOf(useTime).substring(0, 8), "created", System.currentTimeMillis(),
                            "imgList", c.has("imgList") ? c.get("imgList") : new JsonArray(), "showMinute", false);
                    req.store.put(req.userId, BILL, bill.get("id").getAsString(), bill);
                    until = next.format(SECOND);
                    next = step(next, str(c, "repeatType"), start);
                }
                if (until != null) {
                    req.store.update(req.userId, CYCLE, str(c, "id"), Router.obj("generatedUntil", until));
                }
            }
        }
    }

    private static LocalDateTime step(LocalDateTime t, String repeatType, LocalDateTime start) {
        switch (repeatType == null ? "" : repeatType) {
            case "2":
                return t.plusWeeks(1);
            case "3":
                // Keeps the start's day of month where the month has it (the 31st falls on the
                // last day of shorter months).
                LocalDateTime m = t.plusMonths(1);
                return m.withDayOfMonth(Math.min(start.getDayOfMonth(), m.toLocalDate().lengthOfMonth()));
            default:
                return t.plusDays(1);
        }
    }

    // ---- statistics ----------------------------------------------------------------------------

    private static void registerStatistics(Router r) {
        // By category: {accountBookId (absent: every book), startDate, endDate, lastStartDate,
        // lastEndDate} or the old screen's {accountBookId, year, month (-1: the year)} →
        // BillStaticsBean.
        r.post("/base/bill/v2/report_data", Router.LOGIN, req -> {
            JsonObject in = req.body();
            long bookId = in.has("accountBookId") ? num(in, "accountBookId") : -1;
            LocalDate[] range = range(in);
            LocalDate[] last = in.has("lastStartDate") ? new LocalDate[]{date(str(in, "lastStartDate")), date(str(in, "lastEndDate"))} : null;
            if (range == null) {
                return Reply.fail(BAD, "please choose the period");
            }
            Predicate<JsonObject> ofBook = b -> bookId <= 0 || num(b, "accountBookId") == bookId;
            List<JsonObject> bills = bills(req, b -> ofBook.test(b) && in(b, range));
            double income = sum(bills, "+");
            double expend = sum(bills, "-");
            JsonObject out = Router.obj("income", round(income), "expend", round(expend), "surplus", round(income - expend));
            for (String kind : new String[]{"expend", "income"}) {
                String symbol = "expend".equals(kind) ? "-" : "+";
                JsonArray ranks = ranks(req, bills, symbol, kind, b -> num(b, "accountBookId") + "_" + num(b, "accountTypeId"));
                JsonArray chart = new JsonArray();
                for (JsonElement e : ranks) {
                    chart.add(Router.obj("pieName", str(e.getAsJsonObject(), "name"), "pieColor", str(e.getAsJsonObject(), "color")));
                }
                JsonObject rank = Router.obj(kind + "RankList", ranks, kind + "ChartList", chart);
                if (last != null && last[0] != null && last[1] != null) {
                    rank.add("diff", Router.obj("currentMoney", round(sum(bills, symbol)),
                            "lastMoney", round(sum(bills(req, b -> ofBook.test(b) && in(b, last)), symbol))));
                }
                out.add(kind + "Rank", rank);
            }
            return Reply.ok(out);
        });

        // The bills of a category or a wallet of one month or year, month by month: {id,
        // accountBookId, type, year, month} → BillReportDetail.
        r.post("/base/bill/report_data_detail", Router.LOGIN, req -> {
            JsonObject in = req.body();
            LocalDate[] range = range(in);
            if (range == null) {
                return Reply.fail(BAD, "please choose the period");
            }
            long id = num(in, "id");
            List<JsonObject> bills = bills(req, b -> in(b, range) && (num(b, "accountTypeId") == id || num(b, "walletId") == id)
                    && (num(in, "accountBookId") <= 0 || num(b, "accountBookId") == num(in, "accountBookId")));
            TreeMap<String, List<JsonObject>> months = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject b : newestFirst(bills)) {
                months.computeIfAbsent(dayOf(b).substring(0, 6), k -> new ArrayList<>()).add(b);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> m : months.entrySet()) {
                JsonArray rows = new JsonArray();
                for (JsonObject b : m.getValue()) {
                    JsonObject o = billOut(req, b);
                    rows.add(Router.obj("name", str(o, "accountTypeName") == null ? str(o, "title") : str(o, "accountTypeName"),
                            "day", LocalDate.parse(dayOf(b), DAY).format(DateTimeFormatter.ofPattern("MM/dd")),
                            "remark", str(b, "remark"), "symbol", str(b, "symbol"), "money", dbl(b, "money")));
                }
                list.add(Router.obj("month", m.getKey().substring(0, 4) + "/" + m.getKey().substring(4), "reportDetailList", rows));
            }
            return Reply.ok(Router.obj("totalIncome", money(sum(bills, "+")), "totalExpend", money(sum(bills, "-")), "reportDetailList", list));
        });

        // The bills of a category in a period, by month and day: {id, accountBookId, type,
        // startDate, endDate} → BillStatisticsDetailBean.
        r.post("/base/bill/v2/report_data_detail", Router.LOGIN, req -> {
            JsonObject in = req.body();
            LocalDate[] range = range(in);
            if (range == null) {
                return Reply.fail(BAD, "please choose the period");
            }
            long id = num(in, "id");
            String symbol = "income".equals(str(in, "type")) ? "+" : "expend".equals(str(in, "type")) ? "-" : null;
            List<JsonObject> bills = bills(req, b -> in(b, range) && num(b, "accountTypeId") == id
                    && (symbol == null || symbol.equals(str(b, "symbol")))
                    && (num(in, "accountBookId") <= 0 || num(b, "accountBookId") == num(in, "accountBookId")));
            return Reply.ok(Router.obj("detailType", str(in, "type"), "monthList", detailMonths(req, bills)));
        });

        // Every bill of a period, by month and day: {accountBookId, startDate, endDate}.
        r.post("/base/bill/billStatementDetail", Router.LOGIN, req -> {
            JsonObject in = req.body();
            LocalDate[] range = range(in);
            if (range == null) {
                return Reply.fail(BAD, "please choose the period");
            }
            List<JsonObject> bills = bills(req, b -> in(b, range)
                    && (num(in, "accountBookId") <= 0 || num(b, "accountBookId") == num(in, "accountBookId")));
            return Reply.ok(Router.obj("detailType", "bill", "monthList", detailMonths(req, bills)));
        });

        // Income and expense per day, month or year of a period, and per book: {accountBookId,
        // startDate, endDate, type "day" | "month" | "year"} → BillStatisticsBillBean.
        r.post("/base/bill/billStatement", Router.LOGIN, req -> {
            JsonObject in = req.body();
            LocalDate[] range = range(in);
            if (range == null) {
                return Reply.fail(BAD, "please choose the period");
            }
            long bookId = in.has("accountBookId") ? num(in, "accountBookId") : -1;
            List<JsonObject> bills = bills(req, b -> in(b, range) && (bookId <= 0 || num(b, "accountBookId") == bookId));
            String type = str(in, "type") == null ? "day" : str(in, "type");
            TreeMap<String, List<JsonObject>> buckets = new TreeMap<>();
            for (JsonObject b : bills) {
                String day = dayOf(b);
                String key = "year".equals(type) ? day.substring(0, 4) + "0101" : "month".equals(type) ? day.substring(0, 6) + "01" : day;
                buckets.computeIfAbsent(key, k -> new ArrayList<>()).add(b);
            }
            JsonArray statements = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : buckets.entrySet()) {
                double i = sum(e.getValue(), "+");
                double x = sum(e.getValue(), "-");
                statements.add(Router.obj("day", e.getKey(), "income", round(i), "expend", round(x), "surplus", round(i - x)));
            }
            Map<Long, List<JsonObject>> byBook = new LinkedHashMap<>();
            for (JsonObject b : books(req)) {
                byBook.put(b.get("id").getAsLong(), new ArrayList<>());
            }
            for (JsonObject b : bills) {
                byBook.computeIfAbsent(num(b, "accountBookId"), k -> new ArrayList<>()).add(b);
            }
            JsonArray perBook = new JsonArray();
            for (Map.Entry<Long, List<JsonObject>> e : byBook.entrySet()) {
                JsonObject book = book(req, e.getKey());
                if (book == null || (bookId > 0 && e.getKey() != bookId)) {
                    continue;
                }
                double i = sum(e.getValue(), "+");
                double x = sum(e.getValue(), "-");
                perBook.add(Router.obj("accountBookName", str(book, "name"), "income", round(i), "expend", round(x), "surplus", round(i - x)));
            }
            double income = sum(bills, "+");
            double expend = sum(bills, "-");
            return Reply.ok(Router.obj("statementList", statements, "accountBookStatementList", perBook,
                    "totalIncome", round(income), "totalExpend", round(expend), "totalSurplus", round(income - expend)));
        });

        // The assistant's question: {startTime yyyyMMdd…, type "day" | "week" | "month" |
        // "year"} → the totals of that period in the current book.
        r.post("/base/bill/queryIntent", Router.LOGIN, req -> {
            ensure(req);
            LocalDate at = date(digits(str(req.body(), "startTime"), 8));
            if (at == null) {
                return Reply.fail(BAD, "please tell the day");
            }
            String type = str(req.body(), "type");
            LocalDate[] range = isBlank(type) ? new LocalDate[]{at, at} : period(type, at, weekStart(req));
            JsonObject book = currentBook(req);
            long bookId = book.get("id").getAsLong();
            List<JsonObject> bills = bills(req, b -> num(b, "accountBookId") == bookId && in(b, range));
            double income = sum(bills, "+");
            double expend = sum(bills, "-");
            String date = range[0].equals(range[1]) ? range[0].format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
                    : range[0].format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + "-" + range[1].format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
            return Reply.ok(Router.obj("accountBookName", str(book, "name"), "income", money(income), "expend", money(expend),
                    "surplus", money(income - expend), "date", date,
                    "content", String.format("收入%s，支出%s，结余%s", money(income), money(expend), money(income - expend))));
        });

        // The assistant's bill: {bookType "1" expense | "2" income | "3" borrowing | "4" loan,
        // content, date, price, remark} → the bill (BillMonthBean) or the record
        // (BillBorrowLoanDetailBean). A bill goes to the current book and wallet under the
        // category named in the remark, else the first of its kind.
        r.post("/base/bill/addBillByIntent", Router.LOGIN, req -> {
            ensure(req);
            JsonObject in = req.body();
            String kind = str(in, "bookType");
            if (!isNumber(str(in, "price")) || dbl(in, "price") <= 0) {
                return Reply.fail(BAD, "please tell the amount");
            }
            String time = digits(str(in, "date"), 12);
            if (time == null) {
                String d = digits(str(in, "date"), 8);
                time = d == null ? null : d + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmm"));
            }
            if (time == null || time(Long.parseLong(time)) == null) {
                return Reply.fail(BAD, "please tell the day");
            }
            String remark = str(in, "remark") == null ? "" : str(in, "remark");
            if ("3".equals(kind) || "4".equals(kind)) {
                JsonObject bl = Router.obj("id", req.store.newId(), "type", "3".equals(kind) ? "borrow" : "lend",
                        "name", isBlank(remark) ? str(in, "content") : remark, "money", round(dbl(in, "price")),
                        "walletId", String.valueOf(currentWallet(req).get("id").getAsLong()), "borrowTime", time + "00",
                        "remark", str(in, "content"), "imgList", new JsonArray(), "created", System.currentTimeMillis());
                req.store.put(req.userId, BORROW, str(bl, "id"), bl);
                return Reply.ok(loanOut(req, bl));
            }
            if (!"1".equals(kind) && !"2".equals(kind)) {
                return Reply.fail(BAD, "is it an income or an expense?");
            }
            String iconType = "2".equals(kind) ? "income" : "expend";
            JsonObject book = currentBook(req);
            List<JsonObject> types = types(req, book.get("id").getAsLong(), iconType);
            JsonObject type = types.isEmpty() ? null : types.get(0);
            for (JsonObject t : types) {
                if (!isBlank(remark) && remark.contains(str(t, "name"))) {
                    type = t;
                }
            }
            JsonObject fields = Router.obj("accountBookId", book.get("id").getAsLong(), "money", str(in, "price"),
                    "symbol", "2".equals(kind) ? "+" : "-", "title", remark, "remark", str(in, "content"),
                    "useTime", Long.parseLong(time), "walletId", currentWallet(req).get("id").getAsLong());
            if (type != null) {
                fields.addProperty("accountTypeId", type.get("id").getAsLong());
            }
            JsonObject bill = new JsonObject();
            String error = fillBill(req, bill, fields, true);
            if (error != null) {
                return Reply.fail(BAD, error);
            }
            bill.addProperty("id", Long.parseLong(req.store.newId()));
            bill.addProperty("created", System.currentTimeMillis());
            bill.addProperty("dataType", "bill");
            req.store.put(req.userId, BILL, bill.get("id").getAsString(), bill);
            return Reply.ok(billOut(req, bill));
        });
    }

    /** Ranking rows (BillStatisticsRankBean) of the bills of one sign, grouped by the key. */
    private static JsonArray ranks(Request req, List<JsonObject> bills, String symbol, String kind, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject b : bills) {
            if (symbol.equals(str(b, "symbol"))) {
                groups.computeIfAbsent(key.apply(b), k -> new ArrayList<>()).add(b);
                total += dbl(b, "money");
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> g : groups.values()) {
            JsonObject first = billOut(req, g.get(0));
            double sum = 0;
            for (JsonObject b : g) {
                sum += dbl(b, "money");
            }
            JsonObject type = req.store.get(req.userId, TYPE, String.valueOf(num(first, "accountTypeId")));
            rows.add(Router.obj("id", num(first, "accountTypeId"), "name", str(first, "accountTypeName") == null ? "未分类" : str(first, "accountTypeName"),
                    "logo", type == null ? null : str(type, "logoSelected"), "logoUrl", str(first, "accountTypeLogoUrl"),
                    "color", str(first, "color"), "totalMoney", round(sum), "percentage", total > 0 ? round(sum / total) : 0,
                    "count", g.size(), "type", kind, "accountBookId", String.valueOf(num(first, "accountBookId")),
                    "accountBookName", str(first, "accountBookName")));
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> dbl(o, "totalMoney")).reversed());
        return toArray(rows);
    }

    /** Bills by month and day (BillStatisticsMonthDetailBean), newest first. */
    private static JsonArray detailMonths(Request req, List<JsonObject> bills) {
        TreeMap<String, TreeMap<String, List<JsonObject>>> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject b : bills) {
            String day = dayOf(b);
            months.computeIfAbsent(day.substring(0, 6) + "01", k -> new TreeMap<>(Comparator.reverseOrder()))
                    .computeIfAbsent(day, k -> new ArrayList<>()).add(b);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, TreeMap<String, List<JsonObject>>> m : months.entrySet()) {
            double mIn = 0;
            double mOut = 0;
            JsonArray days = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> d : m.getValue().entrySet()) {
                double i = sum(d.getValue(), "+");
                double x = sum(d.getValue(), "-");
                mIn += i;
                mOut += x;
                JsonArray rows = new JsonArray();
                for (JsonObject b : newestFirst(d.getValue())) {
                    JsonObject o = billOut(req, b);
                    rows.add(Router.obj("id", str(o, "id"), "name", str(o, "accountTypeName"), "logoUrl", str(o, "accountTypeLogoUrl"),
                            "color", str(o, "color"), "remark", str(o, "remark"), "coverRemark", isBlank(str(o, "remark")) ? str(o, "title") : str(o, "remark"),
                            "symbol", str(o, "symbol"), "money", dbl(o, "money"), "useTime", str(o, "useTime"), "day", d.getKey(),
                            "haveImg", o.has("imgList") && o.get("imgList").isJsonArray() && o.getAsJsonArray("imgList").size() > 0));
                }
                LocalDate date = LocalDate.parse(d.getKey(), DAY);
                days.add(Router.obj("day", d.getKey(), "dayStr", date.format(DateTimeFormatter.ofPattern("MM/dd")) + " "
                                + date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA),
                        "income", round(i), "expend", round(x), "sumMoney", money(i - x), "billDetailList", rows));
            }
            out.add(Router.obj("monthDay", m.getKey(), "totalIncome", round(mIn), "totalExpend", round(mOut),
                    "totalSurplus", round(mIn - mOut), "dayDetailList", days));
        }
        return out;
    }

    /** {startDate, endDate} yyyyMMdd, or {year, month} (month -1 or absent: the whole year). */
    private static LocalDate[] range(JsonObject in) {
        if (in.has("startDate")) {
            LocalDate s = date(str(in, "startDate"));
            LocalDate e = date(str(in, "endDate"));
            return s == null || e == null ? null : new LocalDate[]{s, e};
        }
        int year = (int) num(in, "year");
        if (year <= 0) {
            return null;
        }
        int month = (int) num(in, "month");
        if (month < 1 || month > 12) {
            return new LocalDate[]{LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31)};
        }
        LocalDate first = LocalDate.of(year, month, 1);
        return new LocalDate[]{first, first.with(TemporalAdjusters.lastDayOfMonth())};
    }

    // ---- settings ------------------------------------------------------------------------------

    private static void registerSettings(Router r) {
        // BillConfig {id, remindSwitch, todoTime HHmmss, sortTitle}; off at 20:00 until set.
        r.post("/base/bill/get_config_info", Router.LOGIN, req -> Reply.ok(config(req)));

        // The whole config as the settings screens send it back.
        r.post("/base/bill/update_config", Router.LOGIN, req -> {
            JsonObject in = req.body();
            JsonObject c = config(req);
            if (in.has("remindSwitch")) {
                c.addProperty("remindSwitch", bool(in, "remindSwitch", false));
            }
            if (in.has("todoTime")) {
                String t = str(in, "todoTime");
                if (t == null || t.length() < 4 || !isNumber(t.substring(0, 4))) {
                    return Reply.fail(BAD, "please choose the time of the reminder");
                }
                c.addProperty("todoTime", t);
            }
            if (in.has("sortTitle")) {
                c.addProperty("sortTitle", str(in, "sortTitle"));
            }
            req.store.put(req.userId, CONFIG, "config", c);
            return Reply.ok(c);
        });
    }

    private static JsonObject config(Request req) {
        JsonObject c = req.store.get(req.userId, CONFIG, "config");
        if (c == null) {
            c = Router.obj("id", req.store.newId(), "remindSwitch", false, "todoTime", "200000", "sortTitle", "");
            req.store.put(req.userId, CONFIG, "config", c);
        }
        return c;
    }

    /** Whether an applet whose reminder its user never set reminds: the bills applet (10) as its config's remindSwitch (off for a new user), the others do. */
    static boolean remindedByDefault(Request req, String appletId) {
        return !"10".equals(appletId) || bool(req.store.get(req.userId, CONFIG, "config"), "remindSwitch", false);
    }

    // ---- shared --------------------------------------------------------------------------------

    /** Gives a user who has none the default book (with its categories) and a cash wallet. */
    static void ensure(Request req) {
        synchronized (req.store) {
            if (req.store.list(req.userId, BOOK).isEmpty()) {
                List<JsonObject> templates = sorted(req.store.list(Store.SYS, SYS_BOOKS), "sort");
                JsonObject t = templates.isEmpty() ? new JsonObject() : templates.get(0);
                JsonObject book = newBook(req, "日常账本", t.has("id") ? num(t, "id") : 0, str(t, "logo"), str(t, "logoUrl"));
                book.addProperty("isDefault", true);
                req.store.put(req.userId, BOOK, book.get("id").getAsString(), book);
            }
            if (req.store.list(req.userId, WALLET).isEmpty()) {
                JsonObject w = Router.obj("id", Long.parseLong(req.store.newId()), "type", "cash", "name", "现金",
                        "logo", "img_wallet_xianjin", "balance", 0, "sort", 0, "isDefault", true, "isBankCard", false, "countBalance", true);
                req.store.put(req.userId, WALLET, w.get("id").getAsString(), w);
            }
        }
    }

    private static int limit(Request req) {
        JsonObject u = req.user();
        return u != null && SystemRoutes.vipInfo(u).get("isVip").getAsBoolean() ? LIMIT_VIP : LIMIT;
    }

    private static JsonObject state(Request req) {
        JsonObject s = req.store.get(req.userId, STATE, "current");
        return s == null ? new JsonObject() : s;
    }

    private static void putState(Request req, String key, long value) {
        JsonObject s = state(req);
        s.addProperty(key, value);
        req.store.put(req.userId, STATE, "current", s);
    }

    private static DayOfWeek weekStart(Request req) {
        String s = str(req.body(), "startDay");
        return "sunday".equals(s) ? DayOfWeek.SUNDAY : "saturday".equals(s) ? DayOfWeek.SATURDAY : DayOfWeek.MONDAY;
    }

    /** The budget period of the kind that holds the day. */
    private static LocalDate[] period(String budgetType, LocalDate at, DayOfWeek weekStart) {
        if (budgetType == null) {
            return null;
        }
        switch (budgetType) {
            case "week":
                LocalDate s = at.with(TemporalAdjusters.previousOrSame(weekStart));
                return new LocalDate[]{s, s.plusDays(6)};
            case "day":
                return new LocalDate[]{at, at};
            case "month":
                return new LocalDate[]{at.withDayOfMonth(1), at.with(TemporalAdjusters.lastDayOfMonth())};
            case "quarter":
                LocalDate q = LocalDate.of(at.getYear(), (at.getMonthValue() - 1) / 3 * 3 + 1, 1);
                return new LocalDate[]{q, q.plusMonths(3).minusDays(1)};
            case "year":
                return new LocalDate[]{LocalDate.of(at.getYear(), 1, 1), LocalDate.of(at.getYear(), 12, 31)};
            default:
                return null;
        }
    }

    private static String yearMonthOf(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue();
    }

    private static double expendOf(Request req, Predicate<JsonObject> filter, LocalDate[] period) {
        if (period == null) {
            return 0;
        }
        return round(sum(bills(req, b -> filter.test(b) && in(b, period)), "-"));
    }

    private static boolean in(JsonObject bill, LocalDate[] range) {
        String day = dayOf(bill);
        return day.compareTo(range[0].format(DAY)) >= 0 && day.compareTo(range[1].format(DAY)) <= 0;
    }

    private static String dayOf(JsonObject bill) {
        String day = str(bill, "day");
        return day != null && day.length() == 8 ? day : String.valueOf(num(bill, "useTime")).substring(0, 8);
    }

    private static double sum(List<JsonObject> bills, String symbol) {
        double s = 0;
        for (JsonObject b : bills) {
            if (symbol.equals(str(b, "symbol"))) {
                s += dbl(b, "money");
            }
        }
        return s;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> bills) {
        List<JsonObject> out = new ArrayList<>(bills);
        out.sort(Comparator.comparingLong((JsonObject b) -> num(b, "useTime")).thenComparingLong(b -> num(b, "created")).reversed());
        return out;
    }

    private static void deleteWhere(Request req, String coll, Predicate<JsonObject> filter) {
        for (JsonObject d : req.store.list(req.userId, coll)) {
            if (filter.test(d)) {
                req.store.delete(req.userId, coll, str(d, "id"));
            }
        }
    }

    private static void sort(Request req, String coll, JsonArray ids) {
        req.store.batch(() -> {
            int i = 0;
            for (JsonElement e : ids) {
                req.store.update(req.userId, coll, String.valueOf(idOf(e)), Router.obj("sort", i++));
            }
        });
    }

    private static int nextSort(Request req, String coll) {
        int max = -1;
        for (JsonObject d : req.store.list(req.userId, coll)) {
            max = Math.max(max, (int) num(d, "sort"));
        }
        return max + 1;
    }

    private static List<JsonObject> sorted(List<JsonObject> docs, String field) {
        docs.sort(Comparator.comparingLong(d -> num(d, field)));
        return docs;
    }

    private static JsonArray toArray(List<JsonObject> docs) {
        JsonArray a = new JsonArray();
        docs.forEach(a::add);
        return a;
    }

    /** An id given as a number, a string or an object {id}. */
    private static long idOf(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (e.isJsonObject()) {
            return num(e.getAsJsonObject(), "id");
        }
        try {
            return new BigDecimal(e.getAsString().trim()).longValue();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static long num(JsonObject o, String k) {
        return o == null ? 0 : idOf(o.get(k));
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String k, boolean def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        String v = e.getAsString();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isNumber(String s) {
        if (isBlank(s)) {
            return false;
        }
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A yyyyMMddHHmmss (or yyyyMMddHHmm) time, or null when the number is none. */
    private static LocalDateTime time(long useTime) {
        return parse(String.valueOf(useTime));
    }

    /** A yyyyMMddHHmmss (or yyyyMMddHHmm) time, or null. */
    private static LocalDateTime parse(String s) {
        if (s == null) {
            return null;
        }
        try {
            return s.length() == 14 ? LocalDateTime.parse(s, SECOND) : LocalDateTime.parse(s, MINUTE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate date(String yyyyMMdd) {
        try {
            return yyyyMMdd == null ? null : LocalDate.parse(yyyyMMdd.replace("/", "").replace("-", ""), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first n digits of a date text ("2024-03-05 12:30" → "202403051230"), or null. */
    private static String digits(String s, int n) {
        if (s == null) {
            return null;
        }
        String d = s.replaceAll("[^0-9]", "");
        return d.length() >= n ? d.substring(0, n) : null;
    }
}
