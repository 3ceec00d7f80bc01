package backend;

import backend.Router.Reply;
import backend.Router.Request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.spec.KeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Accounts: e-mail check, e-mail codes, register, log in, reset password, log out, user info and
 * the token → access-credential exchange. The module_login callers (LoginOneSGActivity,
 * LoginSGActivity, RegisterSGActivity, ForgetPassSGActivity) read the reply as LoginMessage.
 * <p>
 * A user record: {id, email, salt, passwordHash (absent: no password set), createdAt, shareCode,
 * profile:{LoginMessage fields the user can edit}, vip:{start, end, allLife, vipId} (absent: never
 * a member), flags:{}}.
 */
final class AccountRoutes {

    /** A token lives 30 days after its last use. */
    static final long TOKEN_TTL = 30L * 24 * 3600 * 1000;
    /** An e-mail code lives 10 minutes. */
    static final long CODE_TTL = 10L * 60 * 1000;

    static final String CODE_WRONG_PASSWORD = "5018001";
    /** ForgetPassSGActivity.sendMessage sends the user to registration on this code. */
    static final String CODE_NOT_REGISTERED = "5018002";
    static final String CODE_WRONG_CODE = "5018003";
    static final String CODE_ALREADY_REGISTERED = "5018004";
    static final String CODE_BAD_REQUEST = "400";

    private AccountRoutes() {
    }

    static void register(Router r) {
        // LoginOneSGActivity: {email} → UserNewOrOld {type: "new" | "old" | "password_not_set"}
        r.post("/base/user/v2/validateUserNewOrOld", Router.OPEN, req -> {
            String email = email(req);
            if (email == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid e-mail address");
            }
            JsonObject u = req.store.userByEmail(email);
            String type = u == null ? "new" : u.has("passwordHash") ? "old" : "password_not_set";
            return Reply.ok(Router.obj("type", type, "email", email));
        });

        // ForgetPassSGActivity: {email, type, productName, device}. type "1" = reset password,
        // which needs an account. No mail goes out: the code waits in the store (/__test/last-code).
        r.post("/base/user/v2/sendEmailCode", Router.OPEN, req -> {
            String email = email(req);
            if (email == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid e-mail address");
            }
            String type = req.str("type") == null ? "" : req.str("type");
            if ("1".equals(type) && req.store.userByEmail(email) == null) {
                return Reply.fail(CODE_NOT_REGISTERED, "this e-mail is not registered yet");
            }
            req.store.issueCode(email, type, CODE_TTL);
            return Reply.ok(null, "the verification code has been sent");
        });

        // RegisterSGActivity.loadRegister: {email, code, password, type, appType, timeZoneCode,
        // device, shareCode?}. The app's register screen sends an empty code; a code that is sent
        // must be the live one for the address.
        r.post("/base/user/v2/register", Router.OPEN, req -> {
            String email = email(req);
            String password = req.str("password");
            if (email == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid e-mail address");
            }
            if (password == null || password.isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a password");
            }
            String code = req.str("code");
            synchronized (req.store) {
                if (req.store.userByEmail(email) != null) {
                    return Reply.fail(CODE_ALREADY_REGISTERED, "this e-mail is already registered, please log in");
                }
                if (code != null && !code.trim().isEmpty() && !req.store.takeCode(email, code)) {
                    return Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
                }
                JsonObject u = new JsonObject();
                u.addProperty("id", req.store.newId());
                u.addProperty("email", email);
                u.addProperty("createdAt", System.currentTimeMillis());
                u.addProperty("shareCode", Store.randomHex(4).toUpperCase());
                if (req.str("shareCode") != null) {
                    u.addProperty("invitedBy", req.str("shareCode"));
                }
                if (req.str("timeZoneCode") != null) {
                    u.addProperty("timeZoneCode", req.str("timeZoneCode"));
                }
                setPassword(u, password);
                JsonObject profile = new JsonObject();
                profile.addProperty("nickName", email.substring(0, email.indexOf('@')));
                u.add("profile", profile);
                u.add("flags", new JsonObject());
                req.store.putUser(u);
                String token = req.store.issueToken(u.get("id").getAsString(), req.str("device"), TOKEN_TTL);
                return Reply.ok(loginMessage(u, token, "new"), "registered");
            }
        });

        // LoginSGActivity.sendLoginRequest: {email, password, type, appType, device}. An unknown
        // address answers type "new" (the screen then opens registration); a wrong password is
        // refused.
        r.post("/base/user/v2/login", Router.OPEN, req -> {
            String email = email(req);
            if (email == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid e-mail address");
            }
            JsonObject u = req.store.userByEmail(email);
            if (u == null) {
                return Reply.ok(Router.obj("type", "new", "email", email), "this e-mail is not registered yet");
            }
            if (!u.has("passwordHash")) {
                return Reply.fail(CODE_WRONG_PASSWORD, "no password is set for this account, please set one with an e-mail code");
            }
            if (!checkPassword(u, req.str("password"))) {
                return Reply.fail(CODE_WRONG_PASSWORD, "wrong e-mail or password");
            }
            String token = req.store.issueToken(u.get("id").getAsString(), req.str("device"), TOKEN_TTL);
            return Reply.ok(loginMessage(u, token, "old"), "logged in");
        });

        // ForgetPassSGActivity.resetPassWord: {email, code, password, device, shareCode?}. Sets
        // the password, ends the account's other sessions and logs in.
        r.post("/base/user/v2/resetPassword", Router.OPEN, req -> {
            String email = email(req);
            String password = req.str("password");
            if (email == null) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a valid e-mail address");
            }
            if (password == null || password.isEmpty()) {
                return Reply.fail(CODE_BAD_REQUEST, "please enter a password");
            }
            synchronized (req.store) {
                JsonObject u = req.store.userByEmail(email);
                if (u == null) {
                    return Reply.fail(CODE_NOT_REGISTERED, "this e-mail is not registered yet");
                }
                if (!req.store.takeCode(email, req.str("code"))) {
                    return Reply.fail(CODE_WRONG_CODE, "the verification code is wrong or has expired");
                }
                setPassword(u, password);
                req.store.putUser(u);
                String userId = u.get("id").getAsString();
                req.store.dropTokensOf(userId, null);
                String token = req.store.issueToken(userId, req.str("device"), TOKEN_TTL);
                return Reply.ok(loginMessage(u, token, "old"), "the password has been changed");
            }
        });

