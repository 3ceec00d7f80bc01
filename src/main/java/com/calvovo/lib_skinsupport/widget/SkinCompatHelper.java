package com.calvovo.lib_skinsupport.widget;

/**
 * Re-applies one skinnable resource of a view.
 */
public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** The id itself for an app resource, INVALID_ID for none or a framework resource. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? INVALID_ID : resId;
    }

    public abstract void applySkin();
}
