/*
 * Keeps the skin settings in one private SharedPreferences file, reached through a lazily created
 * singleton. Most keys end with the current user id, which is read again from the "user" store on
 * every access, so after a login change the same getter reads a different entry; the skin-library
 * entries are shared by all users. Three setters collect into one pending editor that commitEditor
 * writes, while every other put writes at once. putAllSkin also drops SkinDynamicUtil's parsed
 * cache.
 */
package com.calvovo.lib_skinsupport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvovo.library.base.BaseApplication;

/**
 * Stored skin state: the loaded skin and its strategy, the skins chosen per applet (JSON), the
 * custom colour and photo lists, text size ratios, light mode, theme, nameplate and mascot. The
 * user's own entries are kept apart per user id (the id stored at login in the "user" store).
 */
public class SkinPreference {
    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";
    private static final String KEY_CACHE_VERSION = "skin-cache-version";
    private static final String KEY_ALL_SKIN = "all-skin";
    private static final String KEY_COLOR_LIST = "skin-color-list";
    private static final String KEY_PHOTO_LIST = "skin-photo-list";
    private static final String KEY_TEXT_RATIO = "dynamic-text-ratio";
    private static final String KEY_LIGHT_MODE = "light-mode";
    private static final String KEY_THEME = "theme";
    private static final String KEY_THEME_ICON_SORT = "theme-icon-sort";
    private static final String KEY_NAMEPLATE = "user-nameplate";
    private static final String KEY_MASCOT = "user-mascot";
    /**
     * These two are prefixes: an id is appended to form the key, and for photo alpha the skin id,
     * applet id and user id are appended.
     */
    private static final String KEY_SKIN_BY_ID = "skin-by-id-";
    private static final String KEY_PHOTO_ALPHA = "photo-alpha-";

