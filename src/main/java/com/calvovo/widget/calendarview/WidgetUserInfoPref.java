package com.calvovo.widget.calendarview;

import android.content.Context;

import com.calvovo.library.utils.PreferenceOpenHelper;

/**
 * Calendar and time-picker settings of the user (store "widget_user_info"): the first day of
 * the week (0 Sunday, 1 Monday (default), 2 Saturday), the minute step of time pickers (1 or 5,
 * default 5), whether the week view is folded and which time type was picked last.
 */
public class WidgetUserInfoPref extends PreferenceOpenHelper {

    private static final String KEY_WEEK_TIME_SELECT_START = "key_week_time_select_start";
    private static final String KEY_DEFAULT_MIN_VALUE = "key_default_min_value";
    private static final String KEY_WEEK_VIEW_FOLD = "key_week_view_fold";
    private static final String KEY_TIME_TYPE_LAST_SELECT = "key_time_type_last_select";

    private static WidgetUserInfoPref instance;

    private WidgetUserInfoPref(Context context) {
        super(context, "widget_user_info");
    }

    public static synchronized WidgetUserInfoPref getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetUserInfoPref(context.getApplicationContext());
        }
        return instance;
    }

    public int getWeekTimeSelectStart() {
        return getInt(KEY_WEEK_TIME_SELECT_START, 1);
    }

    public void putWeekTimeSelectStart(int start) {
        putInt(KEY_WEEK_TIME_SELECT_START, start);
    }

    public int getDefautlMinValue() {
        return getInt(KEY_DEFAULT_MIN_VALUE, 5);
    }

    public void putDefautlMinValue(int minutes) {
        putInt(KEY_DEFAULT_MIN_VALUE, minutes);
    }

    public boolean getWeekViewFold() {
        return getBoolean(KEY_WEEK_VIEW_FOLD, false);
    }

    public void putWeekViewFold(boolean fold) {
        putBoolean(KEY_WEEK_VIEW_FOLD, fold);
    }

    /** The time type picked last: 0 point (default), 1 section, 2 all-day. */
    public int getTimeTypeLastSelect() {
        return getInt(KEY_TIME_TYPE_LAST_SELECT, 0);
    }

    public void putTimeTypeLastSelect(int type) {
        putInt(KEY_TIME_TYPE_LAST_SELECT, type);
    }

    /**
     * Back to the defaults (on logout).
     */
    public void clearUserInfo() {
        removeKey(KEY_WEEK_TIME_SELECT_START);
        removeKey(KEY_DEFAULT_MIN_VALUE);
        removeKey(KEY_WEEK_VIEW_FOLD);
        removeKey(KEY_TIME_TYPE_LAST_SELECT);
    }
}
