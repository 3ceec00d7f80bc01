/*
 * Wraps ARouter navigation to get a fragment or an activity by route path. It also checks whether
 * a route is registered by reading ARouter's internal Warehouse.routes map through reflection.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.Map;

public class ARouterUtils {

    /**
     * The navigation result is cast directly: a null result stays null, and a path that resolves
     * to another type throws ClassCastException.
     */
    public static Fragment getFragment(String fragment_path) {
        return (Fragment) ARouter.getInstance().build(fragment_path).navigation();
    }

    public static Activity getActivity(String activity_path) {
        return (Activity) ARouter.getInstance().build(activity_path).navigation();
    }

    @Deprecated
    public static boolean isARouterPathExist(String path) {
        boolean isExist = false;
        try {
            // Any reflection failure, such as a missing class or field, is printed and reported as
            // false.
            Class<?> clazz = Class.forName("com.alibaba.android.arouter.core.Warehouse");

            Field mRoutes = clazz.getDeclaredField("routes");

            mRoutes.setAccessible(true);

            Object obj = mRoutes.get(null);

            if (obj instanceof Map) {
                Object target = ((Map<?,?>) obj).get(path);

                isExist = target != null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExist;
    }
}
