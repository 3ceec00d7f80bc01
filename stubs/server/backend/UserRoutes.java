package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * The "me" part (module_user's UserAPIService, and the BaseHttpService calls its screens make):
 * profile, account security with 4-digit codes, timezone, membership extras (sign-in, trial,
 * member numbers, discount window, orders), backup, export, account transfer, reminder and notice
 * settings, messages, forum likes, feedback chat, statistics and the drawer's classify calls.
 * <p>
 * Codes: the module_user screens take 4-digit codes (e-mail or SMS; no mail or SMS goes out), kept
 * per address with the store's e-mail codes ({@code /__test/last-code?email=} shows the last one). Membership is never granted here: orders stay unpaid (no payment reaches the stand-in),
 * the sign-in streak and the trial only record what the user did.
 * <p>
 * Service-wide data, as the operator keeps it (backend/seed.json from the start, the data file, /__test/sys-put):
 * {@code vipAcquisition} (SystemRoutes; the one with acquisitionType "sign" drives the sign-in),
 * {@code tryFree} (id = appletId: {trialDay, content}), {@code vipLottery} (id "window": VipLotteryInfo
 * {title, currentPrice, lotteryPriceInfo, lotteryCouponInfo}), {@code googleProducts} (id =
 * productId: {productId, consumeType ONCE|SUBSCRIBE}), {@code remindPatterns} and {@code remindQuadrants} (id = customType: {customType, customValue,
 * type}), {@code messages} (TimeHelperNotice, for every user), {@code forumPosts} (ForumItemBean),
 * {@code adviceHot} (id = adviceClassifyId: the hot question), {@code adviceAutoReply} (id =
 * adviceClassifyId: {content}), {@code skinColors} and {@code skinPapers} (SkinColorNetBean /
 * SkinPhotoNetBean, with the appletId they are for or none), {@code qqGroup} (id "group": {qq, qqJumpKey}), {@code classifyBg}
 * (MatterSortBg built-ins), {@code legacyAccounts} (id = e-mail: {applets:[{appletId, appletName,
 * willCover}]}, what the old account holds for the transfer), {@code importSourceTypes} (SourceType
 * {name, iconUrl, importSourceType}); and {@code ossObjects} (id = object key: {key, owner, contentType, data: base64}), where
 * the upload stand-in keeps the files the app uploads (the bill import reads them).
 * <p>
 * Per user: {@code profile} fields in the user record, {@code flags} (verifiedEmailAt, lotteryDrawn,
 * masterReminded, transferVerifiedAt, adviceJoinVote, adviceSeenId, timezone…), and the collections
 * {@code signIns}, {@code tryFree}, {@code orders}, {@code backups}, {@code exports},
 * {@code transfers}, {@code appletRemind}, {@code remindSettings},
 * {@code messagesRead}, {@code messagesDeleted}, {@code forumLikes}, {@code advice},
 * {@code classify}, {@code classifyBg}, {@code billImports} (the bills they book go to the
 * bookkeeping's {@code bill}, with their importId).
 */
final class UserRoutes {

    static final long CODE_TTL = 10L * 60 * 1000;
    /** A check of the current address (or the transfer code) allows the next step this long. */
    static final long VERIFIED_TTL = 10L * 60 * 1000;
    static final String CODE_WRONG_CODE = "5018003";
    static final String CODE_BAD_REQUEST = "400";
    /** A member-only request from a non-member. */
    static final String CODE_NOT_MEMBER = "403";
    /** SgxImportPresenter: a transfer that needs the code first. */
    static final String CODE_NEEDS_CODE = "5031009";

    /** Collections of a user's data that "clear data" empties; other parts add theirs with {@link #wipeable}. */
    private static final List<String> WIPEABLE = new ArrayList<>(List.of("custom", "classify", "classifyBg",
            "classifyFolder", "auntConfig", "applets", "appletSwitch", "viewSwitch", "mottos", "backups", "exports", "transfers",
            "appletRemind", "remindSettings", "messagesRead", "messagesDeleted", "forumLikes",
            "advice", "signIns", "tryFree", "billImports", "records", "sync", "memo", "memoFolder",
            "remindTime", "remindUnfinished", "remindAcks", "phoneRemind", "popupAction", "appletHistory",
            "workRestConfig", "recordSetting", "billBook", "billType", "billWallet", "bill", "billBorrow", "billRepay",
            "billCycle", "billState", "billConfig", "billMonthBudget"));

    /**
     * The export kinds: type → the days (yyyyMMdd) on which the user has data of that kind. Parts
     * that keep such data add theirs with {@link #exportable}.
     */
    private static final Map<String, Function<Request, List<Long>>> EXPORTS = new LinkedHashMap<>();
    private static final String[][] EXPORT_TYPES = {{"record", "Matters"}, {"s", "Schedules"}, {"t", "To-dos"},
            {"b", "Bills"}, {"d", "Diary"}, {"book", "Account books"}, {"c", "Summaries"}};

    private UserRoutes() {
    }

    /** A collection of per-user data that "clear data" should empty too. */
    static synchronized void wipeable(String collection) {
        if (!WIPEABLE.contains(collection)) {
            WIPEABLE.add(collection);
        }
    }

    /** Adds the days holding the user's data of an export type ("record", "s", "t", "b", "d", "book", "c"). */
    static synchronized void exportable(String type, Function<Request, List<Long>> days) {
        EXPORTS.put(type, days);
    }

    static void register(Router r) {
        // What the app syncs (ScheduleRoutes' "records": {kind, deleted, tables}, times
        // yyyyMMddHHmmss) and books (BillRoutes' "bill": useTime yyyyMMddHHmmss).
        exportable("s", req -> recordDays(req, "schedule", "starttime"));
        exportable("t", req -> recordDays(req, "todo", "createtime"));
        exportable("record", req -> {
            List<Long> days = recordDays(req, "schedule", "starttime");
            days.addAll(recordDays(req, "todo", "createtime"));
            return days;
        });
        exportable("b", req -> {
            List<Long> days = new ArrayList<>();
            for (JsonObject b : req.store.list(req.userId, "bill")) {
                String type = str(b, "dataType");
                if ((type == null || "bill".equals(type)) && !bool(b, "trash") && longOr(str(b, "useTime"), 0) > 0) {
                    days.add(longOr(str(b, "useTime"), 0) / 1000000);
                }
            }
            return days;
        });
        registerProfile(r);
        registerAbout(r);
        registerSecurity(r);
        registerTimezone(r);
        registerMembership(r);
        registerSkins(r);
        registerBackupAndExport(r);
        registerTransfer(r);
        registerReminders(r);
        registerAppletsAndStatistics(r);
        registerMessages(r);
        registerAdvice(r);
        registerClassify(r);
        registerBillImport(r);
        registerUploads(r);
    }

    // ---- codes ---------------------------------------------------------------------------------

    private static String issueCode(Request req, String address, String purpose) {
        return req.store.issueCode(key(address), purpose, CODE_TTL);
    }

    /** True if {@code code} is the live code of the address; a matching code is used up. */
    private static boolean takeCode(Request req, String address, String code) {
        return address != null && req.store.takeCode(key(address), code);
    }

    private static String key(String address) {
        return address.replace(" ", "").trim().toLowerCase(Locale.ROOT);
    }

    // ---- about us ------------------------------------------------------------------------------

    private static void registerAbout(Router r) {
        // UpdateUtils (AboutUsActivity, home): {appType, deviceType, versionCode "1.0.1"} → UpdateBean
        // against the release the operator published (Store.SYS appVersion/android: versionCode,
        // versionName, title, updateNotice, downloadUrl, forceUpdate).
        r.post("/base/sys/version/checkUpdate", Router.OPEN, req -> {
            JsonObject release = req.store.get(Store.SYS, "appVersion", "android");
            String mine = req.str("versionCode") == null ? "" : req.str("versionCode");
            JsonObject out = release == null ? Router.obj("versionCode", mine) : release.deepCopy();
            out.addProperty("needUpdate", release != null && newer(str(release, "versionCode"), mine));
            if (!out.get("needUpdate").getAsBoolean()) {
                out.addProperty("forceUpdate", false);
            }
            return Reply.ok(out);
        });
    }

    /** True if the dotted version a is later than b ("1.10.0" after "1.9.2"). */
    private static boolean newer(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? longOr(x[i], 0) : 0;
            long q = i < y.length ? longOr(y[i], 0) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    // ---- profile -------------------------------------------------------------------------------

    /** The LoginMessage fields a user edits on the profile screen. */
    private static final String[] PROFILE_FIELDS = {"userName", "nickName", "signature", "gender", "job", "customJob",
            "birthYear", "birthMonth", "birthDay", "lunar", "leapMonth"};

    private static void registerProfile(Router r) {
        // PersonMessageActivity.updateUserInfo (and BaseHttpService.updateUserInfo): LoginMessage
        // fields; only the editable ones are kept. A nickname may not be blank.
        r.post("/service/user/updateUserInfo", Router.LOGIN, req -> {
            JsonObject body = req.body();
            for (String name : new String[]{"userName", "nickName"}) {
                if (body.has(name) && !body.get(name).isJsonNull() && body.get(name).getAsString().trim().isEmpty()) {
                    return Reply.fail(CODE_BAD_REQUEST, "the nickname can't be empty");
                }
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                JsonObject profile = profile(u);
                for (String f : PROFILE_FIELDS) {
                    if (body.has(f) && !body.get(f).isJsonNull()) {
                        profile.add(f, body.get(f).deepCopy());
                    }
                }
                req.store.putUser(u);
                return Reply.ok(AccountRoutes.loginMessage(u, req.token, "old"));
            }
        });

        // PersonMessageActivity: {userImage} (the uploaded avatar's name). Its upload's callback told
        // where it was stored, livelihood/userhead/<user>/<name> (OssService); the readers load
        // userImage as it is, so it is kept as that file's address here (GET /tplan/…).
        r.post("/base/user/updateUserImage", Router.LOGIN, req -> {
            String image = req.str("userImage");
            if (image == null || image.trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "userImage is missing");
            }
            String stored = "livelihood/userhead/" + req.userId + "/" + image;
            if (req.store.get(Store.SYS, "ossObjects", stored) != null) {
                image = "http://" + req.header("Host") + "/tplan/" + stored;
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                profile(u).addProperty("userImage", image);
                req.store.putUser(u);
            }
            return Reply.ok(null);
        });
    }

    // ---- security ------------------------------------------------------------------------------

    private static void registerSecurity(Router r) {
        // Bind WeChat / QQ with the third-party sign-in's id (unionid, openid or uid). One id
        // belongs to one account.
        r.post("/base/user/v2/bindWeChat", Router.LOGIN, req -> bind(req, "wx", first(req, "unionid", "openid", "uid", "code")));
        r.post("/base/user/v2/bindQQ", Router.LOGIN, req -> bind(req, "qq", first(req, "uid", "unionid", "openid")));

        // WeixinActivity, PersonMessageActivity, MultiPlatformInfoActivity: {type "wx" | "qq"}.
        r.post("/base/user/v2/unbind", Router.LOGIN, req -> {
            String type = req.str("type");
            if (!"wx".equals(type) && !"qq".equals(type)) {
                return Reply.fail(CODE_BAD_REQUEST, "type must be wx or qq");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                JsonObject profile = profile(u);
                if (!"1".equals(str(profile, type + "Bind"))) {
                    return Reply.fail(CODE_BAD_REQUEST, "wx".equals(type) ? "WeChat is not bound" : "QQ is not bound");
                }
                profile.addProperty(type + "Bind", "0");
                profile.remove(type + "Id");
                if ("wx".equals(type)) {
                    profile.addProperty("wxConcerns", "0");
                } else {
                    profile.remove("qqName");
                }
                req.store.putUser(u);
            }
            return Reply.ok(null);
        });

        // E-mail codes: {email, type, productName, device}. type 1 = the account's own address
        // (or, while the account has none, the address to bind), 2 = forgotten gesture password,
        // 4 = a new address, 7 = the account's address before it is unbound.
        r.post("/base/user/sendEmailCode", Router.LOGIN, req -> {
            String email = email(req.str("email"));
            if (email == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid e-mail address");
            }
            String type = req.str("type") == null ? "1" : req.str("type");
            JsonObject u = req.user();
            String own = str(u, "email");
            boolean isOwn = own != null && own.equalsIgnoreCase(email);
            JsonObject other = req.store.userByEmail(email);
            if ("4".equals(type) || (("1".equals(type)) && !hasEmail(u))) {
                if (other != null && !str(other, "id").equals(req.userId)) {
                    return Reply.fail("5018004", "this e-mail is already used by another account");
                }
            } else if (!isOwn) {
                return Reply.fail(CODE_BAD_REQUEST, "this is not the e-mail of your account");
            }
            issueCode(req, email, type);
            return Reply.ok(null, "the verification code has been sent");
        });

        // ModifyEmailActivity, ModifyMobileActivity, ForgetPassDialog: {email, code, unTieEmail?}.
        // A right code of the account's own address lets the next step change it; with unTieEmail
        // the address is unbound at once (if the account has another way to log in).
        r.post("/base/user/validateEmailCode", Router.LOGIN, req -> {
            String email = email(req.str("email"));
            if (email == null || req.str("code") == null || req.str("code").trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter the verification code");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                if (!email.equalsIgnoreCase(str(u, "email"))) {
                    return Reply.fail(CODE_BAD_REQUEST, "this is not the e-mail of your account");
                }
                if (!takeCode(req, email, req.str("code"))) {
                    return Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
                }
                if ("true".equals(req.str("unTieEmail"))) {
                    JsonObject profile = profile(u);
                    if (str(profile, "mobile") == null && !"1".equals(str(profile, "wxBind"))) {
                        return Reply.fail(CODE_BAD_REQUEST, "bind a phone number or WeChat first, or you can't log in any more");
                    }
                    u.addProperty("email", "unbound:" + req.userId);
                    profile.addProperty("emailUnbound", true);
                }
                flags(u).addProperty("verifiedEmailAt", System.currentTimeMillis());
                req.store.putUser(u);
            }
            return Reply.ok(null);
        });

        // BandEmailActivity, ModifyEmailNextActivity: {email, code, device}. The code must be the
        // new address's; changing an address the account already has needs a check of the old
        // one first (validateEmailCode).
        r.post("/base/user/v2/changeEmail", Router.LOGIN, req -> {
            String email = email(req.str("email"));
            if (email == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid e-mail address");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                JsonObject other = req.store.userByEmail(email);
                if (other != null && !str(other, "id").equals(req.userId)) {
                    return Reply.fail("5018004", "this e-mail is already used by another account");
                }
                if (hasEmail(u) && !recently(flags(u), "verifiedEmailAt")) {
                    return Reply.fail(CODE_BAD_REQUEST, "please verify your current e-mail first");
                }
                if (!takeCode(req, email, req.str("code"))) {
                    return Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
                }
                u.addProperty("email", email);
                profile(u).remove("emailUnbound");
                flags(u).remove("verifiedEmailAt");
                req.store.putUser(u);
            }
            return Reply.ok(null, "the e-mail has been changed");
        });

        // SMS and voice codes: {email (the number), type, productName, device, areaCode}.
        // An e-mail address in the field (an e-mail account) gets the code by e-mail.
        Router.Handler sendSms = req -> {
            String phone = phone(req.str("email"));
            String area = req.str("areaCode") == null ? "" : req.str("areaCode");
            if (phone == null) {
                String email = email(req.str("email"));
                if (email == null) {
                    return Reply.fail(CODE_BAD_REQUEST, "please enter a valid phone number");
                }
                issueCode(req, email, req.str("type"));
                return Reply.ok(Router.obj("email", email), "the verification code has been sent");
            }
            issueCode(req, area + phone, req.str("type"));
            return Reply.ok(Router.obj("areaCode", area, "mobile", phone), "the verification code has been sent");
        };
        r.post("/base/user/sendSmsCode", Router.LOGIN, sendSms);
        r.post("/base/user/sendVoiceCode", Router.LOGIN, sendSms);

        // ForgetPassDialog: {code, email, areaCode}: the code of the phone number (email field) or,
        // for e-mail accounts, of the address.
        r.post("/base/user/validateSmsCode", Router.LOGIN, req -> {
            String address = req.str("email");
            String area = req.str("areaCode") == null ? "" : req.str("areaCode");
            if (address == null || req.str("code") == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter the verification code");
            }
            boolean ok = takeCode(req, area + address.trim(), req.str("code")) || takeCode(req, address, req.str("code"));
            return ok ? Reply.ok(null) : Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
        });

        // ModifyMobileNextActivity: {email (the new number), code, device, areaCode} → LoginMessage.
        r.post("/base/user/v2/changeMobile", Router.LOGIN, req -> {
            String phone = phone(req.str("email"));
            String area = req.str("areaCode") == null ? "" : req.str("areaCode");
            if (phone == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid phone number");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                if (hasEmail(u) && !recently(flags(u), "verifiedEmailAt")) {
                    return Reply.fail(CODE_BAD_REQUEST, "please verify your e-mail first");
                }
                if (!takeCode(req, area + phone, req.str("code"))) {
                    return Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
                }
                JsonObject profile = profile(u);
                if (str(profile, "mobile") != null) {
                    profile.addProperty("oldMobile", str(profile, "mobile"));
                }
                profile.addProperty("mobile", phone);
                profile.add("areaCodeMobile", Router.obj("areaCode", area, "mobile", phone));
                flags(u).remove("verifiedEmailAt");
                req.store.putUser(u);
                return Reply.ok(AccountRoutes.loginMessage(u, req.token, "old"), "the phone number has been changed");
            }
        });

        // ModifyLoginPassActivity: {oldPassword, newPassword, device}. Ends the other sessions.
        r.post("/base/user/v2/changePassword", Router.LOGIN, req -> {
            String newPassword = req.str("newPassword");
            if (newPassword == null || newPassword.isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a new password");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                if (!AccountRoutes.checkPassword(u, req.str("oldPassword"))) {
                    return Reply.fail(AccountRoutes.CODE_WRONG_PASSWORD, "the old password is wrong");
                }
                AccountRoutes.setPassword(u, newPassword);
                profile(u).addProperty("setPassword", true);
                req.store.putUser(u);
                req.store.dropTokensOf(req.userId, req.token);
            }
            return Reply.ok(null, "the password has been changed");
        });

        // SetLoginPassActivity: {password, shareCode?, device}: only for an account without one.
        r.post("/base/user/v2/setPassword", Router.LOGIN, req -> {
            String password = req.str("password");
            if (password == null || password.isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a password");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                if (u.has("passwordHash")) {
                    return Reply.fail(CODE_BAD_REQUEST, "a password is already set, please change it instead");
                }
                AccountRoutes.setPassword(u, password);
                profile(u).addProperty("setPassword", true);
                if (req.str("shareCode") != null && !u.has("invitedBy")) {
                    u.addProperty("invitedBy", req.str("shareCode"));
                }
                req.store.putUser(u);
            }
            return Reply.ok(null, "the password has been set");
        });

        // ClearInfoActivity, LogoutInfoActivity: {device, email, areaCode, content?} → a code to the
        // account's address, for the check screen.
        r.post("/base/user/clearValidate", Router.LOGIN, req -> {
            JsonObject u = req.user();
            String email = email(req.str("email"));
            if (email == null || !email.equalsIgnoreCase(str(u, "email"))) {
                return Reply.fail(CODE_BAD_REQUEST, "this is not the e-mail of your account");
            }
            if (req.str("content") != null) {
                synchronized (req.store) {
                    flags(u).addProperty("closeReason", req.str("content"));
                    req.store.putUser(u);
                }
            }
            issueCode(req, email, "clear");
            return Reply.ok(null, "the verification code has been sent");
        });

        // RestoreFactorySettingCheckActivity (clear data): {code, email, device, areaCode}. Empties
        // the user's data and settings and ends every session; the account stays.
        r.post("/base/user/restoreSetting", Router.LOGIN, req -> {
            Reply refused = checkOwnCode(req);
            if (refused != null) {
                return refused;
            }
            synchronized (req.store) {
                wipe(req);
                JsonObject u = req.user();
                u.add("flags", new JsonObject());
                req.store.putUser(u);
                req.store.dropTokensOf(req.userId, null);
            }
            return Reply.ok(null, "your data has been cleared");
        });

        // ModifyMobileActivity after LogoutInfoActivity (close the account): {code, email,
        // areaCode}. The data is emptied, the address freed and every session ended: the account
        // can no longer log in, and the address can register again.
        r.post("/base/user/clearInfo", Router.LOGIN, req -> {
            Reply refused = checkOwnCode(req);
            if (refused != null) {
                return refused;
            }
            synchronized (req.store) {
                wipe(req);
                JsonObject u = req.user();
                u.addProperty("closedAt", System.currentTimeMillis());
                u.addProperty("closedEmail", str(u, "email"));
                u.addProperty("email", "closed:" + req.userId);
                u.remove("passwordHash");
                u.remove("salt");
                u.remove("vip");
                u.add("profile", new JsonObject());
                req.store.putUser(u);
                req.store.dropTokensOf(req.userId, null);
            }
            return Reply.ok(null, "the account has been closed");
        });
    }

    private static Reply checkOwnCode(Request req) {
        JsonObject u = req.user();
        String email = email(req.str("email"));
        if (email == null || !email.equalsIgnoreCase(str(u, "email"))) {
            return Reply.fail(CODE_BAD_REQUEST, "this is not the e-mail of your account");
        }
        if (req.str("code") == null || req.str("code").trim().isEmpty()) {
            return Reply.fail(CODE_BAD_REQUEST, "please enter the verification code");
        }
        if (!takeCode(req, email, req.str("code"))) {
            return Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
        }
        return null;
    }

    /** Empties every collection of the user's data that "clear data" covers. */
    private static void wipe(Request req) {
        List<String> collections;
        synchronized (UserRoutes.class) {
            collections = new ArrayList<>(WIPEABLE);
        }
        req.store.batch(() -> {
            for (String c : collections) {
                req.store.trim(req.userId, c, 0);
            }
        });
    }

    private static Reply bind(Request req, String type, String thirdId) {
        if (thirdId == null || thirdId.trim().isEmpty()) {
            return Reply.fail(CODE_BAD_REQUEST, "the sign-in gave no account id");
        }
        synchronized (req.store) {
            JsonObject holder = req.store.get(Store.SYS, type + "Bindings", thirdId);
            if (holder != null && !req.userId.equals(str(holder, "userId"))) {
                JsonObject other = req.store.user(str(holder, "userId"));
                if (other != null && "1".equals(str(profile(other), type + "Bind"))) {
                    return Reply.fail("5018005", "this account is already bound to another user");
                }
            }
            JsonObject u = req.user();
            JsonObject profile = profile(u);
            profile.addProperty(type + "Bind", "1");
            profile.addProperty(type + "Id", thirdId);
            if ("wx".equals(type) && req.str("nickname") != null && !profile.has("nickName")) {
                profile.addProperty("nickName", req.str("nickname"));
            }
            if ("qq".equals(type) && req.str("name") != null) {
                profile.addProperty("qqName", req.str("name"));
            }
            req.store.put(Store.SYS, type + "Bindings", thirdId, Router.obj("userId", req.userId));
            req.store.putUser(u);
            return Reply.ok(AccountRoutes.loginMessage(u, req.token, "old"));
        }
    }

    // ---- timezone ------------------------------------------------------------------------------

    private static void registerTimezone(Router r) {
        // TimezoneSelectDialog: {currentPage (from 1), keyword, pageSize} → {rows: TimezoneBean}.
        // The zones are the platform's, each with today's offset.
        r.post("/base/sys/timezone/list", Router.OPEN, req -> {
            String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim().toLowerCase(Locale.ROOT);
            int page = Math.max(1, intOr(req.str("currentPage"), 1));
            int size = Math.max(1, intOr(req.str("pageSize"), 20));
            List<JsonObject> all = new ArrayList<>();
            for (String id : new TreeSet<>(ZoneId.getAvailableZoneIds())) {
                if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) {
                    continue;
                }
                JsonObject z = zone(id);
                if (keyword.isEmpty() || id.toLowerCase(Locale.ROOT).contains(keyword)
                        || str(z, "code").toLowerCase(Locale.ROOT).contains(keyword)) {
                    all.add(z);
                }
            }
            int from = Math.min(all.size(), (page - 1) * size);
            int to = Math.min(all.size(), from + size);
            JsonObject out = Router.rows(new ArrayList<>(all.subList(from, to)));
            out.addProperty("total", all.size());
            return Reply.ok(out);
        });

        // UserServiceProvider: the stored zone; an empty code means none was chosen yet.
        r.post("/base/user/timezone/get", Router.LOGIN, req -> {
            JsonObject tz = flags(req.user()).getAsJsonObject("timezone");
            return Reply.ok(tz != null ? tz : Router.obj("code", "", "name", "", "zoneId", "", "timeZoneOffset", ""));
        });

        // TimezoneSelectDialog {zoneId, code}, UserServiceProvider {code ("GMT+08:00")}.
        r.post("/base/user/timezone/set", Router.LOGIN, req -> {
            String code = req.str("code");
            if (code == null || code.trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "code is missing");
            }
            String zoneId = req.str("zoneId") == null ? "" : req.str("zoneId");
            JsonObject tz;
            if (!zoneId.isEmpty() && ZoneId.getAvailableZoneIds().contains(zoneId)) {
                tz = zone(zoneId);
            } else {
                tz = Router.obj("code", code, "name", code, "zoneId", zoneId, "timeZoneOffset", code.replace("GMT", ""));
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                flags(u).add("timezone", tz);
                u.addProperty("timeZoneCode", code);
                req.store.putUser(u);
            }
            return Reply.ok(tz);
        });
    }

    private static JsonObject zone(String id) {
        ZoneOffset offset = ZoneId.of(id).getRules().getOffset(Instant.now());
        String off = offset.getTotalSeconds() == 0 ? "+00:00" : offset.getId();
        return Router.obj("code", "GMT" + off, "name", id, "zoneId", id, "timeZoneOffset", off);
    }

    // ---- membership ----------------------------------------------------------------------------

    /** The "sign" acquisition as the user sees it: the streak (counted in rounds of the threshold)
     *  and whether today's sign-in is done. */
    static JsonObject withSignState(Request req, JsonObject acquisition) {
        int streak = 0;
        LocalDate d = LocalDate.now();
        boolean today = req.store.get(req.userId, "signIns", d.format(DateTimeFormatter.BASIC_ISO_DATE)) != null;
        if (!today) {
            d = d.minusDays(1);   // a streak up to yesterday still holds until today ends
        }
        for (; req.store.get(req.userId, "signIns", d.format(DateTimeFormatter.BASIC_ISO_DATE)) != null; d = d.minusDays(1)) {
            streak++;
        }
        int threshold = intOr(str(acquisition, "quantityThreshold"), 0);
        if (threshold > 0 && streak > threshold) {
            streak = (streak - 1) % threshold + 1;
        }
        JsonObject extra = acquisition.has("extraData") && acquisition.get("extraData").isJsonObject()
                ? acquisition.getAsJsonObject("extraData") : new JsonObject();
        extra.addProperty("userSignContinuousDayCount", streak);
        extra.addProperty("todaySigned", today);
        acquisition.add("extraData", extra);
        return acquisition;
    }

    private static void registerSkins(Router r) {
        // SkinSettingActivity: {appletId, skinVersion} → SkinColorPhotoNetBean {color, img}: the
        // operator's colours and wallpapers for the applet (those without an appletId: for all).
        Router.Handler skins = req -> {
            JsonArray color = new JsonArray();
            JsonArray img = new JsonArray();
            for (String[] kind : new String[][]{{"skinColors", "color"}, {"skinPapers", "img"}}) {
                for (JsonObject skin : req.store.list(Store.SYS, kind[0])) {
                    if (str(skin, "appletId") == null || str(skin, "appletId").equals(req.str("appletId"))) {
                        ("color".equals(kind[1]) ? color : img).add(skin);
                    }
                }
            }
            return Reply.ok(Router.obj("color", color, "img", img));
        };
        r.post("/base/sys/skin-info-new", Router.OPEN, skins);
        // The focus full screen's backgrounds (appletId 10043) come the same way.
        r.post("/base/manage/v1/focus/full/screen/skin", Router.LOGIN, skins);
    }

    private static void registerMembership(Router r) {
        // VipPresenter / VipShipView: the daily sign-in of the "sign" acquisition. Once a day;
        // the streak breaks on a day without a sign-in. It grants nothing by itself.
        r.post("/base/user/member/sign", Router.LOGIN, req -> {
            JsonObject acquisition = null;
            for (JsonObject a : req.store.list(Store.SYS, "vipAcquisition")) {
                if ("sign".equals(str(a, "acquisitionType"))) {
                    acquisition = a;
                }
            }
            if (acquisition == null) {
                return Reply.fail(CODE_BAD_REQUEST, "sign-in is not offered");
            }
            String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
            synchronized (req.store) {
                if (req.store.get(req.userId, "signIns", today) != null) {
                    return Reply.fail(CODE_BAD_REQUEST, "you have already signed in today");
                }
                req.store.put(req.userId, "signIns", today, Router.obj("day", today, "time", System.currentTimeMillis()));
            }
            return Reply.ok(withSignState(req, acquisition), "signed in");
        });

        // VipVedioActivity: {appletId} → TryFreeBean: on while the operator offers a trial of the
        // applet and the user hasn't used it.
        r.post("/base/user/member/tryFree/check", Router.LOGIN, req -> {
            String appletId = req.str("appletId");
            JsonObject offer = appletId == null ? null : req.store.get(Store.SYS, "tryFree", appletId);
            boolean used = appletId != null && req.store.get(req.userId, "tryFree", appletId) != null;
            boolean on = offer != null && !used && !SystemRoutes.vipInfo(req.user()).get("isVip").getAsBoolean();
            return Reply.ok(Router.obj("status", on ? "on" : "off",
                    "trialDay", offer == null ? 0 : intOr(str(offer, "trialDay"), 0),
                    "content", offer == null ? null : str(offer, "content")));
        });

        // VipVedioActivity: {appletId}: starts the applet's trial (once per applet). The trial is
        // the applet's, recorded with its end; it doesn't make the user a member.
        r.post("/base/user/member/tryFree", Router.LOGIN, req -> {
            String appletId = req.str("appletId");
            JsonObject offer = appletId == null ? null : req.store.get(Store.SYS, "tryFree", appletId);
            if (offer == null) {
                return Reply.fail(CODE_BAD_REQUEST, "this applet has no trial");
            }
            synchronized (req.store) {
                if (req.store.get(req.userId, "tryFree", appletId) != null) {
                    return Reply.fail(CODE_BAD_REQUEST, "the trial has already been used");
                }
                long now = System.currentTimeMillis();
                long days = intOr(str(offer, "trialDay"), 0);
                req.store.put(req.userId, "tryFree", appletId, Router.obj("appletId", appletId, "start", now,
                        "end", now + days * 24 * 3600 * 1000));
            }
            return Reply.ok(null);
        });

        // RememberShipActivity.requestVipWindow: the discount window, shown to a non-member who
        // hasn't drawn it yet.
        r.post("/base/user/member/vipWindow", Router.LOGIN, req -> {
            JsonObject window = req.store.get(Store.SYS, "vipLottery", "window");
            boolean member = SystemRoutes.vipInfo(req.user()).get("isVip").getAsBoolean();
            boolean drawn = flags(req.user()).has("lotteryDrawn");
            JsonObject out = window == null ? new JsonObject() : window;
            out.addProperty("popWindows", window != null && !member && !drawn);
            return Reply.ok(out);
        });

        // MemberDiscountDialog: {id}: draws the discount once.
        r.post("/base/user/member/lottery", Router.LOGIN, req -> {
            JsonObject window = req.store.get(Store.SYS, "vipLottery", "window");
            if (window == null || !window.has("lotteryPriceInfo")) {
                return Reply.fail(CODE_BAD_REQUEST, "there is no discount now");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                if (flags(u).has("lotteryDrawn")) {
                    return Reply.fail(CODE_BAD_REQUEST, "the discount has already been drawn");
                }
                flags(u).addProperty("lotteryDrawn", System.currentTimeMillis());
                req.store.putUser(u);
            }
            return Reply.ok(window);
        });

        // VipSnActivity: {vipIdStart, vipIdEnd} → {rows: VipSnBean} with the numbers members hold.
        r.post("/base/user/vip/vipIdList", Router.LOGIN, req -> {
            long start = Math.max(1, longOr(req.str("vipIdStart"), 1));
            long end = longOr(req.str("vipIdEnd"), start + 49);
            if (end < start || end - start > 500) {
                return Reply.fail(CODE_BAD_REQUEST, "the range is not valid");
            }
            JsonArray rows = new JsonArray();
            for (long n = start; n <= end; n++) {
                String id = String.valueOf(n);
                String holder = vipIdHolder(req, id);
                JsonObject u = holder == null ? null : req.store.user(holder);
                rows.add(Router.obj("vipId", id, "occupy", holder != null,
                        "userImage", u == null ? null : str(profile(u), "userImage")));
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // VipSnActivity: {vipId}: a member takes a free number.
        r.post("/base/user/vip/createVipId", Router.LOGIN, req -> {
            String vipId = req.str("vipId");
            if (vipId == null || !vipId.matches("[1-9][0-9]{0,8}")) {
                return Reply.fail(CODE_BAD_REQUEST, "please choose a member number");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                if (!SystemRoutes.vipInfo(u).get("isVip").getAsBoolean()) {
                    return Reply.fail(CODE_NOT_MEMBER, "only members can choose a member number");
                }
                String holder = vipIdHolder(req, vipId);
                if (holder != null && !holder.equals(req.userId)) {
                    return Reply.ok(Router.obj("result", false));   // taken meanwhile: the screen offers another
                }
                JsonObject vip = u.getAsJsonObject("vip");
                if (vip.has("vipId")) {
                    req.store.delete(Store.SYS, "vipIds", str(vip, "vipId"));
                }
                req.store.put(Store.SYS, "vipIds", vipId, Router.obj("userId", req.userId));
                vip.addProperty("vipId", vipId);
                vip.addProperty("vipIdCreatedTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                req.store.putUser(u);
            }
            return Reply.ok(Router.obj("result", true, "vipId", vipId));
        });

        // VipGetRecordActivity: {rows: VipRecordList}: paid orders, and the membership in force.
        r.post("/base/user/vip/chargeHistory", Router.LOGIN, req -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.store.list(req.userId, "orders")) {
                if ("paid".equals(str(o, "state"))) {
                    rows.add(Router.obj("createdTime", Long.parseLong(f.format(new Date(o.get("paidAt").getAsLong()))),
                            "title", str(o, "productName") == null ? "Membership" : str(o, "productName"),
                            "shortTitle", "order " + str(o, "id")));
                }
            }
            JsonObject u = req.user();
            if (u.has("vip")) {
                JsonObject vip = u.getAsJsonObject("vip");
                boolean allLife = vip.has("allLife") && vip.get("allLife").getAsBoolean();
                rows.add(Router.obj("createdTime", Long.parseLong(f.format(new Date(vip.get("start").getAsLong()))),
                        "title", allLife ? "Lifetime membership" : "Membership",
                        "shortTitle", allLife ? "for life" : "until " + new SimpleDateFormat("yyyy/MM/dd").format(new Date(vip.get("end").getAsLong()))));
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createdTime").getAsLong()).reversed());
            return Reply.ok(Router.rows(new ArrayList<>(rows)));
        });

        // RememberShipActivity: {rows: GoogleProductInfo} from the catalogue.
        r.post("/service/user/productList", Router.LOGIN, req -> Reply.ok(Router.rows(new ArrayList<>(req.store.list(Store.SYS, "googleProducts")))));

        // VipPresenter.createPayOrder* (BaseHttpService): an order waiting for payment.
        r.post("/service/user/createPayOrder", Router.LOGIN, req -> {
            String product = first(req, "product", "productId");
            if (product == null) {
                return Reply.fail(CODE_BAD_REQUEST, "product is missing");
            }
            JsonObject order = Router.obj("product", product, "amount", req.str("amount"), "payType", req.str("payType"),
                    "currencyInfo", req.body().get("currencyInfo"), "state", "unpaid", "createdAt", System.currentTimeMillis());
            String id = req.store.add(req.userId, "orders", "id", order);
            String clientParam = Store.randomHex(8);
            req.store.update(req.userId, "orders", id, Router.obj("clientParam", clientParam));
            return Reply.ok(Router.obj("id", id, "orderId", id, "clientParam", clientParam, "productId", product));
        });

        // VipPresenter.searchStatusByOrderId: {id, purchaseToken?}. An order is paid only when its
        // payment has been confirmed; no payment service reaches the stand-in, so orders stay unpaid.
        r.post("/service/user/updateOrderState", Router.LOGIN, req -> {
            JsonObject order = req.store.get(req.userId, "orders", req.str("id"));
            if (order == null) {
                return Reply.fail("404", "no such order");
            }
            if (req.str("purchaseToken") != null) {
                req.store.update(req.userId, "orders", req.str("id"), Router.obj("purchaseToken", req.str("purchaseToken")));
            }
            if (!"paid".equals(str(order, "state"))) {
                return Reply.fail("5002050", "the order has not been paid");
            }
            return Reply.ok(order);
        });
    }

    /**
     * The member holding a number, or null: numbers taken here are kept in {@code SYS/vipIds}; a
     * membership given without a chosen number carries the member's user id as its number.
     */
    private static String vipIdHolder(Request req, String vipId) {
        JsonObject taken = req.store.get(Store.SYS, "vipIds", vipId);
        String userId = taken != null ? str(taken, "userId") : vipId;
        JsonObject u = req.store.user(userId);
        if (u == null || !u.has("vip") || !SystemRoutes.vipInfo(u).get("isVip").getAsBoolean()) {
            return null;
        }
        return vipId.equals(str(u.getAsJsonObject("vip"), "vipId")) ? userId : null;
    }

    // ---- backup and export ---------------------------------------------------------------------

    private static void registerBackupAndExport(Router r) {
        // BackupActivity, DataBackUpActivity: takes a backup of the user's stored data and settings.
        r.post("/base/user/backup/add", Router.LOGIN, req -> {
            JsonObject snapshot = new JsonObject();
            List<String> collections;
            synchronized (UserRoutes.class) {
                collections = new ArrayList<>(WIPEABLE);
            }
            collections.remove("backups");
            for (String c : collections) {
                JsonArray docs = new JsonArray();
                req.store.list(req.userId, c).forEach(docs::add);
                if (docs.size() > 0) {
                    snapshot.add(c, docs);
                }
            }
            long now = System.currentTimeMillis();
            req.store.add(req.userId, "backups", "id", Router.obj("backupTime", now, "data", snapshot));
            return Reply.ok(backups(req));
        });

        r.post("/base/user/backup/get", Router.LOGIN, req -> Reply.ok(backups(req)));

        // DataExportPresenter: the export types, open to members.
        r.post("/base/export/v1/buttons", Router.LOGIN, req -> {
            boolean member = SystemRoutes.vipInfo(req.user()).get("isVip").getAsBoolean();
            Map<String, String> last = new LinkedHashMap<>();
            for (JsonObject e : req.store.list(req.userId, "exports")) {
                last.put(str(e, "type"), new SimpleDateFormat("yyyyMMdd").format(new Date(e.get("created").getAsLong())));
            }
            JsonArray rows = new JsonArray();
            for (String[] t : EXPORT_TYPES) {
                rows.add(Router.obj("type", t[0], "title", t[1], "enabled", member, "lastExportDate", last.get(t[0])));
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // DataExportHistoryActivity: the past exports, newest first.
        r.post("/base/export/v1/history", Router.LOGIN, req -> {
            List<JsonObject> rows = req.store.list(req.userId, "exports");
            rows.sort(Comparator.comparingLong((JsonObject e) -> e.get("created").getAsLong()).reversed());
            return Reply.ok(Router.rows(new ArrayList<>(rows)));
        });

        for (String[] t : EXPORT_TYPES) {
            String type = t[0];
            String path = "s".equals(type) ? "todo" : "t".equals(type) ? "checklist" : "b".equals(type) ? "bill"
                    : "d".equals(type) ? "diary" : "c".equals(type) ? "summary" : type;
            // The span of the user's data of the type, and the last month / three months / year in it.
            r.post("/base/export/v1/section/" + path, Router.LOGIN, req -> {
                Reply refused = memberOnly(req);
                if (refused != null) {
                    return refused;
                }
                List<Long> days = days(req, type);
                if (days.isEmpty()) {
                    return Reply.fail("record".equals(type) || "s".equals(type) ? "5002032" : "5002033", "there is nothing to export yet");
                }
                long first = days.get(0);
                long lastDay = days.get(days.size() - 1);
                JsonArray rows = new JsonArray();
                LocalDate end = parseDay(lastDay);
                long previous = 0;
                for (int months : new int[]{1, 3, 12}) {
                    LocalDate begin = end.minusMonths(months).plusDays(1);
                    long b = Math.max(first, toDay(begin));
                    if (b != previous) {
                        rows.add(Router.obj("beginTime", b, "endTime", lastDay, "type", type));
                    }
                    previous = b;
                }
                return Reply.ok(Router.obj("useableTimes", Router.obj("beginTime", first, "endTime", lastDay, "type", type), "rows", rows));
            });
            // {beginTime, endTime} (yyyyMMdd) → {hasData}.
            r.post("/base/export/v1/hasData/" + path, Router.LOGIN, req -> {
                Reply refused = memberOnly(req);
                if (refused != null) {
                    return refused;
                }
                long begin = longOr(req.str("beginTime"), 0);
                long end = longOr(req.str("endTime"), 0);
                boolean has = false;
                for (long d : days(req, type)) {
                    has |= d >= begin && d <= end;
                }
                return Reply.ok(Router.obj("hasData", has));
            });
        }

        // DataExportPresenter.loadExportConfirm: {exports: [ExportPickerBean]}. The file goes to the
        // bound address (no mail is sent here); each export is kept in the history.
        r.post("/base/export/v1/apply", Router.LOGIN, req -> {
            Reply refused = memberOnly(req);
            if (refused != null) {
                return refused;
            }
            JsonArray exports = req.array("exports");
            if (exports.size() == 0) {
                return Reply.fail(CODE_BAD_REQUEST, "please choose what to export");
            }
            String email = str(req.user(), "email");
            int n = 0;
            for (JsonElement e : exports) {
                JsonObject x = e.getAsJsonObject();
                String type = str(x, "type");
                String title = type;
                for (String[] t : EXPORT_TYPES) {
                    if (t[0].equals(type)) {
                        title = t[1];
                    }
                }
                req.store.add(req.userId, "exports", "id", Router.obj("type", type, "title", title, "status", "21",
                        "created", System.currentTimeMillis(), "begintime", longOr(str(x, "beginTime"), 0) * 10000,
                        "endtime", longOr(str(x, "endTime"), 0) * 10000 + 2359, "email", email));
                n++;
            }
            return Reply.ok(Router.obj("count", n));
        });
    }

    private static Reply memberOnly(Request req) {
        if (!SystemRoutes.vipInfo(req.user()).get("isVip").getAsBoolean()) {
            return Reply.fail(CODE_NOT_MEMBER, "exporting data is for members");
        }
        return null;
    }

    /** The sorted days of the user's data of an export type. */
    private static List<Long> days(Request req, String type) {
        Function<Request, List<Long>> f;
        synchronized (UserRoutes.class) {
            f = EXPORTS.get(type);
        }
        List<Long> out = f == null ? new ArrayList<>() : new ArrayList<>(f.apply(req));
        out.sort(Long::compare);
        return out;
    }

    /** The days (yyyyMMdd) of the user's synced records of a kind, from a yyyyMMddHHmmss column. */
    private static List<Long> recordDays(Request req, String kind, String column) {
        List<Long> days = new ArrayList<>();
        for (JsonObject rec : req.store.list(req.userId, "records")) {
            if (!kind.equals(str(rec, "kind")) || bool(rec, "deleted") || !rec.has("tables") || !rec.get("tables").isJsonObject()) {
                continue;
            }
            JsonElement rows = rec.getAsJsonObject("tables").get(kind);
            if (rows != null && rows.isJsonArray() && rows.getAsJsonArray().size() > 0) {
                long time = longOr(str(rows.getAsJsonArray().get(0).getAsJsonObject(), column), 0);
                if (time > 0) {
                    days.add(time / 1000000);
                }
            }
        }
        return days;
    }

    private static JsonObject backups(Request req) {
        List<JsonObject> all = req.store.list(req.userId, "backups");
        all.sort(Comparator.comparingLong((JsonObject b) -> b.get("backupTime").getAsLong()).reversed());
        long halfYearAgo = System.currentTimeMillis() - 183L * 24 * 3600 * 1000;
        JsonArray list = new JsonArray();
        for (JsonObject b : all) {
            if (b.get("backupTime").getAsLong() >= halfYearAgo) {
                list.add(Router.obj("backupTime", b.get("backupTime").getAsLong()));
            }
        }
        long lastExport = 0;
        for (JsonObject e : req.store.list(req.userId, "exports")) {
            lastExport = Math.max(lastExport, e.get("created").getAsLong());
        }
        return Router.obj("backupTime", all.isEmpty() ? null : String.valueOf(all.get(0).get("backupTime").getAsLong()),
                "lastExportTime", lastExport == 0 ? null : String.valueOf(lastExport), "halfYearBackupList", list);
    }

    // ---- account transfer ----------------------------------------------------------------------

    private static void registerTransfer(Router r) {
        // SgxImportPresenter: what the old account (same address) holds, with each applet's state.
        r.post("/base/user/transfer/list", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : legacyApplets(req)) {
                JsonObject t = req.store.get(req.userId, "transfers", str(a, "appletId"));
                JsonObject row = a.deepCopy();
                row.addProperty("status", t == null ? "not_started" : str(t, "status"));
                if (t != null && t.has("endTime")) {
                    row.add("endTime", t.get("endTime"));
                }
                rows.add(row);
            }
            return Reply.ok(Router.obj("rows", rows, "total", rows.size()));
        });

        // {device}: a code to the account's address before moving data over.
        r.post("/base/user/transfer/sendCode", Router.LOGIN, req -> {
            String email = str(req.user(), "email");
            issueCode(req, email, "transfer");
            return Reply.ok(null, "the verification code has been sent");
        });

        // {code}
        r.post("/base/user/transfer/validateCode", Router.LOGIN, req -> {
            String email = str(req.user(), "email");
            if (req.str("code") == null || req.str("code").trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter the verification code");
            }
            if (!takeCode(req, email, req.str("code"))) {
                return Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
            }
            synchronized (req.store) {
                JsonObject u = req.user();
                flags(u).addProperty("transferVerifiedAt", System.currentTimeMillis());
                req.store.putUser(u);
            }
            return Reply.ok(null);
        });

        // {appletId}: moves one applet's data; needs a recent code check ("5031009" asks for one).
        r.post("/base/user/transfer/start", Router.LOGIN, req -> {
            String appletId = req.str("appletId");
            JsonObject applet = null;
            for (JsonObject a : legacyApplets(req)) {
                if (str(a, "appletId").equals(appletId)) {
                    applet = a;
                }
            }
            if (applet == null) {
                return Reply.fail(CODE_BAD_REQUEST, "there is nothing of this applet to move");
            }
            if (!recently(flags(req.user()), "transferVerifiedAt")) {
                return Reply.fail(CODE_NEEDS_CODE, "please verify with the code first");
            }
            req.store.put(req.userId, "transfers", appletId, Router.obj("appletId", appletId, "status", "done",
                    "endTime", Long.parseLong(new SimpleDateFormat("yyyyMMddHHmm").format(new Date()))));
            return Reply.ok(null, "moved");
        });
    }

    private static List<JsonObject> legacyApplets(Request req) {
        List<JsonObject> out = new ArrayList<>();
        String email = str(req.user(), "email");
        JsonObject legacy = email == null ? null : req.store.get(Store.SYS, "legacyAccounts", key(email));
        if (legacy != null && legacy.has("applets") && legacy.get("applets").isJsonArray()) {
            for (JsonElement e : legacy.getAsJsonArray("applets")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("appletId")) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    // ---- reminders and notices -----------------------------------------------------------------

    private static void registerReminders(Router r) {
        // RemindActivity (through the native loopback): the master switch and each subscribed
        // applet with its own switch (AppLetList).
        r.post("/base/manage/v1/appRemind/queryMyAppRemindList", Router.LOGIN, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : subscribedApplets(req)) {
                JsonObject s = req.store.get(req.userId, "appletRemind", str(a, "appletId"));
                list.add(Router.obj("appletId", intOr(str(a, "appletId"), 0), "appletName", str(a, "appletName"),
                        "state", true, "reminded", s == null ? BillRoutes.remindedByDefault(req, str(a, "appletId")) : bool(s, "reminded")));
            }
            JsonObject f = flags(req.user());
            return Reply.ok(Router.obj("masterReminded", !f.has("masterReminded") || f.get("masterReminded").getAsBoolean(),
                    "remindList", list));
        });

        // {masterReminded}
        r.post("/base/manage/v1/appRemind/setMasterRemind", Router.LOGIN, req -> booleanFlag(req, "masterReminded", "masterReminded"));

        // setAppletRemind (RemindActivity): ImportantDayRoutes serves it for every applet

        // Notice type screens: the remind patterns (operator defaults, then the user's values).
        r.post("/base/user/remind/pattern", Router.LOGIN, req -> Reply.ok(Router.obj("rows", settings(req, "remindPatterns", null))));

        // PhoneOrSmsNoticeActivity: {type} → the quadrants chosen for that notice type.
        r.post("/base/user/remind/quadrant", Router.LOGIN, req -> Reply.ok(Router.obj("rows", settings(req, "remindQuadrants", req.str("type")))));

        // {type, quadrant: [{customType, customValue}]}
        r.post("/base/user/remind/quadrant/update", Router.LOGIN, req -> {
            String type = req.str("type");
            if (type == null) {
                return Reply.fail(CODE_BAD_REQUEST, "type is missing");
            }
            req.store.batch(() -> {
                for (JsonElement e : req.array("quadrant")) {
                    JsonObject q = e.getAsJsonObject();
                    String ct = str(q, "customType");
                    if (ct != null) {
                        req.store.put(req.userId, "remindSettings", "remindQuadrants:" + type + ":" + ct,
                                Router.obj("customType", ct, "customValue", str(q, "customValue"), "type", type));
                    }
                }
            });
            return Reply.ok(null);
        });

        // WeixinNoticeActivity: the bound WeChat account and the official account to follow.
        r.post("/base/user/wx/info", Router.LOGIN, req -> {
            JsonObject profile = profile(req.user());
            if (!"1".equals(str(profile, "wxBind"))) {
                return Reply.fail(CODE_BAD_REQUEST, "WeChat is not bound");
            }
            JsonObject cfg = req.store.get(Store.SYS, "appConfig", "default");
            return Reply.ok(Router.obj("nickName", str(profile, "nickName"),
                    "publicNo", cfg == null ? null : str(cfg, "wxPublicNo")));
        });

        // WeixinNoticeActivity (and ScheduleAPIService): {customType "pushswitchwx", customValue}.
        r.post("/base/user/custom/update/remind/wx", Router.LOGIN, req -> {
            String type = req.str("customType");
            if (type == null) {
                return Reply.fail(CODE_BAD_REQUEST, "customType is missing");
            }
            JsonObject c = Router.obj("customType", type, "customValue", req.str("customValue"));
            req.store.put(req.userId, "custom", type, c);
            req.store.put(req.userId, "remindSettings", "remindPatterns:" + type, Router.obj("customType", type, "customValue", req.str("customValue")));
            return Reply.ok(c);
        });
    }

    /** The operator's rows of a setting kind (optionally of one type) overlaid with the user's. */
    private static JsonArray settings(Request req, String kind, String type) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject d : req.store.list(Store.SYS, kind)) {
            if (type == null || type.equals(str(d, "type"))) {
                rows.put(str(d, "customType"), Router.obj("customType", str(d, "customType"), "customValue", str(d, "customValue")));
            }
        }
        String prefix = kind + ":" + (type == null ? "" : type + ":");
        for (JsonObject d : req.store.list(req.userId, "remindSettings")) {
            String ct = str(d, "customType");
            if (ct == null || (type != null && !type.equals(str(d, "type"))) || (type == null && d.has("type"))) {
                continue;
            }
            if (req.store.get(req.userId, "remindSettings", prefix + ct) != null) {
                rows.put(ct, Router.obj("customType", ct, "customValue", str(d, "customValue")));
            }
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    /** The catalogue's applets (MainRoutes' "applets") the user subscribes to, in catalogue order. */
    private static List<JsonObject> subscribedApplets(Request req) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> catalogue = req.store.list(Store.SYS, "applets");
        catalogue.sort(Comparator.comparingInt(a -> intOr(str(a, "sort"), 0)));
        for (JsonObject a : catalogue) {
            JsonObject s = req.store.get(req.userId, "applets", str(a, "appletId"));
            boolean subscribed = s != null && s.has("subscribed") ? bool(s, "subscribed") : bool(a, "defaulted");
            if (subscribed) {
                out.add(a);
            }
        }
        return out;
    }

    // ---- applets and statistics ----------------------------------------------------------------

    private static void registerAppletsAndStatistics(Router r) {
        // AppListActivity: {appletVersion} → LittleProgramList {rows (shown), closeRows (hidden)}.
        r.post("/base/manage/v1/applet/appletList", Router.LOGIN, req -> {
            JsonArray rows = new JsonArray();
            JsonArray closeRows = new JsonArray();
            for (JsonObject a : req.store.list(Store.SYS, "applets")) {
                JsonObject s = req.store.get(req.userId, "appletList", str(a, "appletId"));
                JsonObject item = Router.obj("appCode", str(a, "appletId"), "appName", str(a, "appletName"),
                        "appIcon", str(a, "appletIcon"), "grade", s == null ? str(a, "sort") : str(s, "grade"),
                        "status", s == null ? "1" : str(s, "status"), "type", 0);
                ("0".equals(str(item, "status")) ? closeRows : rows).add(item);
            }
            return Reply.ok(Router.obj("rows", rows, "closeRows", closeRows));
        });

        // {rows: [{appCode, grade, status}]}
        r.post("/base/manage/v1/applet/saveAppletList", Router.LOGIN, req -> {
            JsonArray rows = req.array("rows");
            if (rows.size() == 0) {
                return Reply.fail(CODE_BAD_REQUEST, "rows is empty");
            }
            req.store.batch(() -> {
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (str(row, "appCode") != null) {
                        req.store.put(req.userId, "appletList", str(row, "appCode"), Router.obj("appCode", str(row, "appCode"),
                                "grade", str(row, "grade"), "status", str(row, "status")));
                    }
                }
            });
            return Reply.ok(null);
        });

        // AddOrEditAppFragment: {dataVersion} → CustomAppListBean: the applets that can sit in the
        // bottom bar.
        r.post("/base/manage/v1/myTab/appList", Router.LOGIN, req -> {
            JsonArray list = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonObject a : req.store.list(Store.SYS, "applets")) {
                JsonObject item = Router.obj("appletId", str(a, "appletId"), "appletName", str(a, "appletName"),
                        "tabPreviewImgs", str(a, "tabPreviewImgs"), "selected", false);
                ("tool".equals(str(a, "appletType")) ? other : list).add(item);
            }
            return Reply.ok(Router.obj("appletList", list, "otherList", other));
        });

        // StatisticsActivity: {appletIdList, currentDate (yyyyMMdd), dataVersion} → StatisticsBean;
        // a part is present when the user has the applet and data for it this month (the parts
        // that keep sleep, water, bill and focus data put their monthly summaries in
        // "monthStatistics", id = kind_yyyyMM).
        r.post("/service/applet/statistics/month", Router.LOGIN, req -> {
            String date = req.str("currentDate");
            if (date == null || !date.matches("\\d{8}")) {
                return Reply.fail(CODE_BAD_REQUEST, "currentDate must be yyyyMMdd");
            }
            String month = date.substring(0, 6);
            JsonObject out = new JsonObject();
            for (String kind : new String[]{"sleepStatistics", "waterStatistics", "billStatistics", "focusStatistics"}) {
                JsonObject s = req.store.get(req.userId, "monthStatistics", kind + "_" + month);
                out.add(kind, s == null ? null : s.get("data"));
            }
            return Reply.ok(out);
        });
    }

    // ---- messages and forum --------------------------------------------------------------------

    private static void registerMessages(Router r) {
        // NoticeListFragment: {currentPage, pageSize, …} → {list: TimeHelperNotice}: the operator's
        // messages and the user's own, newest first; top marks an unread one.
        r.post("/service/applet/totoro/v1/listMsg", Router.LOGIN, req -> {
            int page = Math.max(1, intOr(req.str("currentPage"), 1));
            int size = Math.max(1, intOr(req.str("pageSize"), 20));
            List<JsonObject> all = messages(req);
            all.sort(Comparator.comparingLong((JsonObject m) -> longOr(str(m, "pushTime"), 0)).reversed());
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject m = all.get(i).deepCopy();
                m.addProperty("top", req.store.get(req.userId, "messagesRead", str(m, "msgId")) == null);
                list.add(m);
            }
            return Reply.ok(Router.obj("list", list));
        });

        // {msgId, msgType}
        r.post("/service/applet/totoro/v1/readMsg", Router.LOGIN, req -> {
            if (req.str("msgId") == null) {
                return Reply.fail(CODE_BAD_REQUEST, "msgId is missing");
            }
            req.store.put(req.userId, "messagesRead", req.str("msgId"), Router.obj("msgId", req.str("msgId"), "time", System.currentTimeMillis()));
            return Reply.ok(null);
        });

        // {id}
        r.post("/service/applet/totoro/v1/delMsg", Router.LOGIN, req -> {
            if (req.str("id") == null) {
                return Reply.fail(CODE_BAD_REQUEST, "id is missing");
            }
            req.store.put(req.userId, "messagesDeleted", req.str("id"), Router.obj("msgId", req.str("id")));
            return Reply.ok(null);
        });

        // RedPointManager: {myMsgUnreadCount, adviceReplyUnreadCount}: the messages listMsg shows that
        // the user hasn't read, and the feedback replies the chat hasn't shown yet.
        r.post("/base/user/v1/msg/unreadCount", Router.LOGIN, req -> {
            List<JsonObject> unread = messages(req);
            unread.removeIf(m -> req.store.get(req.userId, "messagesRead", str(m, "msgId")) != null);
            JsonObject f = flags(req.user());
            long seen = f.has("adviceSeenId") ? f.get("adviceSeenId").getAsLong() : 0;
            long replies = adviceOf(req).stream().filter(a -> "admin".equals(str(a, "chatBelongType")) && a.get("id").getAsLong() > seen).count();
            return Reply.ok(Router.obj("myMsgUnreadCount", unread.size(), "adviceReplyUnreadCount", replies));
        });

        // ForumFragment: the operator's posts with their like counts and the user's likes.
        r.post("/base/forum/v1/homePage", Router.LOGIN, req -> {
            JsonArray posts = new JsonArray();
            for (JsonObject p : req.store.list(Store.SYS, "forumPosts")) {
                JsonObject post = p.deepCopy();
                String id = str(p, "id");
                JsonObject count = req.store.get(Store.SYS, "forumLikeCounts", id);
                post.addProperty("likeCount", String.valueOf(intOr(str(p, "likeCount"), 0) + (count == null ? 0 : intOr(str(count, "count"), 0))));
                post.addProperty("like", req.store.get(req.userId, "forumLikes", id) != null);
                posts.add(post);
            }
            return Reply.ok(Router.obj("unreadMessageCount", "0", "posts", posts));
        });

        Router.Handler like = req -> {
            String id = req.str("linkedId");
            if (id == null || req.store.get(Store.SYS, "forumPosts", id) == null) {
                return Reply.fail("404", "no such post");
            }
            boolean add = req.path.endsWith("/add");
            boolean liked = req.store.get(req.userId, "forumLikes", id) != null;
            if (add == liked) {
                return Reply.fail(CODE_BAD_REQUEST, add ? "you already like this post" : "you don't like this post");
            }
            synchronized (req.store) {
                if (add) {
                    req.store.put(req.userId, "forumLikes", id, Router.obj("linkedId", id, "linkedType", req.str("linkedType")));
                } else {
                    req.store.delete(req.userId, "forumLikes", id);
                }
                JsonObject count = req.store.get(Store.SYS, "forumLikeCounts", id);
                int n = (count == null ? 0 : intOr(str(count, "count"), 0)) + (add ? 1 : -1);
                req.store.put(Store.SYS, "forumLikeCounts", id, Router.obj("count", Math.max(0, n)));
            }
            return Reply.ok(null);
        };
        r.post("/base/forum/v1/like/add", Router.LOGIN, like);
        r.post("/base/forum/v1/like/delete", Router.LOGIN, like);
    }

    /** The operator's messages and the user's own, less those the user deleted. */
    private static List<JsonObject> messages(Request req) {
        List<JsonObject> all = new ArrayList<>(req.store.list(Store.SYS, "messages"));
        all.addAll(req.store.list(req.userId, "messages"));
        all.removeIf(m -> req.store.get(req.userId, "messagesDeleted", str(m, "msgId")) != null);
        return all;
    }

    // ---- feedback ------------------------------------------------------------------------------

    private static void registerAdvice(Router r) {
        // SuggestionActivityNew: {adviceClassifyId, adviceContentType, content, userMobile, device}
        // → the message's id and the automatic reply of the category, if the operator set one.
        r.post("/base/user/advice/add", Router.LOGIN, req -> {
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter your feedback");
            }
            String classify = req.str("adviceClassifyId") == null ? "1" : req.str("adviceClassifyId");
            String type = req.str("adviceContentType") == null ? "text" : req.str("adviceContentType");
            // A picture or a video comes as its stored path, livelihood/qa/images|videos/<user>/<name>.
            JsonObject advice = Router.obj("adviceClassifyId", intOr(classify, 1), "adviceContentType", type,
                    "content", content, "chatBelongType", "user", "createdTime", now14());
            String id = req.store.add(req.userId, "advice", "id", advice);
            JsonArray chat = new JsonArray();
            JsonObject auto = req.store.get(Store.SYS, "adviceAutoReply", classify);
            if (auto != null) {
                JsonObject reply = Router.obj("adviceClassifyId", intOr(classify, 1), "adviceContentType", "text",
                        "content", str(auto, "content"), "chatBelongType", "admin", "createdTime", now14());
                String replyId = req.store.add(req.userId, "advice", "id", reply);
                reply.addProperty("id", Long.parseLong(replyId));
                JsonObject ref = advice.deepCopy();
                ref.addProperty("id", Long.parseLong(id));
                chat.add(Router.obj("advice", reply, "refAdvice", ref));
            }
            adviceSeen(req);
            return Reply.ok(Router.obj("id", Long.parseLong(id), "adviceChatList", chat));
        });

        // {adviceClassifyId?, lastUserAdviceId?}: pages of 20 going back in time, oldest first.
        r.post("/base/user/advice/chatList", Router.LOGIN, req -> {
            List<JsonObject> all = adviceOf(req);
            long before = longOr(req.str("lastUserAdviceId"), Long.MAX_VALUE);
            List<JsonObject> page = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && page.size() < 20; i--) {
                if (all.get(i).get("id").getAsLong() < before) {
                    page.add(0, all.get(i));
                }
            }
            JsonArray chat = new JsonArray();
            page.forEach(a -> chat.add(Router.obj("advice", a)));
            String last = page.isEmpty() ? null : page.get(0).get("id").getAsString();
            adviceSeen(req);
            return Reply.ok(Router.obj("lastUserAdviceId", last, "lastUserAdviceReplyId", last, "adviceChatList", chat));
        });

        // {lastChatTime}: the replies (the operator's messages) after that time; the chat holds the user's own.
        r.post("/base/user/advice/latestReply", Router.LOGIN, req -> {
            long after = longOr(req.str("lastChatTime"), 0);
            JsonArray chat = new JsonArray();
            for (JsonObject a : adviceOf(req)) {
                if ("admin".equals(str(a, "chatBelongType")) && longOr(str(a, "createdTime"), 0) > after) {
                    chat.add(Router.obj("advice", a));
                }
            }
            adviceSeen(req);
            return Reply.ok(Router.obj("adviceChatList", chat));
        });

        // {id, device}: the category's hot question (operator), as an admin message.
        r.post("/base/user/advice/hotMsg", Router.LOGIN, req -> {
            JsonObject hot = req.str("id") == null ? null : req.store.get(Store.SYS, "adviceHot", req.str("id"));
            if (hot == null) {
                return Reply.ok(null);
            }
            JsonObject m = hot.deepCopy();
            m.addProperty("chatBelongType", "admin");
            if (!m.has("createdTime")) {
                m.addProperty("createdTime", now14());
            }
            if (!m.has("id")) {
                m.addProperty("id", 0L);
            }
            return Reply.ok(m);
        });

        // {id}: deletes one of the user's messages.
        r.post("/base/user/advice/delete", Router.LOGIN, req -> {
            if (req.str("id") == null || !req.store.delete(req.userId, "advice", req.str("id"))) {
                return Reply.fail("404", "no such message");
            }
            return Reply.ok(null);
        });

        // SuggestionSettingActivity: empties the chat.
        r.post("/base/user/advice/clean", Router.LOGIN, req -> {
            req.store.trim(req.userId, "advice", 0);
            return Reply.ok(null);
        });

        r.post("/base/user/advice/config", Router.LOGIN, req -> {
            JsonObject f = flags(req.user());
            return Reply.ok(Router.obj("isJoinVote", f.has("adviceJoinVote") && f.get("adviceJoinVote").getAsBoolean()));
        });

        // {isJoinVote}
        r.post("/base/user/advice/updateIsJoinVote", Router.LOGIN, req -> booleanFlag(req, "isJoinVote", "adviceJoinVote"));

        // The users' QQ group (operator).
        r.post("/base/user/advice/textConfig", Router.LOGIN, req -> {
            JsonObject group = req.store.get(Store.SYS, "qqGroup", "group");
            return group == null ? Reply.fail("404", "there is no group") : Reply.ok(group);
        });
    }

    private static List<JsonObject> adviceOf(Request req) {
        List<JsonObject> all = req.store.list(req.userId, "advice");
        for (JsonObject a : all) {
            a.addProperty("id", a.get("id").getAsLong());
        }
        all.sort(Comparator.comparingLong(a -> a.get("id").getAsLong()));
        return all;
    }

    /** The chat has shown the user's feedback up to its newest message: the replies so far are read. */
    private static void adviceSeen(Request req) {
        synchronized (req.store) {
            List<JsonObject> all = adviceOf(req);
            JsonObject u = req.user();
            flags(u).addProperty("adviceSeenId", all.isEmpty() ? 0 : all.get(all.size() - 1).get("id").getAsLong());
            req.store.putUser(u);
        }
    }

    // ---- schedule classifies (the drawer) ------------------------------------------------------

    private static void registerClassify(Router r) {
        // classify add/edit: ClassifyRoutes

        // {configs: [{type, …}]} → ClasifyConfig: the icons, colours and backgrounds to choose from.
        r.post("/base/plan/classify/readConfig", Router.LOGIN, req -> {
            JsonObject cfg = req.store.get(Store.SYS, "classifyConfig", "config");
            JsonObject out = cfg == null ? new JsonObject() : cfg.deepCopy();
            JsonArray bgs = new JsonArray();
            if (out.has("matter_sort_bg") && out.get("matter_sort_bg").isJsonArray()) {
                bgs.addAll(out.getAsJsonArray("matter_sort_bg"));
            }
            classifyBackgrounds(req).forEach(bgs::add);
            out.add("matter_sort_bg", bgs);
            return Reply.ok(out);
        });

        // ClassFieldBgImageFragment: {classifyVersion} → {rows: MatterSortBg}: built-in, then own.
        r.post("/base/plan/classify/bg/list", Router.LOGIN, req -> Reply.ok(Router.rows(new ArrayList<>(classifyBackgrounds(req)))));

        // {bgImgUrl}: an own background (at most 10).
        r.post("/base/plan/classify/bg/save", Router.LOGIN, req -> {
            String url = req.str("bgImgUrl");
            if (url == null || url.trim().isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "bgImgUrl is missing");
            }
            if (req.store.list(req.userId, "classifyBg").size() >= 10) {
                return Reply.fail(CODE_BAD_REQUEST, "at most 10 own backgrounds");
            }
            JsonObject bg = Router.obj("bgImgUrl", url, "bgType", "1", "version", "4");
            String id = req.store.add(req.userId, "classifyBg", "id", bg);
            bg.addProperty("id", id);
            return Reply.ok(bg);
        });

        // {ids}: deletes own backgrounds → {count}.
        r.post("/base/plan/classify/bg/delete", Router.LOGIN, req -> {
            String ids = req.str("ids");
            if (ids == null) {
                return Reply.fail(CODE_BAD_REQUEST, "ids is missing");
            }
            int n = 0;
            for (String id : ids.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                if (!id.trim().isEmpty() && req.store.delete(req.userId, "classifyBg", id.trim())) {
                    n++;
                }
            }
            return n == 0 ? Reply.fail("404", "no such background") : Reply.ok(Router.obj("count", n));
        });
    }

    private static List<JsonObject> classifyBackgrounds(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : req.store.list(Store.SYS, "classifyBg")) {
            b.addProperty("bgType", "0");
            out.add(b);
        }
        out.addAll(req.store.list(req.userId, "classifyBg"));
        return out;
    }

    // ---- file uploads (OssService: credentials from the STS route, then a PUT of each file) -----

    /** How long upload credentials hold. */
    static final long STS_TTL = 60L * 60 * 1000;

    private static void registerUploads(Router r) {
        // STSGetter: temporary credentials of the file store for the logged-in user.
        r.post("/base-plan/base/plan/oss/getToken", Router.LOGIN, req -> {
            String securityToken = "sts-" + java.util.UUID.randomUUID();
            long expires = System.currentTimeMillis() + STS_TTL;
            req.store.put(Store.SYS, "ossTokens", securityToken, Router.obj("userId", req.userId, "expires", expires));
            return Reply.ok(Router.obj("AccessKeyId", "STS." + java.util.UUID.randomUUID(),
                    "AccessKeySecret", java.util.UUID.randomUUID().toString(), "SecurityToken", securityToken,
                    "Expiration", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
                            .format(Instant.ofEpochMilli(expires))));
        });

        // The OSS client: PUT /<bucket>/<object key> with live credentials → the file, kept in
        // SYS/ossObjects under its key; answered as the file store answers (ETag, or an XML error).
        r.put("/tplan/*", Router.OPEN, req -> {
            String key = req.path.substring("/tplan/".length());
            JsonObject credentials = req.store.get(Store.SYS, "ossTokens", req.header("x-oss-security-token"));
            if (credentials == null || credentials.get("expires").getAsLong() < System.currentTimeMillis()) {
                return ossError(403, "InvalidSecurityToken", "the security token is not valid");
            }
            if (key.isEmpty()) {
                return ossError(400, "InvalidObjectName", "the object key is empty");
            }
            req.store.put(Store.SYS, "ossObjects", key, Router.obj("key", key, "owner", str(credentials, "userId"),
                    "contentType", req.header("Content-Type"), "data", java.util.Base64.getEncoder().encodeToString(req.bytes)));
            String etag = String.format("%032X", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(req.bytes)));
            return Reply.file(new byte[0], "application/xml").header("ETag", "\"" + etag + "\"")
                    .header("x-oss-request-id", java.util.UUID.randomUUID().toString());
        });
    }

    private static Reply ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + java.util.UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return Reply.file(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/xml").status(status);
    }

    // ---- bill import (ImportDataApi) ----------------------------------------------------------

    private static void registerBillImport(Router r) {
        // ImportAccoutViewModel: the platforms a bill file can come from (operator's catalogue).
        r.post("/base/export/bill/getImportSourceType", Router.LOGIN, req ->
                Reply.ok(Router.obj("rows", array(req.store.list(Store.SYS, "importSourceTypes")))));

        // {accountBookId, fileName, fileUrl, importSourceType}: reads the uploaded file (the upload
        // stand-in keeps it in SYS/ossObjects under its object key, base64 in "data") as a CSV bill
        // list and keeps the import for its preview.
        r.post("/base/export/bill/importBill", Router.LOGIN, req -> {
            String fileUrl = req.str("fileUrl");
            if (fileUrl == null || req.str("accountBookId") == null || req.str("accountBookId").isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please choose the file and the account book");
            }
            JsonObject file = req.store.get(Store.SYS, "ossObjects", fileUrl);
            if (file == null || str(file, "data") == null) {
                return Reply.fail("404", "the file has not been uploaded");
            }
            String text = new String(java.util.Base64.getDecoder().decode(str(file, "data")), java.nio.charset.StandardCharsets.UTF_8);
            JsonArray bills = parseBills(text);
            if (bills.size() == 0) {
                return Reply.fail(CODE_BAD_REQUEST, "no bills were found in this file");
            }
            JsonObject imp = Router.obj("accountBookId", req.str("accountBookId"), "fileName", req.str("fileName"),
                    "fileUrl", fileUrl, "importSourceType", req.str("importSourceType"), "bills", bills,
                    "state", "previewed", "created", System.currentTimeMillis());
            String id = req.store.add(req.userId, "billImports", "id", imp);
            return Reply.ok(Router.obj("id", id));
        });

        // {id} → {flag}: the file has been read (importBill reads it at once).
        r.post("/base/export/bill/getImportPreviewStatus", Router.LOGIN, req -> {
            JsonObject imp = req.store.get(req.userId, "billImports", req.str("id"));
            return imp == null ? Reply.fail("404", "no such import") : Reply.ok(Router.obj("flag", true));
        });

        // {id} → ImportPreviewDataRep: the bills, and the categories the file brings.
        r.post("/base/export/bill/getImportPreviewData", Router.LOGIN, req -> {
            JsonObject imp = req.store.get(req.userId, "billImports", req.str("id"));
            if (imp == null) {
                return Reply.fail("404", "no such import");
            }
            int income = 0;
            int expend = 0;
            Map<String, JsonObject> inTypes = new LinkedHashMap<>();
            Map<String, JsonObject> outTypes = new LinkedHashMap<>();
            Map<String, JsonObject> wallets = new LinkedHashMap<>();
            Set<String> haveWallets = new HashSet<>();
            for (JsonObject w : req.store.list(req.userId, BillRoutes.WALLET)) {
                haveWallets.add(str(w, "name"));
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : imp.getAsJsonArray("bills")) {
                JsonObject b = e.getAsJsonObject();
                boolean in = bool(b, "income");
                String category = str(b, "category") == null ? "Other" : str(b, "category");
                if (str(b, "wallet") != null && !haveWallets.contains(str(b, "wallet"))) {
                    wallets.putIfAbsent(str(b, "wallet"), Router.obj("name", str(b, "wallet")));
                }
                if (in) {
                    income++;
                    inTypes.putIfAbsent(category, Router.obj("name", category));
                } else {
                    expend++;
                    outTypes.putIfAbsent(category, Router.obj("name", category));
                }
                items.add(Router.obj("title", str(b, "title") == null ? category : str(b, "title"), "subTitle", str(b, "time"),
                        "money", (in ? "+" : "-") + str(b, "amount")));
            }
            JsonArray inList = new JsonArray();
            inTypes.values().forEach(inList::add);
            JsonArray outList = new JsonArray();
            outTypes.values().forEach(outList::add);
            JsonArray walletList = new JsonArray();
            wallets.values().forEach(walletList::add);
            return Reply.ok(Router.obj("walletCount", walletList.size(), "wallets", walletList, "incomeCount", income, "expendCount", expend,
                    "incomeAccountTypeCount", inList.size(), "expendAccountTypeCount", outList.size(),
                    "incomeAccountTypes", inList, "expendAccountTypes", outList, "billItems", items));
        });

        // {id}: books the bills into the account book, as the bookkeeping's own bills (BillRoutes'
        // "bill" collection, marked with the importId), in the category and wallet of that name if
        // the user has one.
        r.post("/base/export/bill/confirmImportBill", Router.LOGIN, req -> {
            synchronized (req.store) {
                JsonObject imp = req.store.get(req.userId, "billImports", req.str("id"));
                if (imp == null) {
                    return Reply.fail("404", "no such import");
                }
                if ("confirmed".equals(str(imp, "state"))) {
                    return Reply.fail(CODE_BAD_REQUEST, "this file has already been imported");
                }
                BillRoutes.ensure(req);
                JsonObject book = BillRoutes.book(req, Long.parseLong(str(imp, "accountBookId")));
                if (book == null) {
                    return Reply.fail("404", "no such account book");
                }
                req.store.batch(() -> {
                    for (JsonElement e : imp.getAsJsonArray("bills")) {
                        JsonObject bill = importedBill(req, book, e.getAsJsonObject(), req.str("id"));
                        req.store.put(req.userId, BillRoutes.BILL, bill.get("id").getAsString(), bill);
                    }
                    req.store.update(req.userId, "billImports", req.str("id"), Router.obj("state", "confirmed",
                            "confirmedAt", System.currentTimeMillis()));
                });
            }
            return Reply.ok(null);
        });

        // {id} → {flag}: the bills have been booked.
        r.post("/base/export/bill/getConfirmStatus", Router.LOGIN, req -> {
            JsonObject imp = req.store.get(req.userId, "billImports", req.str("id"));
            return imp == null ? Reply.fail("404", "no such import") : Reply.ok(Router.obj("flag", "confirmed".equals(str(imp, "state"))));
        });

        // {currentPage, pageSize} → {rows: ImportHistoryRepDetail}, newest first.
        r.post("/base/export/bill/getImportHistory", Router.LOGIN, req -> {
            List<JsonObject> all = req.store.list(req.userId, "billImports");
            all.removeIf(i -> !"confirmed".equals(str(i, "state")));
            all.sort(Comparator.comparingLong((JsonObject i) -> i.get("created").getAsLong()).reversed());
            int page = Math.max(1, intOr(req.str("currentPage"), 1));
            int size = Math.max(1, intOr(req.str("pageSize"), 20));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject imp = all.get(i);
                rows.add(Router.obj("id", str(imp, "id"), "title", str(imp, "fileName"),
                        "subTitle", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(imp.get("created").getAsLong()))));
            }
            return Reply.ok(Router.obj("rows", rows));
        });

        // {id}: removes an import and the bills it booked.
        r.post("/base/export/bill/delImportHistory", Router.LOGIN, req -> {
            String id = req.str("id");
            if (id == null || req.store.get(req.userId, "billImports", id) == null) {
                return Reply.fail("404", "no such import");
            }
            req.store.batch(() -> {
                for (JsonObject b : req.store.list(req.userId, BillRoutes.BILL)) {
                    if (id.equals(str(b, "importId"))) {
                        req.store.delete(req.userId, BillRoutes.BILL, str(b, "id"));
                    }
                }
                req.store.delete(req.userId, "billImports", id);
            });
            return Reply.ok(null);
        });
    }

    /** A bill of the file as the bookkeeping keeps its bills (the fields add_bookkeeping_bill stores). */
    private static JsonObject importedBill(Request req, JsonObject book, JsonObject b, String importId) {
        long bookId = book.get("id").getAsLong();
        boolean income = bool(b, "income");
        long typeId = 0;
        for (JsonObject t : BillRoutes.types(req, bookId, income ? "income" : "expend")) {
            if (str(t, "name") != null && str(t, "name").equals(str(b, "category"))) {
                typeId = t.get("id").getAsLong();
            }
        }
        JsonObject wallet = BillRoutes.currentWallet(req);
        for (JsonObject w : req.store.list(req.userId, BillRoutes.WALLET)) {
            if (str(w, "name") != null && str(w, "name").equals(str(b, "wallet"))) {
                wallet = w;
            }
        }
        String digits = str(b, "time") == null ? "" : str(b, "time").replaceAll("[^0-9]", "");
        long useTime = digits.length() >= 12 ? Long.parseLong((digits + "00").substring(0, 14))
                : digits.length() == 8 ? Long.parseLong(digits + "000000")
                : Long.parseLong(java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        JsonObject bill = Router.obj("id", Long.parseLong(req.store.newId()), "created", System.currentTimeMillis(), "dataType", "bill",
                "money", Double.parseDouble(str(b, "amount")), "symbol", income ? "+" : "-", "accountBookId", bookId,
                "accountTypeId", typeId, "walletId", wallet == null ? 0 : wallet.get("id").getAsLong(),
                "useTime", useTime, "day", String.valueOf(useTime).substring(0, 8),
                "title", str(b, "title") == null ? "" : str(b, "title"), "remark", "", "imgList", new JsonArray(),
                "showMinute", false, "importId", importId);
        return bill;
    }

    /**
     * The bills of a CSV bill list: the first line naming a time, an amount and (optionally) the
     * direction, category, title and wallet columns is the header; each later line with a number in the
     * amount column is a bill. Income is told by the direction column (income, in, 收入) or, without
     * one, by a positive amount.
     */
    static JsonArray parseBills(String text) {
        JsonArray out = new JsonArray();
        int time = -1;
        int amount = -1;
        int direction = -1;
        int category = -1;
        int title = -1;
        int wallet = -1;
        boolean header = false;
        for (String line : text.split("\\r?\\n")) {
            List<String> cells = csvCells(line);
            if (!header) {
                for (int i = 0; i < cells.size(); i++) {
                    String c = cells.get(i).toLowerCase(Locale.ROOT);
                    if (time < 0 && (c.contains("time") || c.contains("date") || c.contains("时间"))) {
                        time = i;
                    } else if (amount < 0 && (c.contains("amount") || c.contains("money") || c.contains("金额"))) {
                        amount = i;
                    } else if (direction < 0 && (c.contains("direction") || c.contains("in/out") || c.contains("收/支"))) {
                        direction = i;
                    } else if (category < 0 && (c.contains("category") || c.contains("分类"))) {
                        category = i;
                    } else if (title < 0 && (c.contains("title") || c.contains("note") || c.contains("商品") || c.contains("备注"))) {
                        title = i;
                    } else if (wallet < 0 && (c.contains("wallet") || c.contains("account") || c.contains("账户"))) {
                        wallet = i;
                    }
                }
                header = time >= 0 && amount >= 0;
                if (!header) {
                    time = amount = direction = category = title = wallet = -1;
                }
                continue;
            }
            if (amount >= cells.size()) {
                continue;
            }
            String raw = cells.get(amount).replace(",", "").replaceAll("[^0-9.+-]", "");
            double value;
            try {
                value = Double.parseDouble(raw);
            } catch (NumberFormatException e) {
                continue;
            }
            String dir = direction >= 0 && direction < cells.size() ? cells.get(direction).toLowerCase(Locale.ROOT) : "";
            boolean income = direction >= 0 ? dir.contains("income") || dir.equals("in") || dir.contains("收入") : value > 0;
            out.add(Router.obj("time", time < cells.size() ? cells.get(time) : null,
                    "amount", String.format(Locale.ROOT, "%.2f", Math.abs(value)), "income", income,
                    "category", category >= 0 && category < cells.size() && !cells.get(category).isEmpty() ? cells.get(category) : null,
                    "title", title >= 0 && title < cells.size() && !cells.get(title).isEmpty() ? cells.get(title) : null,
                    "wallet", wallet >= 0 && wallet < cells.size() && !cells.get(wallet).isEmpty() ? cells.get(wallet) : null));
        }
        return out;
    }

    private static List<String> csvCells(String line) {
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '"') {
                if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (ch == ',' && !quoted) {
                cells.add(cell.toString().trim());
                cell.setLength(0);
            } else {
                cell.append(ch);
            }
        }
        cells.add(cell.toString().trim());
        return cells;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Stores the body's boolean field as one of the user's flags. */
    private static Reply booleanFlag(Request req, String field, String flag) {
        if (req.str(field) == null) {
            return Reply.fail(CODE_BAD_REQUEST, field + " is missing");
        }
        synchronized (req.store) {
            JsonObject u = req.user();
            flags(u).addProperty(flag, Boolean.parseBoolean(req.str(field)));
            req.store.putUser(u);
        }
        return Reply.ok(null);
    }

    static JsonObject profile(JsonObject u) {
        if (!u.has("profile") || !u.get("profile").isJsonObject()) {
            u.add("profile", new JsonObject());
        }
        return u.getAsJsonObject("profile");
    }

    static JsonObject flags(JsonObject u) {
        return SystemRoutes.flags(u);
    }

    private static boolean hasEmail(JsonObject u) {
        String e = str(u, "email");
        return e != null && e.contains("@");
    }

    private static boolean recently(JsonObject flags, String field) {
        return flags.has(field) && flags.get(field).getAsLong() > System.currentTimeMillis() - VERIFIED_TTL;
    }

    private static String email(String e) {
        if (e == null) {
            return null;
        }
        e = e.replace(" ", "").trim();
        int at = e.indexOf('@');
        return at > 0 && at < e.length() - 1 ? e : null;
    }

    private static String phone(String p) {
        if (p == null) {
            return null;
        }
        p = p.replace(" ", "").trim();
        return p.matches("\\+?[0-9]{5,15}") ? p : null;
    }

    private static String first(Request req, String... fields) {
        for (String f : fields) {
            if (req.str(f) != null && !req.str(f).trim().isEmpty()) {
                return req.str(f).trim();
            }
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long longOr(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray array(List<JsonObject> docs) {
        JsonArray a = new JsonArray();
        docs.forEach(a::add);
        return a;
    }

    private static String now14() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static LocalDate parseDay(long yyyyMMdd) {
        return LocalDate.parse(String.valueOf(yyyyMMdd), DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static long toDay(LocalDate d) {
        return Long.parseLong(d.format(DateTimeFormatter.BASIC_ISO_DATE));
    }
}