        // MySettingActivity / TestActivity: {device}. Ends this session; a dead token is no error.
        r.post("/base/user/logout", Router.OPEN, req -> {
            req.store.dropToken(req.token);
            return Reply.ok(null, "logged out");
        });

        // MainAPIService.getUserinfo (and module_user's UserAPIService.getUserinfo): LoginMessage.
        // The user record is live, so it is read under the store's lock, as profile changes write it.
        Router.Handler userInfo = req -> {
            synchronized (req.store) {
                return Reply.ok(loginMessage(req.user(), req.token, "old"));
            }
        };
        r.post("/base/user/getUserInfo", Router.LOGIN, userInfo);

        // HomeActivity.loadToken2AccessCredentialChange: {device} → LoginMessage whose token is
        // the access credential; the session token already is one, so it comes back as it is.
        r.post("/base/user/token2AccessCredential", Router.LOGIN, userInfo);
    }

    /** The trimmed e-mail field, or null when it is no address. */
    private static String email(Request req) {
        String e = req.str("email");
        if (e == null) {
            return null;
        }
        e = e.replace(" ", "").trim();
        int at = e.indexOf('@');
        return at > 0 && at < e.length() - 1 ? e : null;
    }

    /** The LoginMessage the app stores: the profile fields plus id, token, email and type. */
    static JsonObject loginMessage(JsonObject u, String token, String type) {
        JsonObject m = new JsonObject();
        JsonObject profile = u.getAsJsonObject("profile");
        if (profile != null) {
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
                m.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        m.addProperty("id", u.get("id").getAsString());
        m.addProperty("email", u.get("email").getAsString());
        m.addProperty("token", token);
        m.addProperty("type", type);
        m.addProperty("setPassword", u.has("passwordHash"));
        if (!m.has("userName")) {
            m.addProperty("userName", u.get("email").getAsString());
        }
        if (!m.has("wxBind")) {
            m.addProperty("wxBind", "0");
        }
        if (!m.has("wxConcerns")) {
            m.addProperty("wxConcerns", "0");
        }
        if (u.has("shareCode")) {
            m.addProperty("shareCode", u.get("shareCode").getAsString());
        }
        return m;
    }

    static void setPassword(JsonObject u, String password) throws Exception {
        String salt = Store.randomHex(16);
        u.addProperty("salt", salt);
        u.addProperty("passwordHash", hash(password, salt));
    }

    static boolean checkPassword(JsonObject u, String password) throws Exception {
        if (password == null || !u.has("passwordHash")) {
            return false;
        }
        byte[] given = hash(password, u.get("salt").getAsString()).getBytes();
        return MessageDigest.isEqual(given, u.get("passwordHash").getAsString().getBytes());
    }

    private static String hash(String password, String salt) throws Exception {
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 256);
        byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return Base64.getEncoder().encodeToString(h);
    }
}
