package com.calvovo.lib_qccommon.utils;

import com.calvovo.library.base.BaseApplication;

/**
 * The last known location of the user, as BaseApplication keeps it ("location_cache").
 */
public final class LocationUtil {

    private LocationUtil() {
    }

    /**
     * The administrative area code of the cached location, or "" when none is known.
     */
    public static String getAdCode() {
        return BaseApplication.getInstance().getLocationCache().get("adcode");
    }
}
