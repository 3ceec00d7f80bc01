/*
 * Singleton wrapper over the "scheduleref" preference file, built on PreferenceOpenHelper. The
 * single instance is created lazily on the first getInstance call.
 */
package com.calvovo.module_schedule;

import android.content.Context;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.PreferenceOpenHelper;

/**
 * 类描述：设置SchedulePref
 */
public class SchedulePref extends PreferenceOpenHelper {

    /**
     * Set by init; neither getInstance overload reads it.
     */
    private static Context context;

    /**
     * One instance shared by both getInstance overloads. Synchronized creation stops two threads
     * building separate instances.
     */
    private static SchedulePref mUserPref;

    public static void init(Context context) {
        SchedulePref.context = context;
    }

    private SchedulePref(Context context, String prefName) {
        super(context, prefName);
    }

    /**
     * Both getInstance calls use the "scheduleref" preference file. Later calls ignore their context.
     */
    public static synchronized SchedulePref getInstance(Context context) {
        if (mUserPref == null) {
            mUserPref = new SchedulePref(context, "scheduleref");
        }
        return mUserPref;
    }
    /**
     * Uses the application context from BaseApplication, so it works before any Context is passed
     * in.
     */
    public static synchronized SchedulePref getInstance() {
        if (mUserPref == null) {
            mUserPref = new SchedulePref(BaseApplication.getInstance().getApplicationContext(), "scheduleref");
        }
        return mUserPref;
    }



    /**
     * Holder for preference key names; it declares none.
     */
    public interface Keys {

    }

}