    private static SkinPreference sInstance;
    private final Context mApp;
    private final SharedPreferences mPref;
    /**
     * Pending edits of setSkinName, setSkinStrategy and setCacheVersionCode. It is null until one
     * of them runs, and null again after commitEditor.
     */
    private SharedPreferences.Editor mEditor;

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (SkinPreference.class) {
                if (sInstance == null) {
                    sInstance = new SkinPreference(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * When init was never called, the singleton is built from BaseApplication.getInstance().
     */
    public static SkinPreference getInstance() {
        if (sInstance == null) {
            init(BaseApplication.getInstance());
        }
        return sInstance;
    }

    private SkinPreference(Context context) {
        mApp = context;
        mPref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPref.edit();
        }
        return mEditor;
    }

    /** The logged-in user's id ("" before login). */
    public String getUserId() {
        // Read on every call and never cached, so each user-keyed access follows the current
        // login.
        return mApp.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id", "");
    }

    /**
     * Example: key "all-skin" with user id "42" gives "all-skin-42"; before login it gives
     * "all-skin-".
     */
    private String userKey(String key) {
        return key + "-" + getUserId();
    }

    private void putNow(String key, String value) {
        // Uses a fresh editor, apart from the pending one in editor(), and applies it at once.
        // apply makes the value readable immediately and writes the file in the background.
        mPref.edit().putString(key, value).apply();
    }

    public SkinPreference setSkinName(String skinName) {
        editor().putString(KEY_SKIN_NAME, skinName);
        return this;
    }

    public String getSkinName() {
        // Reads the stored value, not the pending editor, so a name set but not yet committed is
        // not seen here.
        return mPref.getString(KEY_SKIN_NAME, "");
    }

    public SkinPreference setSkinStrategy(int strategy) {
        editor().putInt(KEY_SKIN_STRATEGY, strategy);
        return this;
    }

    public int getSkinStrategy() {
        // -1 means no strategy has been stored.
        return mPref.getInt(KEY_SKIN_STRATEGY, -1);
    }

    public SkinPreference setCacheVersionCode(int versionCode) {
        editor().putInt(KEY_CACHE_VERSION, versionCode);
        return this;
    }

    public int getCacheVersionCode() {
        return mPref.getInt(KEY_CACHE_VERSION, 0);
    }

    /** Writes the values set through the chained setters. */
    public void commitEditor() {
        if (mEditor != null) {
            mEditor.apply();
            // Dropping the editor lets the next chained setter start a new batch.
            mEditor = null;
        }
    }

    /** The skin chosen per applet: a JSON map of applet id to SkinBean. */
    public String getAllSkin() {
        return mPref.getString(userKey(KEY_ALL_SKIN), "");
    }

    public void putAllSkin(String json) {
        putNow(userKey(KEY_ALL_SKIN), json);
        // Cleared after the write, which apply has already made readable, so the next
        // SkinDynamicUtil lookup parses this JSON.
        SkinDynamicUtil.clearAllCache();
    }

    public String getSkinColorList() {
        return mPref.getString(userKey(KEY_COLOR_LIST), "");
    }

    public void putSkinColorList(String json) {
        putNow(userKey(KEY_COLOR_LIST), json);
    }

    public String getSkinPhotoList() {
        return mPref.getString(userKey(KEY_PHOTO_LIST), "");
    }

    public void putSkinPhotoList(String json) {
        putNow(userKey(KEY_PHOTO_LIST), json);
    }

    /** Text size ratio of an applet ("" for the whole app); 1 when none is set. */
    public float getDynamicTextRatio(String key) {
        // The applet id is joined to the key with no separator before the user suffix. Applet "12"
        // with user "42" gives "dynamic-text-ratio12-42", and the whole app gives
        // "dynamic-text-ratio-42". The default of 1 is what SkinDynamicUtil treats as unset.
        return mPref.getFloat(userKey(KEY_TEXT_RATIO + key), 1.0F);
    }

    public void putDynamicTextRatio(float ratio, String key) {
        mPref.edit().putFloat(userKey(KEY_TEXT_RATIO + key), ratio).apply();
    }

    public boolean isLightMode() {
        return mPref.getBoolean(userKey(KEY_LIGHT_MODE), false);
    }

    public void putIsLightMode(boolean lightMode) {
        mPref.edit().putBoolean(userKey(KEY_LIGHT_MODE), lightMode).apply();
    }

    public String getTheme() {
        return mPref.getString(userKey(KEY_THEME), "");
    }

    public void putTheme(String json) {
        putNow(userKey(KEY_THEME), json);
    }

    public String getThemeIconSort() {
        return mPref.getString(userKey(KEY_THEME_ICON_SORT), "");
    }

    public void putThemeIconSort(String json) {
        putNow(userKey(KEY_THEME_ICON_SORT), json);
    }

    public String getUserNameplate() {
        return mPref.getString(userKey(KEY_NAMEPLATE), "");
    }

    public void putUserNameplate(String json) {
        putNow(userKey(KEY_NAMEPLATE), json);
    }

    public String getUserMascot() {
        return mPref.getString(userKey(KEY_MASCOT), "");
    }

    public void putUserMascot(String json) {
        putNow(userKey(KEY_MASCOT), json);
    }

    /** The skins of one skin library, by its id. */
    public String getSkinById(String id) {
        // Not user-keyed: id "7" reads "skin-by-id-7" whoever is logged in.
        return mPref.getString(KEY_SKIN_BY_ID + id, "");
    }

    public void putSkinById(String id, String json) {
        putNow(KEY_SKIN_BY_ID + id, json);
    }

    /** The transparency map of a photo skin as set for one applet. */
    public String getPhotoAlphaCache(String skinId, String appletId) {
        // Skin "3", applet "12" and user "42" give the key "photo-alpha-3-12-42".
        return mPref.getString(userKey(KEY_PHOTO_ALPHA + skinId + "-" + appletId), "");
    }

    public void putPhotoAlphaCache(String skinId, String appletId, String json) {
        putNow(userKey(KEY_PHOTO_ALPHA + skinId + "-" + appletId), json);
    }
}
